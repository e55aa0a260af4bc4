// Stand-in for the Play Store's in-app billing service interface, as the Play Billing library calls
// it: each call answers a Bundle carrying RESPONSE_CODE, DEBUG_MESSAGE and the call's own keys.
package com.google.android.gms.internal.play_billing;

import android.os.Bundle;
import android.os.RemoteException;

public interface c_2 {

    // Acknowledges a purchase.
    Bundle A3(int apiVersion, String packageName, String purchaseToken, Bundle extraParams)
            throws RemoteException;

    // Consumes a purchase.
    Bundle B3(String packageName, String purchaseToken, Bundle extraParams) throws RemoteException;

    // Details of one product, in DETAILS_LIST.
    Bundle C3(String packageName, String productType, String productId) throws RemoteException;

    // The purchase flow for one product: OK with INAPP_PURCHASE_DATA and INAPP_DATA_SIGNATURE, or why not.
    Bundle D3(int apiVersion, String packageName, String productId, String productType, Bundle extraParams)
            throws RemoteException;

    // One page of owned purchases (first API).
    Bundle E3(String packageName, String productType, String continuationToken) throws RemoteException;

    // One page of owned purchases.
    Bundle F3(int apiVersion, String packageName, String productType, String continuationToken,
              Bundle extraParams) throws RemoteException;

    // Details of the products named in ITEM_ID_LIST, in DETAILS_LIST.
    Bundle G3(int apiVersion, String packageName, String productType, Bundle products, Bundle extraParams)
            throws RemoteException;
}
