package app.ui;

import androidx.activity.result.ActivityResultRegistry;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Base of the app's screens: the action bar, and the registry with a counter that keeps the keys of
 * activity-result registrations unique.
 */
public abstract class ScreenHost extends AppCompatActivity {
    public final AtomicInteger requestCounter = new AtomicInteger();
    public final ActivityResultRegistry resultRegistry = getActivityResultRegistry();

    public ActionBar getAppBar() {
        return getSupportActionBar();
    }
}
