/*
 * Runs one billing operation against the billing service on whatever thread invokes call(),
 * choosing the operation from taskType and reading its inputs from three untyped fields whose
 * meaning depends on that type. Each operation casts primary to BillingClientImpl, checks that
 * client's readiness or feature flags, copies its service reference under its lock, and then calls
 * the service with a Bundle of parameters. Owned-purchase results go to the PurchasesCallback in
 * secondary, product details are written to the activity passed as the listener, and the launch
 * and bundle-fetch types return their value from call(). Service failures become BillingOutcomes
 * values with numeric reason codes rather than exceptions, but a field of the wrong type for the
 * chosen taskType fails with ClassCastException when call() casts it.
 */
package app.billing.task;

import android.app.Activity;
import android.os.Bundle;
import android.os.DeadObjectException;
import android.text.TextUtils;

import biz.talronix.celestialillumination.MainActivityGoogle;

import billing.BillingClientImpl;
import billing.BillingFlowParams;
import billing.PendingPurchasesParams;
import billing.ProductDetailsResponseListener;
import billing.QueryProduct;
import billing.QueryProductDetailsParams;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.internal.ads.i1_2;
import com.google.android.gms.internal.ads.j0_2;
import com.google.android.gms.internal.play_billing.c_2;
import com.google.android.gms.internal.play_billing.x_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs one of several billing operations, selected by the task type.
 */
public final class BackgroundTask implements Callable {

    /**
     * Selects the branch in call(). Values 0 to 4 have their own cases, and any other value returns
     * null.
     */
    public final int taskType;

    /**
     * The meaning of these three fields depends on taskType: 0 expects a BillingClientImpl, a
     * ConsumeCallback and an s_2 request; 1 a BillingClientImpl, a ProductDetailsResponseListener
     * that must also be a MainActivityGoogle, and QueryProductDetailsParams; 2 a
     * BillingClientImpl, a PurchasesCallback and a product type String; 3 a BillingClientImpl, an
     * Activity and BillingFlowParams; 4 a BillingClientImpl and two Strings passed to the service.
     * Nothing is checked at construction, so a mismatch only shows up as a cast failure inside
     * call().
     */
    public final Object primary;
    public final Object secondary;
    public final Object payload;

    /**
     * General constructor for any task type; taskType comes last here, so callers must line up the
     * three objects with the per-type layout above.
     */
    public BackgroundTask(Object primary, Object secondary, Object payload, int taskType) {
        this.taskType = taskType;

        this.primary = primary;
        this.secondary = secondary;
        this.payload = payload;
    }

    /**
     * Fixed to task type 2 (owned-purchases query), with the product type String stored as
     * payload.
     */
    public BackgroundTask(BillingClientImpl billingClient, purchases.PurchasesCallback listener, String productType) {
        this.taskType = 2;

        this.primary = billingClient;
        this.secondary = listener;
        this.payload = productType;
    }

    @Override
    public final Object call() throws Exception {
        // Types 0, 1 and 2 act through their side effects and make call() return null; types 3 and
        // 4 return a result to whoever submitted this Callable.
        switch (taskType) {
            case 0: {
                consumePurchase();

                return null;
            }
            case 1: {
                queryProductDetails();

                return null;
            }
            case 2: {
                queryOwnedPurchases();

                return null;
            }
            case 3: {
                // The three fields are cast and handed to the static launch method, and its result
                // becomes the return value of call().
                return BillingClientImpl.launch((BillingClientImpl) primary, (Activity) secondary, (BillingFlowParams) payload);
            }
            case 4: {
                return fetchSkuDetailsBundle();
            }
        }
        return null;
    }

