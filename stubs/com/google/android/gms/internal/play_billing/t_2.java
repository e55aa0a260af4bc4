// Stand-in for the Play Billing library's shaded immutable list: k copies a list into one that can't
// be changed, and n is the iterator of the empty list.
package com.google.android.gms.internal.play_billing;

import java.util.AbstractList;
import java.util.Collection;

public abstract class t_2 extends AbstractList {
    public static final r_2 n = new r_2(new Object[0], 0);

    // Copies the elements, so later changes to the source don't show through.
    public static t_2 k(Collection source) {
        Object[] items = source.toArray();
        return items.length == 0 ? y_2.q : new y_2(items);
    }

    @Override
    public abstract p_2 listIterator(int index);
}
