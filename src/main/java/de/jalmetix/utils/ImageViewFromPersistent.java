/*
 * An image view that reads a filename string from its XML attributes and exposes it through
 * getFileName. It loads nothing itself.
 */
package de.jalmetix.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import de.jalmetix.package_placeholder.R;

public class ImageViewFromPersistent extends AppCompatImageView {

	private String filename = "";
	
	/**
	 * Views built in code skip the attribute lookup, so filename keeps its initial value.
	 */
	public ImageViewFromPersistent(Context context) {
		super(context);
	}
	
	public ImageViewFromPersistent(Context context, AttributeSet attrs) {
		// Delegating here with style 0 makes XML-inflated views read the filename attribute.
		this(context, attrs, 0);
	}

	public ImageViewFromPersistent(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ImageViewFromPersistent, defStyleAttr, 0);
		
		try {
			// getString returns null when the attribute is absent, which replaces the initial
			// value.
			filename = a.getString(R.styleable.ImageViewFromPersistent_filename);
        } finally {
            // Recycling in finally releases the TypedArray even if reading throws.
            a.recycle();
        }
	}
	
	public String getFileName() {
		return filename;
	}
}
