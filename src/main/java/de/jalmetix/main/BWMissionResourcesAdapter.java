/*
 * Adapter for a list of mission resources that inflates bw_mission_resources_adapter rows and
 * labels each one by its 1-based position. getItemCount returns 0, so the RecyclerView creates and
 * binds no rows from it.
 */
package de.jalmetix.main;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import de.jalmetix.package_placeholder.R;
import de.jalmetix.utils.RMLayoutInflater;
import de.jalmetix.utils.Utils;

public class BWMissionResourcesAdapter extends RecyclerView.Adapter<BWMissionResourcesAdapter.ViewHolder> {

    private View rootView;

    private Activity activity;

    public BWMissionResourcesAdapter(Activity _activity) {
        this.activity = _activity;
    }

    @Override
    public BWMissionResourcesAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        rootView = RMLayoutInflater.from(activity).inflate(R.layout.bw_mission_resources_adapter, parent, false);
        return new ViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(BWMissionResourcesAdapter.ViewHolder holder, int position) {
        // The label is 1-based: position 0 reads "Resource #1".
        Utils.setTextWithNullCheck(holder.tvName, "Resource #" + (position+1));
    }

    @Override
    public int getItemCount() {
        return 0;
    }

    /**
     * Holds the row's icon and name views; they stay null if the root is null.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private View rootView;
        private ImageView ivIcon;
        private TextView tvName;

        public ViewHolder(View rootView) {
            super(rootView);
            if (rootView != null) {
                this.rootView = rootView;
                ivIcon = (ImageView) this.rootView.findViewById(R.id.ivIcon);
                tvName = (TextView) this.rootView.findViewById(R.id.tvName);
            }
        }
    }
}
