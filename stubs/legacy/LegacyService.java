// Stand-in for the outside legacy service type that BillingHelpers.getLegacyServiceIterator lists.
package legacy;

public interface LegacyService {
}
