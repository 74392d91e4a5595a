/*
 * Static helpers for an Android app that bridge the app's native-style API arrays (StringArray,
 * IntArray, UIntArray, ShapeIDArray) and plain Java collections. They also draw small badge and
 * progress bitmaps, resolve images from the persistents images folder, from drawables or through
 * the shared image loader, and build sorted region lists from DynamicRegionsAPI. A lazily built
 * cache maps origins and origin groups to RMTrackLog objects, guarded by trackListsMutex;
 * initTrackLists fills it, and addTrackToTrackLists, removeTrackFromTrackList and refreshTrack
 * keep it current. init() must run first for every method that reads trackManagerAPI,
 * shapeDatabaseAPI, dynamicRegionsAPI or imagesDir. The remaining methods format times, durations,
 * dates and coordinates, and translate preference and view texts through
 * CommonUtils.translateString.
 */
package de.jalmetix.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.os.StatFs;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceScreen;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.google.common.collect.Ordering;
import com.google.common.collect.TreeMultimap;

import de.jalmetix.package_placeholder.R;
import de.jalmetix.scarpedAPI.DynamicRegionsAPI;
import de.jalmetix.scarpedAPI.FilterExpression;
import de.jalmetix.scarpedAPI.IntArray;
import de.jalmetix.scarpedAPI.ShapeDatabaseAPI;
import de.jalmetix.scarpedAPI.ShapeIDArray;
import de.jalmetix.scarpedAPI.StringArray;
import de.jalmetix.scarpedAPI.TerrainCoordinates;
import de.jalmetix.scarpedAPI.TrackManagerAPI;
import de.jalmetix.scarpedAPI.UIntArray;
import de.jalmetix.scarpedAPI.XLContentFile;
import de.jalmetix.scarpedAPI.XLContentFileArray;
import de.jalmetix.tracker.RMTrackLog;

import java.io.BufferedInputStream;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigInteger;
import java.net.URLConnection;
import java.text.Collator;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

public class Utils
{
	private final static String TAG = "de.jalmetix.utils";

	/**
	 * Captured once when the class loads, so ScarpedApp.getInstance() must already return the
	 * application by the time Utils is first touched; getFreeDiskBytes is the only method that
	 * checks it for null.
	 */
	private static final ScarpedApp scarpedApp = ScarpedApp.getInstance();

	/**
	 * These three API handles stay null until init() runs; getTrackLists, getSortedRegionIndices,
	 * the current-region helpers and the filter builders read them directly.
	 */
	private static TrackManagerAPI trackManagerAPI;
	private static DynamicRegionsAPI dynamicRegionsAPI;
	private static ShapeDatabaseAPI shapeDatabaseAPI;

	/**
	 * Maps each origin string to a map from track id to its RMTrackLog. The same RMTrackLog
	 * instance for a track is also stored in groupedTrackLists, so a refresh through either map is
	 * visible in both.
	 */
	private static HashMap<String, HashMap<Integer, RMTrackLog>> trackLists;
	/**
	 * Maps each origin group to the track logs of that group. It is built together with trackLists
	 * in initTrackLists and always changed under trackListsMutex.
	 */
	private static HashMap<String, HashMap<Integer, RMTrackLog>> groupedTrackLists;

	/**
	 * Directory for the optional text log; it is created on demand by writeLogToFile or
	 * getLogFile.
	 */
	private static final File logPath = new File(Environment.getExternalStorageDirectory().getPath(), "/jalmetix/logs/"); //$NON-NLS-1$

	/**
	 * Null until the first log write or getLogFile call, then reused for every later append.
	 */
	private static File logFile;

	/**
	 * Public so callers can hold it while iterating the maps returned by getTrackLists and
	 * getGroupedTrackLists, which are read-only views over the live cache.
	 */
	public final static Object trackListsMutex = new Object();

	/**
	 * SimpleDateFormat instances are not thread-safe, so concurrent callers of getFormatedDate
	 * share one formatter; dateFormat prints day.month.year with two, two and four digits.
	 */
	private static SimpleDateFormat dateFormat;
	private static SimpleDateFormat dateTimeFormat;

	public final static String DummyTabTag = "DUMMY";

	/**
	 * Gate for addTrackImagesToGallery: once it exceeds 1 the method returns at once. A successful
	 * copy sets it to 2, and each run that finds writing pictures forbidden adds 1, so two
	 * refusals also stop further attempts.
	 */
	private static int addedPicsToGallery = 0;

	/**
	 * Persistents path plus "images/", set by init(); loadImage, loadImageSync and
	 * loadIconStatusImage prepend it to relative names.
	 */
	protected static String imagesDir;

	static
	{
		dateFormat = new SimpleDateFormat("dd.MM.yyyy"); //$NON-NLS-1$
		dateTimeFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm"); //$NON-NLS-1$
	}

	/**
	 * Cache of difficulty badges keyed by difficulty name; entries are never removed, so each
	 * name's bitmap is built once and the same instance is returned afterwards.
	 */
	private static HashMap<String, Bitmap> diff2bitmapnew = new HashMap<String, Bitmap>();
	/**
	 * Single-entry cache for generateProgressCircleBitmap. The start value -1 means that a first
	 * call with any other progress value draws a new bitmap.
	 */
	private static float lastProgress = -1.0f;
	private static Bitmap lastProgressCircleBitmap = null;


	/**
	 * Reads the API handles and the images directory from the running application; call once
	 * before any helper that depends on those static fields.
	 */
	public static void init()
	{
		trackManagerAPI = scarpedApp.getScarpedApp().getTrackManagerAPI();
		shapeDatabaseAPI = scarpedApp.getScarpedApp().getShapeDatabaseAPI();
		dynamicRegionsAPI = scarpedApp.getScarpedApp().getDynamicRegionsAPI();
		imagesDir = scarpedApp.getPersistentsPath() + "images/";
	}

	/**
	 * Copies the list element by element into a new native StringArray, keeping order.
	 */
	public static StringArray toStringArray(ArrayList<String> strList)
	{
		StringArray strArray = new StringArray();
		for (String str : strList)
			strArray.add(str);
		return strArray;
	}

	/**
	 * Reserves capacity from the native size (cast from long to int) so the list does not grow
	 * while copying.
	 */
	public static ArrayList<String> toStringArrayList(StringArray strArray)
	{
		ArrayList<String> strList = new ArrayList<String>();
		strList.ensureCapacity((int) strArray.size());
		for (int i = 0; i < strArray.size(); ++i)
			strList.add(strArray.get(i));
		return strList;
	}

	/**
	 * Order-sensitive equality: the same reference, including two nulls, is equal; exactly one
	 * null or different sizes are unequal; otherwise the elements are compared pairwise with
	 * String.equals.
	 */
	public static boolean equals(StringArray a, StringArray b)
	{
		if (a == b)
			return true;
		if (a == null || b == null)
			return false;
		if (a.size() != b.size())
			return false;
		for (int i = 0; i < a.size(); ++i)
			if (!a.get(i).equals(b.get(i)))
				return false;
		return true;
	}

	/**
	 * Returns only the language part of the default locale, for example "de" for a German locale,
	 * without country or variant.
	 */
	public static String getLanguageCode()
	{
		return Locale.getDefault().getLanguage();
	}

	/**
	 * Mutable 2D float vector; every helper below builds a new instance and leaves its arguments
	 * unchanged.
	 */
	public static class Vector2Df
	{
		public float x;
		public float y;

		public Vector2Df(float x, float y)
		{
			this.x = x;
			this.y = y;
		}
	};

	/**
	 * Midpoint of the two points, for example (0,0) and (4,2) give (2,1).
	 */
	public static Vector2Df center(Vector2Df v1, Vector2Df v2)
	{
		return new Vector2Df((v1.x + v2.x) / 2, (v1.y + v2.y) / 2);
	}

	public static Vector2Df sub(Vector2Df v1, Vector2Df v2)
	{
		return new Vector2Df(v1.x - v2.x, v1.y - v2.y);
	}

	public static Vector2Df add(Vector2Df v1, Vector2Df v2)
	{
		return new Vector2Df(v1.x + v2.x, v1.y + v2.y);
	}

	/**
	 * A null argument yields distance 0 instead of an exception. Example: (3,4) and (0,0) differ
	 * by (3,4), dot product 25, result 5.
	 */
	public static float distance(Vector2Df v1, Vector2Df v2)
	{
		if (v1 == null || v2 == null)
			return 0;

		Vector2Df p = sub(v1, v2);
		return (float) Math.sqrt(dotProd(p, p));
	}

	public static float length(Vector2Df v)
	{
		return (float) Math.sqrt(dotProd(v, v));
	}

	/**
	 * Divides both components by the Euclidean length; for a zero vector the float divisions 0/0
	 * produce NaN components.
	 */
	public static Vector2Df normalize(Vector2Df v)
	{
		final float len = length(v);
		return new Vector2Df(v.x / len, v.y / len);
	}

	/**
	 * Ordered pair that sorts by first, then by second. Both fields are public and can be
	 * reassigned directly or through the setters.
	 */
	public static class Pair<A extends Comparable<A>, B extends Comparable<B>> implements Comparable<Pair<A, B>>
	{
		public A first;
		public B second;

		public Pair(A first, B second)
		{
			super();
			this.first = first;
			this.second = second;
		}

		public int hashCode()
		{
			int hashFirst = first != null ? first.hashCode() : 0;
			int hashSecond = second != null ? second.hashCode() : 0;

			// Mixes both hashes, with 0 for a null field; for example hashFirst 1 and hashSecond 2
			// give (1+2)*2+1 = 7.
			return (hashFirst + hashSecond) * hashSecond + hashFirst;
		}

		public String toString()
		{
			return "(" + first + ", " + second + ")";
		}

		public A getFirst()
		{
			return first;
		}

		public void setFirst(A first)
		{
			this.first = first;
		}

		public B getSecond()
		{
			return second;
		}

		public void setSecond(B second)
		{
			this.second = second;
		}

		@Override
		public int compareTo(Pair<A, B> other)
		{
			// Both first fields must be non-null here, and second too when the firsts tie, since
			// compareTo is called on them directly.
			if (this.first.compareTo(other.first) == 0) {
				return this.second.compareTo(other.second);
			}
			return this.first.compareTo(other.first);
		}

	}

	/**
	 * Each product is formed in double so the sum loses less precision than float arithmetic
	 * would.
	 */
	public static double dotProd(Vector2Df v1, Vector2Df v2)
	{
		return (double) v1.x * (double) v2.x + (double) v1.y * (double) v2.y;
	}

	/**
	 * Angle between two vectors in degrees, in the range 0 to 180; a zero-length vector gives 0.
	 * Example: (1,0) and (0,1) have dot product 0, so acos(0) gives 90.
	 */
	public static float angle(Vector2Df v1, Vector2Df v2)
	{
		double l = length(v1) * length(v2);
		if (l == 0.0)
			return 0.0f;

		double d = dotProd(v1, v2) / l;

		// Float rounding can push the cosine slightly outside [-1, 1], where Math.acos returns
		// NaN, so it is clamped first.
		if (d > 1.0)
			d = 1.0;
		else if (d < -1.0)
			d = -1.0;

		return (float) (Math.acos(d) * 180.0d / Math.PI);
	}

	public static void writeLogToFile(String message)
	{
		// Uses the fixed tag "NO_TAG" in the written line.
		writeLogToFile(message, "NO_TAG");
	}

