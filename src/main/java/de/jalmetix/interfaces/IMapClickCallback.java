package de.jalmetix.interfaces;

import java.math.BigInteger;

/**
 * callback on MapClick Event when finding a result of rendering
 */
public interface IMapClickCallback
{
	/**
	 * triggered when pixel position close to a given shape were found
	 * @param id: BigInteger the id of the picked shape
	 * @param x: float the x position of the picked shape's location
	 * @param y: float the y position of the picked shape's location
	 */
	public void pickedShape(BigInteger id, float x, float y);
}
