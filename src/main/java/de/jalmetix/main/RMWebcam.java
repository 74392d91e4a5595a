/*
 * Lists the webcams of one shape class and opens the one the user picks. The class name comes from
 * the intent extra "linkData", and the list is narrowed to the current region when that region is
 * valid. onResume rebuilds the query, the adapter and the listeners every time, and onPause saves
 * the list's expansion state so the next onResume can restore it. List clicks, the prev/next
 * buttons and the single-cam shortcut all go through handleClick(int). That method clamps the
 * index, records it and passes the cam's id to handleClick(BigInteger). The id version checks
 * connectivity, then shows the cam in the inline detail panel if the layout has one, and otherwise
 * opens it elsewhere. actionFlyTo uses the shape id recorded by the last inline display.
 */
package de.jalmetix.main;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnChildClickListener;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

import de.jalmetix.package_placeholder.R;
import de.jalmetix.scarpedAPI.FilterExpression;
import de.jalmetix.scarpedAPI.ShapeDatabaseAPI;
import de.jalmetix.scarpedAPI.ShapeIDArray;
import de.jalmetix.scarpedAPI.ShapeObject;
import de.jalmetix.utils.AlertDialog.Builder;
import de.jalmetix.utils.CommonUtils;
import de.jalmetix.utils.PreferenceKeys;
import de.jalmetix.utils.QuickLinkFactory;
import de.jalmetix.utils.RMBaseObject;
import de.jalmetix.utils.RMImageLoader;
import de.jalmetix.utils.ScarpedApp;
import de.jalmetix.utils.ShapeGroupAdapter;
import de.jalmetix.utils.StateExpandableListView;
import de.jalmetix.utils.Utils;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;
import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;

import java.math.BigInteger;
import java.util.ArrayList;

public class RMWebcam extends RMActivity {

	private final String TAG = "RMWebcam";

	private ShapeDatabaseAPI mShapeDB;
	private ShapeIDArray camIds;
	private String[] mCamNames;
	private StateExpandableListView mListView;

	private View vg_webcam_detail;
	private ImageView iv_webcam;
	private TextView tv_webcam_title;
	private ImageButton ib_prev, ib_next;
	private Button bt_flyto;
	/**
	 * Index into camIds of the last cam clicked; actionNext and actionPrev step from it.
	 */
	private int lastClickedIndex;
	/**
	 * Id of the cam last shown in the inline panel; it stays null until one is shown, and
	 * actionFlyTo checks for that.
	 */
	private BigInteger shapeID;

	/**
	 * Expansion state saved in onPause and applied again at the end of the next onResume.
	 */
	private Parcelable storedInstanceState;

	private RMImageLoader imageLoader = CommonUtils.getImageLoader();

