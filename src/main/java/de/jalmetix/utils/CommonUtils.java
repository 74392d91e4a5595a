package de.jalmetix.utils;

import com.mapbox.mapboxsdk.geometry.LatLng;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentUris;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.appcompat.app.AppCompatActivity;

import com.cocoahero.android.geojson.Feature;
import com.cocoahero.android.geojson.FeatureCollection;
import com.cocoahero.android.geojson.GeoJSON;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import de.jalmetix.interfaces.IApplyToView;
import de.jalmetix.interfaces.IFeatureTraversalCallback;
import de.jalmetix.interfaces.IOperationDone;
import de.jalmetix.main.RMActivity;
import de.jalmetix.package_placeholder.R;
import de.jalmetix.scarpedAPI.FloatArray;
import de.jalmetix.scarpedAPI.GeodCoordDouble;
import de.jalmetix.scarpedAPI.GeodCoordFloat;
import de.jalmetix.scarpedAPI.GeodCoordHFloat;
import de.jalmetix.scarpedAPI.IntArray;
import de.jalmetix.scarpedAPI.InternationalizationAPI;
import de.jalmetix.scarpedAPI.ShapeIDArray;
import de.jalmetix.scarpedAPI.ShapeObject;
import de.jalmetix.scarpedAPI.SizeTypeArray;
import de.jalmetix.scarpedAPI.UCharArray;
import de.jalmetix.scarpedAPI.Vector4f;
import de.jalmetix.utils.AlertDialog.Builder;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.commons.imaging.Imaging;
import org.apache.commons.imaging.formats.jpeg.JpegImageMetadata;
import org.apache.commons.imaging.formats.jpeg.exif.ExifRewriter;
import org.apache.commons.imaging.formats.tiff.TiffImageMetadata;
import org.apache.commons.imaging.formats.tiff.constants.TiffTagConstants;
import org.apache.commons.imaging.formats.tiff.write.TiffOutputSet;
import org.json.JSONException;

public class CommonUtils {

	public static final String SHAPE_CLASS_WAYSNET = "waysnet";

	/** permanent storage path for photos/images. */
	protected static String imagesDir;
	private static ArrayList<Integer> fallbackColors = new ArrayList<>(7);

	static
	{
		fallbackColors.add(Color.rgb(5, 115, 250));
		fallbackColors.add(Color.rgb(30, 130, 250));
		fallbackColors.add(Color.rgb(60, 145, 250));
		fallbackColors.add(Color.rgb(95, 165, 250));
		fallbackColors.add(Color.rgb(130, 185, 250));
		fallbackColors.add(Color.rgb(160, 200, 250));
		fallbackColors.add(Color.rgb(190, 220, 250));
	}

	private static int fallBackColorIndex = 0;

	private static HashMap<String, RectF> regionNameToRegionRectMap = new HashMap<>();
	private static IFeatureTraversalCallback rmTopoManagerCallback;

	/** Resolution per OSM zoom level, index = zoom level. */
	public static final double[] OSM_ZOOM_LEVEL_RESOLUTIONS = new double[]{156412.0, 78206.0, 39103.0, 19551.0,
			9776.0, 4888.0, 2444.0, 1222.0, 610.984, 305.492, 152.746, 76.373, 38.187, 19.093, 9.547, 4.773, 2.387,
			1.193, 0.596, 0.298, 0.149, 0.075, 0.037, 0.019, 0.009};

	private static final String DefaultHandlerThreadName = "DefaultBackgroundOperations";
	/** Handlers for all non-UI-thread background operations.
	 * The idea is that there needs to be done as little off-handing as possible, so ideally one will
	 * replace <br>new Thread { public void run() {...} }.start();</br> with something like <br>runOnBackgroundThread(new Runnable() { public void run() {...} });</br>
	 * instead of OS spawning a new thread on every such call of an operation, the existing bg thread is used for putting operations into,
	 * so the thread is only created once.<br>
	 *  */
	private static final HashMap<String, Handler> mBgHandlers = new HashMap<>();
	/** Handler for UI thread operations. */
	private static final Handler mUiHandler = new Handler(Looper.getMainLooper());

	/** Android's Handler for the UI thread (don't use this Handler to process time-consuming tasks).
	 * @see #bgHandler() */
	public static Handler uiHandler() {
		return mUiHandler;
	}

	/** Handler for all non-UI-thread background operations.
	 * The idea is that there needs to be done as little off-handing as possible, so ideally one will
	 * replace <br>new Thread { public void run() {...} }.start();</br> with something like <br>runOnBackgroundThread(new Runnable() { public void run() {...} });</br>
	 * instead of OS spawning a new thread on every such call of an operation, the existing bg thread is used for putting operations into,
	 * so the thread is only created once. */
	public static Handler bgHandler() {
		return bgHandler(DefaultHandlerThreadName);
	}

	/** Handler for all non-UI-thread background operations.
	 * The idea is that there needs to be done as little off-handing as possible, so ideally one will
	 * replace <br>new Thread { public void run() {...} }.start();</br> with something like <br>runOnBackgroundThread(new Runnable() { public void run() {...} });</br>
	 * instead of OS spawning a new thread on every such call of an operation, the existing bg thread is used for putting operations into,
	 * so the thread is only created once.
	 *
	 * @param threadName the thread name to specify one of several sub-threads to handle an operation
	 */
	public synchronized static Handler bgHandler(String threadName) {
		Handler res = mBgHandlers.get(threadName);
		if (res == null) {
			HandlerThread bgOperationsThread = new HandlerThread(threadName);
			bgOperationsThread.start();
			res = new Handler(bgOperationsThread.getLooper());
			mBgHandlers.put(threadName, res);
		}
		return res;
	}


	/** @see #runOnMainThread(Runnable, long) */
	public static void runOnMainThread(Runnable r) {
		runOnMainThread(r, 0);
	}

