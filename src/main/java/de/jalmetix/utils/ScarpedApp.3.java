package de.jalmetix.utils;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.hardware.SensorEventListener;
import android.location.LocationListener;
import android.net.Uri;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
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
import de.jalmetix.main.Downloads;
import de.jalmetix.main.RMActivity;
import de.jalmetix.package_placeholder.R;
import de.jalmetix.scarpedAPI.ActionResponse;
import de.jalmetix.scarpedAPI.ActionResult;
import de.jalmetix.scarpedAPI.ChangeDataResult;
import de.jalmetix.scarpedAPI.GetSharesResponse;
import de.jalmetix.scarpedAPI.KomootServerRequests;
import de.jalmetix.scarpedAPI.NetworkFileUpdateCheckResult;
import de.jalmetix.scarpedAPI.ShareActionResponse;
import de.jalmetix.scarpedAPI.TrackManagerAPI;
import de.jalmetix.scarpedAPI.UpdateShareActionResponse;
import de.jalmetix.utils.AlertDialog.Builder;
import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Map;
import org.onepf.oms.OpenIabHelper;
import org.onepf.oms.appstore.googleUtils.IabHelper;
import org.onepf.oms.appstore.googleUtils.IabResult;
import org.onepf.oms.appstore.googleUtils.Inventory;
import org.onepf.oms.appstore.googleUtils.Purchase;
import org.onepf.oms.appstore.googleUtils.SkuDetails;

