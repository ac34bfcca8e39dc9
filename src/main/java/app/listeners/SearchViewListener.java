package app.listeners;

import androidx.appcompat.widget.SearchView;

import app.textwatch.QueryListener;
import app.ui.ScreenHost;

/**
 * Holds the owner screen, its search view and a kind value.
 */
public final class SearchViewListener implements QueryListener {

    public final SearchView searchView;
    public final ScreenHost owner;
    public final int kind;

    public SearchViewListener(ScreenHost screenHost, SearchView searchView2, int i) {
        this.kind = i;
        this.owner = screenHost;
        this.searchView = searchView2;
    }
}
