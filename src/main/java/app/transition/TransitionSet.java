/*
 * Groups child transitions so they run either all at once or one after another, forwarding most
 * settings and capture calls to each child. A setting made on the set is copied to the children
 * present at that time. changeFlags records which settings to copy onto children added later
 * through addTransition. play attaches a TransitionSetListener to each child; it counts finished
 * children through pendingCount and fires the set's own start and end. In sequential mode each
 * child is also chained to the next with a SequenceTransitionListener.
 */
package app.transition;

import android.animation.TimeInterpolator;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import app.data.FieldGroup;
import androidx.transition.PathMotion;
import androidx.transition.TransitionPropagation;

public class TransitionSet extends Transition
{
	// Bits of settings handed on to transitions added later: 1 interpolator, 2 prepareStart, 4 path motion, 8 propagation
	public int changeFlags;
	/**
	 * Number of children still running: set to the child count in play and lowered by
	 * TransitionSetListener, which ends the set when it reaches 0.
	 */
	public int pendingCount;
	public ArrayList<Transition> transitions = new ArrayList<Transition>();
	/**
	 * true starts all children together; false plays them in list order.
	 */
	public boolean playTogether = true;
	/**
	 * Keeps the set's start from firing more than once when several children start; reset to false
	 * when the last child ends.
	 */
	public boolean started = false;
	
	public TransitionSet(){
	  changeFlags = 0;
	}

	@Override
	public final void cancel(){
		super.cancel();
		for(int i = 0, size = transitions.size(); i < size; ++i)
			transitions.get(i).cancel();
	  }
	
	@Override
	public final void captureStartValues(final TransitionValues transitionValues) {
		// A child captures values only when both the set and the child target the view, and each
		// child that does is recorded in targetedTransitions.
		if (isValidTarget(transitionValues.view)) {
			for (final Transition transition : transitions) {
				if (transition.isValidTarget(transitionValues.view)) {
					transition.captureStartValues(transitionValues);
					transitionValues.targetedTransitions.add(transition);
				}
			}
		}
	}
	
	@Override
	public final void captureValues(final TransitionValues transitionValues) {
	  // Unlike start and end capture, this pass forwards to every child without checking targets.
	  for (int i = 0, size = transitions.size(); i < size; ++i) {
	     transitions.get(i).captureValues(transitionValues);
	  }
	}

	@Override
	public final void captureEndValues(final TransitionValues transitionValues) {
		if (isValidTarget(transitionValues.view)) {
			for (final Transition transition : transitions) {
				if (transition.isValidTarget(transitionValues.view)) {
					transition.captureEndValues(transitionValues);
					transitionValues.targetedTransitions.add(transition);
				}
			}
		}
	}

	@Override
	public final Transition clone() {
		// Children are cloned one by one and repointed at the new set, so the copy shares no child
		// objects with this set.
		TransitionSet transitionSet = (TransitionSet)super.clone();
		transitionSet.transitions = new ArrayList<Transition>();
		for(int i = 0, size=transitions.size(); i < size; ++i) {
			final Transition child = transitions.get(i).clone();
		    transitionSet.transitions.add(child);
		    child.parent = transitionSet;
		}
		return transitionSet;
	}

	@Override
	public final void createAnimators(final ViewGroup sceneRoot, final FieldGroup startValues, final FieldGroup endValues, final ArrayList startValuesList, final ArrayList endValuesList) {
	    final long startDelay = this.startDelay;
	    for(int i = 0, size=transitions.size(); i < size; ++i) {
	       final Transition mTransition = transitions.get(i);
	       // The set's delay is added to every child in parallel mode but only to the first child
	       // in sequence mode, where later children wait for the one before them. For example, a
	       // set delay of 100 and a child delay of 50 give the child 150, and a child with no
	       // delay gets 100.
	       if (startDelay > 0L && (playTogether || i == 0)) {
	          final long startDelay2 = mTransition.startDelay;
	          if (startDelay2 > 0L) {
	        	  mTransition.setStartDelay(startDelay2 + startDelay);
	          }
	          else {
	        	  mTransition.setStartDelay(startDelay);
	          }
	       }
	       mTransition.createAnimators(sceneRoot, startValues, endValues, startValuesList, endValuesList);
	    }
	 }

	@Override
	public final void exit(final View view) {
		super.exit(view);
		for(int i = 0, size = transitions.size(); i < size; ++i)
			transitions.get(i).exit(view);
	}
	
	@Override
	public final void addListener(final TransitionListener _listener) {
		super.addListener(_listener);
	}
	
	@Override
	public final void addTarget(final View view) {
	    for(int i = 0; i < transitions.size(); ++i)
	    	transitions.get(i).addTarget(view);
	    // The view goes into every child's targets and into the set's own, so isValidTarget passes
	    // at both levels during capture.
	    targets.add(view);
	}
	
