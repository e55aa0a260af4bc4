package celestial.ui;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

/**
 * kind 0 updates dateTo; any other kind updates dateFrom.
 */
public final class DateSetListener implements
        DatePickerDialog.OnDateSetListener {

    public final LocationBaseActivity activity;
    public final int kind;

    public DateSetListener(LocationBaseActivity activity, int kind) {
        super();

        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        switch (this.kind) {
            case 0:
                // Working on a clone keeps dateTo's other fields, such as its midnight, and hands
                // setDateTo a new object rather than the current one changed in place.
                Calendar calendar = (Calendar) this.activity.dateTo.clone();
                calendar.set(year, month, day);
                this.activity.setDateTo(calendar);
                break;
            default:
                this.activity.setDateFrom(year, month, day);
                break;
        }
    }

}
