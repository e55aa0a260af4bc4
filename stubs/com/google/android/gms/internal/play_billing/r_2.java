// Stand-in for the Play Billing library's shaded list iterator over an array: what t_2's lists hand
// out from listIterator; t_2.n is the one for the empty list.
package com.google.android.gms.internal.play_billing;

import java.util.NoSuchElementException;

public final class r_2 extends p_2 {
    private final Object[] items;
    private int cursor;

    public r_2(Object[] items, int start) {
        this.items = items;
        this.cursor = start;
    }

    @Override
    public boolean hasNext() {
        return this.cursor < this.items.length;
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        return this.items[this.cursor++];
    }

    @Override
    public boolean hasPrevious() {
        return this.cursor > 0;
    }

    @Override
    public Object previous() {
        if (!hasPrevious()) {
            throw new NoSuchElementException();
        }
        return this.items[--this.cursor];
    }

    @Override
    public int nextIndex() {
        return this.cursor;
    }

    @Override
    public int previousIndex() {
        return this.cursor - 1;
    }
}
