/*
 * An ExpandableListView that remembers which groups were open and which group or child row was
 * first on screen, and reapplies that after an adapter swap or a saved-state round trip.
 * storeListExpansion takes the snapshot. setAdapter keeps it only when the new ShapeGroupAdapter
 * reports the same shape-class list, or is the DUMMY adapter, and otherwise clears it.
 * restoreListExpansion applies it again. saveInstanceState and restoreInstanceState are plain
 * public methods, not the View overrides, so the owner must call them itself. Group header clicks
 * do nothing when the list has fewer than two groups or the group object is an empty String.
 */
package de.jalmetix.utils;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import java.util.ArrayList;

public class StateExpandableListView extends ExpandableListView {

    private static final String TAG = StateExpandableListView.class.getName();

    private static final String STATE_KEY_ADAPTER_SHAPE_CLASSES =
            "STATE" + TAG + "ADAPTER_SHAPE_CLASSES";
    private static final String STATE_KEY_EXPANDED_GROUPS =
            "STATE" + TAG + "EXPANDED_GROUPS";
    private static final String STATE_KEY_FIRST_VISIBLE_POSITION =
            "STATE" + TAG + "FIRST_VISIBLE_POSITION";

    /**
     * One flag per group index, true when expanded. An empty list means there is nothing to
     * restore.
     */
    private ArrayList<Boolean> mExpandedGroups;
    /**
     * -1 means no stored position, and restoreListExpansion then leaves the scroll position alone.
     * The child field is also -1 when the first visible row was a group header.
     */
    private int mFirstVisibleGroupPos = -1;
    private int mFirstVisibleChildPos = -1;
    /**
     * Shape classes of the adapter that the stored snapshot belongs to. setAdapter compares the
     * next adapter against them.
     */
    private ArrayList<String> mShapeClasses;

    public StateExpandableListView(Context context) {
        super(context);
        mExpandedGroups = new ArrayList<>();
        mShapeClasses = new ArrayList<>();
        // Each constructor creates both lists before initialize, so the other methods can use them
        // without null checks.
        initialize();
    }

