/*
 * Tracks the children of a TransitionSet: the first child to start fires the set's start once, and
 * each child end lowers pendingCount until the last one ends the set.
 */
package app.transition;

public final class TransitionSetListener extends TransitionListenerAdapter
{
   public final TransitionSet mTransitionSet;

   public TransitionSetListener(final TransitionSet _transitionSet) {
      super();
      mTransitionSet = _transitionSet;
   }

   @Override
   public final void onTransitionEnd(Transition _transition) {
      final TransitionSet mTransitionSet = this.mTransitionSet;
      final int n = mTransitionSet.pendingCount - 1;
      mTransitionSet.pendingCount=n;
      if (n == 0) {
         mTransitionSet.started = false;
         mTransitionSet.end();
      }
      // The listener detaches itself from the finished child, so a later play, which attaches a
      // fresh listener, cannot count the same child twice.
      _transition.removeListener(this);
   }
   
   @Override
   public final void onTransitionStart(final Transition _transition) {
      final TransitionSet mTransitionSet = this.mTransitionSet;
      if (!mTransitionSet.started) {
         mTransitionSet.start();
         mTransitionSet.started = true;
      }
   }
}
