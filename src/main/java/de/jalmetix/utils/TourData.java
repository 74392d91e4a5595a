package de.jalmetix.utils;

import de.jalmetix.scarpedAPI.GeodCoordDouble;
import de.jalmetix.scarpedAPI.ShapeObject;

/**
 * A tour shape with the tour values its attributes carry, as display text. A value the shape
 * lacks is empty; a missing length is "unknown_dist".
 */
public class TourData extends RMBaseObject {
	public static final String AttributeNameLength = "length";
	public static final String AttributeNameDuration = "duration";
	public static final String AttributeNameHeightMeters = "height_meters";
	public static final String AttributeNameAscent = "ascent";
	public static final String AttributeNameDescent = "descent";
	public static final String AttributeNameMaxElevation = "max_elevation";
	public static final String AttributeNameMinElevation = "min_elevation";

	private final String mLength;
	private final String mDuration;
	private final String mHeightMeters;
	private final String mAscent;
	private final String mDescent;
	private final String mMaxElevation;
	private final String mMinElevation;

	/**
	 * The user position and height are those the tour list is built for; the tour values do not
	 * depend on them.
	 */
	public TourData(ShapeObject shapeObject, GeodCoordDouble userPosition, double userHeight) {
		super(shapeObject);
		String length = shapeObject.getAttributeValue(AttributeNameLength);
		mLength = length.isEmpty() ? "unknown_dist" : length;
		mDuration = shapeObject.getAttributeValue(AttributeNameDuration);
		mHeightMeters = shapeObject.getAttributeValue(AttributeNameHeightMeters);
		mAscent = shapeObject.getAttributeValue(AttributeNameAscent);
		mDescent = shapeObject.getAttributeValue(AttributeNameDescent);
		mMaxElevation = shapeObject.getAttributeValue(AttributeNameMaxElevation);
		mMinElevation = shapeObject.getAttributeValue(AttributeNameMinElevation);
	}

	public String getLength() { return mLength; }

	public String getDuration() { return mDuration; }

	public String getHeightMeters() { return mHeightMeters; }

	public String getAscent() { return mAscent; }

	public String getDescent() { return mDescent; }

	public String getMaxElevation() { return mMaxElevation; }

	public String getMinElevation() { return mMinElevation; }
}
