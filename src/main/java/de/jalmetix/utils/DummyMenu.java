package de.jalmetix.utils;

import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuBuilder;

/**
 * A menu that is never shown: a menu resource is inflated into it only to read its items, e.g.
 * the title of an item by its id.
 */
public class DummyMenu extends MenuBuilder {

	public DummyMenu() {
		super(ScarpedApp.getContext());
	}

	/**
	 * @return the title of the item with the given id, or "" if the menu has no such item.
	 */
	public String getItemTitle(int id) {
		MenuItem item = findItem(id);
		return item != null && item.getTitle() != null ? item.getTitle().toString() : "";
	}
}
