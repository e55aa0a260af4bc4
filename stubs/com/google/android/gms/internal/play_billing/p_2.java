// Stand-in for the Play Billing library's shaded read-only list iterator: the iterator type of t_2's
// lists, which walks them but never changes them.
package com.google.android.gms.internal.play_billing;

import java.util.ListIterator;

public abstract class p_2 implements ListIterator {

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void set(Object element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void add(Object element) {
        throw new UnsupportedOperationException();
    }
}
