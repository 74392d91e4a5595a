/*
 * Runs file downloads and server update checks through static state shared by all callers.
 * getFileInfoAsync starts at most one server check per local file once the stored check is too
 * old, and meanwhile reports a result from the size and MD5 values cached in preferences; the
 * check callback refreshes those values. downloadFile queues one transfer per local file and
 * starts a polling runnable on the UI handler that reports progress, records local MD5 sums,
 * extracts zip archives in the background and drops finished handles. Listeners are held weakly
 * and pruned once collected.
 */
package de.jalmetix.utils;

import de.jalmetix.interfaces.INetworkRequestCallback;
import de.jalmetix.scarpedAPI.AssetLoaderAPI;
import de.jalmetix.scarpedAPI.NetworkAPI;
import de.jalmetix.scarpedAPI.NetworkFileUpdateCheckResult;
import de.jalmetix.scarpedAPI.NetworkRequestsCallback;
import de.jalmetix.scarpedAPI.NetworkTransferHandle;
import de.jalmetix.scarpedAPI.TrackManagerAPI;

import java.io.File;
import java.lang.ref.WeakReference;
import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

public class NetworkDownloads {

	/**
	 * Keyed by local file path, with one handle per file; an entry stays until the poller sees its
	 * transfer finish.
	 */
	private static final HashMap<String, NetworkTransferHandle> sTransferHandles = new HashMap<String, NetworkTransferHandle>();
	/**
	 * Local files whose server check is in flight; an entry is removed in the check callback.
	 */
	private static final HashSet<String> sRunningChecks = new HashSet<String>();
	final static String TAG = NetworkDownloads.class.getName();

	private static TrackManagerAPI trackManagerAPI;
	private static NetworkAPI networkAPI;
	private static AssetLoaderAPI assetLoaderAPI;

	private static void initialize() {
		// The three API fields are fetched together, so a set trackManagerAPI means all are set.
		if (trackManagerAPI == null) {
			trackManagerAPI = ScarpedApp.getInstance().getScarpedApp().getTrackManagerAPI();
			networkAPI = ScarpedApp.getInstance().getScarpedApp().getNetworkAPI();
			assetLoaderAPI = ScarpedApp.getInstance().getScarpedApp().getAssetLoaderAPI();
		}
	}

	public static void getFileInfoAsync(String sPHPPath, String sLocalFile, long iMaxCacheTimeSeconds) {
		initialize();
		final long curTime = new Date().getTime();
		final long lastCheck = PreferenceKeys.get(PreferenceKeys.FileSizeOnlineLastCheck, sLocalFile);
		final long timeSinceLastCheck = curTime - lastCheck;
		// A last-check time in the future also forces a check; with a 3600 s limit and a check 2 h
		// ago, 7200000 > 3600000 so one starts.
		if (timeSinceLastCheck < 0 || timeSinceLastCheck > iMaxCacheTimeSeconds * 1000) {
			synchronized (sRunningChecks) {
				// Testing and adding under one lock stops two callers from both starting a check
				// for the same file.
				if (sRunningChecks.contains(sLocalFile) == false) {
					sRunningChecks.add(sLocalFile);
					networkAPI.checkIfUpdateAvailableAsync(sPHPPath, sLocalFile, sNetworkRequestsUpdates);
				}
			}
		}

		// The cached answer is reported at once whenever a positive check time is stored,
		// independent of any check just started.
		if (lastCheck > 0) {
			final long onlineSize = PreferenceKeys.get(PreferenceKeys.FileSizeOnline, sLocalFile);

			// Long.MIN_VALUE is reported as Unknown; the -2 the callback stores for a missing
			// server file falls in the next branch.
			if (onlineSize == Long.MIN_VALUE) {
				notifyListeners(sLocalFile, NetworkFileUpdateCheckResult.Unknown);
			} else if (onlineSize < -1) {
				notifyListeners(sLocalFile, NetworkFileUpdateCheckResult.FileDoesNotExist);
			} else {
				final String onlineMd5 = PreferenceKeys.get(PreferenceKeys.FileMD5SumOnline, sLocalFile);
				if (onlineMd5.isEmpty()) {
					notifyListeners(sLocalFile, NetworkFileUpdateCheckResult.Unknown);
				} else {
					// The local MD5 is stored after a successful download and cleared when a new
					// one starts, so a file being downloaded never compares as up to date.
					final String localMd5 = PreferenceKeys.get(PreferenceKeys.FileMD5SumLocal, sLocalFile);
					if (localMd5.equals(onlineMd5)) {
						notifyListeners(sLocalFile, NetworkFileUpdateCheckResult.FileUpToDate);
					} else {
						notifyListeners(sLocalFile, NetworkFileUpdateCheckResult.FileUpdateAvailable);
					}
				}
			}

		}
	}

