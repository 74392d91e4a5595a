/*
 * Feeds an expandable list with shape items split into groups whose boundaries come from the shape
 * database. The constructor asks the database for the group order of the given shape classes and
 * records each group's start index in the flat item list, with the group name as value. The
 * children of group g are the items from its start up to the next group's start. A group whose
 * database camera has a valid position gets an extra first row that stands for that camera and
 * maps to no item. Child rows are bound through ViewHolder, which shows either a full image or a
 * layered icon, and can optionally keep per-item bitmaps that are reloaded asynchronously once
 * they are ten minutes old.
 */
package de.jalmetix.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import de.jalmetix.package_placeholder.R;
import de.jalmetix.scarpedAPI.DynamicRegionsAPI;
import de.jalmetix.scarpedAPI.OrderGroupArray;
import de.jalmetix.scarpedAPI.ShapeDatabaseAPI;
import de.jalmetix.scarpedAPI.SizeTypeArray;
import de.jalmetix.scarpedAPI.StringArray;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * mItems is the list passed in, not a copy, so add() and clear() change the caller's list. Group
 * starts are computed once, in the constructor, and are never updated when items change.
 */
public class ShapeGroupAdapter<T extends RMBaseObject> extends BaseExpandableListAdapter {
    private final Context mContext;
    private final static String TAG = ShapeGroupAdapter.class.getName();
    private ArrayList<String> mShapeClasses;
    /**
     * Shared by all instances and fetched once, when the class is loaded, from the ScarpedApp
     * singleton; the same holds for shapeDatabaseAPI and imagesDir.
     */
    private static DynamicRegionsAPI dynamicRegionsAPI = ScarpedApp.getInstance().getScarpedApp().getDynamicRegionsAPI();
    private static ShapeDatabaseAPI shapeDatabaseAPI = ScarpedApp.getInstance().getScarpedApp().getShapeDatabaseAPI();
    private List<T> mItems;
    private static String imagesDir = ScarpedApp.getInstance().getPersistentsPath() + "/images/";
    /**
     * Maps each group's start index in mItems to its display name. SparseArray keeps its keys
     * sorted, so keyAt(g) is the start of group g in ascending order, and a repeated start index
     * replaces the earlier name instead of adding a group.
     */
    private SparseArray<String> mGroupNames = new SparseArray<>();
    private RMLayoutInflater mInflater;
    /**
     * Layout inflated for every child row; passing 0 to the constructor selects
     * list_item_shape_item.
     */
    private int layoutResourceChildView;
    protected boolean mCacheImages = false;
    /**
     * When caching is on, both arrays are sized to the item count at construction and indexed by
     * item index (see getChildId). add() does not grow them.
     */
    protected Bitmap [] cache;
    /**
     * Time in milliseconds of the last completed load for each item index; 0 means never loaded,
     * so the ten-minute check in getChildView is true on first display.
     */
    protected long [] cacheTimeStamps;
    /**
     * Looks up every optional subview once per inflated row. Any of them may be null when the
     * chosen child layout lacks it, so every setter checks before use.
     */
    protected static class ViewHolder {
        protected final ViewGroup mRow; // Store the parent view instead of the TextView.
        public final View mIcon;
        public final ImageView mImage;
        public final ImageView mImageBlend;
        public final ImageView mIconBase; // Icon ImageView
        public final ImageView mIconBlend; // Icon ImageView
        public final ImageView mIconStatus; // Shape status
        public final ImageView mIcon2;
        public final TextView mName;
        public final TextView mDescription;
        public final View mSelectionView;
        public final TextView mGroupName;
        public Object mBoundItem; // Item the row currently shows, null for none or the camera row

