/*
 * Keyed by view, so each view has at most one TransitionValues; capturing the same view again
 * replaces its entry.
 */
package app.data;

import android.view.View;

import java.util.HashMap;

import app.transition.TransitionValues;

/** The start or end values that a transition captured in a scene, per view. */
public final class FieldGroup {
    public final HashMap<View, TransitionValues> viewValues = new HashMap<>();
}
