/*
 * Three states of a tracking session: stopped, paused or running.
 */
package de.jalmetix.tracker;

public enum RMTrackingStatus {

	STOPPED,
	PAUSED,
	RUNNING;
	
}
