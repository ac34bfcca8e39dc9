package app.transition;

/** A TransitionListener that ignores both events; subclasses override the ones they need. */
public abstract class TransitionListenerAdapter implements TransitionListener {

    @Override
    public void onTransitionStart(Transition transition) {
    }

    @Override
    public void onTransitionEnd(Transition transition) {
    }
}
