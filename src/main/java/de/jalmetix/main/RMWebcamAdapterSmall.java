/*
 * A RecyclerView adapter that shows one thumbnail per webcam id in the given array. A tap re-reads
 * the shape and opens the first non-empty source among "image", "image_file" and "quelle" through
 * QuickLinkFactory. If those are empty it hands "WEBCAM" to an external viewer, and otherwise
 * shows a toast. When offline, a tap shows a hint dialog instead. A null id array counts as zero
 * items.
 */
package de.jalmetix.main;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import de.jalmetix.package_placeholder.R;
import de.jalmetix.scarpedAPI.ShapeDatabaseAPI;
import de.jalmetix.scarpedAPI.ShapeIDArray;
import de.jalmetix.scarpedAPI.ShapeObject;
import de.jalmetix.utils.AlertDialog.Builder;
import de.jalmetix.utils.CommonUtils;
import de.jalmetix.utils.QuickLinkFactory;
import de.jalmetix.utils.RMBaseObject;
import de.jalmetix.utils.RMLayoutInflater;
import de.jalmetix.utils.ScarpedApp;
import de.jalmetix.utils.Utils;

import java.math.BigInteger;

public class RMWebcamAdapterSmall extends RecyclerView.Adapter<RMWebcamAdapterSmall.ViewHolder> {

	private Activity activity;
	/**
	 * Holds only the most recently inflated item view; each ViewHolder keeps its own reference for
	 * binding.
	 */
	private View rootView;
	private ShapeIDArray camIds;
	private ShapeDatabaseAPI shapeDatabaseAPI;

	public RMWebcamAdapterSmall(Activity activity, ShapeIDArray ids) {
		this.activity = activity;
		this.camIds = ids;
		// The shape database is fetched once and used for both binding and taps.
		shapeDatabaseAPI = ScarpedApp.getInstance().getScarpedApp().getShapeDatabaseAPI();
	}

	public class ViewHolder extends RecyclerView.ViewHolder {

		private View rootView;
		private ImageView ivImage;

		public ViewHolder(View rootView) {
			super(rootView);
			this.rootView = rootView;
			ivImage = (ImageView) rootView.findViewById(R.id.image);
		}

	}



	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


		rootView = RMLayoutInflater.from(activity).inflate(R.layout.list_item_webcam_small, parent, false);

		return new ViewHolder(rootView);
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {

		// Positions outside 0..size-1, or a null array, bind nothing.
		if (position < 0 || camIds == null || position > camIds.size() - 1) {
			return;
		}

		// Final so the click listener captures the id of the position being bound.
		final BigInteger id = camIds.get(position);

		RMBaseObject webcam = new RMBaseObject(shapeDatabaseAPI.getShapeObject(id));

		Utils.loadImagePath(holder.ivImage, webcam.getImagePath());

		// A new listener is set on every bind, so a recycled view opens the cam at its current
		// position.
		Utils.setOnClickListenerWithNullCheck(holder.rootView, new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Connectivity is checked when the user taps, not when the item is bound.
				if (ScarpedApp.getInstance().isConnectionEstablished(false)) {
					ShapeObject camObj = shapeDatabaseAPI.getShapeObject(id);

					// Sources are tried in a fixed order, and each must be non-empty to be used.
					if (Uri.parse(camObj.getAttributeValue("image")) != null && camObj.getAttributeValue("image").length() != 0) {
						QuickLinkFactory.showWebcam(activity, camObj.getID(), camObj.getName(), camObj.getAttributeValue("image"));
					} else if (Uri.parse(camObj.getAttributeValue("image_file")) != null && camObj.getAttributeValue("image_file").length() != 0) {
						QuickLinkFactory.showWebcam(activity, camObj.getID(), camObj.getName(), camObj.getAttributeValue("image_file"));
					} else if (Uri.parse(camObj.getAttributeValue("quelle")) != null && camObj.getAttributeValue("quelle").length() != 0) {
						QuickLinkFactory.showWebcam(activity, camObj.getID(), camObj.getName(), camObj.getAttributeValue("quelle"));
					} else if (Uri.parse(camObj.getAttributeValue("WEBCAM")) != null && camObj.getAttributeValue("WEBCAM").length() != 0) {
						Intent showWebCam = new Intent(Intent.ACTION_VIEW, Uri.parse(camObj.getAttributeValue("WEBCAM")));
						activity.startActivity(showWebCam);
					} else {
						CommonUtils.showStyledToast(activity,
								CommonUtils.translateString("no_url"), Toast.LENGTH_LONG);
					}
				}
				else
				{
					Builder connectionRequest = new Builder(activity);
					connectionRequest.setMessage(CommonUtils.translateString("strict_offline_message"))
							.setTitle(CommonUtils.translateString("dialog_hint"))
							.setPositiveButton(CommonUtils.translateString("okLabel"), null);
					connectionRequest.show();
				}



			}
		});

	}

	@Override
	public int getItemCount() {
		// Reports zero items when no id array was given.
		if (camIds != null) {
			return (int) camIds.size();
		} else {
			return 0;
		}
	}
}
