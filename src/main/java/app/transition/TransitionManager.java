/*
 * Starts an animated transition on a view group at its next draw, keeping at most one pending
 * request per scene root. beginDelayedTransition clones the given or default transition and tells
 * any transitions already running on that root to exit. It then captures the root's current values
 * as the start state and clears its current-scene tag. Finally it hands the clone to a
 * ViewAttachListener registered for attach changes and pre-draw. getRunningTransitions supplies a
 * per-thread map from scene root to its running transitions, held through a weak reference.
 */
package app.transition;

import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

import androidx.collection.ArrayMap;
import androidx.core.view.ViewCompat;

import app.scene.SceneTags;

import ma.educapp.constitution2011.R;

public abstract class TransitionManager {
   public static final DefaultTransition mDefaultTransition = new DefaultTransition();
   public static final ThreadLocal<WeakReference<ArrayMap>> mRunningTransitions = new ThreadLocal<>();
   public static final ArrayList<ViewGroup> mPendingTransitions = new ArrayList<>();

   public static void beginDelayedTransition(final ViewGroup sceneRoot, final Transition _transition) {
      final ArrayList<ViewGroup> mPendingTransitions = TransitionManager.mPendingTransitions;
      // A root already in mPendingTransitions is skipped, so a second call before the pending one
      // is handled does nothing. A root not yet laid out is also skipped, since it has no start
      // state to capture.
      if (!mPendingTransitions.contains(sceneRoot)) {
         if (ViewCompat.isLaidOut(sceneRoot)) {
            mPendingTransitions.add(sceneRoot);
            Transition clone;
            if (_transition == null) {
               clone = TransitionManager.mDefaultTransition;
            } else {
               clone = _transition;
            }
            Transition clone2;
            // Cloning keeps per-run state off the caller's transition and off the shared default
            // instance.
            clone2 = clone.clone();
            final ArrayList list = (ArrayList)getRunningTransitions().getOrDefault(sceneRoot, null);
            if (list != null && list.size() > 0) {
               final Iterator<Transition> iterator = (Iterator<Transition>)list.iterator();
               while (iterator.hasNext()) {
                  iterator.next().exit(sceneRoot);
               }
            }
            if (clone2 != null) {
               clone2.captureSceneValues(sceneRoot, true);
            }
            // Any scene recorded on the root is exited and the tag cleared, so the root no longer
            // claims a scene that this transition replaces.
            SceneTags.exitCurrent(sceneRoot.getTag(R.id.current_scene));
            sceneRoot.setTag(R.id.current_scene, null);
            if (clone2 != null) {
               final ViewAttachListener listener = new ViewAttachListener(sceneRoot, clone2);
               sceneRoot.addOnAttachStateChangeListener(listener);
               sceneRoot.getViewTreeObserver().addOnPreDrawListener(listener);
            }
         }
      }
   }

   public static ArrayMap getRunningTransitions() {
      ThreadLocal<WeakReference<ArrayMap>> mRunningTransitions = TransitionManager.mRunningTransitions;
      WeakReference<ArrayMap> reference;
      ArrayMap runningTransitions;
      // A new map is created when this thread has none yet or when the garbage collector has
      // cleared the weak reference; each thread keeps its own map.
      if ((reference = mRunningTransitions.get()) == null || (runningTransitions = reference.get()) == null) {
         ArrayMap created = new ArrayMap();
         mRunningTransitions.set(new WeakReference<>(created));
         return created;
      }
      return runningTransitions;
   }
}
