/*
 * Feeds a grid with one image cell per file path, plus one trailing cell that shows a plus symbol.
 * Cells are ImageViews that are reused when the grid hands one back. File images load through the
 * shared image loader.
 */
package de.jalmetix.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import de.jalmetix.package_placeholder.R;

import java.util.ArrayList;

public class GridImageAdapter extends BaseAdapter{
	ArrayList<String> imageFilepaths;
	Context context;

    public GridImageAdapter(Context c, 
    		ArrayList<String> imageFilepaths)
    {
    	this.imageFilepaths = imageFilepaths;
        context = c;
    }
    
    public	int getCount() 
    {
    	// Returns one more than the path count. With three paths the grid gets four cells, and
    	// position 3 becomes the plus cell in getView.
    	return imageFilepaths.size() + 1;
    }
 
    public Object getItem(int position)
    {
        return null;
    }
 
    public long getItemId(int position)
    {
        return 0;
    }
 
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
    	ImageView iv;
        if (convertView == null) 
        {	
            iv = new ImageView(context);
            iv.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.WRAP_CONTENT, AbsListView.LayoutParams.WRAP_CONTENT));
            iv.setAdjustViewBounds(true);
            iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
        else
        {
            iv = (ImageView)convertView;
        }
        
        // Positions past the last path fall through to the plus icon. A recycled view that last
        // showed a photo has its image replaced either way.
        if(position<imageFilepaths.size())
        {
	        // Load the images - when loaded, display them in a GridView
	    	CommonUtils.getImageLoader().displayImage("file://"+imageFilepaths.get(position), iv);
        }
        else
        {
        	// Load the plus symbol
        	iv.setImageResource(R.drawable.plus_256px);
        }
        
        return iv;
    }
}
