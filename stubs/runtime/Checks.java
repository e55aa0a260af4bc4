// Stand-in for the Kotlin runtime's null checks and equality helper (kotlin.jvm.internal.Intrinsics).
package runtime;

public final class Checks {

    public static void checkNotNullParameter(Object value, String paramName) {
        if (value == null) {
            // Kotlin's Intrinsics also names the class and method in this message, before the
            // parameter.
            throw new NullPointerException("Parameter specified as non-null is null: parameter " + paramName);
        }
    }

    public static void checkNotNullValue(Object value, String expression) {
        if (value == null) {
            throw new NullPointerException(expression + " must not be null");
        }
    }

    public static boolean areEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }
}
