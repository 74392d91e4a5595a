package de.jalmetix.main;

import de.jalmetix.utils.Utils;

import java.util.ArrayList;

/**
 * Region list tab of RMRegionSelectionOverview: the RMRegionSelection list filled with every
 * purchasable region, ordered by sort index and name instead of being split by category.
 */
public class RMRegionSelectionFromList extends RMRegionSelection {

	/**
	 * Read by RMRegionSelection.refreshViews while the overview hosts the list.
	 */
	public static ArrayList<Long> getRegionIndices() {
		return Utils.getSortedRegionList();
	}
}
