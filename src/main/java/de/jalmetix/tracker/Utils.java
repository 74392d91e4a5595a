/*
 * Static helpers for the tracker screens: time and duration formatting, coordinates as degrees,
 * minutes and seconds, great-circle distance and rounding, plus dialogs that edit a track's name,
 * comment or type and pass the result to a TrackChangeListener. The name and comment dialogs share
 * showTextInputDialog, which tells the two apart by comparing its title with the translated name
 * title. The type dialog builds translated labels and delegates to showSpinnerInputDialog, which
 * reports a position rather than a string. Static fields call ScarpedApp.getInstance() when the
 * class loads, so the application instance must exist before first use.
 */
package de.jalmetix.tracker;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.location.Location;
import android.text.Editable;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import de.jalmetix.package_placeholder.R;
import de.jalmetix.scarpedAPI.StringArray;
import de.jalmetix.scarpedAPI.TrackManagerAPI;
import de.jalmetix.utils.AlertDialog.Builder;
import de.jalmetix.utils.CommonUtils;
import de.jalmetix.utils.PreferenceKeys;
import de.jalmetix.utils.ScarpedApp;
import de.jalmetix.utils.TrackChangeListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class Utils {
    /**
     * Equatorial radius in kilometres; distance multiplies the central angle by it, so every
     * distance result is in kilometres.
     */
    public static final double EARTH_RADIUS_KM = 6378.137;

    private static final ScarpedApp scarpedApp = ScarpedApp.getInstance();
    private static final Resources res = scarpedApp.getResources();

    /**
     * Each icon URI is a file URI built once at class load from the persistents path and points
     * into its images folder.
     */
    public static final String IconKomootUri = "file://" + ScarpedApp.getInstance().getPersistentsPath() + "/images/icon_track_origin_komoot.png";
    public static final String IconKomootPlannedUri = "file://" + ScarpedApp.getInstance().getPersistentsPath() + "/images/icon_track_origin_komoot_planned.png";
    public static final String IconImportedUri = "file://" + ScarpedApp.getInstance().getPersistentsPath() + "/images/icon_gpx_import.png";
    public static final String IconSharedUri = "file://" + ScarpedApp.getInstance().getPersistentsPath() + "/images/icon_share.png";
    public static final String IconOwnUri = "file://" + ScarpedApp.getInstance().getPersistentsPath() + "/images/icon_tracking.png";
    public static final String IconRouteUri = "file://" + ScarpedApp.getInstance().getPersistentsPath() + "/images/icon_routing.png";

    private static final int undefinedIdentifier = scarpedApp.getResources().getIdentifier("TypeUndefined", "string", scarpedApp.getPackageName());

    /**
     * Formats the current instant as UTC text and parses that text back in the default time zone.
     * The returned Date therefore shows the UTC wall clock when read as local time, milliseconds
     * are dropped by the one-second format, and null comes back if parsing fails.
     */
    public static java.util.Date utcNow() {
        SimpleDateFormat sdfAmerica = new SimpleDateFormat("yyyy-MMM-dd HH:mm:ss");
        sdfAmerica.setTimeZone(TimeZone.getTimeZone("UTC"));
        String utcTime = sdfAmerica.format(new java.util.Date());
        SimpleDateFormat sdfUtc = new SimpleDateFormat("yyyy-MMM-dd HH:mm:ss");
        try {
            return sdfUtc.parse(utcTime);
        } catch (ParseException e) {
            Log.e("Utils", "Error on datetime parse", e);
            return null;
        }
    }

    /**
     * Takes the absolute difference, so argument order does not matter; leftover milliseconds are
     * truncated by the integer division before formatting.
     */
    public static String timespan(Date d1, Date d2) {
        long diff = Math.abs(d1.getTime() - d2.getTime());
        return formatSecondsToHHMMSS(diff / 1000);
    }

    /**
     * Splits a second count into hours, minutes and seconds for the translated duration format;
     * for 3725 seconds SS is 5, rest is 3720, MM is 3720 % 3600 / 60 = 2 and HH is 3718 / 3600 =
     * 1.
     */
    public static String formatSecondsToHHMMSS(long seconds) {
        long SS = seconds % 60;
        long rest = seconds - SS;
        long MM = rest % 3600 / 60;
        long HH = (rest - MM) % 216000 / 3600;
        return String.format(CommonUtils.translateString("trackingFormatDuration"), HH, MM, SS);
    }

    public static String decLatToDegMinSec(double value) {
        return decLatLngToDegMinSec(value, true);
    }

    public static String decLngToDegMinSec(double value) {
        return decLatLngToDegMinSec(value, false);
    }

    /**
     * Works on the absolute value and keeps the sign only as the hemisphere letter: N or S for
     * latitude, E or W for longitude.
     */
    private static String decLatLngToDegMinSec(double value, boolean isLat) {
        boolean neg = false;

        if (value < 0) {
            value = value * (-1);
            neg = true;
        }

        // Casting truncates toward zero, which is why the sign is removed first. For -13.405 as a
        // longitude: 13 degrees, m = 24.3, min = 24, s = 18.0 after rounding, letter W.
        int decimal = (int) value;
        double m = (value - decimal) * 60;
        int min = (int) m;
        // Seconds are rounded to hundredths here, then printed with four decimals in a field six
        // characters wide.
        double s = Math.round(((m - min) * 60) * 100);
        s = s / 100;

        char c;
        if (isLat) {
            if (neg) {
                c = 'S';
            } else {
                c = 'N';
            }
        } else {
            if (neg) {
                c = 'W';
            } else {
                c = 'E';
            }
        }

        // Locale.US keeps the decimal separator a dot whatever the device locale is.
        return String.format(Locale.US, "%dU+00B0%dU+00B0%6.4f\"%s", decimal, min, s, c);
    }

    public static double toRadian(double deg) {
        return deg * (Math.PI /180.0);
    }

    public static double toDegree(double rad) {
        return rad * (180.0 / Math.PI);
    }

    /**
     * Delegates with the two Location coordinates; the result is in kilometres.
     */
    public static double distance(Location p1, Location p2) {
        return distance(p1.getLatitude(), p1.getLongitude(), p2.getLatitude(), p2.getLongitude());
    }

    // Great-circle distance in kilometres (haversine formula)
    public static double distance(double lat1, double lng1, double lat2, double lng2) {
        // For one degree of latitude along the equator, dlat is 0.017453 rad, a is about 7.615e-5
        // and c is about 0.017453, giving roughly 111.32 km.
        double  dlat, dlng;

        dlat = toRadian(lat2 - lat1);
        dlng = toRadian(lng2 - lng1);

        lat1 = toRadian(lat1);
        lat2 = toRadian(lat2);

        double a1 = Math.sin(dlat/2);
        double a2 = Math.sin(dlng/2);
        double a = a1*a1 + a2*a2 * Math.cos(lat1) * Math.cos(lat2);
        // atan2 of sqrt(a) and sqrt(1-a) yields the central angle in radians between the two
        // points.
        double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1-a));
        return EARTH_RADIUS_KM * c;
    }

    /**
     * Rounds to the given number of decimal places: round(3.14159, 2) scales to 314.159, rounds to
     * 314 and divides back to 3.14. Negative places round to tens, hundreds and so on.
     */
    public static double round(double value, int places) {
        double factor = Math.pow(10, places);
        value = value * factor;
        return Math.round(value) / factor;
    }

    /**
     * The title passed here is the one the OK handler in showTextInputDialog matches in order to
     * call onNameChanged.
     */
    public static void showTrackRenameDialog(final String currentName, Context context, final TrackChangeListener callback) {
        showTextInputDialog(currentName, CommonUtils.translateString("change_track_name"), context, callback);
    }

    /**
     * Any title other than the name title makes the OK handler call onCommentChanged, which is how
     * this dialog reports its result.
     */
    public static void showTrackChangeCommentDialog(final String currentComment, final Activity activity, final TrackChangeListener callback) {
        showTextInputDialog(currentComment, CommonUtils.translateString("change_track_comment"), activity, callback);
    }

    /**
     * Translates each type for display while tracking the index of currentType. If none matches,
     * the index stays -1 and the spinner starts on the first entry; with duplicates the last match
     * wins. An empty list makes the spinner dialog return without showing anything.
     */
    public static void showTrackSelectTypeDialog(final StringArray types, final String currentType, final Activity activity, final TrackChangeListener callback) {
        ArrayList<String> typeList = new ArrayList<>();
        int currentIndex = -1;

        for(int i = 0; i < types.size(); i++) {
            String type = types.get(i);
            if (type.equals(currentType)) {
                currentIndex = i;
            }
            typeList.add(translateTrackType(type));
        }

        showSpinnerInputDialog(typeList, currentIndex, CommonUtils.translateString("change_track_type"), activity, callback);
    }

    public static void showTextInputDialog(String text, final String title, Context context, final TrackChangeListener callback) {
        // The EditText is final so that the button listeners and the show listener can read and
        // focus the same view.
        final EditText input = new EditText(new ContextThemeWrapper(context, R.style.MyAlertDialogTheme));
        input.setText(text);
        input.setFocusable(true);
        input.setFocusableInTouchMode(true);
        input.setClickable(true);
        input.setCursorVisible(true);
        // Selecting everything on focus lets the user replace the current text by simply typing.
        input.setSelectAllOnFocus(true);

        Dialog dialog = new Builder(new ContextThemeWrapper(context, R.style.MyAlertDialogTheme)).setTitle(title)
                .setView(input)
                .setPositiveButton(CommonUtils.translateString("okLabel"), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        Editable value = input.getText();

                        // The result kind is inferred from the title, so a caller passing any
                        // other title string gets onCommentChanged.
                        if(title.equals(CommonUtils.translateString("change_track_name")))
                        {
                            callback.onNameChanged(value.toString());
                        } else {
                            callback.onCommentChanged(value.toString());
                        }

                        // The keyboard is hidden on OK, Cancel and cancel by back press alike, so
                        // it does not stay open after the dialog closes.
                        InputMethodManager imm =
                                (InputMethodManager) scarpedApp.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
                    }
                })
                .setNegativeButton(CommonUtils.translateString("Cancel"), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        InputMethodManager imm =
                                (InputMethodManager) scarpedApp.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener(){

                    @Override
                    public void onCancel(DialogInterface dialog) {
                        InputMethodManager imm =
                                (InputMethodManager) scarpedApp.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
                    }
                })
                .create();

        // Focus and the soft keyboard are requested only after the dialog is shown, through
        // CommonUtils.runOnMainThread with 50L, so the EditText is already attached to the
        // dialog's window when showSoftInput runs.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(final DialogInterface dialog) {
                CommonUtils.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        input.requestFocus();
                        InputMethodManager imm =
                                (InputMethodManager) scarpedApp.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
                    }
                }, 50L);
            }
        });

        dialog.show();
    }

    /**
     * Resource-id variant; the resolved string becomes the title that the OK handler compares.
     */
    public static void showTextInputDialog(String text, int resId, Activity activity, final TrackChangeListener callback) {
        showTextInputDialog(text, PreferenceKeys.getStringFromResources(resId), activity, callback);
    }

    public static void showSpinnerInputDialog(final ArrayList<String> items, final int currentIndex, int resId, Activity activity, final TrackChangeListener callback) {
        showSpinnerInputDialog(items, currentIndex, PreferenceKeys.getStringFromResources(resId), activity, callback);
    }

    public static void showSpinnerInputDialog(final ArrayList<String> items, final int currentIndex, final String title, final Activity activity, final TrackChangeListener callback) {
        // A negative index such as -1 becomes 0; an index at or past the end, which includes any
        // index on an empty list, returns without showing a dialog.
        int currentItem = Math.max(0, currentIndex);
        if (currentItem >= items.size()) {
            return;
        }
        final Spinner spinner = new Spinner(activity);

        // The adapter uses the application context, while the spinner and the text colour use the
        // activity.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(ScarpedApp.getInstance(),android.R.layout.simple_spinner_item);
        for (int i=0; i<items.size(); i++) {
            adapter.add(items.get(i));
        }
        adapter.setDropDownViewResource(R.layout.rm_spinner_item);
        spinner.setAdapter(adapter);
        spinner.setSelection(currentItem);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // Apply the standard text colour to the shown item
                if ((parent.getChildAt(0) != null)) {
                    ((TextView) parent.getChildAt(0)).setTextColor(activity.getResources().getColor(R.color.standard_text));
                }
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }

        });

        new Builder(activity)
                .setTitle(title)
                .setView(spinner)
                .setPositiveButton(CommonUtils.translateString("okLabel"), new DialogInterface.OnClickListener(){
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Reports the chosen position, not the label, so callers map it back to
                        // their own type list. There is no cancel button, and dismissing the
                        // dialog sends nothing.
                        callback.onTypeChanged(spinner.getSelectedItemPosition());
                    }
                })
                .show();
    }

    /**
     * Builds the lookup key by prefixing Type, so Bike is looked up as TypeBike.
     */
    public static String translateTrackType(String type) {
        return CommonUtils.translateString("Type" + type);
    }

    // Ikonen
    public static String getOriginIconUri(String origin) {
        // origin must not be null, because equals is called on it. Komoot origins share the
        // imported icon, and any origin not matched here falls back to the own-tracking icon.
        if (origin.equals(TrackManagerAPI.getOriginGroupShared())) {
            return IconSharedUri;
        }
        if (origin.equals(TrackManagerAPI.getOriginGroupImported()) ||
            origin.equals(TrackManagerAPI.getOriginGroupKomoot())) {
            return IconImportedUri;
        }
        if (origin.equals(TrackManagerAPI.getOriginGroupRouting())) {
            return IconRouteUri;
        }

        return IconOwnUri;
    }
}
