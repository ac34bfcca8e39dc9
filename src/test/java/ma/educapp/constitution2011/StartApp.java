/*
 * Builds MainActivity through Robolectric's full start-up and walks two view trees, the most
 * recent dialog cast to an AlertDialog and then the activity's decor view, printing each non-empty
 * text in layout order. It then renders the decor view into a bitmap of the window's own size.
 */
package ma.educapp.constitution2011;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.io.FileOutputStream;

import ma.educapp.constitution2011.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app in its host, Robolectric: prints the start screen's texts and saves its window as
 * target/start-screen.png. Run with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    /**
     * A view is printed before its children, so output follows tree order. Button is tested inside
     * the TextView branch because Button is a TextView, and views with empty text are skipped.
     */
    private static void printTexts(View view) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println((view instanceof Button ? "button: " : "text: ") + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    @Test
    public void start() throws Exception {
        // setup() drives the activity through create, start and resume and makes it visible, so a
        // dialog shown during start-up is what getLatestDialog returns below.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.out.println("== notice dialog");
        printTexts(((AlertDialog) ShadowDialog.getLatestDialog()).getWindow().getDecorView());
        System.out.println("== start screen");
        View window = activity.getWindow().getDecorView();
        printTexts(window);
        // createBitmap rejects a zero width or height, so this relies on the decor view having
        // been laid out during setup().
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        // The relative path resolves against the working directory, and opening fails if target/
        // does not exist. The quality value 100 is ignored for lossless PNG.
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved target/start-screen.png");
    }
}
