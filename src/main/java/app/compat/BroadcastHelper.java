/*
 * Static wrappers for registering broadcast receivers and for the offline notification channel.
 * Most registrations pass RECEIVER_NOT_EXPORTED, so the receiver gets only broadcasts from the app
 * itself or the system. The billing registration instead requires the sender to hold a permission.
 * The channel lookup and the channel factory share one id string, so a channel built here and then
 * created through the NotificationManager is the one the lookup returns.
 */
package app.compat;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import app.billing.task.BillingReceiver;

import offline.OfflineReceiver;

import ads.AdReceiver;

public abstract class BroadcastHelper {
    public static Intent registerFilter(Context context, IntentFilter intentFilter) {
        // With a null receiver nothing is registered; the call returns the current sticky
        // broadcast matching the filter, or null when there is none.
        return context.registerReceiver(null, intentFilter, Context.RECEIVER_NOT_EXPORTED);
    }

    public static NotificationChannel getOfflineChannel(NotificationManager notificationManager) {
        return notificationManager.getNotificationChannel("offline_notification_channel");
    }

    public static NotificationChannel createOfflineChannel(int importance) {
        return new NotificationChannel("offline_notification_channel", "AdMob Offline Notifications", importance);
    }

    public static void warmUp() {
    }

    public static void disableBadge(NotificationChannel notificationChannel) {
        notificationChannel.setShowBadge(false);
    }

    public static void registerReceiver(Context context, BroadcastReceiver broadcastReceiver, IntentFilter intentFilter) {
        context.registerReceiver(broadcastReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
    }

    public static void registerOfflineReceiver(Context context, OfflineReceiver offlineReceiver, IntentFilter intentFilter) {
        context.registerReceiver(offlineReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
    }

    public static void registerBillingReceiver(Context context, BillingReceiver billingReceiver, IntentFilter intentFilter, int flags) {
        // The permission string limits which senders can reach the receiver, the null scheduler
        // runs onReceive on the main thread, and the caller supplies the flags.
        context.registerReceiver(billingReceiver, intentFilter, "com.google.android.finsky.permission.PLAY_BILLING_LIBRARY_BROADCAST", null, flags);
    }

    public static void registerAdReceiver(Context context, AdReceiver adReceiver, IntentFilter intentFilter) {
        context.registerReceiver(adReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Unlike the other register methods, the flags come from the caller instead of a fixed
     * RECEIVER_NOT_EXPORTED.
     */
    public static void registerReceiverWithFlags(Context context, BillingReceiver receiver, IntentFilter filter, int flags) {
        context.registerReceiver(receiver, filter, flags);
    }
}
