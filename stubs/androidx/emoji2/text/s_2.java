// Stand-in for the Play Billing library's AcknowledgePurchaseParams (shrunk into this androidx
// package): m is the token of the purchase to acknowledge.
package androidx.emoji2.text;

public final class s_2 {
    public String m;

    // The caller passes 0; nothing reads it.
    public s_2(int kind) {
    }
}
