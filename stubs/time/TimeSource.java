// Stand-in for the outside clock type that BillingHelpers.putCurrentTime takes (it only checks it
// is not null).
package time;

public interface TimeSource {
}
