/*
 * Works against two structures of TransitionManager: mPendingTransitions marks roots whose
 * transition is still waiting, and getRunningTransitions holds the transitions currently in play
 * for each root. Whichever comes first, the pre-draw or the detach, removes both listeners, so
 * only one of the two paths ever runs. The listener also watches the transition itself, so the
 * transition leaves the running list when it ends.
 */
package app.transition;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import java.util.ArrayList;

/**
 * Runs a transition begun on a scene root: on the root's next pre-draw it captures the end values,
 * makes the animators and plays it, keeping it among the root's running transitions until it
 * ends. A root detached before that drops the transition and stops it.
 */
public final class ViewAttachListener implements View.OnAttachStateChangeListener, ViewTreeObserver.OnPreDrawListener,
        TransitionListener {

    public final ViewGroup sceneRoot;
    public final Transition transition;

    public ViewAttachListener(ViewGroup sceneRoot, Transition transition) {
        this.sceneRoot = sceneRoot;
        this.transition = transition;
    }

    /**
     * Both are removed together, so once pre-draw or detach has fired, the other callback no
     * longer fires.
     */
    private void removeListeners() {
        sceneRoot.getViewTreeObserver().removeOnPreDrawListener(this);
        sceneRoot.removeOnAttachStateChangeListener(this);
    }

    private ArrayList<Transition> runningTransitions() {
        // The list is created and stored on first use, so every caller for this root gets the same
        // list.
        ArrayList<Transition> running = (ArrayList<Transition>) TransitionManager.getRunningTransitions().get(sceneRoot);
        if (running == null) {
            running = new ArrayList<>();
            TransitionManager.getRunningTransitions().put(sceneRoot, running);
        }
        return running;
    }

    @Override
    public boolean onPreDraw() {
        removeListeners();
        // remove returns false when the root is no longer pending, for example after a detach
        // dropped it; then nothing plays and the frame draws as usual.
        if (!TransitionManager.mPendingTransitions.remove(sceneRoot)) {
            return true;
        }
        ArrayList<Transition> running = runningTransitions();
        // The snapshot is taken before adding this transition, so only the transitions that were
        // already running are resumed.
        ArrayList<Transition> previous = new ArrayList<>(running);
        running.add(transition);
        // Listens for its end, so onTransitionEnd can take it off the running list.
        transition.addListener(this);
        // At pre-draw the views are already in their new state, so the end values are captured
        // here; the start values must already be in transition.startValues.
        transition.captureSceneValues(sceneRoot, false);
        // The transitions exited when this one began go on.
        for (Transition other : previous) {
            other.resume(sceneRoot);
        }
        // Start and end values of each view, side by side; null where the view is in only one scene.
        ArrayList<TransitionValues> startValuesList = new ArrayList<>();
        ArrayList<TransitionValues> endValuesList = new ArrayList<>();
        // Example: start values for A and B, end values for B and C give a start list of [A, B,
        // null] and an end list of [null, B, C]; the order follows HashMap key order.
        for (View view : transition.startValues.viewValues.keySet()) {
            startValuesList.add(transition.startValues.viewValues.get(view));
            endValuesList.add(transition.endValues.viewValues.get(view));
        }
        for (View view : transition.endValues.viewValues.keySet()) {
            if (!transition.startValues.viewValues.containsKey(view)) {
                startValuesList.add(null);
                endValuesList.add(transition.endValues.viewValues.get(view));
            }
        }
        // Both maps and the paired lists go to the subclass, which fills transition.animators for
        // play.
        transition.createAnimators(sceneRoot, transition.startValues, transition.endValues, startValuesList, endValuesList);
        transition.play();
        // Returning true lets this frame draw.
        return true;
    }

    @Override
    public void onViewAttachedToWindow(View view) {
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        removeListeners();
        // The root stops counting as pending, so a later pre-draw cannot play this transition.
        TransitionManager.mPendingTransitions.remove(sceneRoot);
        // May create an empty running list for the root; transitions paused earlier go on before
        // this one is stopped.
        for (Transition other : runningTransitions()) {
            other.resume(sceneRoot);
        }
        transition.cancel();
    }

    @Override
    public void onTransitionStart(Transition transition) {
    }

    @Override
    public void onTransitionEnd(Transition transition) {
        // The transition passed in shadows the field of the same name; removing the listener keeps
        // a later end from touching the list again.
        transition.removeListener(this);
        runningTransitions().remove(transition);
    }
}
