// Stand-in for the Play Billing library's error description helper: the text logged with a failed
// service call.
package app.billing.task;

public final class ErrorDetails {

    private ErrorDetails() {
    }

    // The exception's message, or null when it has none.
    public static String describe(Throwable error) {
        return error.getMessage();
    }
}
