/*
 * Base screen for choosing a place, a UTC offset and a date range; the listeners in this package
 * read and write its state through public fields. FieldFocusListener and DateSetListener change
 * that state, while setLocation and the show methods copy it back to the views. onCreate requests
 * location permission and records the outcome through PermissionHelper. onButtonDetectClicked then
 * requests fixes according to locationFinder's status. The map and saved-locations screens return
 * through onActivityResult, and onButtonShowDataClicked sends the location, dates and offset to
 * DataActivity.
 */
package celestial.ui;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import biz.talronix.celestialillumination.DataActivity;
import biz.talronix.celestialillumination.MainActivityGoogle;
import biz.talronix.celestialillumination.MapActivity;
import biz.talronix.celestialillumination.SavedLocationsActivity;
import biz.talronix.celestialillumination.ggl.R;

import compat.CompatActivity;

import f.LocationFormatAction;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import l.PermissionHelper;
import l.LocationFormatListener;
import l.DetectTimeout;

import format.TimeFormat;

import t4.StorageUtils;

public abstract class LocationBaseActivity extends CompatActivity {

    /**
     * Request codes for the two permission requests. onRequestPermissionsResult routes on them,
     * and a denied fine request may be followed by a coarse one.
     */
    private static final int PERMISSION_REQUEST_FINE_LOCATION = 1;

    private static final int PERMISSION_REQUEST_COARSE_LOCATION = 2;

    /**
     * Holds the detection state that onButtonDetectClicked uses: the permission status, the
     * pending update listeners, a handler for the timeout and the detecting flag.
     */
    public final b2.LocationFinder locationFinder;

    /**
     * Format code passed to Location.convert when formatting coordinates; 0 is
     * Location.FORMAT_DEGREES, decimal degrees.
     */
    public int locationFormat;

    /**
     * Starts as a manual location at 0, 0. setLocation replaces it and never stores null.
     */
    public Location location;

    /**
     * Offset in minutes: onCreate divides the zone offset in milliseconds by 60000, so a zone five
     * and a half hours ahead gives 19800000 / 60000 = 330.
     */
    public double utcOffset;

    /**
     * Final, so the start date is changed in place, while clampDateRange replaces dateTo with a
     * new object.
     */
    public final Calendar dateFrom;

    public Calendar dateTo;

    public PermissionHelper permissionHelper;

    public LocationBaseActivity() {
        super();

        this.locationFinder = new b2.LocationFinder(this);
        this.locationFormat = 0;
        this.location       = new Location("manual");
        this.utcOffset      = 0d;
        // Whole days: today at midnight, like a typed date.
        this.dateFrom       = Calendar.getInstance();
        this.dateFrom.set(Calendar.HOUR_OF_DAY, 0);
        this.dateFrom.set(Calendar.MINUTE, 0);
        this.dateFrom.set(Calendar.SECOND, 0);
        this.dateFrom.set(Calendar.MILLISECOND, 0);
        // Cloned so the two dates are separate objects, and editing one in place leaves the other
        // alone.
        this.dateTo         = (Calendar) this.dateFrom.clone();
    }

    /**
     * month is zero-based, as produced by DatePickerDialog and Calendar.MONTH.
     */
    public abstract void setDateFrom(int year, int month, int day);

    /**
     * Receives a Calendar the caller no longer uses: a clone from DateSetListener or a freshly
     * parsed one from FieldFocusListener.
     */
    public abstract void setDateTo(Calendar date);

    public static void showInvalidFormatError(LocationBaseActivity activity) {
        new AlertDialog.Builder(
                activity
        ).setTitle(
                android.R.string.dialog_alert_title
        ).setMessage(
                R.string.invalid_format
        ).setNegativeButton(
                android.R.string.ok, null
        ).create().show();
    }

