/*
 * The capture and play cycle of one run is meant to go in order: prepareStart, captureSceneValues
 * for the start, the scene change, captureSceneValues for the end, createAnimators, then play.
 * captureSceneValues walks the root's tree into startValues or endValues. The subclass builds
 * animators from those values, and play starts them and counts them down in runningAnimators until
 * end. exit and resume pause and resume those same animators. clone shares the settings but gives
 * the copy empty per-run state.
 */
package app.transition;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TimeInterpolator;
import android.view.View;
import android.view.ViewGroup;

import androidx.transition.PathMotion;
import androidx.transition.TransitionPropagation;

import java.util.ArrayList;

import app.data.FieldGroup;

/**
 * Base of the transitions that TransitionManager runs on a scene root. A transition captures the
 * values of its target views (all views when it has no targets) before and after a scene change,
 * makes its animators from them in createAnimators, and play runs those, telling its listeners
 * when it starts and when its last animator has ended.
 */
public abstract class Transition implements Cloneable {
    public TransitionSet parent;
    /** -1: not set. */
    public long duration = -1;
    /** -1: not set. */
    public long startDelay = -1;
    public TimeInterpolator interpolator;
    public PathMotion pathMotion;
    public TransitionPropagation propagation;
    /**
     * An empty list makes every view under the root a target; see isValidTarget.
     */
    public ArrayList<View> targets = new ArrayList<>();
    public ArrayList<TransitionListener> listeners = new ArrayList<>();
    public FieldGroup startValues = new FieldGroup();
    public FieldGroup endValues = new FieldGroup();
    /** What createAnimators made; play runs them. */
    public ArrayList<Animator> animators = new ArrayList<>();
    /**
     * The number of this run's animators still going; end fires when it reaches zero.
     */
    private int runningAnimators;

    public abstract void captureStartValues(TransitionValues transitionValues);

    public abstract void captureEndValues(TransitionValues transitionValues);

    /** Called for each view after its start or end values; a transition that needs more records it here. */
    public void captureValues(TransitionValues transitionValues) {
    }

    /**
     * ViewAttachListener passes the two raw lists paired by index, with null on the side where a
     * view appears in only one scene.
     */
    public abstract void createAnimators(ViewGroup sceneRoot, FieldGroup startValues, FieldGroup endValues,
            ArrayList startValuesList, ArrayList endValuesList);

    public boolean isValidTarget(View view) {
        // When targets are set, their descendants are still visited by captureHierarchy but are
        // captured only if they are listed themselves.
        return targets.isEmpty() || targets.contains(view);
    }

    /** Captures the start (start true) or end values of every valid target under sceneRoot. */
    public void captureSceneValues(ViewGroup sceneRoot, boolean start) {
        FieldGroup group = start ? startValues : endValues;
        // Clearing first drops the values of an earlier capture, so views that are gone leave no
        // stale entries.
        group.viewValues.clear();
        captureHierarchy(sceneRoot, start, group);
    }

