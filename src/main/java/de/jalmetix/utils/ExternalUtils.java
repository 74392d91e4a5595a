/*
 * Bridges to an optional external module by reflection. A static initializer looks up the external
 * class and its two methods once. Each wrapper then calls the static method, or returns an empty
 * string or null when the class or method is absent or the call throws. Callers never need the
 * module on the classpath, but must handle those fallback values.
 */
package de.jalmetix.utils;

import android.content.Intent;

import java.lang.reflect.Method;

public class ExternalUtils {
	private static final Class<?> externalUtilsClass;
	private static Method externalgetCurrentRegionTitleMethod;
	private static Method externalgetWebcamIntentMethod;

	static {
		Class<?> tmpClass = null;

		try {
			tmpClass = Class.forName("de.jalmetix.external.ExternalUtils");
		}
		catch (Exception e) {
			// optional external module is not present
		}

		externalUtilsClass = tmpClass;

		if (externalUtilsClass != null) {
			try {
				externalgetCurrentRegionTitleMethod = externalUtilsClass.getMethod("getCurrentRegionTitle");
			} catch (NoSuchMethodException ex) {
				ex.printStackTrace();
			}

			try {
				externalgetWebcamIntentMethod = externalUtilsClass.getMethod("getWebcamIntent", String.class);
			} catch (NoSuchMethodException ex) {
				ex.printStackTrace();
			}
		}
	}

	public static String getCurrentRegionTitle() {
		if (externalgetCurrentRegionTitleMethod != null) {
			try {
				// A null receiver invokes a static method. A non-String result would fail the cast
				// and also fall back to "".
				return (String) externalgetCurrentRegionTitleMethod.invoke(null);
			} catch (Exception ex) {
				ex.printStackTrace();
				return "";
			}
		} else {
			return "";
		}
	}

	/**
	 * Returns null when no webcam intent is available, so callers must check before starting it.
	 */
	public static Intent getWebcamIntent(String title) {
		if (externalgetWebcamIntentMethod != null) {
			try {
				return (Intent) externalgetWebcamIntentMethod.invoke(null, title);
			} catch (Exception ex) {
				ex.printStackTrace();
				return null;
			}
		} else {
			return null;
		}
	}
}