        public ViewHolder(View rowView) {
            mRow = (ViewGroup)rowView;
            mImage = (ImageView) mRow.findViewById(R.id.image);
            mImageBlend = (ImageView) mRow.findViewById(R.id.imageBlend);
            mIcon = mRow.findViewById(R.id.icon);
            mIconBase = (ImageView) mRow.findViewById(R.id.iconBase);
            mIconBlend = (ImageView) mRow.findViewById(R.id.iconBlend);
            mIconStatus = (ImageView) mRow.findViewById(R.id.iconStatus);
            mIcon2 = (ImageView) mRow.findViewById(R.id.icon2);
            mName = (TextView) mRow.findViewById(R.id.name);
            mDescription = (TextView) mRow.findViewById(R.id.description);
            mSelectionView = mRow.findViewById(R.id.selected);
            mGroupName = (TextView) mRow.findViewById(R.id.tvGroupName);
        }

        public void setName(String name) {
            if (mName != null) {
                mName.setText(name);
            }
        }

        public void setDescription(String description) {
            if (mDescription != null) {
                // A null or empty description hides the view so it takes no space, instead of
                // leaving an empty line.
                if (description == null || description.isEmpty()) {
                    mDescription.setVisibility(View.GONE);
                } else {
                    mDescription.setText(description);
                    mDescription.setVisibility(View.VISIBLE);
                }
            }
        }
        public void setTextGravity(int gravity) { if (mName != null) mName.setGravity(gravity); if (mDescription != null) mDescription.setGravity(gravity); }
        /**
         * Called at the start of every getChildView bind: hands each icon and image view to the
         * image loader with an empty URI and hides the icon container and both image views, so
         * each bind starts from the same state whatever the recycled row showed before.
         */
        public void clearImageViews() {
            if (mIcon != null) {
                mIcon.setVisibility(View.GONE);
            }
            if (mIconBase != null) {
                CommonUtils.getImageLoader().displayImage("", mIconBase);
            }
            if (mIconBlend != null) {
                CommonUtils.getImageLoader().displayImage("", mIconBlend);
            }
            if (mIconStatus != null) {
                CommonUtils.getImageLoader().displayImage("", mIconStatus);
            }
            if (mImage != null) {
                CommonUtils.getImageLoader().displayImage("", mImage);
                mImage.setVisibility(View.GONE);
            }
            if (mImageBlend != null) {
                CommonUtils.getImageLoader().displayImage("", mImageBlend);
                mImageBlend.setVisibility(View.GONE);
            }
        }
        public void setImageOrIcon(RMBaseObject item) { setImageOrIcon(item, null); }
        /**
         * Picks one of three displays: nothing for a null item (the camera row), icon mode when
         * the image path is empty or ends with a slash, and image mode otherwise. A non-null
         * bitmap, which the adapter passes from its cache, is shown in place of loading the image
         * path.
         */
        public void setImageOrIcon(RMBaseObject item, Bitmap bitmap) {
            if (item == null) {
                // Show nothing at all
                Utils.setVisibilityWithNullCheck(mImage, View.GONE);
                Utils.setVisibilityWithNullCheck(mIcon, View.GONE);
            } else if (item.getImagePath().isEmpty() || item.getImagePath().endsWith("/")) {
                // Show only icon
                if (mImage != null) {
                    mImage.setVisibility(View.GONE);
                }
                if (mIcon != null) {
                    mIcon.setVisibility(View.VISIBLE);
                    String imagePath = item.getImagePath();
                    // An empty image path falls back to the icon path; a path ending in '/' is
                    // handed to the loader unchanged.
                    if (imagePath.isEmpty())
                        imagePath = item.getIconPath();
                    if (mIconBase != null) {
                        CommonUtils.getImageLoader().displayImage(imagePath, mIconBase);
                        if (mIconBlend != null) {
                            BigInteger shapeID = item.getID();
                            short status = shapeDatabaseAPI.getOpenStatus(shapeID);
                            String blendImageName = "";
                            // The blend overlay is only looked up for an open status below 2, and
                            // only the first returned name is used, resolved under imagesDir as a
                            // file URI. In every other case the blend view gets an empty URI.
                            if (status < 2) {
                                StringArray blendIconStr = shapeDatabaseAPI.getBlendIconNameFromShape(shapeID, status);
                                if (blendIconStr.size() > 0)
                                    blendImageName = "file://" + imagesDir + blendIconStr.get(0);
                            }
                            CommonUtils.getImageLoader().displayImage(blendImageName, mIconBlend);
                        }
                    }
                }
                // In icon mode the status icon reflects the shape's open status as read from the
                // database.
                if (mIconStatus != null) {
                    short status = shapeDatabaseAPI.getOpenStatus(item.getID());
                    Utils.loadIconStatusImage(mIconStatus, status);
                }
            } else {
                // Show image
                if (mImage != null) {
                    mImage.setVisibility(View.VISIBLE);
                    if (bitmap != null)
                        mImage.setImageBitmap(bitmap);
                    else
                        CommonUtils.getImageLoader().displayImage(item.getImagePath(), mImage);
                }
                if (mImageBlend != null) {
                    mImageBlend.setVisibility(View.VISIBLE);
                    CommonUtils.getImageLoader().displayImage(item.getImageBlendPath(), mImageBlend);
                }
                if (mIcon != null) {
                    mIcon.setVisibility(View.GONE);
                }
            }
            // Applied to every item, including null: the status icon is shown and the second icon
            // hidden. The block below may swap the two.
            Utils.setVisibilityWithNullCheck(mIconStatus, View.VISIBLE);
            Utils.setVisibilityWithNullCheck(mIcon2, View.GONE);
            // Under the SKIAMADE flag, an item whose category is none of the six slope and lift
            // names shows its own icon in mIcon2 instead of a status icon, and the base icon
            // becomes the tinted map icon.
            if (Config.SKIAMADE && item != null && mIconStatus != null) {
                if (!item.category.equals("Pisten") && !item.category.equals("Bergbahnen") && !item.category.equals("slopes") && !item.category.equals("lifts") && !item.category.equals("Slopes") && !item.category.equals("Lifts")) {
                    Utils.setVisibilityWithNullCheck(mIconStatus, View.GONE);
                    Utils.setVisibilityWithNullCheck(mIcon2, View.VISIBLE);
                    String imagePath = item.getIconPath();
                    // Falls back to the image path when the icon path is null, empty or not an
                    // existing file.
                    if (imagePath == null || imagePath.isEmpty() || !Utils.fileExists(imagePath)) {
                        imagePath = item.getImagePath();
                    }
                    CommonUtils.getImageLoader().displayImage(imagePath, mIcon2);
                    if (mIconBase != null) {
                        // Loaded synchronously on the calling thread and tinted with
                        // colorPrimaryDark. It replaces whatever the base icon view showed, and
                        // the icon container is then made visible.
                        Bitmap icon = CommonUtils.getImageLoader().loadImageSync("file://" + ScarpedApp.getInstance().getPersistentsPath() + "/images/" + "icon_map.png");
                        icon = Utils.tintBitmap(icon, ScarpedApp.getInstance().getResources().getColor(R.color.colorPrimaryDark));
                        BitmapDrawable d = new BitmapDrawable(icon);
                        mIconBase.setImageDrawable(d);
                        Utils.setVisibilityWithNullCheck(mIcon, View.VISIBLE);
                    }
                }
            }
        }

    }

