// Stand-in for the Play Billing library's AcknowledgePurchaseResponseListener, as this app knows it:
// the app implements no answer method, so BillingClientImpl only logs a failed acknowledgement.
package billing;

public interface AcknowledgePurchaseResponseListener {
}