    /**
     * Writes both coordinates in locationFormat. Fields missing from the layout are skipped.
     * FieldFocusListener calls this to undo rejected text.
     */
    public final void showCoordinates() {
        if (this.location == null) {
            return;
        }

        double la = this.location.getLatitude();
        double lo = this.location.getLongitude();
        String la_str = (Location.convert(la, this.locationFormat));
        EditText et_a = findViewById(R.id.editTextLatitude);

        if (et_a != null) {
            et_a.setText(la_str);
        }

        String lo_str = (Location.convert(lo, this.locationFormat));
        EditText et_b = findViewById(R.id.editTextLongitude);

        if (et_b != null) {
            et_b.setText(lo_str);
        }
    }

    /**
     * Makes the metadata table visible and fills in the provider and timestamp. The label reads
     * entered for manual or map locations and detected for any other provider.
     */
    public final void showLocationMetadata() {
        if (this.location == null) {
            return;
        }

        TableLayout layout = findViewById(R.id.tableLayoutLocationMetaData);
        if (layout == null) {
            return;
        }

        layout.setVisibility(View.VISIBLE);

        String provider = this.location.getProvider();
        TextView tv_timestamp_desc = layout.findViewById(
                R.id.textViewTimestampDescription
        );

        if (tv_timestamp_desc != null) {
            if (provider.equals("manual") || provider.equals("map")) {
                tv_timestamp_desc.setText(R.string.entered_at);
            } else {
                tv_timestamp_desc.setText(R.string.detected_at);
            }
        }

        TextView tv_timestamp_val = layout.findViewById(
                R.id.textViewTimestampValue
        );

        if (tv_timestamp_val != null) {
            long msecs = this.location.getTime();
            java.util.Date date_d = new Date(msecs);
            // The timestamp is formatted in the device's default time zone, not in utcOffset.
            java.text.DateFormat format_b = (
                    new SimpleDateFormat("yyyy.MM.dd HH:mm:ss")
            );
            tv_timestamp_val.setText(format_b.format(date_d));
        }

        TextView tv_provider_val = layout.findViewById(
                R.id.textViewProvider
        );

        if (tv_provider_val != null) {
            tv_provider_val.setText(provider);
        }
    }

    /**
     * With GPS granted, one single update is requested from GPS and one from network, each with
     * its own listener kept in locator.listeners. With only network granted, just the network
     * update is requested. Any other status requests nothing, yet the timeout below is still
     * posted.
     */
    public void onButtonDetectClicked(View view) {
        b2.LocationFinder locator = this.locationFinder;
        try {
            LocationManager manager = (LocationManager)
                    locator.context.getSystemService(Context.LOCATION_SERVICE);

            b2.PermissionStatus status = locator.status;

            if (status == b2.PermissionStatus.GRANTED_GPS) {
                b2.SingleUpdateListener gps_listener = new b2.SingleUpdateListener(locator);
                locator.listeners.add(gps_listener);

                b2.SingleUpdateListener network_listener = new b2.SingleUpdateListener(locator);
                locator.listeners.add(network_listener);

                manager.requestSingleUpdate(LocationManager.GPS_PROVIDER,
                                            gps_listener, null);
                manager.requestSingleUpdate(LocationManager.NETWORK_PROVIDER,
                                            network_listener, null);
            }
            else if (status == b2.PermissionStatus.GRANTED_NETWORK) {
                b2.SingleUpdateListener new_listener = new b2.SingleUpdateListener(locator);
                locator.listeners.add(new_listener);
                manager.requestSingleUpdate(
                        LocationManager.NETWORK_PROVIDER, new_listener, null
                );
            }

            // give up waiting for a fix after 30 seconds
            locator.handler.postDelayed(
                    new DetectTimeout(
                            locator,
                            12,
                            manager
                    ), 30000L
            );
        }
        catch (SecurityException sec_ex) {
            // requestSingleUpdate throws SecurityException when the permission is missing at call
            // time. The pending listeners are then dropped and detecting is reset, and no timeout
            // is posted because the throw skips it.
            locator.listeners.clear();
            locator.detecting = false;
        }

        // Disabled on every path, including after a SecurityException.
        view.setEnabled(false);
    }

