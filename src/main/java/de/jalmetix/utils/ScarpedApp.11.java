package de.jalmetix.utils;

import android.content.DialogInterface;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.hardware.SensorEventListener;
import android.location.LocationListener;
import android.text.Html;
import androidx.fragment.app.Fragment;
import de.jalmetix.interfaces.IBerchtesgadenServerRequestsCallback;
import de.jalmetix.interfaces.ICallbackFollowUserPos;
import de.jalmetix.interfaces.IConnectionChangeListener;
import de.jalmetix.interfaces.IGroupsChangeCallback;
import de.jalmetix.interfaces.IKomootServerRequestsCallback;
import de.jalmetix.interfaces.IMultiLiveTrackingCallback;
import de.jalmetix.interfaces.IMultiLiveTrackingState;
import de.jalmetix.interfaces.INetworkRequestCallback;
import de.jalmetix.interfaces.IRequestCallbackListener;
import de.jalmetix.interfaces.IShapeLayerStateCallback;
import de.jalmetix.interfaces.ISkiAmadeWeatherServerRequestsCallback;
import de.jalmetix.interfaces.ITrackChangeCallback;
import de.jalmetix.interfaces.IUsersRetrievedCallback;
import de.jalmetix.main.RMActivity;
import de.jalmetix.scarpedAPI.IntArray;
import de.jalmetix.scarpedAPI.MLTIDArray;
import de.jalmetix.scarpedAPI.ScarpedRendererAPI;
import de.jalmetix.scarpedAPI.ShapeDatabaseAPI;
import de.jalmetix.scarpedAPI.ShapeLayerAPI;
import de.jalmetix.scarpedAPI.StringArray;
import de.jalmetix.scarpedAPI.TrackManagerAPI;
import de.jalmetix.scarpedAPI.UIntArray;
import de.jalmetix.views.RMRoutingOverlay;
import java.io.File;
import java.lang.ref.WeakReference;
import java.math.BigInteger;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class ScarpedApp extends Application implements
        ServiceConnection,
        TaskCompletionDelegate,
        IConnectionChangeListener,
        ICallbackFollowUserPos,
        android.app.Application.ActivityLifecycleCallbacks,
        SharedPreferences.OnSharedPreferenceChangeListener,
        SensorEventListener,
        IGroupsChangeCallback,
        IUsersRetrievedCallback,
        LocationListener,
        YawPitchRollProvider.ChangeEventListener,
        ITrackChangeCallback,
        IMultiLiveTrackingState,
        IRequestCallbackListener,
        IMultiLiveTrackingCallback,
        IBerchtesgadenServerRequestsCallback,
        ISkiAmadeWeatherServerRequestsCallback,
        IKomootServerRequestsCallback,
        INetworkRequestCallback,
        IShapeLayerStateCallback{

    public static final String TAG = ScarpedApp.class.getName();
    /**
     * Must be assigned before any static rendering or dialog helper runs; all of them read it
     * without a null check.
     */
    private static SharedPreferences mPrefs;

    /**
     * Returns if imported GPX tracks exist in the database
     * @return true if an imported GPX track exists
     * @param includeDisabledRendering ignore tracks with disabled track rendering
     */
    public static boolean doGPXTracksExist(boolean includeDisabledRendering) {
        // With includeDisabledRendering true only visible GPX tracks count; with false any
        // existing GPX track counts. No tracks gives false.
        TrackManagerAPI tracks = ScarpedApp.getInstance().getScarpedApp().getTrackManagerAPI();
        IntArray trackIDs = tracks.getTrackIds();
        for (int i = 0; i < trackIDs.size(); ++i) {
            int trackID = trackIDs.get(i);
            if (tracks.trackExists(trackID))
                if (tracks.getOrigin(trackID).equals(TrackManagerAPI.getOriginGPXImport())) {
                    if (!includeDisabledRendering || isTrackVisible(trackID))
                        return true;
                }
        }
        return false;
    }

    /**
     * Returns if own tracks (tracks not imported from GPX) exist in the database
     * @return true if an own track exists
     */
    public static boolean doOwnTracksExist() {
        // Passes true, so only own tracks that are visible count.
        return doOwnTracksExist(true);
    }

    /**
     * Returns if own tracks (tracks not imported from GPX) exist in the database
     * @return true if an own track exists
     * @param includeDisabledRendering ignore tracks with disabled track rendering
     */
    public static boolean doOwnTracksExist(boolean includeDisabledRendering) {
        TrackManagerAPI tracks = ScarpedApp.getInstance().getScarpedApp().getTrackManagerAPI();
        IntArray trackIDs = tracks.getTrackIds();
        for (int i = 0; i < trackIDs.size(); ++i) {
            int trackID = trackIDs.get(i);
            if (tracks.trackExists(trackID))
                if (!tracks.getOrigin(trackID).equals(TrackManagerAPI.getOriginGPXImport())) {
                    if (!includeDisabledRendering || isTrackVisible(trackID))
                        return true;
                }
        }
        return false;
    }

    /**
     * Enable or disable multi-live tracking tracks rendering.
     * @param enabled new rendering enable state
     * @return the IDs of the enabled tracks and of the tracks of sessions whose tracks are all rendered
     */
    public static ArrayList<Integer> setMLTTracksRendering(boolean enabled) {
        // Rendering is reapplied to the tracks on every call; only the preference write and the
        // change notification depend on the stored value differing.
        final ArrayList<Integer> enabledTracks = setMLTRendering(enabled);
        if (getMLTTracksRendering() != enabled) {
            mPrefs.edit().putBoolean("RENDER_MLT_TRACKS", enabled).apply();
            // Queued on the GL view behind the rendering changes, then moved to the main thread,
            // so onTracksChanged runs on the main thread.
            runOnGLView(new Runnable() {
                            @Override
                            public void run() {
                                CommonUtils.runOnMainThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        getInstance().onTracksChanged();
                                    }
                                });
                            }
                        });
        }
        return enabledTracks;
    }

    private GLView mGLView;

    /**
     * Enable or disable own tracks rendering.
     * Affects all loaded tracks that are not of GPXImport origin.
     * @param enabled new rendering enable state
     * @return the IDs of the tracks that get enabled
     */
    public static ArrayList<Integer> setOwnTracksRendering(boolean enabled) {
        final ArrayList<Integer> enabledTracks = setTrackRendering(enabled, TrackManagerAPI.getOriginGPXImport(), true);
        if (getOwnTracksRendering() != enabled) {
            mPrefs.edit().putBoolean("RENDER_OWN_TRACKS", enabled).apply();
            runOnGLView(new Runnable() {
                @Override
                public void run() {
                    CommonUtils.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            getInstance().onTracksChanged();
                        }
                    });
                }
            });
        }
        return enabledTracks;
    }

    /**
     * All three track-rendering preferences default to true when never written.
     */
    public static boolean getOwnTracksRendering() {
        return mPrefs.getBoolean("RENDER_OWN_TRACKS", true);
    }

    /**
     * Enable or disable imported GPX tracks rendering.
     * Affects all loaded tracks of GPXImport origin.
     * @param enabled new rendering enable state
     * @return the IDs of the tracks that get enabled
     */
    public static ArrayList<Integer> setGPXTracksRendering(boolean enabled) {
        final ArrayList<Integer> enabledTracks = setTrackRendering(enabled, TrackManagerAPI.getOriginGPXImport(), false);
        if (getGPXTracksRendering() != enabled) {
            // commit writes the preference synchronously, unlike the apply used for own and MLT
            // tracks.
            mPrefs.edit().putBoolean("RENDER_GPX_TRACKS", enabled).commit();
            // Without a GL view the notification runs directly on the calling thread.
            if (getInstance().mGLView != null) {
                getInstance().mGLView.queueEvent(new Runnable() {
                    @Override
                    public void run() {
                        CommonUtils.runOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                getInstance().onTracksChanged();
                            }
                        });
                    }
                });
            } else
                getInstance().onTracksChanged();
        }
        return enabledTracks;
    }

    public static boolean getGPXTracksRendering() {
        return mPrefs.getBoolean("RENDER_GPX_TRACKS", true);
    }

    public static boolean getMLTTracksRendering() {
        return mPrefs.getBoolean("RENDER_MLT_TRACKS", true);
    }

    public static boolean getTrackImagesRendering(){return PreferenceKeys.get(PreferenceKeys.RenderTrackImages);}
    /**
     * Enable or disable rendering of the loaded tracks whose origin matches the given origin
     * (or, if reversed, does not match it).
     * @param enabled new rendering enable state
     * @param origin the origin of the tracks to modify
     * @param reversed modify the tracks that are not of the given origin instead
     * @return the IDs of the tracks that get enabled
     */
    private static ArrayList<Integer> setTrackRendering(final boolean enabled, final String origin, final boolean reversed) {
        final TrackManagerAPI tracks = ScarpedApp.getInstance().getScarpedApp().getTrackManagerAPI();
        final IntArray trackIDs = tracks.getTrackIds();
        final ArrayList<Integer> enableTracks = new ArrayList<>(),
                disableTracks = new ArrayList<>();
        for (int i = 0; i < trackIDs.size(); ++i) {
            int trackID = trackIDs.get(i);
            // The comparison with reversed is an exclusive or: false picks tracks of the given
            // origin, true picks every other origin. When enabling, a track whose isTrackVisible
            // is false still goes to the disable list, so enabling never shows a hidden track.
            if (tracks.trackExists(trackID) && tracks.getOrigin(trackID).equals(origin) != reversed) {
                if (enabled && isTrackVisible(trackID))
                    enableTracks.add(trackID);
                else
                    disableTracks.add(trackID);
            }
        }
        // The ID lists are built on the caller's thread and applied later on the GL view; the
        // returned list names the tracks to be enabled, not tracks already enabled.
        runOnGLView(new Runnable() {
            @Override
            public void run() {
                for (int trackID : enableTracks)
                    tracks.enableTrackRendering(trackID);
                for (int trackID : disableTracks)
                    tracks.disableTrackRendering(trackID);
            }
        });
        return enableTracks;
    }

    /**
     * Enables or disables every multi-live-tracking track, then returns the enabled IDs plus all
     * tracks of sessions whose tracks all report rendering enabled. A track can appear twice:
     * enabling tracks 4 and 5 that form one fully enabled session returns [4, 5, 4, 5].
     */
    private static ArrayList<Integer> setMLTRendering(final boolean enabled) {
        final TrackManagerAPI trackManagerAPI = ScarpedApp.getInstance().getScarpedApp().getTrackManagerAPI();
        final MLTIDArray multiLiveTrackingEnabledTrackIDs = trackManagerAPI.getMultiLiveTrackingEnabledTrackIds();

        final ArrayList<Integer> enableTracks = new ArrayList<>(),
                disableTracks = new ArrayList<>();
        for (int i = 0; i < multiLiveTrackingEnabledTrackIDs.size(); ++i) {
            int trackID = multiLiveTrackingEnabledTrackIDs.get(i).getTrackId();
            if (enabled)
                enableTracks.add(trackID);
            else
                disableTracks.add(trackID);

        }
        runOnGLView(new Runnable() {
            @Override
            public void run() {
                for (int trackID : enableTracks)
                    trackManagerAPI.enableTrackRendering(trackID);
                for (int trackID : disableTracks)
                    trackManagerAPI.disableTrackRendering(trackID);
            }
        });
        // The session check below reads rendering state on the calling thread, apart from the
        // runnable just queued, so it sees whatever the track manager holds at this moment.
        ArrayList<Integer> result = new ArrayList<Integer>(enableTracks);
        // add the tracks of the sessions whose tracks are all rendered
        UIntArray knownMultiLiveTrackingSessionIDs = trackManagerAPI.getMultiLiveTrackingSessionIdsArray();
        for (int sessionIndex = 0; sessionIndex < knownMultiLiveTrackingSessionIDs.size(); ++sessionIndex) {
            long sessionID = knownMultiLiveTrackingSessionIDs.get(sessionIndex);
            IntArray multiLiveTrackingSession = trackManagerAPI.getMultiLiveTrackingSession(sessionID);
            // Sessions without tracks are skipped and add nothing to the result.
            if (multiLiveTrackingSession.size() > 0) {
                // check if all of the session tracks are enabled
                boolean allEnabled = true;
                for (int index=0;index<multiLiveTrackingSession.size();++index) {
                    int trackID = multiLiveTrackingSession.get(index);
                    if (!trackManagerAPI.isTrackRenderingEnabled(trackID)) {
                        allEnabled = false;
                        break;
                    }
                }
                if (!allEnabled)
                    // skip this session
                    continue;

                // add all tracks to result
                for (int index=0;index<multiLiveTrackingSession.size();++index) {
                    int trackID = multiLiveTrackingSession.get(index);
                    result.add(trackID);
                }
            }
        }
        return result;
    }

    /**
     * Enable or disable loaded tracks image rendering.
     * @param enabled new image rendering enable state
     */
    public static void setTrackImagesRendering(boolean enabled){
        // The preference is stored at once; the renderer changes only when the queued runnable
        // runs.
        PreferenceKeys.put(PreferenceKeys.RenderTrackImages, enabled);
        final TrackManagerAPI tracks = ScarpedApp.getInstance().getScarpedApp().getTrackManagerAPI();
        runOnGLView(new Runnable() {
                        @Override
                        public void run() {
                            // The notification runs on the GL-view path here, not posted to the
                            // main thread as in the track-visibility setters.
                            tracks.setRenderingTrackImages(enabled);
                            getInstance().onTracksImageRenderingChanged();
                        }});

    }


    /**
     * These lists must be non-null before use, since the setters call clear() on them directly.
     */
    static ArrayList<BigInteger> sSelectedShapeIDs;
    static ArrayList<BigInteger> sPermanentlySelectedShapeIDs;
    static ArrayList<BigInteger> sPermanentlySelectedTrackIDs;
    static ArrayList<BigInteger> sRoutingShapeIDs;
    private static BigInteger sRouteAlongShape;
    private static boolean sRouteAlongShapeFromUserPos = false;

    /**
     * Get the selected shape
     * @return null if not exactly one shape is selected, or the selected shape ID
     */
    public static BigInteger getSelectedShapeID() {
        List<BigInteger> resultList = getSelectedShapeIDs();
        // Returns null both when nothing and when several shapes are selected.
        if (resultList.size() == 1)
            return resultList.get(0);
        return null;
    }

    public static List<BigInteger> getSelectedShapeIDs() {
        // The unmodifiable wrapper is a view, not a copy: it reflects later clear() calls but not
        // a later replacement of the list by setSelectedShapeIDs.
        return Collections.unmodifiableList(sSelectedShapeIDs);
    }

    /**
     * Select a single shape and disable rendering of the
     * search categories containing it
     * @param shapeID shape ID of the shape to select, or null to
     *                remove any previously selected shape
     */
    public static void setSelectedShapeID(BigInteger shapeID) {
        if (shapeID == null)
            setSelectedShapeIDs(null);
        else {
            ArrayList<BigInteger> shapeIDs = new ArrayList<>(1);
            shapeIDs.add(shapeID);
            setSelectedShapeIDs(shapeIDs);

            // disable all groups that contain the shapeID
            final ScarpedApp scarpedApp = ScarpedApp.getInstance();
            ShapeDatabaseAPI shapeDatabase = scarpedApp.getScarpedApp().getShapeDatabaseAPI();
            ShapeLayerAPI shapeLayerAPI = scarpedApp.getScarpedApp().getShapeLayerAPI();

            // Selecting a shape turns off every search category containing it, and the new
            // category state is persisted right away.
            StringArray groups = shapeDatabase.listSearchCategoriesContainingShape(shapeID);
            for (int i = 0; i < groups.size(); ++i)
                shapeLayerAPI.disableShapeCategoryRendering(groups.get(i));
            storeShapelayersEnabledState();

        }
    }

    /**
     * Select a list of shapes
     * @param shapeIDs shape IDs of the shapes to select, or null to
     *                remove any previously selected shapes
     */
    public static void setSelectedShapeIDs(ArrayList<BigInteger> shapeIDs) {
        // Null clears the current list in place; a non-null list is stored as given, so later
        // changes by the caller alter the selection.
        if (shapeIDs == null)
            sSelectedShapeIDs.clear();
        else
            sSelectedShapeIDs = shapeIDs;
    }

    /**
     * Permanently select a list of SearchLayer shape.
     * Also clears the set list of permanently selected track shapes
     * @param shapeIDs shape ID of the shape to select, or null to
     *                remove any previously selected shape
     */
    public static void setPermanentlySelectedShapeIDs(ArrayList<BigInteger> shapeIDs) {
        setPermanentlySelectedShapeIDs(shapeIDs, true);
    }

    /**
     * Permanently select a list of SearchLayer shape.
     * Optionally also clears the set list of permanently selected track shapes
     * @param shapeIDs shape ID of the shape to select, or null to
     *                remove any previously selected shape
     * @param clearIfValidShape     clear routeing information, on valid shape ID selection
     */
    public static void setPermanentlySelectedShapeIDs(ArrayList<BigInteger> shapeIDs,boolean clearIfValidShape) {
        // Permanent shapes, permanent tracks and routing shapes are kept mutually exclusive: with
        // clearIfValidShape a non-null list clears the other two, resets the route-along shape to
        // InvalidShapeID and clears the drawn route. Null clears only this list.
        if (shapeIDs == null)
            sPermanentlySelectedShapeIDs.clear();
        else {
            sPermanentlySelectedShapeIDs = shapeIDs;
            if(clearIfValidShape) {
                sPermanentlySelectedTrackIDs.clear();
                sRoutingShapeIDs.clear();
                sRouteAlongShape = PreferenceKeys.InvalidShapeID;
                // clear the route
                RMRoutingOverlay.clearRoute();
            }
        }
    }

    /**
     * Get the selected track shapes IDs list
     */
    public static ArrayList<BigInteger> getPermanentlySelectedTrackIDs() {
        // Returns a copy, so callers cannot change the stored selection through it; the other list
        // getters do the same.
        return new ArrayList<>(sPermanentlySelectedTrackIDs);
    }

    /**
     * Set the selected track shapes IDs list.
     * Also clears the set list of permanently selected shapes
     * @param ids list of track shapes IDs
     */
    public static void setPermanentlySelectedTrackIDs(ArrayList<BigInteger> ids) {
        if (ids == null)
            sPermanentlySelectedTrackIDs.clear();
        else {
            // Same exclusivity as for permanent shapes, without an opt-out.
            sPermanentlySelectedTrackIDs = ids;
            sPermanentlySelectedShapeIDs.clear();
            sRoutingShapeIDs.clear();
            sRouteAlongShape = PreferenceKeys.InvalidShapeID;
            // clear the route
            RMRoutingOverlay.clearRoute();
        }
    }

    /**
     * Get the selected shapes IDs list
     */
    public static ArrayList<BigInteger> getPermanentlySelectedShapeIDs() {
        return new ArrayList<>(sPermanentlySelectedShapeIDs);
    }

    public static void setRoutingShapeIDs(ArrayList<BigInteger> shapeIDs) {
        if (shapeIDs == null)
            sRoutingShapeIDs.clear();
        else {
            // Clears both permanent lists but leaves the route-along shape and the drawn route
            // untouched.
            sRoutingShapeIDs = shapeIDs;
            sPermanentlySelectedShapeIDs.clear();
            sPermanentlySelectedTrackIDs.clear();
        }
    }

    public static ArrayList<BigInteger> getRoutingShapeIDs() {
        return new ArrayList<>(sRoutingShapeIDs);
    }

    /**
     * Set particular route shape ID to route along.
     */
    public static void setRouteAlongShape(BigInteger shapeID) {
        // Keeps the permanent selections; only the routing shape list and the drawn route are
        // reset.
        ScarpedApp.sRouteAlongShape = shapeID;
        // clear any selected set
        sRoutingShapeIDs.clear();
        // clear the route
        RMRoutingOverlay.clearRoute();
    }

    /**
     * Get particular route shape ID to route along.
     * @return  shape ID of the shape to route along
     */
    public static BigInteger getRouteAlongShape(){
        return sRouteAlongShape;
    }

    public static void setRouteAlongShapeFromUserPos(boolean value) {
        sRouteAlongShapeFromUserPos = value;
    }

    public static boolean getRouteAlongShapeFromUserPos(){
        return sRouteAlongShapeFromUserPos;
    }

    public static void confirmSelectedShapesHighlighting() {
        ShapeDatabaseAPI shapeDatabase = getInstance().getScarpedApp().getShapeDatabaseAPI();
        ScarpedRendererAPI renderer = getInstance().getScarpedApp().getScarpedRendererAPI();
        TrackManagerAPI trackManager = getInstance().getScarpedApp().getTrackManagerAPI();
        for (BigInteger shapeID : sSelectedShapeIDs) {
            if (shapeDatabase.shapeExists(shapeID))
                renderer.highlightShapeRenderable(shapeDatabase.getShapeRenderableIDFromShapeID(shapeID));
        }
        for (BigInteger shapeID : sPermanentlySelectedShapeIDs) {
            if (shapeDatabase.shapeExists(shapeID))
                renderer.highlightShapeRenderable(shapeDatabase.getShapeRenderableIDFromShapeID(shapeID));
        }
        for (BigInteger shapeID : sPermanentlySelectedTrackIDs) {
            // Track IDs are held as BigInteger but the track manager takes int; intValue keeps
            // only the low 32 bits. Null and invalid IDs are skipped.
            if (shapeID != null && shapeID.intValue() != TrackManagerAPI.getInvalidTrackId() &&
                    trackManager.trackExists(shapeID.intValue()))
                renderer.highlightShapeRenderable(trackManager.getTrackRenderableId(shapeID.intValue()));
        }
        for (BigInteger shapeID : sRoutingShapeIDs) {
            // Routing shapes are highlighted through their ungrouped renderable, unlike the other
            // selections.
            if (shapeDatabase.shapeExists(shapeID))
                renderer.highlightShapeRenderable(shapeDatabase.getUngroupedShapeRenderableIDFromShapeID(shapeID));
        }
    }

    public static String getHTMLPage(String pageName) {
        // Only the language part of the locale is used, so every German locale yields "de"
        // whatever its country.
        String ll = Locale.getDefault().getLanguage();
        // android specific name is favored: page_android.html
        String fileName = "file://" + getInstance().getScarpedApp().getInternationalizationAPI().findBestFittingFileLocalization(
                getInstance().getPersistentsPath() + "html/" + pageName + "_android.html", ll);
        // check if file exists
        if (!new File(URI.create(fileName)).exists())
            fileName = "";
        // File(URI) needs a file URI without authority, so the localized path must start with "/",
        // and a path with spaces would make URI.create throw. The generic fallback is returned
        // without an existence check, so the result may name a missing file.
        if (fileName.isEmpty())
            // generic page file name: page.html
            fileName = "file://" + getInstance().getScarpedApp().getInternationalizationAPI().findBestFittingFileLocalization(
                    getInstance().getPersistentsPath() + "html/" + pageName + ".html", ll);
        return fileName;
    }

    public static String getHTMLPage(String pageName, int pageNumber) {
        String ll = Locale.getDefault().getLanguage();

        // Android paged html file name:
        // page_0.html - for generic pages
        // page_android_1.html - for pages considering android specific features

        // android specific name is favored
        String fileName = "file://" + getInstance().getScarpedApp().getInternationalizationAPI().findBestFittingFileLocalization(
                getInstance().getPersistentsPath() + "html/" + pageName + "_android_" +
                        pageNumber + ".html", ll);
        // check if file exists
        if (!new File(URI.create(fileName)).exists())
            fileName = "";

        if (fileName.isEmpty()) {
            fileName = "file://" + getInstance().getScarpedApp().getInternationalizationAPI().findBestFittingFileLocalization(
                    getInstance().getPersistentsPath() + "html/" + pageName + "_" +
                            pageNumber + ".html", ll);
        }
        // Lookup order for "tips", page 0: tips_android_0.html, tips_0.html, then
        // tips_android.html and tips.html. Only page 0 falls back to the unnumbered name.
        if (pageNumber == 0 &&                 // check if file exists
                !new File(URI.create(fileName)).exists())
            // a missing page with 0 value
            // falls back to the unnumbered page file name
            return getHTMLPage(pageName);
        return fileName;
    }

    private static HashMap<String, Integer> mNumberOfPages = new HashMap<>();

    // retrieve number of pages either formatted as xxx_android_#.html (for pages with extra android features)
    // or formatted as xxx_#.html
    public static int getNumberOfPages(String pageName) {
        int numberOfPages;
        // Counts are cached per name for the life of the process; files added later are not seen.
        if (mNumberOfPages.containsKey(pageName))
            numberOfPages = mNumberOfPages.get(pageName);
        else {
            // Counting stops at the first missing number: with only tips_0 and tips_2 the count is
            // 1. A lone tips.html counts as 1 through the page-0 fallback.
            numberOfPages = 0;
            // count pages
            while (new File(URI.create(getHTMLPage(pageName, numberOfPages))).exists())
                numberOfPages++;
            mNumberOfPages.put(pageName, numberOfPages);
        }
        return numberOfPages;
    }
    static boolean mHintsViewShown = false;

    public static void showTips(RMActivity activity) {
        // skipCheck is passed on as isTemporaryView.
        showTips(activity, true, false);
    }

    public static boolean showTips(RMActivity activity, boolean skipCheck, boolean showOnStartup) {
        String tips = "tips"; // default tips
        // The startup set is used only at startup and only if it has pages; otherwise the default
        // tips show.
        if (showOnStartup) {
            if (getNumberOfPages("tips_startup") > 0)
                tips = "tips_startup"; // on startup tips
        }
        // Both sets use the fragment tag "tips", which showTipsIfNotAlreadyShown looks up. The
        // flag is set only when the dialog was actually shown.
        if (showHTMLsDialog(activity, tips, skipCheck, "tips")) {
            mHintsViewShown = true;
            return true;
        }
        return false;
    }

    public static boolean showHTMLsDialog(RMActivity activity, String HTMLsFile, boolean isTemporaryView, String fragmentTag) {
        return showHTMLsDialog(activity, HTMLsFile, true, isTemporaryView, null, fragmentTag);
    }

    public static boolean showHTMLsDialog(RMActivity activity, String HTMLsFile,
                                          boolean cancelable, boolean isTemporaryView,
                                          String preferenceFlagRemover, String fragmentTag) {
        if (fragmentTag == null)
            fragmentTag = TAG;
        // Shows nothing and returns false when the app is not visible or another activity is in
        // front.
        if (!RMActivity.isAppVisible() || RMActivity.getForegroundActivity() != activity)
            return false;
        RMHTMLsDialog HTMLsDialog = new RMHTMLsDialog(activity, HTMLsFile, cancelable, isTemporaryView, preferenceFlagRemover);
        // The fragment itself is never cancelable; the cancelable argument only goes to the
        // RMHTMLsDialog constructor.
        HTMLsDialog.setCancelable(false);
        // The activity keeps only a weak reference to the dialog.
        activity.addDialogFragment(new WeakReference<>(HTMLsDialog));
        HTMLsDialog.show(activity.getSupportFragmentManager(), fragmentTag);
        return true;
    }

    public static boolean showPrivacyPolicyIfNotAlreadyShown(RMActivity activity) {
        // show the privacy policy if it is requested on startup and not already shown
        Fragment FragmentDialogPrivacyPolicy = activity.getSupportFragmentManager().findFragmentByTag("privacy");
        // The flag is cleared only after the dialog is shown, so a failed attempt is retried next
        // time. An existing "privacy" fragment is only consulted when this branch is not taken.
        if (mPrefs.getBoolean("SHOW_PRIVACY_POLICY_ON_STARTUP", false) && getNumberOfPages("privacy") > 0) {
            if (showHTMLsDialog(activity, "privacy", true, "privacy" )) {
                mPrefs.edit().putBoolean("SHOW_PRIVACY_POLICY_ON_STARTUP", false).apply();
                return true;
            }
        } else if (FragmentDialogPrivacyPolicy != null)
            return true;
        return false;
    }

    public static boolean showTipsIfNotAlreadyShown(RMActivity activity) {
        // show the tips in case they are allowed and not already shown
        Fragment dialogHints = activity.getSupportFragmentManager().findFragmentByTag("tips");

        // Short-circuit skips the page counts and the preference read once tips are disabled or
        // already shown; then the result only tells whether a tips fragment exists.
        if (Config.ENABLED_SHOW_TIPS &&
                activity.getTipsAllowed() && !mHintsViewShown &&
                (getNumberOfPages("tips_startup") > 0 || getNumberOfPages("tips") > 0) &&
                mPrefs.getBoolean("SHOW_HINTS_VIEW_ON_STARTUP", true)) {
            return showTips(activity, false, true);
        }
        return dialogHints != null;
    }

    static boolean mDisclaimerShown = false;

    public static boolean showDisclaimerIfNotAlreadyShown(RMActivity activity) {
        // show the disclaimer in case it is enabled and not already shown
        Fragment dialogDisclaimer = activity.getSupportFragmentManager().findFragmentByTag("disclaimer");

        // mDisclaimerShown is static, so the disclaimer shows at most once per process even while
        // SHOW_DISCLAIMER stays true. It is shown non-cancelable.
        if (!mDisclaimerShown && getNumberOfPages("disclaimer") > 0 &&
                mPrefs.getBoolean("SHOW_DISCLAIMER",true)) {
            if (showHTMLsDialog(activity, "disclaimer",false, true, "SHOW_DISCLAIMER", "disclaimer")) {
                mDisclaimerShown = true;
                return true;
            }
        } else if (dialogDisclaimer != null)
            return true;
        return false;
    }

    public static boolean showNoRegionActivateableDialog(RMActivity act) {
        if (RMActivity.isAppVisible() && !RMActivity.isActivityFinishing()) {
            // notify about the problem
            AlertDialog.Builder builder = new AlertDialog.Builder(act);
            builder.setMessage(Html.fromHtml(CommonUtils.translateString("dialog_no_regions_activateable_message")));
            // The listener is empty; AlertDialog dismisses itself on a button press, so the button
            // only closes the dialog.
            builder.setPositiveButton(CommonUtils.translateString("dialog_no_regions_activateable_positive_button"), new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            builder.show();
            return true;
        }
        return false;
    }

}
