// Stand-in for the Play Billing library's ProductDetailsResponseListener, as this app knows it: the
// product query (BackgroundTask type 1) hands its answer to the activity itself, so the interface
// names no method.
package billing;

public interface ProductDetailsResponseListener {
}
