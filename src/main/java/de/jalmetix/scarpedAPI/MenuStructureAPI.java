package de.jalmetix.scarpedAPI;

/**
 * Access to the main menu, sub menus and quick link menus.
 */
public class MenuStructureAPI {
	
	private transient long swigCPtr;
	protected transient boolean swigCMemOwn;

	protected MenuStructureAPI(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	protected static long getCPtr(MenuStructureAPI obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	protected void finalize() {
		delete();
	}

	/**
	 * Releases the native object if this wrapper owns it.
	 */
	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				scarpedAPIJNI.delete_MenuStructureAPI(swigCPtr);
			}
			swigCPtr = 0;
		}
	}

	/**
	 * Returns the main menu; the native side keeps ownership.
	 */
	public MenuListing getMainMenu(boolean fromAllRegistered) {
		// The wrapper is non-owning, so calling delete on the result never frees the native menu.
		return new MenuListing(scarpedAPIJNI.MenuStructureAPI_getMainMenu__SWIG_0(swigCPtr, this, fromAllRegistered), false);
	}
	
	/**
	 * Returns the main menu using the native default for the flag.
	 */
	public MenuListing getMainMenu() {
		// This differs from the other overload only in leaving fromAllRegistered to native code.
		return new MenuListing(scarpedAPIJNI.MenuStructureAPI_getMainMenu__SWIG_1(swigCPtr, this), false);
	}

	/**
	 * Returns a (sub) menu for a specified URI.
	 */
	public MenuListing getSubMenu(String menuUri) {
		// menuUri is passed through unchanged. Any handling of null or unknown URIs happens
		// natively.
		return new MenuListing(scarpedAPIJNI.MenuStructureAPI_getSubMenu(swigCPtr, this, menuUri), false);
	}

	/**
	 * Returns whether a quick link menu with the given ID exists.
	 */
	public boolean hasQuickLinkMenu(String quickLinkId) {
		// Use this before getQuickLinkMenu, because the Java side cannot tell whether an ID is
		// known.
		return scarpedAPIJNI.MenuStructureAPI_hasQuickLinkMenu(swigCPtr, this, quickLinkId);
	}

	/**
	 * Returns the quick link menu with the given ID.
	 */
	public MenuListing getQuickLinkMenu(String quickLinkId) {
		// Like the other menus, the result does not own its native object.
		return new MenuListing(scarpedAPIJNI.MenuStructureAPI_getQuickLinkMenu(swigCPtr, this, quickLinkId), false);
	}


}
