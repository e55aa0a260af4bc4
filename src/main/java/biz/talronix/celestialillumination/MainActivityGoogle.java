/*
 * Gates part of the location screen behind a paid subscription. A stored purchase token decides
 * whether the date range is locked to a single day and whether an interstitial ad is shown before
 * the data. onCreate reads that token into hasPurchase and connects the billing client. For
 * non-purchasers it also starts ad initialization, guarded so that it runs once, and loads the ad.
 * After a successful billing setup, onBillingSetupFinished requests details for the yearly
 * subscription and submits a background query for existing subscription purchases. The purchase
 * dialog's button leads to onClick, which launches the billing flow, and purchase results come
 * back through onPurchasesUpdated, which rewrites the stored token and hasPurchase.
 */
package biz.talronix.celestialillumination;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.emoji2.text.s_2;

import biz.talronix.celestialillumination.ggl.R;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.internal.ads.ci;
import com.google.android.gms.internal.ads.ej;
import com.google.android.gms.internal.ads.so;
import com.google.android.gms.internal.ads.uj0;
import com.google.android.gms.internal.play_billing.t_2;
import com.google.android.gms.internal.play_billing.y_2;

import billing.AcknowledgePurchaseResponseListener;
import app.billing.task.BackgroundTask;
import app.billing.task.BillingOutcome;
import billing.BillingClientBuilder;
import billing.BillingClientImpl;
import billing.BillingClientStateListener;
import billing.BillingFlowParams;
import billing.PendingPurchasesParams;
import billing.PricingPhase;
import billing.ProductBuilder;
import billing.ProductDetailsParams;
import app.billing.task.ProductInfo;
import billing.ProductDetailsResponseListener;
import billing.PurchasesUpdatedListener;
import billing.QueryProduct;
import billing.QueryProductDetailsParams;
import billing.SecondaryBillingClient;
import billing.SubscriptionOfferDetails;

import callbacks.ActivityBillingCallback;

import compat.ProductListBuilder;

import interstitial.InterstitialAd;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.regex.Matcher;

import helpers.IndexedRunnable;
import helpers.ProductParamsBuilder;

import org.json.JSONObject;

import ui.InterstitialLoadCallback;
import celestial.ui.LocationBaseActivity;

import admob.AdRequest;
import admob.AdRequestBuilder;
import admob.RequestConfiguration;

import client.ClientSettings;
import adsclient.InitializationListener;
import adsclient.InitializeTask;
import adsclient.MobileAdsSettingManager;
import adsclient.RequestConfigurationParcel;

import adsutil.AdsExecutors;
import adsutil.AdsLog;

