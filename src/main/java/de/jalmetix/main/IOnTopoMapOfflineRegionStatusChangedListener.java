/*
 * Callback receiving the ID of an offline topo map region whose status changed.
 */
package de.jalmetix.main;

public interface IOnTopoMapOfflineRegionStatusChangedListener 
{
	void onTopoMapOfflineRegionStatusChanged(int offlineRegionID);
}