    /**
     * Stored as the tag of each inflated group header so that getGroupView can reuse it.
     */
    private static class GroupViewHolder {
        public final TextView mText;
        private ViewGroup mRow; // Store the parent view instead of the TextView.
        public final ImageView mIvIndicator;

        public GroupViewHolder(View rowView) {
            mRow = (ViewGroup)rowView;
            mText = (TextView) mRow.findViewById(R.id.Text);
            mIvIndicator = (ImageView) mRow.findViewById(R.id.Indicator);
        }

        public void setExpanded(boolean isExpanded) {
            if (mIvIndicator != null) {
                mIvIndicator.setImageResource(isExpanded ? R.drawable.icon_indicator_group_expanded : R.drawable.icon_indicator_group_expandable);
            }
        }

    }

    public ArrayList<String> getShapeClasses() {
        return mShapeClasses;
    }

    /**
     * These shorter constructors wrap a single shape class into a one-element StringArray and
     * default caching to off and the layout to list_item_shape_item.
     */
    public ShapeGroupAdapter(Context context, String shapeClass, List<T> items, int layoutResourceChildViewId) {
        this(context, Utils.toStringArray(new ArrayList<String>(Arrays.asList(new String[]{shapeClass}))), items, layoutResourceChildViewId, false);
    }