    public void onButtonMapClicked(View view) {
        Intent intent = new Intent(this, MapActivity.class);

        String extra_key_location = (
                getString(R.string.extra_key_location)
        );
        String extra_key_location_format = (
                getString(R.string.extra_key_location_format)
        );

        intent.putExtra(
                extra_key_location,
                this.location
        );

        intent.putExtra(
                extra_key_location_format,
                this.locationFormat
        );

        // Request code 2 is read back in onActivityResult as a map result.
        int request_code = 2;
        startActivityForResult(intent, request_code);
    }

    public void onButtonLoadClicked(View view) {
        Intent intent = new Intent(this, SavedLocationsActivity.class);
        // Request code 1 marks a saved-location result in onActivityResult.
        int request_code = 1;
        startActivityForResult(intent, request_code);
    }

    public void onButtonSaveClicked(View view) {
        // No prefilled name, so the rename message stays hidden and Save starts disabled.
        this.showSaveDialog(null);
    }

    public void onButtonShowDataClicked(View view) {
        Intent intent = new Intent(this, DataActivity.class);

        String extra_key_location = (
                getString(R.string.extra_key_location)
        );
        String extra_key_date_from = (
                getString(R.string.extra_key_date_from)
        );
        String extra_key_date_to = (
                getString(R.string.extra_key_date_to)
        );
        String extra_key_utc_offset = (
                getString(R.string.extra_key_utc_offset)
        );

        intent.putExtra(
                extra_key_location,
                this.location
        );

        // Calendar is Serializable, so both dates travel as Serializable extras, while the
        // Location goes as a Parcelable.
        intent.putExtra(
                extra_key_date_from,
                this.dateFrom
        );

        intent.putExtra(
                extra_key_date_to,
                this.dateTo
        );

        intent.putExtra(
                extra_key_utc_offset,
                this.utcOffset
        );

        startActivity(intent);
    }

    public void onButtonDateFromClicked(View view) {
        // Kind 1 sends the chosen day to setDateFrom. The picker opens on dateFrom's current day.
        DatePickerDialog.OnDateSetListener listener = (
                new DateSetListener(
                        this, 1
                )
        );

        int year  = this.dateFrom.get(Calendar.YEAR);
        int month = this.dateFrom.get(Calendar.MONTH);
        int day   = this.dateFrom.get(Calendar.DAY_OF_MONTH);

        new DatePickerDialog(
                this,
                listener,
                year, month, day
        ).show();
    }

