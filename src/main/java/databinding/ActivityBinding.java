/*
 * An immutable holder: the constructor sets all three fields once, and they never change
 * afterwards.
 */
package databinding;

import android.widget.ListView;
import android.widget.RelativeLayout;

/** A list screen's root and its list. kind tells the screens apart: 0 chapters, 1 axes. */
public final class ActivityBinding {
    public final RelativeLayout root;
    public final ListView listView;
    public final int kind;

    public ActivityBinding(RelativeLayout root, ListView listView, int kind) {
        this.root = root;
        this.listView = listView;
        this.kind = kind;
    }
}
