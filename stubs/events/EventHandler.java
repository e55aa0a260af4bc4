// Stand-in for the outside handler type that BillingHelpers.ensureNullHandler accepts.
package events;

public interface EventHandler {
}
