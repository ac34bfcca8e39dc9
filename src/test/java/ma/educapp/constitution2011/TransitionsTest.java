/*
 * Checks under Robolectric how the app's transition framework drives transitions.
 * beginDelayedTransition captures start values at once and leaves end values and playback to the
 * root's next pre-draw, and a new transition on the same root exits the one already running.
 * Recorder leaves and the listener added by set() all append to one shared log, so each test
 * asserts an exact order of events. JUnit builds a fresh instance for every test, so the log
 * starts empty each time.
 */
package ma.educapp.constitution2011;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import androidx.transition.ArcMotion;
import androidx.transition.CircularPropagation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.data.FieldGroup;
import app.mainthread.MainThreadHandler;
import app.transition.Transition;
import app.transition.TransitionListener;
import app.transition.TransitionManager;
import app.transition.TransitionSet;
import app.transition.TransitionValues;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class TransitionsTest {

    /**
     * Recorders and set listeners write here, and assertions compare the whole list, so both
     * content and order count.
     */
    private final List<String> log = new ArrayList<>();

    /** A leaf transition that logs what is done to it; it animates for 100 ms when animate is set. */
    private static final class Recorder extends Transition {
        final List<String> log;
        final String name;
        /**
         * When false, no animator is added; the first test shows that such children play and the
         * set ends within the same pre-draw.
         */
        final boolean animate;

        Recorder(List<String> log, String name, boolean animate) {
            this.log = log;
            this.name = name;
            this.animate = animate;
        }

        @Override
        public void captureStartValues(TransitionValues values) {
            log.add(name + " start values");
        }

        @Override
        public void captureEndValues(TransitionValues values) {
            log.add(name + " end values");
        }

        @Override
        public void createAnimators(ViewGroup root, FieldGroup start, FieldGroup end, ArrayList startList, ArrayList endList) {
            if (animate) {
                // animators is the inherited list. This 100 ms duration is what the second test
                // outlasts with its 200 ms idle.
                animators.add(ValueAnimator.ofFloat(0f, 1f).setDuration(100));
            }
        }

        @Override
        public void play() {
            log.add(name + " play");
            // The log entry comes before super.play(), so it precedes whatever the base class
            // fires, such as the set's start event logged right after "a play".
            super.play();
        }

        @Override
        public void exit(android.view.View view) {
            log.add(name + " exit");
            super.exit(view);
        }
    }

    private TransitionSet set(boolean together, Transition... children) {
        TransitionSet set = new TransitionSet();
        // The field is written directly: true plays children together, false one after another, as
        // the tests below show.
        set.playTogether = together;
        for (Transition child : children) {
            set.addTransition(child);
        }
        // This logs only the set's own start and end, which shows when the whole set begins and
        // finishes relative to its children.
        set.addListener(new TransitionListener() {
            @Override
            public void onTransitionStart(Transition transition) {
                log.add("set start");
            }

            @Override
            public void onTransitionEnd(Transition transition) {
                log.add("set end");
            }
        });
        return set;
    }

    private static FrameLayout laidOutRoot() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        // Runs pending main-thread work so the root is attached and laid out before a test begins
        // a transition.
        ShadowLooper.idleMainLooper();
        return root;
    }

    @Test
    public void aDelayedTransitionCapturesThenPlaysOnTheNextPreDraw() {
        FrameLayout root = laidOutRoot();
        TransitionSet together = set(true, new Recorder(log, "a", false), new Recorder(log, "b", false));
        TransitionManager.beginDelayedTransition(root, together);
        // The root already has a pending transition, so this call is dropped and "ignored" never
        // captures values.
        TransitionManager.beginDelayedTransition(root, set(true, new Recorder(log, "ignored", false)));
        assertEquals(Arrays.asList("a start values", "b start values"), log);

        // Dispatching pre-draw by hand stands in for the next frame: both children capture end
        // values, then play in order, and the set's start is logged after the first child plays.
        root.getViewTreeObserver().dispatchOnPreDraw();
        assertEquals(Arrays.asList("a start values", "b start values", "a end values", "b end values",
                "a play", "set start", "b play", "set end"), log);
        // Once playback is done, the start values captured for the child have been cleared.
        assertTrue(together.transitions.get(0).startValues.viewValues.isEmpty());

        FrameLayout detached = new FrameLayout(root.getContext());
        // A view that was never attached does not become pending, even with a null transition.
        TransitionManager.beginDelayedTransition(detached, null);
        assertFalse(TransitionManager.mPendingTransitions.contains(detached));
        // A null transition still registers an attached root, and the next pre-draw removes the
        // entry.
        TransitionManager.beginDelayedTransition(root, null);
        assertTrue(TransitionManager.mPendingTransitions.contains(root));
        root.getViewTreeObserver().dispatchOnPreDraw();
        assertFalse(TransitionManager.mPendingTransitions.contains(root));
    }

    @Test
    public void aSequentialSetPlaysEachChildAfterThePreviousEndsAndRunningOnesAreExited() {
        FrameLayout root = laidOutRoot();
        // Because a animates for 100 ms, the sequential set stops after a plays and b is left
        // waiting.
        TransitionManager.beginDelayedTransition(root, set(false, new Recorder(log, "a", true), new Recorder(log, "b", false)));
        root.getViewTreeObserver().dispatchOnPreDraw();
        assertEquals(Arrays.asList("a start values", "b start values", "a end values", "b end values", "a play", "set start"), log);

        log.clear();
        // Beginning another transition on the same root exits both children of the running set
        // before c captures its start values.
        TransitionManager.beginDelayedTransition(root, new Recorder(log, "c", false));
        assertEquals(Arrays.asList("a exit", "b exit", "c start values"), log);
        root.getViewTreeObserver().dispatchOnPreDraw();
        log.clear();
        // Even after those exits, letting a's 100 ms animator run out still makes b play and the
        // set end.
        ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(Arrays.asList("b play", "set end"), log);
    }

    @Test
    public void aSetHandsItsSettingsToItsChildren() {
        Recorder first = new Recorder(log, "first", false);
        TransitionSet set = set(true, first);
        LinearInterpolator interpolator = new LinearInterpolator();
        ArcMotion motion = new ArcMotion();
        CircularPropagation propagation = new CircularPropagation();
        FrameLayout target = new FrameLayout(Robolectric.buildActivity(Activity.class).get());
        set.setDuration(300);
        set.setInterpolator(interpolator);
        set.setPathMotion(motion);
        set.setPropagation(propagation);
        set.addTarget(target);
        Recorder later = new Recorder(log, "later", false);
        // Duration, interpolator, path motion and propagation reach both the child added before
        // the settings and the one added after.
        set.addTransition(later);
        for (Transition child : Arrays.asList(first, later)) {
            assertEquals(300, child.duration);
            assertSame(interpolator, child.interpolator);
            assertSame(motion, child.pathMotion);
            assertSame(propagation, child.propagation);
        }
        assertEquals(Arrays.asList(target), first.targets);

        first.setStartDelay(50);
        set.setStartDelay(100);
        // Null arguments work only because Recorder ignores them. In a together set, first keeps
        // its own 50 plus the set's 100, giving 150, while later, with no delay of its own, gets
        // 100.
        set.createAnimators(null, null, null, null, null);
        assertEquals(150, first.startDelay);
        assertEquals(100, later.startDelay);
        TransitionSet sequence = set(false, new Recorder(log, "one", false), new Recorder(log, "two", false));
        sequence.setStartDelay(100);
        // In a sequence only the first child gets the set's delay, and the second is left at -1.
        sequence.createAnimators(null, null, null, null, null);
        assertEquals(100, sequence.transitions.get(0).startDelay);
        assertEquals(-1, sequence.transitions.get(1).startDelay);

        // clone copies the children too: the copy holds new Recorder objects whose parent is the
        // copy.
        TransitionSet copy = (TransitionSet) set.clone();
        assertEquals(2, copy.transitions.size());
        assertNotSame(first, copy.transitions.get(0));
        assertSame(copy, copy.transitions.get(0).parent);
        // The set takes one line and each child its own line indented by two spaces, giving three
        // lines here.
        String[] lines = set.toIndentedString("").split("\n");
        assertEquals(3, lines.length);
        assertTrue(lines[1].startsWith("  Recorder@") && lines[2].startsWith("  Recorder@"));
    }

    @Test
    public void asyncHandlerSendsAsynchronousMessagesOnItsLooper() {
        // Messages from this handler are marked asynchronous, so a sync barrier on the looper does
        // not hold them back.
        Handler handler = MainThreadHandler.asyncHandler(Looper.getMainLooper());
        assertSame(Looper.getMainLooper(), handler.getLooper());
        Message message = handler.obtainMessage();
        handler.sendMessage(message);
        assertTrue(message.isAsynchronous());
    }
}
