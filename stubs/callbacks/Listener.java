// Stand-in for the outside listener type that BillingHelpers.ensureNullListener accepts.
package callbacks;

public interface Listener {
}