    public ShapeGroupAdapter(Context context, String shapeClass, List<T> items, int layoutResourceChildViewId, boolean cacheImages) {
        this(context, Utils.toStringArray(new ArrayList<String>(Arrays.asList(new String[]{shapeClass}))), items, layoutResourceChildViewId, cacheImages);
    }

    public ShapeGroupAdapter(Context context, StringArray shapeClasses, List<T> items, int layoutResourceChildViewId) {
        this(context, shapeClasses, items, layoutResourceChildViewId, false);
    }


    public ShapeGroupAdapter(Context context, String shapeClass, List<T> items) {
        this(context, shapeClass, items, R.layout.list_item_shape_item);
    }

    public ShapeGroupAdapter(Context context, StringArray shapeClasses, List<T> items) {
        this(context, shapeClasses, items, R.layout.list_item_shape_item);
    }

    public ShapeGroupAdapter(Context context, StringArray shapeClasses, List<T> items, int layoutResourceChildViewId, boolean cacheImages) {
        // A layout id of 0 selects the default child layout.
        layoutResourceChildView = (layoutResourceChildViewId != 0) ? layoutResourceChildViewId : R.layout.list_item_shape_item;
        mContext = context;
        mShapeClasses = Utils.toStringArrayList(shapeClasses);
        mItems = items;
        mCacheImages = cacheImages;
        // Cache arrays are sized to the item count at this moment. getChildView checks each index
        // against their length before using them.
        if (cacheImages) {
            cache = new Bitmap[mItems.size()];
            cacheTimeStamps = new long[mItems.size()];
            for (int i = 0; i < cache.length; ++i) {
                cache[i] = null;
                cacheTimeStamps[i] = 0;
            }
        } else {
            cache = null;
            cacheTimeStamps = null;
        }
        mInflater = RMLayoutInflater.from(context);
        // Group start indices are returned in tmpGroupSizeTypes, parallel to the group order
        SizeTypeArray tmpGroupSizeTypes = new SizeTypeArray();
        OrderGroupArray tmpGroupOrder = shapeDatabaseAPI.getGroupOrder(shapeClasses, tmpGroupSizeTypes);
        // Example: group starts 0, 4 and 7 with names A, B and C give the keys 0→A, 4→B and 7→C,
        // so with 10 items group B holds indices 4 to 6. With no groups from the database, one
        // unnamed group starting at 0 holds everything, and getGroupView renders its header as an
        // empty view.
        if (tmpGroupOrder.size() > 0) {
            for (int i = 0; i < tmpGroupOrder.size(); ++i) {
                mGroupNames.append((int)tmpGroupSizeTypes.get(i), tmpGroupOrder.get(i).getGroupName());
            }
        } else {
            mGroupNames.append(0, "");
        }
    }

    @Override
    public int getGroupCount() {
        return mGroupNames.size();
    }

    /**
     * True when the database camera for this group has a valid position; such a group gets an
     * extra row at child position 0. A position past the last group returns false without a
     * database query.
     */
    public boolean hasGroupCamera(int groupPosition) { return groupPosition < mGroupNames.size() && shapeDatabaseAPI.getGroupCamera(getGroupID(groupPosition)).getCamPos().isValid(); }