    /**
     * Consumes a purchase token through the service, returning early on each failure after passing
     * a reason code to logFailure or notifyConsumeFailure; the first logFailure argument is 3 on
     * every path here, and the readiness, token and api9 checks run in that order before the
     * service is touched.
     */
    private final void consumePurchase() {
        Bundle response;
        BillingClientImpl billingClient = (BillingClientImpl) primary;
        ConsumeCallback listener = (ConsumeCallback) secondary;
        androidx.emoji2.text.s_2 request = (androidx.emoji2.text.s_2) payload;

        // getClass() on a null primary throws NullPointerException here, before the try block, so
        // that case escapes call() instead of being turned into an outcome.
        billingClient.getClass();
        try {
            if (billingClient.isReady()) {
                // The token comes from field m of the request; null or empty tokens are rejected
                // with INVALID_PURCHASE_TOKEN and reason 26 before any service call.
                String purchaseToken = request.m;
                if (TextUtils.isEmpty(purchaseToken)) {
                    x_2.h("BillingClient",
                        "Please provide a valid purchase token.");
                    billingClient.logFailure(3, BillingOutcomes.INVALID_PURCHASE_TOKEN, 26);
                    listener.getClass();
                    return;
                } else if (!billingClient.api9Supported) {
                    billingClient.logFailure(3, BillingOutcomes.API_NOT_SUPPORTED, 27);
                    listener.getClass();
                    return;
                } else {
                    c_2 billingService;
                    // The service reference is copied into a local while holding the client's
                    // lock, so the null check and the later call both use the same reference even
                    // if another thread resets the field.
                    synchronized (billingClient.lock) {
                        billingService = billingClient.service;
                    }

                    // A null service means the connection was reset; this path, unlike the earlier
                    // checks, goes through notifyConsumeFailure with reason 107.
                    if (billingService == null) {
                        billingClient.notifyConsumeFailure(listener,
                            BillingOutcomes.SERVICE_DISCONNECTED, 107, null);
                        return;
                    }

                    String packageName = billingClient.context.getPackageName();
                    String clientVersion = billingClient.clientVersion;
                    String clientSource = billingClient.clientSource;
                    long connectionId = billingClient.connectionId;
                    Bundle bundle = new Bundle();

                    // A fresh Bundle is passed to x_2.b with the client version, source and
                    // connection id, then sent to the service together with the package name and
                    // the token.
                    x_2.b(bundle, clientVersion, clientSource, connectionId);
                    response = ((com.google.android.gms.internal.play_billing.a) billingService).B3(packageName, purchaseToken,
                        bundle);
                }
            } else {
                // A client that is not ready is reported as SERVICE_DISCONNECTED with reason 2,
                // the same pair the other operations in this class use when isReady() is false.
                billingClient.logFailure(3, BillingOutcomes.SERVICE_DISCONNECTED, 2);
                listener.getClass();
                return;
            }
        } catch (DeadObjectException e) {
            // DeadObjectException is a subclass of Exception, so it must be caught first; it maps
            // to SERVICE_DISCONNECTED while any other exception maps to INTERNAL_ERROR, both with
            // reason 28 and the exception attached.
            billingClient.notifyConsumeFailure(listener,
                BillingOutcomes.SERVICE_DISCONNECTED, 28, e);
            return;
        } catch (Exception e) {
            billingClient.notifyConsumeFailure(listener,
                BillingOutcomes.INTERNAL_ERROR, 28, e);
            return;
        }

        // Reached only when the service call returned normally; the response code and debug
        // message are read from the returned Bundle and combined by BillingOutcomes.create, which
        // takes the message first and the code second.
        int responseCode2 = x_2.a("BillingClient", response);
        String debugMessage = x_2.f("BillingClient", response);
        BillingOutcomes.create(debugMessage, responseCode2);
        listener.getClass();
    }

