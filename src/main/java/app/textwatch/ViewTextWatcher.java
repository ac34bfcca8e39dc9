package app.textwatch;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;

import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;

import app.adapters.FossolAdapter;
import checks.ArgChecks;
import app.circleimage.AbwabRepository;
import app.circleimage.Quote;
import databinding.ActivityBinding;
import app.listeners.SearchViewListener;
import ma.educapp.constitution2011.activities.AbwabActivity;
import ma.educapp.constitution2011.activities.FossolActivity;

/**
 * One watcher serves two widgets chosen by kind: 0 expects a SearchView, any other value a
 * TextInputLayout. A view of the wrong type fails with ClassCastException at the cast.
 */
public final class ViewTextWatcher implements TextWatcher {
    public final int kind;
    public final ViewGroup view;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        switch (kind) {
            case 0: {
                CharSequence text = s;
                SearchView searchView = (SearchView) this.view;
                searchView.i0 = searchView.x.getText();
                boolean hasText = !TextUtils.isEmpty(searchView.i0);
                searchView.x(hasText);
                // E is shown (and C hidden) only when g0 is set, W is clear and the field is empty
                int visibility = 8;
                if (searchView.g0 && !searchView.W && !hasText) {
                    searchView.C.setVisibility(8);
                    visibility = 0;
                }
                searchView.E.setVisibility(visibility);
                searchView.t();
                searchView.w();
                QueryListener it = searchView.S;
                // The listener runs only when S is set and the text differs from h0. h0 is updated
                // below even when S is null, so the same text arriving twice in a row is not
                // searched again.
                if (!(it == null || TextUtils.equals(text, searchView.h0))) {
                    String newText = text.toString();
                    SearchViewListener listener = (SearchViewListener) it;
                    // Listener kind 0 expects an AbwabActivity owner, and every other kind a
                    // FossolActivity.
                    switch (listener.kind) {
                        case 0: {
                            ArgChecks.checkParameter("newText", newText);
                            AbwabActivity abwabActivity = (AbwabActivity) listener.owner;
                            // Items are cleared before searching, so a query with no matches
                            // leaves the list empty.
                            abwabActivity.items.clear();
                            AbwabRepository abwabRepository = abwabActivity.repository;
                            ArgChecks.checkNotNull(abwabRepository);
                            // The search uses the view's current query, not newText.
                            CharSequence query = listener.searchView.getQuery();
                            ArgChecks.checkExpression("getQuery(...)", query);
                            ArrayList allCitations = abwabRepository.search(query);
                            abwabActivity.items.addAll(allCitations);
                            ActivityBinding activityBinding = abwabActivity.binding;
                            if (activityBinding == null) {
                                ArgChecks.throwUninitialized("binding");
                                throw null;
                            }
                            activityBinding.list.setAdapter(abwabActivity.adapter);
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
                            // The text is wrapped for a substring match. For example, "loi"
                            // becomes "%loi%", matching any qte that contains "loi".
                            Cursor c = db.rawQuery(selectQuery, new String[]{"%" + query2 + "%"});
                            try {
                                if (c.moveToFirst()) {
                                    do {
                                        // The Quote arguments take columns 5 (file_name) before 4
                                        // (fav), which is not their select order.
                                        quotesWhere.add(new Quote(Integer.parseInt(c.getString(0)), c.getString(1), c.getString(2), c.getString(3), c.getString(5), c.getString(4)));
                                    } while (c.moveToNext());
                                }
                            } finally {
                                // The cursor and database are closed even when parsing a row
                                // throws, and a new database is opened on every text change.
                                c.close();
                                db.close();
                            }
                            ArrayList items = fossolActivity.items;
                            items.addAll(quotesWhere);
                            FossolAdapter fossolAdapter = fossolActivity.adapter;
                            if (fossolAdapter != null) {
                                // The adapter receives the activity's own list instance. If the
                                // adapter is null, items still change but nothing is notified.
                                fossolAdapter.items = items;
                                fossolAdapter.a.b();
                            }
                            break;
                        }
                    }
                }
                searchView.h0 = text.toString();
                return;
            }
            default: {
                return;
            }
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
        switch (kind) {
            case 0: {
                return;
            }
            default: {
                TextInputLayout layout = (TextInputLayout) this.view;
                layout.u(!layout.H0, false);
                if (layout.s) {
                    layout.n(editable);
                }
                if (layout.A) {
                    layout.v(editable);
                    return;
                }
                return;
            }
        }
    }

    public ViewTextWatcher(ViewGroup view, int kind) {
        this.kind = kind;
        this.view = view;
    }
}