public class ScarpedApp extends Application implements ServiceConnection, TaskCompletionDelegate, IConnectionChangeListener,
        ICallbackFollowUserPos, android.app.Application.ActivityLifecycleCallbacks, SharedPreferences.OnSharedPreferenceChangeListener,
        SensorEventListener, IGroupsChangeCallback, IUsersRetrievedCallback, LocationListener, YawPitchRollProvider.ChangeEventListener, ITrackChangeCallback, IMultiLiveTrackingState, IRequestCallbackListener, IMultiLiveTrackingCallback, IBerchtesgadenServerRequestsCallback, ISkiAmadeWeatherServerRequestsCallback, IKomootServerRequestsCallback, INetworkRequestCallback, IShapeLayerStateCallback {
    public static String SKU_PRO;

    Inventory mInventory;

    private SplashSyncProgressUpdates mSplashSyncProgressUpdates;
    private ArrayList<WeakReference<IBerchtesgadenServerRequestsCallback>> mBerchtesgadenServerRequestsListeners;
    private ArrayList<WeakReference<ISkiAmadeWeatherServerRequestsCallback>> mSkiAmadeWeatherServerRequestsListeners;
    private ArrayList<WeakReference<IKomootServerRequestsCallback>> mKomootServerRequestsListeners;
    private ArrayList<IShapeLayerStateCallback> mShapeLayerStateListeners;
    private ArrayList<IRequestCallbackListener> mRequestCallbackListeners;
    private ArrayList<WeakReference<IMultiLiveTrackingCallback>> mMultiLiveTrackingListeners;

    /** Has pro version been purchased. */
    private boolean mProVersion;
    private String mProVersionPurchaseToken;
    /** Has semi pro version been purchased. */
    private boolean mSemiProVersion;
    private String mSemiProVersionPurchaseToken;

    private Map<String, Date> mPRegions;

    @Override
    public void onSendPositionResponse(final ActionResponse response) {
        // The listeners are invoked on the UI thread, whatever thread the response arrived on. The
        // list is read when the runnable runs, not when the response arrives.
        CommonUtils.uiHandler().post(new Runnable() {
            @Override
            public void run() {
                for (IRequestCallbackListener cbl : mRequestCallbackListeners) cbl.onSendPositionResponse(response);
            }
        });
    }


    @Override
    public void onUpdatePositionsResponse(final long totalNextCheckTimestamp) {
        CommonUtils.uiHandler().post(new Runnable() {
            @Override
            public void run() {
                for (IRequestCallbackListener cbl : mRequestCallbackListeners) cbl.onUpdatePositionsResponse(totalNextCheckTimestamp);
            }
        });
    }


    @Override
    public void onTrackRemovalResponse(final ActionResult response) {
        CommonUtils.uiHandler().post(new Runnable() {
            @Override
            public void run() {
                for (IRequestCallbackListener cbl : mRequestCallbackListeners) cbl.onTrackRemovalResponse(response);
            }
        });
    }


    @Override
    public void onShareTrackResponse(final ShareActionResponse response) {
        CommonUtils.uiHandler().post(new Runnable() {
            @Override
            public void run() {
                for (IRequestCallbackListener cbl : mRequestCallbackListeners) cbl.onShareTrackResponse(response);
            }
        });
    }


    @Override
    public void onRetrieveSharesResponse(final GetSharesResponse response) {
        CommonUtils.uiHandler().post(new Runnable() {
            @Override
            public void run() {
                for (IRequestCallbackListener cbl : mRequestCallbackListeners) cbl.onRetrieveSharesResponse(response);
            }
        });
    }


    @Override
    public void onUpdateShareResponse(final UpdateShareActionResponse response) {
        CommonUtils.uiHandler().post(new Runnable() {
            @Override
            public void run() {
                for (IRequestCallbackListener cbl : mRequestCallbackListeners) cbl.onUpdateShareResponse(response);
            }
        });

    }


    @Override
    public void onChangeProfileDataResult(final ChangeDataResult response) {
        CommonUtils.uiHandler().post(new Runnable() {
            @Override
            public void run() {
                for (IRequestCallbackListener cbl : mRequestCallbackListeners) cbl.onChangeProfileDataResult(response);
            }
        });
    }


    public boolean registerMultiLiveTrackingListener(IMultiLiveTrackingCallback multiLiveTrackingCallback) {
        // Registration is idempotent. A callback that is already present returns false, and the
        // listeners are started only for a new registration.
        if (CommonUtils.findInWeakRefArray(multiLiveTrackingCallback, mMultiLiveTrackingListeners) < 0) {
            mMultiLiveTrackingListeners.add(new WeakReference<IMultiLiveTrackingCallback>(multiLiveTrackingCallback));
            startMultiLiveTrackingListeners();
            return true;
        }
        return false;
    }


    public boolean unregisterMultiLiveTrackingListener(IMultiLiveTrackingCallback multiLiveTrackingCallback) {
        final int index = CommonUtils.findInWeakRefArray(multiLiveTrackingCallback, mMultiLiveTrackingListeners);
        if (index >= 0) {
            mMultiLiveTrackingListeners.remove(index);
            return true;
        }
        return false;
    }


    @Override
    public void onMultiLiveTrackingUserAdded(long userId) {
        for (int i = 0; i < mMultiLiveTrackingListeners.size(); i++) {
            IMultiLiveTrackingCallback cbl = mMultiLiveTrackingListeners.get(i).get();
            if (cbl == null) {
                // A listener that has been collected is dropped by moving the last entry into its
                // slot and removing the tail, so removal costs O(1) but listener order is not
                // kept. Stepping i back makes the loop visit the entry that was swapped in.
                Collections.swap(mMultiLiveTrackingListeners, i, mMultiLiveTrackingListeners.size() - 1);
                mMultiLiveTrackingListeners.remove(mMultiLiveTrackingListeners.size() - 1);
                --i;
            } else {
                cbl.onMultiLiveTrackingUserAdded(userId);
            }
        }
    }


    @Override
    public void onMultiLiveTrackingUserLost(long userId) {
        for (int i = 0; i < mMultiLiveTrackingListeners.size(); i++) {
            IMultiLiveTrackingCallback cbl = mMultiLiveTrackingListeners.get(i).get();
            if (cbl == null) {
                Collections.swap(mMultiLiveTrackingListeners, i, mMultiLiveTrackingListeners.size() - 1);
                mMultiLiveTrackingListeners.remove(mMultiLiveTrackingListeners.size() - 1);
                --i;
            } else {
                cbl.onMultiLiveTrackingUserLost(userId);
            }
        }
    }


    @Override
    public void onMultiLiveTrackingUserChanged(long userId) {
        for (int i = 0; i < mMultiLiveTrackingListeners.size(); i++) {
            IMultiLiveTrackingCallback cbl = mMultiLiveTrackingListeners.get(i).get();
            if (cbl == null) {
                Collections.swap(mMultiLiveTrackingListeners, i, mMultiLiveTrackingListeners.size() - 1);
                mMultiLiveTrackingListeners.remove(mMultiLiveTrackingListeners.size() - 1);
                --i;
            } else {
                cbl.onMultiLiveTrackingUserChanged(userId);
            }
        }
    }


    @Override
    public void onEventsUpdated() {
        // Cleared weak references are skipped but left in the list. A listener must not register
        // or unregister from inside the callback. The for-each iterator would then throw
        // ConcurrentModificationException.
        for (WeakReference<IBerchtesgadenServerRequestsCallback> listenerRef : mBerchtesgadenServerRequestsListeners) {
            IBerchtesgadenServerRequestsCallback listener = listenerRef.get();
            if (listener != null) {
                listener.onEventsUpdated();
            }
        }
    }


    @Override
    public void onPathConditionsUpdated() {
        for (WeakReference<IBerchtesgadenServerRequestsCallback> listenerRef : mBerchtesgadenServerRequestsListeners) {
            IBerchtesgadenServerRequestsCallback listener = listenerRef.get();
            if (listener != null) {
                listener.onPathConditionsUpdated();
            }
        }
    }


    @Override
    public void onToursListUpdated(KomootServerRequests.ResultBase result, ArrayList<Integer> tourIds) {
        // Codes of 400 and above show the server's error message, but the listeners are still
        // notified with the same result.
        if (result.getCode() >= 400) {
            CommonUtils.presentMessage(result.getErrorMessage(), true);
        }

        for (WeakReference<IKomootServerRequestsCallback> listenerRef : mKomootServerRequestsListeners) {
            IKomootServerRequestsCallback listener = listenerRef.get();
            if (listener != null) {
                listener.onToursListUpdated(result, tourIds);
            }
        }
    }


    @Override
    public void onCompleteTourDownload(KomootServerRequests.ResultBase result, int tourid) {
        if (result.getCode() >= 400) {
            // A 403 carrying the error string "TourLocked" gets a translated locked-tour message
            // instead of the raw server message.
            if (result.getCode() == 403 && "TourLocked".equals(result.getErrorString())) {
                CommonUtils.presentMessage(CommonUtils.translateString("messageLockedKomootTour"), true);
            } else {
                CommonUtils.presentMessage(result.getErrorMessage(), true);
            }
        }

        for (WeakReference<IKomootServerRequestsCallback> listenerRef : mKomootServerRequestsListeners) {
            IKomootServerRequestsCallback listener = listenerRef.get();
            if (listener != null) {
                listener.onCompleteTourDownload(result, tourid);
            }
        }
    }


    @Override
    public void onCompleteTourUpload(KomootServerRequests.ResultBase result, int localContextNumber) {
        TrackManagerAPI tmAPI = getScarpedApp().getTrackManagerAPI();

        if (result.getCode() >= 400) {
            CommonUtils.presentMessage(result.getErrorMessage(), true);
        } else if (result.getCode() == 0) {
            CommonUtils.presentMessage(String.format(CommonUtils.translateString("komootUploadFailed"), tmAPI.getName(localContextNumber)), true);
        } else {
            CommonUtils.showStyledToast(getContext(), String.format(CommonUtils.translateString("komootUploadSuccessful"), tmAPI.getName(localContextNumber)), Toast.LENGTH_LONG);
        }

        for (WeakReference<IKomootServerRequestsCallback> listenerRef : mKomootServerRequestsListeners) {
            IKomootServerRequestsCallback listener = listenerRef.get();
            if (listener != null) {
                listener.onCompleteTourUpload(result, localContextNumber);
            }
        }
    }


    @Override
    public void onFileUpdateCheckComplete(String fileName, NetworkFileUpdateCheckResult fileUpdateCheckResult) {
        // Updates are downloaded only on Wi-Fi. Every check result except FileDoesNotExist and
        // FileUpToDate triggers a download. The URL uses only the file's last path component,
        // while the file is saved to the full path given.
        if (getCurrentNetworkState() == RMNetworkReceiver.STATE.WIFI_CONNECTED) {
            if (fileUpdateCheckResult != NetworkFileUpdateCheckResult.FileDoesNotExist && fileUpdateCheckResult != NetworkFileUpdateCheckResult.FileUpToDate) {
                NetworkDownloads.downloadFile(Downloads.getURL(new File(fileName).getName()), fileName);
            }
        }
    }


    public boolean registerShapeLayerStateListener(IShapeLayerStateCallback listener) {
        // Null and duplicates are rejected. These listeners are held strongly, so each one stays
        // referenced until it is unregistered.
        if (listener != null && !mShapeLayerStateListeners.contains(listener)) {
            mShapeLayerStateListeners.add(listener);
            return true;
        }
        return false;
    }

    public boolean unregisterShapeLayerStateListener(IShapeLayerStateCallback listener) {
        if (listener != null)
            return mShapeLayerStateListeners.remove(listener);
        return false;
    }

    /**
     * Delegates to all registered IShapeLayerStateCallback that shape layer state has changed.
     */
    @Override
    public void onShapeLayersChanged() {
        // Listeners run on the main thread regardless of the calling thread.
        CommonUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (IShapeLayerStateCallback listener : mShapeLayerStateListeners) {
                    listener.onShapeLayersChanged();
                }
            }
        });
    }


    @Override
    public void onWeatherUpdatedForRegion(long regionId) {
        for (WeakReference<ISkiAmadeWeatherServerRequestsCallback> listenerRef : mSkiAmadeWeatherServerRequestsListeners) {
            ISkiAmadeWeatherServerRequestsCallback listener = listenerRef.get();
            if (listener != null) {
                listener.onWeatherUpdatedForRegion(regionId);
            }
        }
    }


    public View getSplashSyncPersistentsProgressGroup() {
        // Returns null when no splash sync progress is being shown.
        return mSplashSyncProgressUpdates != null ? mSplashSyncProgressUpdates.getSyncProgressGroup() : null;
    }


    /**
     * This flag is static, so the disclaimer is queued at most once per process. The persisted
     * preference is set only when a dialog button is pressed. A dialog dismissed any other way is
     * shown again after the next start.
     */
    private static boolean purchaseToSubscriptionDialogshown = false;


    /**
     * Recomputes pro and semi pro from the current inventory. The flags and stored tokens are
     * cleared first, so a purchase that is no longer present stops granting access. With no
     * inventory, or in the alpha version, nothing is cleared. Pro is only switched on there.
     */
    private void updateProVersionState() {
        if (mInventory != null && !isAlphaVersion()) {
            PreferenceKeys.remove(PreferenceKeys.ProVersionPurchaseToken);
            mProVersion = false;
            PreferenceKeys.remove(PreferenceKeys.SemiProVersionPurchaseToken);
            mSemiProVersion = false;

            final GregorianCalendar endDate = new GregorianCalendar();
            endDate.set(2018, Calendar.AUGUST, 1);
            for (Purchase p : mInventory.getPurchaseMap().values()) {
                // A purchase state of 0 means purchased. Other states are skipped.
                if (p.getPurchaseState() == 0) { // 0: purchased
                    if (p.getSku().equals(SKU_PRO)) {
                        mProVersionPurchaseToken = p.getToken();
                        mProVersion = true;
                        PreferenceKeys.put(PreferenceKeys.ProVersionPurchaseToken, mProVersionPurchaseToken);
                    } else if (p.getSku().startsWith("de.jalmetix.consumable_")) {
                        // The SKU suffix gives a length in days, which is turned into milliseconds
                        // in float and then cast to long. For example, 30 days gives 30 * 24 * 60
                        // * 60 * 1000 = 2,592,000,000 ms.
                        final long duration = (long) (Utils.convertSKUSuffixToDays(p.getSku().replace("de.jalmetix.consumable_", "")) * 24f * 60f * 60f * 1000f);
                        // A consumable counts as expired once its purchase time is more than
                        // duration before now. Expired ones are consumed and do not grant pro, and
                        // the result of the consume is ignored.
                        if (p.getPurchaseTime() < (new Date().getTime() - duration)) {
                            // expired consumable, consume it
                            mHelper.consumeAsync(p, new IabHelper.OnConsumeFinishedListener() {
                                @Override
                                public void onConsumeFinished(Purchase purchase, IabResult result) {
                                }
                            });
                        } else {
                            mProVersionPurchaseToken = p.getToken();
                            mProVersion = true;
                            PreferenceKeys.put(PreferenceKeys.ProVersionPurchaseToken, p.getToken());
                            // The break stops the scan, so purchases later in the map are not
                            // checked once an active consumable is found. That includes any semi
                            // pro purchase that would come later.
                            break;
                        }
                    } else if (p.getSku().startsWith("subscription_")) {
                        mProVersionPurchaseToken = p.getToken();
                        mProVersion = true;
                        PreferenceKeys.put(PreferenceKeys.ProVersionPurchaseToken, p.getToken());
                        // As with consumables, an active subscription ends the scan. A plain
                        // SKU_PRO purchase does not break, so the scan goes on after it.
                        break;
                    } else { // any other purchased SKU counts as semi pro
                        if (!purchaseToSubscriptionDialogshown && !PreferenceKeys.get(PreferenceKeys.PurchasesToSubscriptionDisclaimerAlreadyShown) && Config.INAPP_PURCHASES_USE_SUBSCRIPTIONS) {
                            purchaseToSubscriptionDialogshown = true;
                            CommonUtils.runOnMainThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (RMActivity.getForegroundActivity() == null) {
                                        // No activity is in the foreground yet, so the same
                                        // runnable is posted again after 100 ms. It keeps retrying
                                        // until an activity exists to host the dialog.
                                        CommonUtils.runOnMainThread(this, 100L);
                                    } else {
                                        final Context ctxt = RMActivity.getForegroundActivity();


                                        final Builder builder = new Builder(ctxt, R.style.MyAlertDialogTheme);
                                        final LinearLayout l = new LinearLayout(ctxt);
                                        l.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                                        final TextView t = new TextView(ctxt);
                                        t.setTextColor(ctxt.getResources().getColor(R.color.text_dialog));
                                        final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                                ViewGroup.LayoutParams.WRAP_CONTENT);
                                        final int pxPadding = (int) CommonUtils.convertDpToPixel(15f);
                                        params.setMargins(pxPadding, pxPadding, pxPadding, pxPadding);
                                        t.setLayoutParams(params);
                                        t.setText(Html.fromHtml(CommonUtils.translateString("disclaimer_html_purchases_to_subscriptions")));
                                        l.addView(t);

                                        builder.setView(l);
                                        builder.setNegativeButton(CommonUtils.translateString("okLabel"), new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                PreferenceKeys.put(PreferenceKeys.PurchasesToSubscriptionDisclaimerAlreadyShown, true);
                                            }
                                        });
                                        builder.setPositiveButton(CommonUtils.translateString("WriteToSupport"), new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialogArg1, int arg1) {
                                                Intent email = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:support@vendor.example"));
                                                email.putExtra(Intent.EXTRA_SUBJECT, getApplicationLabel());
                                                ctxt.startActivity(Intent.createChooser(email, CommonUtils.translateString("WriteToSupport")));
                                                PreferenceKeys.put(PreferenceKeys.PurchasesToSubscriptionDisclaimerAlreadyShown, true);
                                            }
                                        });
                                        builder.show();
                                    }

                                }
                            });
                        }

                        mSemiProVersionPurchaseToken = p.getToken();
                        mSemiProVersion = true;
                        PreferenceKeys.put(PreferenceKeys.SemiProVersionPurchaseToken, mSemiProVersionPurchaseToken);

                        // compareTo <= 0 means "now" is on or before endDate.
                        if (new Date().compareTo(endDate.getTime()) <= 0) {
                            mProVersionPurchaseToken = p.getToken();
                            mProVersion = true;
                            PreferenceKeys.put(PreferenceKeys.ProVersionPurchaseToken, mProVersionPurchaseToken);
                        }
                    }
                }
            }
        } else {
            // The alpha version, or a build without the pro purchase, always gets pro without
            // consulting the inventory.
            if (isAlphaVersion() || !Config.HAS_PRO_VERSION_PURCHASE) mProVersion = true;
        }

        // Each region entry maps a key to an expiry date. Any entry that expires in the future
        // grants pro, and its key is kept as the token. If several are valid, the last one in the
        // map's iteration order wins.
        if (mProVersion == false) { // check the region entries that are still valid
            for (Map.Entry<String, Date> e : mPRegions.entrySet()) {
                if (e.getValue().compareTo(new Date()) > 0) {
                    mProVersion = true;
                    mProVersionPurchaseToken = e.getKey();
                }
            }
        }

        // This must run after both flags are final, because it derives the feature activation from
        // them.
        calculateFullFeatureActivation();
    }

    ArrayList<String> mSKUs;

    private OpenIabHelper mHelper;

    Object mInventoryMutex;


    /**
     * Compares only the SKUs listed in mSKUs. Details that are the same reference, including both
     * being null, skip the purchase check. Purchases are compared by reference and prices by their
     * string.
     */
    private boolean equals(Inventory i1, Inventory i2) {
        if (i1 == i2) return true;
        if (i1 == null || i2 == null) return false;
        for (String skuId : mSKUs) {
            SkuDetails sd1 = i1.getSkuDetails(skuId);
            SkuDetails sd2 = i2.getSkuDetails(skuId);
            Purchase p1 = i1.getPurchase(skuId);
            Purchase p2 = i2.getPurchase(skuId);
            if (sd1 == sd2) continue;
            if (sd1 == null || sd2 == null) return false;
            if (p1 != p2) return false;
            if (!sd1.getPrice().equals(sd2.getPrice())) return false;
        }
        return true;
    }


    public Inventory getInventory() {
        // Reads the inventory under mInventoryMutex so that callers see a complete assignment.
        synchronized (mInventoryMutex) {
            return mInventory;
        }
    }


}
