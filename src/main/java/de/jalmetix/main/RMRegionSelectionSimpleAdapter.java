/*
 * Shows a list of grouped regions in a RecyclerView, drawing header rows and selectable region
 * rows according to each RMGroupedListItem's type. getItemViewType passes item types 0 and 1
 * through as view types. onCreateViewHolder inflates the matching layout and wraps it in a holder
 * that finds its text views once, and onBindViewHolder fills them. The row whose realIndex matches
 * the current region id is drawn bold in a distinct color. Tapping a row saves its realIndex as a
 * long preference and opens the region overview, and updateList swaps the whole backing list and
 * redraws.
 */
package de.jalmetix.main;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import de.jalmetix.package_placeholder.R;
import de.jalmetix.utils.PreferenceKeys;
import de.jalmetix.utils.QuickLinkFactory;
import de.jalmetix.utils.RMLayoutInflater;
import de.jalmetix.utils.Utils;

import java.util.List;

public class RMRegionSelectionSimpleAdapter extends RecyclerView.Adapter {

    /**
     * Positions index directly into this list, so counting and binding always read the same list
     * until updateList replaces it.
     */
    private List<RMGroupedListItem> list;
    RMActivity activity;
    private View rootView;

    public RMRegionSelectionSimpleAdapter(RMActivity activity, List<RMGroupedListItem> list) {
        this.activity = activity;
        this.list = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType comes from getItemViewType, so 0 builds a header holder and 1 a region row
        // holder; attachToRoot is false so that RecyclerView attaches the row itself.
        switch (viewType) {
            case 0: {
                rootView = RMLayoutInflater.from(activity).inflate(
                        R.layout.rm_region_selection_simple_adapter_header, parent,
                        false
                );
                return new HeaderTypeViewHolder(rootView);
            }
            case 1: {
                rootView = RMLayoutInflater.from(activity).inflate(R.layout
                        .rm_region_selection_simple_adapter_item, parent, false);
                return new ItemTypeViewHolder(rootView);
            }
        }
        return null;
    }

    public void updateList(List<RMGroupedListItem> list) {
        this.list = list;
        // Every visible row is rebound because no difference between the old and new lists is
        // computed.
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Item types are returned unchanged, so item.type 0 becomes the header view type and 1 the
        // region row view type.
        switch (list.get(position).type) {
            case 0: return 0;
            case 1: return 1;
            default: return -1;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        RMGroupedListItem item = list.get(position);

        if (item != null) {
            switch (item.type) {
                case 0: {
                    // This cast holds because the holder was created for the view type derived
                    // from this same item's type.
                    HeaderTypeViewHolder headerTypeViewHolder = (HeaderTypeViewHolder) holder;

                    AppCompatTextView appCompactTextViewHeaderTitle = headerTypeViewHolder.appCompactTextViewHeaderTitle;
                    appCompactTextViewHeaderTitle.setText(item.title);

                    break;
                }
                case 1: {
                    ItemTypeViewHolder itemTypeViewHolder = (ItemTypeViewHolder) holder;

                    AppCompatTextView appCompactTextViewItemTitle = itemTypeViewHolder.appCompactTextViewItemTitle;
                    appCompactTextViewItemTitle.setText(item.title);


                    // Both branches set color and typeface because holders are recycled; without
                    // the else, a row reused after showing the current region would stay bold and
                    // colored. For example, if the current region id is 5, only the item with
                    // realIndex 5 gets the currentRegion color in bold.
                    if (item.realIndex == Utils.getCurrentRegionId()) {
                        appCompactTextViewItemTitle.setTextColor(activity.getResources().getColor(R.color.currentRegion));
                        appCompactTextViewItemTitle.setTypeface(android.graphics.Typeface.create(appCompactTextViewItemTitle.getTypeface(), Typeface.BOLD));

                    } else {
                        appCompactTextViewItemTitle.setTextColor(activity.getResources().getColor(R.color.textColor));
                        appCompactTextViewItemTitle.setTypeface(android.graphics.Typeface.create(appCompactTextViewItemTitle.getTypeface(), Typeface.NORMAL));

                    }

                    AppCompatTextView appCompactTextViewItemSubtitle = itemTypeViewHolder.appCompactTextViewItemSubtitle;
                    // An empty subtitle is set to GONE so it takes no space, and it is made
                    // visible again otherwise, since a recycled holder may have hidden it earlier.
                    if (item.subtitle.isEmpty()) {
                        Utils.setVisibilityWithNullCheck(appCompactTextViewItemSubtitle, View.GONE);
                    } else {
                        Utils.setVisibilityWithNullCheck(appCompactTextViewItemSubtitle, View.VISIBLE);
                        Utils.setTextWithNullCheck(appCompactTextViewItemSubtitle, item.subtitle);
                    }

                    if (holder.itemView != null) {
                        // Setting a new listener replaces the one from the view's previous
                        // binding, so a click always acts on the item bound here.
                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //restrict content to the selected region and open its overview
                                PreferenceKeys.putLongPreference(PreferenceKeys.currentContentOnlyRegionId.key, item.realIndex);
                                QuickLinkFactory.startActivity(activity, QuickLinkFactory.IntentActionRegionOverview);
                            }
                        });
                    }

                    break;
                }
            }
        }
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class HeaderTypeViewHolder extends RecyclerView.ViewHolder{
        AppCompatTextView appCompactTextViewHeaderTitle;

        HeaderTypeViewHolder(View view){
            super(view);
            // The view is looked up once per holder, so each bind only sets values.
            appCompactTextViewHeaderTitle = view.findViewById(R.id.appCompactTextViewHeaderTitle);
        }
    }

    public static class ItemTypeViewHolder extends RecyclerView.ViewHolder{
        AppCompatTextView appCompactTextViewItemTitle;
        AppCompatTextView appCompactTextViewItemSubtitle;

        ItemTypeViewHolder(View view){
            super(view);
            appCompactTextViewItemTitle = view.findViewById(R.id.appCompactTextViewItemTitle);
            appCompactTextViewItemSubtitle = view.findViewById(R.id.appCompactTextViewItemSubtitle);
        }
    }
}
