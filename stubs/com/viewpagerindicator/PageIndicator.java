package com.viewpagerindicator;

import androidx.viewpager.widget.ViewPager;

/** Stand-in for ViewPagerIndicator (served only as old support-library sources): a view that follows a ViewPager's pages. */
public interface PageIndicator {
    void setViewPager(ViewPager view);
}