    public StateExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mExpandedGroups = new ArrayList<>();
        mShapeClasses = new ArrayList<>();
        initialize();
    }

    public StateExpandableListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mExpandedGroups = new ArrayList<>();
        mShapeClasses = new ArrayList<>();
        initialize();
    }

    public StateExpandableListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mExpandedGroups = new ArrayList<>();
        mShapeClasses = new ArrayList<>();
        initialize();
    }

    private void initialize() {
        // Returning true consumes the click, so the group does not toggle. restoreListExpansion
        // expands these same groups first, which keeps a lone group or an untitled group open.
        setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                ExpandableListAdapter listAdapter = parent.getExpandableListAdapter();
                if (listAdapter != null) {
                    if (listAdapter.getGroupCount() < 2) {
                        return true;
                    }
                    Object itemObject = listAdapter.getGroup(groupPosition);
                    if (itemObject instanceof String) {
                        if (((String) itemObject).isEmpty()) {
                            return true;
                        }
                    }
                }
                // False lets ExpandableListView expand or collapse the group as usual.
                return false;
            }
        });
    }

    @Override
    public void setAdapter(ExpandableListAdapter adapter) {
        // A null adapter passes straight through and leaves the stored state untouched.
        if (adapter == null) {
            super.setAdapter(adapter);
            return;
        }

        // ArrayList.equals compares the elements in order. Stored [A, B] against a new [A, B]
        // keeps the snapshot, while [B, A] or any adapter that is not a ShapeGroupAdapter resets
        // it.
        if (!(adapter instanceof ShapeGroupAdapter) ||
                !mShapeClasses.equals(((ShapeGroupAdapter)adapter).getShapeClasses()))
        {
            if (adapter instanceof ShapeGroupAdapter) {
                ArrayList<String> newShapeClasses = ((ShapeGroupAdapter)adapter).getShapeClasses();
                if (newShapeClasses.size() == 1 && newShapeClasses.get(0).equals("DUMMY")) { // dummy adapter: keep the stored expansion state
                    // This returns before mShapeClasses is reassigned, so it still names the
                    // earlier adapter's classes. A later real adapter with those classes therefore
                    // keeps the snapshot.
                    super.setAdapter(adapter);
                    return;
                }
            }

            mExpandedGroups = new ArrayList<>();
            mFirstVisibleGroupPos = -1;
            mFirstVisibleChildPos = -1;
        }

        super.setAdapter(adapter);

        ExpandableListAdapter listAdapter = getExpandableListAdapter();
        // Recomputed from the adapter actually installed. Any adapter that is not a
        // ShapeGroupAdapter leaves an empty list.
        mShapeClasses = new ArrayList<>();
        if (listAdapter instanceof ShapeGroupAdapter) {
            mShapeClasses = ((ShapeGroupAdapter) listAdapter).getShapeClasses();
        }

        // When the Config flag is set, every group is opened on each adapter change.
        if (Config.ALWAYS_EXPAND_ALL_GROUPS && listAdapter != null) {
            for(int groupIndex = 0 ; groupIndex < listAdapter.getGroupCount() ; groupIndex++) {
                expandGroup(groupIndex);
            }
        }
    }

    public void storeListExpansion() {
        ExpandableListAdapter listAdapter = getExpandableListAdapter();
        if (listAdapter != null) {
            // getFirstVisiblePosition counts flat rows, including headers. The packed form splits
            // that row into a group index and a child index.
            long packedPosition = getExpandableListPosition(getFirstVisiblePosition());
            mFirstVisibleGroupPos = getPackedPositionGroup(packedPosition);
            mFirstVisibleChildPos = getPackedPositionChild(packedPosition);

            // The list is rebuilt on every call, so its size always matches the current group
            // count.
            mExpandedGroups = new ArrayList<>();
            mExpandedGroups.ensureCapacity(listAdapter.getGroupCount());
            for (int i = 0 ; i < listAdapter.getGroupCount() ; i++) {
                mExpandedGroups.add(isGroupExpanded(i));
            }
        }
    }

    public void restoreListExpansion() {
        ExpandableListAdapter listAdapter = getExpandableListAdapter();
        if (listAdapter != null) {
            // First pass: open the groups whose header click is blocked, using the same rules as
            // initialize, so they never stay closed out of reach. The stored flags below can still
            // override them.
            for (int i = 0 ; i < listAdapter.getGroupCount() ; i++) {
                if (listAdapter.getGroupCount() < 2) {
                    expandGroup(i);
                    continue;
                }
                Object itemObject = listAdapter.getGroup(i);
                if (itemObject instanceof String) {
                    if (((String) itemObject).isEmpty()) {
                        expandGroup(i);
                        continue;
                    }
                }
            }

            // Bounded by both sizes. With 5 stored flags and 3 groups, only groups 0 to 2 are set,
            // and groups past the stored list keep their present state.
            for (int i = 0 ; i < mExpandedGroups.size() && i < listAdapter.getGroupCount() ; i++) {
                if (mExpandedGroups.get(i)) {
                    expandGroup(i);
                } else {
                    collapseGroup(i);
                }
            }
            // The child is selected only if its index exists in that group. A child value of -1,
            // taken from a header row, falls through to setSelectedGroup.
            if (mFirstVisibleGroupPos >= 0 && mFirstVisibleGroupPos < listAdapter.getGroupCount()) {
                if (mFirstVisibleChildPos >= 0 &&
                        mFirstVisibleChildPos < listAdapter.getChildrenCount(mFirstVisibleGroupPos))
                {
                    setSelectedChild(mFirstVisibleGroupPos, mFirstVisibleChildPos, true);
                } else {
                    setSelectedGroup(mFirstVisibleGroupPos);
                }
            }
        }
    }

    /**
     * Returns null while the list has no child views, so nothing is stored in that case.
     * restoreInstanceState accepts that null and does nothing.
     */
    public Parcelable saveInstanceState() {
        Parcelable superState = null;
        if (getChildCount() != 0) {
            storeListExpansion();
            superState = new SaveInstanceState(super.onSaveInstanceState(), mShapeClasses, mExpandedGroups, mFirstVisibleGroupPos, mFirstVisibleChildPos);
        }
        return superState;
    }

    public void restoreInstanceState(Parcelable savedState) {
        if (savedState == null) {
            return;
        }
        // A foreign Parcelable is handed to ExpandableListView unchanged.
        if (!(savedState instanceof SaveInstanceState)) {
            super.onRestoreInstanceState(savedState);
            return;
        }
        SaveInstanceState customState = (SaveInstanceState) savedState;
        super.onRestoreInstanceState(customState.getSuperState());
        // Taking the saved shape classes means the next setAdapter with matching classes keeps the
        // restored flags and position.
        mShapeClasses = customState.shapeClasses;
        mExpandedGroups = customState.expandedGroups;
        mFirstVisibleGroupPos = customState.firstVisibleGroupPos;
        mFirstVisibleChildPos = customState.firstVisibleChildPos;
        restoreListExpansion();
    }

    /**
     * Wraps the superclass state and adds the snapshot fields. The parcel write order and read
     * order must stay identical.
     */
    static class SaveInstanceState extends BaseSavedState {
        ArrayList<String> shapeClasses;
        ArrayList<Boolean> expandedGroups;
        int firstVisibleGroupPos;
        int firstVisibleChildPos;

        SaveInstanceState(Parcelable superState, ArrayList<String> shapeClasses, ArrayList<Boolean> expandedGroups, int firstVisibleGroupPos, int firstVisibleChildPos) {
            super(superState);
            this.shapeClasses = new ArrayList<>();
            this.expandedGroups = new ArrayList<>();
            this.shapeClasses = shapeClasses;
            this.expandedGroups = expandedGroups;
            this.firstVisibleGroupPos = firstVisibleGroupPos;
            this.firstVisibleChildPos = firstVisibleChildPos;
        }

        private SaveInstanceState(Parcel in) {
            super(in);
            this.shapeClasses = new ArrayList<>();
            this.expandedGroups = new ArrayList<>();
            // Read in the same order writeToParcel writes: classes, flags, group position, child
            // position.
            in.readList(this.shapeClasses, String.class.getClassLoader());
            in.readList(this.expandedGroups, Boolean.class.getClassLoader());
            this.firstVisibleGroupPos = in.readInt();
            this.firstVisibleChildPos = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeList(this.shapeClasses);
            out.writeList(this.expandedGroups);
            out.writeInt(this.firstVisibleGroupPos);
            out.writeInt(this.firstVisibleChildPos);
        }

        public static final Creator<SaveInstanceState> CREATOR = new ClassLoaderCreator<SaveInstanceState>() {
            @Override
            public SaveInstanceState createFromParcel(Parcel in) {
                // Both overloads build the state the same way, because the lists use the String
                // and Boolean class loaders rather than the one passed in.
                return createFromParcel(in, null);
            }

            @Override
            public SaveInstanceState createFromParcel(Parcel in, ClassLoader loader) {
                return new SaveInstanceState(in);
            }

            @Override
            public SaveInstanceState[] newArray(int size) {
                return new SaveInstanceState[size];
            }
        };
    }
}
