// Stand-in for the Play Billing library's ConsumeResponseListener as this app knows it: the consume
// task only checks that one was given (the app has no consumable products, so nothing answers it).
package app.billing.task;

public interface ConsumeCallback {
}
