/*
 * Holds one search hit's id, name and HTML info in inherited fields, plus a category and an icon
 * path returned through the overriding getIconPath.
 */
package de.jalmetix.utils;

import java.math.BigInteger;

public class SearchData extends RMBaseObject {
	private String mCategory;
    private String mIconPath;

	public SearchData( BigInteger id, String name, String category, String iconPath, String HTMLInfo ){
		super( name );
		mID = id;
		mName = name;
		mHTMLInfo = HTMLInfo;
		mCategory = category;
		mIconPath = iconPath;
    }

	@Override
	public String getIconPath()
	{
		return mIconPath;
	}

	public String getCategory(){
		return mCategory;
	}



}
