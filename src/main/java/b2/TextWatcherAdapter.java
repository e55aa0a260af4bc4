package b2;

import android.text.TextWatcher;

/**
 * A TextWatcher for subclasses that only react in afterTextChanged.
 */
public abstract class TextWatcherAdapter implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // not needed by the subclasses
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // not needed by the subclasses
    }
}
