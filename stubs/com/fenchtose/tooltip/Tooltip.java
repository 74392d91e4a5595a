/*
 * Builder only gathers settings, and show() adds the tooltip to the container at full size, so it
 * must be called after anchor, content and into. Measuring leaves room for the tip's height on the
 * side facing the anchor. Layout reads the anchor's window position relative to the tooltip,
 * places the content and builds the tip path there, and clamps the content only along the axis the
 * tip does not point along.
 */
package com.fenchtose.tooltip;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for fenchtose's Tooltip (not served by the registry): a layer added to a container that
 * shows a content view beside an anchor view (position 0 left, 1 top, 2 right, 3 bottom of it,
 * kept inside the container) with a triangular tip pointing at the anchor. A cancelable tooltip is
 * dismissed by a touch outside its content; otherwise such touches pass through.
 */
public class Tooltip extends ViewGroup {
    private static final int LEFT = 0, TOP = 1, RIGHT = 2;

    /** The tip's width, height (pixels) and colour. */
    public static class Tip {
        final int mWidth, mHeight, mColor;

        public Tip(int width, int height, int color) {
            mWidth = width;
            mHeight = height;
            mColor = color;
        }
    }

    public static class Builder {
        private final Context mContext;
        private View mAnchor, mContent;
        private int mPosition;
        private ViewGroup mContainer;
        private boolean mCancelable;
        private Tip mTip;

        public Builder(Context context) { mContext = context; }

        public Builder anchor(View anchor, int position) {
            mAnchor = anchor;
            mPosition = position;
            return this;
        }

        public Builder content(View content) {
            mContent = content;
            return this;
        }

        public Builder into(ViewGroup container) {
            mContainer = container;
            return this;
        }

        public Builder cancelable(boolean cancelable) {
            mCancelable = cancelable;
            return this;
        }

        public Builder withTip(Tip tip) {
            mTip = tip;
            return this;
        }

        public Tooltip show() {
            Tooltip tooltip = new Tooltip(this);
            mContainer.addView(tooltip, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return tooltip;
        }
    }

    private final View mAnchor, mContent;
    private final int mPosition;
    private final boolean mCancelable;
    private final Tip mTip;
    private final Paint mTipPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mTipPath = new Path();

    private Tooltip(Builder builder) {
        super(builder.mContext);
        mAnchor = builder.mAnchor;
        mContent = builder.mContent;
        mPosition = builder.mPosition;
        mCancelable = builder.mCancelable;
        mTip = builder.mTip != null ? builder.mTip : new Tip(0, 0, 0);
        mTipPaint.setColor(mTip.mColor);
        setWillNotDraw(false);
        addView(mContent);
    }

    public void dismiss() {
        if (getParent() != null) ((ViewGroup) getParent()).removeView(this);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec), height = MeasureSpec.getSize(heightMeasureSpec);
        boolean horizontal = mPosition == LEFT || mPosition == RIGHT;
        mContent.measure(MeasureSpec.makeMeasureSpec(Math.max(0, width - (horizontal ? mTip.mHeight : 0)), MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(Math.max(0, height - (horizontal ? 0 : mTip.mHeight)), MeasureSpec.AT_MOST));
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int[] self = new int[2], anchor = new int[2];
        getLocationInWindow(self);
        mAnchor.getLocationInWindow(anchor);
        int ax = anchor[0] - self[0], ay = anchor[1] - self[1], aw = mAnchor.getWidth(), ah = mAnchor.getHeight();
        int cw = mContent.getMeasuredWidth(), ch = mContent.getMeasuredHeight(), tipW = mTip.mWidth, tipH = mTip.mHeight;
        int cx = ax + aw / 2, cy = ay + ah / 2, left, top;
        mTipPath.reset();
        if (mPosition == LEFT || mPosition == RIGHT) {
            left = mPosition == LEFT ? ax - tipH - cw : ax + aw + tipH;
            top = clamp(cy - ch / 2, getHeight() - ch);
            int base = mPosition == LEFT ? left + cw : left;
            mTipPath.moveTo(base, cy - tipW / 2f);
            mTipPath.lineTo(mPosition == LEFT ? base + tipH : base - tipH, cy);
            mTipPath.lineTo(base, cy + tipW / 2f);
        } else {
            left = clamp(cx - cw / 2, getWidth() - cw);
            top = mPosition == TOP ? ay - tipH - ch : ay + ah + tipH;
            int base = mPosition == TOP ? top + ch : top;
            mTipPath.moveTo(cx - tipW / 2f, base);
            mTipPath.lineTo(cx, mPosition == TOP ? base + tipH : base - tipH);
            mTipPath.lineTo(cx + tipW / 2f, base);
        }
        mTipPath.close();
        mContent.layout(left, top, left + cw, top + ch);
    }

    private static int clamp(int value, int max) {
        return Math.max(0, Math.min(value, Math.max(0, max)));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawPath(mTipPath, mTipPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mCancelable && event.getActionMasked() == MotionEvent.ACTION_DOWN) dismiss();
        return mCancelable;
    }
}
