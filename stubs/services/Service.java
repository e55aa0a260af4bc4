// Stand-in for the outside service type that BillingHelpers.getServiceIterator lists.
package services;

public interface Service {
}
