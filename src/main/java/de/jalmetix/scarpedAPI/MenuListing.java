package de.jalmetix.scarpedAPI;

/**
 * Object holding a list of menu entries.
 */
public class MenuListing {

	private transient long swigCPtr;
	protected transient boolean swigCMemOwn;

	protected MenuListing(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	protected static long getCPtr(MenuListing obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	protected void finalize() {
		delete();
	}

	/**
	 * Only an owned listing is freed. Listings obtained from MenuStructureAPI are non-owning, so
	 * calling delete on them only drops the pointer.
	 */
	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				scarpedAPIJNI.delete_MenuListing(swigCPtr);
			}
			swigCPtr = 0;
		}
	}

	/**
	 * Create an empty menu listing.
	 */
	public MenuListing() {
		this(scarpedAPIJNI.new_MenuListing(), true);
	}

	/**
	 * The amount of configured menu entries.
	 */
	public int getMenuEntryCount() {
		return scarpedAPIJNI.MenuListing_getMenuEntryCount(swigCPtr, this);
	}

	/**
	 * The menu entry at the given index; the native listing keeps ownership.
	 */
	public MenuEntry getMenuEntry(int idx) {
		// The entry wrapper does not own its object, so deleting it leaves the listing unchanged.
		return new MenuEntry(scarpedAPIJNI.MenuListing_getMenuEntry(swigCPtr, this, idx), false);
	}

	/**
	 * Clear menu entries
	 */
	public void clearMenuEntries() {
		scarpedAPIJNI.MenuListing_clearMenuEntries(swigCPtr, this);
	}

	/**
	 * Set the menu entry with index idx.
	 */
	public void setMenuEntry(int idx, MenuEntry entry) {
		// A null entry is passed as pointer 0. idx is not checked on the Java side.
		scarpedAPIJNI.MenuListing_setMenuEntry(swigCPtr, this, idx, MenuEntry.getCPtr(entry), entry);
	}

	/**
	 * Replace all entries with the given vector.
	 */
	public void setMenuEntries(SWIGTYPE_p_std__vectorT_MenuEntry_t entries) {
		// Only the pointer is passed here, not the Java object. The caller must keep the vector
		// wrapper reachable until this call returns.
		scarpedAPIJNI.MenuListing_setMenuEntries(swigCPtr, this, SWIGTYPE_p_std__vectorT_MenuEntry_t.getCPtr(entries));
	}
	
	/**
	 * Appends a menu entry at the end.
	 */
	public void appendMenuEntry(MenuEntry entry) {
		scarpedAPIJNI.MenuListing_appendMenuEntry(swigCPtr, this, MenuEntry.getCPtr(entry), entry);
	}
	
	/**
	 * Insert a menu entry at the given position.
	 */
	public void insertMenuEntry(int idx, MenuEntry entry) {
		// As with setMenuEntry, the range of idx is left to native code.
		scarpedAPIJNI.MenuListing_insertMenuEntry(swigCPtr, this, idx, MenuEntry.getCPtr(entry), entry);
	}
	
	/**
	 * Removes a menu entry from the listing.
	 */
	public void removeMenuEntry(int idx) {
		scarpedAPIJNI.MenuListing_removeMenuEntry(swigCPtr, this, idx);
	}

	/**
	 * Set the icon's size in dip
	 */
	public void setIconSizeDiP(float sizeDip) {
		scarpedAPIJNI.MenuListing_setIconSizeDiP(swigCPtr, this, sizeDip);
	}

	/**
	 * The icon's size in dip.
	 */
	public float getIconSizeDiP() {
		return scarpedAPIJNI.MenuListing_getIconSizeDiP(swigCPtr, this);
	}

	/**
	 * Set the text size in pt.
	 */
	public void setTextSizePt(float sizePt) {
		scarpedAPIJNI.MenuListing_setTextSizePt(swigCPtr, this, sizePt);
	}

	/**
	 * The text size in pt.
	 */
	public float getTextSizePt() {
		return scarpedAPIJNI.MenuListing_getTextSizePt(swigCPtr, this);
	}

}