    /**
     * Delivers its result only by setting productDetails on the activity. That happens only
     * when the outcome code is 0 and a detail has the yearly subscription product ID.
     */
    private final void queryProductDetails() {
        BillingClientImpl billingClient = (BillingClientImpl) primary;
        ProductDetailsResponseListener queryListener = (ProductDetailsResponseListener) secondary;
        QueryProductDetailsParams request = (QueryProductDetailsParams) payload;

        // Not ready: failures for this operation are logged with first argument 7 and reason 2.
        if (!billingClient.isReady()) {
            BillingOutcome disconnected = BillingOutcomes.SERVICE_DISCONNECTED;
            billingClient.logFailure(7, disconnected, 2);
            com.google.android.gms.internal.play_billing.t_2 emptyDetails = com.google.android.gms.internal.play_billing.y_2.q;
            // The activity keeps the details of the yearly subscription.
            MainActivityGoogle activity = (MainActivityGoogle) queryListener;
            activity.getClass();
            if (disconnected.responseCode == 0) {
                com.google.android.gms.internal.play_billing.p_2 iterator = emptyDetails.listIterator(0);
                while (iterator.hasNext()) {
                    ProductInfo details = (ProductInfo) iterator.next();
                    if ("biz.talronix.celestialillumination.yearly_subscription".equals(details.productId)) {
                        activity.productDetails = details;
                    }
                }
            }
        } else {
            // A client without productDetailsSupported refuses the query with
            // FEATURE_NOT_SUPPORTED and reason 20.
            if (!billingClient.productDetailsSupported) {
                x_2.h("BillingClient",
                    "Querying product details is not supported.");
                BillingOutcome errorResult = BillingOutcomes.FEATURE_NOT_SUPPORTED;
                billingClient.logFailure(7, errorResult, 20);
                com.google.android.gms.internal.play_billing.t_2 emptyDetails = com.google.android.gms.internal.play_billing.y_2.q;
                MainActivityGoogle activity = (MainActivityGoogle) queryListener;
                activity.getClass();
                if (errorResult.responseCode == 0) {
                    com.google.android.gms.internal.play_billing.p_2 iterator = emptyDetails.listIterator(0);
                    while (iterator.hasNext()) {
                        ProductInfo details = (ProductInfo) iterator.next();
                        if ("biz.talronix.celestialillumination.yearly_subscription".equals(details.productId)) {
                            activity.productDetails = details;
                        }
                    }
                }
            } else {
                holders.ResultHolder detailsResult;
                ArrayList allDetails = new ArrayList();
                ArrayList allUnfetched = new ArrayList();
                // The product type is read once from the request and sent with every batch, while
                // the products list supplies the IDs.
                String skuType = request.getProductType();
                List skusList = request.products;
                int productCount = skusList.size();
                int start = 0;

                // Products are queried in batches of 20.
                batchLoop:
                while (true) {
                    if (start >= productCount) {
                        detailsResult = new holders.ResultHolder(0, "", allDetails,
                            allUnfetched, 1);
                        break;
                    }
                    // With 45 products the loop sends batches covering indexes 0 to 19, 20 to 39
                    // and 40 to 44; end is clamped to productCount so the last batch can be
                    // shorter than 20.
                    int nextStart = start + 20;

                    int end = nextStart > productCount ? productCount : nextStart;
                    // The sublist is copied so the batch stays independent of the request's list
                    // while it is iterated and handed to x_2.d.
                    ArrayList batch = new ArrayList(skusList.subList(start, end));

                    ArrayList<String> stringArrayList = new ArrayList<>();

                    int batchSize = batch.size();
                    // Only the product IDs go into ITEM_ID_LIST; the full QueryProduct objects of
                    // the batch are passed separately to x_2.d.
                    for (int index = 0; index < batchSize; index++) {
                        QueryProduct product = (QueryProduct) batch.get(index);
                        stringArrayList.add(product.productId);
                    }
                    Bundle bundle = new Bundle();
                    bundle.putStringArrayList("ITEM_ID_LIST", stringArrayList);
                    String clientVersion = billingClient.clientVersion;
                    bundle.putString("playBillingLibraryVersion", clientVersion);

                    Bundle bundle1;
                    try {
                        c_2 billingService;
                        synchronized (billingClient.lock) {
                            billingService = billingClient.service;
                        }
                        if (billingService == null) {
                            detailsResult = billingClient.productDetailsFailure(BillingOutcomes.SERVICE_DISCONNECTED, 107,
                                "Service has been reset to null.", null);
                            break;
                        }
                        // The prepaid-plans flag is sent only when the service also supports api19
                        // and the client enabled enablePrepaidPlans.
                        boolean pendingSubscriptions = billingClient.api19Supported
                            && billingClient.pendingPurchasesConfig.enablePrepaidPlans;
                        billingClient.checkFeatureFlags();
                        billingClient.checkFeatureFlags();
                        billingClient.checkFeatureFlags();
                        billingClient.checkFeatureFlags();
                        i1_2 detailsParams = new i1_2(pendingSubscriptions);
                        // The service is asked with API version 20 when api20Supported is set and
                        // 17 otherwise.
                        int apiVersion = billingClient.api20Supported ? 20 : 17;
                        String packageName = billingClient.context.getPackageName();
                        Bundle extraParams = x_2.d(clientVersion, billingClient.clientSource, batch, detailsParams,
                            billingClient.connectionId);
                        bundle1 = ((com.google.android.gms.internal.play_billing.a) billingService).G3(apiVersion, packageName,
                            skuType, bundle, extraParams);
                    } catch (DeadObjectException e) {
                        detailsResult = billingClient.productDetailsFailure(BillingOutcomes.SERVICE_DISCONNECTED, 43,
                            "queryProductDetailsAsync got a remote exception (try to reconnect).", e);
                        break;
                    } catch (Exception e) {
                        detailsResult = billingClient.productDetailsFailure(BillingOutcomes.INTERNAL_ERROR, 43,
                            "queryProductDetailsAsync got a remote exception (try to reconnect).", e);
                        break;
                    }
                    // A null reply from the service ends the whole query with NULL_RESPONSE and
                    // reason 44.
                    if (bundle1 == null) {
                        detailsResult = billingClient.productDetailsFailure(BillingOutcomes.NULL_RESPONSE, 44,
                            "queryProductDetailsAsync got empty product details response.", null);
                        break;
                    }
                    // Without DETAILS_LIST, a nonzero response code is kept as the outcome with
                    // reason 23, while a zero code is replaced by code 6 with reason 45, since the
                    // reply then carries neither an error nor details.
                    if (!bundle1.containsKey("DETAILS_LIST")) {
                        int responseCode = x_2.a("BillingClient", bundle1);
                        String debugMessage = x_2.f("BillingClient", bundle1);
                        if (responseCode != 0) {
                            detailsResult = billingClient.productDetailsFailure(BillingOutcomes.create(debugMessage, responseCode), 23,
                                BillingHelpers.concatWithInt("getSkuDetails() failed for queryProductDetailsAsync. Response code: ", responseCode), null);
                        } else {
                            detailsResult = billingClient.productDetailsFailure(BillingOutcomes.create(debugMessage, 6), 45,
                                "getSkuDetails() returned a bundle with neither an error nor a product detail list for queryProductDetailsAsync.", null);
                        }
                        break;
                    }
                    // The key can be present with a null value, which is reported separately as
                    // NULL_RESPONSE with reason 46.
                    List jsonDetails = bundle1.getStringArrayList("DETAILS_LIST");
                    if (jsonDetails == null) {
                        detailsResult = billingClient.productDetailsFailure(BillingOutcomes.NULL_RESPONSE, 46,
                            "queryProductDetailsAsync got null response list", null);
                        break;
                    }
                    ArrayList<ProductInfo> batchDetails = new ArrayList<>();
                    int detailsCount = jsonDetails.size();
                    for (int index = 0; index < detailsCount; index++) {
                        String detailsJson = (String) jsonDetails.get(index);
                        try {
                            ProductInfo details = new ProductInfo(detailsJson);
                            x_2.g("BillingClient",
                                "Got product details: " + details.toString());
                            batchDetails.add(details);
                        } catch (JSONException e) {
                            // Any unparseable detail entry fails the query with code 6 and reason
                            // 47.
                            detailsResult = billingClient.productDetailsFailure(
                                BillingOutcomes.create("Error trying to decode SkuDetails.", 6),
                                47,
                                "Got a JSON exception trying to decode ProductDetails. \n Exception: ",
                                e);
                            // The labeled break leaves the batch loop; a plain break would only
                            // end this for loop and let the partly parsed batch be merged.
                            break batchLoop;
                        }

                    }
                    // When the service sends UNFETCHED_PRODUCT_LIST its entries are parsed;
                    // otherwise the missing products are worked out from the batch itself.
                    List unfetchedJson = bundle1.getStringArrayList("UNFETCHED_PRODUCT_LIST");
                    ArrayList unfetchedBatch;
                    try {
                        unfetchedBatch = new ArrayList();
                        if (unfetchedJson != null) {
                            int unfetchedCount = unfetchedJson.size();
                            for (int index = 0; index < unfetchedCount; index++) {
                                String productJson = (String) unfetchedJson.get(index);
                                UnfetchedProductInfo unfetched = new UnfetchedProductInfo(productJson);
                                x_2.g("BillingClient",
                                    "Got unfetchedProduct: " + unfetched.toString());
                                unfetchedBatch.add(unfetched);
                            }
                        } else {
                            // Every requested product that has no returned detail gets a
                            // synthesized unfetched entry with statusCode 0, built as JSON so it
                            // goes through the same UnfetchedProductInfo constructor.
                            Iterator it = batch.iterator();
                            productLoop:
                            while (it.hasNext()) {
                                QueryProduct query = (QueryProduct) it.next();
                                Iterator it2 = batchDetails.iterator();
                                while (it2.hasNext()) {
                                    ProductInfo details = (ProductInfo) it2.next();
                                    // A match needs both the ID and the product type to agree; a
                                    // returned detail with the right ID but a different type still
                                    // leaves the product counted as unfetched.
                                    if (query.productId.equals(details.productId) && query.productType.equals(details.productType)) {
                                        continue productLoop;
                                    }
                                }
                                JSONObject json = new JSONObject()
                                    .put("productId", query.productId)
                                    .put("type", query.productType)
                                    .put("statusCode", 0);
                                UnfetchedProductInfo unfetched = new UnfetchedProductInfo(json.toString());

                                unfetchedBatch.add(unfetched);
                            }
                        }
                    } catch (JSONException e) {
                        // A JSON failure while building unfetched entries ends the query the same
                        // way as a bad detail entry, code 6 and reason 47.
                        detailsResult = billingClient.productDetailsFailure(BillingOutcomes.create("Error trying to decode SkuDetails.", 6), 47,
                            "Got a JSON exception trying to decode UnfetchedProduct. \n Exception: ", e);
                        break;
                    }
                    // Results are merged only after every step of the batch succeeded, so a
                    // failing batch adds nothing to the accumulated lists.
                    allDetails.addAll(batchDetails);
                    allUnfetched.addAll(unfetchedBatch);

                    // The next batch starts where this one's window ended, which is at most
                    // productCount only after clamping above; the loop test then ends the loop.
                    start = nextStart;
                }

                // Every exit from the batch loop assigns detailsResult, either the success holder
                // with code 0 or one built by productDetailsFailure, so its code and message
                // decide what follows.
                int responseCode = detailsResult.code;
                BillingOutcome outcome = BillingOutcomes.create((String) detailsResult.message, responseCode);
                List productDetailsList = (List) detailsResult.items;
                MainActivityGoogle activity = (MainActivityGoogle) queryListener;
                activity.getClass();
                // A nonzero outcome leaves the activity's productDetails unchanged.
                if (outcome.responseCode != 0) {
                    return;
                }
                // Each returned detail is checked against the yearly subscription ID; if several
                // match, the last one in list order is the one left on the activity.
                for (ProductInfo details : (List<ProductInfo>) productDetailsList) {
                    if ("biz.talronix.celestialillumination.yearly_subscription".equals(details.productId)) {
                        activity.productDetails = details;
                    }
                }
            }
        }

    }

