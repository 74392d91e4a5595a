package de.jalmetix.main;

/**
 * One row of a grouped list: a header (type 0) or an item (type 1) that stands for the entry with
 * index realIndex.
 */
public class RMGroupedListItem {
	public final int type;
	public final int realIndex;
	public final String title;
	/**
	 * Never null; empty when the row has no subtitle.
	 */
	public String subtitle = "";

	public RMGroupedListItem(int type, int realIndex, String title) {
		this.type = type;
		this.realIndex = realIndex;
		this.title = title;
	}
}
