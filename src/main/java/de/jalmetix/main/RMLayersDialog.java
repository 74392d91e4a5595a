package de.jalmetix.main;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import de.jalmetix.package_placeholder.R;
import de.jalmetix.utils.GLView;
import de.jalmetix.utils.LayerListAdapter;

/**
 * Full-screen dialog to switch the map's shape layers (and the track layers) on and off. Without
 * a GL view, as from the topo map, the layers are switched at once.
 */
public class RMLayersDialog {

	private GLView glView = null;

	public void setGLView(GLView glView) {
		this.glView = glView;
	}

	public void show(Activity activity) {
		final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		dialog.setContentView(R.layout.rm_shape_layers);
		Window w = dialog.getWindow();
		w.setBackgroundDrawable(new ColorDrawable(activity.getResources().getColor(R.color.background_dialog)));
		w.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

		// after the button is clicked, close the dialog
		w.findViewById(R.id.ButtonClose).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		fillLayerList(activity, (ListView) w.findViewById(R.id.list), glView);
		dialog.show();
	}

	/**
	 * A click on a row toggles its layer.
	 */
	static void fillLayerList(Context context, ListView list, GLView glView) {
		final LayerListAdapter adapter = new LayerListAdapter(context, R.layout.centered_text_list_item, glView);
		list.setAdapter(adapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				adapter.clickItem(position);
			}
		});
	}
}
