/*
 * Abstract base holding two int values fixed at construction; subclasses decide how dispatch
 * delivers to a Callback.
 */
package app.dispatch;

import callback.Callback;

public abstract class Dispatcher {

    public final int firstValue;
    public final int secondValue;

    public Dispatcher(int first, int second) {
        this.firstValue = first;
        this.secondValue = second;
    }

    public abstract void dispatch(Callback callback);
}