    public void onButtonDateToClicked(View view) {
        // Kind 0 makes DateSetListener clone dateTo, set the new day on the clone and hand it to
        // setDateTo.
        DatePickerDialog.OnDateSetListener listener = (
                new DateSetListener(
                        this, 0
                )
        );

        int year  = this.dateTo.get(Calendar.YEAR);
        int month = this.dateTo.get(Calendar.MONTH);
        int day   = this.dateTo.get(Calendar.DAY_OF_MONTH);

        new DatePickerDialog(
                this,
                listener,
                year, month, day
        ).show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Calendar calendar  = Calendar.getInstance();
        long calendar_long = calendar.getTimeInMillis();

        // Takes the default zone's offset at this instant, so it includes daylight saving in
        // effect now but not at other dates in the range.
        TimeZone zone = TimeZone.getDefault();
        int default_offset = zone.getOffset(calendar_long);
        this.utcOffset = (default_offset / 60000d);
        this.showUtcOffset();

        Spinner sp_loc_format = findViewById(R.id.spinnerLocationFormat);
        if (sp_loc_format != null) {
            ArrayAdapter<CharSequence> adapter = (
                    ArrayAdapter.createFromResource(this,
                                                    R.array.location_formats,
                                                    R.layout.spinner_item)
            );
            sp_loc_format.setAdapter(adapter);
            sp_loc_format.setOnItemSelectedListener(new LocationFormatListener(2, new LocationFormatAction(17, this)));
        }

        EditText et_latitude = findViewById(R.id.editTextLatitude);
        if (et_latitude != null) {
            // Kinds 0 to 4 select the latitude, longitude, offset, start-date and end-date
            // branches of FieldFocusListener.
            et_latitude.setOnFocusChangeListener(new FieldFocusListener(
                    this,
                    et_latitude,
                    0
            ));
            et_latitude.addTextChangedListener(new b2.FieldTextWatcher(
                    et_latitude, this
            ));
        }

        EditText et_longitude = findViewById(R.id.editTextLongitude);
        if (et_longitude != null) {
            et_longitude.setOnFocusChangeListener(new FieldFocusListener(
                    this,
                    et_longitude,
                    1
            ));
            et_longitude.addTextChangedListener(new b2.FieldTextWatcher(
                    et_longitude, this
            ));
        }

        EditText et_utc_offset = findViewById(R.id.editTextUTCOffset);
        if (et_utc_offset != null) {
            et_utc_offset.setOnFocusChangeListener(new FieldFocusListener(
                    this,
                    et_utc_offset,
                    2
            ));
            et_utc_offset.addTextChangedListener(new b2.FieldTextWatcher(
                    et_utc_offset, this
            ));
        }

        EditText et_date_from = findViewById(R.id.editTextDateFrom);
        if (et_date_from != null) {
            et_date_from.setOnFocusChangeListener(new FieldFocusListener(
                    this,    // LocationBaseActivity
                    et_date_from,
                    3
            ));
            et_date_from.addTextChangedListener(new b2.FieldTextWatcher(
                    et_date_from, this
            ));
        }

        EditText et_date_to = findViewById(R.id.editTextDateTo);
        if (et_date_to != null) {
            et_date_to.setOnFocusChangeListener(new FieldFocusListener(
                    this,
                    et_date_to,
                    4
            ));
            et_date_to.addTextChangedListener(new b2.FieldTextWatcher(
                    et_date_to, this
            ));
        }

        // Fills the offset and date fields after all their listeners are attached; the offset was
        // already shown once above.
        this.showUtcOffset();
        this.showDateFrom();
        this.showDateTo();

        this.permissionHelper = new PermissionHelper(this);

        boolean has_gps = (
                getPackageManager()
                        .hasSystemFeature(PackageManager.FEATURE_LOCATION_GPS)
        );

        // GPS hardware means asking for fine location first. Without it, coarse location is asked
        // for only if network location exists. With neither, the status goes straight to REJECTED.
        if (has_gps) {
            this.permissionHelper.requestPermission(
                    Manifest.permission.ACCESS_FINE_LOCATION, PERMISSION_REQUEST_FINE_LOCATION
            );
        }
        else {
            boolean has_network = (
                    getPackageManager()
                            .hasSystemFeature(
                                    PackageManager.FEATURE_LOCATION_NETWORK
                            )
            );

            if (has_network) {
                this.permissionHelper.requestPermission(
                        Manifest.permission.ACCESS_COARSE_LOCATION, PERMISSION_REQUEST_COARSE_LOCATION
                );
            } else {
                this.permissionHelper.setStatus(
                        b2.PermissionStatus.REJECTED
                );
            }
        }

        File file_a = StorageUtils.getLocationsDirectory(this);
        if (!file_a.exists()) {
            // mkdir creates only the last directory level.
            file_a.mkdir();
        }
    }

