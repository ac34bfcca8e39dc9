/*
 * Adds no children of its own; its constructor only switches the set to sequential play.
 */
package app.transition;

/** The transition used when beginDelayedTransition is given none: a set that plays its children in sequence. */
public class DefaultTransition extends TransitionSet {

    public DefaultTransition() {
        playTogether = false;
    }
}
