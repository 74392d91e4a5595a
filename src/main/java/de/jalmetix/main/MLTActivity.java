/*
 * Base activity that adds a multi live tracking switch to the action bar and keeps it, and a
 * "disabled" notice view, in step with the app-wide tracking state. updateToMLTActiveState
 * computes the state from ScarpedApp and the user's own UID, updates the switch and the notice,
 * then calls the onUpdateMLTActiveState hook for subclasses. It runs when the menu is created, on
 * resume, after a user toggle and when the app reports that tracking started or stopped. The
 * tracking listener is registered in onResume and removed in onPause.
 */
package de.jalmetix.main;

import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Switch;

import de.jalmetix.interfaces.IMultiLiveTrackingState;
import de.jalmetix.package_placeholder.R;
import de.jalmetix.scarpedAPI.scarpedAPI;
import de.jalmetix.utils.CommonUtils;
import de.jalmetix.utils.Config;
import de.jalmetix.utils.ScarpedApp;
import de.jalmetix.utils.XLContentUtils;

public class MLTActivity extends RMActivity implements IMultiLiveTrackingState
{
    private Switch   mSMLTActive = null;
    private View    mVMLTDisabled = null;
    private MenuItem mMLTActiveSwitchMenuItem;

    protected void updateToMLTActiveState()
    {
        // Tracking counts as active only if it is running and the user's own UID is valid; an
        // invalid UID also disables the switch.
        boolean isMLTActive = ScarpedApp.isMultiLiveTrackingActive() && XLContentUtils.getOwnUID()!=scarpedAPI.getInvalidUID();

        if (this.mSMLTActive!=null)
        {
            this.mSMLTActive.setChecked(isMLTActive);
            this.mSMLTActive.setEnabled(XLContentUtils.getOwnUID()!=scarpedAPI.getInvalidUID());
        }

        // Looked up once and cached; if the layout lacks the view, the lookup is retried on the
        // next call.
        if (this.mVMLTDisabled==null)
        {
            this.mVMLTDisabled = this.findViewById(R.id.v_mlt_disabled);
        }

        // The notice shows only when a valid user has tracking off and MLT_INSAG_MODE is not set;
        // otherwise it is hidden.
        if (this.mVMLTDisabled!=null)
            this.mVMLTDisabled.setVisibility(isMLTActive || XLContentUtils.getOwnUID()==scarpedAPI.getInvalidUID() || Config.MLT_INSAG_MODE ? View.GONE : View.VISIBLE);

        onUpdateMLTActiveState(isMLTActive);
    }

    /**
     * Hook for subclasses, called after every state refresh; empty by default.
     */
    protected void onUpdateMLTActiveState(boolean isMLTActive)
    {
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        super.onCreateOptionsMenu(menu);

        // The live tracking switch is the action view of its menu item.
        this.mMLTActiveSwitchMenuItem = menu.add(CommonUtils.translateString("LauncherMLTTitle")).setActionView(R.layout.menu_item_mlt_active);
        this.mMLTActiveSwitchMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        // The switch exists only once the menu is built, which is why updateToMLTActiveState
        // checks it for null.
        this.mSMLTActive = this.mMLTActiveSwitchMenuItem.getActionView().findViewById(R.id.switchMLTActive);

        this.updateToMLTActiveState();

        return true;
    }

    public void actionToggleMLTActive(View view) 
    {
        // Returns early when the switch already matches the running state, so only a real change
        // stops or restarts tracking.
        if (this.mSMLTActive.isChecked()==ScarpedApp.isMultiLiveTrackingActive())
            return;

        if (!this.mSMLTActive.isChecked())
        {
            ScarpedApp.stopMultiLiveTracking();
        }
        else
        {
            ScarpedApp.restartMultiLiveTracking();
        }

        updateToMLTActiveState();
    }

    @Override
    protected void onResume()
    {
        // The title extra is put on the intent before super.onResume, so it is already there when
        // the base class resumes.
        this.getIntent().putExtra("ACTIVITY_TITLE", CommonUtils.translateString("LauncherMLTTitle"));
        super.onResume();

        this.adjustActionBar();

        ScarpedApp.getInstance().registerMultiLiveTrackingStartedListener(this);

        this.updateToMLTActiveState();
    }

    @Override
    protected void onPause()
    {
        super.onPause();

        ScarpedApp.getInstance().unregisterMultiLiveTrackingStartedListener(this);
    }

    @Override
    public void onMultiLiveTrackingStarted()
    {
        this.updateToMLTActiveState();
    }

    @Override
    public void onMultiLiveTrackingStopped()
    {
        this.updateToMLTActiveState();
    }
}