	public static NetworkTransferHandle downloadFile(String sPHPPath, String sLocalFile) {
		initialize();
		synchronized (sTransferHandles) {

			NetworkTransferHandle mTransferHandle = sTransferHandles.get(sLocalFile);
			// A handle that finished but was not yet removed by the poller is replaced rather than
			// returned.
			if (mTransferHandle != null && mTransferHandle.hasTransferFinished()) {
				mTransferHandle = null;
			}
			if (mTransferHandle == null) {
				try {
					PreferenceKeys.remove(PreferenceKeys.FileMD5SumLocal, sLocalFile);

					// Building a URL and then a URI rejects bad paths; either exception leaves the
					// handle null and null is returned.
					mTransferHandle = networkAPI.queueHTTPGet(new URL(sPHPPath).toURI().toString(), sLocalFile, 1, true);
				} catch (URISyntaxException e) {
					e.printStackTrace();
				} catch (MalformedURLException e) {
					e.printStackTrace();
				}
				// a missing handle would make the progress polling fail
				if (mTransferHandle != null) {
					// The poller reschedules itself only while the map is non-empty, so it needs
					// posting only when the first transfer enters an empty map.
					if (sTransferHandles.isEmpty()) {
						CommonUtils.uiHandler().post(sRunnable);
					}
					sTransferHandles.put(sLocalFile, mTransferHandle);
				}
			}

			return mTransferHandle;
		}
	}

	public static boolean isDownloading(String sLocalFile) {
		final float iProgress = getProgress(sLocalFile);
		// Progress is 0 to 1 while running; getProgress returns 2 on success and -1 on failure or
		// with no handle, both outside this range.
		return iProgress >= 0f && iProgress <= 1f;
	}

	public static void stopDownload(String sLocalFile) {
		synchronized (sTransferHandles) {
			NetworkTransferHandle mTransferHandle = sTransferHandles.get(sLocalFile);
			if (mTransferHandle != null) {
				// Only cancels; the entry stays until the poller sees the transfer finish.
				mTransferHandle.cancelTransfer();
			}
		}
	}

	public static float getProgress(String sLocalFile) {
		synchronized (sTransferHandles) {
			NetworkTransferHandle mTransferHandle = sTransferHandles.get(sLocalFile);
			if (mTransferHandle != null) {
				if (mTransferHandle.hasTransferSucceeded()) {
					return 2f;
				}
				if (mTransferHandle.hasTransferFailed()) {
					return -1f;
				}
				return mTransferHandle.getProgress();
			}

			return -1f;
		}
	}

	// Polls the running transfers, reports progress and completion, and reschedules itself while transfers remain
	private static final Runnable sRunnable = new Runnable() {
		@Override
		public void run() {
			synchronized (sTransferHandles) {
				// Finished keys are gathered and removed after the loop so the map is not changed
				// while being iterated.
				ArrayList<String> finished = new ArrayList<String>();
				for (final Map.Entry<String, NetworkTransferHandle> entry : sTransferHandles.entrySet()) {
					final NetworkTransferHandle handle = entry.getValue();
					notifyListeners(entry.getKey(), Change.ProgressUpdate, handle.getProgress());

					if (handle.hasTransferFinished()) {
						finished.add(entry.getKey());
						// Zip extraction runs off the main thread; the MD5 is read before
						// extraction because the archive is deleted afterwards, and the local MD5
						// is stored only if extraction succeeded.
						if (handle.hasTransferSucceeded() && entry.getKey().endsWith(".zip")) {
							CommonUtils.runOnBackgroundThread(new Runnable() {
									@Override
									public void run() {
										String md5Sum = networkAPI.getMd5Sum(entry.getKey());
										final boolean extractSuccess = assetLoaderAPI.extractFile(entry.getKey(), ScarpedApp.getInstance().getPersistentsPath());
										if (extractSuccess) {
											new File(entry.getKey()).delete();
										}
										if (extractSuccess) PreferenceKeys.put(PreferenceKeys.FileMD5SumLocal, entry.getKey(), md5Sum);
										CommonUtils.runOnMainThread(new Runnable() {

												@Override
												public void run() {

													// Success is reported on the main thread after the
													// background work, whatever the extraction result.
													notifyListeners(entry.getKey(), Change.FinishedSuccess, 0);
												}
											});
									}
								});
						} else {
							// For other files the MD5 is stored only on success, then success or
							// failure is reported.
							if (handle.hasTransferSucceeded()) PreferenceKeys.put(PreferenceKeys.FileMD5SumLocal, entry.getKey(), networkAPI.getMd5Sum(entry.getKey()));
							notifyListeners(entry.getKey(), handle.hasTransferSucceeded() ? Change.FinishedSuccess : Change.FinishedFailure, 0);
						}
					}
				}

				for (String string : finished) {
					sTransferHandles.remove(string);
				}

				if (sTransferHandles.isEmpty() == false) {
					// Polls again every 500 ms while transfers remain, which keeps the rule
					// downloadFile relies on when posting.
					CommonUtils.runOnMainThread(this, 500);
				}
			}
		}
	};

