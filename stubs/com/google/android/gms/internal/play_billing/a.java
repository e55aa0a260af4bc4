// Stand-in for the Play Store's in-app billing service, reached in-process: answers each call with a
// Bundle built from PlayStoreStandIn's catalogue and owned purchases. It takes no payment, so a
// purchase flow ends unpaid unless a test has put the purchase in the store.
package com.google.android.gms.internal.play_billing;

import android.os.Bundle;
import android.os.RemoteException;

import billing.PlayStoreStandIn;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class a implements c_2 {
    /** Owned purchases per page; a longer list is continued with INAPP_CONTINUATION_TOKEN. */
    public static final int PAGE_SIZE = 20;
    /** The most products one details request may name. */
    public static final int MAX_PRODUCTS = 20;

    @Override
    public Bundle A3(int apiVersion, String packageName, String purchaseToken, Bundle extraParams)
            throws RemoteException {
        return PlayStoreStandIn.acknowledge(purchaseToken)
                ? answer(0, "")
                : answer(8, "Item is not owned by the user.");
    }

    @Override
    public Bundle B3(String packageName, String purchaseToken, Bundle extraParams) throws RemoteException {
        return PlayStoreStandIn.consume(purchaseToken)
                ? answer(0, "")
                : answer(8, "Item is not owned by the user.");
    }

    @Override
    public Bundle C3(String packageName, String productType, String productId) throws RemoteException {
        return details(packageName, productType, Collections.singletonList(productId));
    }

    @Override
    public Bundle D3(int apiVersion, String packageName, String productId, String productType,
                     Bundle extraParams) throws RemoteException {
        for (PlayStoreStandIn.OwnedPurchase purchase : PlayStoreStandIn.ownedPurchases(productType)) {
            if (purchase.productId.equals(productId)) {
                Bundle answer = answer(0, "");
                answer.putString("INAPP_PURCHASE_DATA", purchase.json());
                answer.putString("INAPP_DATA_SIGNATURE", "");
                return answer;
            }
        }
        if (PlayStoreStandIn.product(productId, productType) == null) {
            return answer(4, "Item is not available for purchase.");
        }
        // USER_CANCELED: the buyer leaves the flow, as nothing here can take a payment.
        return answer(1, "The purchase was not paid.");
    }

    @Override
    public Bundle E3(String packageName, String productType, String continuationToken)
            throws RemoteException {
        return ownedPage(productType, continuationToken);
    }

    @Override
    public Bundle F3(int apiVersion, String packageName, String productType, String continuationToken,
                     Bundle extraParams) throws RemoteException {
        return ownedPage(productType, continuationToken);
    }

    @Override
    public Bundle G3(int apiVersion, String packageName, String productType, Bundle products,
                     Bundle extraParams) throws RemoteException {
        ArrayList<String> productIds = products.getStringArrayList("ITEM_ID_LIST");
        if (productIds.size() > MAX_PRODUCTS) {
            return answer(5, "A request may name at most " + MAX_PRODUCTS + " products.");
        }
        return details(packageName, productType, productIds);
    }

    private static Bundle answer(int responseCode, String debugMessage) {
        Bundle answer = new Bundle();
        answer.putInt("RESPONSE_CODE", responseCode);
        answer.putString("DEBUG_MESSAGE", debugMessage);
        return answer;
    }

    // DETAILS_LIST holds the JSON of each named product that is on sale with this type; the others
    // are left out.
    private static Bundle details(String packageName, String productType, List<String> productIds) {
        ArrayList<String> detailsList = new ArrayList<>();
        for (String productId : productIds) {
            PlayStoreStandIn.Product product = PlayStoreStandIn.product(productId, productType);
            if (product == null) {
                continue;
            }
            Map<String, Object> json = new LinkedHashMap<>();
            json.put("productId", product.productId);
            json.put("type", product.productType);
            json.put("packageName", packageName);
            Map<String, Object> price = new LinkedHashMap<>();
            price.put("formattedPrice", product.formattedPrice);
            if ("subs".equals(product.productType)) {
                // One offer, with one pricing phase.
                Map<String, Object> offer = new LinkedHashMap<>();
                offer.put("offerToken", "offer:" + product.productId);
                offer.put("pricingPhases", Collections.singletonList(price));
                json.put("subscriptionOfferDetails", Collections.singletonList(offer));
            } else {
                price.put("offerToken", "offer:" + product.productId);
                json.put("oneTimePurchaseOfferDetails", price);
            }
            detailsList.add(new JSONObject(json).toString());
        }
        Bundle answer = answer(0, "");
        answer.putStringArrayList("DETAILS_LIST", detailsList);
        return answer;
    }

    // The page of owned purchases that starts at the continuation token (a position; null is 0).
    private static Bundle ownedPage(String productType, String continuationToken) {
        List<PlayStoreStandIn.OwnedPurchase> owned = PlayStoreStandIn.ownedPurchases(productType);
        int start = continuationToken == null ? 0 : Integer.parseInt(continuationToken);
        int end = Math.min(start + PAGE_SIZE, owned.size());
        ArrayList<String> productIds = new ArrayList<>();
        ArrayList<String> dataList = new ArrayList<>();
        ArrayList<String> signatures = new ArrayList<>();
        for (PlayStoreStandIn.OwnedPurchase purchase : owned.subList(start, end)) {
            productIds.add(purchase.productId);
            dataList.add(purchase.json());
            // The stand-in holds no signing key.
            signatures.add("");
        }
        Bundle answer = answer(0, "");
        answer.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", productIds);
        answer.putStringArrayList("INAPP_PURCHASE_DATA_LIST", dataList);
        answer.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", signatures);
        if (end < owned.size()) {
            answer.putString("INAPP_CONTINUATION_TOKEN", String.valueOf(end));
        }
        return answer;
    }
}
