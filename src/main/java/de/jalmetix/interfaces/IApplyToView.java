package de.jalmetix.interfaces;

import android.view.View;

/**
 * enables objects to define changes that have to be applied to a {@link View} and apply the changes if requested.
 */
public interface IApplyToView
{
	/**
	 * applies all defined changes of this object to the provided {@link View}
	 * @param view:{@link View} the Views that has to be changed
	 */
	public void applyToView(View view);
}