    @Override
    public final void onRequestPermissionsResult(
            int requestCode,
            String[] permission,
            int[] result
    ) {
        // Unrelated request codes are ignored. For either location request, an empty result array,
        // as given for a cancelled request, counts as a denial.
        switch (requestCode) {
            case PERMISSION_REQUEST_FINE_LOCATION:
            case PERMISSION_REQUEST_COARSE_LOCATION:
                PermissionHelper permission_helper = this.permissionHelper;
                b2.PermissionStatus status = b2.PermissionStatus.REJECTED;

                switch (requestCode) {
                    case PERMISSION_REQUEST_FINE_LOCATION:
                        if (
                            result.length > 0
                            && (result[0] == PackageManager.PERMISSION_GRANTED)
                        ) {
                            permission_helper.setStatus(b2.PermissionStatus.GRANTED_GPS);
                        }
                        else {
                            // A denied fine request falls back to a coarse request when network
                            // location exists; otherwise the status becomes REJECTED.
                            PackageManager pkg_manager = (
                                    ((LocationBaseActivity) permission_helper.activity)
                                            .getPackageManager()
                            );
                            boolean has_network_feature = (
                                    pkg_manager.hasSystemFeature(
                                            PackageManager.FEATURE_LOCATION_NETWORK
                                    )
                            );

                            // fall back to network location
                            if (has_network_feature) {
                                permission_helper.requestPermission(
                                        Manifest.permission.ACCESS_COARSE_LOCATION,
                                        PERMISSION_REQUEST_COARSE_LOCATION
                                );
                            }
                            else {
                                permission_helper.setStatus(
                                        status
                                );
                            }
                        }
                        break;
                    case PERMISSION_REQUEST_COARSE_LOCATION:
                        if (
                            result.length > 0
                            && (result[0] == PackageManager.PERMISSION_GRANTED)
                        ) {
                            permission_helper.setStatus(
                                    b2.PermissionStatus.GRANTED_NETWORK
                            );
                        } else {
                            permission_helper.setStatus(
                                    status
                            );
                        }
                        break;
                }
                break;
            default:
                // discard
                break;
        }
    }

    public final void showDateFrom() {
        EditText et_date_from = findViewById(R.id.editTextDateFrom);
        if (et_date_from == null) {
            return;
        }

        et_date_from.setText(
                TimeFormat.formatDate(this.dateFrom)
        );
    }

    public final void showDateTo() {
        EditText et_date_to = findViewById(R.id.editTextDateTo);
        if (et_date_to == null) {
            return;
        }

        et_date_to.setText(
                TimeFormat.formatDate(this.dateTo)
        );
    }

    public final void showUtcOffset() {
        EditText et_utc_offset = findViewById(R.id.editTextUTCOffset);
        if (et_utc_offset == null) {
            return;
        }

        et_utc_offset.setText(
                TimeFormat.formatUtcOffset(this.utcOffset)
        );
    }

    /**
     * filter is a name to prefill. A non-empty one, passed when a file of that name exists, also
     * shows the rename message.
     */
    public final void showSaveDialog(String filter) {
        View dialog_layout = (
                LayoutInflater.from(this)
                        .inflate(R.layout.dialog_save_as, null)
        );

        final EditText et_save_as = (
                dialog_layout.findViewById(R.id.editTextSaveAs)
        );
        if (et_save_as == null) {
            return;
        }

        // AllCaps is appended so that filters set in the layout stay in force. setText applies
        // filters too, so a prefilled name is uppercased.
        InputFilter[] filters = et_save_as.getFilters();
        InputFilter[] new_filters = new InputFilter[filters.length + 1];

        System.arraycopy(filters, 0, new_filters, 0, filters.length);

        new_filters[filters.length] = new InputFilter.AllCaps();
        et_save_as.setFilters(new_filters);

        if (!TextUtils.isEmpty(filter)) {
            TextView textViewRenameMessage = dialog_layout.findViewById(R.id.textViewRenameMessage);
            if (textViewRenameMessage != null) {
                textViewRenameMessage.setVisibility(View.VISIBLE);
            }
            et_save_as.setText(filter);
            et_save_as.setSelection(filter.length());
        }

        AlertDialog dialog = new AlertDialog.Builder(
                this
        ).setTitle(
                R.string.save_as
        ).setView(dialog_layout).setPositiveButton(
                R.string.save,
                new DialogActionListener(this, et_save_as, 0)
        ).setNegativeButton(
                android.R.string.cancel,
                null
        ).create();

        // RequiredTextWatcher enables Save only after a later edit, since the prefill above ran
        // before the watcher was attached.
        et_save_as.addTextChangedListener(new RequiredTextWatcher(dialog, et_save_as));

        dialog.show();
        // getButton is read after show because the dialog's buttons exist only once it is shown.
        // Save starts disabled even when a name was prefilled.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
    }

