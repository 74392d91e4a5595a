package de.jalmetix.interfaces;

/**
 * callback that is passed to RMShapeLayers to obtain information about the application state & requests
 */
public interface IShapeLayerStateCallback
{
	/**
	 * called when the list of shape layers has changed.
	 */
	public void onShapeLayersChanged();
}
