package de.jalmetix.interfaces;

/**
 * interface for all tap listeners
 */
public interface ITapListener
{
	/**
	 * called when the user taps at some place in the map view
	 * @param x:int the x-coordinate of the user tap event relative to the utm map
	 * @param y:int the y-coordinate of the user tap event relative to the utm map
	 */
	public void onTap(int x, int y);
	
	/**
	 * called when the user taps at some place in the map view
	 * @param x:float the x-coordinate of the user tap event relative to the utm map
	 * @param y:float the y-coordinate of the user tap event relative to the utm map
	 */
	public void onTap(float x, float y);
	
	/**
	 * called when the user taps long at some place in the map view
	 * @param x:int the x-coordinate of the user tap event relative to the utm map
	 * @param y:int the y-coordinate of the user tap event relative to the utm map
	 */
	public void onLongTap(int x, int y);
	
	/**
	 * called when the user taps long at some place in the map view
	 * @param x:float the x-coordinate of the user tap event relative to the utm map
	 * @param y:float the y-coordinate of the user tap event relative to the utm map
	 */
	public void onLongTap(float x, float y);
}
