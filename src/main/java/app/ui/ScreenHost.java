/*
 * Shared base for the screen activities: it holds the result registry and a counter taken once at
 * construction, gives the action bar to subclasses, and installs the search field with a query
 * listener of the caller's kind.
 */
package app.ui;

import android.view.Menu;

import androidx.activity.result.ActivityResultRegistry;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;

import java.util.concurrent.atomic.AtomicInteger;

import app.listeners.SearchViewListener;

import ma.educapp.constitution2011.R;

/**
 * Base of the app's screens: the action bar and its search field, and the registry with a counter
 * that keeps the keys of activity-result registrations unique.
 */
public abstract class ScreenHost extends AppCompatActivity {
    /**
     * Starts at 0; an AtomicInteger hands out distinct values even when read from several threads.
     */
    public final AtomicInteger requestCounter = new AtomicInteger();
    /**
     * Taken once, when the activity is constructed.
     */
    public final ActivityResultRegistry resultRegistry = getActivityResultRegistry();

    public ActionBar getAppBar() {
        // Null when the activity's theme provides no action bar.
        return getSupportActionBar();
    }

    /** Puts the search field in the action bar; its queries go to SearchViewListener of this kind. */
    public final boolean addSearchMenu(Menu menu, int kind) {
        getMenuInflater().inflate(R.menu.menu_search, menu);
        // menu_search must define an item with id search whose action view is a SearchView, or
        // this line throws.
        SearchView searchView = (SearchView) menu.findItem(R.id.search).getActionView();
        searchView.setOnQueryTextListener(new SearchViewListener(this, searchView, kind));
        return true;
    }
}
