/*
 * Shows the shape layer list as a screen of its own: it reuses the dialog's layout, finishes on
 * the close button, and fills the list through RMLayersDialog's shared helper with the app's GL
 * view.
 */
package de.jalmetix.main;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import de.jalmetix.package_placeholder.R;
import de.jalmetix.utils.ScarpedApp;

/**
 * The layer list of RMLayersDialog as a screen of its own (link layers_activity).
 */
public class RMLayersActivity extends RMActivity {

	@Override
	public void initialize(Bundle savedInstanceState) {
		super.initialize(savedInstanceState);
		// Same layout as RMLayersDialog, so the ButtonClose and list ids looked up below must
		// exist in it.
		setContentView(R.layout.rm_shape_layers);
		findViewById(R.id.ButtonClose).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		RMLayersDialog.fillLayerList(this, (ListView) findViewById(R.id.list), ScarpedApp.getInstance().getGLView());
	}
}
