package de.jalmetix.interfaces;

import de.jalmetix.scarpedAPI.GeodCoordDouble;

import java.math.BigInteger;

/**
 * interface to RMMapView that differentiates properties and functions of an overlay that shows/interacts with routing actions
 */
public interface IRoutingOverlay
{
	//getter & setter for picker
	public boolean getShowPicker();
	/**
	 * Paired with getShowPicker; the value set here is what getShowPicker is expected to return
	 * afterwards.
	 */
	public void setShowPicker(boolean showPicker);

	//request to set the activity class
	public void setDisplayClass(Class<?> displayClass);

	//determines whether a navigation process is currently running
	public boolean isRoutingActive();

	//called when shape close to clicked is found in currently visible area
	public void routeWithAssocShapes(BigInteger sourceShapeId, GeodCoordDouble target);

	//called when shape close to clicked is found in currently visible area
	public void selectTargetShape(BigInteger id, boolean isFirst);

	//request to show an action bar for the current overlay
	public boolean shouldShowActionBar();
}
