package b2;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import biz.talronix.celestialillumination.ggl.R;

import celestial.ui.LocationBaseActivity;

/**
 * Watches a main-screen field. Text typed by the user (the field has focus, unlike the screen's
 * own setText calls) makes the location saveable, as setLocation does for a detected or loaded
 * one.
 */
public final class FieldTextWatcher extends TextWatcherAdapter {

    public final EditText field;
    public final LocationBaseActivity activity;

    public FieldTextWatcher(EditText field, LocationBaseActivity activity) {
        super();

        this.field    = field;
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (!this.field.hasFocus()) {
            return;
        }

        View button = this.activity.findViewById(R.id.buttonSave);
        if (button != null) {
            button.setEnabled(true);
        }
    }
}
