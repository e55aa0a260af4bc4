// Stand-in for the Play Billing library's shaded array-backed immutable list; q is the empty list
// that failed queries answer with.
package com.google.android.gms.internal.play_billing;

public final class y_2 extends t_2 {
    public static final t_2 q = new y_2(new Object[0]);

    private final Object[] items;

    y_2(Object[] items) {
        this.items = items;
    }

    @Override
    public Object get(int index) {
        return this.items[index];
    }

    @Override
    public int size() {
        return this.items.length;
    }

    @Override
    public p_2 listIterator(int index) {
        if (index < 0 || index > this.items.length) {
            throw new IndexOutOfBoundsException("Index: " + index);
        }
        return this.items.length == 0 ? t_2.n : new r_2(this.items, index);
    }
}