public class MainActivityGoogle extends LocationBaseActivity
        implements PurchasesUpdatedListener, BillingClientStateListener,
        AcknowledgePurchaseResponseListener, ProductDetailsResponseListener,
        DialogInterface.OnClickListener {
    /**
     * Product whose price the purchase dialog shows and which onClick launches. While it is null,
     * the dialog leaves the price line untouched and onClick only shows a try-again toast.
     */
    public ProductInfo productDetails;
    /**
     * Created in onCreate. Purchase launch, product queries and acknowledgment each check it for
     * null before use.
     */
    public BillingClientImpl billingClient;
    /**
     * Ad shown before the data view for non-purchasers. While it is null, the show-data button
     * goes straight to the base action.
     */
    public InterstitialAd adGate;
    /**
     * True when the "purchaseToken" entry in the "<package>_preferences" file is non-empty.
     * onCreate sets it from that file, and onPurchasesUpdated keeps the two in step.
     */
    public boolean hasPurchase = false;

    // Runs the base show-data action without going through the ad.
    public static void showDataDirectly(MainActivityGoogle activity) {
        // Goes through the private wrapper because a static method cannot call super. The base
        // handler receives a null view.
        activity.superOnButtonShowDataClicked(null);
    }

    /*
     * Callbacks.
     */

    @Override
    public final void setDateFrom(int year, int month, int day) {
        // Without a purchase, the end date is forced to the chosen start day, so a non-purchaser
        // always gets a one-day range.
        if (!hasPurchase) {
            dateTo.set(year, month, day);
            showDateTo();
        }

        dateFrom.set(year, month, day);
        showDateFrom();

        // Only a purchaser's old end date can lie before the new start. dateTo becomes a clone
        // rather than the same object, so a later dateFrom.set does not also move dateTo.
        if (dateFrom.compareTo(dateTo) > 0) {
            dateTo = (Calendar) dateFrom.clone();
            showDateTo();
        }

        // Runs only after both dates are settled, so it sees the final pair.
        this.clampDateRange();
    }

    @Override
    public final void setDateTo(Calendar date) {
        // Only purchasers may change the end date. An end before the start brings up a dialog and
        // leaves dateTo unchanged, redrawn in its field.
        if (hasPurchase) {
            if (dateFrom.compareTo(date) > 0) {
                showDateTo();
                new AlertDialog.Builder(this)
                        .setTitle(android.R.string.dialog_alert_title)
                        .setMessage(R.string.invalid_interval)
                        .setNegativeButton(android.R.string.ok, null)
                        .create().show();
            } else {
                // Stores the caller's Calendar object itself, not a copy, so later changes made
                // through the caller's reference also change dateTo.
                dateTo = date;
                showDateTo();
            }
            // Clamping only happens on the purchaser path. A non-purchaser's dateTo is simply
            // redrawn unchanged.
            this.clampDateRange();
        } else {
            showDateTo();
            this.showPurchaseDialog(R.string.date_range_not_available);
        }
    }
    /*
     * Click handlers.
     */

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Check if a purchase has been made.
        hasPurchase = !TextUtils.isEmpty(
                this.getSharedPreferences(
                        this.getPackageName() + "_preferences", Context.MODE_PRIVATE
                ).getString("purchaseToken", "")
        );

        // set up purchase flow.
        BillingClientBuilder builder = new BillingClientBuilder(this);

        // The check below throws unless pending one-time purchases are enabled, so removing this
        // line makes onCreate fail with IllegalArgumentException.
        PendingPurchasesParams pending = new PendingPurchasesParams();
        pending.enableOneTimeProducts = true;
        pending.enablePrepaidPlans = true;

        builder.pendingPurchasesParams = pending;
        builder.purchasesUpdatedListener = this;

        // Both checks pass with the values assigned just above. They throw
        // IllegalArgumentException if either assignment is dropped.
        if (builder.purchasesUpdatedListener == null) {
            throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
        }
        if (builder.pendingPurchasesParams == null
                || !builder.pendingPurchasesParams.enableOneTimeProducts) {
            throw new IllegalArgumentException("Pending purchases for one-time products must be supported.");
        }
        if (builder.purchasesUpdatedListener != null) {
            // useSecondaryClient only picks the client class. Both branches pass the same
            // pending-purchase params, activity and listener.
            if (builder.useSecondaryClient()) {
                this.billingClient = new SecondaryBillingClient(builder.pendingPurchasesParams, this, builder.purchasesUpdatedListener, builder);
            }
            else {
                this.billingClient = new BillingClientImpl(builder.pendingPurchasesParams, this, builder.purchasesUpdatedListener, builder);
            }
        } else {
            if (builder.useSecondaryClient()) {
                this.billingClient = new SecondaryBillingClient(builder.pendingPurchasesParams, this, builder);
            }
            else {
                this.billingClient = new BillingClientImpl(builder.pendingPurchasesParams, this, builder);
            }
        }

        // The outcome arrives in onBillingSetupFinished or onBillingServiceDisconnected, because
        // this activity is the state listener. Product and purchase queries wait for that
        // callback.
        this.billingClient.startConnection(this);

        // Purchasers skip both ad initialization and the ad load.
        if (!hasPurchase) {
            /* Initialise ads. */
            final MobileAdsSettingManager instance = MobileAdsSettingManager.getInstance();

            // Only the first caller starts the initialization.
            boolean startInitialization = false;
            // The two flags are tested and set together under initLock, so concurrent callers
            // cannot both start. Only the caller that flips isInitializing does the work below.
            synchronized (instance.initLock) {
                if (!instance.isInitializing && !instance.isInitialized) {
                    instance.isInitializing = true;
                    startInitialization = true;
                }
            }

            if (startInitialization) {
                // A RemoteException during registration is only logged, and execution still
                // reaches the thread choice below.
                synchronized (instance.settingManagerLock) {
                    try {
                        instance.ensureManager(this);
                        instance.managerService.registerInitListener(new InitializationListener(instance));
                        instance.managerService.registerAdapterCreator(new so());
                        RequestConfiguration rc = instance.requestConfiguration;
                        // The configuration parcel is sent only when either tag differs from -1. A
                        // failure there is logged as a warning and does not stop the rest.
                        if (rc.childDirectedTag != -1 || rc.underAgeTag != -1) {
                            try {
                                instance.managerService.setRequestConfiguration(new RequestConfigurationParcel(rc));
                            } catch (RemoteException e) {
                                AdsLog.warning("Unable to set request configuration parcel.", e);
                            }
                        }
                    } catch (RemoteException e) {
                        AdsLog.error("MobileAdsSettingManager initialization failed", e);
                    }
                    ci.a(this);
                    // Three outcomes, chosen by the flag pairs read here. Initialization runs on
                    // the background executor with mode 0, on the secondary executor with mode 1,
                    // or synchronously via initializeNow on this thread.
                    if ((Boolean) ej.a.k() && (Boolean) ClientSettings.INSTANCE.flags.get(ci.Ka)) {
                        AdsLog.debug("Initializing on bg thread");
                        AdsExecutors.background.execute(new InitializeTask(instance, this, 0));
                    } else if ((Boolean) ej.b.k() && (Boolean) ClientSettings.INSTANCE.flags.get(ci.Ka)) {
                        AdsExecutors.secondary.execute(new InitializeTask(instance, this, 1));
                    } else {
                        AdsLog.debug("Initializing on calling thread");
                        instance.initializeNow(this);
                    }
                }
            }


            // The ad load starts right away, whether or not initialization has finished. The
            // request comes from an untouched builder, and the result goes to
            // InterstitialLoadCallback.
            String adUnitId = getString(R.string.ad_unit_id);

            AdRequestBuilder adRequestBuilder = new AdRequestBuilder();
            AdRequest request = new AdRequest(adRequestBuilder);

            InterstitialAd.load(this, adUnitId, request, new InterstitialLoadCallback(this));
        }
    }

    @Override
    public void onButtonShowDataClicked(View view) {
        // Purchasers, and non-purchasers with no ad available, get the data at once. Otherwise
        // only the ad is shown here and the base action is not called.
        if (hasPurchase || adGate == null) {
            super.onButtonShowDataClicked(view);
        } else {
            adGate.show(this);
        }
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Runs from the purchase dialog's positive button. It needs both the product details and
        // the billing client; otherwise a long toast asks the user to try again.
        if (this.productDetails != null && billingClient != null) {
            ProductParamsBuilder builder = new ProductParamsBuilder();
            builder.productDetails = productDetails;

            if (productDetails.getOneTimeOfferDetails() != null) {
                String offerToken = productDetails.getOneTimeOfferDetails().offerToken;
                if (offerToken != null) {
                    builder.offerToken = offerToken;
                }
            }

            // Whatever the one-time step set, the token actually used comes from the first
            // subscription offer. A null or empty offer list is swallowed, leaves the token empty,
            // and the method throws instead of showing the toast.
            String token = "";
            try {
                token = ((SubscriptionOfferDetails) productDetails.subscriptionOfferDetails.get(0)).offerToken;
            } catch (Exception e) {
            }
            if (TextUtils.isEmpty(token)) {
                throw new IllegalArgumentException("offerToken can not be empty");
            }
            builder.offerToken = token;

            // Cannot fail here, since productDetails was checked non-null above.
            if (builder.productDetails == null) {
                throw new NullPointerException("ProductDetails is required for constructing ProductDetailsParams.");
            }

            ProductDetailsParams productDetail = new ProductDetailsParams(builder);

            List<ProductDetailsParams> detailsParams = new ArrayList<>();
            detailsParams.add(productDetail);

            List<ProductDetailsParams> list = new ArrayList<>(detailsParams);

            // The list always holds exactly the one element added above, so this flag is true and
            // the empty and null checks pass.
            boolean containsOfferToken = !list.isEmpty();
            if (!containsOfferToken) {
                throw new IllegalArgumentException(
                        "Details of the products must be provided."
                );
            }

            for (ProductDetailsParams paramsProduct : list) {
                if (paramsProduct == null) {
                    throw new IllegalArgumentException("ProductDetailsParams cannot be null.");
                }
            }

            BillingFlowParams flowParamsBuilder = new BillingFlowParams();
            // True when the product reports a non-empty package name.
            flowParamsBuilder.isPackageNameSet = containsOfferToken
                    && !list.get(0).productDetails.getPackageName().isEmpty();
            flowParamsBuilder.obfuscatedAccountId = null;
            flowParamsBuilder.obfuscatedProfileId = null;

            boolean isEmpty = TextUtils.isEmpty(null);
            boolean isEmpty2 = TextUtils.isEmpty(null);

            // With every input null, both isEmpty values are true, so containsSkuDetails and
            // replaceSkusProrationModeFlag are both false and nothing is thrown.
            boolean containsSkuDetails = (!isEmpty || !isEmpty2);
            boolean replaceSkusProrationModeFlag = !TextUtils.isEmpty(null);
            if (containsSkuDetails && replaceSkusProrationModeFlag) {
                throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
            }

            // Fields are left null and zero.
            uj0 subscriptionUpdateBuilder = new uj0();
            subscriptionUpdateBuilder.n = null;
            subscriptionUpdateBuilder.m = 0;
            subscriptionUpdateBuilder.o = null;

            flowParamsBuilder.subscriptionUpdateParams = subscriptionUpdateBuilder;
            flowParamsBuilder.skuDetailsList = new ArrayList<>();
            flowParamsBuilder.isOfferPersonalized = false;
            flowParamsBuilder.productDetailsParamsList = t_2.k(list);

            // The result of the purchase arrives later in onPurchasesUpdated, not here.
            this.billingClient.launchBillingFlow(this, flowParamsBuilder);
        } else {
            int duration = Toast.LENGTH_LONG;
            Toast toast = Toast.makeText(
                    this, R.string.try_again, duration
            );
            toast.show();
        }
    }

    /*
     * Callbacks to show dialogs.
     */

    private void superOnButtonShowDataClicked(View view) {
        super.onButtonShowDataClicked(view);
    }

    /**
     * Builds the unlock dialog. message_id sets the intro text, the price line is filled when
     * product details exist, and the positive button calls back into onClick.
     */
    public final void showPurchaseDialog(int message_id) {
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        View view = layoutInflater.inflate(R.layout.dialog_purchase, null);

        TextView textView = view.findViewById(R.id.textViewPurchaseIntro);
        if (textView != null) {
            textView.setText(message_id);
        }

        textView = view.findViewById(R.id.textViewPrice);
        if (textView != null && this.productDetails != null) {
            // The purchase_text_price string contains the price string as its placeholder, and
            // replaceAll swaps every occurrence for the formatted price.
            String s1 = Matcher.quoteReplacement(
                    this.getString(R.string.price)
            );

            String price = "";
            try {
                // Price of the first pricing phase of the first subscription offer. If anything on
                // that path is missing, price stays empty and the placeholder is removed.
                price = ((PricingPhase) ((SubscriptionOfferDetails) productDetails.subscriptionOfferDetails.get(0))
                        .pricingPhases.pricingPhaseList.get(0)).formattedPrice;
            } catch (Exception e) {
            }

            // Quoted so that characters such as "$" in a formatted price like "$4.99" are inserted
            // literally and not read as a group reference.
            String s2 = Matcher.quoteReplacement( price );

            textView.setText(this.getString(R.string.purchase_text_price)
                    .replaceAll(s1, s2)
            );
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(android.R.string.dialog_alert_title)
               .setView(view)
               .setPositiveButton(this.getString(
                       R.string.unlock_full_version), this
               );
        builder.create().show();
    }

    /*
     * Purchase flow.
     */

    @Override
    public final void onBillingSetupFinished(BillingOutcome billingResult) {
        // Any non-zero response code returns without querying products or purchases.
        if (billingResult.responseCode != 0) {
            return;
        }

        if (billingClient != null) {
            ProductBuilder queryProductDetailsParamsProduct = new ProductBuilder();
            queryProductDetailsParamsProduct.productId =
                    "biz.talronix.celestialillumination.yearly_subscription";
            // A single product of type "subs".
            queryProductDetailsParamsProduct.productType = "subs";

            QueryProduct queryProductDetailsParamsProduct2 =
                    new QueryProduct(queryProductDetailsParamsProduct);
            List<QueryProduct> productList = new ArrayList<>();
            productList.add(queryProductDetailsParamsProduct2);
            QueryProductDetailsParams queryProductDetailsParams;

            ProductListBuilder newBuilder = new ProductListBuilder(0);
            boolean isEmpty = productList.isEmpty();
            if (isEmpty) {
                throw new IllegalArgumentException(
                        "Product list cannot be empty."
                );
            }
            // Collects product types other than "play_pass_subs". More than one type throws; the
            // single product here yields one entry.
            HashSet hashSet = new HashSet();
            for (QueryProduct product : productList) {
                if (!"play_pass_subs".equals(product.productType)) {
                    hashSet.add(product.productType);
                }
            }
            if (hashSet.size() > 1) {
                throw new IllegalArgumentException("All products should be of the same product type.");
            }

            newBuilder.productList = t_2.k(productList);
            if (newBuilder.productList != null) {
                queryProductDetailsParams = new QueryProductDetailsParams(newBuilder);

                // The details are delivered to this activity as its
                // ProductDetailsResponseListener.
                billingClient.queryProductDetailsAsync(
                        queryProductDetailsParams,
                        this
                );
            } else {
                throw new IllegalArgumentException("Product list must be set to a non empty list.");
            }
        }

        if (billingClient != null) {
            // Second, independent query for existing "subs" purchases, run in the background with
            // a 30000 ms timeout.
            ActivityBillingCallback listener = new ActivityBillingCallback(1, this);
            BackgroundTask backgroundTask = new BackgroundTask(
                    billingClient, listener, "subs"
            );

            // A null result means the query could not be scheduled.
            BillingOutcome timeoutResult;
            if (BillingClientImpl
                    .submitWithTimeout(backgroundTask, 30000L, new IndexedRunnable(billingClient, listener, 17),
                            billingClient.getHandler(), billingClient.getExecutorService()) == null) {
                // When submission returns null, the failure is logged and the listener is called
                // at once with the client's timeout result, so it is still answered.
                timeoutResult = billingClient.getTimeoutResult();
                billingClient.logFailure(9, timeoutResult, 25);
                listener.onPurchases(timeoutResult, y_2.q);
            }
        }
    }

    /**
     * A disconnect is ignored, so queries run only after a successful setup callback.
     */
    @Override
    public final void onBillingServiceDisconnected() {

    }

    /**
     * Updates the stored purchase state. A non-zero response code changes nothing, and a null or
     * empty list clears the token and hasPurchase.
     */
    public final void onPurchasesUpdated(BillingOutcome billingResult, List purchases) {
        int responseCode = billingResult.responseCode;
        if (responseCode != 0) {
            return;
        }

        if (purchases == null || purchases.size() == 0) {
            this.getSharedPreferences(this.getPackageName() + "_preferences",
                            Context.MODE_PRIVATE
                    ).edit()
                    .putString("purchaseToken", "")
                    .apply();

            this.hasPurchase = false;

            return;
        }

        // Each purchase overwrites the stored token and hasPurchase, so with several purchases the
        // last one in the list decides.
        for (Purchase purchase : (List<Purchase>) purchases) {
            JSONObject jsonObject = purchase.c;
            // A missing purchaseState defaults to 1, which counts as purchased. Only state 4
            // clears the token.
            int purchaseState = jsonObject.optInt(
                    "purchaseState", 1
            );

            if (purchaseState != 4
            ) {
                // Prefers "token" and falls back to "purchaseToken". org.json's optString yields
                // an empty string when both are absent.
                String token = jsonObject.optString(
                        "token",
                        jsonObject.optString("purchaseToken")
                );

                SharedPreferences preferences = this.getSharedPreferences(
                        this.getPackageName() + "_preferences",
                        Context.MODE_PRIVATE
                );
                preferences.edit()
                        .putString("purchaseToken", token)
                        .apply();

                this.hasPurchase = true;

                // A missing "acknowledged" defaults to true, so only an explicit false triggers
                // acknowledgment. Its result is reported to this activity as
                // AcknowledgePurchaseResponseListener.
                boolean acknowledged = jsonObject.optBoolean(
                        "acknowledged", true
                );
                if (!acknowledged) {
                    String purchaseToken = jsonObject.optString(
                            "token", jsonObject.optString(
                                    "purchaseToken"
                            )
                    );

                    if (purchaseToken == null) {
                        throw new IllegalArgumentException("Purchase token must be set");
                    }

                    s_2 acknowledgePurchaseParams = new s_2(0);
                    acknowledgePurchaseParams.m = purchaseToken;

                    if (billingClient != null) {
                        this.billingClient.acknowledgePurchase(acknowledgePurchaseParams,
                                this
                        );
                    }
                }
            } else {
                this.getSharedPreferences(this.getPackageName() + "_preferences",
                                Context.MODE_PRIVATE
                        ).edit()
                        .putString("purchaseToken", "")
                        .apply();

                this.hasPurchase = false;
            }
        }
    }
}
