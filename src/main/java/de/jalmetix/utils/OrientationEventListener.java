/*
 * Forwards each device orientation change reported by Android to the app instance's handler.
 */
package de.jalmetix.utils;

import android.content.Context;

public class OrientationEventListener extends android.view.OrientationEventListener
{
	OrientationEventListener(Context context)
	{
		super(context);
	}

	@Override
	public void onOrientationChanged(int orientation)
	{
		ScarpedApp.getInstance().onOrientationChanged(orientation);
	}
}
