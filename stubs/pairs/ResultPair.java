// Stand-in for the Play Billing library's owned-purchases query result: the outcome and the
// purchases, which are null when the query failed.
package pairs;

import app.billing.task.BillingOutcome;

import java.util.List;

public final class ResultPair {
    public final BillingOutcome result;
    public final List items;

    // The callers pass 17 as kind; nothing reads it.
    public ResultPair(BillingOutcome result, List items, int kind) {
        this.result = result;
        this.items = items;
    }
}
