package de.jalmetix.main;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import de.jalmetix.package_placeholder.R;
import de.jalmetix.utils.RMLayoutInflater;
import de.jalmetix.utils.Utils;

import java.util.List;

/**
 * Lists ModelPresentation items as rows of icon, title and check box. A click on the row or on its
 * check box goes to the item's listener; the check box is a direct child of the row, which is
 * how the listeners find the row's adapter position.
 */
public class AdapterPresentation extends RecyclerView.Adapter<AdapterPresentation.ViewHolder> {

	private final Context context;
	private final List<ModelPresentation> items;

	public AdapterPresentation(Context context, List<ModelPresentation> items) {
		this.context = context;
		this.items = items;
	}

	@NonNull
	@Override
	public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		return new ViewHolder(RMLayoutInflater.from(context).inflate(R.layout.adapter_presentation_item, parent, false));
	}

	@Override
	public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
		final ModelPresentation item = items.get(position);
		holder.tvTitle.setText(item.getTitle());
		Utils.loadImage(holder.ivIcon, item.getImageFileName(), null, ".png");
		holder.cbSelect.setChecked(item.isSelected());
		// The item keeps the check state, so a recycled row shows it again.
		View.OnClickListener onClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (item.getOnClickListener() != null)
					item.getOnClickListener().onClick(v);
				item.setSelected(holder.cbSelect.isChecked());
			}
		};
		holder.itemView.setOnClickListener(onClickListener);
		holder.cbSelect.setOnClickListener(onClickListener);
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	public static class ViewHolder extends RecyclerView.ViewHolder {
		final ImageView ivIcon;
		final TextView tvTitle;
		final CheckBox cbSelect;

		ViewHolder(View view) {
			super(view);
			ivIcon = view.findViewById(R.id.appCompatImageViewIcon);
			tvTitle = view.findViewById(R.id.appCompatTextViewTitle);
			cbSelect = view.findViewById(R.id.appCompatCheckBoxSelect);
		}
	}
}
