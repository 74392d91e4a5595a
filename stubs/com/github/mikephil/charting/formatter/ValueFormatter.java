package com.github.mikephil.charting.formatter;

import java.text.DecimalFormat;

/** Stand-in for MPAndroidChart 3.x (not served by the registry): turns an axis value into its label. */
public abstract class ValueFormatter {
    private final DecimalFormat mFormat = new DecimalFormat("#0.#");

    public String getFormattedValue(float value) {
        return mFormat.format(value);
    }
}
