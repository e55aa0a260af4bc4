/*
 * Validates a hand-edited field of a LocationBaseActivity when it loses focus; kind chooses
 * latitude, longitude, UTC offset, start date, or, for any other value, end date. Each branch
 * first formats the activity's stored value and does nothing if the text still equals it, so
 * tabbing through a field changes nothing. Otherwise the text is parsed and written into the
 * activity. A parse failure shows the invalid-format dialog and rewrites the field from the stored
 * value, discarding the bad text.
 */
package celestial.ui;

import android.location.Location;
import android.view.View;
import android.widget.EditText;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import format.TimeFormat;

public final class FieldFocusListener implements
        View.OnFocusChangeListener {

    public final LocationBaseActivity activity;
    public final EditText field;
    /**
     * The values are 0 latitude, 1 longitude, 2 UTC offset, 3 start date, and any other value end
     * date; LocationBaseActivity.onCreate passes 0 to 4.
     */
    public final int kind;

    public FieldFocusListener(LocationBaseActivity activity, EditText field, int kind) {
        super();

        this.kind     = kind;
        this.activity = activity;
        this.field    = field;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        switch (this.kind) {
            case 0:
                // Gaining focus is ignored. All work happens when the user leaves the field,
                // including when dispatchTouchEvent clears focus after a tap elsewhere.
                if (hasFocus == false) {
                    String latitude_str = this.field.getText().toString();
                    String formatted_latitude = (
                            Location.convert(
                                    this.activity.location.getLatitude(),
                                    this.activity.locationFormat
                            )
                    );

                    // Comparing against the value formatted with the current locationFormat keeps
                    // an untouched field from resetting the provider and timestamp.
                    if (!latitude_str.equals(formatted_latitude)) {
                        try {
                            // Location.convert(String) accepts degrees, degrees:minutes or
                            // degrees:minutes:seconds, so 48:30 becomes 48.5. Malformed text
                            // throws and lands in the catch.
                            this.activity.location.setLatitude(
                                    Location.convert(latitude_str)
                            );

                            // Marking the location manual makes showLocationMetadata label the new
                            // timestamp as entered rather than detected.
                            this.activity.location.setProvider(
                                    "manual"
                            );

                            this.activity.location.setTime(
                                    (new Date()).getTime()
                            );

                            this.activity.showLocationMetadata();
                        }
                        catch (Exception ex) {
                            LocationBaseActivity.showInvalidFormatError(
                                    this.activity
                            );
                            // Rewrites both coordinate fields from the unchanged location,
                            // replacing the rejected text.
                            this.activity.showCoordinates();
                        }
                    }
                }
                break;
            case 1:
                if (hasFocus == false) {
                    String longitude_str = this.field.getText().toString();
                    String formatted_longitude = (
                            Location.convert(
                                    this.activity.location.getLongitude(),
                                    this.activity.locationFormat
                            )
                    );
                    if (!longitude_str.equals(formatted_longitude)) {
                        try {
                            // Same rules as latitude: any text Location.convert accepts replaces
                            // the longitude, and the provider and time are reset to mark a manual
                            // entry.
                            this.activity.location.setLongitude(
                                    Location.convert(longitude_str)
                            );

                            this.activity.location.setProvider(
                                    "manual"
                            );

                            this.activity.location.setTime(
                                    (new Date()).getTime()
                            );

                            this.activity.showLocationMetadata();
                        }
                        catch (Exception ex) {
                            LocationBaseActivity.showInvalidFormatError(
                                    this.activity
                            );
                            this.activity.showCoordinates();
                        }
                    }
                }
                break;
            case 2:
                if (hasFocus == false) {
                    String offset_str = this.field.getText().toString();
                    String formatted_offset = (
                            TimeFormat.formatUtcOffset(
                                    this.activity.utcOffset
                            )
                    );

                    if (!offset_str.equals(formatted_offset)) {
                        try {
                            // The stored offset changes only if parseUtcOffset returns normally.
                            // showUtcOffset then writes it back in formatUtcOffset's form, so the
                            // field shows the canonical spelling of what was typed.
                            this.activity.utcOffset = (
                                    TimeFormat.parseUtcOffset(offset_str)
                            );
                            this.activity.showUtcOffset();
                        }
                        catch (Exception ex) {
                            LocationBaseActivity.showInvalidFormatError(
                                    this.activity
                            );
                            this.activity.showUtcOffset();
                        }
                    }
                }
                break;
            case 3:
                if (hasFocus == false) {
                    String input = this.field.getText().toString();
                    String formatted_date = TimeFormat.formatDate(
                            this.activity.dateFrom
                    );
                    if (!input.equals(formatted_date)) {
                        try {
                            Calendar calendar = Calendar.getInstance();
                            DateFormat format = new SimpleDateFormat(
                                    "yyyy.MM.dd"
                            );
                            // Strict parsing against yyyy.MM.dd rejects out-of-range parts such as
                            // month 13 or day 32, instead of rolling them into a later month.
                            format.setLenient(false);
                            calendar.setTime(format.parse(input));
                            // Only year, month and day are passed on. Calendar's month is
                            // zero-based, the same convention the date picker uses when it calls
                            // setDateFrom.
                            this.activity.setDateFrom(
                                    calendar.get(Calendar.YEAR),
                                    calendar.get(Calendar.MONTH),
                                    calendar.get(Calendar.DAY_OF_MONTH)
                            );
                        } catch (Exception e) {
                            LocationBaseActivity.showInvalidFormatError(
                                    this.activity
                            );
                            this.activity.showDateFrom();
                        }
                    }
                }
                break;
            default:
                if (hasFocus == false) {
                    String s = this.field.getText().toString();
                    String s_date = TimeFormat.formatDate(
                            this.activity.dateTo
                    );
                    if (!s.equals(s_date)) {
                        try {
                            Calendar new_date = Calendar.getInstance();
                            java.text.DateFormat format = (
                                    new SimpleDateFormat("yyyy.MM.dd")
                            );
                            // Uses the same strict yyyy.MM.dd parse as the start date, but here
                            // the whole Calendar goes to setDateTo.
                            format.setLenient(false);
                            new_date.setTime(
                                    format.parse(s)
                            );
                            // Like the date picker path, this passes a Calendar set to midnight.
                            this.activity.setDateTo(new_date);
                        }
                        catch (Exception ex) {
                            LocationBaseActivity.showInvalidFormatError(
                                    this.activity
                            );
                            // Restores the end-date field from dateTo after a rejected entry.
                            this.activity.showDateTo();
                        }
                    }
                }
                break;
        }
    }
}
