/*
 * Builds the settings screen from the rm_preferences XML and translates it. It fills list and
 * colour entries from stored values and app APIs, then drops entries that Config flags, boolean
 * resources or the build type switch off. While the fragment is resumed it listens to the default
 * SharedPreferences, pushes each changed key to the matching app component, and then forwards
 * every change to ScarpedApp. removePreference is how entries leave the screen, taking each key's
 * "_SEPARATOR" companion with them. onCreate ends by trimming separators left at the bottom, and
 * clicks on the usage-statistics checkbox are intercepted to confirm an opt-out.
 */
package de.jalmetix.main;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.util.Log;
import android.view.MenuItem;
import android.view.ViewGroup;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.rarepebble.colorpicker.ColorPreference;
import com.robobunny.SeekBarPreference;

import de.jalmetix.package_placeholder.R;
import de.jalmetix.scarpedAPI.TrackManagerAPI;
import de.jalmetix.utils.AlertDialog.Builder;
import de.jalmetix.utils.CommonUtils;
import de.jalmetix.utils.Config;
import de.jalmetix.utils.PreferenceKeys;
import de.jalmetix.utils.QuickLinkFactory;
import de.jalmetix.utils.RMLocationListener;
import de.jalmetix.utils.ScarpedApp;
import de.jalmetix.utils.Utils;

import java.util.ArrayList;

