package android.support.v4.view;

/** Stand-in for the old support library's PagerAdapter (not served), for material-calendarview 1.4.3: AndroidX's. */
public abstract class PagerAdapter extends androidx.viewpager.widget.PagerAdapter {}
