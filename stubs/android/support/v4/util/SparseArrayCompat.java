package android.support.v4.util;

/** Stand-in for the old support library's SparseArrayCompat (not served), for material-calendarview 1.4.3: AndroidX's. */
public class SparseArrayCompat<E> extends androidx.collection.SparseArrayCompat<E> {}