    /**
     * Finds the database group id through the group's first item. It returns 0 when the start
     * index lies beyond the current items, for example after clear().
     */
    public long getGroupID(int groupPosition) {
        int idx = mGroupNames.keyAt(groupPosition);
        return idx < mItems.size() ? shapeDatabaseAPI.getGroupID(mItems.get(idx).getID()) : 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The count is the distance to the next group's start, capped by the items left after this
        // group's start, plus one for a camera row. The last group takes all remaining items, so
        // items appended by add() land there. Example: 10 items, starts 0, 4 and 7, with a camera
        // only in group 1, give counts 4, 3+1=4 and 3.
        if (groupPosition < mGroupNames.size()) {
            int hasCameraOffset = hasGroupCamera(groupPosition) ? 1 : 0;
            int maxChild = Math.max(0, mItems.size() - mGroupNames.keyAt(groupPosition));
            return groupPosition == mGroupNames.size() - 1 ? maxChild + hasCameraOffset : Math.min(mGroupNames.keyAt(groupPosition + 1) - mGroupNames.keyAt(groupPosition), maxChild) + hasCameraOffset;
        } else return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mGroupNames.valueAt(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // The camera row maps to no item and returns null. Other positions are turned into a flat
        // index by getChildId; an index past the end of the list is logged together with its
        // inputs and also returns null.
        boolean hasCamera = hasGroupCamera(groupPosition);
        if (childPosition == 0 && hasCamera)
            return null;
        int childID = (int)getChildId(groupPosition, childPosition);
        if (childID >= mItems.size()) {
            Log.e(TAG, "childId for shapeClasses " + mShapeClasses.toString() + " exceeding array boundaries!!!");
            Log.e(TAG, Integer.toString(childID) + " " + Integer.toString(groupPosition) + " " + Integer.toString(childPosition) + " " + Integer.toString(mItems.size()) + " " + Integer.toString(mGroupNames.keyAt(groupPosition)) + " " + Boolean.toString(hasGroupCamera(groupPosition)));
            return null;
        }
        return mItems.get(childID);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Flat index into mItems: the group start plus the child position, minus one when a camera
        // row takes position 0. Example: a group starting at 4 with a camera, child position 2,
        // gives 4 + 2 - 1 = 5. The same value is the slot in the image cache.
        int hasCamera = hasGroupCamera(groupPosition) ? 1 : 0;
        return mGroupNames.keyAt(groupPosition) + childPosition - hasCamera;
    }

    @Override
    public boolean hasStableIds() {
        // Child ids are indices into mItems rather than identities of the items.
        return false;
    }

    private View inflateGroupView() {
        // Inflated without a parent; the holder is stored as the tag so that later calls can reuse
        // this view.
        View view = mInflater.inflate(R.layout.list_item_shape_group, null);
        view.setTag(new GroupViewHolder(view));
        return view;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // An unnamed group, such as the single fallback group, gets a bare View instead of a
        // header. Such views carry no tag, so a recycled convertView without a tag is inflated
        // again below instead of being cast.
        if (mGroupNames.valueAt(groupPosition).isEmpty())
            return new View(mContext);
        View result = convertView;
        if (result == null) {
            result = inflateGroupView();
        } else if (result.getTag() == null) {
            result = inflateGroupView();
        }
        GroupViewHolder holder = (GroupViewHolder)result.getTag();
        holder.mText.setText(mGroupNames.valueAt(groupPosition));
        holder.setExpanded(isExpanded);
        return result;
    }

    @Override
    public void onGroupExpanded(int groupPosition) {
        super.onGroupExpanded(groupPosition);
    }

    @Override
    public void onGroupCollapsed(int groupPosition) {
        super.onGroupCollapsed(groupPosition);
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        View result = convertView;
        ViewHolder holder;
        // A new row gets a holder stored in its tag; a recycled row reuses the holder it already
        // has.
        if (result == null) {
            result = mInflater.inflate(layoutResourceChildView, null);
            holder = new ViewHolder(result);
            result.setTag(holder);
        } else {
            holder = (ViewHolder)result.getTag();
        }

        if (holder.mSelectionView != null) {
            holder.mSelectionView.setVisibility(result.isSelected() ? View.VISIBLE : View.INVISIBLE);
        }
        Log.d(TAG, "Selected: " + result.isSelected() + ", enabled: " + result.isEnabled() + ", activated: " + result.isActivated());
        holder.clearImageViews();
        // Recorded before any async load starts, so that a load which finishes later can tell
        // whether this row still shows the same item.
        holder.mBoundItem = getChild(groupPosition, childPosition);
        // Camera row: no image, a translated label and centered text, with no further binding.
        if (hasGroupCamera(groupPosition) && childPosition == 0) {
            holder.setImageOrIcon(null);
            if (holder.mIconBase != null) CommonUtils.getImageLoader().displayImage("", holder.mIconBase);
            if (holder.mIconBlend != null) CommonUtils.getImageLoader().displayImage("", holder.mIconBlend);
            holder.setName(CommonUtils.translateString("show_group_camera"));
            holder.setDescription("");
            holder.setTextGravity(Gravity.CENTER);
            return result;
        }
        RMBaseObject item = (RMBaseObject)getChild(groupPosition, childPosition);
        if (holder.mGroupName != null) {
            // Hidden by default. It is shown only when the first shape class is themetour,
            // snowpark or funslope, at child position 0, or when the previous child is null (as
            // for the camera row) or lies in a different region.
            holder.mGroupName.setVisibility(View.GONE);
            // Show the region header whenever the region changes between consecutive items
            if (mShapeClasses != null && mShapeClasses.size() > 0 && ("themetour".equals(mShapeClasses.get(0)) || "snowpark".equals(mShapeClasses.get(0)) || "funslope".equals(mShapeClasses.get(0))) &&
                    (childPosition == 0 || (childPosition > 0 && (getChild(groupPosition, childPosition - 1) == null || !((RMBaseObject)getChild(groupPosition, childPosition - 1)).getRegion().equals(item.getRegion()))))) {
                holder.mGroupName.setText(dynamicRegionsAPI.getRegionDisplayName(dynamicRegionsAPI.getRegionIndex(item.getRegion())));
                holder.mGroupName.setVisibility(View.VISIBLE);
            }
        }
        if (mCacheImages) {
            // The cache slot is the flat item index. An index beyond the arrays, as for items
            // added after construction, gets no cached bitmap and no reload.
            final int cacheIndex = (int)getChildId(groupPosition, childPosition);
            holder.setImageOrIcon(item, cacheIndex < cache.length ? cache[cacheIndex] : null);
            // Reload cached images older than ten minutes
            if (cacheTimeStamps.length > cacheIndex && new Date().getTime() >= cacheTimeStamps[cacheIndex] + 10 * 60 * 1000) {
                // A timestamp of 0 makes the first display always trigger a load. Example: for a
                // bitmap loaded at t ms, the next reload starts on the first bind at or after t +
                // 600000.
                final ViewHolder finalHolder = holder;
                CommonUtils.getImageLoader().loadImage(item.getImagePath(), new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {

                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        // The cache is written even if the row has since been recycled. The bitmap
                        // is shown only if the holder's bound item is still the very same object,
                        // so a late load doesn't paint another item's row.
                        cache[cacheIndex] = loadedImage;
                        cacheTimeStamps[cacheIndex] = new Date().getTime();
                        if (finalHolder.mBoundItem == item)
                            finalHolder.setImageOrIcon(item, loadedImage);
                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {

                    }
                });
            }
        } else {
            holder.setImageOrIcon(item);
        }

        // Text is set last for normal rows; the camera row has already returned with its own
        // label.
        holder.setName(item.getName());
        holder.setDescription(item.getDescription());

        return result;
    }

    /**
     * Appends without recomputing group starts, so the new item joins the last group and gets no
     * cache slot.
     */
    public void add(T object) {
        mItems.add(object);
        notifyDataSetChanged();
    }

    /**
     * Indexes mItems directly, ignoring groups and camera rows.
     */
    public Object getObject(int position) { return mItems.get(position); }

    /**
     * Group starts remain, so all groups stay listed with no items, and getGroupID returns 0 for
     * each.
     */
    public void clear() {
        mItems.clear();
        notifyDataSetChanged();
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Puts the group position in the upper 32 bits; for example, position 3 gives 3 << 32 =
        // 12884901888.
        return (long) groupPosition << 32;
    }
}