	/** Use the uiHandler() to run an action on the UI thread (for example to update the UI).
	 * If called on the main thread, the operation is run directly (unless delayMilliseconds is
	 * greater than zero).
	 *
	 * @param r the Runnable or piece of code you want to execute on the UI thread
	 * @param delayMilliseconds specifies a delay before execution of the UI operation
	 */
	public static void runOnMainThread(Runnable r, long delayMilliseconds) {
		// On the main thread with no delay, r runs inline, so its effects are visible when this
		// returns. Otherwise it is posted and runs later.
		if (Thread.currentThread() == Looper.getMainLooper().getThread() && delayMilliseconds == 0)
			r.run();
		else
			uiHandler().postDelayed(r, delayMilliseconds);
	}

	/** @see #runOnBackgroundThread(long, Runnable) */
	public static void runOnBackgroundThread(Runnable r) {
		runOnBackgroundThread(0, r);
	}

	/** @see #runOnBackgroundThread(String, long, Runnable) */
	public static void runOnBackgroundThread(String threadName, Runnable r) {
		runOnBackgroundThread(threadName, 0, r);
	}

	/** Use the bgHandler() to run an operation on a non-UI thread.
	 * If called on a background thread, the operation is run directly (unless delayMilliseconds is
	 * greater than zero).
	 *
	 * @param delayMs delay before the operation is executed
	 * @param r
	 */
	public static void runOnBackgroundThread(long delayMs, Runnable r) {
		runOnBackgroundThread(DefaultHandlerThreadName, delayMs, r);
	}

	/** Use the bgHandler() to run an operation on a non-UI thread.
	 * If called on a background thread, the operation is run directly (unless delayMilliseconds is
	 * greater than zero).
	 *
	 * @param threadName the thread name to specify one of several sub-threads to handle an operation
	 * @param delayMs delay before the operation is executed
	 * @param r
	 */
	public static void runOnBackgroundThread(String threadName, long delayMs, Runnable r) {
		// The current thread is matched by name only, so any thread carrying this name runs r
		// inline. With a zero delay, r has finished before this call returns.
		if (Thread.currentThread().getName().equals(threadName)) {
			if (delayMs == 0) {
				r.run();
				return;
			}
		}
		// Any other case posts r, and this call returns before r runs.
		Handler bgHandler = bgHandler(threadName);
		bgHandler.postDelayed(r, delayMs);
	}

	/** Returns true if this is the main/UI thread. Otherwise false (so it is a background thread). */
	public static boolean isMainThread() {
		return Thread.currentThread() == Looper.getMainLooper().getThread();
	}


	public static RMImageLoader getImageLoader() {
		final RMImageLoader imageLoader = RMImageLoader.getInstance();

		if (!imageLoader.isInited()) {
			final ScarpedApp app = ScarpedApp.getInstance();
			final File cacheDir = app.getExternalCacheDir();

			// Images are cached in memory and on disk in the external cache dir, and rotated
			// according to their EXIF data.
			DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder().resetViewBeforeLoading(true).
					considerExifParams(true).cacheInMemory(true).build();
			ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(app).
					diskCache(new UnlimitedDiskCache(cacheDir)).
					defaultDisplayImageOptions(defaultOptions).build();
			imageLoader.init(config);
		}

		return imageLoader;
	}

	/** Directory for images below the persistents path. */
	public synchronized static String getImagesDir() {
		if (imagesDir == null) {
			// The suffix is appended without a separator, so the persistents path must end in one.
			// The value is cached after the first call.
			imagesDir = ScarpedApplicationSingletonWrapper.scarpedApplication().getPersistentsPath() + "images/";
		}
		return imagesDir;
	}

	public static <T> int findInWeakRefArray(T o, ArrayList<WeakReference<T>> weakRefs) {
		int index = -1;
		for (int i = 0; i < weakRefs.size(); i++) {
			T o2 = weakRefs.get(i).get();
			// Compares by identity, not equals. Passing null finds the first cleared reference.
			if (o2 == o) {
				index = i;
				break;
			}
		}
		return index;
	}

	static <T> void expurgeWeakRefArray(ArrayList<WeakReference<T>> weakRefArray) {
		expurgeAndCallWeakRefArray(weakRefArray, null);
	}

