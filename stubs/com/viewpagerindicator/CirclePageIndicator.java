/*
 * Draws one light-grey 3dp dot per page of its ViewPager, centred, plus a dark-grey dot placed by
 * the current page and scroll offset.
 */
package com.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Stand-in for ViewPagerIndicator's CirclePageIndicator (served only as old support-library
 * sources): one dot per page of its ViewPager, centred, the current page's dot filled dark.
 */
public class CirclePageIndicator extends View implements PageIndicator, ViewPager.OnPageChangeListener {
    private final Paint mPagePaint = new Paint(Paint.ANTI_ALIAS_FLAG), mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mRadius;
    private ViewPager mViewPager;
    private int mCurrentPage;
    private float mPageOffset;

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRadius = 3f * getResources().getDisplayMetrics().density;
        mPagePaint.setColor(Color.LTGRAY);
        mFillPaint.setColor(Color.DKGRAY);
    }

    @Override
    public void setViewPager(ViewPager view) {
        if (mViewPager != null) mViewPager.removeOnPageChangeListener(this);
        mViewPager = view;
        // Unlike the library, which throws IllegalStateException for a pager without an adapter,
        // this accepts such a pager and then draws nothing.
        mViewPager.addOnPageChangeListener(this);
        mCurrentPage = view.getCurrentItem();
        invalidate();
    }

    public void notifyDataSetChanged() {
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = pageCount();
        setMeasuredDimension(resolveSize((int) (count * 4 * mRadius) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize((int) (4 * mRadius) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    private int pageCount() {
        return mViewPager != null && mViewPager.getAdapter() != null ? mViewPager.getAdapter().getCount() : 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = pageCount();
        if (count == 0) return;
        float step = 4 * mRadius, left = (getWidth() - count * step) / 2 + step / 2, y = getHeight() / 2f;
        for (int i = 0; i < count; i++) canvas.drawCircle(left + i * step, y, mRadius, mPagePaint);
        canvas.drawCircle(left + (mCurrentPage + mPageOffset) * step, y, mRadius, mFillPaint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mCurrentPage = position;
        mPageOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        mCurrentPage = position;
        mPageOffset = 0f;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) { }
}
