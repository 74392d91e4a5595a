package de.jalmetix.utils;

import android.content.Context;
import android.content.res.Resources;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.SpinnerAdapter;

import de.jalmetix.package_placeholder.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements an adapter, which wraps an ArrayAdapter to add rows to the user for selecting a routing point.
 */
public class RoutingSpinnerAdapter implements SpinnerAdapter {
    /**
     * The ArrayAdapter is built over baseAdapterStrings itself. Rows change only by refilling that
     * same list in place and notifying; assigning a new list would leave the adapter on the old
     * one.
     */
    private ArrayAdapter<String> baseAdapter;
    private List<String> routingPointNames;
    private boolean allowUserPos = true;
    private boolean freelyChosen = false;
    private ArrayList<String> baseAdapterStrings = new ArrayList<>();
    private Resources res = ScarpedApp.getInstance().getResources();

    public RoutingSpinnerAdapter(Context ctx, int defaultRes, List<String> routingPointNames) {
        baseAdapter = new ArrayAdapter<>(ctx, defaultRes, baseAdapterStrings);
        this.routingPointNames = routingPointNames;

        updateBaseAdapterStrings();
    }

    private void updateBaseAdapterStrings() {
        // Row order is fixed: the freely-chosen row first, then current position, then the routing
        // points. getOffset, getItem and setPointFreelyChosen all depend on this order.
        baseAdapterStrings.clear();

        if (freelyChosen)
            baseAdapterStrings.add(res.getString(R.string.ChosenFreely));

        if (allowUserPos)
            baseAdapterStrings.add(CommonUtils.translateString("CurrentPosition"));

        baseAdapterStrings.addAll(routingPointNames);
        baseAdapter.notifyDataSetChanged();
    }

    /**
     * Decides if the current position of the user can be added as a routing point
     *
     * @param allow the boolean flag
     * @return the index of the current position in the list
     */
    public int setAllowUserPos(boolean allow) {
        if (allowUserPos != allow) {
            allowUserPos = allow;
            updateBaseAdapterStrings();
        }

        // getOffset() - 1 is the last extra row ahead of the routing points. It is -1 when the
        // current-position row is not shown.
        return allowUserPos ? getOffset() - 1 : -1;
    }

    /**
     * Decides if the point can be chosen freely
     *
     * @param freelyChosen the boolean flag
     * @return the index of the row in the list or -1
     */
    public int setPointFreelyChosen(boolean freelyChosen) {
        if (this.freelyChosen != freelyChosen) {
            this.freelyChosen = freelyChosen;
            updateBaseAdapterStrings();
        }

        // The freely-chosen row is always row 0 when shown.
        return this.freelyChosen ? 0 : -1;
    }

    /**
     * Number of extra rows ahead of the routing points, from 0 to 2.
     */
    private int getOffset() {
        int offset = 0;
        if (allowUserPos)
            offset++;

        if (freelyChosen)
            offset++;

        return offset;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver dataSetObserver) {
        baseAdapter.registerDataSetObserver(dataSetObserver);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver dataSetObserver) {
        baseAdapter.unregisterDataSetObserver(dataSetObserver);
    }

    @Override
    public int getCount() {
        return baseAdapter.getCount();
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        return baseAdapter.getView(i, view, viewGroup);
    }

    @Override
    public int getItemViewType(int i) {
        return baseAdapter.getItemViewType(i);
    }

    @Override
    public int getViewTypeCount() {
        return baseAdapter.getViewTypeCount();
    }

    @Override
    public boolean isEmpty() {
        return baseAdapter.isEmpty();
    }

    @Override
    public Integer getItem(int i) {
        // Returns an index into routingPointNames, not the row text. Example: with both extra rows
        // shown, row 3 gives 1. -2 marks the freely-chosen row and -1 the current-position row.
        int index = i - getOffset();

        if (index >= 0)
            return index;
        else if (freelyChosen && i == 0)
            return -2;
        else
            return -1;
    }

    @Override
    public long getItemId(int i) {
        // Ids come from the wrapped ArrayAdapter, which uses the row position, not the value from
        // getItem.
        return baseAdapter.getItemId(i);
    }

    @Override
    public boolean hasStableIds() {
        return baseAdapter.hasStableIds();
    }

    @Override
    public View getDropDownView(int i, View view, ViewGroup viewGroup) {
        return baseAdapter.getDropDownView(i, view, viewGroup);
    }

    public enum SpinnerItemType {ChosenFreely, UserPos, RoutingPoint}

    /**
     * Relies on the -2 and -1 values from getItem; any other value is a routing point.
     */
    public SpinnerItemType getItemType(int i) {
        int index = getItem(i);

        if (index == -2)
            return SpinnerItemType.ChosenFreely;
        else if (index == -1)
            return SpinnerItemType.UserPos;
        else
            return SpinnerItemType.RoutingPoint;
    }
}