	@Override
	public final void removeListener(final TransitionListener _listener) {
		super.removeListener(_listener);
		}

	@Override
	public final void prepareStart() {
	     changeFlags |= 2;
	     for (int i = 0, size = transitions.size(); i < size; ++i) transitions.get(i).prepareStart();
	  }

	@Override
	public final void removeTarget(final View _target) {
	    for(int i = 0; i < transitions.size(); ++i)
	    	transitions.get(i).removeTarget(_target);
	    targets.remove(_target);
	    
	    }

	@Override
	public final void resume(final ViewGroup sceneRoot) {
		super.resume(sceneRoot);
		for(int i = 0, size = transitions.size(); i < size; ++i)
			transitions.get(i).resume(sceneRoot);
	}

	public final void addTransition(final Transition transition) {
	  transitions.add(transition);
	  transition.parent = this;
	  // A negative set duration leaves the added child's own duration in place.
	  if (duration >= 0L) {
	    transition.setDuration(duration);
	 }
	  if ((changeFlags & 0x1) != 0x0) {
	     transition.setInterpolator(interpolator);
	  }
	  if ((changeFlags & 0x2) != 0x0) {
	     transition.prepareStart();
	  }
	  if ((changeFlags & 0x4) != 0x0) {
	     transition.setPathMotion(pathMotion);
	  }
	  if ((changeFlags & 0x8) != 0x0) {
	     transition.setPropagation(propagation);
	  }
	}

	@Override
	public final void setDuration(final long durationMs) {
	    duration = durationMs;
	    // A negative value is stored on the set but not pushed to the children, so each child
	    // keeps its own duration.
	    if (durationMs >= 0L) {
	    	final ArrayList<Transition> mTransitions = transitions;
	       if (mTransitions != null) {
	          for (int i = 0, size=mTransitions.size(); i < size; ++i) {
	             transitions.get(i).setDuration(durationMs);
	          }
	       }
	    }
	 }

	@Override
	public final void setInterpolator(TimeInterpolator interpolator) {
	    changeFlags |= 0x1;
	    final ArrayList<Transition> mTransitions = transitions;
	    if (mTransitions != null) {
	       for (int i = 0, size = mTransitions.size(); i < size; ++i) {
	          transitions.get(i).setInterpolator(interpolator);
	       }
	    }
	    this.interpolator = interpolator;
	 }

    @Override
    public final void setPathMotion(final PathMotion patternPathMotion) {
        super.setPathMotion(patternPathMotion);
        changeFlags |= 0x4;
        if (transitions != null) {
            for (int i = 0; i < transitions.size(); ++i) {
               transitions.get(i).setPathMotion(patternPathMotion);
            }
         }
     }
     
     @Override
     public final void setPropagation(TransitionPropagation propagation) {
        this.propagation = propagation;
        changeFlags |= 0x8;
        for (int count = transitions.size(), i = 0; i < count; ++i) {
           transitions.get(i).setPropagation(propagation);
        }
     }
     
     @Override
     public final void setStartDelay(final long startDelayMs) {
       // Only the set's own delay is stored here; createAnimators later applies it to the
       // children.
       this.startDelay = startDelayMs;
	 }
   
     @Override
 	public final void play () {
 	     // An empty set reports start and end at once, so listeners waiting on it still see it
 	     // finish.
 	     if (transitions.isEmpty()) {
 	        start();
 	        end();
 	        return;
 	     }
 	     final TransitionSetListener mTransitionSetListener = new TransitionSetListener(this);
 	     for (final Transition transition : transitions) {
 	        transition.addListener(mTransitionSetListener);
 	     }
 	     // The count is set before any child plays, so a child that ends at once lowers the right
 	     // total.
 	     pendingCount = transitions.size();
 	     if (!playTogether) {
 	        // Each transition starts the next one when it ends
 	        for (int i = 1; i < transitions.size(); ++i) {
 	           final Transition mCurrent = transitions.get(i - 1);
 	           final Transition mNext = transitions.get(i);
 	           mCurrent.addListener(new SequenceTransitionListener(this, 2, mNext));
 	        }
 	        // Only the first child is played here; each later child is started by the listener
 	        // attached to the child before it.
 	        final Transition transition2 = transitions.get(0);
 	        if (transition2 != null) {
 	           transition2.play();
 	        }
 	     }
 	     else {
 	        for (final Transition transition3 : transitions) {
 	           transition3.play();
 	        }
 	     }
 	}

    @Override
    public final String toIndentedString(final String s) {
        String str = super.toIndentedString(s);
        for (int i = 0; i < transitions.size(); ++i) {
           // Each level of nesting adds two spaces: the children of a set nested inside this one
           // print four spaces deeper than the outer prefix.
           str = str + "\n" + transitions.get(i).toIndentedString(s + "  ");
        }
        return str;
     }
}
