/*
 * Robolectric tests of the list screens (axes, chapters, all articles and favourites) plus the
 * rate dialog. Each test starts the main screen and moves between screens by clicking, while next
 * checks and consumes the recorded intent. searchView walks the window's view tree to find the
 * action bar search box, so search can type into any screen. The logo helpers bind a row afresh
 * and inspect the bitmap in its CircleDrawable: where it came from and whether its asset stream
 * was closed.
 */
package ma.educapp.constitution2011;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.circleimage.CircleDrawable;
import app.circleimage.Quote;

import ma.educapp.constitution2011.activities.AbwabActivity;
import ma.educapp.constitution2011.activities.FasslActivity;
import ma.educapp.constitution2011.activities.FossolActivity;
import ma.educapp.constitution2011.activities.MahawirActivity;
import ma.educapp.constitution2011.activities.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBitmap;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ListsTest {

    private MainActivity main;

    @Before
    public void startApp() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Clicks a button of the start screen and starts the screen it asks for. */
    private <T extends Activity> T open(int buttonId, Class<T> screen) {
        main.findViewById(buttonId).performClick();
        return next(main, screen);
    }

    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Checks the target class before building, so a wrong navigation fails here rather than as
        // a confusing later error.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        // Runs posted work so lists are laid out before the caller reads rows.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** Bitmaps decoded from an asset have no resource id. */
    private static final int FROM_ASSET = -1;

    private static SearchView searchView(View view) {
        if (view instanceof SearchView) {
            return (SearchView) view;
        }
        // The instanceof test in the condition skips the loop for leaf views; the search is
        // depth-first and stops at the first match.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            SearchView found = searchView(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Types the query into the screen's SearchView in the action bar. */
    private static void search(Activity activity, String query) {
        // Passing false for submit fires only the text-change listener, so the screens must filter
        // as text is typed.
        searchView(activity.getWindow().getDecorView()).setQuery(query, false);
    }

    private static ShadowBitmap logoBitmap(ListView list, int position, int imageId) {
        // A null convertView makes the adapter inflate and bind a fresh row, independent of what
        // is on screen.
        ImageView image = list.getAdapter().getView(position, null, list).findViewById(imageId);
        return shadowOf(((CircleDrawable) image.getDrawable()).bitmap);
    }

    private static int logoOf(ListView list, int position, int imageId) {
        return logoBitmap(list, position, imageId).getCreatedFromResId();
    }

    /** The asset that a row's logo was decoded from is closed once the row is bound. */
    private static void assertLogoAssetClosed(ListView list, int position, int imageId) {
        // The receiver of the method reference is evaluated at once; reading the returned stream
        // must then throw because the adapter closed it.
        assertThrows(Exception.class, logoBitmap(list, position, imageId).getCreatedFromStream()::read);
    }

    private static ArrayList<String> column(ArrayList<Quote> quotes, boolean chapter) {
        ArrayList<String> values = new ArrayList<>();
        for (Quote quote : quotes) {
            // author holds the chapter name, and category holds the axis.
            values.add(chapter ? quote.author : quote.category);
        }
        return values;
    }

    @Test
    public void allArticlesListsEveryArticleAndATapOpensIt() {
        FossolActivity list = open(R.id.main_menu_8, FossolActivity.class);
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        assertEquals(30, rows.getAdapter().getItemCount());
        assertEquals("الفصل 1: نص تجريبي في المبادئ العامة.", ((TextView) rows.getChildAt(0).findViewById(R.id.fossol_text)).getText().toString());

        // The third laid-out row is position 2, and the intent carries that position as id, not
        // the article number 3.
        rows.getChildAt(2).performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(FasslActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(2, intent.getIntExtra("id", -1));
        assertEquals("allQuotes", intent.getStringExtra("mode"));
        // The whole list of thirty travels as a serializable extra.
        assertEquals(30, ((ArrayList<?>) intent.getSerializableExtra("array")).size());
    }

    @Test
    public void favouritesListTheMarkedArticlesAndOneMarkedInTheArticleScreen() {
        FossolActivity favourites = open(R.id.main_menu_6, FossolActivity.class);
        // The seeded data marks one article, id 5.
        assertEquals(1, favourites.items.size());
        assertEquals(5, favourites.items.get(0).id);

        FossolActivity all = open(R.id.main_menu_8, FossolActivity.class);
        ((RecyclerView) all.findViewById(R.id.recycler_view)).getChildAt(2).performClick();
        FasslActivity article = next(all, FasslActivity.class);
        // Marks article id 3 through the article screen's menu.
        shadowOf(article).clickMenuItem(R.id.fav);

        // Reopening rebuilds the list from the database, so the new mark appears; id 3 is expected
        // before id 5.
        favourites = open(R.id.main_menu_6, FossolActivity.class);
        assertEquals(2, favourites.items.size());
        assertEquals(3, favourites.items.get(0).id);
    }

    @Test
    public void chaptersShowLogosNarrowBySearchAndListTheirArticles() {
        AbwabActivity chapters = open(R.id.main_menu_10, AbwabActivity.class);
        ListView list = chapters.findViewById(R.id.list_view);
        assertEquals(4, list.getAdapter().getCount());
        // Row 0's logo is decoded from an asset and its stream closed, while row 1 uses a
        // drawable.
        assertEquals(FROM_ASSET, logoOf(list, 0, R.id.imageView));
        assertLogoAssetClosed(list, 0, R.id.imageView);
        assertEquals(R.drawable.ic_opdb_image, logoOf(list, 1, R.id.imageView));

        search(chapters, "الملكية");
        list = chapters.findViewById(R.id.list_view);
        assertEquals(1, list.getAdapter().getCount());
        // items is the adapter's list, so the search has changed it in place.
        assertEquals("الباب الثالث", chapters.items.get(0).author);
        search(chapters, "لا يوجد");
        assertEquals(0, list.getAdapter().getCount());
        // Restores the single match so the tap below lands on that chapter.
        search(chapters, "الملكية");

        // Fires the item-click listener directly, without a row view.
        list.performItemClick(null, 0, 0);
        FossolActivity articles = next(chapters, FossolActivity.class);
        assertEquals(7, articles.items.size());
        // A set of the chapter column with one element means every listed article belongs to that
        // chapter.
        assertEquals(1, new java.util.HashSet<>(column(articles.items, true)).size());
        assertEquals("الباب الثالث", articles.items.get(0).author);
    }

    @Test
    public void axesCountTheirArticlesAndListThem() {
        MahawirActivity axes = open(R.id.main_menu_5, MahawirActivity.class);
        ListView list = axes.findViewById(R.id.list_view);
        assertEquals(4, list.getAdapter().getCount());
        TextView label = list.getAdapter().getView(1, null, list).findViewById(R.id.mahawir_label);
        // The label counts the axis's articles: 9 for row 1 and 0 for the empty row 3.
        assertEquals("9", label.getText().toString());
        TextView empty = list.getAdapter().getView(3, null, list).findViewById(R.id.mahawir_label);
        assertEquals("0", empty.getText().toString());
        assertEquals(FROM_ASSET, logoOf(list, 0, R.id.mahawir_image));
        assertLogoAssetClosed(list, 0, R.id.mahawir_image);
        assertEquals(R.drawable.paroat, logoOf(list, 1, R.id.mahawir_image));

        // Tapping row 1 lists exactly its nine articles, all from one axis.
        list.performItemClick(null, 1, 1);
        FossolActivity articles = next(axes, FossolActivity.class);
        assertEquals(9, articles.items.size());
        assertEquals(1, new java.util.HashSet<>(column(articles.items, false)).size());
        assertEquals("الحقوق والحريات", articles.items.get(0).category);
    }

    @Test
    public void searchNarrowsAnArticleListAndANonMatchEmptiesIt() {
        FossolActivity list = open(R.id.main_menu_8, FossolActivity.class);
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        search(list, "الحقوق");
        // The query narrows thirty rows to the nine matching ones, and a non-match leaves none.
        assertEquals(9, rows.getAdapter().getItemCount());
        search(list, "لا يوجد");
        assertEquals(0, rows.getAdapter().getItemCount());
    }

    @Test
    public void rateOpensTheStorePageAndCancelCloses() {
        main.findViewById(R.id.main_menu_9).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Title and buttons are compared with string resources fetched by raw id.
        assertEquals(main.getString(0x7f1100dd), ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        assertEquals(main.getString(0x7f110036), dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Lets the dismissal run before isShowing is checked.
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());

        main.findViewById(R.id.main_menu_9).performClick();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(main.getString(0x7f1100dc), dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The positive button opens the app's store page with ACTION_VIEW.
        assertEquals("http://play.google.com/store/apps/details?id=ma.educapp.constitution2011", store.getDataString());
    }

    @Test
    public void upClosesEachListScreen() {
        // All three open from the same main screen, and each open consumes only its own intent.
        Activity[] screens = {open(R.id.main_menu_5, MahawirActivity.class), open(R.id.main_menu_10, AbwabActivity.class),
                open(R.id.main_menu_8, FossolActivity.class)};
        for (Activity screen : screens) {
            shadowOf(screen).clickMenuItem(android.R.id.home);
            assertTrue(screen.isFinishing());
        }
    }
}
