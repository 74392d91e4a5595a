/*
 * Shows the subscription plans offered in the in-app store inventory, together with the user's
 * active plan. On each resume it rebuilds the adapter from inventory SKUs whose names begin with
 * subscription_, ordered by duration. It then inflates the current page layout, fills whichever
 * optional views that layout contains, and registers for purchase results until the activity
 * pauses. Page layouts are looked up by name from the page index, so actionNext steps through
 * rm_activity_subscriptions_0, _1 and so on. A completed purchase that turns on full features
 * closes the screen.
 */
package de.jalmetix.main;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import de.jalmetix.package_placeholder.R;
import de.jalmetix.utils.CommonUtils;
import de.jalmetix.utils.PurchaseCompletedListener;
import de.jalmetix.utils.RMPurchaseableAdapter;
import de.jalmetix.utils.ScarpedApp;
import de.jalmetix.utils.Utils;

import java.util.TreeMap;

import org.onepf.oms.appstore.googleUtils.Inventory;
import org.onepf.oms.appstore.googleUtils.SkuDetails;

public class ActivitySubscriptions extends RMActivity implements PurchaseCompletedListener {
    static final String TAG = ActivitySubscriptions.class.getName();

    // member fields
    private int mPageIndex = 0;
    private ListView mListView = null;
    private RMPurchaseableAdapter mPurchaseableAdapter = null;
    private ImageView mIVSubscriptions = null;
    private TextView mTVMessage = null;
    private TextView mTVFreeTrialHint = null;
    private TextView tvCurrentSubscription;
    private String currentSubscription = "";  // subscription suffix, e.g. "week", "month", "year"
    private ImageView ivImagePremiumPlan;
    private ImageView ivImagePremiumExperience;
    private ImageView ivImagePremiumShare;

    @Override
    public void initialize(Bundle savedInstanceState) {
        super.initialize(savedInstanceState);
    }
    
    /**
     * Every view lookup is null-checked because each page layout may contain only some of these
     * views. The adapter must already exist when this runs, and onResume creates it beforehand.
     */
    private void selectPage(int pageIndex)
    {
        // Resolves the layout id from its resource name, so page 1 gives
        // rm_activity_subscriptions_1. getIdentifier returns 0 when no layout has that name.
        setContentView(getResources().getIdentifier(getPackageName() + ":layout/rm_activity_subscriptions_" + Integer.toString(pageIndex), null, null));
        mListView = (ListView) findViewById(android.R.id.list);
        if (mListView != null)
        {
            mListView.setAdapter(mPurchaseableAdapter);
        }
        
        mTVMessage = (TextView) findViewById(R.id.tvMainText);
        if (mTVMessage != null)
        {
            // A flag in the launching intent picks the message key used when a feature is not part
            // of the demo.
            boolean featureNotInDemo = getIntent().getBooleanExtra("FEATURE_NOT_IN_DEMO", false);
            mTVMessage.setText(CommonUtils.translateString(featureNotInDemo ? "subscriptions_text_notindemo" : "subscriptions_text"));
        }

        // setup note for in-app billing
        TextView tvSubscriptionNote1 = (TextView)findViewById(R.id.tv_subscription_note1);
        if (tvSubscriptionNote1 != null) {
            String strSubscriptionNote = CommonUtils.translateString("subscriptions_subscribe_note1");
            tvSubscriptionNote1.setText(Html.fromHtml(strSubscriptionNote));
        }

        // setup note for free trial
        mTVFreeTrialHint = (TextView)findViewById(R.id.tv_subscription_free_trial_hint);
        if (mTVFreeTrialHint != null) {
            String strFreeTrialHint = CommonUtils.translateString("subscriptions_note_free_trial");
            mTVFreeTrialHint.setText(Html.fromHtml(strFreeTrialHint));
        }

        mIVSubscriptions = (ImageView) findViewById(R.id.ivSubscriptions);
        if (mIVSubscriptions != null)
        {
            String languageCode = Utils.getLanguageCode();
            // Builds a file URL into the persistent path. It ends in img/premium_tabelle.png for
            // German and img/premium_tabelle_eng.png for any other language.
            String imageUrl = "file://" + ScarpedApp.getInstance().getPersistentsPath() + "img/premium_tabelle";
            if (!languageCode.equals("de")) {
                imageUrl = imageUrl + "_eng";
            }
            imageUrl += ".png";

            CommonUtils.getImageLoader().displayImage(imageUrl, mIVSubscriptions);
        }

        // Looked up here but given its text by onResume after this method returns.
        tvCurrentSubscription = (TextView) findViewById(R.id.tvCurrentSubscription);

        ivImagePremiumPlan = (ImageView) findViewById(R.id.iv_image_premium_plan);
        ivImagePremiumExperience = (ImageView) findViewById(R.id.iv_image_premium_experience);
        ivImagePremiumShare = (ImageView) findViewById(R.id.iv_image_premium_share);
        loadImagePremium(ivImagePremiumPlan, "image_premium_plan");
        loadImagePremium(ivImagePremiumExperience, "image_premium_experience");
        loadImagePremium(ivImagePremiumShare, "image_premium_share");
    }

