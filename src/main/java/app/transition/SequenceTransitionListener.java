/*
 * Links one finished transition to the next, so a chain of these listeners plays a set's children
 * one after another.
 */
package app.transition;

/** In a sequential TransitionSet, plays the next child when this one ends, once. */
public final class SequenceTransitionListener extends TransitionListenerAdapter {

    public final TransitionSet set;
    public final int kind;
    public final Transition next;

    public SequenceTransitionListener(TransitionSet set, int kind, Transition next) {
        this.set = set;
        this.kind = kind;
        this.next = next;
    }

    @Override
    public void onTransitionEnd(Transition transition) {
        // Removed before next plays, so a second end of the same transition cannot start next
        // again.
        transition.removeListener(this);
        next.play();
    }
}
