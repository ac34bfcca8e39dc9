/*
 * Handles taps on list rows in two host screens, chosen by kind. Kind 0 treats the host as
 * AbwabActivity and opens FossolActivity for the tapped quote's author. Every other kind treats
 * the host as MahawirActivity and opens FossolActivity filtered by the tapped category's name. The
 * row position indexes straight into the host's items or categories list, so that list must match
 * what the adapter shows.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import app.checks.ArgChecks;
import app.circleimage.ImageData;
import app.circleimage.Quote;
import app.ui.ScreenHost;

import ma.educapp.constitution2011.activities.AbwabActivity;
import ma.educapp.constitution2011.activities.FossolActivity;
import ma.educapp.constitution2011.activities.MahawirActivity;

public final class ActivityItemClickListener implements AdapterView.OnItemClickListener {

    public final ScreenHost host;
    /**
     * Selects the branch in onItemClick: 0 expects an AbwabActivity host and any other value a
     * MahawirActivity host. A host of the other type fails the cast with ClassCastException on the
     * first tap.
     */
    public final int kind;

    public ActivityItemClickListener(ScreenHost screenHost, int i) {
        this.kind = i;
        this.host = screenHost;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        switch (this.kind) {
            case 0:
                AbwabActivity abwabActivity = (AbwabActivity) this.host;
                ArgChecks.requireParameter("this$0", abwabActivity);
                Object obj = abwabActivity.items.get(i);
                ArgChecks.requireValue("get(...)", obj);
                Quote quote2 = (Quote) obj;
                Intent intent = new Intent(abwabActivity.getApplicationContext(), FossolActivity.class);
                // The row position, not the quote's own id, is sent as "id", along with the author
                // name and a "mode" that tells FossolActivity how to filter.
                intent.putExtra("id", i);
                intent.putExtra("name", quote2.author);
                intent.putExtra("mode", "isAuthor");
                abwabActivity.startActivity(intent);
                return;
            default:
                MahawirActivity mahawirActivity = (MahawirActivity) this.host;
                ArgChecks.requireParameter("this$0", mahawirActivity);
                Object obj2 = mahawirActivity.categories.get(i);
                ArgChecks.requireValue("get(...)", obj2);
                ImageData imageData = (ImageData) obj2;
                Intent intent2 = new Intent(mahawirActivity.getApplicationContext(), FossolActivity.class);
                intent2.putExtra("category", imageData.name);
                intent2.putExtra("mode", "isCategory");
                mahawirActivity.startActivity(intent2);
                return;
        }
    }
}
