/*
 * Shows the app's purchasable items with their store details, starts a purchase when the user taps
 * one not yet bought, and offers a restart once the pro item is owned. initialize inflates the
 * views, and onResume rebuilds the list from the current inventory on every resume. Visibility of
 * the list, the pro description and the empty or missing-inventory texts depends on which SKUs
 * have details. restartApp schedules a relaunch and then ends the process.
 */
package de.jalmetix.main;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import de.jalmetix.package_placeholder.R;
import de.jalmetix.utils.CommonUtils;
import de.jalmetix.utils.RMPurchaseableAdapter;
import de.jalmetix.utils.ScarpedApp;

import java.util.ArrayList;

import org.onepf.oms.appstore.googleUtils.Inventory;
import org.onepf.oms.appstore.googleUtils.Purchase;
import org.onepf.oms.appstore.googleUtils.SkuDetails;

public class RMPurchase extends RMActivity implements AdapterView.OnItemClickListener {
    @SuppressWarnings("unused")
    private static final String TAG = "RMPurchase";

    private ListView lstPurchases;

    private Handler mUIHandler;
    private RMPurchaseableAdapter purchaseableAdapter;
    private TextView textProFeature;
    private TextView noInventoryText;

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        // Set before super.onCreate so the flag is already in place while the base class's
        // onCreate runs.
        forceNotOverLockScreen = true;

        super.onCreate( savedInstanceState );
    }

    @Override
    public void initialize( Bundle savedInstanceState ) {
        super.initialize( savedInstanceState );
        setContentView( R.layout.rm_purchase_view );

        mUIHandler = new Handler();

        lstPurchases = (ListView) findViewById( android.R.id.list );
        noInventoryText = (TextView) findViewById( R.id.noInventoryText );
        textProFeature = (TextView) findViewById( R.id.proFeatureText );

        // The pro description is translated text rendered as HTML.
        textProFeature.setText( Html.fromHtml( CommonUtils.translateString( "purchase_pro_description_text" ) ) );

    }

    @Override
    protected void onResume(){
        // A fresh adapter on each resume keeps items from an earlier resume from piling up.
        purchaseableAdapter = new RMPurchaseableAdapter( this );
        ScarpedApp app =  ScarpedApp.getInstance();
        // The inventory is read right after the query call, so the screen shows whatever
        // getInventory returns at this moment. A null inventory shows only the no-inventory text.
        app.queryInventoryAsync();
        Inventory inventory =app.getInventory();

        boolean displayInventoryText = false;
        boolean displayProFeatureText = false;

        if( inventory != null ) {
            noInventoryText.setVisibility( View.GONE );

            // Only SKUs that have details in the inventory are listed. The pro description appears
            // only if the pro SKU is among them, and the list appears only if at least one SKU
            // qualifies.
            ArrayList<String> skus = ScarpedApp.getInstance().getSKUs();
            for( int i = 0; i < skus.size(); i++ ) {

                String SKU = skus.get( i );
                boolean isPro = skus.get( i ).equals( ScarpedApp.SKU_PRO );
                SkuDetails details = inventory.getSkuDetails( SKU );

                if( details != null ) {
                    if( isPro ) displayProFeatureText = true;
                    purchaseableAdapter.add( details );
                    displayInventoryText = true;
                }
            }

            lstPurchases.setAdapter( purchaseableAdapter );
            lstPurchases.setChoiceMode( ListView.CHOICE_MODE_SINGLE );
            lstPurchases.setOnItemClickListener( this );

            // The restart text and button appear only when the app reports pro and the inventory
            // holds a pro purchase with state 0.
            if( ScarpedApp.getInstance().isPro() ) {
                Purchase purchase = inventory.getPurchase( ScarpedApp.SKU_PRO );
                if( purchase != null && purchase.getPurchaseState() == 0 ) {
                    findViewById( R.id.proRestartText ).setVisibility( View.VISIBLE );
                    findViewById( R.id.proRestartButton ).setVisibility( View.VISIBLE );
                }
            }

            
        }
        else
            noInventoryText.setVisibility( View.VISIBLE );

        // With no listed SKU, including a null inventory, the list and pro text are hidden and
        // InventoryEmptyText is shown.
        lstPurchases.setVisibility( displayInventoryText ? View.VISIBLE : View.GONE );
        textProFeature.setVisibility( displayProFeatureText ? View.VISIBLE : View.GONE );
        findViewById( R.id.InventoryEmptyText ).setVisibility( !displayInventoryText ? View.VISIBLE : View.GONE );


        super.onResume();
    }

    @Override
    public void onItemClick( AdapterView<?> l, View view, int position, long id ) {
        lstPurchases.setSelection( position );
        SkuDetails details = purchaseableAdapter.getItem( position );
        // Tapping an item already purchased does nothing; otherwise the purchase flow is started
        // for that SKU.
        if( !ScarpedApp.getInstance().isSKUPurchased( details.getSku() ) )
            ScarpedApp.getInstance().purchaseItem( this, details.getSku() );
    }

    public void restartApp( View v ) {
        // FLAG_ACTIVITY_NEW_TASK lets the launch start a new task, since it fires after this
        // process has ended.
        Intent mStartActivity = new Intent(getBaseContext(), RMRegionSelectionHost.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        int mPendingIntentId = 0;
        PendingIntent mPendingIntent = PendingIntent.getActivity(getBaseContext(), mPendingIntentId, mStartActivity,
                PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager mgr = (AlarmManager)getSystemService(Context.ALARM_SERVICE);
        // The alarm fires about 1000 ms later on wall-clock time and relaunches
        // RMRegionSelectionHost through the pending intent. The process is killed right after
        // scheduling it.
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 1000, mPendingIntent);
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