	static <T> void expurgeAndCallWeakRefArray(ArrayList<WeakReference<T>> weakRefArray, Method method, Object ...args) {
		for (int i = 0; i < weakRefArray.size(); i++) {
			T observer = weakRefArray.get(i).get();
			// Cleared references are removed in place. The index steps back so the element that
			// shifted into slot i is still checked.
			if (observer == null) {
				weakRefArray.remove(i);
				i--;
			} else if (method != null) {
				try {
					method.invoke(observer, args);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		}
	}

	private static SharedPreferences mPrefs;

	public static void mPrefsSetter(SharedPreferences mPrefs_new) {
		mPrefs = mPrefs_new;
	}

	// ------ Toast snippets -------------------------
	public static void showStyledToast(Context context, Toast toast, CharSequence text) {
		// A toast created here is not handed back to the caller, so the next call creates another.
		if (toast != null)
		    toast.setText(text);
		else
			toast = Toast.makeText(context, text, Toast.LENGTH_LONG);
		showStyledToast(toast);
	}

	public static void showStyledToast(CharSequence text) {
		showStyledToast(text, Toast.LENGTH_LONG);
	}
	
	public static void showStyledToast(CharSequence text, int duration) {
		Context context = RMActivity.getForegroundActivity();
		if (context != null)
			showStyledToast(context, text, duration);
	}

	public static void showStyledToast(final Context context, final CharSequence text, final int duration) {
		runOnMainThread(new Runnable() {
			@Override
			public void run() {
				showStyledToast(Toast.makeText(context, text, duration));
			}
		});
	}

	public static void showStyledToast(final Context context, final int text, final int duration) {
		runOnMainThread(new Runnable() {
			@Override
			public void run() {
				showStyledToast(Toast.makeText(context, text, duration));
			}
		});
	}

	private static void showStyledToast(final Toast toast) {

        //prepare margins etc.
		View view = toast.getView();
        // getView() can return null; then only the gravity is applied.
        if (view != null) {
	        final int vmargin_px = Math.round(PreferenceKeys.getDimensionFromResources(R.dimen.toast_margin_vertical));
	        final int hmargin_px = Math.round(PreferenceKeys.getDimensionFromResources(R.dimen.toast_margin_horizontal));

	        //apply toast styling
	        view.setBackgroundResource(R.drawable.background_toast);
	        applyToViewHierarchy(view, new IApplyToView() {
	            @Override
	            public void applyToView(View v) {
	                if (v instanceof TextView) {
	                    TextView tv = (TextView) v;
	                    tv.setTextColor(v.getResources().getColor(R.color.text_toast));
	                    tv.setShadowLayer(0, 0, 0, 0);
	                    v.setPadding(hmargin_px, vmargin_px, hmargin_px, vmargin_px);
	                }
	            }
	        });
        }

		// The toast sits one fifth of the screen height above the bottom, less half the view's
		// width. E.g. 1920 px high gives 384 px minus that half-width.
		toast.setGravity(Gravity.BOTTOM, 0, ((Resources.getSystem().getDisplayMetrics().heightPixels * 1) / 5) - (view != null ? view.getWidth()/2 : 0));
		toast.show();
	}
	// ------ /Toast snippets -------------------------
	
	/** The distance between two positions on the ground, in metres. */
	public static double calculateDistanceBetweenGeoCoords(LatLng from, LatLng to) {
		return from.distanceTo(to);
	}

	public static float convertDpToPixel(final float dp) {
		// E.g. densityDpi 480 / 160 = 3, so 10 dp is 30 px. System metrics are used, not a
		// context's.
		final float scale = Resources.getSystem().getDisplayMetrics().densityDpi / (float)DisplayMetrics.DENSITY_DEFAULT;
		return dp * scale;
	}

	public static float convertPixelsToDp(final float px) {
		final float scale = Resources.getSystem().getDisplayMetrics().densityDpi / (float)DisplayMetrics.DENSITY_DEFAULT;
		return px / scale;
	}

	public static FeatureCollection loadGeoJSONFromFileUrl(String fileUrl) throws IOException, JSONException {
		if (TextUtils.isEmpty(fileUrl))
			throw new NullPointerException("No GeoJSON URL passed in.");
		
		URL url = null;
		url = new URL(fileUrl);
		
		String jsonText;
		try (InputStream inStream = url.openStream();
				BufferedReader rd = new BufferedReader(new InputStreamReader(inStream, Charset.forName("UTF-8")))) {
			// Parse the contents
			jsonText = readAll(rd);
		}
		// Throws ClassCastException when the document's top level is not a FeatureCollection. An
		// empty or null URL throws NullPointerException above.
		return (FeatureCollection)GeoJSON.parse(jsonText);
	}

	private static HashSet<File> sTraversedDirs = new HashSet<>();

    /** Traverses the contents of the folder. If the callback is given and the folder wasn't traversed before, then a callback is executed for each Feature found. */
	public synchronized static boolean traverse(File folder, IFeatureTraversalCallback callback) {
		// Each folder is traversed once per process. Matching uses File equality, which compares
		// paths, so a second path to the same folder is traversed again. A null callback makes
		// this return false without marking the folder.
		if (sTraversedDirs.contains(folder) || callback == null)
			return false;

		traverse_recursion(folder, callback);

		// The folder is marked only after the recursion. Files that failed to parse are not
		// retried on a later call.
		sTraversedDirs.add(folder);
		callback.traversalDone(folder);

		return true;
	}

	private static void traverse_recursion(File file, IFeatureTraversalCallback callback) {
		File[] files = file.listFiles();
		if (file.exists() && files != null) {
			for (File fileentry : files) {
				if (fileentry.isDirectory()) {
					traverse_recursion(fileentry, callback);
				} else {
					// Every non-directory file is parsed as GeoJSON. A failure is printed and
					// skipped so the remaining files are still read.
					try {
						FeatureCollection collection = loadGeoJSONFromFileUrl("file://" + file.getPath() + "/" + fileentry.getName());
						for (Feature f : collection.getFeatures()) {
							// A feature without "Name" is keyed by the empty string. Later
							// features with the same name overwrite the stored rect.
							String region = f.getProperties().optString("Name");
							final RectF regionRect = callback.addFeatureForRegion(f, region);
							if (regionRect != null) {
								final RectF grownRegionRect = callback.expandLatLonRect(regionRect, 10000);
								regionNameToRegionRectMap.put(region, grownRegionRect);
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	public static HashMap<String, RectF> getRegionNameToRegionRectMap(File mapFolder) {
		// Null rects are pruned only on the call that did the traversal. Without a callback set
		// via setRMTopoManager, traverse returns false and the map is returned as it is.
		if (traverse(mapFolder, rmTopoManagerCallback)) {
			ArrayList<String> delKeys = new ArrayList<>();
			for (Map.Entry<String, RectF> entry : regionNameToRegionRectMap.entrySet()) {
				if (entry.getValue() == null)
					delKeys.add(entry.getKey());
			}
			for (String k : delKeys)
				regionNameToRegionRectMap.remove(k);
		}
		return regionNameToRegionRectMap != null ? regionNameToRegionRectMap : new HashMap<String, RectF>();
	}
	
	/** This method returns a static String from a file from the assets folder. */
	public static String loadStringFromAssets(Context ctx, String fileName) throws IOException, JSONException {
		if (TextUtils.isEmpty(fileName))
			throw new NullPointerException("No GeoJSON File Name passed in.");
		
		AssetManager assMan = ctx.getAssets();
		String jsonText;
		try (InputStream inStream = assMan.open(fileName);
				BufferedReader rd = new BufferedReader(new InputStreamReader(inStream, Charset.forName("UTF-8")))) {
			jsonText = readAll(rd);
		}
		
		return jsonText;
	}

	private static String readAll(Reader rd) throws IOException {
		StringBuilder sb = new StringBuilder();
		int cp;
		// Chars are UTF-16 units, so surrogate pairs come through intact.
		while ((cp = rd.read()) != -1) {
			sb.append((char) cp);
		}
		return sb.toString();
	}

	public static void setRMTopoManager(IFeatureTraversalCallback callback) {
		rmTopoManagerCallback = callback;
	}

	/** Returns a non-null List, containing the given list or if that one is null, an empty list. */
	public static <E> List<E> safe(List<E> other) {
		// The empty collections returned by these overloads are immutable.
		return other == null ? Collections.<E>emptyList() : other;
	}

	/** Returns a non-null Set, containing the given set or if that is null, an empty set. */
	public static <E> Set<E> safe(Set<E> other) {
		return other == null ? Collections.<E>emptySet() : other;
	}

	/** Returns a non-null Map, containing the given map or if that is null, an empty map. */
	public static <K, V> Map<K, V> safe(Map<K, V> other) {
		return other == null ? Collections.<K, V>emptyMap() : other;
	}

	public static Bitmap drawableToBitmap(Drawable drawable) {
		if (drawable instanceof BitmapDrawable) {
			BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
			// Returns the drawable's own bitmap, not a copy, so changes to it show up in the
			// drawable.
			if (bitmapDrawable.getBitmap() != null)
				return bitmapDrawable.getBitmap();
		}

		Bitmap bitmap;
		// Drawables without an intrinsic size, such as plain color drawables, report -1 and are
		// drawn into a 1x1 bitmap.
		if (drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0)
			bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888); // Single color bitmap will be created of 1x1 pixel
		else
			bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);

		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
		drawable.draw(canvas);
		return bitmap;
	}

	/**
	 * @return key that maps to the given value in the given HashMap.
	 */
    public static <T, E> T getKeyByValue(Map<T, E> map, E value) {
        // Returns the first match in the map's iteration order. A null result also means no match.
        for (Map.Entry<T, E> entry : map.entrySet()) {
            if (Objects.equals(value, entry.getValue())) {
                return entry.getKey();
            }
        }
        return null;
    }

	public static boolean isColor(Vector4f argb) {
		// Each component must lie in [0, 1], bounds included.
		return (0.0f <= argb.getX() && argb.getX() <= 1.0f) &&
			   (0.0f <= argb.getY() && argb.getY() <= 1.0f) &&
			   (0.0f <= argb.getZ() && argb.getZ() <= 1.0f) &&
			   (0.0f <= argb.getW() && argb.getW() <= 1.0f);
	}

	public static int getColor(Vector4f argb) {
		if (isColor(argb))
			return getColor(argb.getW(), argb.getX(), argb.getY(), argb.getZ()); // order differences API-Android vs. Android-API
		else
			return android.R.color.transparent; // invalid
	}

	/**
	 * alpha, red, green, blue from [0,1] to [0,255] to color
	 */
	public static int getColor(float alpha, float red, float green, float blue) {
		// Scaling truncates, so 0.5 gives 127 and only 1.0 reaches 255.
		return getColor((int)(alpha * 255.0f), (int)(red * 255.0f), (int)(green * 255.0f), (int)(blue * 255.0f));
	}

	/**
	 * Any component outside 0..255 yields Color.TRANSPARENT (0).
	 */
	public static int getColor(int alpha, int red, int green, int blue) {
		if (0 <= alpha && alpha <= 0xff &&
			0 <= red && red <= 0xff &&
			0 <= green && green <= 0xff &&
			0 <= blue && blue <= 0xff)
			return Color.argb(alpha, red, green, blue);
		else
			return Color.TRANSPARENT; // invalid
	}

	public static Vector4f getColor(int color) {
		Vector4f argb = new Vector4f();
		argb.setW(Color.alpha(color) * 1.0f/255);
		argb.setX(Color.red(color) * 1.0f/255);
		argb.setY(Color.green(color) * 1.0f/255);
		argb.setZ(Color.blue(color) * 1.0f/255);
		return argb;
	}

	public static String hexColor(int rgb) {
		// Always 8 hex digits with alpha, e.g. 0xFF0573FA gives "#FF0573FA". The 6-digit variant
		// below drops alpha, giving "#0573FA".
		return String.format("#%08X", (0xFFFFFFFF & rgb));
	}

	public static String hexColorWithoutAlpha(int rgb) {
		return String.format("#%06X", (0xFFFFFF & rgb));
	}

	public static String translateString(String name) {
		// Only single-token keys are looked up, so null, empty or multi-word text passes through
		// unchanged.
		if(name != null && !name.isEmpty() && !name.contains(" ")) {
			name = getTranslatedString(name);
			name = name.replace("-", "-\u200B");
		}
		
		return name;
	}

	private static boolean sInternationalizationAPIUsageAllowed = false;

	public static String getTranslatedString(String name) {
		// name must be non-null. Once the internationalization API is reported ready, the flag
		// stays true and is not checked again.
		if(name.isEmpty())
			return name;

		// anything below depends on having built up this app in full -> usage of internationalization API only if ScarpedApplication is available:
		if (!sInternationalizationAPIUsageAllowed)
			sInternationalizationAPIUsageAllowed = ScarpedApplicationSingletonWrapper.isAPIStartupDone();

		InternationalizationAPI internationalizationAPI = null;

		// 1. try app-dynamic internationalization
		// getting the app dynamic strings (and therefore app dynamic vocabulary):
		if (sInternationalizationAPIUsageAllowed) {
			internationalizationAPI = ScarpedApplicationSingletonWrapper.internationalizationAPI();
			String stringValue = internationalizationAPI.getValue(name);
			// An empty translation counts only when the key really exists, so a key deliberately
			// translated to "" stays empty instead of falling through.
			if(!stringValue.isEmpty() || internationalizationAPI.keyExists(name))
				return stringValue;
		}

		// 2. fall back to internal hard-coded translations
		int resourceIdentifier = -1;
		final ScarpedApp app = ScarpedApp.getInstance();
		resourceIdentifier = app.getResources().getIdentifier(app.getPackageName() + ":string/" + name, null, null);
		
		// getIdentifier returns 0 when no string resource has this name; the untranslated name is
		// then returned.
		if (resourceIdentifier == 0)
			return name;
		else
			return app.getResources().getString(resourceIdentifier);
	}

	public static void translateTextViewsAndLoadImages(View view) {
		if (view == null)
			return;

        applyToViewHierarchy(view, new IApplyToView() {
            @Override
            public void applyToView(View v) {
                if (v instanceof TextView) {
                    TextView tview = (TextView) v;
                    CharSequence text = tview.getText();
                    CharSequence hint = tview.getHint();

                    if (text != null && text.length() > 0)
                        tview.setText(translateString(text.toString()));
                    if (hint != null && hint.length() > 0)
                        tview.setHint(translateString(hint.toString()));

                    if (v instanceof ToggleButton) {
                        ToggleButton toggle = (ToggleButton)v;
                        CharSequence textOn = toggle.getTextOn();
                        CharSequence textOff = toggle.getTextOff();
                        if (textOn != null && textOn.length() > 0)
                            toggle.setTextOn(translateString(textOn.toString()));
                        if (textOff != null && textOff.length() > 0)
                            toggle.setTextOff(translateString(textOff.toString()));
                    }
                } else if (v instanceof ImageViewFromPersistent) {
                    ImageViewFromPersistent imageView = (ImageViewFromPersistent) v;
                    final String fileName = imageView.getFileName();
                    if (fileName != null && !fileName.isEmpty()) {
						// The file name is relative to the images directory.
						final String uri = "file://" + getImagesDir() + fileName;

						CommonUtils.getImageLoader().displayImage(uri, imageView);
                    }
                }

                final CharSequence cDescr = v.getContentDescription();
                if (cDescr != null && cDescr.length() > 0) {
                    v.setContentDescription(translateString(cDescr.toString()));
                }
            }
        });
	}

	public static int getNextFallBackColor() {
		// Cycles through the seven shades. E.g. the eighth call returns the first color again.
		fallBackColorIndex = fallBackColorIndex % fallbackColors.size();
		return fallbackColors.get(fallBackColorIndex++);
	}

	public static boolean isValidGeodCoord(GeodCoordFloat value) {
		double lat = value.getLat();
		double lon = value.getLon();
		if (lat < -90)
			return false;
		if (lat > 90)
			return false;
		if (lon < -180)
			return false;
		if (lon > 180)
			return false;
		return true;
	}

	public static boolean isValidGeodCoord(GeodCoordDouble value) {
		double lat = value.getLat();
		double lon = value.getLon();
		if (lat < -90)
			return false;
		if (lat > 90)
			return false;
		if (lon < -180)
			return false;
		if (lon > 180)
			return false;
		return true;
	}

	public static GeodCoordDouble castGeodCoord(GeodCoordFloat value) {
		return new GeodCoordDouble(value.getLat(), value.getLon());
	}

	public static GeodCoordFloat castGeodCoord(GeodCoordDouble value) {
		// Narrowing to float keeps about seven significant digits.
		return new GeodCoordFloat((float)value.getLat(), (float)value.getLon());
	}

	private static void setTextSizeForRectAndNumberOfDigits(Paint paint, Rect rect, int numberOfDigits) {
		// A string of '0's with the given number of digits is measured, so that all strings
		// of the same length get the same text size.
		String dWidthStr = "";
		for (int j = 0; j < numberOfDigits; ++j)
			dWidthStr += "0";
		
		// Scale the text size relative to the given rect, and set it to the paint object to know
		// what the text size is required for drawing
		paint.setTextSize(256); // Use a high temp font size value for better precision
		Rect rekt = new Rect();
		paint.getTextBounds(dWidthStr, 0, dWidthStr.length(), rekt);
		// Text is measured at size 256 and scaled linearly. The smaller ratio makes it fit both
		// dimensions. E.g. a 72x29 box and 300x180 bounds give min(0.24, 0.161), so a size of
		// about 41.
		float wHeightRatio = Math.min(rect.width() / (float) rekt.width(), rect.height() / (float) rekt.height()); // One of these ratios will be accurate, using Math.min to select it
		paint.setTextSize(256 * wHeightRatio);
	}

	/**
	 * @param drawableResourceId The resource id of the drawable to display the string number on.
	 * @param text The string that you want to draw on the image.
	 * @return The Drawable image object that contains the labeled string.
	 */
	public static BitmapDrawable getDrawableWithText(Context context, int drawableResourceId, String text) { 
		// inScaled = false decodes at the resource's pixel size, without density scaling. The copy
		// is mutable because drawing into the decoded bitmap directly may not be allowed.
		Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), drawableResourceId, new BitmapFactory.Options() { {inScaled = false;} });
		bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true); // Ensure the bitmap is mutable by copying it and allowing for further modifications

		Paint paint = new Paint(); // Paint for the label text
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(android.graphics.Color.WHITE);
		final float widthScale   = 0.72f; // share of the bitmap width available for the text
		final double heightScale = 0.29;  // share of the bitmap height available for the text
		final float baselineTune = 0.44f; // Baseline tuning to adapt the text on the image
		// E.g. a 100x100 bitmap gives a 72x29 text box and a baseline at y = 44; the text is
		// centered horizontally.
		final int width =  (int)((float)bitmap.getWidth() * widthScale);
		final int height = (int)(bitmap.getHeight() * heightScale);
		final Rect bounds = new Rect(0, 0, width, height);  

		setTextSizeForRectAndNumberOfDigits(paint, bounds, text.length()); // Same text size for all strings of the same length
		Canvas canvas = new Canvas(bitmap);
		final float textWidth = paint.measureText(text);
		canvas.drawText(text, ((float)bitmap.getWidth() - textWidth) / 2f, ((float)bitmap.getHeight() * baselineTune), paint);
	 
		return new BitmapDrawable(bitmap);
	}

    /**
     * Returns a Pair of the latitude and longitude in degrees of the point reached from latlng (degrees)
     * after distance (meters) in direction bearing (radians).
     */
	public static Pair<Float, Float> getLatLngPairForDistance(Pair<Float, Float> latlng, Double distance, Double bearing) {
		double lat = latlng.first * (Math.PI / 180);
		double lng = latlng.second * (Math.PI / 180);
		// meters -> nautical miles -> arc degrees -> radians
		double distRadians = distance / 1852.0 / 60.0 * (Math.PI / 180);

		// Great-circle destination on a sphere. Bearing is in radians, measured so that 0 moves
		// north (cos(bearing) = 1 adds to the latitude).
		double newLat = Math.asin(Math.sin(lat) * Math.cos(distRadians) + Math.cos(lat) * Math.sin(distRadians) * Math.cos(bearing));
		double newLng = lng;

		// At the poles cos(newLat) is 0 and the longitude is undefined, so the start longitude is
		// kept. Otherwise the result is shifted into [-pi, pi).
		if (Math.cos(newLat) != 0)
			newLng = mod(lng + Math.asin(Math.sin(bearing) * Math.sin(distRadians) / Math.cos(newLat)) + Math.PI, 2 * Math.PI) - Math.PI;

		newLat *= 180 / Math.PI; // To degrees
		newLng *= 180 / Math.PI; // To degrees
		return new Pair<>((float)newLat, (float)newLng);
    }

	/**
	 * Floor-based modulo: the result lies in [0, x) for positive x even when y is negative, unlike
	 * %. E.g. mod(-1, 2*pi) = 2*pi - 1.
	 */
	private static Double mod(double y, double x) {
		return y - x * Math.floor(y / x);
	}

	/**
	 * Children are visited before their parent, depth first.
	 */
	public static void applyToViewHierarchy(View base, IApplyToView callbackObject) {
		if (base instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup)base).getChildCount(); ++i)
				applyToViewHierarchy(((ViewGroup)base).getChildAt(i), callbackObject);
		}
		callbackObject.applyToView(base);
	}

	private static final AtomicInteger sNextGeneratedId = new AtomicInteger(1);

	/** Generates a view id; below API 17 the ids are generated here, from there on by View.generateViewId(). */
	public static int generateViewId() {
		if (Build.VERSION.SDK_INT < 17) {
			for (;;) {
				final int result = sNextGeneratedId.get();
				int newValue = result + 1;
				// Ids run from 1 to 0x00FFFFFF and then wrap to 1. This keeps them below the range
				// used by compiled resource ids. The compareAndSet loop retries when another
				// thread took the same value, so concurrent callers get distinct ids until the
				// wrap.
				if (newValue > 0x00FFFFFF)
					newValue = 1; // roll over to 1, not 0
				if (sNextGeneratedId.compareAndSet(result, newValue))
					return result;
			}
		}
		return View.generateViewId();
	}

	public static ArrayList<Short> toArrayList(UCharArray array) {
		ArrayList<Short> list = new ArrayList<>((int) array.size());
		toArrayList(array, list);
		return list;
	}

	public static void toArrayList(UCharArray array, ArrayList<Short> list) {
		// The target list is cleared first, so its previous contents are replaced.
		list.clear();
		list.ensureCapacity((int) array.size());
		for (int i = 0; i < array.size(); i++)
			list.add(array.get(i));
	}

	public static ArrayList<Integer> toArrayList(IntArray array) {
		ArrayList<Integer> list = new ArrayList<>((int) array.size());
		for (int i = 0; i < array.size(); i++)
			list.add(array.get(i));
		return list;
	}

	public static ArrayList<Float> toArrayList(FloatArray array) {
		ArrayList<Float> list = new ArrayList<>((int) array.size());
		toArrayList(array, list);
		return list;
	}

	public static void toArrayList(FloatArray array, ArrayList<Float> list) {
		list.clear();
		list.ensureCapacity((int) array.size());
		for (int i = 0; i < array.size(); i++)
			list.add(array.get(i));
	}

	public static ArrayList<Long> toArrayList(SizeTypeArray array) {
		ArrayList<Long> list = new ArrayList<>((int) array.size());
		for (int i = 0; i < array.size(); i++)
			list.add(array.get(i));
		return list;
	}

	public static ArrayList<BigInteger> ShapeIDArrayToShapeArrayList(ShapeIDArray array) {
		ArrayList<BigInteger> list = new ArrayList<>((int) array.size());
		for (int i = 0; i < array.size(); i++)
			list.add(array.get(i));
		return list;
	}

	/** Converts the list to an IntArray, skipping null entries. */
	public static IntArray toArray(List<Integer> list) {
		IntArray array = new IntArray();
		// Reserves the full list size even though null entries are skipped.
		array.reserve(list.size());
		for (Integer value : list) {
			if (value != null)
				array.add(value);
		}
		return array;
	}

	public static String bundleToString(Bundle bundle) {
		if (bundle == null)
			return "";

		// E.g. { "k" => "v";} for one entry; an empty bundle gives "{}".
		StringBuilder sb = new StringBuilder();
		sb.append("{");
		for (String key : bundle.keySet()) {
			sb.append(" \"");
			sb.append(key);
			sb.append("\" => \"");
			sb.append(bundle.get(key));
			sb.append("\";");
		}
		return sb.append("}").toString();
	}

	/** Shows a dialog on the foreground activity, or a toast if there is none. */
	public static void presentMessage(String title, String message, final boolean error, final IOperationDone callback) {
		// Translation happens on the calling thread before the dialog is posted to the UI thread.
		final String finalTitle = translateString(title);
		final String finalMessage = translateString(message);
		runOnMainThread(new Runnable() {
			@Override
			public void run() {
				AppCompatActivity activity = VisibilityManager.getForegroundActivity();
				if (activity != null) {
					Builder builder = new Builder(activity, R.style.MyAlertDialogTheme);
					// The error title is set first and replaced by a non-empty title, so the error
					// flag shows only when no title is given.
					if (error)
						builder.setTitle(translateString("GeneralError"));
					if (finalTitle != null && !finalTitle.isEmpty())
						builder.setTitle(finalTitle);
					builder.setMessage(finalMessage);
					// The callback fires only on the positive button, not when the dialog is
					// cancelled another way. Without a foreground activity, a toast is shown and
					// the callback is never called.
					DialogInterface.OnClickListener listener = callback != null ? new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							if (callback != null)
								callback.operationDone();
						}
					} : null;
					builder.setPositiveButton(translateString("okLabel"), listener);
					builder.show();
				} else {
					showStyledToast(ScarpedApp.getInstance(), finalMessage, Toast.LENGTH_LONG);
				}
			}
		});
	}

	public static void presentMessage(String message) {
		presentMessage(null, message, false, null);
	}

	public static void presentMessage(String title, String message) {
		presentMessage(title, message, false, null);
	}

	public static void presentMessage(String message, boolean error) {
		presentMessage(null, message, error, null);
	}

	public static void presentMessage(String message, boolean error, IOperationDone callback) {
		presentMessage(null, message, error, callback);
	}

	/** Applies the dialog width and dim amount to the dialog's window, also after every layout pass. */
	public static Dialog adjustDialogWindow(Dialog dialog) {
		final Window window = dialog.getWindow();
		if (window != null) {
			// The listener applies the width and dim again after every layout pass, so they
			// persist through later layout changes. It is not removed here.
			window.getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
				@Override
				public void onGlobalLayout() {
					setWindowLayout(window);
				}
			});
			setWindowLayout(window);
		}
		return dialog;
	}

	/**
	 * Evaluated once, when CommonUtils is first initialized, so ScarpedApp.getInstance() must
	 * already return the application by the time any member of this class is first touched. Static
	 * fields are initialized in textual order, so this runs after everything above it.
	 */
	public static final int DIALOG_WIDTH = ScarpedApp.getInstance().getResources().getDimensionPixelSize(R.dimen.dialog_width);

	public static void setWindowLayout(Window window) {
		window.setLayout(DIALOG_WIDTH, ViewGroup.LayoutParams.WRAP_CONTENT);
		window.setDimAmount(PreferenceKeys.getFloatFromResources(R.dimen.dialog_background_dim));
	}

	public static List<String> getIconNames(ShapeObject object) {
		// split drops trailing empty strings, so "a;b;" gives [a, b]. An empty attribute gives
		// [""], mapped to an empty list. The non-empty result is fixed-size.
		List<String> iconNames = Arrays.asList(object.getAttributeValue("mulicons").split(";"));
		return iconNames.size() == 1 && iconNames.get(0).isEmpty() ? new ArrayList<String>() : iconNames;
	}

	public static void hideKeyboard(Activity activity) {
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		View view = activity.getCurrentFocus();
		if (view == null)
			view = new View(activity); // no focused view, so a new one is used to get a window token
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		view.clearFocus();
	}

	public static void hideKeyboardFromContext(Context context, View view) {
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	/** Returns the file system path for the given uri, or null if it cannot be determined. */
	public static String getPathFromUri(Context context, Uri uri) {
		final boolean isKitKat = Build.VERSION.SDK_INT >= 19;

		if (isKitKat && DocumentsContract.isDocumentUri(context, uri)) {
			if (isExternalStorageDocument(uri)) {
				// E.g. "primary:DCIM/x.jpg" becomes external storage + "/DCIM/x.jpg". Other
				// volumes end in null.
				final String[] split = DocumentsContract.getDocumentId(uri).split(":");
				if ("primary".equalsIgnoreCase(split[0]))
					return Environment.getExternalStorageDirectory() + "/" + split[1];
			} else if (isDownloadsDocument(uri)) {
				final String id = DocumentsContract.getDocumentId(uri);
				// Throws NumberFormatException when the document id is not numeric.
				final Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(id));
				return getDataColumn(context, contentUri, null, null);
			} else if (isMediaDocument(uri)) {
				// E.g. "image:42" queries _id 42 in the images table.
				final String[] split = DocumentsContract.getDocumentId(uri).split(":");
				final String type = split[0];
				Uri contentUri = null;
				if ("image".equals(type))
					contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
				else if ("video".equals(type))
					contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
				else if ("audio".equals(type))
					contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
				return getDataColumn(context, contentUri, "_id=?", new String[]{split[1]});
			}
		} else if ("content".equalsIgnoreCase(uri.getScheme())) {
			// For this authority, the last path segment is returned as the path.
			if (isGooglePhotosUri(uri))
				return uri.getLastPathSegment();
			return getDataColumn(context, uri, null, null);
		} else if ("file".equalsIgnoreCase(uri.getScheme())) {
			return uri.getPath();
		}
		return null;
	}

	/** Returns the value of the "_data" column of the first row matching the query, or null. */
	public static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
		final String column = "_data";
		final String[] projection = {column};
		Cursor cursor = null;
		try {
			// Only the first row is read; the cursor is closed on every path. A provider without a
			// "_data" column makes getColumnIndexOrThrow throw.
			cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
			if (cursor == null || !cursor.moveToFirst())
				return null;
			return cursor.getString(cursor.getColumnIndexOrThrow(column));
		} finally {
			if (cursor != null)
				cursor.close();
		}
	}

	public static boolean isExternalStorageDocument(Uri uri) {
		return "com.android.externalstorage.documents".equals(uri.getAuthority());
	}

	public static boolean isDownloadsDocument(Uri uri) {
		return "com.android.providers.downloads.documents".equals(uri.getAuthority());
	}

	public static boolean isMediaDocument(Uri uri) {
		return "com.android.providers.media.documents".equals(uri.getAuthority());
	}

	public static boolean isGooglePhotosUri(Uri uri) {
		return "com.google.android.apps.photos.content".equals(uri.getAuthority());
	}

	/** Copies the EXIF tags of the source image into the destination image, setting the GPS tag if the coordinate is valid. */
	public static void transferExifTagsAndModifyGpsTag(String sourcePath, String destPath, GeodCoordHFloat geodCoord) {
		try {
			String tmpPath = destPath + ".tmp";
			File sourceFile = new File(sourcePath);
			File destFile = new File(destPath);
			File tmpFile = new File(tmpPath);
			try (FileOutputStream fos = new FileOutputStream(tmpFile);
					BufferedOutputStream os = new BufferedOutputStream(fos)) {

			TiffOutputSet outputSet = null;
			// A non-JPEG source fails this cast. The exception is caught below and only logged,
			// and the destination is then not rewritten.
			JpegImageMetadata metadata = (JpegImageMetadata) Imaging.getMetadata(sourceFile);
			if (metadata != null) {
				TiffImageMetadata exif = metadata.getExif();
				if (exif != null)
					outputSet = exif.getOutputSet();
			}
			if (outputSet == null)
				outputSet = new TiffOutputSet();

			if (geodCoord.isValid())
				outputSet.setGPSInDegrees(geodCoord.getGeodCoord().getLon(), geodCoord.getGeodCoord().getLat());

			// The destination's image data is written with the new EXIF set into the temp file.
			// The destination is then deleted and the temp file renamed to its name.
			new ExifRewriter().updateExifMetadataLossless(destFile, os, outputSet);
			} catch (Exception e) {
				tmpFile.delete();
				throw e;
			}
			destFile.delete();
			tmpFile.renameTo(destFile);
		} catch (Exception e) {
			Log.e("EXIF/transferExifTags", e.toString());
		}
	}

	/** Rotates the image file in place according to the given EXIF orientation value. */
	public static void rotateImageAccordingToExifTag(String path, int orientation) {
		// EXIF orientation 3, 6 and 8 map to 180, 90 and 270 degrees clockwise. Every other value,
		// including the mirrored ones, leaves the file untouched.
		int degrees;
		if (orientation == 3)
			degrees = 180;
		else if (orientation == 6)
			degrees = 90;
		else if (orientation == 8)
			degrees = 270;
		else
			degrees = 0;

		if (orientation >= 1 && orientation <= 8 && degrees != 0) {
			Matrix matrix = new Matrix();
			matrix.postRotate(degrees);
			Bitmap bitmap = BitmapFactory.decodeFile(path);
			if (bitmap == null)
				return;
			Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
			String tmpPath = path + ".tmp";
			try (FileOutputStream out = new FileOutputStream(tmpPath)) {
				// The file is re-encoded at quality 100. Bitmap.compress writes none of the
				// source's EXIF tags, so the orientation tag is gone afterwards.
				rotated.compress(Bitmap.CompressFormat.JPEG, 100, out);
				File file = new File(path);
				File tmpFile = new File(tmpPath);
				file.delete();
				tmpFile.renameTo(file);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/** Returns the EXIF orientation value of the image file, or 0 if there is none. */
	public static int getExifOrientationTag(String path) {
		try {
			JpegImageMetadata metadata = (JpegImageMetadata) Imaging.getMetadata(new File(path));
			if (metadata != null) {
				TiffImageMetadata exif = metadata.getExif();
				if (exif != null)
					return ((Number) exif.getFieldValue(TiffTagConstants.TIFF_TAG_ORIENTATION)).shortValue();
			}
		} catch (Exception e) {
			Log.e("getExifOrientationTag", e.toString());
		}
		return 0;
	}

	/** innerclass for generating Bitmap-object out of view - and that's it. */
	public static class SymbolGenerator {
		/** converts a view to a bitmap object.
		 *
		 * @param openLayoutInfo the view to be drawn into the bitmap
		 */
		public static Bitmap generate(View openLayoutInfo) {
			// measure the view with unspecified size
			int specWidth = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
			// UNSPECIFIED in both directions lets the view take its preferred size. Layout must
			// follow before draw. A view measuring 0 wide or high makes createBitmap throw.
			openLayoutInfo.measure(specWidth, specWidth);

			int openLayInfoWidth = openLayoutInfo.getMeasuredWidth();
			int openLayInfoHeight = openLayoutInfo.getMeasuredHeight();
			// Arrange the specified size
			openLayoutInfo.layout(0, 0, openLayInfoWidth, openLayInfoHeight);

			Bitmap bitmap = Bitmap.createBitmap(openLayInfoWidth, openLayInfoHeight, Bitmap.Config.ARGB_8888);
			bitmap.eraseColor(Color.TRANSPARENT);  // Fill bitmap with transparent color

			// Draw the view to the bitmap
			Canvas thisLayoutCanvas = new Canvas(bitmap);
			openLayoutInfo.draw(thisLayoutCanvas);

			return bitmap;
		}
	}

	/**
	 * Uses Object identity for equals and hashCode.
	 */
	public static class Triplet<T,U,V> {

		public final T first;
		public final U second;
		public final V third;

		public Triplet(T first, U second, V third) {
			super();
			this.first = first;
			this.second = second;
			this.third = third;
		}

	}

	/** Converts a BigInteger size in bytes into a value with the largest fitting unit, like KB, MB, or GB.
	 * Objects of this class store an int value and a string with the unit.
	 *  */
	public static class DisplayableSize {
		private final static BigInteger BI_1024 = new BigInteger("1024");
		private final static BigInteger BI_512 = new BigInteger("512");
		private final static BigInteger BI_1 = new BigInteger("1");

		/**
		 * @param sizeBytes the value to be converted into a displayable size. Should be a size in Bytes.
		 */
		public DisplayableSize(BigInteger sizeBytes) {

			//Sizes: 0 => B, 1 => KB, 2 => MB, 3 => GB, 4 => TB, 5 => PB, 6 => EB, 7 => ZB, 8 => YB
			int unit;
			// Divides by 1024 while the value is strictly above 1024, stopping at YB. The
			// remainder rounds up only on the last division, e.g. 1536 bytes: remainder 512,
			// quotient 1, rounded to 2, giving "2 KB". Exactly 1024 bytes stays "1024 B".
			for(unit = 0;sizeBytes.compareTo(BI_1024)==1 && unit<8;unit++){
				BigInteger mBi = sizeBytes.remainder(BI_1024);
				sizeBytes = sizeBytes.divide(BI_1024);
				if(sizeBytes.compareTo(BI_1024) <= 0 && mBi.compareTo(BI_512) >= 0)
					sizeBytes = sizeBytes.add(BI_1);
			}

			value = sizeBytes.intValue();
			if(unit==0)
				this.unit = "B";
			else if(unit==1)
				this.unit = "KB";
			else if(unit==2)
				this.unit = "MB";
			else if(unit==3)
				this.unit = "GB";
			else if(unit==4)
				this.unit = "TB";
			else if(unit==5)
				this.unit = "PB";
			else if(unit==6)
				this.unit = "EB";
			else if(unit==7)
				this.unit = "ZB";
			else
				this.unit = "YB";
		}

		final public int value;
		final public String unit;
	}
}
