/*
 * A layout inflater that hands every inflate call to a plain inflater for the same context, then
 * passes the resulting view to CommonUtils.translateTextViewsAndLoadImages before returning it.
 * cloneInContext returns another wrapper, so inflaters derived from this one keep the same
 * post-processing.
 */
package de.jalmetix.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.xmlpull.v1.XmlPullParser;

/**
 * RM wrapper of the {@link LayoutInflater}
 * <p/>
 * Currently supports only text translations and images loading (see {@link CommonUtils#translateTextViewsAndLoadImages(View)}
 *
 */
public class RMLayoutInflater extends LayoutInflater {

    /**
     * Does the actual inflation in all four overrides; the superclass's own inflation state is not
     * used by them.
     */
    protected final LayoutInflater layoutInflater;

    /**
     * The superclass copies the original's settings, but the delegate is built fresh from
     * newContext, so only the wrapper itself carries them.
     */
    protected RMLayoutInflater(final LayoutInflater original, final Context newContext) {
        super(original, newContext);
        this.layoutInflater = LayoutInflater.from(newContext);
    }

    public static RMLayoutInflater from(Context context) {
        return new RMLayoutInflater(context);
    }

    @Override
    public LayoutInflater cloneInContext(final Context newContext) {
        // Builds through the single-context constructor, not the copying one, so settings held by
        // this inflater are not passed on.
        return RMLayoutInflater.from(newContext);
    }

    public RMLayoutInflater(final Context context) {
        super(context);
        this.layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public View inflate(int resource, ViewGroup root) {
        // When root is non-null the two-argument form attaches and returns root, so the
        // post-processing then walks the whole root, not just the new subtree.
        View view = layoutInflater.inflate(resource, root);
        CommonUtils.translateTextViewsAndLoadImages(view);
        return view;
    }

    @Override
    public View inflate(XmlPullParser parser, ViewGroup root) {

        final View view = layoutInflater.inflate(parser, root);
        CommonUtils.translateTextViewsAndLoadImages(view);
        return view;
    }

    @Override
    public View inflate(int resource, ViewGroup root, boolean attachToRoot) {
        View view = layoutInflater.inflate(resource, root, attachToRoot);
        CommonUtils.translateTextViewsAndLoadImages(view);
        return view;
    }

    @Override
    public View inflate(XmlPullParser parser, ViewGroup root, boolean attachToRoot) {

        final View view = layoutInflater.inflate(parser, root, attachToRoot);
        CommonUtils.translateTextViewsAndLoadImages(view);
        return view;
    }
}
