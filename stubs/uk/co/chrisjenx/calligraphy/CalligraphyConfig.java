package uk.co.chrisjenx.calligraphy;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for calligraphy's config (the served 2.3.0 lacks the bold and italic default fonts the
 * app sets): the asset paths of the default fonts per text style, loaded once each. A view's own
 * font attribute (setFontAttrId) is not read.
 */
public class CalligraphyConfig {
    private static CalligraphyConfig sInstance = new Builder().build();

    private final String[] mFontPaths;
    private final Map<String, Typeface> mTypefaces = new HashMap<>();

    private CalligraphyConfig(Builder builder) {
        mFontPaths = builder.mFontPaths.clone();
    }

    public static void initDefault(CalligraphyConfig config) {
        sInstance = config;
    }

    static CalligraphyConfig get() {
        return sInstance;
    }

    /** The default font for a Typeface style (NORMAL, BOLD, ITALIC, BOLD_ITALIC), or null if it has none or can't be loaded. */
    synchronized Typeface getTypeface(Context context, int style) {
        String path = mFontPaths[style];
        if (path == null || mTypefaces.containsKey(path)) return path == null ? null : mTypefaces.get(path);
        Typeface typeface = null;
        try {
            typeface = Typeface.createFromAsset(context.getAssets(), path);
        } catch (RuntimeException e) {
            // missing or unreadable font asset: the view keeps its own typeface
        }
        mTypefaces.put(path, typeface);
        return typeface;
    }

    public static class Builder {
        private final String[] mFontPaths = new String[4];

        public Builder setDefaultFontPath(String path) { return path(Typeface.NORMAL, path); }

        public Builder setDefaultBoldFontPath(String path) { return path(Typeface.BOLD, path); }

        public Builder setDefaultItalicFontPath(String path) { return path(Typeface.ITALIC, path); }

        public Builder setDefaultBoldItalicFontPath(String path) { return path(Typeface.BOLD_ITALIC, path); }

        public Builder setFontAttrId(int attrId) { return this; }

        private Builder path(int style, String path) {
            mFontPaths[style] = path;
            return this;
        }

        public CalligraphyConfig build() { return new CalligraphyConfig(this); }
    }
}
