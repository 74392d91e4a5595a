/*
 * Holds one selectable presentation entry: an ID, a title, an image file name, a selected flag and
 * the click listener to run. Titles given to the constructor or to setTitle are treated as
 * translation keys and stored already translated, so getTitle returns display text.
 */
package de.jalmetix.main;

import android.view.View;

import de.jalmetix.utils.CommonUtils;

public class ModelPresentation
{
	private int Id;
	private String Title;
	private String ImageFileName;
	private boolean IsSelected;
	private View.OnClickListener OnClickListener;
	
	public ModelPresentation(int id, String title, String imageFileName, boolean isSelected, View.OnClickListener onClickListener)
	{
		this.Id = id;
		this.Title = CommonUtils.translateString(title);
		this.ImageFileName = imageFileName;
		this.IsSelected = isSelected;
		this.OnClickListener = onClickListener;
	}

	public int getId() 
	{
		return Id;
	}

	public void setId(int id) 
	{
		Id = id;
	}

	public String getTitle() 
	{
		return Title;
	}

	public void setTitle(String title) 
	{
		Title = CommonUtils.translateString(title);
	}

	public String getImageFileName() 
	{
		return ImageFileName;
	}

	public void setImageFileName(String imageFileName) 
	{
		ImageFileName = imageFileName;
	}

	public boolean isSelected() 
	{
		return IsSelected;
	}

	public void setSelected(boolean isSelected) 
	{
		IsSelected = isSelected;
	}

	public View.OnClickListener getOnClickListener() 
	{
		return OnClickListener;
	}

	public void setOnClickListener(View.OnClickListener onClickListener) 
	{
		OnClickListener = onClickListener;
	}
}
