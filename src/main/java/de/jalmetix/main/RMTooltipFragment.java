/*
 * Base for tooltip fragments. createView inflates the given layout without attaching it and
 * registers this fragment as the click listener of the root and of the optional close view. A
 * click on the close view asks the parent fragment, cast to ToolTipController, to hide the
 * tooltip.
 */
package de.jalmetix.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.jalmetix.fragments.RMFragment;
import de.jalmetix.package_placeholder.R;
import de.jalmetix.utils.RMLayoutInflater;

/**
 * Fragment for ToolTip display with a close button.
 */
public class RMTooltipFragment extends RMFragment implements View.OnClickListener {

	protected View rootView;
	protected View ivCloseWindow;

	public View createView(LayoutInflater inflater, ViewGroup container, int layout){
		Context context = inflater.getContext();
		// Inflated with attachToRoot false, so the caller attaches the returned view; may return
		// null, in which case no listeners are set.
		rootView = RMLayoutInflater.from(context).inflate(layout, container, false);
		if(rootView != null){
			// Clicks on the tooltip body are consumed here, and onClick ignores them unless the
			// root's id is ivCloseWindow.
			rootView.setOnClickListener(this);
			ivCloseWindow = rootView.findViewById(R.id.ivCloseWindow);
			if(ivCloseWindow != null){
				ivCloseWindow.setOnClickListener(this);
			}
		}
		return rootView;
	}

	@Override
	public void onClick(View view) {
		// The parent fragment must implement ToolTipController, or the cast throws
		// ClassCastException.
		if(view.getId() == R.id.ivCloseWindow){
			((ToolTipController) getParentFragment()).hideToolTip();
		}
	}
}
