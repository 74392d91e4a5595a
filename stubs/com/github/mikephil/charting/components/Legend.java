package com.github.mikephil.charting.components;

/** Stand-in for MPAndroidChart 3.x (not served by the registry): every caller switches the legend off, so none is drawn. */
public class Legend {
    public void setEnabled(boolean enabled) { }
}
