package de.jalmetix.interfaces;

import de.jalmetix.utils.POISearcher;

/**
 * callback for picking a point of interest from the search results
 */
public interface IPOISearchCallback
{
	/**
	 * called when a point of interest has been picked
	 *
	 * @param poi: {@link POISearcher.SearchData} the selected point of interest object
	 */
	public void pickedPOI(POISearcher.SearchData poi);
}
