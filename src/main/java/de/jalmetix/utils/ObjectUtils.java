/*
 * Static helpers for null-aware equality, string conversion and ordering, and for boxing or
 * unboxing long and int arrays.
 */
package de.jalmetix.utils;

public class ObjectUtils {
	private ObjectUtils() {
		// Throws so the class cannot be instantiated even by reflection.
		throw new AssertionError();
	}

	public static boolean isEquals(Object one, Object two) {
		// Two nulls are equal, one null against a non-null is not, and otherwise equals decides.
		return one == two ? true : (one == null ? two == null : one.equals(two));
	}

	public static String nullStrToEmpty(Object str) {
		return (str == null ? "" : (str instanceof String ? (String) str : str.toString()));
	}

	public static Long[] transformLongArray(long[] array) {
		Long[] newArray = new Long[array.length];
		for (int i = 0; i < array.length; i++) {
			newArray[i] = array[i];
		}
		return newArray;
	}

	public static long[] transformLongArray(Long[] array) {
		long[] newArray = new long[array.length];
		for (int i = 0; i < array.length; i++) {
			// Unboxing a null element throws a NullPointerException.
			newArray[i] = array[i];
		}
		return newArray;
	}

	public static Integer[] transformIntArray(int[] array) {
		Integer[] newArray = new Integer[array.length];
		for (int i = 0; i < array.length; i++) {
			newArray[i] = array[i];
		}
		return newArray;
	}

	public static int[] transformIntArray(Integer[] array) {
		int[] newArray = new int[array.length];
		for (int i = 0; i < array.length; i++) {
			newArray[i] = array[i];
		}
		return newArray;
	}

	@SuppressWarnings("unchecked")
	public static<V> int compare(V first, V second) {
		// Nulls sort first: compare(null, 3) is -1 and compare(3, null) is 1; a non-null first
		// argument must be Comparable or the cast throws.
		if (first == null) {
			return second == null ? 0 : -1;
		}
		if (second == null) {
			return 1;
		}
		return ((Comparable<V>) first).compareTo(second);
	}
}