	@Override
	public void initialize(Bundle savedInstanceState) {
		super.initialize(savedInstanceState);
		setContentView(R.layout.rm_webcam_list);
		vg_webcam_detail = findViewById(R.id.vg_webcam_detail);
		iv_webcam = (ImageView) findViewById(R.id.iv_webcam);
		tv_webcam_title = (TextView) findViewById(R.id.tv_webcam_title);
		ib_prev = (ImageButton) findViewById(R.id.ib_prev);
		ib_next = (ImageButton) findViewById(R.id.ib_next);
		bt_flyto = (Button) findViewById(R.id.bt_flyto);
		// Only the touch-zoom image view supports a display type; it is set to fit the whole
		// camera frame on screen.
		if (iv_webcam instanceof ImageViewTouch) {
			((ImageViewTouch) iv_webcam).setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
		}


		if (ib_next != null && ib_prev != null) {
			String imageFileDir = "file://" + ScarpedApp.getInstance().getPersistentsPath() + "/images/";
			imageLoader.displayImage(imageFileDir + "icon_webcam_prev.png", ib_prev);
			imageLoader.displayImage(imageFileDir + "icon_webcam_next.png", ib_next);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		// Replaces the stored intent because onResume, which runs after this, reads "linkData"
		// from getIntent() and so queries the new category.
		setIntent(intent);
	}

	@Override
	protected void onResume() {
		super.onResume();

		mShapeDB = ScarpedApp.getInstance().getScarpedApp().getShapeDatabaseAPI();

		mListView = (StateExpandableListView) findViewById(android.R.id.list);
		String linkData = getIntent().getStringExtra("linkData");
		// Starts from all shapes of the requested class, then adds an AND on the "region"
		// attribute when a valid current region is set.
		FilterExpression filter = mShapeDB.filterByClassNameEquals(linkData);
		if (Utils.isCurrentRegionValid())
			filter = filter.FilterAnd(
					mShapeDB.filterByAttributeValueEquals("region", Utils.getCurrentRegionName()));
		camIds = mShapeDB.filterShapes(filter);

		TextView noResults = (TextView) findViewById(R.id.noSearchHits);

		// Layouts without the hint view skip this. Otherwise the hint is hidden when there are
		// hits, and on zero hits it shows a translated message built around the category's display
		// name.
		if (noResults != null) {
			if (camIds.size() > 0) {
				noResults.setVisibility(View.GONE);
			} else {
				noResults.setText(String.format(
						CommonUtils.translateString("NoShapesFoundInCategory"),
						mShapeDB.translateSearchCategoryName(linkData)));
				noResults.setVisibility(View.VISIBLE);
			}

		}

		// Only the length of this array is used, as the cam count for the single-cam checks.
		mCamNames = new String[(int) camIds.size()];

		ArrayList<RMBaseObject> cams = new ArrayList<>((int) camIds.size());
		for (int i = 0; i < camIds.size(); i++) {
			ShapeObject obj = mShapeDB.getShapeObject(camIds.get(i));
			cams.add(new RMBaseObject(obj));
		}

		// Child ids reported by this adapter are used as indexes into camIds, because onChildClick
		// passes them straight to handleClick(int).
		final ShapeGroupAdapter<RMBaseObject> adapter =
				new ShapeGroupAdapter<>(this, getIntent().getStringExtra("linkData"), cams, R.layout.list_item_webcam, true);

		mListView.setAdapter(adapter);
		mListView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				handleClick(position);
			}

		});

		mListView.setOnChildClickListener(new OnChildClickListener() {

			@Override
			public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
				// The click is always marked as handled, so the list does not run its own default
				// action for the child.
				handleClick((int) adapter.getChildId(groupPosition, childPosition));
				return true;
			}
		});

		// expand the only group if theres only one group
		if (adapter.getGroupCount() == 1)
			mListView.expandGroup(0);

		// A lone cam is opened at once. handleClick then finishes the activity because the count
		// is one, unless the cam is shown in the inline panel.
		if (mCamNames.length == 1) {
			handleClick(0);
		}

		// restore expansion state
		if (storedInstanceState != null) {
			// Applied after the adapter is set and the single group is expanded, so the state the
			// user left wins.
			mListView.restoreInstanceState(storedInstanceState);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();

		// stored instance state repacked into storedInstanceState variable for restoration after next onResume() occurs
		Parcelable reorderedState = mListView.saveInstanceState();
		if (reorderedState != null) {
			storedInstanceState = reorderedState;
		}


	}

	private void handleClick(int index) {
		// Clamps the index to 0..size. With 5 cams, next from index 4 stores 5, which fails the
		// bound check, so nothing opens. Prev from 0 gives -1, which becomes 0 and opens the first
		// cam again.
		lastClickedIndex = (int) Math.max(0, Math.min(index, camIds.size()));
		if (lastClickedIndex < camIds.size())
			handleClick(camIds.get(lastClickedIndex));
	}

	private void handleClick(BigInteger id) {
		// Nothing opens while offline; a hint dialog is shown instead.
		if (ScarpedApp.getInstance().isConnectionEstablished(false)) {
			ShapeObject camObj = mShapeDB.getShapeObject(id);
			// The "quelle" attribute is tried before "WEBCAM", and a value must be non-empty to be
			// used.
			if (Uri.parse(camObj.getAttributeValue("quelle")) != null && camObj.getAttributeValue("quelle").length() != 0) {
				// Without the inline panel the cam opens through QuickLinkFactory. With the panel
				// it is shown in place and the method returns early, which skips the single-cam
				// finish below.
				if (vg_webcam_detail == null) {
					QuickLinkFactory.showWebcam(this,
							camObj.getID(), camObj.getName(), camObj.getAttributeValue("quelle"));
				} else {
					showWebcamDetailInView(camObj);
					return;
				}
			} else if (Uri.parse(camObj.getAttributeValue("WEBCAM")) != null && camObj.getAttributeValue("WEBCAM").length() != 0) {
				// The "WEBCAM" URL goes to whatever activity can view it.
				Intent showWebCam = new Intent(Intent.ACTION_VIEW,
						Uri.parse(camObj.getAttributeValue("WEBCAM")));
				startActivity(showWebCam);
			} else {
				CommonUtils.showStyledToast(getApplicationContext(),
						CommonUtils.translateString("no_url"), Toast.LENGTH_LONG);
			}
			// With exactly one cam, the activity closes after handling, including after the no-url
			// toast, unless the cam is shown in the inline panel.
			if (mCamNames.length == 1) {
				finish();
			}
		} else {
			Builder connectionRequest = new Builder(this);
			connectionRequest.setMessage(CommonUtils.translateString("strict_offline_message"))
					.setTitle(CommonUtils.translateString("dialog_hint"))
					.setPositiveButton(CommonUtils.translateString("okLabel"), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int id) {
							// The OK button just closes the dialog; the activity stays open.
							dialog.cancel();
						}
					});
			connectionRequest.show();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	/**
	 * Called from the layout; it only hides the panel, so shapeID still points at the last cam
	 * shown.
	 */
	public void actionDismissWebcamDetail(View v) {
		if (vg_webcam_detail != null)
			vg_webcam_detail.setVisibility(View.GONE);
	}

	/**
	 * Relies on the clamp in handleClick(int) for the upper bound.
	 */
	public void actionNext(View v) {
			handleClick(lastClickedIndex + 1);
	}

	/**
	 * Relies on the clamp in handleClick(int), which turns -1 into 0.
	 */
	public void actionPrev(View v) {
		handleClick(lastClickedIndex - 1);
	}

	/**
	 * Records shapeID for actionFlyTo, then loads the "quelle" image. The view is cleared before
	 * each load and falls back to a drawable if the load fails.
	 */
	private void showWebcamDetailInView(ShapeObject camObj) {
		shapeID = camObj.getID();
		vg_webcam_detail.setVisibility(View.VISIBLE);
		tv_webcam_title.setText(camObj.getName());

		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageOnFail(R.drawable.sixteentonine)
				.resetViewBeforeLoading(true)
				.build();

		imageLoader.displayImage(camObj.getAttributeValue("quelle"), iv_webcam, options);

	}

	public void actionFlyTo(View v) {
		// Does nothing until a cam has been shown inline, or when the id equals the invalid-id
		// marker.
		if (shapeID != null && !PreferenceKeys.InvalidShapeID.equals(shapeID)) {
			ScarpedApp.flyToShape(this, shapeID, null);
		}
	}

}
