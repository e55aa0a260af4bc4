// Stand-in for the Play Billing library's BillingClient: connects to the Play Store's billing service
// (the stand-in play_billing.a, bound in-process), queries product details (BackgroundTask type 1)
// and owned purchases (type 2), runs the purchase flow (type 3) and acknowledges purchases. The work
// runs on the client's executor; answers reach the app on the main thread.
package billing;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import androidx.emoji2.text.s_2;

import app.billing.task.BackgroundTask;
import app.billing.task.BillingOutcome;
import app.billing.task.BillingOutcomes;
import app.billing.task.ConsumeCallback;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.internal.play_billing.a;
import com.google.android.gms.internal.play_billing.c_2;
import com.google.android.gms.internal.play_billing.x_2;

import holders.ResultHolder;
import pairs.ResultPair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicLong;

public class BillingClientImpl {
    private static final String TAG = "BillingClient";
    private static final AtomicLong connections = new AtomicLong();

    public final Context context;
    public final PendingPurchasesParams pendingPurchasesConfig;
    private final PurchasesUpdatedListener purchasesUpdatedListener;
    public final String clientVersion = "stand-in-1";
    public final String clientSource = "java";
    public final long connectionId = connections.incrementAndGet();

    /** Guards service, which is null until connected. */
    public final Object lock = new Object();
    public c_2 service;