    @Override
    protected void onResume() {
        super.onResume();

        // A fresh adapter on each resume keeps the plans from a previous resume from being listed
        // twice.
        mPurchaseableAdapter = new RMPurchaseableAdapter(this);

        // The inventory is read right after the query is started, not when the query completes.
        scarpedApp.queryInventoryAsync();
        Inventory inventory = scarpedApp.getInventory();

        // sort subscriptions
        TreeMap<Float, SkuDetails> sortedSubscriptions = new TreeMap<>();    // used to sort the subscriptions by its durations (key = days)

        // list all subscriptions
        currentSubscription = "";
        if (inventory != null) {
            for (SkuDetails sku : inventory.getSkuMap().values()) {
                if (sku != null && sku.getSku().startsWith("subscription_")) {
                    // Reduces the SKU to its duration suffix, so subscription_month_v2 becomes
                    // month_v2 and then month.
                    String subscription = sku.getSku().replace("subscription_", "");
                    int indexOfUnderlineDelimiter = subscription.indexOf('_');
                    if (indexOfUnderlineDelimiter >= 0) {
                        // strip any additional suffix after the first underline
                        subscription = subscription.substring(0, indexOfUnderlineDelimiter);
                    }

                    // Lists only the SKU that ScarpedApp names for this duration. Other variants
                    // with the same duration are skipped.
                    if (sku.getSku().equals(ScarpedApp.getSubscriptionSKU(subscription))) {
                        // The TreeMap is keyed by duration in days, so its values come out
                        // shortest first. Two SKUs with the same day count keep only the last one
                        // put.
                        sortedSubscriptions.put(Utils.convertSKUSuffixToDays(subscription), sku);
                        // If more than one listed plan is purchased, the last one met in the
                        // iteration wins.
                        if (ScarpedApp.getInstance().isSKUPurchased(sku.getSku())) {
                            currentSubscription = subscription;
                        }
                    }
                }
            }
        }

        // init the Purchaseable Adapter with the sorted list of subscriptions
        for(SkuDetails skuDetails: sortedSubscriptions.values()) {
            mPurchaseableAdapter.add(skuDetails);
        }

        // The page is inflated after the adapter is filled, because selectPage attaches the
        // adapter to the list and looks up tvCurrentSubscription.
        selectPage(mPageIndex);

        Utils.setTextWithNullCheck(tvCurrentSubscription, CommonUtils.translateString("subscriptions_list_title"));
        // The list title stays unless the active suffix starts with week, month or year.
        if (currentSubscription != null && currentSubscription.startsWith("week")) {
            Utils.setTextWithNullCheck(tvCurrentSubscription, CommonUtils.translateString("subscription_weekly_active"));
        } else if (currentSubscription != null && currentSubscription.startsWith("month")) {
            Utils.setTextWithNullCheck(tvCurrentSubscription, CommonUtils.translateString("subscription_monthly_active"));
        } else if (currentSubscription != null && currentSubscription.startsWith("year")) {
            Utils.setTextWithNullCheck(tvCurrentSubscription, CommonUtils.translateString("subscription_yearly_active"));
        }

        // Paired with the unregister in onPause, so purchase callbacks arrive only while the
        // screen is resumed.
        ScarpedApp.registerPurchaseCompletedListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ScarpedApp.unregisterPurchaseCompletedListener(this);
    }

    @Override
    public void onCompleted(boolean success) {
        // if full features are activated now, finish activity
        if (scarpedApp.fullFeaturesActivated()) {
            finish();
        }
    }

    @Override
    public void onCancelled() {

    }

    /**
     * Each call moves to the next numbered layout. The index persists across resumes, and each
     * resume inflates the same page again.
     */
    public void actionNext(@SuppressWarnings("UnusedParameters") View view)
    {
        mPageIndex++;
        selectPage(mPageIndex);
    }

    /**
     * Picks the German image for language code de and the _en variant otherwise, e.g.
     * image_premium_plan_en.png. A null view or an empty name loads nothing.
     */
    private void loadImagePremium(ImageView imageView, String imageName) {
        if (imageView != null && imageName != null && !imageName.isEmpty()) {
            String imageNameSuffix = Utils.getLanguageCode().equals("de") ? imageName : (imageName + "_en");
            Utils.loadImage(imageView, imageNameSuffix + ".png");
        }
    }

}
