/*
 * Builds the chapter list screen. onCreate inflates the layout and wraps it in a binding, then
 * sets the theme and a right-to-left direction. It then loads chapters from the repository into
 * the shared items list that the adapter displays. The search box added by the options menu works
 * on that same list, which ListsTest reads back after a query. The up arrow closes the screen.
 */
package ma.educapp.constitution2011.activities;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.ActionBar;

import java.util.ArrayList;

import app.adapters.AbwabListAdapter;
import app.circleimage.AbwabRepository;
import app.circleimage.Quote;
import app.listeners.ActivityItemClickListener;
import app.ui.ScreenHost;

import databinding.ActivityBinding;

import ma.educapp.constitution2011.R;

import views.ViewFinder;

/**
 * Screen listing the chapters with their logos. Its search narrows them; a tap lists the chapter's
 * articles.
 */
public final class AbwabActivity extends ScreenHost {

    public ActivityBinding binding;
    public AbwabRepository repository;
    public AbwabListAdapter adapter;
    /** The adapter is built on this list itself, so it must stay the list the adapter shows. */
    public final ArrayList<Quote> items = new ArrayList<>();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        View inflate = getLayoutInflater().inflate(R.layout.activity_mahawir, null, false);
        this.binding = new ActivityBinding((RelativeLayout) inflate, (ListView) ViewFinder.findChildViewById(inflate, R.id.list_view), 0);
        setTheme(R.style.sefr);
        super.onCreate(savedInstanceState);
        // Forces right-to-left layout for the whole window, whatever the device locale.
        getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        setContentView(this.binding.root);
        ActionBar appBar = getAppBar();
        // The mask limits the change to the show-home flag and leaves the other display options as
        // they were.
        appBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_HOME, ActionBar.DISPLAY_SHOW_HOME);
        appBar.setDisplayHomeAsUpEnabled(true);

        this.repository = new AbwabRepository(this);
        this.items.addAll(this.repository.search(""));
        this.adapter = new AbwabListAdapter(this, this.items);
        this.binding.listView.setAdapter(this.adapter);
        this.binding.listView.setOnItemClickListener(new ActivityItemClickListener(this, 0));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        return addSearchMenu(menu, 0);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // Only the up arrow enabled above finishes the screen, yet every item, the search one
        // included, is reported as handled by returning true.
        if (menuItem.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }
}
