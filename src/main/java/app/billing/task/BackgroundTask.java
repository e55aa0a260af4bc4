package app.billing.task;

import android.app.Activity;
import android.content.res.Resources;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.DeadObjectException;
import android.text.TextUtils;
import android.view.View;

import biz.talronix.celestialillumination.MainActivityGoogle;
import biz.talronix.celestialillumination.ggl.R;

import adutil.AdUtil;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.internal.ads.ai1;
import com.google.android.gms.internal.ads.b60;
import com.google.android.gms.internal.ads.bl0;
import com.google.android.gms.internal.ads.ci;
import com.google.android.gms.internal.ads.cu0;
import com.google.android.gms.internal.ads.d50;
import com.google.android.gms.internal.ads.f40;
import com.google.android.gms.internal.ads.fq;
import com.google.android.gms.internal.ads.gu0;
import com.google.android.gms.internal.ads.i1_2;
import com.google.android.gms.internal.ads.iu0;
import com.google.android.gms.internal.ads.j0_2;
import com.google.android.gms.internal.ads.js;
import com.google.android.gms.internal.ads.ks;
import com.google.android.gms.internal.ads.lh0;
import com.google.android.gms.internal.ads.lv0;
import com.google.android.gms.internal.ads.ml;
import com.google.android.gms.internal.ads.o40;
import com.google.android.gms.internal.ads.p40;
import com.google.android.gms.internal.ads.pb;
import com.google.android.gms.internal.ads.pz;
import com.google.android.gms.internal.ads.q70;
import com.google.android.gms.internal.ads.r30;
import com.google.android.gms.internal.ads.rm1;
import com.google.android.gms.internal.ads.s30;
import com.google.android.gms.internal.ads.t30;
import com.google.android.gms.internal.ads.u30;
import com.google.android.gms.internal.ads.ub;
import com.google.android.gms.internal.ads.v10;
import com.google.android.gms.internal.ads.vz;
import com.google.android.gms.internal.ads.wj0;
import com.google.android.gms.internal.ads.wt0;
import com.google.android.gms.internal.ads.x20;
import com.google.android.gms.internal.ads.xm1;
import com.google.android.gms.internal.ads.y20;
import com.google.android.gms.internal.ads.z20;
import com.google.android.gms.internal.ads.z90;
import com.google.android.gms.internal.ads.zm1;
import com.google.android.gms.internal.play_billing.c_2;
import com.google.android.gms.internal.play_billing.r_2;
import com.google.android.gms.internal.play_billing.x_2;

import properties.PropertySetter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs one of several billing or ad operations, selected by the task type.
 */
public final class BackgroundTask implements Callable {

    /**
     * Selects the branch in call(). Values 0 to 10 have their own cases, and any other value runs
     * the default branch.
     */
    public final int taskType;

    public final Object primary;
    public final Object secondary;
    public final Object payload;

    /**
     * Always type 9, which builds a native ad from the JSON response.
     */
    public BackgroundTask(cu0 request, wt0 response, JSONObject json) {
        this.taskType = 9;

        this.primary = request;
        this.secondary = response;
        this.payload = json;
    }

    /**
     * The three objects must match the casts made for the given type in call(). A mismatch fails
     * there with ClassCastException.
     */
    public BackgroundTask(Object primary, Object secondary, Object payload, int taskType) {
        this.taskType = taskType;

        this.primary = primary;
        this.secondary = secondary;
        this.payload = payload;
    }

    /**
     * Always type 2, which queries owned purchases of the given product type.
     */
    public BackgroundTask(BillingConnection billingClient, purchases.PurchasesCallback listener, String productType) {
        this.taskType = 2;

        this.primary = billingClient;
        this.secondary = listener;
        this.payload = productType;
    }

