/*
 * Clamps setValue into min..max and maps the seek bar's 0..max-min progress onto it, so min 10 and
 * max 50 give progress 15 for value 25; a rejected change moves the bar back. Unlike robobunny's
 * class, min comes from the android namespace, and there is no units text or step interval.
 */
package com.robobunny;

import android.content.Context;
import android.content.res.TypedArray;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * Stand-in for robobunny's SeekBarPreference (a single published class, no artifact): an int
 * preference between android:min (default 0) and android:max (default 100), set with a seek bar
 * shown under the title beside its value.
 */
public class SeekBarPreference extends Preference implements SeekBar.OnSeekBarChangeListener {
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    private final int mMin, mMax;
    private int mValue;
    private TextView mValueText;

    public SeekBarPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        mMin = attrs.getAttributeIntValue(ANDROID_NS, "min", 0);
        mMax = attrs.getAttributeIntValue(ANDROID_NS, "max", 100);
        mValue = mMin;
    }

    public void setValue(int value) {
        mValue = Math.max(mMin, Math.min(mMax, value));
        persistInt(mValue);
        notifyChanged();
    }

    @Override
    protected Object onGetDefaultValue(TypedArray a, int index) {
        return a.getInt(index, mMin);
    }

    @Override
    protected void onSetInitialValue(boolean restorePersistedValue, Object defaultValue) {
        mValue = restorePersistedValue ? getPersistedInt(mValue) : (Integer) defaultValue;
    }

    @Override
    protected View onCreateView(ViewGroup parent) {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(super.onCreateView(parent));
        LinearLayout row = new LinearLayout(getContext());
        row.addView(new SeekBar(getContext()), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        row.addView(new TextView(getContext()));
        layout.addView(row);
        return layout;
    }

    @Override
    protected void onBindView(View view) {
        super.onBindView(view);
        ViewGroup row = (ViewGroup) ((ViewGroup) view).getChildAt(1);
        SeekBar bar = (SeekBar) row.getChildAt(0);
        mValueText = (TextView) row.getChildAt(1);
        bar.setOnSeekBarChangeListener(null);
        bar.setMax(mMax - mMin);
        bar.setProgress(mValue - mMin);
        bar.setEnabled(isEnabled());
        bar.setOnSeekBarChangeListener(this);
        mValueText.setText(String.valueOf(mValue));
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (!fromUser) return;
        if (callChangeListener(progress + mMin)) {
            mValue = progress + mMin;
            persistInt(mValue);
            mValueText.setText(String.valueOf(mValue));
        } else {
            seekBar.setProgress(mValue - mMin);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) { }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) { }
}
