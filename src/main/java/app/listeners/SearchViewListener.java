/*
 * Refreshes a screen's list as the user types in a SearchView. Kind 0 refills AbwabActivity's
 * items from its repository search and rebinds the adapter. Any other kind runs an SQL LIKE query
 * for FossolActivity and pushes the rows into its FossolAdapter. Both branches clear the list
 * first and read the query from the SearchView itself, not from the newText argument. Submitting
 * the query adds nothing beyond the per-keystroke updates.
 */
package app.listeners;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.appcompat.widget.SearchView;

import java.util.ArrayList;

import app.adapters.FossolAdapter;
import app.checks.ArgChecks;
import app.circleimage.AbwabRepository;
import app.circleimage.Quote;
import app.ui.ScreenHost;

import databinding.ActivityBinding;

import ma.educapp.constitution2011.activities.AbwabActivity;
import ma.educapp.constitution2011.activities.FossolActivity;

public final class SearchViewListener implements SearchView.OnQueryTextListener {

    public final SearchView searchView;
    public final ScreenHost owner;
    public final int kind;

    public SearchViewListener(ScreenHost screenHost, SearchView searchView2, int i) {
        this.kind = i;
        this.owner = screenHost;
        this.searchView = searchView2;
    }

    @Override
    public final boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit handling to the SearchView's default behaviour.
        return false;
    }

    @Override
    public final boolean onQueryTextChange(String newText) {
        SearchViewListener listener = this;
        switch (listener.kind) {
            case 0: {
                ArgChecks.checkParameter("newText", newText);
                AbwabActivity abwabActivity = (AbwabActivity) listener.owner;
                abwabActivity.items.clear();
                AbwabRepository abwabRepository = abwabActivity.repository;
                ArgChecks.checkNotNull(abwabRepository);
                CharSequence query = listener.searchView.getQuery();
                ArgChecks.checkExpression("getQuery(...)", query);
                ArrayList allCitations = abwabRepository.search(query);
                abwabActivity.items.addAll(allCitations);
                ActivityBinding activityBinding = abwabActivity.binding;
                if (activityBinding == null) {
                    ArgChecks.throwUninitialized("binding");
                    throw null;
                }
                // Setting the adapter again makes the ListView redraw from the refilled items
                // list.
                activityBinding.listView.setAdapter(abwabActivity.adapter);
                break;
            }
            default: {
                ArgChecks.checkParameter("newText", newText);
                FossolActivity fossolActivity = (FossolActivity) listener.owner;
                fossolActivity.items.clear();
                SQLiteOpenHelper dbHelper = fossolActivity.dbHelper;
                ArgChecks.checkNotNull(dbHelper);
                CharSequence query2 = listener.searchView.getQuery();
                ArgChecks.checkExpression("getQuery(...)", query2);
                ArrayList quotesWhere = new ArrayList();
                // the search text is passed as a bound argument of the LIKE pattern
                String selectQuery = "SELECT quote._id, quote.author_name, quote.qte, quote.category_name,fav, author.file_name  FROM quote,author where author.name = quote.author_name AND quote.qte LIKE ? ORDER BY quote._id";
                SQLiteDatabase db = dbHelper.getWritableDatabase();
                // Wrapping the text in % matches it anywhere in the quote: typing "law" becomes
                // the argument "%law%". The text is bound as a parameter, so quote characters in
                // it cannot change the SQL. A % or _ typed by the user still acts as a LIKE
                // wildcard.
                Cursor c = db.rawQuery(selectQuery, new String[]{"%" + query2 + "%"});
                try {
                    if (c.moveToFirst()) {
                        do {
                            // Column order follows the SELECT: _id, author_name, qte,
                            // category_name, fav, file_name. The Quote constructor receives
                            // file_name (index 5) before fav (index 4), and _id is parsed from its
                            // string form.
                            quotesWhere.add(new Quote(Integer.parseInt(c.getString(0)), c.getString(1), c.getString(2), c.getString(3), c.getString(5), c.getString(4)));
                        } while (c.moveToNext());
                    }
                } finally {
                    // The finally block closes both cursor and database even if building a Quote
                    // throws, for example when _id is not numeric.
                    c.close();
                    db.close();
                }
                ArrayList items = fossolActivity.items;
                items.addAll(quotesWhere);
                FossolAdapter fossolAdapter = fossolActivity.adapter;
                if (fossolAdapter != null) {
                    // The adapter is handed the activity's own list object, so clears and
                    // additions to items reach it once notifyDataSetChanged runs.
                    fossolAdapter.items = items;
                    fossolAdapter.notifyDataSetChanged();
                }
                break;
            }
        }
        // true marks the text change as handled.
        return true;
    }
}
