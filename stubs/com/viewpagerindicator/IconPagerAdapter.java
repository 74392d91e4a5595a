package com.viewpagerindicator;

/** Stand-in for ViewPagerIndicator (served only as old support-library sources): a pager adapter with an icon per page. */
public interface IconPagerAdapter {
    int getIconResId(int index);
}
