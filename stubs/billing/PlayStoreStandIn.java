// Stand-in for the Play Store's side of billing: the app's product catalogue and the purchases the
// user owns, which the billing service stand-in (play_billing.a) answers from. Both start empty; only
// a test's own call adds to them, so the app runs unpaid unless a test puts a purchase here.
package billing;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public final class PlayStoreStandIn {

    /** A product on sale. */
    public static final class Product {
        public final String productId;
        public final String productType;
        public final String formattedPrice;

        Product(String productId, String productType, String formattedPrice) {
            this.productId = productId;
            this.productType = productType;
            this.formattedPrice = formattedPrice;
        }
    }

    /** A purchase the user owns. Records are replaced, never changed, so readers may keep them. */
    public static final class OwnedPurchase {
        public final String productId;
        public final String productType;
        public final String purchaseToken;
        public final int purchaseState;
        public final boolean acknowledged;

        OwnedPurchase(String productId, String productType, String purchaseToken, int purchaseState,
                      boolean acknowledged) {
            this.productId = productId;
            this.productType = productType;
            this.purchaseToken = purchaseToken;
            this.purchaseState = purchaseState;
            this.acknowledged = acknowledged;
        }

        /** The purchase data as the store sends it to the app. */
        public String json() {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("productId", this.productId);
            data.put("purchaseToken", this.purchaseToken);
            data.put("purchaseState", this.purchaseState);
            data.put("acknowledged", this.acknowledged);
            return new JSONObject(data).toString();
        }
    }

    // Keyed by product id and by purchase token, in the order they were added.
    private static final Map<String, Product> catalogue = new LinkedHashMap<>();
    private static final Map<String, OwnedPurchase> owned = new LinkedHashMap<>();

    private PlayStoreStandIn() {
    }

    /** Empties the catalogue and the owned purchases. */
    public static synchronized void reset() {
        catalogue.clear();
        owned.clear();
    }

    /** Puts a product on sale; one with the same id is replaced. */
    public static synchronized void addProduct(String productId, String productType, String formattedPrice) {
        catalogue.put(productId, new Product(productId, productType, formattedPrice));
    }

    /** Gives the user a purchase; one with the same token is replaced, e.g. to change its state. */
    public static synchronized void addOwnedPurchase(String productId, String productType, String purchaseToken,
                                                     int purchaseState, boolean acknowledged) {
        owned.put(purchaseToken, new OwnedPurchase(productId, productType, purchaseToken, purchaseState,
                acknowledged));
    }

    /** The product on sale with this id and type, or null. */
    public static synchronized Product product(String productId, String productType) {
        Product product = catalogue.get(productId);
        return product != null && product.productType.equals(productType) ? product : null;
    }

    /** The owned purchases of one product type, oldest first. */
    public static synchronized List<OwnedPurchase> ownedPurchases(String productType) {
        List<OwnedPurchase> result = new ArrayList<>();
        for (OwnedPurchase purchase : owned.values()) {
            if (purchase.productType.equals(productType)) {
                result.add(purchase);
            }
        }
        return result;
    }

    /** Marks the purchase acknowledged; false when no purchase has this token. */
    public static synchronized boolean acknowledge(String purchaseToken) {
        OwnedPurchase purchase = owned.get(purchaseToken);
        if (purchase == null) {
            return false;
        }
        owned.put(purchaseToken, new OwnedPurchase(purchase.productId, purchase.productType, purchaseToken,
                purchase.purchaseState, true));
        return true;
    }

    /** Uses up the purchase, so it is no longer owned; false when no purchase has this token. */
    public static synchronized boolean consume(String purchaseToken) {
        return owned.remove(purchaseToken) != null;
    }
}
