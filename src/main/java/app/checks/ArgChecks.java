/*
 * Gives Java callers named null checks that fail at once with a message. The check and require
 * variants only forward to one of three base checks, so each variant throws exactly the same
 * message as its base.
 */
package app.checks;

import kotlin.UninitializedPropertyAccessException;

/**
 * Null checks in the Kotlin style, under the names the Java screens and listeners call. Each one
 * throws a NullPointerException naming what was null; the uninitialized ones throw Kotlin's
 * UninitializedPropertyAccessException naming the property.
 */
public final class ArgChecks {

    /**
     * There are no instances; every member is static.
     */
    private ArgChecks() {
    }

    public static void checkNotNullExpressionValue(String expression, Object value) {
        if (value == null) {
            // For example, checkNotNullExpressionValue("findViewById(...)", null) throws
            // "findViewById(...) must not be null"; a non-null value returns with no effect.
            throw new NullPointerException(expression + " must not be null");
        }
    }

    public static void checkExpression(String expression, Object value) {
        checkNotNullExpressionValue(expression, value);
    }

    public static void requireValue(String expression, Object value) {
        checkNotNullExpressionValue(expression, value);
    }

    public static void checkNotNullParameter(String name, Object value) {
        if (value == null) {
            // The message names the parameter, e.g. "Parameter specified as non-null is null:
            // context".
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }

    public static void checkParameter(String name, Object value) {
        checkNotNullParameter(name, value);
    }

    public static void requireParameter(String name, Object value) {
        checkNotNullParameter(name, value);
    }

    /**
     * This check takes no name, so its message is always the same.
     */
    public static void checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException("Required value was null.");
        }
    }

    public static void requireNonNull(Object value) {
        checkNotNull(value);
    }

    public static void throwUninitializedPropertyAccessException(String name) {
        // Always throws, but it is declared void, so Java code after a call still needs its own
        // return or throw to compile.
        throw new UninitializedPropertyAccessException("lateinit property " + name + " has not been initialized");
    }

    public static void throwUninitialized(String name) {
        throwUninitializedPropertyAccessException(name);
    }
}
