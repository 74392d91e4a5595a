package de.jalmetix.utils;

/**
 * Constants shared by the topo managers.
 */
public class RMTopoManagerBase {

	// announce shared parameters here
	public static final String CATEGORY_ALL = "ALL";
}
