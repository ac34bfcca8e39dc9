/*
 * Fills one article list from the repository according to the mode extra and shows it in a
 * RecyclerView through FossolAdapter, which also receives the mode. The branches differ only in
 * the selection clause and its bound argument. All of them add into the items list the adapter is
 * built on. Up finishes the screen, and the options menu adds the search.
 */
package ma.educapp.constitution2011.activities;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.adapters.FossolAdapter;
import app.circleimage.AbwabRepository;
import app.circleimage.Quote;
import app.ui.ScreenHost;

import ma.educapp.constitution2011.R;

/**
 * Screen listing articles by the "mode" extra: "isFavorite" the marked ones, "isCategory" those of
 * the axis in "category", "isAuthor" those of the chapter in "name", any other mode ("allQuotes")
 * all of them. Its search narrows the list.
 */
public final class FossolActivity extends ScreenHost {
    public AbwabRepository dbHelper;
    public FossolAdapter adapter;
    public final ArrayList<Quote> items = new ArrayList<>();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.sefr);
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        setContentView(R.layout.activity_fossol);
        ActionBar appBar = getAppBar();
        appBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_HOME, ActionBar.DISPLAY_SHOW_HOME);
        appBar.setDisplayHomeAsUpEnabled(true);

        this.dbHelper = new AbwabRepository(this);
        // A missing extra gives null, which no literal equals, so it falls to the last branch and
        // lists every article.
        String mode = getIntent().getStringExtra("mode");
        if ("isFavorite".equals(mode)) {
            this.items.addAll(this.dbHelper.quotes("fav = ?", "1"));
        } else if ("isCategory".equals(mode)) {
            this.items.addAll(this.dbHelper.quotes("quote.category_name = ?", getIntent().getStringExtra("category")));
        } else if ("isAuthor".equals(mode)) {
            this.items.addAll(this.dbHelper.quotes("quote.author_name = ?", getIntent().getStringExtra("name")));
        } else {
            // An always-true selection with no arguments; ListsTest expects thirty rows here.
            this.items.addAll(this.dbHelper.quotes("1 = 1"));
        }
        // The mode travels on: a tapped row starts the article screen with it, the row position as
        // id and the whole list, as ListsTest checks.
        this.adapter = new FossolAdapter(this, this.items, mode);
        RecyclerView list = findViewById(R.id.recycler_view);
        // Without a layout manager the RecyclerView lays out no rows.
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(this.adapter);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        return addSearchMenu(menu, 1);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }
}
