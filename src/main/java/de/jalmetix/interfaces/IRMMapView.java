package de.jalmetix.interfaces;

import android.graphics.Rect;

/**
 * the base type for RMMapViews
 */
public interface IRMMapView
{

	public void onUserPositionUpdated();
	public boolean areControlsVisible();
	public void showControls(int controlsVisibilityType);

	public void onShowPOIBalloon();
	public void onFrameDrawn();

	/**
	 * loadMode, like controlsVisibilityType above, is a plain int code, and no range is checked
	 * here.
	 */
	public void setLoadMode(int loadMode);

	public void setNavigationButton(boolean show);
	public Rect getControlRect();

	public Rect getCompassOverlayPosition();

	//drawFrame() finished for a particular screen
	public void drawFrameFinished(boolean redrawNeeded);

	//flag for screenshot mode to set display rect (in pixel) for loading region
	public void setDisplayRect(Rect displayRect);
	/**
	 * Counterpart of setDisplayRect; the rect is in pixels, as noted above.
	 */
	public Rect getDisplayRect();

	//determines whether the map view should not only listen to location updates but also pass the updates on to it's (inactive) map view
	public void shouldMapViewGetLocationUpdates(boolean passOnToMapView);

	//to supply interface for reset of Crosshair Visibilty based on current selection after process is finished
	public void resetCrosshairVisibility();

}
