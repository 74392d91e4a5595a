/*
 * Feeds the main menu grid. It reads the main menu listing once from ScarpedApp, copies its
 * entries into menuEntryList and binds each entry to a tile with a translated label and an icon.
 * Entries spanning more than one column use the big tile views when the layout has them. Tapping a
 * tile starts the intent that QuickLinkFactory builds, or shows a coming-soon dialog. filter
 * rebuilds the list from the listing on every call, and tile height is computed once from the
 * RecyclerView's height and cached in itemHeight.
 */
package de.jalmetix.main;

import android.app.Activity;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import de.jalmetix.package_placeholder.R;
import de.jalmetix.scarpedAPI.MenuEntry;
import de.jalmetix.scarpedAPI.MenuListing;
import de.jalmetix.utils.AlertDialog.Builder;
import de.jalmetix.utils.CommonUtils;
import de.jalmetix.utils.QuickLinkFactory;
import de.jalmetix.utils.RMLayoutInflater;
import de.jalmetix.utils.ScarpedApp;
import de.jalmetix.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class RMMainMenuAdapter extends RecyclerView.Adapter<RMMainMenuAdapter.RMMainMenuAdapterViewHolder> {

    private View rootView;
    private Activity activity;
    /**
     * Fetched once in the constructor; getItemCount returns 0 while it is null.
     */
    public MenuListing menuListing;
    /**
     * Replaced as a whole by filter. RMMainMenu's span lookup also reads it by position, so both
     * always see the same list.
     */
    List<MenuEntry> menuEntryList;
    /**
     * 0 means not yet computed; getItemHeight keeps retrying until it gets a positive height.
     */
    private int itemHeight = 0;
    private RecyclerView recyclerView;

    public RMMainMenuAdapter(Activity activity, RecyclerView recyclerView) {
        this.activity = activity;
        this.recyclerView = recyclerView;
        menuListing = ScarpedApp.getInstance().getScarpedApp().getMenuStructureAPI().getMainMenu();
        menuEntryList = getAllMenuEntries();
    }

    /**
     * Builds a new list with entries 0 to count-1 in listing order, so filtering never changes the
     * listing itself.
     */
    private List<MenuEntry> getAllMenuEntries(){
        List<MenuEntry> menuEntryList = new ArrayList<>();
        for(int i = 0; i < menuListing.getMenuEntryCount(); i++){
            menuEntryList.add(menuListing.getMenuEntry(i));
        }
        return menuEntryList;
    }

    @Override
    public RMMainMenuAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // rootView ends up holding whichever tile was inflated last.
        rootView = RMLayoutInflater.from(activity).inflate(R.layout.rm_main_menu_adapter, parent, false);
        return new RMMainMenuAdapterViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(final RMMainMenuAdapterViewHolder viewHolder, int position) {
        final MenuEntry entry = menuEntryList.get(position);
        Utils.setTextWithNullCheck(viewHolder.tvMenuItemTitle, CommonUtils.translateString(entry.getLabel()));
        Utils.loadImage(viewHolder.ivMenuItemIcon, entry.getIconBaseName());

        // Same wide test as the span lookup: maxCol greater than minCol. When the layout has no
        // tvMenuItemBig, the small title and icon are left as they are.
        if(entry.getMaxCol() - entry.getMinCol() > 0){
            if(null != viewHolder.tvMenuItemBig){
                viewHolder.tvMenuItemBig.setText(CommonUtils.translateString(entry.getLabel()));
                Utils.loadImage(viewHolder.ivMenuItemBig, entry.getIconBaseName());
                viewHolder.llMenuItemBig.setVisibility(View.VISIBLE);
                viewHolder.tvMenuItemTitle.setVisibility(View.GONE);
                viewHolder.ivMenuItemIcon.setVisibility(View.GONE);
            }
        }
        else {
            // Holders are recycled between wide and narrow entries, so the big block is hidden and
            // the small views shown again here.
            Utils.setVisibilityWithNullCheck(viewHolder.llMenuItemBig, View.GONE);
            viewHolder.tvMenuItemTitle.setVisibility(View.VISIBLE);
            viewHolder.ivMenuItemIcon.setVisibility(View.VISIBLE);
        }

        if (null != viewHolder.llMain) {
            final Activity finalActivity = this.activity;
            viewHolder.llMain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A null intent shows the dialog only for the coming-soon link type; any other
                    // entry without an intent does nothing on tap.
                    Intent intent = QuickLinkFactory.generateIntent(entry);
                    if (intent != null) {
                        finalActivity.startActivity(intent);
                    } else{
                        if(entry.getLinkType().equals(QuickLinkFactory.IntentActionComingSoon)){
                            Builder builder = new Builder(finalActivity);
                            builder.setTitle(CommonUtils.translateString("ComingSoon"));
                            builder.setPositiveButton(CommonUtils.translateString("okLabel"), null);
                            builder.show();
                        }
                    }
                }
            });
        }
    }

    public void filter(String text){
        // Case-insensitive substring match on the raw label, not the translated text shown on the
        // tile. An empty text matches every entry, because contains("") is true. Example: "MAP"
        // becomes "map" and matches the label "Sitemap".
        menuEntryList = getAllMenuEntries();
        List<MenuEntry> filteredList = new ArrayList<>();
        for (MenuEntry item : menuEntryList) {
            if (item.getLabel().toLowerCase().contains(text.toLowerCase())) {
                filteredList.add(item);
            }
        }
        menuEntryList = filteredList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // With a listing present, the count is the size of the current filtered list.
        if (null != menuListing)
            return menuEntryList.size();

        return 0;
    }


    public class RMMainMenuAdapterViewHolder extends RecyclerView.ViewHolder {

        LinearLayout llMain;
        AppCompatImageView ivMenuItemIcon;
        AppCompatTextView tvMenuItemTitle;
        AppCompatTextView tvMenuItemBig;
        AppCompatImageView ivMenuItemBig;
        LinearLayout llMenuItemBig;


        public RMMainMenuAdapterViewHolder(View itemView) {
            super(itemView);
            // Also overwrites the adapter's rootView with this holder's tile.
            rootView = itemView;
            llMain = rootView.findViewById(R.id.llMain);
            if (llMain != null) {
                // Each tile's root gets the cached height, one fifth of the grid's height.
                ViewGroup.LayoutParams layoutParams = llMain.getLayoutParams();
                layoutParams.height = getItemHeight();
                llMain.setLayoutParams(layoutParams);
            }
            ivMenuItemIcon = rootView.findViewById(R.id.ivMenuItemIcon);
            tvMenuItemTitle = rootView.findViewById(R.id.tvMenuItemTitle);
            tvMenuItemBig = rootView.findViewById(R.id.tvMenuItemBig);
            ivMenuItemBig = rootView.findViewById(R.id.ivMenuItemBig);
            llMenuItemBig = rootView.findViewById(R.id.llMenuItemBig);
        }

        int getRatio() {
            DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
            int widthPixels = displayMetrics.widthPixels;
            // Example: a 1080-pixel-wide screen gives 1080 * 30 / 100 = 324.
            return (widthPixels * 30)/100;
        }

        int getItemHeight() {
            // Example: a 1500-pixel-tall grid gives 300 per tile, which is cached. Before layout
            // the height is 0, so the result is 0 and the next holder tries again.
            if (itemHeight <= 0)
                itemHeight = recyclerView.getHeight() / 5;
            return itemHeight;
        }
    }
}