    /**
     * Types 0, 1 and 2 return null and report through their listeners or the activity. The other
     * types return their result directly.
     */
    @Override
    public final Object call() throws Exception {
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
                return FlowLauncher.launch((FlowLauncher) primary, (Activity) secondary, (FlowParams) payload);
            }
            case 4: {
                return fetchSkuDetailsBundle();
            }
            case 5: {
                adinternal.SignalGenerator signalGenerator = (adinternal.SignalGenerator) primary;
                Uri uri = (Uri) secondary;
                wrappers.WrappedObject viewWrapper = (wrappers.WrappedObject) payload;
                // Calling getClass() throws NullPointerException when the generator is null,
                // before any signal work starts.
                signalGenerator.getClass();
                try {
                    // When the flag is on, a non-null override takes precedence over the default
                    // signal source.
                    if (((Boolean) adconfig.AdConfig.INSTANCE.flags.a(ci.Cb)).booleanValue()) {
                        iu0 clickSignalsOverride = signalGenerator.clickSignalsOverride;
                        if (clickSignalsOverride != null) {
                            uri = clickSignalsOverride.a(uri, signalGenerator.context,
                                (View) wrappers.ObjectUnwrapper.unwrap(viewWrapper), null);
                        } else {
                            uri = signalGenerator.signalSource.a(uri, signalGenerator.context,
                                (View) wrappers.ObjectUnwrapper.unwrap(viewWrapper), null);
                        }
                    } else {
                        uri = signalGenerator.signalSource.a(uri, signalGenerator.context,
                            (View) wrappers.ObjectUnwrapper.unwrap(viewWrapper), null);
                    }
                } catch (ub e) {
                    adclient.ClientLog.warn("", e);
                }
                // Success is judged only by an "ms" query parameter on the result. If the signal
                // source threw ub, the URI passed in is kept, and it passes only if it already had
                // that parameter.
                if (uri.getQueryParameter("ms") != null) {
                    return uri;
                }
                throw new Exception("Failed to append spam signals to click url.");
            }
            case 6: {
                adinternal.SignalGenerator signalGenerator = (adinternal.SignalGenerator) primary;
                List list = (List) secondary;

                wrappers.WrappedObject viewWrapper = (wrappers.WrappedObject) payload;

                // Stays empty when there is no signal source, which leads to the exception below.
                String viewSignals = "";

                pb signalSource = signalGenerator.signalSource.b;
                if (signalSource != null) {
                    viewSignals = signalSource.g(signalGenerator.context,
                        (View) wrappers.ObjectUnwrapper.unwrap(viewWrapper), null);
                }
                if (TextUtils.isEmpty(viewSignals)) {
                    throw new Exception("Failed to get view signals.");
                }
                ArrayList arrayList = new ArrayList();
                // Order is kept. URLs outside the allowed hosts and paths are passed through
                // unchanged, and only matching ones get the "ms" parameter.
                for (Uri uri : (List<Uri>) list) {
                    if (!adinternal.SignalGenerator.isGoogleUrl(uri, signalGenerator.allowedHosts,
                            signalGenerator.allowedPaths)) {
                        adclient.ClientLog.info("Not a Google URL: ".concat(String.valueOf(uri)));
                        arrayList.add(uri);
                    } else {
                        arrayList.add(adinternal.SignalGenerator.withQueryParameter(uri, "ms", viewSignals));
                    }
                }
                // Every input URI adds exactly one entry, so this is empty only when the input
                // list was empty.
                if (!arrayList.isEmpty()) {
                    return arrayList;
                }
                throw new Exception("Empty impression URLs result.");
            }
            case 7: {
                adinternal.PropertyTask propertyTask = (adinternal.PropertyTask) primary;
                measurement.PropertyData propertyData = (measurement.PropertyData) secondary;
                adinternal.PropertyOptions propertyOptions = (adinternal.PropertyOptions) payload;

                PropertySetter.apply(propertyTask.target, propertyData, propertyOptions);
                return Boolean.TRUE;
            }
            case 8: {
                p40 signalTask = (p40) primary;
                Future future = (futures.ObservableFuture) secondary;
                Bundle extras = (Bundle) payload;
                signalTask.getClass();
                // Blocks until the signal future completes. A failure inside it is thrown from
                // get() as ExecutionException.
                o40 signalResult = (o40) future.get();
                Bundle bundle = signalResult.a;
                String loadedValue = (String) ((futures.ObservableFuture) signalTask.g.f()).get();
                // Both the config flag and the feature state must be on.
                boolean flagEnabled = ((Boolean) adconfig.AdConfig.INSTANCE.flags.a(ci.E6)).booleanValue()
                    && ((adutil.FeatureState) signalTask.j).isEnabled();
                return new js(bundle, signalTask.b, signalTask.c, signalTask.d, signalTask.e, signalTask.f,
                    loadedValue, signalTask.h,
                    null, null, flagEnabled, signalTask.k.b(), extras, signalResult.b);
            }
            case 9: {
                z90 nativeAd = new z90();
                JSONObject json = (JSONObject) this.payload;
                // A missing template_id becomes -1, which passes the check below only if the
                // config lists "-1".
                int optInt = json.optInt("template_id", -1);

                synchronized (nativeAd) {
                    nativeAd.a = optInt;
                }
                nativeAd.i(json.optString("custom_template_id"));

                // omid_settings is optional. Without it the partner name passed on is null.
                JSONObject omidSettings = json.optJSONObject("omid_settings");
                String partnerName = null;
                if (omidSettings != null) {
                    partnerName = omidSettings.optString("omid_partner_name");
                }
                cu0 request = (cu0) primary;
                nativeAd.r(partnerName);

                gu0 config = (gu0) request.a.n;
                String num = Integer.toString(nativeAd.D());
                // The template ID is matched as its decimal string. For example, 3 is looked up as
                // "3" in the allowed set.
                if (!config.g.contains(num)) {
                    throw new bl0(BillingHelpers.concatWithInt("Invalid template ID: ", nativeAd.D()), 1);
                } else if (nativeAd.D() == 3) {
                    if (nativeAd.a() == null) {
                        throw new bl0("No custom template id for custom template ad response.", 1);
                    } else if (!config.h.contains(nativeAd.a())) {
                        throw new bl0("Unexpected custom template id in the response.", 1);
                    }
                }

                wt0 response = (wt0) this.secondary;
                // A missing rating is stored as -1.0.
                nativeAd.t(json.optDouble("rating", -1.0d));

                // Each text field becomes null when its key is absent.
                String headline = json.optString("headline", null);
                if (response.M) {
                    adservices.AdServices services = adservices.AdServices.INSTANCE;
                    AdUtil util = services.util;
                    Resources resources = services.resourceProvider.b();
                    // For example, headline "Sale" becomes "Test Ad : Sale" when the string
                    // resource is unavailable.
                    headline = BillingHelpers.concatThree(resources != null ? resources.getString(R.string.s7) : "Test Ad", " : ", headline);
                }
                nativeAd.u("headline", headline);
                nativeAd.u("body", json.optString("body", null));
                nativeAd.u("call_to_action", json.optString("call_to_action", null));
                nativeAd.u("store", json.optString("store", null));
                nativeAd.u("price", json.optString("price", null));
                nativeAd.u("advertiser", json.optString("advertiser", null));
                return nativeAd;
            }
            case 10: {
                // Waits for the first future before the flag check. The JSON future is waited on
                // only when the result is built.
                ks sdkCoreResult = (ks) ((futures.ObservableFuture) primary).get();
                if (((Boolean) adconfig.AdConfig.INSTANCE.flags.a(ci.b2)).booleanValue()) {
                    js adRequest = (js) secondary;
                    BaseBundle baseBundle = adRequest.y;
                    // The timing values are recorded only when the flag is on and the request has
                    // a bundle.
                    if (baseBundle != null) {
                        baseBundle.putLong("get-ad-dictionary-sdkcore-start", sdkCoreResult.j);
                        adRequest.y.putLong("get-ad-dictionary-sdkcore-end", sdkCoreResult.k);
                    }
                }
                return new lh0((JSONObject) ((futures.ObservableFuture) payload).get(), sdkCoreResult);
            }
            default: {
                wj0 loader = (wj0) primary;
                cu0 request = (cu0) secondary;
                wt0 response = (wt0) payload;
                loader.getClass();
                fq adModule = new fq(request, response, null);
                ml loaderConfig = ((gu0) request.a.n).a();
                tasks.AdLoaderTask callback = new tasks.AdLoaderTask(loader, request, response, 24, 0);
                com.google.android.gms.internal.ads.r_2 wrappedModule = new com.google.android.gms.internal.ads.r_2(loaderConfig, 22, callback);
                vz component = (vz) loader.a;
                pz parentComponent = component.d;
                u30 contextProvider = new u30(adModule);
                r30 requestProvider = new r30(adModule);
                int sizeHint = zm1.c;
                List eventSingles = Collections.emptyList();
                // The initial capacities match the number of providers added to each list.
                List eventCollections = new ArrayList<>(2);
                vz graph = component.e;
                eventCollections.add(graph.r0);
                eventCollections.add(graph.s0);
                xm1 eventListeners = BillingHelpers.wrapProvider(new zm1(eventSingles, eventCollections), 3);
                List adSingles = new ArrayList<>(4);
                List adCollections = new ArrayList<>(4);
                adSingles.add(graph.J0);
                adCollections.add(graph.K0);
                adSingles.add(graph.L0);
                adSingles.add(graph.M0);
                adCollections.add(graph.W0);
                adCollections.add(graph.X0);
                adCollections.add(graph.Y0);
                adSingles.add(graph.N0);
                xm1 adListeners = BillingHelpers.wrapProvider(new zm1(adSingles, adCollections), 5);
                s30 responseProvider = new s30(adModule);
                t30 configProvider = new t30(adModule);
                xm1 backgroundProvider = graph.l0;
                xm1 clockProvider = graph.o;
                d50 eventModule = new d50(requestProvider, responseProvider, backgroundProvider, configProvider, clockProvider);
                xm1 defaultProvider = rm1.b(ai1.A);
                List videoSingles = new ArrayList<>(1);
                List videoCollections = new ArrayList<>(1);
                videoCollections.add(graph.a1);
                videoSingles.add(graph.b1);
                zm1 videoSet = new zm1(videoSingles, videoCollections);
                b60 videoModule = new b60(videoSet);
                List appSingles = Collections.emptyList();
                List appCollections = new ArrayList<>(1);
                appCollections.add(graph.G0);
                xm1 appListeners = BillingHelpers.wrapProvider(new zm1(appSingles, appCollections), 15);
                q70 componentProvider = graph.Z0;
                f40 loaderModule = new f40(contextProvider, requestProvider, eventListeners, adListeners,
                    componentProvider, eventModule, defaultProvider, videoModule, appListeners);
                z20 nativeProvider = new z20(wrappedModule);
                y20 bannerProvider = new y20(wrappedModule);
                xm1 parentProvider = parentComponent.d;
                x20 loaded = (x20) rm1.b(new v10(loaderModule, nativeProvider, bannerProvider, parentProvider, 2)).f();
                lv0.a0(loaded);
                return loaded;
            }
        }
    }

    /**
     * Failures are reported through logFailure or notifyConsumeFailure. On the paths ending in
     * listener.getClass(), the listener is only checked for null.
     */
    private final void consumePurchase() {
        Bundle response;
        BillingConnection billingClient = (BillingConnection) primary;
        ConsumeCallback listener = (ConsumeCallback) secondary;
        androidx.emoji2.text.s_2 request = (androidx.emoji2.text.s_2) payload;

        billingClient.getClass();
        try {
            // Checks run in this order: readiness, then a non-empty token, then API 9 support,
            // then a live service. The first one that fails ends the call.
            if (billingClient.isReady()) {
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
                    // The service is read under the lock and then used through the local copy,
                    // because another thread may reset it to null. A null copy is reported with
                    // reason 107 instead of being called.
                    synchronized (billingClient.lock) {
                        billingService = billingClient.service;
                    }

                    if (billingService == null) {
                        billingClient.notifyConsumeFailure(listener,
                            BillingOutcomes.SERVICE_DISCONNECTED, 107, null);
                        return;
                    }

                    String packageName = billingClient.context.getPackageName();
                    String clientVersion = billingClient.clientVersion;
                    String clientSource = billingClient.clientSource;
                    long connectionId = billingClient.connectionId;
                    int responseCode = x_2.a;
                    Bundle bundle = new Bundle();

                    x_2.b(bundle, clientVersion, clientSource, connectionId);
                    response = ((com.google.android.gms.internal.play_billing.a) billingService).B3(packageName, purchaseToken,
                        bundle);
                }
            } else {
                billingClient.logFailure(3, BillingOutcomes.SERVICE_DISCONNECTED, 2);
                listener.getClass();
                return;
            }
        } catch (DeadObjectException e) {
            billingClient.notifyConsumeFailure(listener,
                BillingOutcomes.SERVICE_DISCONNECTED, 28, e);
            return;
        } catch (Exception e) {
            billingClient.notifyConsumeFailure(listener,
                BillingOutcomes.INTERNAL_ERROR, 28, e);
            return;
        }

        // The response code and debug message come from the service's reply bundle.
        int responseCode2 = x_2.a("BillingClient", response);
        String debugMessage = x_2.f("BillingClient", response);
        BillingOutcomes.create(debugMessage, responseCode2);
        listener.getClass();
    }

    /**
     * Delivers its result only by setting subscriptionDetails on the activity. That happens only
     * when the outcome code is 0 and a detail has the yearly subscription product ID.
     */
    private final void queryProductDetails() {
        BillingConnection billingClient = (BillingConnection) primary;
        ProductDetailsCallback queryListener = (ProductDetailsCallback) secondary;
        ProductDetailsRequest request = (ProductDetailsRequest) payload;

        if (!billingClient.isReady()) {
            BillingOutcome disconnected = BillingOutcomes.SERVICE_DISCONNECTED;
            billingClient.logFailure(7, disconnected, 2);
            r_2 listConstant = com.google.android.gms.internal.play_billing.t_2.n;
            com.google.android.gms.internal.play_billing.t_2 emptyDetails = com.google.android.gms.internal.play_billing.y_2.q;
            // The activity keeps the details of the yearly subscription.
            MainActivityGoogle activity = (MainActivityGoogle) queryListener;
            activity.getClass();
            // The list only reaches the activity when the outcome code is 0.
            if (disconnected.responseCode == 0) {
                com.google.android.gms.internal.play_billing.p_2 iterator = emptyDetails.listIterator(0);
                while (iterator.hasNext()) {
                    ProductInfo details = (ProductInfo) iterator.next();
                    if ("biz.talronix.celestialillumination.yearly_subscription".equals(details.productId)) {
                        activity.subscriptionDetails = details;
                    }
                }
            }
        } else {
            if (!billingClient.productDetailsSupported) {
                x_2.h("BillingClient",
                    "Querying product details is not supported.");
                BillingOutcome errorResult = BillingOutcomes.FEATURE_NOT_SUPPORTED;
                billingClient.logFailure(7, errorResult, 20);
                r_2 listConstant = com.google.android.gms.internal.play_billing.t_2.n;
                com.google.android.gms.internal.play_billing.t_2 emptyDetails = com.google.android.gms.internal.play_billing.y_2.q;
                MainActivityGoogle activity = (MainActivityGoogle) queryListener;
                activity.getClass();
                if (errorResult.responseCode == 0) {
                    com.google.android.gms.internal.play_billing.p_2 iterator = emptyDetails.listIterator(0);
                    while (iterator.hasNext()) {
                        ProductInfo details = (ProductInfo) iterator.next();
                        if ("biz.talronix.celestialillumination.yearly_subscription".equals(details.productId)) {
                            activity.subscriptionDetails = details;
                        }
                    }
                }
            } else {
                holders.ResultHolder detailsResult;
                ArrayList allDetails = new ArrayList();
                ArrayList allUnfetched = new ArrayList();
                String skuType = request.getProductType();
                List skusList = request.products;
                int productCount = skusList.size();
                int start = 0;

                // Products are queried in batches of 20.
                batchLoop:
                while (true) {
                    // An empty product list ends here on the first pass with code 0 and empty
                    // lists, without calling the service.
                    if (start >= productCount) {
                        detailsResult = new holders.ResultHolder(0, "", allDetails,
                            allUnfetched, 1);
                        break;
                    }
                    // The end index is clamped to the list size. For example, 45 products are sent
                    // as [0,20), [20,40) and [40,45), which is three service calls.
                    int nextStart = start + 20;

                    int end = nextStart > productCount ? productCount : nextStart;
                    // The batch is copied so that it does not stay a view backed by the request's
                    // product list.
                    ArrayList batch = new ArrayList(skusList.subList(start, end));

                    ArrayList<String> stringArrayList = new ArrayList<>();

                    int batchSize = batch.size();
                    for (int index = 0; index < batchSize; index++) {
                        ProductQuery product = (ProductQuery) batch.get(index);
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
                        // Pending subscriptions are requested only when API 19 is supported and
                        // the config enables them.
                        boolean pendingSubscriptions = billingClient.api19Supported
                            && billingClient.pendingPurchasesConfig.subscriptionsEnabled;
                        billingClient.checkFeatureFlags();
                        billingClient.checkFeatureFlags();
                        billingClient.checkFeatureFlags();
                        billingClient.checkFeatureFlags();
                        i1_2 detailsParams = new i1_2(pendingSubscriptions);
                        // Uses 20 when that API is supported and 17 otherwise.
                        int apiVersion = true != billingClient.api20Supported ? 17 : 20;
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
                    if (bundle1 == null) {
                        detailsResult = billingClient.productDetailsFailure(BillingOutcomes.NULL_RESPONSE, 44,
                            "queryProductDetailsAsync got empty product details response.", null);
                        break;
                    }
                    // Without DETAILS_LIST, a nonzero service code is passed through. A code of 0
                    // is reported as 6, because the bundle holds neither an error nor details.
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
                            // break batchLoop leaves both loops at once. A single undecodable
                            // entry discards every batch already fetched, and the failure result
                            // is built without the accumulated lists.
                            detailsResult = billingClient.productDetailsFailure(
                                BillingOutcomes.create("Error trying to decode SkuDetails.", 6),
                                47,
                                "Got a JSON exception trying to decode ProductDetails. \n Exception: ",
                                e);
                            break batchLoop;
                        }

                    }
                    List unfetchedJson = bundle1.getStringArrayList("UNFETCHED_PRODUCT_LIST");
                    new ArrayList();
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
                            // When the service sends no unfetched list, it is inferred from the
                            // batch. Each query with no returned detail matching both ID and type
                            // is listed with statusCode 0.
                            Iterator it = batch.iterator();
                            productLoop:
                            while (it.hasNext()) {
                                ProductQuery query = (ProductQuery) it.next();
                                Iterator it2 = batchDetails.iterator();
                                while (it2.hasNext()) {
                                    ProductInfo details = (ProductInfo) it2.next();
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
                        detailsResult = billingClient.productDetailsFailure(BillingOutcomes.create("Error trying to decode SkuDetails.", 6), 47,
                            "Got a JSON exception trying to decode UnfetchedProduct. \n Exception: ", e);
                        break;
                    }
                    // A batch is appended only after its details and unfetched entries have all
                    // been read, so a failure midway through a batch adds nothing from it.
                    allDetails.addAll(batchDetails);
                    allUnfetched.addAll(unfetchedBatch);

                    start = nextStart;
                }

                int responseCode = detailsResult.code;
                BillingOutcome outcome = BillingOutcomes.create((String) detailsResult.message, responseCode);
                List productDetailsList = (List) detailsResult.items;
                MainActivityGoogle activity = (MainActivityGoogle) queryListener;
                activity.getClass();
                // A nonzero outcome leaves the activity's subscriptionDetails unchanged.
                if (outcome.responseCode != 0) {
                    return;
                }
                for (ProductInfo details : (List<ProductInfo>) productDetailsList) {
                    if ("biz.talronix.celestialillumination.yearly_subscription".equals(details.productId)) {
                        activity.subscriptionDetails = details;
                    }
                }
            }
        }

    }

    /**
     * Pages through owned purchases with a continuation token. Every path calls the
     * PurchasesCallback exactly once.
     */
    private final void queryOwnedPurchases() {
        BillingConnection billingClient = (BillingConnection) primary;

        BillingOutcome outcome;
        r_2 listConstant;
        String skuType;

        // When the client is not ready, the callback still receives the disconnect outcome and the
        // constant list.
        if (!billingClient.isReady()) {
            outcome = BillingOutcomes.SERVICE_DISCONNECTED;
            billingClient.logFailure(9, outcome, 2);
            listConstant = com.google.android.gms.internal.play_billing.t_2.n;
            ((purchases.PurchasesCallback) secondary).onPurchases(outcome, com.google.android.gms.internal.play_billing.y_2.q);
        } else {
            skuType = (String) payload;
            // A null or empty product type is rejected before the service is contacted.
            if (TextUtils.isEmpty(skuType)) {
                x_2.h("BillingClient",
                    "Please provide a valid product type.");
                outcome = BillingOutcomes.INVALID_PRODUCT_TYPE;
                billingClient.logFailure(9, outcome, 50);
                listConstant = com.google.android.gms.internal.play_billing.t_2.n;
                ((purchases.PurchasesCallback) secondary).onPurchases(outcome, com.google.android.gms.internal.play_billing.y_2.q);
            } else {
                x_2.g("BillingClient",
                    "Querying owned items, item type: ".concat(String.valueOf(skuType)));
                ArrayList ownedItemList = new ArrayList();
                boolean api9 = billingClient.api9Supported;
                boolean api19 = billingClient.api19Supported;
                PendingPurchasesConfig pendingConfig = billingClient.pendingPurchasesConfig;
                boolean pendingOneTime = pendingConfig.oneTimeProductsEnabled;
                boolean pendingSubscriptions = pendingConfig.subscriptionsEnabled;

                long connectionId = billingClient.connectionId;
                Bundle extraParams = new Bundle();
                x_2.b(extraParams, billingClient.clientVersion, billingClient.clientSource, connectionId);
                // Each pending-purchase flag is sent only when the API level supports it and the
                // pending config enables it.
                if (api9 && pendingOneTime) {
                    extraParams.putBoolean("enablePendingPurchases", true);
                }
                if (api19 && pendingSubscriptions) {
                    extraParams.putBoolean("enablePendingPurchaseForSubscriptions", true);
                }
                // A null continuation token requests the first page.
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
                        // Without API 9 the plain call is used and extraParams are not sent.
                        // Otherwise the highest supported version among 26, 24, 19 and 9 is used.
                        if (!billingClient.api9Supported) {
                            String packageName = billingClient.context.getPackageName();
                            ownedResponse = ((com.google.android.gms.internal.play_billing.a) billingService).E3(packageName,
                                skuType, continuationToken);
                        } else {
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
                    // Validation stops at the first problem: null bundle, nonzero code, missing
                    // keys, then null SKU, purchase and signature lists, each with its own reason.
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
                        if (responseCode != 0) {
                            x_2.h("BillingClient", String.format("%s failed. Response code: %s", "getPurchase()",
                                Integer.valueOf(responseCode)));
                            reason = 23;
                        } else if (ownedResponse.containsKey("INAPP_PURCHASE_ITEM_LIST")
                                && ownedResponse.containsKey("INAPP_PURCHASE_DATA_LIST")
                                && ownedResponse.containsKey("INAPP_DATA_SIGNATURE_LIST")) {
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
                                // Reason 1 marks a valid bundle and is not used when this check
                                // passes.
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
                    // Every success path assigns the BillingOutcomes.OK instance itself, so this
                    // identity test is enough. A code of 0 with missing keys or null lists gets
                    // internalError instead and stops here.
                    if (validation != BillingOutcomes.OK) {
                        _result = billingClient.purchasesFailure(validation,
                            reason, "Purchase bundle invalid", null);
                        break;
                    }
                    ArrayList<String> skuList = ownedResponse.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
                    ArrayList<String> purchaseDataList = ownedResponse.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
                    ArrayList<String> signatureList = ownedResponse.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
                    boolean missingToken = false;
                    // The three lists are read in parallel by index. The signature and SKU lists
                    // must be at least as long as the data list, otherwise get throws
                    // IndexOutOfBoundsException.
                    for (int index = 0; index < purchaseDataList.size(); index++) {
                        String purchaseJson = purchaseDataList.get(index);
                        String signature = signatureList.get(index);
                        x_2.g("BillingClient", "Sku is owned: ".concat(String.valueOf(skuList.get(index))));
                        Purchase purchase;
                        try {
                            purchase = new Purchase(purchaseJson, signature);
                        } catch (JSONException e) {
                            // A purchase that fails to decode discards every page collected so
                            // far.
                            _result = billingClient.purchasesFailure(BillingOutcomes.INTERNAL_ERROR, 51,
                                "Got an exception trying to decode the purchase!", e);
                            break purchaseLoop;
                        }
                        JSONObject purchaseData = purchase.c;
                        // The token is read from "token" with "purchaseToken" as the fallback. A
                        // purchase without either is still added, and the missing token is logged
                        // once per page below.
                        if (TextUtils.isEmpty(purchaseData.optString("token", purchaseData.optString("purchaseToken")))) {
                            x_2.h("BillingClient", "BUG: empty/null token!");
                            missingToken = true;
                        }
                        ownedItemList.add(purchase);
                    }
                    // One log entry per page covers any number of purchases without a token.
                    if (missingToken) {
                        billingClient.logFailure(9, internalError, 26);
                    }
                    // A missing or empty continuation token ends the paging. A non-empty one
                    // requests the next page, and owned items from all pages accumulate in
                    // ownedItemList.
                    continuationToken = ownedResponse.getString("INAPP_CONTINUATION_TOKEN");
                    x_2.g("BillingClient",
                        "Continuation token: ".concat(String.valueOf(continuationToken)));
                    if (TextUtils.isEmpty(continuationToken)) {
                        _result = new pairs.ResultPair(BillingOutcomes.OK, ownedItemList, 17);
                        break;
                    }
                }
                List ownedItems = (List) _result.items;
                // A failure result may carry null items. The callback then gets the constant list
                // instead of null.
                if (ownedItems != null) {
                    ((purchases.PurchasesCallback) secondary).onPurchases((BillingOutcome) _result.result, ownedItems);
                } else {
                    purchases.PurchasesCallback callback = (purchases.PurchasesCallback) secondary;
                    BillingOutcome resultOutcome = (BillingOutcome) _result.result;
                    listConstant = com.google.android.gms.internal.play_billing.t_2.n;
                    callback.onPurchases(resultOutcome, com.google.android.gms.internal.play_billing.y_2.q);
                }
            }
        }

    }

    /**
     * Never throws. Service failures come back as an error bundle with a code, and
     * ADDITIONAL_LOG_DETAILS is added only when a description is available.
     */
    private final Bundle fetchSkuDetailsBundle() {
        BillingConnection billingClient = (BillingConnection) primary;
        String queryType = (String) secondary;
        String queryValue = (String) payload;
        billingClient.getClass();
        try {
            c_2 billingService;
            synchronized (billingClient.lock) {
                billingService = billingClient.service;
            }
            Bundle response;
            // A reset service produces a disconnect bundle with reason 107 instead of a call.
            if (billingService == null) {
                response = x_2.c(BillingOutcomes.SERVICE_DISCONNECTED, 107);
            } else {
                String packageName = billingClient.context.getPackageName();
                response = ((com.google.android.gms.internal.play_billing.a) billingService).C3(packageName, queryType, queryValue);
            }
            return response;
        } catch (DeadObjectException deadObjectException) {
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