    // What the connected service supports; set when it connects.
    public boolean api9Supported;
    public boolean api19Supported;
    public boolean api20Supported;
    public boolean api24Supported;
    public boolean api26Supported;
    public boolean productDetailsSupported;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ExecutorService executorService = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "PlayBillingLibrary");
        thread.setDaemon(true);
        return thread;
    });

    /** The builder's settings come in one by one; the builder itself adds nothing. */
    public BillingClientImpl(PendingPurchasesParams pendingPurchasesParams, Context context,
                             PurchasesUpdatedListener listener, BillingClientBuilder builder) {
        this.pendingPurchasesConfig = pendingPurchasesParams;
        this.context = context.getApplicationContext();
        this.purchasesUpdatedListener = listener;
    }

    public BillingClientImpl(PendingPurchasesParams pendingPurchasesParams, Context context,
                             BillingClientBuilder builder) {
        this(pendingPurchasesParams, context, null, builder);
    }

    /**
     * Binds the billing service. The stand-in lives in this process, so the connection comes on the
     * main thread's next turn, as a bound service's does, and the listener hears OK.
     */
    public void startConnection(BillingClientStateListener listener) {
        this.handler.post(() -> {
            // The stand-in service supports every API level the client asks about.
            this.api9Supported = true;
            this.api19Supported = true;
            this.api20Supported = true;
            this.api24Supported = true;
            this.api26Supported = true;
            this.productDetailsSupported = true;
            synchronized (this.lock) {
                this.service = new a();
            }
            listener.onBillingSetupFinished(BillingOutcomes.OK);
        });
    }

    public boolean isReady() {
        synchronized (this.lock) {
            return this.service != null;
        }
    }

    /** The answer goes to the listener itself (the activity) from BackgroundTask type 1. */
    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        if (submitWithTimeout(new BackgroundTask(this, listener, params, 1), 30000L,
                () -> logFailure(7, BillingOutcomes.SERVICE_TIMEOUT, 24),
                this.handler, this.executorService) == null) {
            logFailure(7, getTimeoutResult(), 25);
        }
    }

    /**
     * Runs the store's purchase flow (BackgroundTask type 3), waiting up to 5 s for it, and tells
     * the PurchasesUpdatedListener on the main thread: OK with the purchase, or the failure code.
     */
    public BillingOutcome launchBillingFlow(Activity activity, BillingFlowParams params) {
        Future future = this.executorService.submit(new BackgroundTask(this, activity, params, 3));
        BillingOutcome outcome;
        List purchases = null;
        try {
            Bundle answer = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
            outcome = BillingOutcomes.create(x_2.f(TAG, answer), x_2.a(TAG, answer));
            if (outcome.responseCode == 0) {
                purchases = Collections.singletonList(new Purchase(answer.getString("INAPP_PURCHASE_DATA"),
                        answer.getString("INAPP_DATA_SIGNATURE")));
            }
        } catch (TimeoutException e) {
            future.cancel(true);
            outcome = BillingOutcomes.SERVICE_TIMEOUT;
            logFailure(2, outcome, 4);
        } catch (Exception e) {
            x_2.h(TAG, "Purchase flow failed: " + e);
            outcome = BillingOutcomes.INTERNAL_ERROR;
            logFailure(2, outcome, 5);
        }
        BillingOutcome result = outcome;
        List updated = purchases;
        this.handler.post(() -> this.purchasesUpdatedListener.onPurchasesUpdated(result, updated));
        return outcome;
    }

    /** BackgroundTask type 3: asks the service to sell the first product of the flow. */
    public static Bundle launch(BillingClientImpl client, Activity activity, BillingFlowParams params)
            throws RemoteException {
        c_2 billingService;
        synchronized (client.lock) {
            billingService = client.service;
        }
        if (billingService == null) {
            return x_2.c(BillingOutcomes.SERVICE_DISCONNECTED, 107);
        }
        ProductDetailsParams product = (ProductDetailsParams) params.productDetailsParamsList.get(0);
        Bundle extraParams = new Bundle();
        x_2.b(extraParams, client.clientVersion, client.clientSource, client.connectionId);
        return billingService.D3(client.api20Supported ? 20 : 17, activity.getPackageName(),
                product.productDetails.productId, product.productDetails.productType, extraParams);
    }

    /**
     * Tells the store the purchase was received, on the executor. The app's listener has no answer
     * method, so a failure is only logged.
     */
    public void acknowledgePurchase(s_2 params, AcknowledgePurchaseResponseListener listener) {
        submitWithTimeout(() -> {
            c_2 billingService;
            synchronized (this.lock) {
                billingService = this.service;
            }
            if (billingService == null) {
                logFailure(3, BillingOutcomes.SERVICE_DISCONNECTED, 107);
                return null;
            }
            Bundle extraParams = new Bundle();
            x_2.b(extraParams, this.clientVersion, this.clientSource, this.connectionId);
            Bundle answer = billingService.A3(9, this.context.getPackageName(), params.m, extraParams);
            int responseCode = x_2.a(TAG, answer);
            if (responseCode != 0) {
                logFailure(3, BillingOutcomes.create(x_2.f(TAG, answer), responseCode), 23);
            }
            return null;
        }, 30000L, () -> logFailure(3, BillingOutcomes.SERVICE_TIMEOUT, 24), this.handler, this.executorService);
    }

    /**
     * Runs the task on the executor. If it hasn't finished after timeoutMs, it is cancelled and
     * onTimeout runs on the handler's thread. Null when the executor refuses the task.
     */
    public static Future submitWithTimeout(Callable task, long timeoutMs, Runnable onTimeout, Handler handler,
                                           ExecutorService executor) {
        Future future;
        try {
            future = executor.submit(task);
        } catch (RejectedExecutionException e) {
            x_2.h(TAG, "Async task could not be scheduled: " + e);
            return null;
        }
        handler.postDelayed(() -> {
            if (!future.isDone()) {
                future.cancel(true);
                x_2.h(TAG, "Async task is taking too long, cancel it!");
                onTimeout.run();
            }
        }, timeoutMs);
        return future;
    }

    public Handler getHandler() {
        return this.handler;
    }

    public ExecutorService getExecutorService() {
        return this.executorService;
    }

    /** The answer for a call that ran out of time or couldn't be scheduled. */
    public BillingOutcome getTimeoutResult() {
        return BillingOutcomes.SERVICE_TIMEOUT;
    }

    /** Logs a failed call: which call (3 consume, 7 product details, 9 owned purchases, ...), its outcome and why. */
    public void logFailure(int operation, BillingOutcome outcome, int reason) {
        x_2.h(TAG, "Call " + operation + " failed with " + outcome + " (reason " + reason + ")");
    }

    /** Logs the service's feature support, before a product details request. */
    public void checkFeatureFlags() {
        x_2.g(TAG, "Service supports API 9: " + this.api9Supported + ", 19: " + this.api19Supported
                + ", 20: " + this.api20Supported + ", 24: " + this.api24Supported + ", 26: " + this.api26Supported);
    }

    /** A failed consume. ConsumeCallback names no method, so the failure is only logged. */
    public void notifyConsumeFailure(ConsumeCallback listener, BillingOutcome outcome, int reason, Exception error) {
        listener.getClass();
        x_2.h(TAG, "Error consuming purchase: " + error);
        logFailure(3, outcome, reason);
    }

    /** The result of a failed product details query: the outcome and empty lists. */
    public ResultHolder productDetailsFailure(BillingOutcome outcome, int reason, String message, Exception error) {
        x_2.h(TAG, error == null ? message : message + error);
        logFailure(7, outcome, reason);
        return new ResultHolder(outcome.responseCode, outcome.debugMessage, new ArrayList(), new ArrayList(), 1);
    }

    /** The result of a failed owned-purchases query: the outcome and no list. */
    public ResultPair purchasesFailure(BillingOutcome outcome, int reason, String message, Exception error) {
        x_2.h(TAG, error == null ? message : message + " " + error);
        logFailure(9, outcome, reason);
        return new ResultPair(outcome, null, 17);
    }
}
