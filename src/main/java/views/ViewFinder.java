/*
 * Static helper with a private constructor, so it is never instantiated.
 */
package views;

import android.view.View;

public final class ViewFinder {

    private ViewFinder() {
    }

    /** The view with this id inside root, or null when root holds none. */
    public static View findChildViewById(View root, int id) {
        return root.findViewById(id);
    }
}
