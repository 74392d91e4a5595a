package de.jalmetix.stubs.engine;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Part of the stand-in for the native engine (libscarped-android): its one handle table. A native
 * pointer handed to Java is a key here (0 is null); the value is the Java object that plays the native one.
 */
public final class Handles {
    private static final Map<Long, Object> table = new ConcurrentHashMap<>();
    private static final AtomicLong next = new AtomicLong(1);

    private Handles() {}

    /** A fresh handle for o (0 for null). */
    public static long put(Object o) {
        if (o == null) return 0;
        long h = next.getAndIncrement();
        table.put(h, o);
        return h;
    }

    @SuppressWarnings("unchecked")
    public static <T> T get(long h) {
        Object o = h == 0 ? null : table.get(h);
        if (o instanceof WeakReference) o = ((WeakReference<?>) o).get();
        return (T) o;
    }

    /** delete_X: the Java side gave up its object. */
    public static void release(long h) {
        table.remove(h);
    }

    /** X_director_connect: the native object h calls back into the Java object that owns it, held weakly as SWIG does. */
    public static void connect(long h, Object director) {
        table.put(h, new WeakReference<>(director));
    }
}
