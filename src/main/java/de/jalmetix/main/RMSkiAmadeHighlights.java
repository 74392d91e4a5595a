/*
 * Launcher screen of highlight buttons whose action handlers either start an in-app category
 * search through QuickLinkFactory with a fixed category key or open a web page in the internal
 * HTML view. Web pages come as an English and a German variant, chosen by the device language
 * code.
 */
package de.jalmetix.main;

import android.os.Bundle;
import android.view.View;

import de.jalmetix.package_placeholder.R;
import de.jalmetix.utils.QuickLinkFactory;
import de.jalmetix.utils.Utils;

public class RMSkiAmadeHighlights extends RMActivity {

	@Override
	public void initialize(Bundle savedInstanceState) {
		super.initialize(savedInstanceState);
		setContentView(R.layout.rm_ski_amade_highlights);
	}

	public void actionSnowParks(View view) {
		// The fourth argument is the category key; the remaining arguments are left null.
		QuickLinkFactory.startActivity(this, QuickLinkFactory.IntentActionCategorySearch, null, "snowparks", null);
	}

	public void actionFunSlopes(View view) {
		QuickLinkFactory.startActivity(this, QuickLinkFactory.IntentActionCategorySearch, null, "funslopes", null);
	}

	public void actionEvents(View view) {
		String urlEn = "https://www.skiamade.com/en/winter/activities/events?category=1173087";
		String urlDe = "https://www.skiamade.com/de/live-info/events?category=1173087";
		// German is chosen only for language code "de", every other language gets the English
		// page; unlike openUrl, the German URL is not checked for emptiness and the title key
		// differs.
		String url = (Utils.getLanguageCode().equals("de")) ? urlDe : urlEn;
		// The first argument selects the in-app web view target, the second is the title key for
		// that screen.
		startActivity(QuickLinkFactory.generateIntent("htmlview_internal", "LauncherEventsTitle", url, null));
	}

	public void actionSkiEnjoy(View view) {
		QuickLinkFactory.startActivity(this, QuickLinkFactory.IntentActionCategorySearch, null, "wineskis", null);
	}

	public void actionFarmersMarket(View view) {
		QuickLinkFactory.startActivity(this, QuickLinkFactory.IntentActionCategorySearch, null, "farmermarkets", null);
	}

	public void actionEnjoyment(View view) {
		QuickLinkFactory.startActivity(this, QuickLinkFactory.IntentActionCategorySearch, null, "themetours", null);
	}

	public void actionRide(View view) {
		String urlEn = "https://www.skiamade.com/en/winter/activities/snowparks";
		String urlDe = "https://www.skiamade.com/de/winter/aktiv-erleben/snowparks";
		// All three page actions share the title key LauncherHighlightsTitle and go through
		// openUrl.
		openUrl(urlEn, urlDe, "LauncherHighlightsTitle");
	}

	public void actionTaste(View view) {
		String urlEn = "https://www.skiamade.com/en/winter/activities/taste";
		String urlDe = "https://www.skiamade.com/de/winter/aktiv-erleben/taste-ski-amade";
		openUrl(urlEn, urlDe, "LauncherHighlightsTitle");
	}

	public void actionMadeMyDay(View view) {
		String urlEn = "https://www.skiamade.com/en/mademyday";
		String urlDe = "https://www.skiamade.com/de/mademyday";
		openUrl(urlEn, urlDe, "LauncherHighlightsTitle");
	}

	/**
	 * Falls back to the English URL when the language is not "de" or the German URL is null or
	 * empty; e.g. language "de" with an empty urlDe opens urlEn.
	 */
	public void openUrl(String urlEn, String urlDe, String titleId) {
		String url = (Utils.getLanguageCode().equals("de") && (urlDe != null && !urlDe.isEmpty())) ? urlDe : urlEn;
		startActivity(QuickLinkFactory.generateIntent("htmlview_internal", titleId, url, null));
	}
}
