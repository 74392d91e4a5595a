package de.jalmetix.utils;

/**
 * Constants for shape classes and categories within them that are used by shape files.
 */
public class ShapeConstants {
	// constant class names for object types
	public static final String ShapeClassSlope = "slope"; // ski routes
	/**
	 * These values must match the class strings in shape files exactly. Renaming a constant is
	 * fine, but changing its value breaks the match.
	 */
	public static final String ShapeClassLift = "lift"; // ski lifts
	public static final String ShapeClassBus = "bus"; // bus routes

	// constant category classes
	public static final String ShapeCategorySlopes = "slopes";
	/**
	 * Category values are lowercase words without separators and must match the shape files as
	 * written.
	 */
	public static final String ShapeCategoryHuts = "huts";
	public static final String ShapeCategoryLifts = "lifts";
	public static final String ShapeCategoryVisitorTips = "visitortips";
	public static final String ShapeCategoryFarmerMarkets = "farmermarkets";
	public static final String ShapeCategorySnowParks = "snowparks";
	public static final String ShapeCategoryFunSlopes = "funslopes";
	public static final String ShapeCategoryWineSkis = "wineskis";
	public static final String ShapeCategoryThemeTours = "themetours";
}