/** Provides the fragment that provides the preference UI. */
public class RMPreferenceFragment extends PreferenceFragment implements SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Fully qualified class name, used as the log tag when a separator preference is missing.
     */
    private static final String TAG = RMPreferenceFragment.class.getName();
    /**
     * Assigned in onCreate and stays null if the screen has no lengthUnit entry;
     * updateLengthUnitPref is only reached after that lookup succeeded.
     */
    ListPreference mLengthUnitPref;

    /**
     * Default preferences of the application instance, read when the fragment is constructed. The
     * same object is registered in onResume and unregistered in onPause and onStop, so change
     * callbacks arrive only while the fragment is resumed.
     */
    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences( ScarpedApp.getInstance() );

    /**
     * Set in onCreate and used both for the initial track colours and for writing colour changes
     * back, so colour callbacks depend on onCreate having run first.
     */
    TrackManagerAPI trackManagerAPI;

    @SuppressWarnings("deprecation")
    private ViewGroup m_contentView = null;

    /**
     * Shows the unit as the summary. The change listener passes the new value directly because the
     * stored value is not yet updated when onPreferenceChange runs. A null value means "read the
     * stored lengthUnit", which falls back to the translated "unit_meter" string.
     */
    private void updateLengthUnitPref(String value) {
        if (value == null){
            String lengthUnit = PreferenceManager.getDefaultSharedPreferences(ScarpedApp.getInstance().getApplicationContext())
                                          .getString("lengthUnit", CommonUtils.translateString("unit_meter"));
            value = lengthUnit;
        }
        mLengthUnitPref.setSummary(value);
    }

    /**
     * Removes the given preference key, both normal and also separator preference
     * @param key key of the preference to remove
     * @return whether the preference itself was removed
     */
    public boolean removePreference(String key) {
        // The separator is removed independently of the main preference, so a missing separator
        // only logs a warning and does not stop the removal of the key itself.
        Preference separatorPref = findPreference(key + "_SEPARATOR");
        if (separatorPref != null)
            getPreferenceScreen().removePreference(separatorPref);
        else
            Log.w(TAG, "Separator pref for " + key + " not found.");

        // Both lookups go through findPreference but removal is done on the root screen; removing
        // an already removed key finds nothing and returns false.
        Preference p = findPreference(key);
        if (p != null)
            return getPreferenceScreen().removePreference(p);

        return false;
    }

    /**
     * Only clicks that handlePreferenceClick does not consume reach the default handling;
     * returning true marks the click as handled.
     */
    @Override
    public boolean onPreferenceTreeClick(PreferenceScreen preferenceScreen, Preference preference) {
        // let the super class handle clicks that are not handled here
        if (!handlePreferenceClick(preference))
           return super.onPreferenceTreeClick(preferenceScreen, preference);
        else
            return true;
    }

    /**
     * Acts only on the usage-statistics checkbox, and only when PreferenceKeys reports that option
     * as off, i.e. the user is switching it off. Every other click returns false and falls through
     * to the superclass.
     */
    private boolean handlePreferenceClick(Preference preference) {
        if (preference.getKey().equals(PreferenceKeys.TrackUsageStatistics.key)
                && !PreferenceKeys.get(PreferenceKeys.TrackUsageStatistics)
                && preference instanceof CheckBoxPreference) {
                AlertDialog.Builder builder = new Builder(getActivity());
                final CheckBoxPreference pref = (CheckBoxPreference) preference;
                // The box is first set back to checked, so the opt-out takes effect only if the
                // user confirms it in the dialog.
                pref.setChecked(true);
                builder.setTitle(CommonUtils.translateString("dialog_tracking_optout_title"));
                builder.setMessage(CommonUtils.translateString("dialog_tracking_optout_message"));
                builder.setPositiveButton(CommonUtils.translateString("dialog_tracking_optout_button_positive"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Positive button confirms the opt-out by unchecking the box, which in
                        // turn triggers the TrackUsageStatistics branch of
                        // onSharedPreferenceChanged.
                        pref.setChecked(false);
                    }
                });
                // Negative button does nothing, so the box stays checked as restored above.
                builder.setNegativeButton(CommonUtils.translateString("dialog_tracking_optout_button_negative"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                builder.show();
                // Returning true keeps onPreferenceTreeClick from passing this click to the
                // superclass while the dialog is open.
                return true;
        }

        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be fetched before the colour preferences below read their initial colours from it.
        trackManagerAPI = ScarpedApp.getInstance().getScarpedApp().getTrackManagerAPI();

        // Inflation has to come first: translation and every findPreference and removePreference
        // call below work on the inflated screen.
        addPreferencesFromResource(R.xml.rm_preferences);

        // translate whole preferences
        Utils.translatePreferences(getPreferenceScreen());

        // The change listener is attached before the initial summary is set, so later selections
        // keep the summary in step with the chosen unit.
        mLengthUnitPref = (ListPreference) findPreference("lengthUnit");
        if (mLengthUnitPref != null) {
            mLengthUnitPref.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                @Override
                public boolean onPreferenceChange(Preference preference, Object newValue) {
                    updateLengthUnitPref((String) newValue);
                    return true;
                }});
            updateLengthUnitPref(null);
        }

        // Streaming on mobile can only be toggled while network usage on mobile is allowed;
        // onSharedPreferenceChanged repeats this when that setting changes.
        Preference streamingOnMobile = (Preference) findPreference( PreferenceKeys.StreamingOnMobile.key );
        if( streamingOnMobile != null )
            streamingOnMobile.setEnabled( PreferenceKeys.get( PreferenceKeys.NetworkUsageOnMobile ) );

        // remove internet/data preferences if they are disabled in the config
        if( Config.PREF_SCREEN_SHOW_INTERNET_PREF == false ) {
            removePreference( PreferenceKeys.NetworkUsageOnMobile.key );
            removePreference( PreferenceKeys.StreamingOnMobile.key );
        }

        // Each colour entry may be absent from the XML, so each is null-checked before its colour
        // is loaded from trackManagerAPI through CommonUtils.getColor.
        ColorPreference userTrackingTrackColor = (ColorPreference) findPreference("COLOR_USER_TRACKING_TRACK");
        ColorPreference gpxImportTrackColor = (ColorPreference) findPreference("COLOR_GPXIMPORT_TRACK");
        ColorPreference sharedTrackColor = (ColorPreference) findPreference("COLOR_SHARED_TRACK");
        ColorPreference currentlyRecordingTrackColor = (ColorPreference) findPreference("COLOR_CURRENTLY_RECORDING_TRACK");

        if( userTrackingTrackColor != null)
            userTrackingTrackColor.setColor( CommonUtils.getColor( trackManagerAPI.getUserTrackColor() )  );

        if( gpxImportTrackColor != null )
            gpxImportTrackColor.setColor( CommonUtils.getColor( trackManagerAPI.getGPXImportTrackColor() ) );

        if( sharedTrackColor != null ) 
            sharedTrackColor.setColor( CommonUtils.getColor( trackManagerAPI.getSharedTrackColor() ) );

        if( currentlyRecordingTrackColor != null )
            currentlyRecordingTrackColor.setColor( CommonUtils.getColor( trackManagerAPI.getCurrentlyRecordingTrackColor()) );

        // add coverage download location selection
        ListPreference coveragesDownloadLocation = (ListPreference) findPreference("COVERAGES_DOWNLOAD_LOCATION");
        // The app's external storage directories for "coverage" data; "auto" is then inserted at
        // index 0 and the directory list shifts right. A translated label is added at the same
        // index, so names and values stay paired by position.
        ArrayList<String> directories = ScarpedApp.getExternalFilesDirectories("coverage");
        ArrayList<String> directoryNames = new ArrayList<>(directories.size());
        // manually add auto selection
        directories.add(0, "auto");
        directoryNames.add(0, CommonUtils.translateString("coverage_download_location_auto"));
        // The stored location is compared against the real directories only (index 1 and up). If
        // nothing matches, idxOfDownloadLocation stays -1 and Math.max turns that into 0,
        // selecting "auto".
        String downloadLocation = prefs.getString("COVERAGES_DOWNLOAD_LOCATION", "auto");
        int idxOfDownloadLocation = -1;
        // The first real directory is labelled internal storage and the rest as sdcard, numbered
        // only when more than one exists. With [auto, A, B, C] the labels are auto,
        // internalStorage, "sdcard 1", "sdcard 2"; with [auto, A, B] the single card is just
        // "sdcard".
        for (int i = 1; i < directories.size(); i++) {
            if (directories.get(i).equals(downloadLocation))
                idxOfDownloadLocation = i;
            String name;
            if (i == 1)
                name = CommonUtils.translateString("internalStorage");
            else {
                name = CommonUtils.translateString("sdcard");
                // more than 1 external storage
                if (directories.size() > 3)
                    // number the sdcards
                    name += " " + Integer.toString(i-1);
            }
            directoryNames.add(name);
        }
        // Entries and values are set only when the XML defines the list, but the removal below
        // still runs when there are fewer than three values, i.e. "auto" plus at most one
        // directory.
        if (coveragesDownloadLocation != null) {
            coveragesDownloadLocation.setEntries(directoryNames.toArray(new CharSequence[directoryNames.size()]));
            coveragesDownloadLocation.setEntryValues(directories.toArray(new CharSequence[directories.size()]));
            if (directories.size() > 0)
                coveragesDownloadLocation.setValueIndex(Math.max(0, idxOfDownloadLocation));
        }
        // only display coverage data selection if we have more than one
        // option (currently 2 because of auto selection)
        if (directories.size() < 3)
            removePreference("COVERAGES_DOWNLOAD_LOCATION");

        // Both lists get their entries in code and fall back to the first entry when the stored
        // value is not one of them.
        setDefaultMapPreference();
        setDefaultCoordinateFormatPreference();

        // Applies the trekking or energy-saving GPS preset to the sample-interval preference while
        // it is still on the screen; the following removals take it off the screen.
        updateGPSIntervalPref( prefs.getBoolean( "GPS_ENERGY_SAVING_MODE", false ) );

        // remove the low-level GPS sampling preferences
        removePreference( PreferenceKeys.MinSampleInterval.key );
        removePreference( "MINIMUM_SAMPLE_INTERVAL_PRESET" );

        // these preference are for internal use only
        if ( !Config.ENABLED_TRACKING || !ScarpedApp.isAlphaVersion()) {
            // These three entries stay only when tracking is enabled and the build reports itself
            // as alpha; otherwise either condition removes them.
            removePreference("USE_LOCATION_MAPPING");
            removePreference("GENERATE_RANDOM_WALK");
            removePreference( "ACCEPT_EVERY_SINGLE_SAMPLE" );
        }

        // Without tracking, all track colour and GPS sampling entries go. With tracking but
        // without community features, only the GPX-import and shared-track colours go.
        if( !Config.ENABLED_TRACKING ) {
            removePreference( "COLOR_USER_TRACKING_TRACK" );
            removePreference( "COLOR_GPXIMPORT_TRACK" );
            removePreference( "COLOR_SHARED_TRACK" );
            removePreference( "COLOR_CURRENTLY_RECORDING_TRACK" );
            removePreference( "GPS_ENERGY_SAVING_MODE" );
            removePreference( PreferenceKeys.MinSampleInterval.key );
            removePreference( "MINIMUM_SAMPLE_INTERVAL_PRESET" );
        }
        else {
            if( !Config.ENABLED_COMMUNITY ) {
                removePreference( "COLOR_GPXIMPORT_TRACK" );
                removePreference( "COLOR_SHARED_TRACK" );
            }
        }

        if (!Config.ENABLED_SHOW_TIPS )
            removePreference( "SHOW_HINTS_VIEW_ON_STARTUP" );

        if (!Config.ENABLED_SHOW_TEST_INSTRUCTIONS )
            removePreference( "SHOW_TEST_INSTRUCTIONS_ON_STARTUP" );

        // These boolean resources decide per build whether the compass, map-control and
        // terrain-brightness settings are offered.
        if (!getResources().getBoolean(R.bool.enable_setting_show_compass))
            removePreference( "SHOW_COMPASS" );

        if (!getResources().getBoolean(R.bool.enable_setting_show_map_controls))
            removePreference( "MAP_CONTROLS" );

        if (!getResources().getBoolean(R.bool.enable_setting_boost_terrain_brightness))
            removePreference( "BOOST_TERRAIN_BRIGHTNESS" );

        // With analytics disabled by resource, both the analytics permission entry and the
        // usage-statistics entry are removed, so the opt-out dialog in handlePreferenceClick
        // cannot be reached.
        if( !getResources().getBoolean( R.bool.ga_enabled ) ) {
            removePreference( "ALLOW_GOOGLE_ANALYTICS_TRACKING" );
            removePreference( PreferenceKeys.TrackUsageStatistics.key );
        }

        // update version name (has to be done dynamically)
        Preference version = findPreference( "VERSION" );
        // The version summary is filled from ScarpedApp at runtime, not from the XML.
        if( version != null )
            version.setSummary( ScarpedApp.getVersionName() );

        // remove the sample interval preset preference
        removePreference( "MINIMUM_SAMPLE_INTERVAL_PRESET" );

        // remove all separators from the end of the preference list
        PreferenceScreen screen = getPreferenceScreen();
        // Earlier removals can leave a separator as the last entry. The loop keeps removing the
        // last preference while its key ends in "_SEPARATOR", stopping at the first real entry or
        // an empty screen.
        while( screen.getPreferenceCount() > 0 &&
               screen.getPreference( screen.getPreferenceCount() - 1 ).getKey().endsWith( "_SEPARATOR" ) )
            screen.removePreference( screen.getPreference( screen.getPreferenceCount() - 1 ) );
    }

    @Override
    public boolean onOptionsItemSelected( MenuItem item ) {
        // Quick-link menu items are handled by QuickLinkFactory; only items it declines go to the
        // superclass.
        if( !QuickLinkFactory.handleMenuItemClick( getActivity(), item ) )
            return super.onOptionsItemSelected( item );
        return true;
    }

    @Override
    public void onResume(){
        // Registering here and unregistering in onPause limits callbacks to the period in which
        // the fragment is resumed.
        prefs.registerOnSharedPreferenceChangeListener(this);

        super.onResume();
    }

    @Override
    public void onPause(){
        prefs.unregisterOnSharedPreferenceChangeListener(this);

        super.onPause();
    }

    @Override
    public void onStop() {
        // onPause has already unregistered by this point, so this second unregister covers the
        // same listener again.
        prefs.unregisterOnSharedPreferenceChangeListener(this);
        super.onStop();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Network usage on mobile is pushed to the display API and also re-enables or disables the
        // streaming entry, mirroring the check in onCreate.
        if( key.equals( PreferenceKeys.NetworkUsageOnMobile.key ) ) {
            ScarpedApp.getInstance().getScarpedApp().getDisplayInformationAPI().connectionsAllowed( PreferenceKeys.get( PreferenceKeys.NetworkUsageOnMobile ) );
            final Preference streamingOnMobile = (Preference) findPreference( PreferenceKeys.StreamingOnMobile.key );
            if( streamingOnMobile != null )
                streamingOnMobile.setEnabled( PreferenceKeys.get( PreferenceKeys.NetworkUsageOnMobile ) );
        }
        else if( key.equals( PreferenceKeys.StreamingOnMobile.key ) )
            ScarpedApp.getInstance().getScarpedApp().getDisplayInformationAPI().streamingAllowed( PreferenceKeys.get( PreferenceKeys.StreamingOnMobile ) );
        else if( key.equals( PreferenceKeys.MinSampleInterval.key ) ) {
            // The stored interval is multiplied by 1000 before it reaches the listener's
            // milliseconds setter, e.g. 5 becomes 5000. The update is skipped if no location
            // listener exists yet.
            RMLocationListener locationManager = ScarpedApp.getInstance().getRMLocationListener();
            if( locationManager != null )
                locationManager.setMinimumSampleIntervalMilliseconds( PreferenceKeys.get( PreferenceKeys.MinSampleInterval ) * 1000 );
        }
        else if( key.equals( "USE_LOCATION_MAPPING" ) ) {
            // When location mocking is now off, the mock vector is cleared by setting it to null.
            if( !ScarpedApp.useLocationMocking() )
                // remove any mock vectors
                ScarpedApp.getInstance().setMockVector( null );
        }
        else if( key.equals( "GENERATE_RANDOM_WALK" )) {
            // Only switching random walk on starts it here; switching it off triggers nothing in
            // this method.
            if( ScarpedApp.generateRandomWalk() ) {
                RMLocationListener locationManager = ScarpedApp.getInstance().getRMLocationListener();
                if( locationManager != null )
                    locationManager.startGenerateRandomWalk();
            }
        }
        else if( key.equals("MINIMUM_SAMPLE_INTERVAL_PRESET") ) {
            // A preset change applies the "expert_mode" preset, while the energy-saving toggle
            // below picks "energy_saving" or "trekking".
            updateGPSIntervalPref();
        }
        else if( key.equals("GPS_ENERGY_SAVING_MODE")) {
            boolean gpsEnergySaving = sharedPreferences.getBoolean("GPS_ENERGY_SAVING_MODE", false);
            updateGPSIntervalPref( gpsEnergySaving );
        }
        else if (key.equals("ACCEPT_EVERY_SINGLE_SAMPLE")) {
            // Copies the flag into the static Config field so the value is read from there; the
            // PreferenceKeys default applies if the key is missing.
            Config.ACCEPT_EVERY_SINGLE_SAMPLE = sharedPreferences.getBoolean("ACCEPT_EVERY_SINGLE_SAMPLE", PreferenceKeys.AcceptEverySingleSampleDefaultValue);
        }
        else if( key.equals("ALLOW_GOOGLE_ANALYTICS_TRACKING") ) {
            // Tracking is on only when both usage statistics and the analytics permission are on.
            // The Firebase path enables tracking with that value, and the other path sets the
            // Google Analytics opt-out to its negation. Example: statistics true and permission
            // false gives tracking disabled and opt-out true.
            if( Config.USE_FIREBASE_ANALYTICS )
                ScarpedApp.getInstance().setTrackingEnabled(
                    PreferenceKeys.get( PreferenceKeys.TrackUsageStatistics ) &&
                        sharedPreferences.getBoolean(key, PreferenceKeys.AllowGATrackingDefaultValue) );
            else
                GoogleAnalytics.getInstance(ScarpedApp.getInstance()).setAppOptOut(
                    ! ( PreferenceKeys.get( PreferenceKeys.TrackUsageStatistics ) &&
                        sharedPreferences.getBoolean(key, PreferenceKeys.AllowGATrackingDefaultValue) ) );

        }
        else if( key.equals( PreferenceKeys.TrackUsageStatistics.key ) ) {
            // Same combined rule as the branch above, evaluated when the statistics key changes
            // instead, so either key recomputes the same conjunction.
            if( Config.USE_FIREBASE_ANALYTICS )
                ScarpedApp.getInstance().setTrackingEnabled( PreferenceKeys.get( PreferenceKeys.TrackUsageStatistics ) &&
                                                             sharedPreferences.getBoolean("ALLOW_GOOGLE_ANALYTICS_TRACKING", PreferenceKeys.AllowGATrackingDefaultValue)
                );
            else
                GoogleAnalytics.getInstance(ScarpedApp.getInstance()).setAppOptOut(
                        ! ( PreferenceKeys.get( PreferenceKeys.TrackUsageStatistics ) &&
                             sharedPreferences.getBoolean("ALLOW_GOOGLE_ANALYTICS_TRACKING", PreferenceKeys.AllowGATrackingDefaultValue))
                );
        }
        else if( key.equals("COLOR_USER_TRACKING_TRACK") )
            trackManagerAPI.setUserTrackColor( CommonUtils.getColor( sharedPreferences.getInt("COLOR_USER_TRACKING_TRACK", Color.BLACK) ) );
        else if( key.equals("COLOR_GPXIMPORT_TRACK") )
            trackManagerAPI.setGPXImportTrackColor( CommonUtils.getColor( sharedPreferences.getInt("COLOR_GPXIMPORT_TRACK", Color.BLACK) ) );
        else if( key.equals("COLOR_SHARED_TRACK") )
            trackManagerAPI.setSharedTrackColor( CommonUtils.getColor( sharedPreferences.getInt("COLOR_SHARED_TRACK", Color.BLACK) ) );
        else if( key.equals("COLOR_CURRENTLY_RECORDING_TRACK") )
            trackManagerAPI.setCurrentlyRecordingTrackColor( CommonUtils.getColor( sharedPreferences.getInt("COLOR_CURRENTLY_RECORDING_TRACK", Color.BLACK) ) );
        else if (key.equals("COVERAGES_DOWNLOAD_LOCATION")) {
            // update the coverage download locations
            ScarpedApp.setCoverageDownloadLocations();
        }
        else if( key.equals( "CAMERA_FOV" ) ) {
            // The field-of-view change is handed to runOnGLView as a Runnable instead of calling
            // the navigation API directly from this callback.
            ScarpedApp.runOnGLView( new Runnable() {
                @Override
                public void run() {
                    ScarpedApp.getInstance().getScarpedApp().getNavigationAPI().setFOV( sharedPreferences.getInt( "CAMERA_FOV", PreferenceKeys.CamFovDefaultValue ) );
                }
            } );
        }
        else if ( key.equals("BOOST_TERRAIN_BRIGHTNESS") ) {
            // Terrain brightness is also applied through runOnGLView, reading the flag with a
            // default of false.
            ScarpedApp.runOnGLView( new Runnable() {
                @Override
                public void run() {
                    // default to false
                    ScarpedApp.getInstance().getScarpedApp().getScarpedRendererAPI().setTerrainBrightnessCorrection( sharedPreferences.getBoolean("BOOST_TERRAIN_BRIGHTNESS", false));
                }
            } );
        }

        // Runs after whichever branch matched, so ScarpedApp sees every key, including ones not
        // handled above.
        ScarpedApp.getInstance().onSharedPreferenceChanged( sharedPreferences, key );
    }

    /**
     * Looks up the sample-interval preference each time; once onCreate has removed it from the
     * screen, this lookup can return null.
     */
    private void updateGPSIntervalPref() {
        SeekBarPreference pref = (SeekBarPreference) findPreference( PreferenceKeys.MinSampleInterval.key );
        ScarpedApp.selectGPSTimeIntervalPreset( pref, "expert_mode" );
    }

    private void updateGPSIntervalPref( boolean energySaving ) {
        SeekBarPreference pref = (SeekBarPreference) findPreference( PreferenceKeys.MinSampleInterval.key );
        // Energy saving on selects the "energy_saving" preset and off selects "trekking".
        String preset = energySaving ? "energy_saving" : "trekking";
        ScarpedApp.selectGPSTimeIntervalPreset( pref, preset );
    }


    /**
     * Stored values "map3d", "map2d" and "osm" pair by index with the translated titles; "map3d"
     * is the default.
     */
    private void setDefaultMapPreference() {
        // add default map setting
        setGenericListPreference(
                "MAPS_DEFAULT_MAP",
                "map3d",
                new CharSequence[] { CommonUtils.translateString("Launcher3DMapTitle"),
                        CommonUtils.translateString("Launcher2DMapTitle"),
                        CommonUtils.translateString("LauncherOSMTitle") },
                new CharSequence[] { "map3d", "map2d", "osm" }
        );
    }

    /**
     * Stored values "g", "gm" and "gms" pair by index with the translated option labels; "g" is
     * the default.
     */
    private void setDefaultCoordinateFormatPreference() {
        // add default coordinates format
        setGenericListPreference(
                "DEFAULT_COORDINATES_FORMAT",
                "g",
                new CharSequence[] { CommonUtils.translateString("DefaultCoordinatesFormatOptionG"),
                        CommonUtils.translateString("DefaultCoordinatesFormatOptionGM"),
                                                                     CommonUtils.translateString("DefaultCoordinatesFormatOptionGMS") },
                new CharSequence[] { "g", "gm", "gms" }
        );
    }

    /**
     * entries and entryValues must have the same length and order, because the ListPreference maps
     * labels to values by index.
     */
    private void setGenericListPreference(String preferenceKey, String defaultValue, CharSequence[] entries, CharSequence[] entryValues) {
        ListPreference defaultMap = (ListPreference) findPreference(preferenceKey);
        // populate the list preference
        if (defaultMap != null) {
            defaultMap.setEntries(entries);
            defaultMap.setEntryValues(entryValues);
            // Reads the stored value with the given default. If it is not one of entryValues,
            // index 0 is chosen; a stored "xyz" for the map list, for example, selects "map3d".
            String prefValue = PreferenceKeys.getStringPreference(preferenceKey, defaultValue);
            if (contains(entryValues, prefValue)) {
                defaultMap.setValue(prefValue);
            } else
                // default to first entry
                defaultMap.setValueIndex(0);
        }
    }

    /**
     * Compares by toString against each CharSequence. A null value returns false, so the caller
     * falls back to index 0.
     */
    private boolean contains(CharSequence[] array, String value) {
        if (value == null)
            return false;
        for (int i = 0; i < array.length; i++)
            if (value.equals(array[i].toString()))
                return true;
        return false;
    }

    public void updateUI() {
    }
}
