package de.jalmetix.scarpedAPI;

/**
 * Object holding the label, style and relative position of a menu entry.
 */
public class MenuEntry {

	/**
	 * This is the address of the native entry, and it is 0 once deleted. swigCMemOwn decides
	 * whether delete frees the entry.
	 */
	private transient long swigCPtr;
	protected transient boolean swigCMemOwn;

	/**
	 * Wraps an existing native entry. When cMemoryOwn is false, the native side stays responsible
	 * for freeing it, and delete only forgets the pointer.
	 */
	protected MenuEntry(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	/**
	 * Null maps to pointer 0, so native calls receive a null argument instead of failing here.
	 */
	protected static long getCPtr(MenuEntry obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	/**
	 * Frees an owned entry if delete was never called. When that happens depends on the garbage
	 * collector.
	 */
	protected void finalize() {
		delete();
	}

	/**
	 * The flag is cleared before the native free and the pointer is zeroed after it, so repeated
	 * calls are harmless. Because the method is synchronized, finalize and an explicit call cannot
	 * both free the entry.
	 */
	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				scarpedAPIJNI.delete_MenuEntry(swigCPtr);
			}
			swigCPtr = 0;
		}
	}

	/**
	 * Create a MenuEntry. The shorter overloads leave the trailing values to the native defaults.
	 * 
	 * @param type
	 *            The entry's type.
	 * @param label
	 *            The title of the entry.
	 * @param subLabel
	 *            The subtitle of the entry.
	 * @param iconBaseName
	 *            The base name of the entry's icon file.
	 * @param imageBaseName
	 *            The base name of the entry's image file.
	 * @param linkType
	 *            The type of link.
	 * @param minRow
	 *            The minimal row in which the entry is set.
	 * @param maxRow
	 *            The maximum row into which the entry reaches.
	 * @param minCol
	 *            The minimum column of the entry.
	 * @param maxCol
	 *            The maximum column of the entry.
	 * @param linkData
	 *            The data of the link followed by the entry.
	 * @param labelBarColor
	 *            The color of the label bar.
	 * @param gravity
	 *            The alignment of the entry's content.
	 */
	public MenuEntry(String type, String label, String subLabel, String iconBaseName, String imageBaseName, String linkType, long minRow, long maxRow, long minCol, long maxCol, String linkData, Vector4f labelBarColor, String gravity) {
		// The colour is passed both as a pointer and as an object. This keeps its Java wrapper
		// reachable until the native constructor returns, and a null colour becomes pointer 0.
		this(scarpedAPIJNI.new_MenuEntry__SWIG_0(type, label, subLabel, iconBaseName, imageBaseName, linkType, minRow, maxRow, minCol,
				maxCol, linkData, Vector4f.getCPtr(labelBarColor), labelBarColor, gravity), true);
	}

	/**
	 * Each shorter overload drops the last parameter of the one above it. The row and column
	 * values are passed through without any check here.
	 */
	public MenuEntry(String type, String label, String subLabel, String iconBaseName, String imageBaseName, String linkType, long minRow, long maxRow, long minCol, long maxCol, String linkData, Vector4f labelBarColor) {
		this(scarpedAPIJNI.new_MenuEntry__SWIG_1(type, label, subLabel, iconBaseName, imageBaseName, linkType, minRow, maxRow, minCol,
				maxCol, linkData, Vector4f.getCPtr(labelBarColor), labelBarColor), true);
	}

	public MenuEntry(String type, String label, String subLabel, String iconBaseName, String imageBaseName, String linkType, long minRow, long maxRow, long minCol, long maxCol, String linkData) {
		this(scarpedAPIJNI.new_MenuEntry__SWIG_2(type, label, subLabel, iconBaseName, imageBaseName, linkType, minRow, maxRow, minCol,
				maxCol, linkData), true);
	}

	public MenuEntry(String type, String label, String subLabel, String iconBaseName, String imageBaseName, String linkType, long minRow, long maxRow, long minCol, long maxCol) {
		this(scarpedAPIJNI.new_MenuEntry__SWIG_3(type, label, subLabel, iconBaseName, imageBaseName, linkType, minRow, maxRow, minCol,
				maxCol), true);
	}

	public MenuEntry(String type, String label, String subLabel, String iconBaseName, String imageBaseName, String linkType, long minRow, long maxRow, long minCol) {
		this(scarpedAPIJNI.new_MenuEntry__SWIG_4(type, label, subLabel, iconBaseName, imageBaseName, linkType, minRow, maxRow, minCol), true);
	}

	public MenuEntry(String type, String label, String subLabel, String iconBaseName, String imageBaseName, String linkType, long minRow, long maxRow) {
		this(scarpedAPIJNI.new_MenuEntry__SWIG_5(type, label, subLabel, iconBaseName, imageBaseName, linkType, minRow, maxRow), true);
	}

	public MenuEntry(String type, String label, String subLabel, String iconBaseName, String imageBaseName, String linkType, long minRow) {
		this(scarpedAPIJNI.new_MenuEntry__SWIG_6(type, label, subLabel, iconBaseName, imageBaseName, linkType, minRow), true);
	}

	public MenuEntry(String type, String label, String subLabel, String iconBaseName, String imageBaseName, String linkType) {
		this(scarpedAPIJNI.new_MenuEntry__SWIG_7(type, label, subLabel, iconBaseName, imageBaseName, linkType), true);
	}

	/**
	 * The entry's type.
	 */
	public String getType() {
		// Every getter calls into native code on each call, and nothing is cached. After delete,
		// the getters pass pointer 0.
		return scarpedAPIJNI.MenuEntry_getType(swigCPtr, this);
	}

	/**
	 * The title of the entry.
	 */
	public String getLabel() {
		return scarpedAPIJNI.MenuEntry_getLabel(swigCPtr, this);
	}

	/**
	 * The subtitle of the entry.
	 */
	public String getSubLabel() {
		return scarpedAPIJNI.MenuEntry_getSubLabel(swigCPtr, this);
	}

	/**
	 * The base name of the entry's icon file
	 */
	public String getIconBaseName() {
		return scarpedAPIJNI.MenuEntry_getIconBaseName(swigCPtr, this);
	}

	/**
	 * The base name of the entry's image file
	 */
	public String getImageBaseName() {
		return scarpedAPIJNI.MenuEntry_getImageBaseName(swigCPtr, this);
	}

	/**
	 * The type of link.
	 */
	public String getLinkType() {
		return scarpedAPIJNI.MenuEntry_getLinkType(swigCPtr, this);
	}

	/**
	 * The data of the link followed by the entry.
	 */
	public String getLinkData() {
		return scarpedAPIJNI.MenuEntry_getLinkData(swigCPtr, this);
	}

	/**
	 * The minimal row in which the entry is set.
	 */
	public long getMinRow() {
		return scarpedAPIJNI.MenuEntry_getMinRow(swigCPtr, this);
	}

	/**
	 * The maximum row into which the entry reaches down.
	 */
	public long getMaxRow() {
		return scarpedAPIJNI.MenuEntry_getMaxRow(swigCPtr, this);
	}

	/**
	 * The minimum column of the entry.
	 */
	public long getMinCol() {
		return scarpedAPIJNI.MenuEntry_getMinCol(swigCPtr, this);
	}

	/**
	 * The maximum column of the entry.
	 */
	public long getMaxCol() {
		return scarpedAPIJNI.MenuEntry_getMaxCol(swigCPtr, this);
	}

	/**
	 * The color of the label bar.
	 */
	public Vector4f getLabelBarColor() {
		// The returned colour owns its native object. It is freed with that wrapper, separately
		// from this entry.
		return new Vector4f(scarpedAPIJNI.MenuEntry_getLabelBarColor(swigCPtr, this), true);
	}

	/**
	 * The alignment of the entry's content.
	 */
	public String getGravity() {
		return scarpedAPIJNI.MenuEntry_getGravity(swigCPtr, this);
	}

}
