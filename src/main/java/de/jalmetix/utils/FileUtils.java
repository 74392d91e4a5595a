package de.jalmetix.utils;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File helpers.
 */
public class FileUtils {
	private static final String TAG = FileUtils.class.getName();

	private FileUtils() {
		throw new AssertionError();
	}

	/**
	 * Copies the file at source to destination, creating missing parent folders and overwriting an
	 * existing destination.
	 *
	 * @return true if the whole file was copied, false on any error (which is logged).
	 */
	public static boolean copyFile(String source, String destination) {
		File parent = new File(destination).getParentFile();
		if (parent != null)
			parent.mkdirs();
		try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(destination)) {
			byte[] buffer = new byte[8192];
			int read;
			while ((read = in.read(buffer)) > 0)
				out.write(buffer, 0, read);
			return true;
		} catch (IOException e) {
			Log.e(TAG, "Copying " + source + " to " + destination + " failed: " + e);
			return false;
		}
	}
}