    /**
     * Lists owned purchases of one product type, following continuation tokens page by page and
     * accumulating every page in one list before a single onPurchases call; failures are logged
     * with first argument 9.
     */
    private final void queryOwnedPurchases() {
        BillingClientImpl billingClient = (BillingClientImpl) primary;

        BillingOutcome outcome;
        String skuType;

        // Not ready: the callback receives SERVICE_DISCONNECTED with y_2.q in place of a purchase
        // list.
        if (!billingClient.isReady()) {
            outcome = BillingOutcomes.SERVICE_DISCONNECTED;
            billingClient.logFailure(9, outcome, 2);
            ((purchases.PurchasesCallback) secondary).onPurchases(outcome, com.google.android.gms.internal.play_billing.y_2.q);
        } else {
            skuType = (String) payload;
            // A null or empty product type is refused with INVALID_PRODUCT_TYPE and reason 50
            // before the service is touched.
            if (TextUtils.isEmpty(skuType)) {
                x_2.h("BillingClient",
                    "Please provide a valid product type.");
                outcome = BillingOutcomes.INVALID_PRODUCT_TYPE;
                billingClient.logFailure(9, outcome, 50);
                ((purchases.PurchasesCallback) secondary).onPurchases(outcome, com.google.android.gms.internal.play_billing.y_2.q);
            } else {
                x_2.g("BillingClient",
                    "Querying owned items, item type: ".concat(String.valueOf(skuType)));
                ArrayList ownedItemList = new ArrayList();
                boolean api9 = billingClient.api9Supported;
                boolean api19 = billingClient.api19Supported;
                PendingPurchasesParams pendingConfig = billingClient.pendingPurchasesConfig;
                boolean pendingOneTime = pendingConfig.enableOneTimeProducts;
                boolean pendingSubscriptions = pendingConfig.enablePrepaidPlans;

                // extraParams is built once and reused for every page request.
                long connectionId = billingClient.connectionId;
                Bundle extraParams = new Bundle();
                x_2.b(extraParams, billingClient.clientVersion, billingClient.clientSource, connectionId);
                // Each pending-purchase flag is added only when the matching service API is
                // supported and the client enabled it.
                if (api9 && pendingOneTime) {
                    extraParams.putBoolean("enablePendingPurchases", true);
                }
                if (api19 && pendingSubscriptions) {
                    extraParams.putBoolean("enablePendingPurchaseForSubscriptions", true);
                }
                // A null token asks for the first page; later pages pass the token from the
                // previous reply.
                String continuationToken = null;

                pairs.ResultPair _result;
                purchaseLoop:
                while (true) {
                    Bundle ownedResponse;
                    try {
                        c_2 billingService;
                        synchronized (billingClient.lock) {
                            billingService = billingClient.service;
                        }
                        if (billingService == null) {
                            _result = billingClient.purchasesFailure(BillingOutcomes.SERVICE_DISCONNECTED, 107,
                                "Service has been reset to null", null);
                            break;
                        }
                        // Without api9Supported the older call is used, which receives neither
                        // extraParams nor the pending-purchase flags.
                        if (!billingClient.api9Supported) {
                            String packageName = billingClient.context.getPackageName();
                            ownedResponse = ((com.google.android.gms.internal.play_billing.a) billingService).E3(packageName,
                                skuType, continuationToken);
                        } else {
                            // The highest supported version wins: with api24Supported and
                            // api19Supported set but api26Supported clear, type is 24; with none
                            // of them set it falls back to 9.
                            int type = billingClient.api26Supported ? 26
                                : (billingClient.api24Supported ? 24 : (billingClient.api19Supported ? 19 : 9));
                            String packageName2 = billingClient.context.getPackageName();
                            ownedResponse = ((com.google.android.gms.internal.play_billing.a) billingService).F3(type, packageName2,
                                skuType, continuationToken, extraParams);
                        }
                    } catch (DeadObjectException e) {
                        _result = billingClient.purchasesFailure(BillingOutcomes.SERVICE_DISCONNECTED,
                            52, "Got exception trying to get purchases try to reconnect", e);
                        break;
                    } catch (Exception e) {
                        _result = billingClient.purchasesFailure(BillingOutcomes.INTERNAL_ERROR,
                            52, "Got exception trying to get purchases try to reconnect", e);
                        break;
                    }
                    BillingOutcome internalError = BillingOutcomes.INTERNAL_ERROR;
                    BillingOutcome validation;
                    int reason;
                    // Each reply is validated into an outcome and a reason code; a null reply
                    // becomes INTERNAL_ERROR with reason 54.
                    if (ownedResponse == null) {
                        x_2.h("BillingClient",
                            String.format("%s got null owned items list", "getPurchase()"));
                        reason = 54;
                        validation = internalError;
                    } else {
                        int responseCode = x_2.a("BillingClient", ownedResponse);
                        String debugMessage = x_2.f("BillingClient", ownedResponse);
                        j0_2 builder = BillingOutcome.newBuilder();
                        builder.a = responseCode;
                        builder.c = debugMessage;
                        validation = builder.a();
                        // A nonzero response code keeps the outcome built from that code and
                        // message, with reason 23.
                        if (responseCode != 0) {
                            x_2.h("BillingClient", String.format("%s failed. Response code: %s", "getPurchase()",
                                Integer.valueOf(responseCode)));
                            reason = 23;
                        } else if (ownedResponse.containsKey("INAPP_PURCHASE_ITEM_LIST")
                                && ownedResponse.containsKey("INAPP_PURCHASE_DATA_LIST")
                                && ownedResponse.containsKey("INAPP_DATA_SIGNATURE_LIST")) {
                            // All three keys are present, yet any of their values may still be
                            // null: a null SKU, data or signature list gives INTERNAL_ERROR with
                            // reason 56, 57 or 58, and only three non-null lists yield OK with
                            // reason 1.
                            ArrayList<String> skuList = ownedResponse.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
                            ArrayList<String> purchaseDataList = ownedResponse.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
                            ArrayList<String> signatureList = ownedResponse.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
                            if (skuList == null) {
                                x_2.h("BillingClient", String.format("Bundle returned from %s contains null SKUs list.", "getPurchase()"));
                                reason = 56;
                                validation = internalError;
                            } else if (purchaseDataList == null) {
                                x_2.h("BillingClient", String.format("Bundle returned from %s contains null purchases list.", "getPurchase()"));
                                reason = 57;
                                validation = internalError;
                            } else if (signatureList != null) {
                                validation = BillingOutcomes.OK;
                                reason = 1;
                            } else {
                                x_2.h("BillingClient", String.format("Bundle returned from %s contains null signatures list.", "getPurchase()"));
                                reason = 58;
                                validation = internalError;
                            }
                        } else {
                            x_2.h("BillingClient", String.format("Bundle returned from %s doesn't contain required fields.", "getPurchase()"));
                            reason = 55;
                            validation = internalError;
                        }
                    }
                    // The comparison is by reference; the three-lists branch is the one that
                    // assigns BillingOutcomes.OK, and every other outcome ends paging with reason
                    // set above.
                    if (validation != BillingOutcomes.OK) {
                        _result = billingClient.purchasesFailure(validation,
                            reason, "Purchase bundle invalid", null);
                        break;
                    }
                    // The lists are read again after validation, which guarantees all three are
                    // non-null at this point.
                    ArrayList<String> skuList = ownedResponse.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
                    ArrayList<String> purchaseDataList = ownedResponse.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
                    ArrayList<String> signatureList = ownedResponse.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
                    boolean missingToken = false;
                    // The three lists are read by the same index, so entry i of each describes the
                    // same purchase.
                    for (int index = 0; index < purchaseDataList.size(); index++) {
                        String purchaseJson = purchaseDataList.get(index);
                        String signature = signatureList.get(index);
                        x_2.g("BillingClient", "Sku is owned: ".concat(String.valueOf(skuList.get(index))));
                        Purchase purchase;
                        try {
                            purchase = new Purchase(purchaseJson, signature);
                        } catch (JSONException e) {
                            _result = billingClient.purchasesFailure(BillingOutcomes.INTERNAL_ERROR, 51,
                                "Got an exception trying to decode the purchase!", e);
                            // The labeled break abandons all paging on the first unparseable
                            // purchase; a plain break would only leave this for loop and carry on
                            // with the next page.
                            break purchaseLoop;
                        }
                        JSONObject purchaseData = purchase.c;
                        // The token is looked up under "token" and then "purchaseToken"; a
                        // purchase with neither is still added to the list, and the gap is only
                        // flagged.
                        if (TextUtils.isEmpty(purchaseData.optString("token", purchaseData.optString("purchaseToken")))) {
                            x_2.h("BillingClient", "BUG: empty/null token!");
                            missingToken = true;
                        }
                        ownedItemList.add(purchase);
                    }
                    // A page with one or more tokenless purchases is logged once with
                    // INTERNAL_ERROR and reason 26, however many entries lacked a token.
                    if (missingToken) {
                        billingClient.logFailure(9, internalError, 26);
                    }
                    // Paging continues while the reply carries a non-empty continuation token;
                    // with two pages, the first reply's token fetches the second and the second's
                    // missing token ends the loop.
                    continuationToken = ownedResponse.getString("INAPP_CONTINUATION_TOKEN");
                    x_2.g("BillingClient",
                        "Continuation token: ".concat(String.valueOf(continuationToken)));
                    if (TextUtils.isEmpty(continuationToken)) {
                        // Success pairs BillingOutcomes.OK with the list accumulated over all
                        // pages.
                        _result = new pairs.ResultPair(BillingOutcomes.OK, ownedItemList, 17);
                        break;
                    }
                }
                // When the result carries no list, the callback gets y_2.q instead, so it is never
                // handed a null list from this path.
                List ownedItems = (List) _result.items;
                if (ownedItems != null) {
                    ((purchases.PurchasesCallback) secondary).onPurchases((BillingOutcome) _result.result, ownedItems);
                } else {
                    purchases.PurchasesCallback callback = (purchases.PurchasesCallback) secondary;
                    BillingOutcome resultOutcome = (BillingOutcome) _result.result;
                    callback.onPurchases(resultOutcome, com.google.android.gms.internal.play_billing.y_2.q);
                }
            }
        }

    }

