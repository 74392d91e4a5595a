/*
 * Holds one row's id, name, HTML info and link in inherited fields, plus its own category and icon
 * path, which are read back through getters.
 */
package de.jalmetix.utils;

import java.math.BigInteger;

public class RowData extends RMBaseObject {
	private String mCategory;
	private String mIconPath;
		
	public RowData( BigInteger id, String name, String category, String iconPath, String HTMLInfo, String link ){
		super( name );
		mID = id;
		mName = name;
		mHTMLInfo = HTMLInfo;
		mLink = link;
		mCategory = category;
		mIconPath = iconPath;
	}
	
	public String getIcon(){
		return mIconPath; 
	}
	
	public String getCategory(){
		return mCategory;
	}
}