    private void captureHierarchy(View view, boolean start, FieldGroup group) {
        if (isValidTarget(view)) {
            TransitionValues values = new TransitionValues(view);
            if (start) {
                // The subclass records the start or end values first; captureValues then adds what
                // applies to both.
                captureStartValues(values);
            } else {
                captureEndValues(values);
            }
            captureValues(values);
            group.viewValues.put(view, values);
        }
        // Recurses into children even when the group itself is not a target, so targets deep in
        // the tree are still reached.
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); ++i) {
                captureHierarchy(viewGroup.getChildAt(i), start, group);
            }
        }
    }

    /** Runs the animators with this transition's settings; ends at once when there are none. */
    public void play() {
        // Listeners hear of the start before the count is taken, so with no animators they get
        // onTransitionStart immediately followed by onTransitionEnd.
        start();
        // Set before any animator starts, so the count covers all of them before the first
        // onAnimationEnd can lower it.
        runningAnimators = animators.size();
        if (runningAnimators == 0) {
            end();
            return;
        }
        // Iterates over a copy, so changes to animators made during a start do not disturb the
        // loop.
        for (Animator animator : new ArrayList<>(animators)) {
            // -1 keeps each animator's own duration; any value of 0 or more replaces it.
            if (duration >= 0L) {
                animator.setDuration(duration);
            }
            if (startDelay >= 0L) {
                // The delay adds to the animator's own: a transition delay of 100 on an animator
                // with delay 50 gives 150.
                animator.setStartDelay(startDelay + animator.getStartDelay());
            }
            if (interpolator != null) {
                animator.setInterpolator(interpolator);
            }
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator ended) {
                    // Removes itself, so a later run of the same animator does not lower the count
                    // again.
                    ended.removeListener(this);
                    // end fires once, on the last animator's end; with three animators it fires on
                    // the third onAnimationEnd.
                    if (--runningAnimators == 0) {
                        end();
                    }
                }
            });
            animator.start();
        }
    }

    public void start() {
        // Iterates over a copy, so a listener may remove itself during the call, as
        // ViewAttachListener and SequenceTransitionListener do.
        for (TransitionListener listener : new ArrayList<>(listeners)) {
            listener.onTransitionStart(this);
        }
    }

    public void end() {
        for (TransitionListener listener : new ArrayList<>(listeners)) {
            listener.onTransitionEnd(this);
        }
    }

    /** Cancels the running animators, which ends the transition. */
    public void cancel() {
        for (Animator animator : new ArrayList<>(animators)) {
            animator.cancel();
        }
    }

    /** Pauses the running animators while another transition takes over the root. */
    public void exit(View view) {
        for (Animator animator : animators) {
            animator.pause();
        }
    }

    public void resume(ViewGroup sceneRoot) {
        for (Animator animator : animators) {
            animator.resume();
        }
    }

    /** Drops the values and animators of an earlier run, so the transition starts afresh. */
    public void prepareStart() {
        // Targets, listeners and settings are kept; only the data of a run is cleared.
        startValues.viewValues.clear();
        endValues.viewValues.clear();
        animators.clear();
    }

    public void addListener(TransitionListener listener) {
        listeners.add(listener);
    }

    public void removeListener(TransitionListener listener) {
        listeners.remove(listener);
    }

    public void addTarget(View view) {
        targets.add(view);
    }

    public void removeTarget(View view) {
        targets.remove(view);
    }

    public void setDuration(long durationMs) {
        duration = durationMs;
    }

    public void setStartDelay(long startDelayMs) {
        startDelay = startDelayMs;
    }

    public void setInterpolator(TimeInterpolator interpolator) {
        this.interpolator = interpolator;
    }

    public void setPathMotion(PathMotion pathMotion) {
        this.pathMotion = pathMotion;
    }

    public void setPropagation(TransitionPropagation propagation) {
        this.propagation = propagation;
    }

    /** A copy with its own targets, listeners, values and animators. */
    @Override
    public Transition clone() {
        try {
            // super.clone copies every field by reference, so settings such as duration and
            // interpolator carry over, while the lists are replaced below so that changes to the
            // copy never reach the original.
            Transition clone = (Transition) super.clone();
            clone.targets = new ArrayList<>(targets);
            clone.listeners = new ArrayList<>(listeners);
            clone.startValues = new FieldGroup();
            clone.endValues = new FieldGroup();
            clone.animators = new ArrayList<>();
            return clone;
        } catch (CloneNotSupportedException e) {
            // Transition implements Cloneable, so super.clone does not throw this exception.
            throw new AssertionError(e);
        }
    }

    public String toIndentedString(String indent) {
        // For example, with an indent of two spaces and a duration of 300 the result is "
        // <class>@<hash>: dur(300) ".
        String str = indent + getClass().getSimpleName() + "@" + Integer.toHexString(hashCode()) + ": ";
        // Fields still at -1 are left out, because -1 means not set.
        if (duration != -1) {
            str += "dur(" + duration + ") ";
        }
        if (startDelay != -1) {
            str += "dly(" + startDelay + ") ";
        }
        if (!targets.isEmpty()) {
            str += "tgts(" + targets + ")";
        }
        return str;
    }
}