    /**
     * Calls the service with the two Strings from secondary and payload and returns its Bundle;
     * every failure is turned into a Bundle from x_2.c rather than thrown.
     */
    private final Bundle fetchSkuDetailsBundle() {
        BillingClientImpl billingClient = (BillingClientImpl) primary;
        String queryType = (String) secondary;
        String queryValue = (String) payload;
        billingClient.getClass();
        try {
            c_2 billingService;
            synchronized (billingClient.lock) {
                billingService = billingClient.service;
            }
            Bundle response;
            // A null service yields a Bundle built from SERVICE_DISCONNECTED with reason 107
            // instead of a call.
            if (billingService == null) {
                response = x_2.c(BillingOutcomes.SERVICE_DISCONNECTED, 107);
            } else {
                String packageName = billingClient.context.getPackageName();
                response = ((com.google.android.gms.internal.play_billing.a) billingService).C3(packageName, queryType, queryValue);
            }
            return response;
        } catch (DeadObjectException deadObjectException) {
            // Both exception paths use reason 5 and differ only in the outcome;
            // ADDITIONAL_LOG_DETAILS is added only when ErrorDetails.describe returns a non-null
            // string.
            String details = ErrorDetails.describe(deadObjectException);
            Bundle errorBundle = x_2.c(BillingOutcomes.SERVICE_DISCONNECTED, 5);
            if (details != null) {
                errorBundle.putString("ADDITIONAL_LOG_DETAILS", details);
            }
            return errorBundle;
        } catch (Exception e) {
            String details = ErrorDetails.describe(e);
            Bundle errorBundle = x_2.c(BillingOutcomes.INTERNAL_ERROR, 5);
            if (details != null) {
                errorBundle.putString("ADDITIONAL_LOG_DETAILS", details);
            }
            return errorBundle;
        }
    }
}
