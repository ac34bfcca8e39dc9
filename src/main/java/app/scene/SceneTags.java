/*
 * Runs a Runnable kept as a scene root's tag; a null tag or any other object does nothing.
 */
package app.scene;

/** A scene root's tag holds the exit action of the scene it shows. */
public final class SceneTags {

    private SceneTags() {
    }

    /** Runs the exit action held in tag, if it holds one. */
    public static void exitCurrent(Object tag) {
        if (tag instanceof Runnable) {
            ((Runnable) tag).run();
        }
    }
}