	public static void writeLogToFile(String message, String tag)
	{
		// Nothing is written unless file logging is enabled in Config and external storage is
		// mounted; both checks are repeated on each call.
		if (!Config.ENABLE_LOG_FILE)
			return;

		if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()))
			return;

		try {
			Date now = new Date();

			// First call only: creates the log directory and an empty file, then keeps the File
			// for later calls.
			if (logFile == null) {
				if (!logPath.exists()) {
					logPath.mkdirs();
				}

				logFile = new File(logPath.toString(), "logfile.txt");
				if (!logFile.exists()) {
					logFile.createNewFile();
				}
			}

			// Each call opens the file in append mode, writes one line of the form "<date>
			// <tag>: <message>", and closes it again so nothing stays buffered between calls.
			if (logFile.canWrite()) {
				FileWriter fileWriter = new FileWriter(logFile, true);
				BufferedWriter bufferedWriter = new BufferedWriter(fileWriter);
				bufferedWriter.write(now.toString());
				bufferedWriter.write("    " + tag);
				bufferedWriter.write(": " + message + "\n");
				// Closing the BufferedWriter flushes the line to the FileWriter; closing the
				// FileWriter afterwards ensures the file handle is released.
				bufferedWriter.close();
				fileWriter.close();
			}
		} catch (Exception e) {
			// Any failure is only written to logcat under the caller's tag; the caller never sees
			// an exception.
			Log.e(tag, ">>ERROR: Failed writing log file. ", e); //$NON-NLS-1$
		}
	}

	public static File getLogFile()
	{
		// Returns null when file logging is disabled, when storage is not mounted, or when
		// creating the directory or file throws; otherwise it returns the same File that
		// writeLogToFile appends to.
		if (!Config.ENABLE_LOG_FILE)
			return null;

		if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()))
			return null;

		try {
			if (logFile == null) {
				if (!logPath.exists()) {
					logPath.mkdirs();
				}

				logFile = new File(logPath.toString(), "logfile.txt");
				if (!logFile.exists()) {
					logFile.createNewFile();
				}
			}

			return logFile;
		} catch (Exception e) {
			Log.e("getLogFile", ">>ERROR: Failed getting log file.");
			return null;
		}
	}

	/**
	 * Depth-first teardown: every child is processed before its parent, and then the parent loses
	 * its click listener and drawables.
	 */
	public static void cleanUpRecursive(View v)
	{
		if (v == null)
			return;

		try {
			// For a view that is not a ViewGroup the cast throws, and the empty catch treats it as
			// a leaf.
			ViewGroup vG = (ViewGroup) v;

			for (int i = 0; i < vG.getChildCount(); i++)
				cleanUpRecursive(vG.getChildAt(i));
		} catch (Exception e) {
		}

		v.setOnClickListener(null);

		nullViewDrawable(v);
	}

	/**
	 * Opens the path as given; if that fails and the path is not already under the persistents
	 * path, it retries once as persistents path + "/images/" + path. The rewritten path starts
	 * with the persistents path, so at most two attempts are made, and null is returned when both
	 * fail.
	 */
	public static FileInputStream tryLoadFile(String path)
	{
		FileInputStream inputStream = null;
		boolean retry;
		do {

			retry = false;
			try {
				inputStream = new FileInputStream(path);
			} catch (IOException e) {
				Log.i(TAG, "file " + path + " not found.");

				String scarpedPath = ScarpedApp.getInstance().getPersistentsPath();

				if (!path.startsWith(scarpedPath)) {
					path = scarpedPath + "/images/" + path;
					retry = true;
				}
			}
		} while (retry);

		return inputStream;
	}


	/**
	 * Each step is wrapped or type-checked so any kind of view can be passed; casting a
	 * non-ImageView to ImageView throws, and the empty catch skips that step.
	 */
	private static void nullViewDrawable(View v)
	{
		try {
			v.setBackgroundDrawable(null);
		} catch (Exception e) {
		}

		try {
			((ImageView) v).setImageDrawable(null);
			((ImageView) v).setBackgroundDrawable(null);
		} catch (Exception e) {
		}

		if (v.getBackground() != null)
			v.getBackground().setCallback(null);

		// Children were already cleaned by cleanUpRecursive, so detaching them here only empties
		// the group.
		if (v instanceof ViewGroup)
			((ViewGroup) v).removeAllViews();

		if (v instanceof ImageView) {
			Drawable drawable = ((ImageView) v).getDrawable();

			if (drawable != null && drawable instanceof BitmapDrawable) {
				BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
				Bitmap bmp = bitmapDrawable.getBitmap();
				bmp.recycle();
			}
		}
	}

	/**
	 * Draws a circle outline of the given color inside a square bitmap sized in dp. Example at
	 * density 2 with dpwidth 10 and dpwidth_add 2: width 20 px, stroke 4 px, a 20x20 bitmap and
	 * radius 10 - max(2, 1) = 8, so the stroke stays inside the edge.
	 */
	public static Bitmap getCircleBitmap(float dpwidth, float dpwidth_add, int color)
	{
		Resources res = ScarpedApp.getInstance().getResources();
		DisplayMetrics dm = res.getDisplayMetrics();
		final float width = dpwidth * dm.density;
		final float width_add = dpwidth_add * dm.density;

		// The side is rounded up so a fractional pixel width still fits the whole circle.
		Bitmap circleBitmap = Bitmap.createBitmap((int) Math.ceil(width), (int) Math.ceil(width), Bitmap.Config.ARGB_8888);

		// Make the canvas act like the parent view.
		Canvas canvas = new Canvas(circleBitmap);

		// Paint for the view.
		Paint paint = new Paint();
		paint.setColor(res.getColor(R.color.tourDifficultyBG));
		paint.setDither(true);
		paint.setAntiAlias(true);

		// Stroke style for the circle outline
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(width_add);
		// This color replaces the background color set above, so the outline is drawn in the
		// caller's color.
		paint.setColor(color);

		// Draw the circle outline.
		canvas.drawCircle(width / 2.0f, width / 2.0f, (float) (width / 2.0f - Math.max(width_add / 2.0f, 1)), paint);

		canvas.save();

		return circleBitmap;
	}

	/**
	 * Converts both dp sizes to pixels with the display density and delegates, so the two methods
	 * differ only in units.
	 */
	public static android.util.Pair<Bitmap, Bitmap> getCircleBitmapPairDP(float dpwidth, float dpwidth_add, int strokeColor, int fillColor)
	{
		Resources res = ScarpedApp.getInstance().getResources();
		DisplayMetrics dm = res.getDisplayMetrics();
		final float width = dpwidth * dm.density;
		final float width_add = dpwidth_add * dm.density;

		return getCircleBitmapPair(width, width_add, strokeColor, fillColor);

	}

	/**
	 * Returns two bitmaps of equal size and radius, first the outline only and second the filled
	 * disc, so the caller can layer or tint them separately. Example: width 24 and width_add 1
	 * give radius 12 - max(0.5, 1) = 11 on both.
	 */
	public static android.util.Pair<Bitmap, Bitmap> getCircleBitmapPair(float width, float width_add, int strokeColor, int fillColor)
	{
		Resources res = ScarpedApp.getInstance().getResources();

		Bitmap strokeBitmap = Bitmap.createBitmap((int) Math.ceil(width), (int) Math.ceil(width), Bitmap.Config.ARGB_8888);
		Bitmap fillBitmap = Bitmap.createBitmap((int) Math.ceil(width), (int) Math.ceil(width), Bitmap.Config.ARGB_8888);

		// Make the canvas act like the parent view.
		Canvas canvasStroke = new Canvas(strokeBitmap);
		Canvas canvasFill = new Canvas(fillBitmap);

		// Paint for the stroke.
		Paint paintStroke = new Paint();
		paintStroke.setColor(res.getColor(R.color.tourDifficultyBG));
		paintStroke.setDither(true);
		paintStroke.setAntiAlias(true);

		// Draw the stroke
		paintStroke.setStyle(Paint.Style.STROKE);
		paintStroke.setStrokeWidth(width_add);
		paintStroke.setColor(strokeColor);

		// Paint for the fill
		Paint paintFill = new Paint();
		paintFill.setColor(res.getColor(R.color.tourDifficultyBG));
		paintFill.setDither(true);
		paintFill.setAntiAlias(true);

		// Draw the fill
		paintFill.setStyle(Paint.Style.FILL);
		// The caller's fill color replaces the background color set above.
		paintFill.setColor(fillColor);

		canvasFill.drawCircle(width / 2.0f, width / 2.0f, (float) (width / 2.0f - Math.max(width_add / 2.0f, 1)), paintFill);
		canvasFill.save();
		canvasStroke.drawCircle(width / 2.0f, width / 2.0f, (float) (width / 2.0f - Math.max(width_add / 2.0f, 1)), paintStroke);
		canvasStroke.save();

		return new android.util.Pair<Bitmap, Bitmap>(strokeBitmap, fillBitmap);

	}

	/**
	 * Builds the difficulty badge: a rounded square in the tourDifficultyBG color with a filled
	 * circle of the given color in its centre.
	 */
	public static Bitmap getCircleInRoundedRectBitmap(int dpwidth, int dpheight, int color)
	{
		Resources res = ScarpedApp.getInstance().getResources();
		DisplayMetrics dm = res.getDisplayMetrics();
		final int width = (int) (dpwidth * dm.density);

		// dpheight is passed on as the corner radius of the background, not as a height.
		Bitmap roundedRectBitmap = getRoundedRectBitmap(dpwidth, dpheight, res.getColor(R.color.tourDifficultyBG));

		// Half the pixel width, used as both centre coordinates. Example: dpwidth 30 at density 2
		// gives 60 px, centre (30,30) and circle radius 0.75 * 30 = 22.5.
		final float padding = width / 2.0f;

		// Make the canvas act like the parent view.
		Canvas canvas = new Canvas(roundedRectBitmap);

		// Paint for the view.
		Paint paint = new Paint();
		paint.setDither(true);
		paint.setAntiAlias(true);

		// Draw the view circle.
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(color);
		canvas.drawCircle(padding, padding, 0.75f * padding, paint);

		canvas.save();

		return roundedRectBitmap;
	}

	/**
	 * Draws a filled square whose side is dpwidth in pixels and whose corner radius is dpheight in
	 * pixels, both truncated to int. Example: 30 and 6 at density 2 give a 60x60 bitmap with 12 px
	 * corners.
	 */
	public static Bitmap getRoundedRectBitmap(int dpwidth, int dpheight, int color)
	{
		Resources res = ScarpedApp.getInstance().getResources();
		DisplayMetrics dm = res.getDisplayMetrics();
		final int widthheight = (int) (dpwidth * dm.density);
		final int padding = (int) (dpheight * dm.density);

		Bitmap bitmap = Bitmap.createBitmap(widthheight, widthheight, Bitmap.Config.ARGB_8888);

		// Make the canvas act like the parent view.
		Canvas canvas = new Canvas(bitmap);

		// Paint for the view.
		Paint paint = new Paint();
		paint.setDither(true);
		paint.setAntiAlias(true);

		// Draw the view rect.
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(color);
		canvas.drawRoundRect(new RectF(0, 0, widthheight, widthheight), padding, padding, paint);

		canvas.save();

		return bitmap;
	}

	/**
	 * Returns a cached badge for the difficulty name. "leicht", "mittel" and "schwer" select the
	 * easy, medium and hard colors, and any other name falls back to white; the same Bitmap
	 * instance is handed to every caller.
	 */
	public static Bitmap getDifficultyBitmap(String diffname)
	{
		Bitmap bitmap = diff2bitmapnew.get(diffname);
		if (bitmap == null) {
			Resources res = ScarpedApp.getInstance().getResources();

			int color = res.getColor(android.R.color.white);
			if (diffname.equals("leicht")) {
				color = res.getColor(R.color.tourDifficultyEasy);
			} else if (diffname.equals("mittel")) {
				color = res.getColor(R.color.tourDifficultyMedium);
			} else if (diffname.equals("schwer")) {
				color = res.getColor(R.color.tourDifficultyHard);
			}

			// 30 dp wide with a 6 dp corner radius, through getCircleInRoundedRectBitmap.
			bitmap = getCircleInRoundedRectBitmap(30, 6, color);
			diff2bitmapnew.put(diffname, bitmap);
		}

		return bitmap;
	}

	/**
	 * Removes one trailing "Demo", for example "TourDemo" becomes "Tour"; other names are returned
	 * unchanged.
	 */
	public static String cleanupSuffixes(String shapename)
	{
		if (shapename.endsWith("Demo"))
			return shapename.substring(0, shapename.lastIndexOf("Demo"));

		return shapename;
	}

	/**
	 * Copies the valid images of every track into the public picture folder and registers them
	 * with the media store, at most until addedPicsToGallery passes 1.
	 */
	public static void addTrackImagesToGallery()
	{
		if (addedPicsToGallery > 1)
			return;

		IntArray trackList = trackManagerAPI.getTrackIds();

		for (int i = 0; i < trackList.size(); i++) {

			int trackID = (int) trackList.get(i);

			XLContentFileArray images = trackManagerAPI.getValidImages(trackID);

			for (int o = 0; o < images.size(); o++) {
				XLContentFile picture = (XLContentFile) images.get(o);

				if (picture.isValid()) {
					// Without permission to write pictures the whole run stops, and the counter
					// records the refusal.
					if (!ScarpedApp.canWritePictures()) {
						addedPicsToGallery++;
						return;
					}

					addPicToGallery(new File(picture.getPathString()));
					addedPicsToGallery = 2;
				}
			}
		}
	}

	/**
	 * Copies an image into the app's picture storage directory under the same name and registers
	 * it with the MediaStore and the media scanner. Failures anywhere are caught and logged, so
	 * the caller gets no signal.
	 */
	public static void addPicToGallery(File picFile)
	{
		try {
			String mimetype = null;

			try {
				FileInputStream fileInputStream = new FileInputStream(picFile);
				try {
					// The MIME type is guessed from the first bytes of the file, not from its
					// name; an unreadable file leaves it null, and image/jpeg is used instead.
					mimetype = URLConnection.guessContentTypeFromStream(new BufferedInputStream(fileInputStream));
				} finally {
					fileInputStream.close();
				}
			} catch (IOException e) {
			}

			if (mimetype == null)
				mimetype = "image/jpeg";

			File destPics = new File(ScarpedApp.getPictureStorageDirectory(), picFile.getName());

			// A name without extension gets one from the MIME type, falling back to jpg; for
			// example "IMG_1" with image/png becomes "IMG_1.png".
			if (Utils.getFileExtension(destPics.getName()).isEmpty()) {
				MimeTypeMap mime = MimeTypeMap.getSingleton();
				String ext = mime.getExtensionFromMimeType(mimetype);

				if (ext == null)
					ext = "jpg";

				destPics = new File(ScarpedApp.getPictureStorageDirectory(), destPics.getName() + "." + ext);
			}

			// An existing target is reused without copying; if the copy fails, picFile keeps
			// pointing at the source, which is then registered instead.
			if (!destPics.exists()) {
				ScarpedApp.getPictureStorageDirectory().mkdirs();
				if (FileUtils.copyFile(picFile.getAbsolutePath(), destPics.getAbsolutePath()))
					picFile = destPics;
			} else
				picFile = destPics;

			if (mimetype != null) {
				ContentValues contentValues = new ContentValues();
				contentValues.put(MediaStore.Images.Media.DATA, picFile.getAbsolutePath());
				contentValues.put(MediaStore.Images.Media.MIME_TYPE, mimetype);
				ScarpedApp.getInstance().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
			}

			// media scan thrown on the picFile since we know we added
			// the picFile to gallery
			Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
			Uri uri = Uri.fromFile(picFile);
			intent.setData(uri);
			scarpedApp.sendBroadcast(intent);
		} catch (Exception e) {
			Log.e(TAG, e.getMessage());
		}
	}

	/**
	 * Reports the system-wide available RAM from ActivityManager.MemoryInfo.availMem, not the Java
	 * heap of this process.
	 */
	public static long getFreeMemoryInBytes()
	{
		ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
		ActivityManager activityManager = (ActivityManager) scarpedApp.getSystemService(ScarpedApp.ACTIVITY_SERVICE);
		activityManager.getMemoryInfo(mi);
		return mi.availMem;
	}

	/**
	 * @return the current free memory Kilobytes
	 */
	public static long getFreeMemoryInKiloBytes()
	{
		// Rounded to the nearest kilobyte, for example 1536 bytes give 1.5 and then 2.
		double freeMem = getFreeMemoryInBytes();
		freeMem /= 1024D; // KB
		return Math.round(freeMem);
	}

	/**
	 * @return Megabytes
	 */
	public static long getFreeMemoryInMegaBytes()
	{
		// Starts from the already rounded kilobytes, so rounding happens twice; 1,572,352 bytes
		// give 1535.5 KB, rounded to 1536, then 1.5 MB, rounded to 2.
		double freeMem = getFreeMemoryInKiloBytes();
		freeMem /= 1024D; // MB
		return Math.round(freeMem);
	}

	/**
	 * Inflates the shared tab layout with the app context and puts the given text into its
	 * tabLabel view.
	 */
	public static View createTabView(String label)
	{
		View tabview = RMLayoutInflater.from(scarpedApp).inflate(R.layout.tab_layout, null);
		final TextView tv = (TextView) tabview.findViewById(R.id.tabLabel);
		tv.setText(label);
		return tabview;
	}

	public static long getFreeDiskMegaBytes()
	{
		// Integer division truncates here, unlike the memory helpers, which round; for example
		// 1,048,575 KB gives 1023 MB.
		return getFreeDiskKiloBytes() / 1024;
	}

	public static long getFreeDiskKiloBytes()
	{
		return getFreeDiskBytes() / 1024;
	}

	/**
	 * @return Bytes if success, else Long.MAX_VALUE
	 */
	public static long getFreeDiskBytes()
	{
		// Free bytes on the volume of the app's external files directory, or Long.MAX_VALUE if
		// anything fails, so an unknown value reads as plenty of space. A null application is only
		// logged here; the following call then throws inside the try and takes the same fallback.
		if (scarpedApp == null) {
			Log.e(TAG, "ScarpedApp.getInstance() is null !!!!");
		}

		try {
			final File dir = scarpedApp.getExternalFilesDir(null);

			StatFs stat = new StatFs(dir.getPath());

			// Both factors are widened to double before multiplying so that large block counts
			// cannot overflow int arithmetic.
			final double sdAvailSize = (double) stat.getAvailableBlocks() * (double) stat.getBlockSize();

			return (long) sdAvailSize;

		} catch (Exception e) {
			if (e.getMessage() != null) {
				Log.e(TAG, e.getMessage());
			}
		}

		return Long.MAX_VALUE;

	}

	/**
	 * Decodes an image scaled down by a power of two so both sides come close to width x height.
	 * The URL is first opened as a content URI and, if that throws FileNotFoundException, as a
	 * plain file path. Two streams are opened because the bounds pass consumes one and a stream
	 * cannot be rewound for the real decode. Null is returned on zero size, failed decode or any
	 * exception.
	 */
	public static Bitmap decodeBitmapFromURI(String url, float width, float height)
	{
		boolean proceedFetching = true;

		while (proceedFetching) {
			proceedFetching = false;
			try {
				FileInputStream fsIS = null;
				FileInputStream fsInIO = null;

				try {
					final ParcelFileDescriptor pfd = scarpedApp.getContentResolver().openFileDescriptor(Uri.parse(url), "r");
					final FileDescriptor rawpic = pfd.getFileDescriptor();

					if (rawpic != null) {
						fsIS = new ParcelFileDescriptor.AutoCloseInputStream(pfd);
						fsInIO = new ParcelFileDescriptor.AutoCloseInputStream(scarpedApp.getContentResolver().openFileDescriptor(Uri.parse(url), "r"));
					}
				} catch (FileNotFoundException fnf) {
				}

				if (fsIS == null) {
					fsIS = new FileInputStream(url);
					fsInIO = new FileInputStream(url);
				}

				// Decode image size
				BitmapFactory.Options o = new BitmapFactory.Options();
				o.inJustDecodeBounds = true;

				BitmapFactory.decodeStream(fsInIO, null, o);

				fsInIO.close();

				boolean fix_bounds = true;

				final int bmWidth = o.outWidth;
				final int bmHeight = o.outHeight;

				// Zero dimensions mean the bounds pass could not read the image, so the unused
				// stream is closed and null is returned below.
				if (bmHeight == 0 || bmWidth == 0) {
					fix_bounds = false;
					fsIS.close();
				}

				if (fix_bounds) {
					// Each factor is 2 to the power ceil(log2(source/target)), at least 1.
					// Example: 4000x3000 into 1000x1000 gives 4 (log2 4 = 2) and 4 (log2 3 rounds
					// up to 2), so the image is decoded at about 1000x750.
					int scale_factorW = (int) Math.pow(2,
							Math.max(0, Math.ceil((float) Math.log(((float) bmWidth) / width) / (float) Math.log(2))));
					int scale_factorH = (int) Math.pow(2,
							Math.max(0, Math.ceil((float) Math.log(((float) bmHeight) / height) / (float) Math.log(2))));

					int scale_factor = Math.max(scale_factorW, scale_factorH);

					BitmapFactory.Options o2 = new BitmapFactory.Options();
					o2.inSampleSize = scale_factor;

					Bitmap b = BitmapFactory.decodeStream(fsIS, null, o2);

					fsIS.close();

					if (b == null)
						fix_bounds = false;
					else
						return b;
				}

				if (!fix_bounds) {
					return null;
				}
			} catch (Exception ex) {
				return null;
			}
		}

		return null;
	}

	/**
	 * Display name of the active region, or the translated "default_region_title" when the API
	 * reports the invalid region index.
	 */
	public static String getActiveRegionTitle()
	{
		DynamicRegionsAPI dynamicRegionsAPI = scarpedApp.getScarpedApp().getDynamicRegionsAPI();

		long regionIndex = dynamicRegionsAPI.getActiveRegion();

		if (regionIndex != DynamicRegionsAPI.getInvalidRegionIndex())
			return dynamicRegionsAPI.getRegionDisplayName(regionIndex);

		return CommonUtils.translateString("default_region_title");
	}

	/**
	 * Same display name without uppercasing, parsed from HTML into a Spanned.
	 */
	public static Spanned getRegionDisplayName(long regionIndex)
	{
		return getRegionDisplayName(regionIndex, false);
	}

	/**
	 * Text is uppercased word by word into a copy of the spanned text, so the HTML spans survive.
	 * An offset tracks length changes caused by uppercasing, so later runs stay aligned.
	 */
	public static Spanned getRegionDisplayName(long regionIndex, boolean upper)
	{
		// The API returns markup, so Html.fromHtml turns it into styled text before any
		// uppercasing.
		Spanned sSpan = Html.fromHtml(ScarpedApp.getInstance().getScarpedApp().getDynamicRegionsAPI().getRegionDisplayName(regionIndex));

		// slow uppercase for spans
		if (upper) {
			final String str = sSpan.toString();

			// The builder starts as a copy of the styled text, and replacing character ranges in
			// it keeps the existing spans around each word.
			SpannableStringBuilder sSpanBld = new SpannableStringBuilder(sSpan);

			int prev = 0;
			int pos = 0;
			int shift = 0;

			do {
				final int spacePos = str.indexOf(' ', prev);
				final int newlinePos = str.indexOf('\n', prev);

				pos = spacePos == -1 ? str.length() : spacePos;
				// Picks the nearer of the next space and next newline, treating a missing one as
				// the end of the text; with neither, the last run reaches the end.
				pos = newlinePos == -1 ?
						(pos == str.length() ? pos : Math.min(pos, str.length())) :
						(pos == str.length() ? Math.min(pos, newlinePos) : Math.min(pos, newlinePos));

				// Each run between spaces or newlines is replaced by its uppercased form. The
				// separator itself is skipped by prev = pos + 1.
				final String upperRun = str.substring(prev, pos).toUpperCase(Locale.getDefault());
				sSpanBld.replace(prev + shift, pos + shift, upperRun);
				// Uppercasing can change length, for example "ß" becomes "SS", so in "Straße West"
				// the first run grows from 6 to 7 characters and later runs are replaced one
				// position further on.
				shift += upperRun.length() - (pos - prev);

				prev = pos + 1;
			} while (prev < str.length());

			return sSpanBld;
		}

		return sSpan;
	}

	/**
	 * An empty country code turns the country filter off, and only purchasable regions are listed.
	 */
	public static LinkedHashMap<String, ArrayList<Long>> getSortedRegionLists()
	{
		String countryCode = "";
		return getSortedRegionLists(countryCode, true);
	}

	/**
	 * produces a sorted list of region indices for a given country code
	 * the regions are sorted by their sort index and display name and grouped by their
	 * category in category order
	 * 
	 * @param countryCode
	 *            filter country code (GB,DE, ...), if left blank, this filter will be ignored
	 */
	public static LinkedHashMap<String, ArrayList<Long>> getSortedRegionLists(String countryCode)
	{
		// Same as the two-argument form with filterPurchases set to true.
		return getSortedRegionLists(countryCode, true);
	}

	/**
	 * Groups region indices by category. Regions are ordered by sort index, then by display name
	 * with the default-locale Collator, then by region index when names coincide. Example: sort
	 * index 0 "C", 1 "A" and 1 "B" come out as C, A, B before being split into their categories.
	 */
	public static LinkedHashMap<String, ArrayList<Long>> getSortedRegionLists(String countryCode, boolean filterPurchases)
	{
		DynamicRegionsAPI dynamicRegionsAPI = ScarpedApp.getInstance().getScarpedApp().getDynamicRegionsAPI();

		LinkedHashMap<String, ArrayList<Long>> result = new LinkedHashMap<String, ArrayList<Long>>();
		StringArray categoryOrder = dynamicRegionsAPI.getCategoryOrder();
		// Seeding the map in category order fixes the category order of the result, even for
		// categories left empty; a category missing from that order is appended when its first
		// region appears.
		for (int i = 0; i < categoryOrder.size(); ++i) {
			result.put(categoryOrder.get(i), new ArrayList<Long>());
		}

		// collect regions
		TreeMap<Integer, TreeMap<String, ArrayList<Long>>> regionsByIndex = new TreeMap<Integer, TreeMap<String, ArrayList<Long>>>();
		for (long r = 0; r < dynamicRegionsAPI.getRegionCount(); ++r) {
			if (filterPurchases && !dynamicRegionsAPI.isPurchase(r))
				continue;

			// A region whose country list is empty passes the country filter; only a non-empty
			// list without the code excludes it.
			if (!countryCode.isEmpty()) {
				StringArray countries = dynamicRegionsAPI.getCountries(r);
				if (!countries.isEmpty() && !contains(countries, countryCode))
					continue;
			}

			int index = dynamicRegionsAPI.getSortIndex(r);
			String key = getRegionDisplayName(r).toString();

			TreeMap<String, ArrayList<Long>> regionsByTitle;
			if (!regionsByIndex.containsKey(index)) {
				regionsByTitle = new TreeMap<String, ArrayList<Long>>(Collator.getInstance());
				regionsByIndex.put(index, regionsByTitle);
			} else
				regionsByTitle = regionsByIndex.get(index);

			ArrayList<Long> regionList;
			if (!regionsByTitle.containsKey(key)) {
				regionList = new ArrayList<Long>();
				regionsByTitle.put(key, regionList);
			} else
				regionList = regionsByTitle.get(key);

			// For this one package name, only four named regions are added. The title entry was
			// already created above, so it may hold an empty list, which the second pass simply
			// does not visit.
			if (ScarpedApp.getInstance().getPackageName().equals("de.jalmetix.alpendlr")) {
				String shapeNameId = dynamicRegionsAPI.getName(r);
				if (!shapeNameId.equals("zugspitze") && !shapeNameId.equals("arlberg") && !shapeNameId.equals("oberengadin_sued")
						&& !shapeNameId.equals("wilder_kaiser_mtb")) {
					continue;
				}
			}

			regionList.add(r);
		}

		// Iterating the nested TreeMaps visits regions in sort-index order, then in collated title
		// order, and the LinkedHashMap keeps each category's list in that order.
		for (Map.Entry<Integer, TreeMap<String, ArrayList<Long>>> pair0 : regionsByIndex.entrySet()) {
			for (Map.Entry<String, ArrayList<Long>> pair1 : pair0.getValue().entrySet()) {
				for (long r : pair1.getValue()) {
					String category = dynamicRegionsAPI.getRegionCategory(r);

					ArrayList<Long> list = result.get(category);
					if (list == null) {
						list = new ArrayList<Long>();
						result.put(category, list);
					}

					list.add(r);
				}
			}
		}

		return result;
	}

	/**
	 * Same filtering and ordering as getSortedRegionLists, but keys are region names from
	 * getRegionName instead of categories, and nothing is pre-seeded, so keys appear in the order
	 * of their first region.
	 */
	public static LinkedHashMap<String, ArrayList<Long>> getSortedRegionList(String countryCode, boolean filterPurchases)
	{
		DynamicRegionsAPI dynamicRegionsAPI = ScarpedApp.getInstance().getScarpedApp().getDynamicRegionsAPI();

		LinkedHashMap<String, ArrayList<Long>> result = new LinkedHashMap<String, ArrayList<Long>>();

		// collect regions
		TreeMap<Integer, TreeMap<String, ArrayList<Long>>> regionsByIndex = new TreeMap<Integer, TreeMap<String, ArrayList<Long>>>();
		for (long r = 0; r < dynamicRegionsAPI.getRegionCount(); ++r) {
			if (filterPurchases && !dynamicRegionsAPI.isPurchase(r))
				continue;

			if (!countryCode.isEmpty()) {
				StringArray countries = dynamicRegionsAPI.getCountries(r);
				if (!countries.isEmpty() && !contains(countries, countryCode))
					continue;
			}

			int index = dynamicRegionsAPI.getSortIndex(r);
			String key = getRegionDisplayName(r).toString();

			TreeMap<String, ArrayList<Long>> regionsByTitle;
			if (!regionsByIndex.containsKey(index)) {
				regionsByTitle = new TreeMap<String, ArrayList<Long>>(Collator.getInstance());
				regionsByIndex.put(index, regionsByTitle);
			} else
				regionsByTitle = regionsByIndex.get(index);

			ArrayList<Long> regionList;
			if (!regionsByTitle.containsKey(key)) {
				regionList = new ArrayList<Long>();
				regionsByTitle.put(key, regionList);
			} else
				regionList = regionsByTitle.get(key);

			if (ScarpedApp.getInstance().getPackageName().equals("de.jalmetix.alpendlr")) {
				String shapeNameId = dynamicRegionsAPI.getName(r);
				if (!shapeNameId.equals("zugspitze") && !shapeNameId.equals("arlberg") && !shapeNameId.equals("oberengadin_sued")
						&& !shapeNameId.equals("wilder_kaiser_mtb")) {
					continue;
				}
			}

			regionList.add(r);
		}

		for (Map.Entry<Integer, TreeMap<String, ArrayList<Long>>> pair0 : regionsByIndex.entrySet()) {
			for (Map.Entry<String, ArrayList<Long>> pair1 : pair0.getValue().entrySet()) {
				for (long r : pair1.getValue()) {
					String category = dynamicRegionsAPI.getRegionName(r);

					ArrayList<Long> list = result.get(category);
					if (list == null) {
						list = new ArrayList<Long>();
						result.put(category, list);
					}

					list.add(r);
				}
			}
		}

		return result;
	}

	/**
	 * Flat list of all purchasable regions, ordered by sort index, then by display name in the
	 * resource locale, then by the position of the region's category in the category order, and
	 * finally by region index.
	 */
	public static ArrayList<Long> getSortedRegionList()
	{
		DynamicRegionsAPI dynamicRegionsAPI = ScarpedApp.getInstance().getScarpedApp().getDynamicRegionsAPI();

		ArrayList<Long> result = new ArrayList<Long>();

		// collect regions
		TreeMap<Integer, TreeMultimap<String, Long>> regionsByIndex = new TreeMap<Integer, TreeMultimap<String, Long>>();
		for (long r = 0; r < dynamicRegionsAPI.getRegionCount(); ++r) {

			if (!dynamicRegionsAPI.isPurchase(r))
				continue;

			int index = dynamicRegionsAPI.getSortIndex(r);
			String key = getRegionDisplayName(r).toString();

			TreeMultimap<String, Long> regionsByTitle;
			if (!regionsByIndex.containsKey(index)) {
				// A multimap lets regions with identical display names share one key while the
				// region indices stay sorted by natural order.
				regionsByTitle = TreeMultimap.create(new LocaleAwareStringCompare(), Ordering.natural());
				regionsByIndex.put(index, regionsByTitle);
			} else
				regionsByTitle = regionsByIndex.get(index);

			regionsByTitle.put(key, r);
		}

		// ensure correct category ordering within sorted regions

		StringArray categoryOrder = dynamicRegionsAPI.getCategoryOrder();
		// Maps each category to its position in the API's category order and is used as the sort
		// key among regions that share a name.
		TreeMap<String, Integer> category2index = new TreeMap<String, Integer>();

		for (int i = 0; i < categoryOrder.size(); ++i) {
			category2index.put(categoryOrder.get(i), i);
		}
		TreeMultimap<Integer, Long> catRegions = TreeMultimap.create();
		for (Map.Entry<Integer, TreeMultimap<String, Long>> pair0 : regionsByIndex.entrySet()) {
			for (String r_names : pair0.getValue().keySet()) {

				// catRegions is reused for every name, so it must be cleared before the regions of
				// the next name are collected.
				catRegions.clear();
				for (long r_index : pair0.getValue().get(r_names)) {
					catRegions.put(category2index.get(dynamicRegionsAPI.getRegionCategory(r_index)), r_index);
				}

				for (Long r : catRegions.values()) {
					result.add(r);
				}

			}
		}

		return result;
	}

	/**
	 * Collator built from the locale of the app's resource configuration, unlike
	 * Collator.getInstance() elsewhere, which uses the JVM default locale; it is created once per
	 * comparator instance.
	 */
	private static class LocaleAwareStringCompare implements Comparator<String>
	{
		Collator mCollator = Collator.getInstance(ScarpedApp.getInstance().getResources().getConfiguration().locale);

		@Override
		public int compare(String lhs, String rhs)
		{
			return mCollator.compare(lhs, rhs);
		}
	}

	/**
	 * Null until init() has run.
	 */
	public static String getImagesDir()
	{
		return imagesDir;
	}

	private static void initTrackLists()
	{
		// Builds the cache once. Nested calls are harmless: addTrackToTrackLists re-enters
		// initTrackLists while holding the same lock, Java monitors are re-entrant, and trackLists
		// is already non-null by then.
		synchronized (trackListsMutex) {
			// init hash maps
			if (trackLists == null) {
				trackLists = new HashMap<String, HashMap<Integer, RMTrackLog>>();

				HashMap<Integer, RMTrackLog> hashMapUserTracking = new HashMap<Integer, RMTrackLog>();
				HashMap<Integer, RMTrackLog> hashMapCommunity = new HashMap<Integer, RMTrackLog>();

				// The user-tracking origin always has a map; the GPX-import origin only when
				// community features are enabled.
				trackLists.put(TrackManagerAPI.getOriginUserTracking(), hashMapUserTracking);
				if (Config.ENABLED_COMMUNITY) {
					trackLists.put(TrackManagerAPI.getOriginGPXImport(), hashMapCommunity);
				}

				// Only the own-tracks group is always present; the imported and shared groups are
				// added only when the matching Config flags are set, and the routing group
				// whenever community features are enabled.
				groupedTrackLists = new HashMap<String, HashMap<Integer, RMTrackLog>>();

				HashMap<Integer, RMTrackLog> userTrackGroup = new HashMap<Integer, RMTrackLog>();
				groupedTrackLists.put(TrackManagerAPI.getOriginGroupOwn(), userTrackGroup);
				if (Config.ENABLED_COMMUNITY && Config.ALWAYS_SHOW_IMPORTED_ORIGIN_GROUP)
					groupedTrackLists.put(TrackManagerAPI.getOriginGroupImported(), new HashMap<Integer, RMTrackLog>());
				if (Config.ENABLED_COMMUNITY && Config.ALWAYS_SHOW_SHARED_ORIGIN_GROUP)
					groupedTrackLists.put(TrackManagerAPI.getOriginGroupShared(), new HashMap<Integer, RMTrackLog>());
				if (Config.ENABLED_COMMUNITY)
					groupedTrackLists.put(TrackManagerAPI.getOriginRouting(), new HashMap<Integer, RMTrackLog>());

				// add all existing tracks
				IntArray trackList = trackManagerAPI.getTrackIds();
				// Fills both maps with every known track; addTrackToTrackLists filters out
				// temporary tracks and excluded groups.
				for (int i = 0; i < trackList.size(); ++i)
					addTrackToTrackLists(trackList.get(i));
			}
		}
	}

	/**
	 * The outer map is a read-only view, but the inner HashMaps are the live cache; iterate them
	 * while holding trackListsMutex.
	 */
	public static Map<String, HashMap<Integer, RMTrackLog>> getTrackLists()
	{
		initTrackLists();

		return Collections.unmodifiableMap(trackLists);
	}

	public static Map<String, HashMap<Integer, RMTrackLog>> getGroupedTrackLists()
	{
		initTrackLists();

		return Collections.unmodifiableMap(groupedTrackLists);
	}

	/**
	 * Null when no drawable matches the group name.
	 */
	public static Drawable getOriginGroupDrawable(String name)
	{
		int identifier = getOriginGroupDrawableIdentifier(name);

		if (identifier == 0)
			return null;

		return ScarpedApp.getInstance().getResources().getDrawable(identifier);
	}

	public static Map<String, HashMap<Integer, RMTrackLog>> getOriginTrackLists(String originGroup)
	{
		return getOriginTrackLists(originGroup, false);
	}

	/**
	 * Builds a fresh map, grouped by each track's own origin, for the tracks the API lists under
	 * the origin group. Cached logs are reused; a track missing from the cache gets a new
	 * RMTrackLog that is not added to it.
	 */
	public static Map<String, HashMap<Integer, RMTrackLog>> getOriginTrackLists(String originGroup, boolean withShared)
	{
		Map<String, HashMap<Integer, RMTrackLog>> originTrackList = new HashMap<String, HashMap<Integer, RMTrackLog>>();

		IntArray trackList = trackManagerAPI.getTrackIds(originGroup, false, withShared);

		// add all tracks to ordered lists
		for (int i = 0; i < trackList.size(); ++i) {
			int trackId = trackList.get(i);
			String origin = trackManagerAPI.getOrigin(trackId);

			HashMap<Integer, RMTrackLog> tracksByOrigin = originTrackList.get(origin);
			if (tracksByOrigin == null) {
				tracksByOrigin = new HashMap<Integer, RMTrackLog>();
				originTrackList.put(origin, tracksByOrigin);
			}

			{
				RMTrackLog trackLog = getTrack(trackId);

				if (trackLog == null) {
					trackLog = new RMTrackLog(trackId);
				}

				tracksByOrigin.put(trackId, trackLog);
			}
		}

		return originTrackList;
	}

	/**
	 * Like getOriginTrackLists, but every track goes under the single key originGroup; pre-seeding
	 * the key makes an empty group still show up in the result.
	 */
	public static Map<String, HashMap<Integer, RMTrackLog>> getOriginGroupTrackList(String originGroup, boolean withShared)
	{
		Map<String, HashMap<Integer, RMTrackLog>> groupedTrackList = new HashMap<String, HashMap<Integer, RMTrackLog>>();

		groupedTrackList.put(originGroup, new HashMap<Integer, RMTrackLog>());

		IntArray trackList = trackManagerAPI.getTrackIds(originGroup, false, withShared);

		// add all tracks to ordered lists
		for (int i = 0; i < trackList.size(); ++i) {
			int trackId = (int) trackList.get(i);

			HashMap<Integer, RMTrackLog> tracksByOrigin = groupedTrackList.get(originGroup);
			if (tracksByOrigin == null) {
				tracksByOrigin = new HashMap<Integer, RMTrackLog>();
				groupedTrackList.put(originGroup, tracksByOrigin);
			}

			{
				RMTrackLog trackLog = getTrack(trackId);

				if (trackLog == null) {
					trackLog = new RMTrackLog(trackId);
				}

				tracksByOrigin.put(trackId, trackLog);
			}
		}

		return groupedTrackList;
	}

	/**
	 * Looks up the drawable "tint_tab_origin_<name>" after removing a leading "Group" and
	 * lowercasing, so "GroupOwn" becomes "tint_tab_origin_own". Returns 0 when no such drawable
	 * exists.
	 */
	public static int getOriginGroupDrawableIdentifier(String name)
	{
		Context context = ScarpedApp.getInstance();

		if (name.startsWith("Group")) {
			name = name.substring(5);
		}

		return context.getResources().getIdentifier(context.getPackageName() + ":drawable/tint_tab_origin_" + name.toLowerCase(), null, null);
	}

	/**
	 * Returns the last path segment without anything from its first dot onwards, for example
	 * "a/b/icon.v2.png" gives "icon"; this base name is used to look up drawables.
	 */
	public static String getFileNameFromPath(String strPath)
	{
		String[] strParts = strPath.split("/");
		if (strParts.length > 0)
			strPath = strParts[strParts.length - 1];
		strParts = strPath.split("\\.");
		if (strParts.length > 0)
			strPath = strParts[0];

		return strPath;
	}

	/**
	 * Resolution order: an existing local file or a remote URL goes to the shared image loader;
	 * otherwise a drawable named after the file, then the fallback file through the loader, then a
	 * drawable named after the fallback file.
	 */
	public static void loadImagePath(ImageView imageView, String strPath, String strFallbackPath)
	{
		if (imageView == null || strPath == null)
			return;

		if (!strPath.startsWith("file://") && !strPath.startsWith("http://") && !strPath.startsWith("https://"))
			strPath = "file://" + strPath;

		// fileExists is false for http and https strings, since they are no local files, so remote
		// URLs pass through this branch to the loader below.
		if (!fileExists(strPath)) {
			if (!strPath.startsWith("http://") && !strPath.startsWith("https://")) {
				String strImageFileName = getFileNameFromPath(strPath);
				int imageResId = scarpedApp.getResources().getIdentifier(scarpedApp.getPackageName() + ":drawable/" + strImageFileName, null, null);

				if (imageResId == 0 && strFallbackPath != null) {
					if (!strFallbackPath.startsWith("file://") && !strFallbackPath.startsWith("http://") && !strFallbackPath.startsWith("https://"))
						strFallbackPath = "file://" + strFallbackPath;

					if (!fileExists(strFallbackPath)) {
						strImageFileName = getFileNameFromPath(strFallbackPath);
						imageResId = scarpedApp.getResources().getIdentifier(scarpedApp.getPackageName() + ":drawable/" + strImageFileName, null,
								null);
					} else {
						CommonUtils.getImageLoader().displayImage(strFallbackPath, imageView);
						return;
					}
				}

				imageView.setImageResource(imageResId);
			} else {
				CommonUtils.getImageLoader().displayImage(strPath, imageView);
			}
		} else {
			CommonUtils.getImageLoader().displayImage(strPath, imageView);
		}
	}

	public static void loadImagePath(ImageView imageView, String strPath)
	{
		loadImagePath(imageView, strPath, null);
	}

	/**
	 * Builds both paths under imagesDir with the same suffix; for example "icon", "default" and
	 * ".png" load imagesDir + "icon.png" with imagesDir + "default.png" as fallback.
	 */
	public static void loadImage(ImageView imageView, String strPath, String strFallback, String strPathSuffix)
	{
		strPath = imagesDir + strPath + strPathSuffix;
		if (strFallback == null)
			loadImagePath(imageView, strPath);
		else
			loadImagePath(imageView, strPath, imagesDir + strFallback + strPathSuffix);
	}

	/**
	 * Prefixes imagesDir and loads without fallback.
	 */
	public static void loadImage(ImageView imageView, String strPath)
	{
		strPath = imagesDir + strPath;
		loadImagePath(imageView, strPath);
	}

	public static boolean fileExists(String strFilePath)
	{
		if (strFilePath.startsWith("file://"))
			strFilePath = strFilePath.substring("file://".length());
		File file = new File(strFilePath);
		return file.isFile();
	}

	/**
	 * Inserts the suffix before the last dot, for example "img/a.png" with "_hl" gives
	 * "img/a_hl.png"; without a dot the suffix is appended.
	 */
	public static String appendSuffixToFilePath(String strFilePath, String strSuffix)
	{
		int pos = strFilePath.lastIndexOf('.');
		if (pos >= 0)
			return strFilePath.substring(0, pos) + strSuffix + strFilePath.substring(pos);
		return strFilePath + strSuffix;
	}

	public static void loadImageSync(ImageView imageView, String strPath)
	{
		strPath = imagesDir + strPath;
		loadImagePathSync(imageView, strPath);
	}

	/**
	 * Loads on the calling thread. A missing file leaves the ImageView unchanged, and there is no
	 * drawable fallback here.
	 */
	public static void loadImagePathSync(ImageView imageView, String strPath)
	{
		if (imageView == null || strPath == null)
			return;

		if (!strPath.startsWith("file://") && !strPath.startsWith("http://") && !strPath.startsWith("https://"))
			strPath = "file://" + strPath;

		if (fileExists(strPath)) {
			Bitmap bitmap = CommonUtils.getImageLoader().loadImageSync(strPath);
			imageView.setImageDrawable(new BitmapDrawable(bitmap));
		}
	}

	/**
	 * Translation key is "Origin" followed by the group name.
	 */
	public static String getOriginGroupString(String originGroup)
	{
		return CommonUtils.translateString("Origin" + originGroup);
	}

	/**
	 * Resource id of the string "Origin<group>", or 0 if the app has no such string.
	 */
	public static int getOriginGroupStringIdentifier(String originGroup)
	{
		Context context = ScarpedApp.getInstance();
		return context.getResources().getIdentifier(context.getPackageName() + ":string/Origin" + originGroup, null, null);
	}

	/**
	 * Searches every origin map and returns the first log for the id, or null if the track is
	 * cached under no origin.
	 */
	public static RMTrackLog getTrack(int trackId)
	{
		RMTrackLog trackLog = null;

		synchronized (trackListsMutex) {
			initTrackLists();

			for (HashMap<Integer, RMTrackLog> userTracks : trackLists.values()) {
				trackLog = userTracks.get(trackId);
				if (trackLog != null)
					return trackLog;
			}
		}

		return null;
	}

	/**
	 * Refreshes a cached track and, if its origin changed, moves it to the lists of the new origin
	 * while keeping the same RMTrackLog object. Returns false if the track is not cached.
	 */
	public static boolean refreshTrack(int trackId)
	{
		synchronized (trackListsMutex) {
			RMTrackLog track = getTrack(trackId);
			if (track != null) {

				String origin = track.getOrigin();
				track.refresh();
				// The origin is read before and after refresh(), since only a change of origin
				// requires moving the track.
				if (!origin.equals(track.getOrigin())) {

					// origin changed: move the track into the lists of its new origin

					removeTrackFromTrackList(trackId);
					addTrackToTrackLists(trackId, track);

					// Listeners are notified later on the UI thread, removal before addition, so
					// the UI rebuilds the track under its new origin.
					CommonUtils.uiHandler().post(new Runnable() {
						@Override
						public void run()
						{
							scarpedApp.onTrackRemoved(trackId);
							scarpedApp.onTrackAdded(trackId);
						}
					});
				}
			} else
				return false;
		}

		return true;
	}

	public static boolean addTrackToTrackLists(int trackId)
	{
		return addTrackToTrackLists(trackId, null);
	}

	/**
	 * Adds a track to both the origin map and the origin-group map with one shared RMTrackLog.
	 * Returns false for temporary tracks, for the MLT group, and for non-user origins while
	 * community features are off; otherwise true.
	 */
	public static boolean addTrackToTrackLists(int trackId, RMTrackLog trackLog)
	{
		synchronized (trackListsMutex) {
			initTrackLists();

			if (trackManagerAPI.isTemporaryTrack(trackId))
				return false;

			String origin = trackManagerAPI.getOrigin(trackId);
			String originGroup = trackManagerAPI.getOriginGroup(trackId);

			// remap
			if (originGroup.equals(TrackManagerAPI.getOriginGroupKomoot()))
				originGroup = TrackManagerAPI.getOriginGroupImported();

			if (TrackManagerAPI.getOriginGroupMLT().equals(originGroup))
				return false;

			// An undefined origin is treated as user tracking, so such tracks still appear with
			// the user's own tracks.
			if (origin.equals(TrackManagerAPI.getOriginUndefined()))
				origin = TrackManagerAPI.getOriginUserTracking();

			if (!origin.equals(TrackManagerAPI.getOriginUserTracking()) && !Config.ENABLED_COMMUNITY)
				return false;

			HashMap<Integer, RMTrackLog> trackOriginList = trackLists.get(origin);
			if (trackOriginList == null) {
				trackOriginList = new HashMap<Integer, RMTrackLog>(1);
				trackLists.put(origin, trackOriginList);
			}

			// Re-adding an id keeps its existing log. Passing a different log object for an id
			// that is already cached throws, since two logs for one track would diverge.
			RMTrackLog previousLog = trackOriginList.get(trackId);

			// check if logs can surely be assigned to the same track id
			if (previousLog != null)
				if (trackLog == null || previousLog == trackLog)
					trackLog = previousLog;
				else
					throw new RuntimeException("RMTrackLog not unique!");
			else if (trackLog == null)
				trackLog = new RMTrackLog(trackId);

			trackOriginList.put(trackId, trackLog);

			// Groups absent at init time are created here on first use, so a new group still gets
			// its map.
			HashMap<Integer, RMTrackLog> trackOriginGroup = groupedTrackLists.get(originGroup);
			if (trackOriginGroup == null) {
				trackOriginGroup = new HashMap<Integer, RMTrackLog>();
				groupedTrackLists.put(originGroup, trackOriginGroup);
			}

			trackOriginGroup.put(trackId, trackLog);

			return true;
		}
	}

	/**
	 * Removes the id from every origin and group map; the maps stay in place even when they become
	 * empty.
	 */
	public static void removeTrackFromTrackList(int trackId)
	{
		synchronized (trackListsMutex) {
			initTrackLists();

			for (Map.Entry<String, HashMap<Integer, RMTrackLog>> trackListIt : trackLists.entrySet()) {
				RMTrackLog r = trackListIt.getValue().remove(trackId);
				if (r != null) {
					trackListIt.getValue().size();
				}
			}

			for (Map.Entry<String, HashMap<Integer, RMTrackLog>> groupedTrackListIt : groupedTrackLists.entrySet()) {
				RMTrackLog r = groupedTrackListIt.getValue().remove(trackId);
				if (r != null) {
					groupedTrackListIt.getValue().size();
				}
			}
		}
	}

	/**
	 * Draws a filled disc of the given ARGB color in a transparent 30 dp square; with no margin
	 * the disc touches all four edges, for example 60 px and radius 30 at density 2.
	 */
	public static Bitmap generateCircleBitmap(int alpha, int r, int g, int b)
	{
		Resources res = ScarpedApp.getInstance().getResources();
		final float density = res.getDisplayMetrics().density;
		final int width = (int) (30.0f * density);

		final float width_add = 0.0f;
		final float circle_width = (width - 2 * width_add);

		Bitmap progressCircleBitmap = Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888);

		// Make the canvas act like the parent view.
		Canvas canvas = new Canvas(progressCircleBitmap);

		// Paint for the view.
		Paint paint = new Paint();
		paint.setColor(res.getColor(android.R.color.transparent));
		paint.setDither(true);
		paint.setAntiAlias(true);

		// Draw the view rect.
		paint.setStyle(Paint.Style.FILL);
		canvas.drawRect(new RectF(0, 0, width, width), paint);

		// Draw the view circle.
		paint.setARGB(alpha, r, g, b);
		canvas.drawCircle(width / 2.0f, width / 2.0f, circle_width / 2.0f, paint);

		canvas.save();

		return progressCircleBitmap;
	}

	/**
	 * Color moves from red toward green as progress grows. Progress 0 gives (230,30,30), 0.5 gives
	 * (140,117,25); from 1.0 on a fixed (60,235,25) is used. Only the last bitmap is cached, and
	 * only for an exactly equal float.
	 */
	public static Bitmap generateProgressCircleBitmap(float progress)
	{
		Bitmap progressCircleBitmap = (progress == lastProgress) ? lastProgressCircleBitmap : null;
		lastProgress = progress;

		if (progressCircleBitmap != null) {
			return progressCircleBitmap;
		}

		if (progress < 1.0f)
			progressCircleBitmap = generateCircleBitmap(255, (int) (230 - 180 * progress), (int) (30.0f + 175.0f * progress),
					(int) (30 - 10 * progress));
		else
			progressCircleBitmap = generateCircleBitmap(255, 60, 235, 25);

		lastProgressCircleBitmap = progressCircleBitmap;

		return progressCircleBitmap;
	}

	/**
	 * Looks up each shape id in the shape database and wraps the result in RMBaseObject, keeping
	 * the order of the id array.
	 */
	public static ArrayList<RMBaseObject> toShapeList(ShapeIDArray sidArray)
	{
		ShapeDatabaseAPI shapeDBAPI = ScarpedApp.getInstance().getScarpedApp().getShapeDatabaseAPI();
		ArrayList<RMBaseObject> shapeObjList = new ArrayList<RMBaseObject>((int) sidArray.size());
		for (int i = 0; i < sidArray.size(); ++i) {
			BigInteger id = sidArray.get(i);
			shapeObjList.add(new RMBaseObject(shapeDBAPI.getShapeObject(id)));
		}
		return shapeObjList;
	}

	public static <T> int lowerBound(List<? extends Comparable<? super T>> list, T obj)
	{
		// Collections.binarySearch returns -(insertionPoint) - 1 for a missing value, which is
		// turned back into the insertion point; for example searching 4 in [1,3,5] returns -3,
		// giving 2. The list must be sorted ascending.
		int pos = Collections.binarySearch(list, obj);
		return pos >= 0 ? pos : -pos - 1;
	}

	/**
	 * Index of the element nearest to value in a list sorted ascending; ties go to the lower
	 * index, and an empty list gives 0. Example: [1.0, 2.0, 4.0] with 2.9 has insertion point 2,
	 * and since 0.9 < 1.1 the result is 1.
	 */
	public static int closestIndex(List<? extends Comparable<? super Double>> list, Double value)
	{
		if (list.size() == 0)
			return 0;

		int pos = Utils.lowerBound(list, value);
		// Values beyond the last element map to the last index, and values before the first map to
		// index 0, so pos - 1 below is never negative.
		if (pos >= list.size())
			return list.size() - 1;
		else if (pos == 0)
			return 0;

		Double low = (Double) list.get(pos - 1);
		Double high = (Double) list.get(pos);
		return value - low <= high - value ? pos - 1 : pos;
	}

	/**
	 * Linear scan with String.equals over the whole array.
	 */
	public static boolean contains(StringArray strArray, String str)
	{
		for (int i = 0; i < strArray.size(); ++i)
			if (strArray.get(i).equals(str))
				return true;
		return false;
	}

	/**
	 * Linear scan comparing each unsigned value as a long.
	 */
	public static boolean contains(UIntArray uintArray, long value)
	{
		for (int i = 0; i < uintArray.size(); ++i)
			if (uintArray.get(i) == value)
				return true;
		return false;
	}

	/**
	 * Copies the boxed Longs in order into a new native UIntArray.
	 */
	public static UIntArray castArray(ArrayList<Long> intlist)
	{
		UIntArray uintArray = new UIntArray();
		for (Long index : intlist)
			uintArray.add(index);
		return uintArray;
	}

	public static ArrayList<String> castArray(StringArray strArray)
	{
		ArrayList<String> strList = new ArrayList<String>();
		strList.ensureCapacity((int) strArray.size());
		for (int i = 0; i < strArray.size(); ++i)
			strList.add(strArray.get(i));
		return strList;
	}

	/**
	 * Appends to intlist in place and returns that same list.
	 */
	public static ArrayList<Long> addToArray(ArrayList<Long> intlist, UIntArray uintArray, boolean allowDuplicates)
	{
		HashSet<Long> set = allowDuplicates ? new HashSet<Long>(intlist) : null;

		for (int i = 0; i < uintArray.size(); ++i) {

			long uint = uintArray.get(i);

			if (allowDuplicates && set.contains(uint)) {
				continue;
			}

			intlist.add(uint);
		}

		return intlist;
	}

	public static ArrayList<Integer> addToArray(IntArray intArray)
	{
		return addToArray(intArray, false);
	}

	/**
	 * Builds a new list in the array's order.
	 */
	public static ArrayList<Integer> addToArray(IntArray intArray, boolean allowDuplicates)
	{
		ArrayList<Integer> arrayList = new ArrayList<Integer>();

		for (int i = 0; i < intArray.size(); ++i) {

			int intval = intArray.get(i);

			if (!allowDuplicates) {
				arrayList.add(intval);
			} else if (!arrayList.contains(intval))
				arrayList.add(intval);
		}

		return arrayList;
	}

	/**
	 * Integer.MAX_VALUE marks the three margins to keep, so these helpers change a single side;
	 * that value itself can never be set as a real margin.
	 */
	public static void setLeftMargin(View view, int left)
	{
		setMargins(view, left, Integer.MAX_VALUE, Integer.MAX_VALUE, Integer.MAX_VALUE);
	}

	public static void setRightMargin(View view, int right)
	{
		setMargins(view, Integer.MAX_VALUE, Integer.MAX_VALUE, right, Integer.MAX_VALUE);
	}

	public static void setTopMargin(View view, int top)
	{
		setMargins(view, Integer.MAX_VALUE, top, Integer.MAX_VALUE, Integer.MAX_VALUE);
	}

	public static void setBottomMargin(View view, int bottom)
	{
		setMargins(view, Integer.MAX_VALUE, Integer.MAX_VALUE, Integer.MAX_VALUE, bottom);
	}

	public static void setMargins(View view, int left, int top, int right, int bottom)
	{
		// Views whose layout params have no margins are left untouched without any error.
		if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
			ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
			int[] values = new int[] { left, top, right, bottom };
			int[] defaultvals = new int[] { p.leftMargin, p.topMargin, p.rightMargin, p.bottomMargin };

			for (int i = 0; i < values.length; ++i)
				if (values[i] == Integer.MAX_VALUE)
					values[i] = defaultvals[i];

			p.setMargins(values[0], values[1], values[2], values[3]);
			// Margins take effect only after the next layout pass, hence the request.
			view.requestLayout();
		}
	}

	public static String imageFileStringToUri(String s)
	{
		if (s.startsWith("asset:")) {
			return "file:///android_asset/images/" + s.substring(6);
		}
		if (s.startsWith("resource:")) {
			return "drawable://" + Integer.toString(ScarpedApp.getInstance().getResources()
					.getIdentifier(s.substring(9), "drawable", ScarpedApp.getInstance().getPackageName()));
		}
		if (s.isEmpty())
			return null;
		String filename;
		if (s.startsWith("file:"))
			filename = ScarpedApp.getInstance().getPersistentsPath() + "images/" + s.substring(5);
		else
			filename = ScarpedApp.getInstance().getPersistentsPath() + "images/" + s;
		File file = new File(filename);
		// A missing file without extension is retried as .png, then .jpg; for example "logo"
		// becomes images/logo.png when that file exists. A dot at position 0 does not count as an
		// extension here.
		if (!file.isFile()) {
			String fn = file.getName();
			int pos = fn.lastIndexOf('.');
			String ending = pos > 0 ? fn.substring(pos + 1) : "";
			if (ending.isEmpty()) {
				File tryfile = new File(filename + ".png");
				if (tryfile.isFile())
					filename += ".png";
				else {
					tryfile = new File(filename + ".jpg");
					if (tryfile.isFile())
						filename += ".jpg";
				}
			}
		}
		if (!new File(filename).isFile())
			return "drawable://" + Integer.toString(ScarpedApp.getInstance().getResources()
					.getIdentifier(s, "drawable", ScarpedApp.getInstance().getPackageName()));
		return "file://" + filename;
	}


	/**
	 * Unknown values and null get the easy color, since equals with a null argument is false and
	 * the last branch applies.
	 */
	public static int getDifficultyColor(ShapeDatabaseAPI.Difficulty difficulty)
	{
		int iResourceColor = 0;
		Resources resources = ScarpedApp.getInstance().getResources();
		if (ShapeDatabaseAPI.Difficulty.Easy.equals(difficulty))
			iResourceColor = resources.getColor(R.color.tourDifficultyEasy);
		else if (ShapeDatabaseAPI.Difficulty.Medium.equals(difficulty))
			iResourceColor = resources.getColor(R.color.tourDifficultyMedium);
		else if (ShapeDatabaseAPI.Difficulty.Hard.equals(difficulty))
			iResourceColor = resources.getColor(R.color.tourDifficultyHard);
		else
			iResourceColor = resources.getColor(R.color.tourDifficultyEasy);

		return iResourceColor;
	}

	/**
	 * Sorts strings in place with the default Collator and fills mapping so that mapping[i] is the
	 * old index of the string now at position i. Duplicates stay, in their original order.
	 * Example: ["b","a","b"] becomes ["a","b","b"] with mapping [1,0,2].
	 */
	public static void sortStrings(ArrayList<String> strings, ArrayList<Integer> mapping)
	{
		mapping.clear();
		mapping.ensureCapacity(strings.size());

		// sorted map containing index positions
		TreeMap<String, ArrayList<Integer>> smap = new TreeMap<String, ArrayList<Integer>>(Collator.getInstance());

		// fill sorted map
		for (int i = 0; i < strings.size(); ++i) {
			String s = strings.get(i);

			ArrayList<Integer> indices = smap.get(s);

			if (indices == null) {
				indices = new ArrayList<Integer>();
				smap.put(s, indices);
			}

			indices.add(i);
		}

		// store back into ArrayList
		strings.clear();
		for (Map.Entry<String, ArrayList<Integer>> p : smap.entrySet()) {
			String s = p.getKey();

			for (int index : p.getValue()) {
				strings.add(s);
				mapping.add(index);
			}
		}
	}

	/**
	 * Also reorders classList in place, in step with the sorted names given to the adapter.
	 */
	public static void sortNames(ShapeIDArray classList, ArrayAdapter<String> out)
	{
		ArrayList<String> strings = new ArrayList<String>((int) classList.size());
		sortNames(classList, strings);
		out.clear();
		out.addAll(strings);
	}

	/**
	 * Sorts shape ids by their database names: shapeIDs is rewritten in sorted order and out
	 * receives the sorted names, so both line up index by index. Both are cleared first.
	 */
	public static void sortNames(ShapeIDArray shapeIDs, Collection<String> out)
	{
		ShapeDatabaseAPI shapeDatabaseAPI = ScarpedApp.getInstance().getScarpedApp().getShapeDatabaseAPI();

		ArrayList<String> strings = new ArrayList<String>();
		ArrayList<Integer> indices = new ArrayList<Integer>();

		// fill local name list
		ArrayList<BigInteger> osortIndices = new ArrayList<BigInteger>();

		for (int i = 0; i < shapeIDs.size(); ++i) {
			BigInteger id = shapeIDs.get(i);

			osortIndices.add(id);

			strings.add(shapeDatabaseAPI.getShapeObject(id).getName());
		}

		sortStrings(strings, indices);

		shapeIDs.clear();
		out.clear();
		for (int index : indices) {
			shapeIDs.add(osortIndices.get(index));
		}
		out.addAll(strings);
	}

	/**
	 * Available country codes ordered by the API's country order; available codes missing from
	 * that order follow at the end in HashSet iteration order, which is unspecified.
	 */
	public static ArrayList<String> getTotalCountryOrder()
	{
		DynamicRegionsAPI dynamicRegionsAPI = ScarpedApp.getInstance().getScarpedApp().getDynamicRegionsAPI();

		StringArray allCountriesCodes = dynamicRegionsAPI.getCountries(true);
		HashSet<String> allCountries = new HashSet<String>((int) allCountriesCodes.size());
		for (int i = 0; i < allCountriesCodes.size(); ++i)
			allCountries.add(allCountriesCodes.get(i));

		StringArray countryOrdering = dynamicRegionsAPI.getCountryOrder();
		ArrayList<String> countryOrder = new ArrayList<String>(allCountries.size());

		// fill with available countries in order
		for (int i = 0; i < countryOrdering.size(); ++i) {
			String str = countryOrdering.get(i);

			// country available?
			if (allCountries.contains(str)) {

				// write into country order and remove from available countries
				countryOrder.add(str);
				// Removing each placed code leaves only the unordered remainder in the set for the
				// final loop.
				allCountries.remove(str);
			}
		}

		// write remaining countries into ordering, arbitrary order
		for (String str : allCountries)
			countryOrder.add(str);

		return countryOrder;
	}

	/**
	 * Text after the last dot, for example "a.tar.gz" gives "gz"; no dot or a trailing dot gives
	 * "".
	 */
	public static String getFileExtension(String f)
	{
		String ext;
		try {
			int i = f.lastIndexOf(".");

			if (i == -1)
				ext = "";
			else
				ext = f.substring(i + 1, f.length());
		} catch (IndexOutOfBoundsException e) {
			ext = "";
		}

		return ext;
	}

	/**
	 * Puts a custom view with the group icon and its translated label into the tab indicator; a
	 * tab named "DUMMY_TAB" gets a hidden indicator.
	 */
	public static TabHost.TabSpec setIndicator(TabHost.TabSpec spec, String name)
	{
		View view = RMLayoutInflater.from(ScarpedApp.getInstance()).inflate(R.layout.tab_icon_text, null);

		ImageView icon = (ImageView) view.findViewById(R.id.icon);
		icon.setImageDrawable(Utils.getOriginGroupDrawable(name));

		TextView txt = (TextView) view.findViewById(R.id.text);
		txt.setText(Utils.getOriginGroupString(name));

		spec.setIndicator(view);

		if ("DUMMY_TAB".equals(name))
			view.setVisibility(View.GONE);

		return spec;
	}

	/**
	 * Supplies an empty View as the content of each tab, for tabs whose content is shown
	 * elsewhere.
	 */
	public static class EmptyTabFactory implements TabHost.TabContentFactory
	{
		@Override
		public View createTabContent(String tag)
		{
			return new View(ScarpedApp.getContext());
		}
	}

	/**
	 * Unwraps each ContextWrapper chain until an Activity or a non-wrapper is reached and compares
	 * the results, so two wrappers around one Activity are equal.
	 */
	public static boolean equalActivity(Context context, Context context2)
	{
		while (!(context instanceof Activity) && (context instanceof ContextWrapper))
			context = ((ContextWrapper) context).getBaseContext();

		while (!(context2 instanceof Activity) && (context2 instanceof ContextWrapper))
			context2 = ((ContextWrapper) context2).getBaseContext();

		return context.equals(context2);
	}

	/**
	 * Makes group headers non-collapsible where that would hide content: clicks are consumed when
	 * there are fewer than two groups or the group object is an empty string. Expansion covers
	 * only the adapter present at call time.
	 */
	public static void fixListExpansion(final ExpandableListView list)
	{
		list.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
			@Override
			public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id)
			{
				ExpandableListAdapter adapter = parent.getExpandableListAdapter();
				if (adapter != null) {
					if (adapter.getGroupCount() < 2)
						return true; // do nothing if no group or only one group exists

					Object type = adapter.getGroup(groupPosition);
					if (type instanceof String && ((String) type).isEmpty())
						return true; // do nothing if header group
				}

				return false;
			}
		});

		ExpandableListAdapter adapter = list.getExpandableListAdapter();
		if (adapter != null) {
			// With fewer than two groups every group is expanded; otherwise only groups whose
			// object is an empty string, the header groups.
			for (int i = 0; i < adapter.getGroupCount(); ++i) {
				if (adapter.getGroupCount() < 2) {
					list.expandGroup(i);
				} else {
					// expand normal contents
					Object type = adapter.getGroup(i);
					if (type instanceof String && ((String) type).isEmpty()) {
						list.expandGroup(i);
					}
				}
			}
		}
	}

	/**
	 * Formats as HH:MM, or HH:MM:SS unless condensed; hours do not wrap at 24. Example: 3725 s
	 * gives 62 minutes and 5 seconds, so "01:02:05", or "01:02" when condensed.
	 */
	public static String secondsToTimeString(long timeInSeconds, boolean condensedFormat)
	{
		final Long seconds = timeInSeconds % 60;

		final Long minutes = timeInSeconds / 60;

		String res = ""; //$NON-NLS-1$

		res += String.format("%02d", (minutes / 60)) + ":"; //$NON-NLS-1$
		res += String.format("%02d", (minutes % 60)); //$NON-NLS-1$

		if (!condensedFormat)
			res += ":" + String.format("%02d", seconds); //$NON-NLS-1$ //$NON-NLS-2$

		return res;
	}

	/**
	 * Passes each direct child of the screen to the Preference overload; a null screen is ignored.
	 */
	public static void translatePreferences(PreferenceScreen preferences)
	{
		if (preferences != null) {
			for (int i = 0; i < preferences.getPreferenceCount(); ++i)
				translatePreferences(preferences.getPreference(i));
		}
	}

	/**
	 * Treats the current title, summary, dialog texts, entries and entry values as translation
	 * keys and replaces them with their translations.
	 */
	public static void translatePreferences(Preference preference)
	{
		if (preference == null)
			return;

		CharSequence title = preference.getTitle();
		if (title != null) {
			String ct = CommonUtils.translateString(title.toString());
			preference.setTitle(ct);
		}
		CharSequence summary = preference.getSummary();
		if (summary != null) {
			String cs = CommonUtils.translateString(summary.toString());
			preference.setSummary(cs);
		}

		if (preference instanceof ListPreference) {
			// An empty summary becomes "%s", which ListPreference fills with the currently
			// selected entry.
			if (summary == null || summary.length() == 0)
				preference.setSummary("%s");

			ListPreference listPreference = (ListPreference) preference;

			CharSequence dialogTitle = listPreference.getDialogTitle();
			if (dialogTitle != null) {
				listPreference.setDialogTitle(CommonUtils.translateString(dialogTitle.toString()));
			}
			CharSequence dialogMessage = listPreference.getDialogMessage();
			if (dialogMessage != null) {
				listPreference.setDialogMessage(CommonUtils.translateString(dialogMessage.toString()));
			}

			listPreference.setEntries(translateArray(listPreference.getEntries()));
			listPreference.setEntryValues(translateArray(listPreference.getEntryValues()));
		}
	}

	/**
	 * Translates the array in place and returns it; null elements stay null, and a null array
	 * becomes an empty array.
	 */
	public static CharSequence[] translateArray(CharSequence[] array)
	{
		if (array != null) {

			for (int i = 0; i < array.length; i++) {

				CharSequence charseq = array[i];

				if (charseq != null) {
					array[i] = CommonUtils.translateString(charseq.toString());
				}
			}

		} else
			array = new CharSequence[0];

		return array;
	}

	/**
	 * Looks the TextView up by id under parent; a missing view is ignored by the overload below.
	 */
	public static void setString(View parent, int stringResId, String key)
	{
		TextView textView = (TextView) parent.findViewById(stringResId);
		setString(textView, key);
	}

	public static void setString(TextView textView, String key)
	{
		if (textView != null) {
			final String transString = CommonUtils.translateString(key);

			textView.setText(transString);
		}
	}

	/**
	 * Parses a string representation of Gravity values and
	 * returns the combined Gravity flags.
	 *
	 * @param string
	 *            a string representation of Gravity values, separated by '|'
	 *
	 * @return the Gravity flags as an integer
	 */
	public static int parseGravityString(final String string)
	{
		// ORs together the android.view.Gravity constants named between the '|' separators, read
		// by reflection, for example "CENTER_VERTICAL|LEFT". Unknown names, names with spaces and
		// the empty string print a stack trace and add nothing, so an unparsable string gives 0.
		int value = 0;
		final String[] bits = string.split("\\|");
		for (final String bit : bits) {
			try {
				final int v = Gravity.class.getField(bit).getInt(Gravity.class);
				value |= v;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return value;
	}

	/**
	 * Formats with the shared dd.MM.yyyy formatter.
	 */
	public static String getFormatedDate(Date date)
	{
		return dateFormat.format(date);
	}

	/**
	 * Changes the given Date in place and returns it: getTimezoneOffset is in minutes and positive
	 * west of UTC, so at UTC+1 the offset is -60 and one hour is subtracted. Time 0 is left
	 * unchanged.
	 */
	public static Date fixLocalDate(Date date)
	{
		// shift by the local timezone offset, unless the date is unset
		if (date.getTime() != 0) {
			date.setTime(date.getTime() + date.getTimezoneOffset() * 60 * 1000);
		}

		return date;
	}

	/**
	 * Returns "summer" from May to October and "winter" otherwise. Calendar.MONTH is zero-based
	 * and its minimum is 0, so adding monthMin leaves the May and October constants unchanged.
	 */
	public static String getSeasonIdentifier()
	{
		final String SUMMER = "summer";
		final String WINTER = "winter";

		Date now = new Date();
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(now);
		int month = calendar.get(Calendar.MONTH);
		int monthMin = calendar.getMinimum(Calendar.MONTH);
		return month >= monthMin + Calendar.MAY && month <= monthMin + Calendar.OCTOBER ? SUMMER : WINTER;
	}

	/**
	 * Translates the class name for display and uses the default class tab layout and the icon
	 * name "icon_tab_<class>".
	 */
	public static View createClassTabView(Activity parent, String categoryString)
	{
		final String categoryDesc = shapeDatabaseAPI.translateClassName(categoryString);
		return createClassTabView(parent, categoryString, categoryDesc, R.layout.tabwidget_tab_shapeclass);
	}

	public static View createClassTabView(Activity parent, String shapeClassName, String displayedString, int layoutId)
	{
		String iconName = "icon_tab_" + shapeClassName;
		return createClassTabView(parent, shapeClassName, displayedString, layoutId, iconName);
	}

	/**
	 * Builds a tab view with a title and a state icon; the class name "DUMMY" yields a hidden
	 * view.
	 */
	public static View createClassTabView(Activity parent, String shapeClassName, String displayedString, int layoutId, String iconName)
	{
		String imagesDir = ScarpedApp.getInstance().getPersistentsPath() + "/images/";
		Resources resources = parent.getResources();
		View view = RMLayoutInflater.from(parent).inflate(layoutId, null);

		if ("DUMMY".equals(shapeClassName))
			view.setVisibility(View.GONE);
		else {

			// Title text
			TextView textView = (TextView) view.findViewById(R.id.Text);
			if (textView != null)
				textView.setText(displayedString);

			ImageView icon = (ImageView) view.findViewById(R.id.Image);
			if (icon != null) {
				StateListDrawable drawable = new StateListDrawable();

				Bitmap bmp = null;
				Bitmap bmpHighlighted = null;

				bmp = loadBitmap(iconName, null, null);
				bmpHighlighted = loadBitmap(iconName, null, "_highlight");

				// Without a dedicated "_highlight" image, both states come from the base icon: one
				// tint for selected and one for normal.
				if (bmpHighlighted == null) {
					bmpHighlighted = tintBitmap(bmp, scarpedApp.getResources().getColor(R.color.selected_icon));
					bmp = tintBitmap(bmp, scarpedApp.getResources().getColor(R.color.normal_icon));
				}

				// With no base icon the StateListDrawable stays empty; the selected state is added
				// first because a StateListDrawable uses the first matching entry, and the empty
				// state set matches everything.
				if (bmp != null) {
					if (bmpHighlighted != null)
						drawable.addState(new int[] { android.R.attr.state_selected }, new BitmapDrawable(resources, bmpHighlighted));

					drawable.addState(new int[] {}, new BitmapDrawable(resources, bmp));
				}

				icon.setImageDrawable(drawable);
			}
		}
		return view;
	}

	/**
	 * Finds an icon by name. A .png or .jpg ending is split off and kept, anything else defaults
	 * to .png, and the suffix goes before the ending. It tries the file in the persistents images
	 * folder, then a drawable of that name, then defaultName once with the same suffix. Example:
	 * "icon_tab_x.jpg" with "_highlight" tries images/icon_tab_x_highlight.jpg, then drawable
	 * icon_tab_x_highlight.
	 */
	public static Bitmap loadBitmap(String iconName, String defaultName, String suffix)
	{
		String imagesDir = ScarpedApp.getInstance().getPersistentsPath() + "/images/";

		if (iconName == null || iconName.isEmpty())
			return null;

		String ending = ".png";

		// Cut of file extension
		if (iconName != null && iconName.length() >= 4) {
			ending = iconName.substring(iconName.length() - 4, iconName.length());
			if (ending.equals(".png") || ending.equals(".jpg"))
				iconName = iconName.substring(0, iconName.length() - 4);
			else
				ending = ".png";
		}

		if (suffix != null && !suffix.isEmpty())
			iconName += suffix;

		Bitmap bitmap = null;

		final String uri = "file://" + imagesDir + iconName + ending;

		if (fileExists(uri)) {
			bitmap = CommonUtils.getImageLoader().loadImageSync(uri);
			if (bitmap != null)
				return bitmap;
		}

		// if not found in path -> try drawables
		if (bitmap == null) {
			int resid = scarpedApp.getResources().getIdentifier(scarpedApp.getPackageName() + ":drawable/" + iconName, null, null);
			if (resid != 0)
				bitmap = BitmapFactory.decodeResource(scarpedApp.getResources(), resid);
		}

		if (bitmap != null)
			return bitmap;

		// fall back to the default icon

		if (defaultName != null && !defaultName.isEmpty())
			return loadBitmap(defaultName, null, suffix);
		else
			return bitmap; //default logo (null->not found , or bitmap)
	}

	public static Bitmap loadBitmap(String iconName)
	{
		return loadBitmap(iconName, null, null);
	}

	/**
	 * Delegates the rendering of the view into a bitmap to CommonUtils.SymbolGenerator.
	 */
	public static Bitmap loadBitmapFromView(View view)
	{
		return CommonUtils.SymbolGenerator.generate(view);
	}

	/**
	 * Returns a new bitmap in which every pixel takes the given color while keeping its own alpha
	 * (PorterDuff SRC_IN), giving a one-color silhouette; the source is not changed, and null
	 * returns null.
	 */
	public static Bitmap tintBitmap(Bitmap bitmap, int color)
	{
		if (bitmap == null) {
			return null;
		}
		Paint paint = new Paint();
		paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
		Bitmap bitmapResult = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvasResult = new Canvas(bitmapResult);
		canvasResult.drawBitmap(bitmap, 0, 0, paint);
		return bitmapResult;
	}

	/**
	 * Builds a StateListDrawable from drawables named file, file_active_selected, file_active,
	 * file_selected and file_disabled. Entries are added from most to least specific, because the
	 * first matching state set wins; variants that do not exist are skipped.
	 */
	public static StateListDrawable createStateListDrawable(String file)
	{
		StateListDrawable sld = new StateListDrawable();

		ScarpedApp scarpedApp = ScarpedApp.getInstance();
		String basename = scarpedApp.getPackageName() + ":drawable/" + file;
		Resources resources = scarpedApp.getResources();

		int resid = resources.getIdentifier(basename + "_active_selected", null, null);
		if (resid != 0)
			sld.addState(new int[] { android.R.attr.state_activated, android.R.attr.state_pressed }, resources.getDrawable(resid));
		resid = resources.getIdentifier(basename + "_active", null, null);
		if (resid != 0)
			sld.addState(new int[] { android.R.attr.state_activated }, resources.getDrawable(resid));
		resid = resources.getIdentifier(basename + "_selected", null, null);
		if (resid != 0)
			sld.addState(new int[] { android.R.attr.state_pressed }, resources.getDrawable(resid));
		int defaultres = resources.getIdentifier(basename + "", null, null);
		if (defaultres != 0)
			sld.addState(new int[] { android.R.attr.state_enabled }, resources.getDrawable(defaultres));
		resid = resources.getIdentifier(basename + "_disabled", null, null);
		// The empty state set matches everything, so it must come last; without a _disabled
		// variant it reuses the default drawable.
		sld.addState(new int[] {}, resources.getDrawable(resid == 0 ? defaultres : resid));

		return sld;
	}

	/**
	 * Converts common subscription period values to days.
	 * 
	 * @param period
	 *            the period in format time_period, e.g. Android uses these formats
	 * @return an approximate duration in days, 0 if period could not be mapped
	 */
	public static float convertSKUSuffixToDays(final String period)
	{
		// 30.4375 is 365.25 / 12, the average month in a year of 365.25 days.
		if ("week".equals(period) || "weekly".equals(period))
			return 7.0f;
		else if ("month".equals(period) || "monthly".equals(period))
			return 30.4375f; // average days of a month
		else if ("year".equals(period) || "yearly".equals(period))
			return 365.25f;
		else
			return 0;
	}

	/**
	 * Reads the whole stream in 1024-char blocks with the platform default charset; returns null
	 * on an IOException. The stream is not closed here, so the caller still owns it.
	 */
	public static String inputStreamToString(InputStream ins)
	{
		String str = null;
		Reader r;
		try {
			r = new InputStreamReader(ins);
			StringBuilder buf = new StringBuilder();
			char[] block = new char[1024];
			int l = 0;
			while ((l = r.read(block, 0, block.length)) >= 0)
				buf.append(block, 0, l);

			str = buf.toString();

		} catch (IOException e) {
			e.printStackTrace();
		}

		return str;
	}

	/**
	 * Limits input to digits and the locale's decimal separator, so neither a sign nor a grouping
	 * separator can be typed.
	 */
	public static void fixDecimalSeperatorInput(TextView tV)
	{
		tV.setKeyListener(
				DigitsKeyListener.getInstance("0123456789" + DecimalFormatSymbols.getInstance().getDecimalSeparator())
				);
	}

	/**
	 * Whenever the field becomes empty it is set to "0" and selected, so the next keystroke
	 * replaces it. The setText call fires afterTextChanged again with length 1, so it does not
	 * loop.
	 */
	public static void ensureZero(final EditText input)
	{
		input.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{
			}

			@Override
			public void afterTextChanged(Editable s)
			{
				int len = s.length();

				if (len == 0) {
					input.setText("0");
					input.selectAll();
				}
			}
		});
	}

	/**
	 * Region id stored in preferences under currentContentOnlyRegionId.
	 */
	public static long getCurrentRegionId()
	{
		return PreferenceKeys.get(PreferenceKeys.currentContentOnlyRegionId);

	}

	public static boolean isCurrentRegionValid()
	{
		return isValidRegion(getCurrentRegionId());
	}

	/**
	 * Only negative ids count as invalid, so 0 is a valid region.
	 */
	public static boolean isValidRegion(long p_lRegionId)
	{
		return (p_lRegionId >= 0);
	}

	public static String getCurrentRegionName()
	{
		final long regionID = getCurrentRegionId();
		// Uses the dynamicRegionsAPI field, so init() must have run.
		return dynamicRegionsAPI.getRegionName(regionID);
	}

	public static String getCurrentRegionDisplayName()
	{
		final long regionID = getCurrentRegionId();
		return dynamicRegionsAPI.getRegionDisplayName(regionID);
	}

	public static String getCurrentRegionParentDisplayName()
	{
		// The API returns the parent as a name, which is resolved to an index before looking up
		// its display name.
		final String parentID = dynamicRegionsAPI.getParentRegion(getCurrentRegionId());
		// The parent is returned as a name and must be turned into an index before the display name
		// lookup.
		final long parentIndex = dynamicRegionsAPI.getRegionIndex(parentID);
		return dynamicRegionsAPI.getRegionDisplayName(parentIndex);
	}

	public static void setVisibilityWithNullCheck(View v, int visibility)
	{
		if (v != null) {
			v.setVisibility(visibility);
		}
	}

	public static void setTextWithNullCheck(TextView textview, String text)
	{
		if (textview != null) {
			textview.setText(text);
		}
	}

	public static void setOnClickListenerWithNullCheck(View v, View.OnClickListener onClickListener)
	{
		if (v != null)
			v.setOnClickListener(onClickListener);
	}

	/**
	 * creates an OR-filter for all shape classes in the category
	 */
	public static FilterExpression createFilterExpressionForCategory(final String category)
	{
		// Builds class1 OR class2 OR ... from left to right over every class of the category. A
		// null category, a null database handle or an empty class list leave the
		// default-constructed FilterExpression.
		FilterExpression filterExpr = new FilterExpression();
		StringArray classList = (category != null && shapeDatabaseAPI != null) ? shapeDatabaseAPI.listClassesInCategory(category) : null;
		if (classList != null) {
			for (int i = 0; i < classList.size(); i++) {
				if (i == 0) {
					filterExpr = shapeDatabaseAPI.filterByClassNameEquals(classList.get(i));
				} else {
					filterExpr = filterExpr.FilterOr(shapeDatabaseAPI.filterByClassNameEquals(classList.get(i)));
				}
			}
		}
		return filterExpr;
	}

	public static FilterExpression createFilterByRegionExpression()
	{
		final String currentRegionName = getCurrentRegionName();
		// Matches shapes whose "region" attribute equals the current region name from preferences.
		return shapeDatabaseAPI.filterByAttributeValueEquals("region", currentRegionName);
	}

	/**
	 * Unified way of setting the status icons.
	 * 
	 * @param image
	 * @param type
	 *            0 = closed, 1 = open, other = unknown
	 */
	public static void loadIconStatusImage(ImageView image, int type)
	{
		String loadPath;
		switch (type) {
		case 0:
			loadPath = "file://" + imagesDir + "icon_closed.png";
			break;
		case 1:
			loadPath = "file://" + imagesDir + "icon_open.png";
			break;
		default:
			loadPath = "file://" + imagesDir + "icon_nostatus.png";
			break;
		}

		Utils.loadImagePath(image, loadPath);
	}

	/**
	 * Milliseconds are truncated to whole seconds before formatting as HH:MM:SS; for example
	 * 3,725,999 ms gives 3725 s and "01:02:05". More than 99 hours simply uses more digits.
	 */
	public static String convertDurationMsToString(BigInteger durationms)
	{
		long sumduration_s = durationms.divide(BigInteger.valueOf(1000)).longValue();
		long sumduration_h = sumduration_s / 3600;
		long sumduration_m = (sumduration_s - sumduration_h * 3600) / 60;
		long sumduration_s2 = (sumduration_s - sumduration_h * 3600 - sumduration_m * 60);
		String sumduration = (sumduration_h < 10 ? "0" : "") + sumduration_h + ":"
				+ (sumduration_m < 10 ? "0" : "") + sumduration_m + ":"
				+ (sumduration_s2 < 10 ? "0" : "") + sumduration_s2;
		return sumduration;
	}

	/**
	 * Walks the ContextWrapper base-context chain recursively and returns the first Activity, or
	 * null if the chain ends without one or the context is null.
	 */
	public static Activity getActivityFromContext(Context context)
	{
		if (context == null) {
			return null;
		} else if (context instanceof ContextWrapper) {
			if (context instanceof Activity) {
				return (Activity) context;
			} else {
				return getActivityFromContext(((ContextWrapper) context).getBaseContext());
			}
		}

		return null;
	}

	public static String getFormattedCoords(TerrainCoordinates coords)
	{
		// The preference value "g" selects decimal degrees, "gm" degrees with decimal minutes, and
		// any other value degrees, minutes and seconds; latitude comes first, then a newline, then
		// longitude.
		final String strPrefCooFormat = PreferenceKeys.getStringPreference("DEFAULT_COORDINATES_FORMAT", "g");

		String strBuffer;

		if (strPrefCooFormat.equals("g")) {
			strBuffer = getCoordInGFormat(coords.getGeodCoord().getLat(), true) + "\n";
			strBuffer += getCoordInGFormat(coords.getGeodCoord().getLon(), false);
		} else if (strPrefCooFormat.equals("gm")) {
			strBuffer = getCoordInGMFormat(coords.getGeodCoord().getLat(), true) + "\n";
			strBuffer += getCoordInGMFormat(coords.getGeodCoord().getLon(), false);
		} else {
			strBuffer = getCoordInGMSFormat(coords.getGeodCoord().getLat(), true) + "\n";
			strBuffer += getCoordInGMSFormat(coords.getGeodCoord().getLon(), false);
		}

		return strBuffer;
	}

	public static String getCoordInGFormat(double dCoord, boolean bLatitude)
	{
		final String strDirection = getLetterForCardinalDirection(dCoord, bLatitude);
		// Six decimals of the absolute value plus the hemisphere letter; String.format uses the
		// default locale, so the decimal separator can be a comma.
		return String.format("%.6f'", Math.abs(dCoord)) + " " + strDirection;
	}

	/**
	 * Whole degrees, then the fraction times 60 as minutes with three decimals; for example 47.5
	 * gives "47° 30.000' " followed by the letter.
	 */
	public static String getCoordInGMFormat(double dCoord, boolean bLatitude)
	{
		final int iDegree = (int) Math.abs(dCoord);
		final String strDirection = getLetterForCardinalDirection(dCoord, bLatitude);

		String strBuffer = iDegree + "\u00B0 ";
		strBuffer += String.format("%.3f'", (Math.abs(dCoord) - iDegree) * 60.0d);
		strBuffer += " " + strDirection;

		return strBuffer;
	}

	/**
	 * Splits into whole degrees, whole minutes and seconds with two decimals; for example 47.51
	 * gives 47°, 30.6 minutes, so 30' and 36.00''.
	 */
	public static String getCoordInGMSFormat(double dCoord, boolean bLatitude)
	{
		final int iDegree = (int) Math.abs(dCoord);
		final double dMinutes = (Math.abs(dCoord) - iDegree) * 60.0d;
		final int iMinutes = (int) dMinutes;
		final double dSeconds = (dMinutes - iMinutes) * 60.0d;

		final String strDirection = getLetterForCardinalDirection(dCoord, bLatitude);

		String strBuffer = iDegree + "\u00B0 " + iMinutes + "' ";
		strBuffer += String.format("%.2f''", dSeconds);
		strBuffer += " " + strDirection;

		return strBuffer;
	}

	/**
	 * Only strictly positive values are north or east, so 0 gets S or W. East comes from the
	 * translation key "abbreviation_east", while N, S and W are fixed letters.
	 */
	public static String getLetterForCardinalDirection(double dCoord, boolean bForLatitude)
	{
		final String strNorth = "N";
		final String strSouth = "S";
		final String strWest = "W";

		if (bForLatitude) {
			return dCoord > 0 ? strNorth : strSouth;
		}
		return dCoord > 0 ? CommonUtils.translateString("abbreviation_east") : strWest;
	}

	/**
	 * Twenty-five values, each about half of the one before, indexed from zoom level 0 upwards.
	 */
	public final static double[] OSM_ZOOM_LEVEL_RESOLUTIONS = { 156412, 78206, 39103, 19551, 9776, 4888, 2444, 1222, 610.984, 305.492, 152.746, 76.373,
			38.187, 19.093, 9.547, 4.773, 2.387, 1.193, 0.596, 0.298, 0.149, 0.075, 0.037, 0.019, 0.009 };

	/**
	 * Indices of purchasable regions with a non-zero sort index, ordered by ascending sort index.
	 * Collections.sort is stable, so regions with equal sort index keep their ascending index
	 * order.
	 */
	public static int[] getSortedRegionIndices()
	{
		final int iNoOfRegions = (int) dynamicRegionsAPI.getRegionCount();

		ArrayList<Pair<Integer, Integer>> indices = new ArrayList<Pair<Integer, Integer>>(0);

		for (int idx = 0; idx < iNoOfRegions; ++idx) {
			if (dynamicRegionsAPI.isPurchase(idx) && dynamicRegionsAPI.getSortIndex(idx) != 0) {
				final int sortIndex = dynamicRegionsAPI.getSortIndex(idx);
				indices.add(new Pair<Integer, Integer>(sortIndex, idx));
			}
		}

		final int iSortedSize = indices.size();
		Collections.sort(indices, new Comparator<Pair<Integer, Integer>>() {
			@Override
			public int compare(Pair<Integer, Integer> lp, Pair<Integer, Integer> rp)
			{
				return lp.first.intValue() - rp.first.intValue();
			}
		});

		int[] indicesArray = new int[iSortedSize];
		for (int iRV = 0; iRV < iSortedSize; ++iRV) {
			indicesArray[iRV] = indices.get(iRV).second;
		}

		return indicesArray;
	}

	/**
	 * Null-safe; the int is widened to long to compare with each unsigned element.
	 */
	public static boolean UIntArrayContains(UIntArray iA, int iValue)
	{
		if (iA == null)
			return false;

		for (int iI = 0; iI < iA.size(); ++iI) {
			if (iA.get(iI) == iValue)
				return true;
		}
		return false;
	}

}
