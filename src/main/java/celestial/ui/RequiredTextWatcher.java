/*
 * Keeps an AlertDialog's positive button enabled only while the watched EditText holds non-blank
 * text. After each change the text is trimmed, so input of only spaces disables the button. The
 * dialog must already be shown, since getButton is read on every change.
 */
package celestial.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import b2.TextWatcherAdapter;

public final class RequiredTextWatcher extends TextWatcherAdapter {

    public final AlertDialog dialog;
    public final EditText input;

    public RequiredTextWatcher(AlertDialog dialog, EditText input) {
        super();

        this.dialog = dialog;
        this.input  = input;
    }

    @Override
    public void afterTextChanged(Editable s) {
        View button = (
                this.dialog.getButton(DialogInterface.BUTTON_POSITIVE)
        );
        String text = (
                this.input.getText().toString().trim()
        );
        if (TextUtils.isEmpty(text)) {
            button.setEnabled(false);
        } else {
            button.setEnabled(true);
        }
    }
}
