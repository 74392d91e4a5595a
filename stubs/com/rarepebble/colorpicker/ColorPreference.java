/*
 * Stores the colour as an int and shows it as a 32 dp swatch in the widget frame; it reads no
 * custom attributes, so unlike the library, alpha can't be hidden from XML and there is no hex
 * field.
 */
package com.rarepebble.colorpicker;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.preference.DialogPreference;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the rarepebble colorpicker (not served by the registry): a preference that keeps a
 * colour as an int, shows it as a swatch and changes it in a dialog with a ColorPickerView.
 */
public class ColorPreference extends DialogPreference {
    private int mColor = Color.BLACK;
    private ColorPickerView mPicker;

    public ColorPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColor(int color) {
        mColor = color;
        persistInt(color);
        notifyChanged();
    }

    @Override
    protected Object onGetDefaultValue(TypedArray a, int index) {
        return a.getInt(index, Color.BLACK);
    }

    @Override
    protected void onSetInitialValue(boolean restorePersistedValue, Object defaultValue) {
        mColor = restorePersistedValue ? getPersistedInt(mColor) : (Integer) defaultValue;
    }

    @Override
    protected void onBindView(View view) {
        super.onBindView(view);
        ViewGroup frame = (ViewGroup) view.findViewById(android.R.id.widget_frame);
        if (frame == null) return;
        int size = Math.round(32 * getContext().getResources().getDisplayMetrics().density);
        View swatch = new View(getContext());
        swatch.setBackgroundColor(mColor);
        frame.removeAllViews();
        frame.addView(swatch, new ViewGroup.LayoutParams(size, size));
        frame.setVisibility(View.VISIBLE);
    }

    @Override
    protected View onCreateDialogView() {
        mPicker = new ColorPickerView(getContext());
        mPicker.setColor(mColor);
        mPicker.setMinimumHeight(Math.round(160 * getContext().getResources().getDisplayMetrics().density));
        return mPicker;
    }

    @Override
    protected void onDialogClosed(boolean positiveResult) {
        if (positiveResult && callChangeListener(mPicker.getColor())) setColor(mPicker.getColor());
    }
}
