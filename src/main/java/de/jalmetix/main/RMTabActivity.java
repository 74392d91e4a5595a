/*
 * Base class for tab activities that blocks setup until startup is done. It records the analytics
 * screen name, then opens the splash screen instead of building itself unless initialization has
 * finished and the splash has been shown in this process. Otherwise it hands off to the subclass's
 * initialize. onCreate is final so subclasses cannot bypass this check.
 */
package de.jalmetix.main;

import android.app.TabActivity;
import android.os.Bundle;

import de.jalmetix.utils.CommonUtils;
import de.jalmetix.utils.Config;
import de.jalmetix.utils.QuickLinkFactory;
import de.jalmetix.utils.ScarpedApp;

public abstract class RMTabActivity extends TabActivity {

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		if (Config.USE_FIREBASE_ANALYTICS) {
			ScarpedApp.getInstance().setScreenNameForTracker(this, getClass().getSimpleName());
		} else {
			ScarpedApp.getInstance().getAnalyticsTracker().setScreenName(getClass().getSimpleName());
		}
		super.onCreate(savedInstanceState);

		// show the splash screen until the initialization has finished
		if(ScarpedApp.getInstance().getScarpedApp().getSplashScreenAPI().getProgress() < 1 || !RMSplashScreen.hasBeenShown()) {
			QuickLinkFactory.showSplashscreen(this, this.getIntent());
		} else {
			initialize(savedInstanceState);
		}
	}

	@Override
	public boolean onSearchRequested() {
		// Returning true consumes the search request after opening the search quick link.
		QuickLinkFactory.startActivity(this, QuickLinkFactory.IntentActionSearch, CommonUtils.translateString("search"));
		return true;
	}

	/**
	 * Called only when the splash check passes; subclasses build their tabs here instead of in
	 * onCreate.
	 */
	abstract public void initialize(Bundle savedInstanceState);
	
	@Override
	protected void onStart() {
		super.onStart();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}
}