	/**
	 * Weak references keep registration from holding callbacks alive; cleared ones are pruned
	 * during notification.
	 */
	private static final HashSet<WeakReference<INetworkRequestCallback>> sRequestListeners = new HashSet<WeakReference<INetworkRequestCallback>>();

	public static void registerRequestListener(INetworkRequestCallback requestCallback) {
		synchronized (sRequestListeners) {
			sRequestListeners.add(new WeakReference<INetworkRequestCallback>(requestCallback));
		}
	}

	public static void unregisterRequestListener(INetworkRequestCallback requestCallback) {
		synchronized (sRequestListeners) {
			Iterator<WeakReference<INetworkRequestCallback>> iter = sRequestListeners.iterator();
			while (iter.hasNext()) {
				final WeakReference<INetworkRequestCallback> reference = iter.next();
				// Compares by identity and removes only the first match, returning at once so the
				// iterator is not used after the removal.
				if (reference.get() == requestCallback) {
					sRequestListeners.remove(reference);
					return;
				}
			}
		}
	}

	enum Change {
		FinishedSuccess, FinishedFailure, ProgressUpdate,
	}

	private static void notifyListeners(String sLocalFile, Change eChange, float fProgress) {
		// Locks the handle map before the listener set, the same order as the other notifier, and
		// iterates a copy so a callback that registers or unregisters does not disturb the loop.
		synchronized (sTransferHandles) {
			synchronized (sRequestListeners) {
				ArrayList<WeakReference<INetworkRequestCallback>> oldListeners = null;
				for (WeakReference<INetworkRequestCallback> weakReference : new ArrayList<WeakReference<INetworkRequestCallback>>(sRequestListeners)) {
					INetworkRequestCallback listener = weakReference.get();
					if (listener != null) {
						if (eChange == Change.FinishedSuccess) {
							listener.onDownloadSuccess(sLocalFile);
						} else if (eChange == Change.FinishedFailure) {
							listener.onDownloadFailure(sLocalFile);
						} else if (eChange == Change.ProgressUpdate) {
							listener.onDownloadProgressUpdate(sLocalFile, fProgress);
						}
					} else {
						if (oldListeners == null) {
							oldListeners = new ArrayList<WeakReference<INetworkRequestCallback>>();
						}
						oldListeners.add(weakReference);
					}
				}
				// Cleared references are removed after the loop, not during it.
				for (WeakReference<INetworkRequestCallback> weakReference : CommonUtils.safe(oldListeners)) {
					sRequestListeners.remove(weakReference);
				}
			}
		}
	}

	private static void notifyListeners(String sLocalFile, NetworkFileUpdateCheckResult eResult) {
		synchronized (sTransferHandles) {
			synchronized (sRequestListeners) {
				ArrayList<WeakReference<INetworkRequestCallback>> oldListeners = null;
				for (WeakReference<INetworkRequestCallback> weakReference : sRequestListeners) {
					INetworkRequestCallback listener = weakReference.get();
					if (listener != null) {
						listener.onFileUpdateCheckComplete(sLocalFile, eResult);
					} else {
						if (oldListeners == null) {
							oldListeners = new ArrayList<WeakReference<INetworkRequestCallback>>();
						}
						oldListeners.add(weakReference);
					}
				}
				for (WeakReference<INetworkRequestCallback> weakReference : CommonUtils.safe(oldListeners)) {
					sRequestListeners.remove(weakReference);
				}
			}
		}
	}

	private static final NetworkrequestsUpdates sNetworkRequestsUpdates = new NetworkrequestsUpdates();

	private static class NetworkrequestsUpdates extends NetworkRequestsCallback {

		@Override
		public void onFileUpdateCheckComplete(String sLocalFile, String sServerFile, String sMD5SumServerFile, long iServerFileSize, NetworkFileUpdateCheckResult eResult) {
			NetworkFileUpdateCheckResult result = eResult;
			if (eResult != NetworkFileUpdateCheckResult.NetworkError) {
				if (eResult.equals(NetworkFileUpdateCheckResult.FileDoesNotExist)) {
					PreferenceKeys.put(PreferenceKeys.FileSizeOnline, sLocalFile, -2L);
					PreferenceKeys.remove(PreferenceKeys.FileMD5SumOnline, sLocalFile);
				} else {
					PreferenceKeys.put(PreferenceKeys.FileSizeOnline, sLocalFile, iServerFileSize);
					PreferenceKeys.put(PreferenceKeys.FileMD5SumOnline, sLocalFile, sMD5SumServerFile);
				}
				PreferenceKeys.put(PreferenceKeys.FileSizeOnlineLastCheck, sLocalFile, new Date().getTime());
			}
			synchronized (sRunningChecks) {

				// The in-flight mark is cleared before listeners run, so one of them can start a
				// new check for the same file.
				sRunningChecks.remove(sLocalFile);
			}
			notifyListeners(sLocalFile, result);
		}

	}
}