    /**
     * toDays truncates, so only a gap of at least 15 whole days triggers the clamp. For dates at
     * midnight 20 days apart, the gap of 20 exceeds 14, and dateTo becomes dateFrom plus 14 days.
     * Because of Math.abs, an end date 20 days before the start is also moved to the start plus
     * 14.
     */
    public final void clampDateRange() {
        long date_to_msecs   = this.dateTo.getTimeInMillis();
        long date_from_msecs = this.dateFrom.getTimeInMillis();

        long diff_days = (
                TimeUnit.MILLISECONDS.toDays(Math.abs(
                        date_to_msecs - date_from_msecs
                ))
        );

        int interval = 14;
        if (diff_days > interval) {
            this.dateTo = (Calendar) this.dateFrom.clone();
            // add carries over into the next month or year.
            this.dateTo.add(Calendar.DAY_OF_YEAR, interval);
            this.showDateTo();

            String message = getString(R.string.interval, interval);
            Toast.makeText(this, message, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();

            // tapping outside the focused text field dismisses the keyboard
            if (view instanceof EditText) {
                Rect rect = new Rect();
                view.getGlobalVisibleRect(rect);

                // getGlobalVisibleRect and getRawX/getRawY all use screen coordinates, so they
                // compare directly.
                if (!rect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                    // Clearing focus fires FieldFocusListener, so the edited value is validated
                    // before the keyboard hides. The touch is still dispatched below.
                    view.clearFocus();
                    this.hideKeyboard(view);
                }
            }
        }

        return super.dispatchTouchEvent(ev);
    }

    public void hideKeyboard(View view) {
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * A null location, such as a missing result extra, is ignored. A real one enables Save and
     * refreshes the coordinate and metadata views.
     */
    public final void setLocation(Location location) {
        if (location == null) {
            return;
        }

        this.location = location;

        Button sb = (Button) findViewById(R.id.buttonSave);
        if (sb != null) {
            sb.setEnabled(true);
        }

        this.showCoordinates();
        this.showLocationMetadata();
    }

    @Override
    public final void onActivityResult(
            int request_code,
            int result_code,
            Intent data
    ) {
        super.onActivityResult(
                request_code,
                result_code,
                data
        );

        // Cancelled or empty results leave the current location untouched.
        if (result_code != RESULT_OK) {
            return;
        }

        if (data == null) {
            return;
        }

        String key_location = getString(R.string.extra_key_location);

        switch (request_code) {
            case 1:
                // The cast assumes the running screen is a MainActivityGoogle. Without a purchase,
                // the result is dropped and the purchase dialog is shown instead.
                MainActivityGoogle google_a = (MainActivityGoogle) this;
                if (google_a.hasPurchase == false) {
                    google_a.showPurchaseDialog(R.string.loading_not_available);
                    break;
                }
                // setLocation ignores a missing extra; google_a.location then still holds the
                // previous location, and its extras are the ones read below.
                Location new_loc = (Location) data.getParcelableExtra(key_location);
                google_a.setLocation(new_loc);

                Location result_location_a = google_a.location;

                if (result_location_a != null) {
                    String key_utc_offset = (
                            google_a.getString(R.string.extra_key_utc_offset)
                    );
                    Bundle extras = result_location_a.getExtras();
                    if (extras != null) {
                        // -100 marks a saved location without a stored offset
                        double utc_offset = (
                                extras.getDouble(key_utc_offset, -100d)
                        );
                        // A location saved by DialogActionListener carries its offset, so a stored
                        // 330 restores 330 minutes. One without the key yields -100 and keeps the
                        // current offset.
                        if (utc_offset != -100d) {
                            google_a.utcOffset = utc_offset;
                            google_a.showUtcOffset();
                        }
                    }
                }
                break;
            case 2:
                MainActivityGoogle google_b = (MainActivityGoogle) this;
                if (google_b.hasPurchase == false) {
                    google_b.showPurchaseDialog(R.string.mapping_not_available);
                    break;
                }
                // Only the location is applied here; the offset is left as it is.
                Location new_location = (Location) data.getParcelableExtra(key_location);
                google_b.setLocation(new_location);
                break;
        }
    }

}
