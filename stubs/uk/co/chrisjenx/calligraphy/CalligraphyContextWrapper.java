package uk.co.chrisjenx.calligraphy;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.xmlpull.v1.XmlPullParser;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Stand-in for calligraphy's context wrapper (the served 2.3.0's config lacks fonts the app sets):
 * its layout inflater gives every TextView it inflates the configured default font for the view's
 * text style (falling back to the regular font, styled).
 */
public class CalligraphyContextWrapper extends ContextWrapper {
    private LayoutInflater mInflater;

    private CalligraphyContextWrapper(Context base) {
        super(base);
    }

    public static ContextWrapper wrap(Context base) {
        return new CalligraphyContextWrapper(base);
    }

    @Override
    public Object getSystemService(String name) {
        if (!LAYOUT_INFLATER_SERVICE.equals(name)) return super.getSystemService(name);
        if (mInflater == null) mInflater = new FontInflater(LayoutInflater.from(getBaseContext()), this);
        return mInflater;
    }

    private static class FontInflater extends LayoutInflater {
        private static final String[] PREFIXES = {"android.widget.", "android.webkit.", "android.app."};
        private static final Set<View> sStyled = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<View, Boolean>()));

        FontInflater(LayoutInflater original, Context context) {
            super(original, context);
        }

        @Override
        public LayoutInflater cloneInContext(Context newContext) {
            return new FontInflater(this, newContext);
        }

        /** Framework views named without a package, as the platform's own inflater finds them. */
        @Override
        protected View onCreateView(String name, AttributeSet attrs) throws ClassNotFoundException {
            for (String prefix : PREFIXES) {
                try {
                    View view = createView(name, prefix, attrs);
                    if (view != null) return view;
                } catch (ClassNotFoundException e) {
                    // try the next package
                }
            }
            return super.onCreateView(name, attrs);
        }

        /**
         * Fonts go on only after inflation has finished, by walking the returned view tree,
         * whereas Calligraphy itself sets each TextView's font as that view is created, through
         * its inflater's factories.
         */
        @Override
        public View inflate(XmlPullParser parser, ViewGroup root, boolean attachToRoot) {
            View view = super.inflate(parser, root, attachToRoot);
            applyFonts(view);
            return view;
        }

        private static void applyFonts(View view) {
            if (view instanceof TextView && sStyled.add(view)) {
                TextView text = (TextView) view;
                int style = text.getTypeface() != null ? text.getTypeface().getStyle() : Typeface.NORMAL;
                Typeface font = CalligraphyConfig.get().getTypeface(view.getContext(), style);
                if (font != null) text.setTypeface(font);
                else if ((font = CalligraphyConfig.get().getTypeface(view.getContext(), Typeface.NORMAL)) != null) text.setTypeface(font, style);
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) applyFonts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
