/*
 * Builds a list screen of categories read from the local SQLite database, each with its file name
 * and the number of quotes that match it. onCreate inflates the layout and checks that both
 * required views exist. It then applies the theme and right-to-left direction and loads every
 * query row into an ImageData object before handing the list to MahawirListAdapter. Row clicks go
 * to ActivityItemClickListener, and the up arrow in the action bar closes the screen.
 */
package ma.educapp.constitution2011.activities;

import app.checks.ArgChecks;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;

import androidx.appcompat.app.ActionBar;

import app.ui.ScreenHost;

import java.util.ArrayList;

import app.adapters.MahawirListAdapter;

import databinding.ActivityBinding;

import app.circleimage.ImageData;
import app.circleimage.AbwabRepository;

import app.listeners.ActivityItemClickListener;

import ma.educapp.constitution2011.R;

import views.ViewFinder;

public final class MahawirActivity extends ScreenHost {

    public ActivityBinding binding;
    /**
     * The adapter is handed this list, which is filled from the query just before the adapter is
     * built.
     */
    public final ArrayList categories = new ArrayList<>();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        View inflate = getLayoutInflater().inflate(R.layout.activity_mahawir, null, false);
        // i holds the ID being looked up, so the throw at the end of the method can name whichever
        // required view is missing; for example, a layout without list_view reaches that throw
        // with i set to list_view.
        int i = R.id.adView;
        if (((AdView) ViewFinder.findChildViewById(inflate, R.id.adView)) != null) {
            i = R.id.list_view;
            ListView listView = (ListView) ViewFinder.findChildViewById(inflate, R.id.list_view);
            if (listView != null) {
                this.binding = new ActivityBinding((RelativeLayout) inflate, listView, 1);

                // The theme is set before super.onCreate so that it applies to the window the
                // activity creates.
                setTheme(R.style.sefr);
                super.onCreate(savedInstanceState);
                getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
                ActivityBinding activityBinding = this.binding;
                if (activityBinding != null) {
                    setContentView(activityBinding.root);
                    ActionBar appBar = getAppBar();
                    ArgChecks.checkNotNull(appBar);
                    appBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_HOME, ActionBar.DISPLAY_SHOW_HOME);
                    appBar.setDisplayHomeAsUpEnabled(true);

                    AbwabRepository dbHelper = new AbwabRepository(this);
                    ArrayList categories = new ArrayList<>();
                    SQLiteDatabase database = dbHelper.getWritableDatabase();
                    // The LEFT JOIN keeps categories that have no quotes, and COUNT(author_name)
                    // skips the NULLs such rows get, so an empty category reports 0 rather than 1;
                    // rows come out in _id_cat order.
                    Cursor query = database.rawQuery("SELECT name, file_name, COUNT(author_name ) AS count FROM category LEFT JOIN quote ON name = category_name  GROUP BY name ORDER BY _id_cat ASC", null);

                    try {
                        // An empty result skips the loop and leaves the list empty, so the list
                        // view simply shows no rows.
                        if (query.moveToFirst()) {
                            do {
                                ImageData imageData = new ImageData();
                                String name = query.getString(0);
                                imageData.name = name;
                                String url = query.getString(1);
                                imageData.url = url;
                                // The count column is read as text, so a category with three
                                // quotes stores the label "3".
                                String label = query.getString(2);
                                imageData.label = label;
                                categories.add(imageData);
                            } while (query.moveToNext());
                        }
                    } finally {
                        // Closing in finally releases the cursor and the database even if reading
                        // a row throws.
                        query.close();
                        database.close();
                    }

                    this.categories.addAll(categories);
                    MahawirListAdapter adapter = new MahawirListAdapter(this, this.categories);

                    ActivityBinding activityBinding2 = this.binding;
                    if (activityBinding2 != null) {
                        activityBinding2.listView.setAdapter(adapter);
                        ActivityBinding activityBinding3 = this.binding;
                        if (activityBinding3 != null) {
                            final ActivityItemClickListener itemClickListener = new ActivityItemClickListener(this, 1);
                            activityBinding3.listView.setOnItemClickListener(itemClickListener);
                            return;
                        } else {
                            // This branch is reached only if binding is null; the throw null after
                            // the call means the path always ends in an exception.
                            ArgChecks.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        ArgChecks.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    ArgChecks.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
        } else {
            // A missing adView is reported here directly, so the throw at the end of the method
            // only handles a missing list_view.
            int id = R.id.adView;
            String resourceName = inflate.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        ArgChecks.checkNotNullParameter("menu", menu);
        // Returning true lets the inflated menu be shown.
        getMenuInflater().inflate(R.menu.menu_mahawir, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        ArgChecks.checkNotNullParameter("item", menuItem);
        // The home ID belongs to the up arrow enabled in onCreate. Every item, handled or not, is
        // reported as consumed by returning true, so none reaches the superclass.
        if (menuItem.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }
}
