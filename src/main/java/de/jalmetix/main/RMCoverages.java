/*
 * Lists the offline coverage downloads for the current country and lets the user download, update,
 * delete or abort them through confirmation dialogs. initialize binds the views and fetches the
 * two shared API handles. onResume rebuilds coverageRegions and coverageRegionsArray through
 * updateList, binds the visible rows and registers the download listeners that onPause removes
 * again. A tap on a CoverageRegion runs handleClick and then performCoverageOperation, whose
 * dialogs call into ScarpedApp. The progress callbacks onStarted, onUpdate and onStopped then
 * redraw rows through getCoverageRegion and getViewHolder. The static API fields and the static
 * downloadingCoverages set are shared by every instance, by DownloadCoverage and by the static
 * dialog helpers.
 */
package de.jalmetix.main;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.Pair;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import de.jalmetix.interfaces.IDialogClick;
import de.jalmetix.interfaces.IRMCoverages;
import de.jalmetix.package_placeholder.R;
import de.jalmetix.scarpedAPI.DynamicRegionsAPI;
import de.jalmetix.scarpedAPI.OfflineCoverageAPI;
import de.jalmetix.scarpedAPI.OfflineCoverageAPI.CoverageStatus;
import de.jalmetix.scarpedAPI.OfflineCoverageDownloadCallback;
import de.jalmetix.scarpedAPI.UIntArray;
import de.jalmetix.utils.AlertDialog.Builder;
import de.jalmetix.utils.CommonUtils;
import de.jalmetix.utils.Config;
import de.jalmetix.utils.CoverageAdapterSingleRow;
import de.jalmetix.utils.DownloadUpdateListener;
import de.jalmetix.utils.QuickLinkFactory;
import de.jalmetix.utils.RMCustomSelection;
import de.jalmetix.utils.RMTopoCoveragesHelper.TopoCoverageView;
import de.jalmetix.utils.RMTopoDownloadsManager;
import de.jalmetix.utils.RMTopoManager;
import de.jalmetix.utils.ScarpedApp;
import de.jalmetix.utils.TaskCompletionDelegate;
import de.jalmetix.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class RMCoverages extends RMActivity implements IRMCoverages, DownloadUpdateListener
{

    private static final String TAG = RMCoverages.class.getName();
    /**
     * Static handles used by the static helpers and the nested classes. They are assigned in
     * initialize and in the DownloadCoverage constructor, so one of those must run before any
     * static method here that reads them.
     */
    private static OfflineCoverageAPI offlineCoverageAPI;
    private static DynamicRegionsAPI dynamicRegionsAPI;
    /**
     * Coverage indices reported through onStarted. The set is static, so it outlives a single
     * activity instance. onUpdate drops each entry once its status is no longer Downloading.
     */
    private static HashSet<Long> downloadingCoverages = new HashSet<Long>();
    /**
     * Static, so the obsolete-coverage notice in onResume appears at most once per process, not
     * once per resume.
     */
    private static boolean deletedCoveragesMessageShown = false;
    /**
     * Read from offlineCoverageAPI in initialize. onResume puts it into the obsolete-coverage
     * message when it is above zero.
     */
    private int deletedCoveragesCount;
    /**
     * The key depends on the mode. With dynamic-region downloads it is the region name, otherwise
     * it is the coverage ID. getCoverageRegion uses the same keys. Callers clear the map before
     * updateList, because updateList only adds entries.
     */
    private HashMap<String, CoverageRegion> coverageRegions = new HashMap<String, CoverageRegion>();
    private CoverageAdapterSingleRow mCoveragesAdapter;
    private ListView mListView;
    private TextView mTVTextMain;
    private TextView mTVTextLocation;
    private ImageView mIVCoverage;
    /**
     * Holds the entries in list order. Each entry's index equals its position here, and
     * getViewHolder relies on that to find the on-screen row.
     */
    private ArrayList<CoverageRegion> coverageRegionsArray;
    /**
     * One-entry cache for getCustomSelectionTopoCoverageView: the last title that matched and the
     * index it resolved to.
     */
    private String cachedSelectionName;
    private int cachedIndex;
    private boolean updatingExistingSelection;
    private TextView tvCountry;
    private ImageView ivCountrySingle;


	 /**
	  * Scans from the last entry back to the first and compares titles exactly. It returns false
	  * for an empty list. updateList must have run first, because the array is null until then.
	  */
	 public boolean coverageRegionsArrayContains(String title) {
	        for (int i = coverageRegionsArray.size() - 1; i >= 0; --i) {
	            if (coverageRegionsArray.get(i).title.equals(title)) {
	                return true;
	            }
	        }
	        return false;
	    }

	/**
	 * Moves ScarpedApp's current country using the flags true, false, then refreshes the flag
	 * view. It clears the map so entries of the old country do not remain next to the rebuilt
	 * ones.
	 */
	public void actionNextCountry(View v) {
		ScarpedApp.getCurrentCountry(true, false);
		updateCountryFlag();
		coverageRegions.clear();
		updateList();
	}

	/**
	 * Does the same as actionNextCountry but passes true as the second flag.
	 */
	public void actionPrevCountry(View v) {
		ScarpedApp.getCurrentCountry(true, true);
		updateCountryFlag();
		coverageRegions.clear();
		updateList();
	}

	private void updateCountryFlag() {
		String country = ScarpedApp.getCurrentCountry();
		// Looks up the drawable named quicklink_country_ plus the country code.
		// Resources.getIdentifier returns 0 when no drawable has that name.
		int ref = getResources().getIdentifier(getPackageName() + ":drawable/quicklink_country_" + country, null, null);
		if (ivCountrySingle != null)
			ivCountrySingle.setImageResource(ref);

		// The null check on country keeps translateString from being asked for
		// "country_name_null".
		if (tvCountry != null && country != null)
			tvCountry.setText(CommonUtils.translateString("country_name_" + country));
	}

	/**
	 * Rebuilds the list in one of two modes. When
	 * Config.USE_DYNAMIC_REGIONS_API_COVERAGE_DOWNLOADS is off, there is one entry per offline
	 * coverage, ordered by its region's sort index and filtered by purchase rules. When it is on,
	 * there is one entry per region name from Utils.getSortedRegionList. In both modes the adapter
	 * is replaced with a new one.
	 */
	private void updateList() {
        coverageRegionsArray = new ArrayList<CoverageRegion>();
        if (!Config.USE_DYNAMIC_REGIONS_API_COVERAGE_DOWNLOADS) {
            // Pairs of region sort index and coverage index. For example, coverages 0, 1 and 2
            // with sort indices 5, 1 and 3 end up in the order 1, 2, 0.
            ArrayList<Pair<Integer, Integer>> sortRegionMap = new ArrayList<Pair<Integer, Integer>>(0);
            for (int idx = 0; idx < offlineCoverageAPI.getCoverageCount(); idx++) {
                String regionName = offlineCoverageAPI.getAssociatedRegion(idx);
                int regionIndex = (int) dynamicRegionsAPI.getRegionIndex(regionName);
                int sortIdx = dynamicRegionsAPI.getSortIndex(regionIndex);
                sortRegionMap.add(new Pair<Integer, Integer>(sortIdx, idx));
            }
            Collections.sort(sortRegionMap, new Comparator<Pair<Integer, Integer>>() {
                @Override
                public int compare(Pair<Integer, Integer> o1, Pair<Integer, Integer> o2)
                {
                    // Sorts ascending by sort index. Collections.sort is stable, so pairs with
                    // equal sort indices keep their ascending coverage-index order.
                    return o1.first - o2.first;
                }
            });
            for (int idx = 0; idx < sortRegionMap.size(); idx++) {
                int offlineCoverageIndex = sortRegionMap.get(idx).second;
                String regionName = offlineCoverageAPI.getAssociatedRegion(offlineCoverageIndex);
                long regionIndex = dynamicRegionsAPI.getRegionIndex(regionName);
                // Keeps the coverage when the region list is empty. Otherwise the region must be
                // valid and either a purchase region or allowed by
                // COVERAGE_FOR_NON_PURCHASE_ALLOWED.
                if (dynamicRegionsAPI.getRegionCount() == 0 || (regionIndex != DynamicRegionsAPI.getInvalidRegionIndex() && (Config.COVERAGE_FOR_NON_PURCHASE_ALLOWED || dynamicRegionsAPI.isPurchase(regionIndex)))) {
                    // Second gate on entitlement: ALWAYS_ALLOW_COVERAGE_DOWNLOAD, full features,
                    // or semi features together with a purchased region.
                    if (Config.ALWAYS_ALLOW_COVERAGE_DOWNLOAD || (scarpedApp.fullFeaturesActivated() || (scarpedApp.semiFeaturesActivated() && scarpedApp.isRegionPurchased(regionIndex)))) {
                        // The index is taken from the current size before adding, so it equals the
                        // entry's list position. This entry holds exactly one coverage ID.
                        CoverageRegion coverageRegion = new CoverageRegion(coverageRegionsArray.size(), offlineCoverageAPI.getCoverageName(offlineCoverageIndex), new ArrayList<String>(Arrays.asList(offlineCoverageAPI.getCoverageID(offlineCoverageIndex))));
                        coverageRegions.put(offlineCoverageAPI.getCoverageID(offlineCoverageIndex), coverageRegion);
                        coverageRegionsArray.add(coverageRegion);
                    }
                }
            }
        } else {
            Map<String, ArrayList<Long>> sortedRegions = Utils.getSortedRegionList(ScarpedApp.getCurrentCountry(), false);
            for (Map.Entry<String, ArrayList<Long>> entry : sortedRegions.entrySet()) {
                // The entry is named after the first region index of the list, so each list from
                // getSortedRegionList is expected to hold at least one index. The index is taken
                // before filtering, but a rejected entry is never added, so the next entry reuses
                // the same size and positions stay aligned.
                CoverageRegion coverageRegion = new CoverageRegion(coverageRegionsArray.size(), dynamicRegionsAPI.getRegionDisplayName(entry.getValue().iterator().next()), entry.getKey(), entry.getValue());
                // Keeps only regions that qualifyForDownload and are either purchase regions or
                // allowed by COVERAGE_FOR_NON_PURCHASE_ALLOWED.
                if (coverageRegion.qualifiesForDownload() && (coverageRegion.isPurchase() || Config.COVERAGE_FOR_NON_PURCHASE_ALLOWED)) {
                    coverageRegions.put(entry.getKey(), coverageRegion);
                    coverageRegionsArray.add(coverageRegion);
                }
            }
        }

        // A fresh adapter is built on every rebuild, so row view holders from the previous list
        // are no longer used.
        mCoveragesAdapter = new CoverageAdapterSingleRow(this, coverageRegionsArray);
        mListView.setAdapter(mCoveragesAdapter);
    }

    /**
     * Returns the HTML-stripped coverage name. When that name is empty, it falls back to the
     * display name of the region the coverage is associated with.
     */
    public static String resolveToCoverageName(long coverageIndex) {
        String coverageName = getCoverageName(coverageIndex);
        if (coverageName.isEmpty()) {
            DynamicRegionsAPI dynamicRegionsAPI = ScarpedApp.getInstance().getScarpedApp().getDynamicRegionsAPI();
            long regionIndex = dynamicRegionsAPI.getRegionIndex(ScarpedApp.getInstance().getScarpedApp().getOfflineCoverageAPI().getAssociatedRegion(coverageIndex));
            coverageName = dynamicRegionsAPI.getRegionDisplayName(regionIndex);
        }
        return coverageName;
    }

    /**
     * Merges two statuses by a fixed priority: Error, then Dead, then Outdated, then
     * NotDownloaded, then Downloading. For example, Downloading with NotDownloaded gives
     * NotDownloaded, and Outdated with Error gives Error. Any pair that matches none of these
     * yields Available.
     */
    public static OfflineCoverageAPI.CoverageStatus combineStatus(OfflineCoverageAPI.CoverageStatus status, OfflineCoverageAPI.CoverageStatus status2) {
        if (status == OfflineCoverageAPI.CoverageStatus.Error || status2 == OfflineCoverageAPI.CoverageStatus.Error) {
            return OfflineCoverageAPI.CoverageStatus.Error;
        } else if (status == OfflineCoverageAPI.CoverageStatus.Dead || status2 == OfflineCoverageAPI.CoverageStatus.Dead) {
            return OfflineCoverageAPI.CoverageStatus.Dead;
        } else if (status == OfflineCoverageAPI.CoverageStatus.Outdated || status2 == OfflineCoverageAPI.CoverageStatus.Outdated) {
            return OfflineCoverageAPI.CoverageStatus.Outdated;
        } else if (status == OfflineCoverageAPI.CoverageStatus.NotDownloaded || status2 == OfflineCoverageAPI.CoverageStatus.NotDownloaded) {
            return OfflineCoverageAPI.CoverageStatus.NotDownloaded;
        } else if (status == OfflineCoverageAPI.CoverageStatus.Downloading || status2 == OfflineCoverageAPI.CoverageStatus.Downloading) {
                    return OfflineCoverageAPI.CoverageStatus.Downloading;
        } else {
            return OfflineCoverageAPI.CoverageStatus.Available;
        }
    }

    /**
     * Acts on a single coverage ID. It resolves the coverage index, the first associated region
     * and that region's coverage list, then execute picks an action from the coverage's status.
     */
    public static class DownloadCoverage
    {
        /**
         * A Handler built with no Looper argument attaches to the Looper of the thread that
         * creates the object. arg2 selects the case. With 1, arg1 is compared with mExactValue,
         * and the coverage is marked stopped only if it is also available. With 0 or 2, it is
         * marked stopped at once.
         */
        final Handler handler = new Handler() {
            private void finishDownload() {
                ScarpedApp.coverageDownloadStopped(coverageIndex);
            }

            @Override
            public void handleMessage(Message message) {
                int messageType = message.arg2;
                if (messageType == 1) {
                    if (message.arg1 >= mExactValue) {
                        if (offlineCoverageAPI.isCoverageAvailable(coverageIndex)) {
                            finishDownload();
                        }
                    }
                } else if (messageType == 0) {
                    finishDownload();
                } else if (messageType == 2) {
                    ScarpedApp.coverageDownloadStopped(coverageIndex);
                }
            }
        };
        private String coverageID;
        private long coverageIndex;
        private long regionIndex;
        private UIntArray mCoverageIndices;
        private Resources mResources;
        private int mTotalData;
        /**
         * Coverage size in bytes as a float. It is set only in execute, so before that it is 0 and
         * any non-negative arg1 passes the comparison in the handler.
         */
        private float mExactValue;

        public DownloadCoverage(String coverageID)
        {
            // Overwrites the shared static handles before update, because adjustToIndexChange
            // reads both of them.
            offlineCoverageAPI = ScarpedApp.getInstance().getScarpedApp().getOfflineCoverageAPI();
            dynamicRegionsAPI = ScarpedApp.getInstance().getScarpedApp().getDynamicRegionsAPI();
            this.coverageID = coverageID;
            // update's boolean result is ignored here. An unknown ID leaves coverageIndex at the
            // invalid index.
            update();
            mResources = ScarpedApp.getInstance().getResources();
        }

        public boolean update() {
            return adjustToIndexChange();
        }

        /**
         * Re-resolves the index, region and region coverage list from the stored ID, for use when
         * coverage indices have shifted. It returns false when the ID no longer maps to a valid
         * coverage.
         */
        public boolean adjustToIndexChange() {
            coverageIndex = offlineCoverageAPI.getCoverageIndex(coverageID);
            regionIndex = dynamicRegionsAPI.findFirstRegionAssociatedToCoverage(coverageIndex);
            mCoverageIndices = dynamicRegionsAPI.getCoverageIndices(regionIndex);
            return (coverageIndex != OfflineCoverageAPI.getInvalidOfflineCoverageIndex());
        }

        /**
         * Collects the coverages of the first associated region whose status is neither Available
         * nor Downloading. For example, statuses Available, Outdated and Dead give the second and
         * third index.
         */
        private ArrayList<Long> getDirtyCoverageIndices() {
            ArrayList<Long> dirtyIndices = new ArrayList<Long>();
            for (int idx = 0; idx < mCoverageIndices.size(); idx++) {
                long coverageIndex = mCoverageIndices.get(idx);
                OfflineCoverageAPI.CoverageStatus coverageStatus = offlineCoverageAPI.getCoverageStatus(coverageIndex);
                if (!coverageStatus.equals(CoverageStatus.Available) && !coverageStatus.equals(CoverageStatus.Downloading)) {
                    dirtyIndices.add(coverageIndex);
                }
            }
            return dirtyIndices;
        }

        public void execute(final RMActivity activity) {
            OfflineCoverageAPI.CoverageStatus coverageStatus = offlineCoverageAPI.getCoverageStatus(coverageIndex);
            // An Available coverage is removed if deletion is allowed. Otherwise the tap does
            // nothing.
            if (coverageStatus.equals(CoverageStatus.Available)) {
                if (Config.COVERAGE_DELETION_ALLOWED) {
                    removeCoverage(coverageIndex, activity);
                }
                return;
            } else if (coverageStatus.equals(CoverageStatus.Outdated)) {
                // Updating covers every dirty coverage of the region, not only the one that was
                // tapped. handleDeadCoverage below does the same.
                updateCoverage(getDirtyCoverageIndices(), activity);
                return;
            } else if (coverageStatus.equals(CoverageStatus.Dead)) {
                handleDeadCoverage(getDirtyCoverageIndices(), activity);
                return;
            } else if (coverageStatus.equals(CoverageStatus.Downloading)) {
                // For a running download, only the positive button of the abort dialog has an
                // effect: it stops the download by coverage index.
                verifyAbortCoverageDownload(getCoverageName(coverageIndex), activity, new IDialogClick() {
                    @Override
                    public void onClickPositiveButton() {
                        ScarpedApp.stopCoverageByCoverageIndex(coverageIndex);
                    }
                });
                return;
            }

            // A download is offered only with a connection. Without one, a plain OK dialog reports
            // it.
            if(ScarpedApp.getInstance().isConnectionEstablished(false))
            {
                mExactValue = offlineCoverageAPI.getCoverageSize(coverageIndex).floatValue();
                // Rounds bytes to whole megabytes for the dialog. For example, 15,728,640 bytes
                // give 15.0 and then 15, and 1,572,864 bytes give 1.5 and then 2.
                mTotalData = Math.round(mExactValue/(1024*1024));
                verifyCoverageDownload(activity, mTotalData, new IDialogClick() {
                    @Override
                    public void onClickPositiveButton() {
                        // A region-wide download happens only when a region was found and the
                        // use_dynamic_regions_api_coverage_downloads resource flag is set. That
                        // flag is read from resources, not from Config. Every other case downloads
                        // the single coverage.
                        if(regionIndex != DynamicRegionsAPI.getInvalidRegionIndex()) {
                            boolean regionDownload = ScarpedApp.getInstance().getResources().getBoolean(R.bool.use_dynamic_regions_api_coverage_downloads);
                            if(regionDownload) {
                                downloadCoverageByRegionIndex(regionIndex);
                            } else {
                                ScarpedApp.downloadCoverageByCoverageIndex(coverageIndex);
                            }
                        } else {
                            ScarpedApp.downloadCoverageByCoverageIndex(coverageIndex);
                        }
                    }
                });
            } else {
                Builder builder = new Builder(activity);
                builder.setMessage(CommonUtils.translateString("no_connection")).setPositiveButton(CommonUtils.translateString("okLabel"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                builder.show();
            }
        }
    }

    protected static void downloadCoverageByRegionIndex(long regionIndex) {
        // Mark all coverages that will be created and start their download.
        UIntArray coverageIndices = dynamicRegionsAPI.getCoverageIndices(regionIndex);
        // The region download is started first. Each coverage index of the region is then reported
        // to ScarpedApp as started, so listeners can follow them.
        dynamicRegionsAPI.downloadCoverages(regionIndex);
        for (int i = 0; i < coverageIndices.size(); i++) {
            ScarpedApp.coverageDownloadStarted(coverageIndices.get(i));
        }
    }

    /**
     * Opens the delete dialog only for an available or Dead coverage. For any other status nothing
     * happens.
     */
    public static void removeCoverage(final long coverageIndex, final RMActivity context) {
        if (offlineCoverageAPI.isCoverageAvailable(coverageIndex) || offlineCoverageAPI.getCoverageStatus(coverageIndex).equals(CoverageStatus.Dead)) {
        	verifyCoverageDeletion(dynamicRegionsAPI.getCoverageTitle(coverageIndex), context, new IDialogClick() {
                @Override
                public void onClickPositiveButton() {
                    // Removes the coverage first, then refreshes the activity UI. The list row is
                    // redrawn only when the context is this list screen.
                    ScarpedApp.removeCoverageByCoverageIndex(coverageIndex);
                    context.updateUI();
                    if(context instanceof RMCoverages) {
                        ((RMCoverages) context).updateCoverageListRow(coverageIndex);
                    }
                }
            });
        }
    }

    /**
     * Asks about outdated coverages. The positive button re-downloads them through startUpdate.
     * The negative button removes all of them outright. The neutral button is passed to the
     * callback's onClickNeutralButton, which this anonymous class does not override.
     */
    public static void updateCoverage(final ArrayList<Long> coverageIndices, final RMActivity context) {
        verifyCoverageUpdate(coverageIndices, context, new IDialogClick() {
            @Override
            public void onClickPositiveButton() {
                startUpdate(coverageIndices);
                context.updateUI();
                if(context instanceof RMCoverages) {
                    ((RMCoverages) context).updateCoverageListRows(coverageIndices);
                }
            }

            @Override
            public void onClickNegativeButton() {
                for(int idx = 0; idx < coverageIndices.size(); idx++) {
                    ScarpedApp.removeCoverageByCoverageIndex(coverageIndices.get(idx));
                }
                context.updateUI();
                if(context instanceof RMCoverages) {
                    ((RMCoverages) context).updateCoverageListRows(coverageIndices);
                }
            }
        });
    }

    /**
     * Asks about Dead coverages. The positive button re-downloads them. The negative button
     * removes only those still in Dead status.
     */
    public static void handleDeadCoverage(final ArrayList<Long> coverageIndices, final RMActivity context) {
        verifyDeadCoverageHandling(coverageIndices, context, new IDialogClick() {
            @Override
            public void onClickPositiveButton() {
                startUpdate(coverageIndices);
                context.updateUI();
                if(context instanceof RMCoverages) {
                    ((RMCoverages) context).updateCoverageListRows(coverageIndices);
                }
            }

            @Override
            public void onClickNegativeButton() {
                removeDeadCoverages(coverageIndices);
                context.updateUI();
                if(context instanceof RMCoverages) {
                    ((RMCoverages) context).updateCoverageListRows(coverageIndices);
                }
            }
        });
    }

    protected void onStart()
    {
        super.onStart();
    }

    protected void onStop()
    {
        super.onStop();
    }

    /**
     * Goes through every coverage index and binds each visible row to the entry found for it, so
     * the rows show the current state. It then registers this activity for download updates. The
     * name sets are created anew for each index.
     */
    protected void startDownloadUpdates() {
        for (long coverageIndex = 0; coverageIndex < offlineCoverageAPI.getCoverageCount(); coverageIndex++) {
            CoverageAdapterSingleRow.ViewHolder viewHolder = getViewHolder(coverageIndex);
            Set<String> regionNameSet = new HashSet<String>();
            Set<String> coverageIDSet = new HashSet<String>();
            if (viewHolder != null) {
                if(Config.USE_DYNAMIC_REGIONS_API_COVERAGE_DOWNLOADS) {
                    String regionName = offlineCoverageAPI.getAssociatedRegion(coverageIndex);
                    if (!regionNameSet.contains(regionName)) {
                        viewHolder.setCoverageRegion(coverageRegions.get(regionName));
                        regionNameSet.add(regionName);
                    }
                } else  {
                    String coverageID = offlineCoverageAPI.getCoverageID(coverageIndex);
                    if (!coverageIDSet.contains(coverageID)) {
                        viewHolder.setCoverageRegion(coverageRegions.get(coverageID));
                        coverageIDSet.add(coverageID);
                    }
                }
            }
        }
        // The listener is registered only after the rows are bound, so progress callbacks find
        // rows that already hold their entry.
        ScarpedApp.registerCoverageDownloadUpdateListener(this);
    }

    /**
     * One row of the list, grouping one or more coverage IDs. Its status, size and the action a
     * tap triggers are all derived from those IDs.
     */
    public class CoverageRegion {

        /**
         * index is the position in coverageRegionsArray. regionName is set only by the region
         * constructor.
         */
        public String title;
        public String regionName;
        public int index;
        private final HashSet<String> coverageIDs = new HashSet<String>();
        /**
         * Lazy cache for isPurchase; null means it has not been computed yet.
         */
        private Boolean isPurchase;

        /**
         * Empty for entries built by the coverage-ID constructor. handleClick then skips region
         * selection, and isPurchase gives false.
         */
        private final ArrayList<Long> regionIndices;

        CoverageRegion(int index, String title, String regionName, ArrayList<Long> regionIndices) {
            this.index = index;
            this.title = title;
            this.regionName = regionName;
            this.regionIndices = regionIndices;
            // Coverage IDs are collected right away, so a region that has no coverages yet starts
            // with an empty set.
            collectCoverageIDs();
        }

        /**
         * Builds an entry from coverage IDs alone. No region indices are stored.
         */
        CoverageRegion(int index, String title, ArrayList<String> coverageIDs) {
            this.index = index;
            this.title = title;
            regionIndices = new ArrayList<Long>();
            this.coverageIDs.addAll(coverageIDs);
        }

        /**
         * Adds the ID of each coverage of each stored region, provided the coverage is associated
         * with this entry's regionName and its ID is not the invalid ID. The set removes
         * duplicates. Nothing is cleared, so calling it again can only add IDs.
         */
        private void collectCoverageIDs() {
            for (long regionIndex : regionIndices) {
                UIntArray coverageIndices = dynamicRegionsAPI.getCoverageIndices(regionIndex);
                for (int i = 0; i < coverageIndices.size(); i++) {
                    long coverageIndex = coverageIndices.get(i);
                    if (offlineCoverageAPI.getAssociatedRegion(coverageIndex).equals(regionName)) {
                        String coverageID = offlineCoverageAPI.getCoverageID(coverageIndex);
                        if (!OfflineCoverageAPI.getInvalidOfflineCoverageID().equals(coverageID)) {
                            coverageIDs.add(coverageID);
                        }
                    }
                }
            }
        }

        /**
         * Read-only view of the live set, so later collectCoverageIDs calls show through it.
         */
        public Set<String> getCoverageIDs() {
            return Collections.unmodifiableSet(coverageIDs);
        }

        /**
         * In dynamic mode it needs at least one region that is purchased and is not a demo region.
         * An empty region list gives false. Otherwise every entry qualifies.
         */
        public boolean qualifiesForDownload() {
            if(Config.USE_DYNAMIC_REGIONS_API_COVERAGE_DOWNLOADS) {
                for(long regionIndex : regionIndices) {
                    if(scarpedApp.isRegionPurchased(regionIndex) && !scarpedApp.isDemoRegion(regionIndex)) {
                        return true;
                    }
                }
                return false;
            } else {
                return true;
            }
        }

        /**
         * Computed once, as true when any stored region is a purchase region. Later changes to the
         * regions are not seen. An empty region list gives false.
         */
        public boolean isPurchase()
        {
            if(isPurchase == null)
            {
                isPurchase = false;
                for(long regionIndex : regionIndices)
                {
                    if(dynamicRegionsAPI.isPurchase(regionIndex)) {
                        isPurchase = true;
                        break;
                    }
                }
            }
            return isPurchase;
        }

        /**
         * Sums coverage sizes in bytes over the IDs. It returns 0 for an empty set.
         */
        public long getTotalSize() {
            long totalSize = 0;
            for (String coverageID : coverageIDs) {
                totalSize += offlineCoverageAPI.getCoverageSize(coverageID).longValue();
            }
            return totalSize;
        }

        /**
         * Sums downloaded bytes over the IDs, the counterpart of getTotalSize for progress.
         */
        public long getTotalSizeDownloaded() {
            long downloadedSize = 0;
            for (String coverageID : coverageIDs) {
                downloadedSize += offlineCoverageAPI.getCoverageBytesDownloaded(coverageID).longValue();
            }
            return downloadedSize;
        }

        /**
         * Requires every ID to be available, so an empty set returns true.
         */
        public boolean isDownloaded() {
            for (String coverageID : coverageIDs) {
                if (!offlineCoverageAPI.isCoverageAvailable(coverageID)) {
                    return false;
                }
            }
            return true;
        }

        /**
         * A region entry that has no coverage IDs yet, or whose first region is a purchase region,
         * first selects that region asynchronously. When that task completes, and only if the
         * region is now active, it recollects the IDs, refreshes the adapter and runs the
         * operation once IDs exist. Every other entry acts at once.
         */
        public void handleClick() {
            if (!regionIndices.isEmpty()) {
                final long regionIndex = regionIndices.get(0);
                if (coverageIDs.isEmpty() || dynamicRegionsAPI.isPurchase(regionIndex)) {
                    selectRegion(regionIndex, true, false, new TaskCompletionDelegate() {
                        @Override
                        public void onTaskCompleted(AsyncTask<?, ?, ?> task) {
                            if (regionIndex == dynamicRegionsAPI.getActiveRegion()) {
                                collectCoverageIDs();
                                mCoveragesAdapter.notifyDataSetChanged();
                                if (!coverageIDs.isEmpty()) {
                                    // Goes through coverageRegions by regionName rather than using
                                    // this, so the entry currently stored in the map runs the
                                    // operation.
                                    coverageRegions.get(regionName).performCoverageOperation();
                                }
                            }
                        }
                    });
                    return;
                }
            }

            performCoverageOperation();
        }

        /**
         * Chooses the action from the combined status of all IDs. Available leads to delete,
         * Outdated to update, Dead to the dead-coverage dialog and Downloading to abort. Any other
         * status leads to a download.
         */
        private void performCoverageOperation() {
            OfflineCoverageAPI.CoverageStatus combinedStatus = getCombinedStatus();
            if (combinedStatus.equals(CoverageStatus.Available)) {
                if (Config.COVERAGE_DELETION_ALLOWED) {
                    verifyCoverageDeletion(title, RMCoverages.this, new IDialogClick() {
                        @Override
                        public void onClickPositiveButton() {
                            // Each coverage is logged, removed and its row redrawn in turn, so
                            // rows refresh even while other coverages remain.
                            for (long coverageIndex : getCoverageIndices()) {
                                ScarpedApp.getInstance().TrackEvent("CoverageRemoval", RMCoverages.resolveToCoverageName(coverageIndex), null);
                                ScarpedApp.removeCoverageByCoverageIndex(coverageIndex);
                                updateCoverageListRow(coverageIndex);
                            }
                        }
                    });
                }
                return;
            } else if (combinedStatus.equals(CoverageStatus.Outdated)) {
                updateCoverage(getCoverageIndices(), RMCoverages.this);
                return;
            } else if (combinedStatus.equals(CoverageStatus.Dead)) {
                handleDeadCoverage(getCoverageIndices(), RMCoverages.this);
                return;
            } else if (combinedStatus.equals(CoverageStatus.Downloading)) {
                verifyAbortCoverageDownload(title, RMCoverages.this, new IDialogClick() {
                    @Override
                    public void onClickPositiveButton() {
                        for (long coverageIndex : getCoverageIndices()) {
                            ScarpedApp.getInstance().TrackEvent("CoverageDownloadAbort", RMCoverages.resolveToCoverageName(coverageIndex), null);
                            // Aborting removes each coverage through the same call used for
                            // deletion.
                            ScarpedApp.removeCoverageByCoverageIndex(coverageIndex);
                            updateCoverageListRow(coverageIndex);
                        }
                    }
                });
                return;
            }

            // Not available
            if (ScarpedApp.getInstance().isConnectionEstablished(false)) {
                // getTotalSize()/1024/1024 is integer division on a long, so it truncates before
                // Math.round. For example, 1,992,294 bytes give 1945 and then 1, so the dialog
                // shows whole megabytes rounded down.
                verifyCoverageDownload(RMCoverages.this, Math.round(getTotalSize() / 1024 / 1024), new IDialogClick() {
                    @Override
                    public void onClickPositiveButton() {
                        for (long coverageIndex : getCoverageIndices()) {
                            ScarpedApp.getInstance().TrackEvent("CoverageDownload", RMCoverages.resolveToCoverageName(coverageIndex), null);
                            ScarpedApp.downloadCoverageByCoverageIndex(coverageIndex);
                        }
                    }
                });
            } else {
                Builder builder = new Builder(RMCoverages.this);
                builder.setMessage(CommonUtils.translateString("no_connection")).setPositiveButton(CommonUtils.translateString("okLabel"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                builder.show();
            }
        }

        /**
         * Folds combineStatus over all IDs, starting from Available. An empty set gives Available.
         * Outdated and Downloading combine to Outdated.
         */
        public OfflineCoverageAPI.CoverageStatus getCombinedStatus() {
            OfflineCoverageAPI.CoverageStatus combinedStatus = OfflineCoverageAPI.CoverageStatus.Available;
            for (String coverageID : coverageIDs) {
                combinedStatus = combineStatus(offlineCoverageAPI.getCoverageStatus(coverageID), combinedStatus);
            }
            return combinedStatus;
        }

        /**
         * Maps each ID to its current coverage index, in the set's iteration order.
         */
        private ArrayList<Long> getCoverageIndices() {
            ArrayList<Long> coverageIndices = new ArrayList<Long>();
            for (String coverageID : coverageIDs) {
                coverageIndices.add(offlineCoverageAPI.getCoverageIndex(coverageID));
            }
            return coverageIndices;
        }
    }


    /**
     * initialize must run before onResume, because updateList and startDownloadUpdates use
     * mListView and the API handles set here.
     */
    @Override
    public void initialize(Bundle savedInstanceState)
    {
        super.initialize(savedInstanceState);
        setContentView(R.layout.rm_coverages);
        mTVTextMain = (TextView) findViewById(R.id.tv_text_main);
        mTVTextLocation = (TextView) findViewById(R.id.tv_text_location);
        mIVCoverage = (ImageView) findViewById(R.id.ivCoverage);
        tvCountry = (TextView) findViewById(R.id.tvCountry);
        if (mIVCoverage != null)
        {
            String coverageUrl = "file://" + scarpedApp.getPersistentsPath() + "images/offlinekarten.png";
            CommonUtils.getImageLoader().displayImage(coverageUrl, mIVCoverage, new ImageLoadingListener()
            {
                @Override
                public void onLoadingStarted(String imageUri, View view)
                {
                }

                @Override public void onLoadingFailed(String imageUri, View view, FailReason failReason)
                {
                    mIVCoverage.setVisibility(View.GONE);
                }


                @Override public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage)
                {

                }


                @Override public void onLoadingCancelled(String imageUri, View view)
                {
                }
            });
        }
        // A text view left empty by the layout is hidden, so it takes no space.
        if (mTVTextMain != null)
        {
            if (mTVTextMain.getText().toString().isEmpty())
            {
                mTVTextMain.setVisibility(View.GONE);
            }

        }
        if (mTVTextLocation != null)
        {
            if (mTVTextLocation.getText().toString().isEmpty())
            {
                mTVTextLocation.setVisibility(View.GONE);
            }

        }

        // The handles are fetched before getObsoleteCoverageCount, which needs offlineCoverageAPI.
        scarpedApp = ScarpedApp.getInstance();
        offlineCoverageAPI = scarpedApp.getScarpedApp().getOfflineCoverageAPI();
        dynamicRegionsAPI = scarpedApp.getScarpedApp().getDynamicRegionsAPI();
        RMTopoManager.Companion.startMapboxAccountManager(this);
        // Read once per initialize, so the count shown in onResume is the one from activity
        // creation.
        deletedCoveragesCount = offlineCoverageAPI.getObsoleteCoverageCount();
        mListView = (ListView) findViewById(R.id.list);

		ivCountrySingle = (ImageView) findViewById(R.id.ivCountrySingle);

    }

    /**
     * The map name is rendered as HTML in the title. The positive button runs the callback before
     * the confirmation toast.
     */
    private static void verifyCoverageDeletion(final String mapName, final RMActivity context, final IDialogClick callback)
    {
        Builder alertDialogBuilder = new Builder(context);
        alertDialogBuilder.setMessage(CommonUtils.translateString("delete_coverage_data_message")).setTitle(Html.fromHtml(mapName)).setCancelable(true).setPositiveButton(CommonUtils.translateString("delete_coverage_data"), new DialogInterface.OnClickListener()
        {
            @Override public void onClick(DialogInterface dialog, int which)
            {
                callback.onClickPositiveButton();
                CommonUtils.showStyledToast(context, String.format(CommonUtils.translateString("coverage_data_deleted"), Html.fromHtml(mapName)), Toast.LENGTH_LONG);
            }
        }).setNegativeButton(CommonUtils.translateString("abort"), new DialogInterface.OnClickListener()
        {
            @Override public void onClick(DialogInterface dialog, int which)
            {
                callback.onClickNegativeButton();
            }
        });

        alertDialogBuilder.show();
    }


    /**
     * Sums coverage sizes in bytes by index. It returns 0 for an empty list.
     */
    private static long getTotalSizeInBytes(ArrayList<Long> coverageIndices) {
        long totalSize = 0;
        for(int idx = 0; idx < coverageIndices.size(); idx++) {
            totalSize += offlineCoverageAPI.getCoverageSize(coverageIndices.get(idx)).longValue();
        }
        return totalSize;
    }

    private static long getTotalSizeInMegaBytes(ArrayList<Long> coverageIndices) {
        // Integer division truncates. For example, 1,572,864 bytes give 1.
        return getTotalSizeInBytes(coverageIndices)/(1024*1024);
    }

    /**
     * On Wi-Fi the dialog shows only the usage message. Otherwise it adds the no-Wi-Fi title and
     * message. mbLoad is put into either message.
     */
    private static void verifyCoverageDownload(final RMActivity context,
            int mbLoad, final IDialogClick callback) {
        String message = "";
        String title = null;
        if (ScarpedApp.getInstance().isWifiActive()) {
            message = String.format(CommonUtils.translateString("usage_option_message"), mbLoad);
        } else {
            title = CommonUtils.translateString("no_wifi_title");
            message = String.format(CommonUtils.translateString("no_wifi_message"), mbLoad);
        }

        Builder alertDialogBuilder = new Builder(context);
        alertDialogBuilder.setMessage(message);
        if (title != null) {
            alertDialogBuilder.setTitle(title);
        }

        alertDialogBuilder
                .setCancelable(true)
                .setPositiveButton(CommonUtils.translateString("load_map"),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                callback.onClickPositiveButton();
                            }
                        }).setNegativeButton(CommonUtils.translateString("abort"),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                callback.onClickNegativeButton();
                            }
                        });
        alertDialogBuilder.show();
    }

    private static void verifyCoverageUpdate(final ArrayList<Long> coverageIndices,
                                             final RMActivity context, final IDialogClick callback) {
        Builder alertDialogBuilder = new Builder(context);
        // The update size is shown in whole megabytes, truncated through getTotalSizeInMegaBytes.
        String message = String.format(CommonUtils.translateString("coverage_outdatedQ"), getTotalSizeInMegaBytes(coverageIndices));
        alertDialogBuilder.setMessage(message).setTitle(CommonUtils.translateString("coverage_outdated")).setCancelable(true).setPositiveButton(CommonUtils.translateString("load_map"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // An approval event is logged for each coverage before the callback starts the
                // update.
                for(long coverageIndex : coverageIndices) {
                    ScarpedApp.getInstance().TrackEvent("CoverageOutdatedUpdateApproved", RMCoverages.resolveToCoverageName(coverageIndex), null);
                }
                callback.onClickPositiveButton();
            }
        }).setNeutralButton(CommonUtils.translateString("abort"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                callback.onClickNeutralButton();
            }
        }).setNegativeButton(CommonUtils.translateString("coverage_deadAnswerNegative"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                callback.onClickNegativeButton();
            }
        });

        alertDialogBuilder.show();
    }

    /**
     * Two buttons only: positive logs each coverage and then runs the callback, and negative runs
     * the callback directly.
     */
    private static void verifyDeadCoverageHandling(final ArrayList<Long> coverageIndices, final RMActivity context, final IDialogClick callback) {
        Builder alertDialogBuilder = new Builder(context);
        String message = String.format(CommonUtils.translateString("coverage_deadQ"), getTotalSizeInMegaBytes(coverageIndices));
        alertDialogBuilder.setMessage(message).setTitle(CommonUtils.translateString("coverage_dead")).setCancelable(true).setPositiveButton(CommonUtils.translateString("coverage_deadAnswerPositive"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                for(long coverageIndex : coverageIndices) {
                    ScarpedApp.getInstance().TrackEvent("CoverageDeadUpdateApproved", RMCoverages.resolveToCoverageName(coverageIndex), null);
                }
                callback.onClickPositiveButton();
            }
        }).setNegativeButton(CommonUtils.translateString("coverage_deadAnswerNegative"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                callback.onClickNegativeButton();
            }
        });
        alertDialogBuilder.show();
    }

    /**
     * Outdated or Dead data is removed first. Every listed coverage is then downloaded, whatever
     * its status.
     */
    private static void startUpdate(ArrayList<Long> coverageIndices) {
        for(int idx = 0; idx < coverageIndices.size(); idx++) {
            long coverageIndex = coverageIndices.get(idx);
            OfflineCoverageAPI.CoverageStatus coverageStatus = offlineCoverageAPI.getCoverageStatus(coverageIndex);
            if (coverageStatus == CoverageStatus.Outdated || coverageStatus == CoverageStatus.Dead) {
                ScarpedApp.removeCoverageByCoverageIndex(coverageIndex);
            }
            ScarpedApp.downloadCoverageByCoverageIndex(coverageIndex);
        }
    }

    /**
     * Removes only coverages whose status is Dead when called. Others in the list are left alone.
     */
    private static void removeDeadCoverages(ArrayList<Long> coverageIndices) {
        for(int idx = 0; idx < coverageIndices.size(); idx++) {
            long coverageIndex = coverageIndices.get(idx);
            OfflineCoverageAPI.CoverageStatus coverageStatus = offlineCoverageAPI.getCoverageStatus(coverageIndex);
            if (coverageStatus == CoverageStatus.Dead) {
                ScarpedApp.removeCoverageByCoverageIndex(coverageIndex);
            }
        }
    }

    /**
     * Only the positive button acts; the Cancel button's listener does nothing.
     */
    private static void verifyAbortCoverageDownload(String mapName, final RMActivity context, final IDialogClick callback)
    {

        Builder alertDialogBuilder = new Builder(context);
        alertDialogBuilder.setMessage(CommonUtils.translateString("abort_download")).setTitle(Html.fromHtml(mapName)).setCancelable(true).setPositiveButton(CommonUtils.translateString("abortDownloadCoverage"), new DialogInterface.OnClickListener()
        {
            @Override public void onClick(DialogInterface dialog, int which)
            {
                callback.onClickPositiveButton();
            }
        }).setNegativeButton(CommonUtils.translateString("Cancel"), new DialogInterface.OnClickListener()
        {
            @Override public void onClick(DialogInterface dialog, int which)
            {
            }
        });
        alertDialogBuilder.show();
    }

    @Override protected void onResume()
    {
        super.onResume();
        // These registrations pair with the unregistrations in onPause. The coverage download
        // listener is registered inside startDownloadUpdates.
        RMTopoDownloadsManager.Companion.registerCheckSelectionListener(this);
        RMTopoDownloadsManager.Companion.registerDownloadSelectionListener(this);
        RMTopoDownloadsManager.Companion.registerDownloadTileListener(this);
        RMTopoDownloadsManager.Companion.registerDeleteSelectionListener(this);
        // Clears the map before updateList so entries that no longer qualify are dropped.
        coverageRegions.clear();
        updateList();
        startDownloadUpdates();
        updateUI();

        // The static flag means later resumes, and later instances in the same process, skip the
        // notice.
        if ((!deletedCoveragesMessageShown) && (deletedCoveragesCount > 0)) {
            deletedCoveragesMessageShown = true;

            String message = String.format(CommonUtils.translateString("obsolete_offline_coverages_deleted_format_message"), deletedCoveragesCount);

            // Show a message
            Builder alertDialogBuilder = new Builder(this);
            alertDialogBuilder.setMessage(message).setPositiveButton(CommonUtils.translateString("okLabel"), new DialogInterface.OnClickListener()
            {
                @Override public void onClick(DialogInterface dialog, int which)
                {
                    dialog.cancel();
                }
            });
            alertDialogBuilder.show();
        }
    }

    /**
     * Extends the base refresh with the country flag and country name.
     */
    public void updateUI() {
        super.updateUI();
    	updateCountryFlag();
    }
    
    /**
     * Logs an analytics event with the resolved coverage name when a download fails or completes.
     */
    static public class OfflineCoverageDownloadUpdates extends OfflineCoverageDownloadCallback
    {
        @Override public void onDownloadError(long coverageAPIIndex)
        {
            ScarpedApp.getInstance().TrackEvent("CoverageDownloadError", resolveToCoverageName(coverageAPIIndex), null);
        }

        @Override public void onDownloadComplete(long coverageAPIIndex)
        {
            ScarpedApp.getInstance().TrackEvent("CoverageDownloadComplete", resolveToCoverageName(coverageAPIIndex), null);
        }
    }

    /**
     * One shared callback instance for the whole process.
     */
    public static final OfflineCoverageDownloadUpdates sOfflineCoverageDownloadUpdates = new OfflineCoverageDownloadUpdates();



    @Override
    protected void onPause()
    {
        super.onPause();
        // Unregisters everything that onResume and startDownloadUpdates registered, so no
        // callbacks reach a paused activity.
        ScarpedApp.unregisterCoverageDownloadUpdateListener(this);
        RMTopoDownloadsManager.Companion.unregisterCheckSelectionListener(this);
        RMTopoDownloadsManager.Companion.unregisterDownloadSelectionListener(this);
        RMTopoDownloadsManager.Companion.unregisterDeleteSelectionListener(this);
        RMTopoDownloadsManager.Companion.unregisterDownloadTileListener(this);
    }

    /**
     * Maps an entry's list position to its on-screen child view. For example, with rows 10 to 17
     * visible, index 12 gives child 2. A null entry gives index -1 and off-screen rows fail the
     * bounds check; both return null. Each row view's tag is expected to be its ViewHolder.
     */
    CoverageAdapterSingleRow.ViewHolder getViewHolder(CoverageRegion coverageRegion) {
        int index = -1;
        if(coverageRegion != null) {
            index = coverageRegion.index;
        }
        int childIndex = index - mListView.getFirstVisiblePosition();
        if (childIndex >= 0 && index <= mListView.getLastVisiblePosition()) {
            View v = mListView.getChildAt(childIndex);
            return (CoverageAdapterSingleRow.ViewHolder) v.getTag();
        } else {
            return null;
        }
    }

    CoverageAdapterSingleRow.ViewHolder getViewHolder(long coverageIndex) {
        return getViewHolder(getCoverageRegion(coverageIndex));
    }

    /**
     * Returns the progress bar of the visible row, or null when the row is off-screen or has no
     * entry.
     */
    ProgressBar getProgressBar(long coverageIndex)
    {
        CoverageAdapterSingleRow.ViewHolder viewHolder = getViewHolder(coverageIndex);
        if (viewHolder != null)
        {
            return viewHolder.progressBar;
        }
        return null;
    }

    /**
     * Returns null as written here, so updateCoverageListRow sets no icon.
     */
    ImageView getStatusIcon(long coverageIndex)
    {
        return null;
    }

    Pair<CheckBox, TextView> getStatusViews(long coverageIndex)
    {
        return null;
    }

    /**
     * The index is recorded so onUpdate keeps redrawing this row until its status leaves
     * Downloading.
     */
    @Override
    public void onStarted(long coverageIndex) {
        downloadingCoverages.add(coverageIndex);
        updateCoverageListRow(coverageIndex);
    }

    @Override
    public void onUpdate()
    {

        // Finished indices are collected and removed after the loop, because removing from the
        // HashSet while iterating over it would throw ConcurrentModificationException.
        HashSet<Long> removeable = new HashSet<Long>();
        for (long coverageIndex : downloadingCoverages) {
            updateCoverageListRow(coverageIndex);
            OfflineCoverageAPI.CoverageStatus coverageStatus = offlineCoverageAPI.getCoverageStatus(coverageIndex);
            if (!coverageStatus.equals(CoverageStatus.Downloading)) {
                removeable.add(coverageIndex);
            }
        }

        for (long coverageIndex : removeable) {
            // Each finished download is reported stopped to ScarpedApp before it leaves the set.
            ScarpedApp.coverageDownloadStopped(coverageIndex);
            downloadingCoverages.remove(coverageIndex);
        }
    }

    @Override
    public void onStopped(long coverageIndex) {
        // Redraws the row only. The index stays in downloadingCoverages until onUpdate sees that
        // its status has changed.
        updateCoverageListRow(coverageIndex);
    }

    private void updateCoverageListRows(ArrayList<Long> coverageIndices) {
        for(int idx = 0; idx < coverageIndices.size(); idx++) {
            updateCoverageListRow(coverageIndices.get(idx));
        }
    }

    /**
     * Rebinds the visible row to its entry, which redraws its state. With getStatusIcon as written
     * in this class, statusIcon is null, so the icon branch is skipped.
     */
    private void updateCoverageListRow(long coverageIndex)
    {
        ImageView statusIcon = getStatusIcon(coverageIndex);
        CoverageRegion coverageRegion = getCoverageRegion(coverageIndex);
        CoverageAdapterSingleRow.ViewHolder viewHolder = getViewHolder(coverageRegion);
        if (viewHolder != null) {
            viewHolder.setCoverageRegion(coverageRegion);
        }

        if (statusIcon != null) {
            OfflineCoverageAPI.CoverageStatus coverageStatus = offlineCoverageAPI.getCoverageStatus(coverageIndex);

            if (coverageStatus.equals(CoverageStatus.Outdated)) {
                statusIcon.setImageResource(R.drawable.icon_coverage_outdated);
            } else if (coverageStatus.equals(CoverageStatus.Dead)) {
                statusIcon.setImageResource(R.drawable.icon_coverage_dead);
            } else {
                statusIcon.setImageBitmap(null);
            }
        }
    }

    /**
     * Uses the same key as updateList for the active mode. It returns null when the coverage has
     * no listed entry, for example one filtered out or from another country.
     */
    CoverageRegion getCoverageRegion(long coverageIndex) {
        if (Config.USE_DYNAMIC_REGIONS_API_COVERAGE_DOWNLOADS) {
            String regionName = offlineCoverageAPI.getAssociatedRegion(coverageIndex);
            return coverageRegions.get(regionName);
        } else {
            String coverageID = offlineCoverageAPI.getCoverageID(coverageIndex);
            return coverageRegions.get(coverageID);
        }
    }

    /**
     * Resolves a key of coverageRegions to a list position, or -1 when the key is absent.
     */
    protected TopoCoverageView getTopoCoverageView(String coverageName) {
        CoverageRegion coverageRegion = coverageRegions.get(coverageName);
        int coverageIndex = coverageRegion != null ? coverageRegion.index : -1;
        return getTopoCoverageView(coverageIndex);
    }

    /**
     * Finds the list position of the first entry whose title equals data, reusing the cached
     * result when the name repeats. A miss returns -1 and leaves the cache unchanged.
     */
    protected TopoCoverageView getCustomSelectionTopoCoverageView(String data) {
        int coverageIndex = -1;
        if (data.equals(cachedSelectionName)) {
            coverageIndex = cachedIndex;
        } else {
            for (int i = 0; i < coverageRegionsArray.size(); i++) {
                if (coverageRegionsArray.get(i).title.equals(data)) {
                    CoverageRegion coverageRegion = coverageRegionsArray.get(i);
                    coverageIndex = coverageRegion != null ? coverageRegion.index : -1;
                    cachedSelectionName = data;
                    cachedIndex = coverageIndex;
                    break;
                }
            }
        }
        return getTopoCoverageView(coverageIndex);
    }

    /**
     * Uses the region's name as the key of coverageRegions, so a match is expected only in
     * dynamic-region mode.
     */
    protected TopoCoverageView getTopoCoverageViewByRegionIndex(long regionIndex) {
        String name = dynamicRegionsAPI.getRegionName(regionIndex);
        return getTopoCoverageView(name);
    }

    protected TopoCoverageView getTopoCoverageViewByRegionIndex(RMCustomSelection selection) {
        return getTopoCoverageViewByRegionIndex(selection.getRegionIndex());
    }

    /**
     * Selections with a valid region index are looked up by region name. The others are matched by
     * their selection name against the entry titles.
     */
    protected TopoCoverageView getTopoCoverageViewBySelection(RMCustomSelection selection) {
        if(selection.getRegionIndex() != DynamicRegionsAPI.getInvalidRegionIndex()) {
            return getTopoCoverageViewByRegionIndex(selection.getRegionIndex());
        } else {
            return getCustomSelectionTopoCoverageView(selection.getSelectionName());
        }
    }

    /**
     * Returns null here, so every lookup above ends in null.
     */
    protected TopoCoverageView getTopoCoverageView(int i) {
        return null;
    }

    public static String getCoverageName(long idx) {
        // Converts the coverage name from HTML to plain text, so markup and entities do not reach
        // titles or analytics events.
        return Html.fromHtml(ScarpedApp.getInstance().getScarpedApp().getOfflineCoverageAPI().getCoverageName(idx)).toString();
    }

    public void actionOutlineTopoMaps(View v)
	{
		// Opens the OSM view through QuickLinkFactory with the flag true and the key "ALL".
		QuickLinkFactory.showOSMView(this, true, "ALL");
    }
}
