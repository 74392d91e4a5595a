package de.jalmetix.utils;

import android.content.SharedPreferences;

/**
 * An object that saves and restores its state in SharedPreferences under a caller-supplied base
 * key. isDirty tells the caller whether reconstruct is needed.
 */
public interface PrefStorable {
	
	/**
	 * Shows if a reconstruction is necessary.
	 * @return  true if the stored state is not up to date.
	 */
	boolean isDirty();
	
	/**
	 * Reconstructs the internal state from the given storage.
	 * @param storage a storage that Contains the state to be reconstructed, which is also called target-storage. 
	 * @param key base key
	 */
	void reconstruct(SharedPreferences storage, String key);
	
	/**
	 * Writes the internal state to the given storage. 
	 * @param storage the storage Writes the state to.
	 * @param key base key
	 */
	void store(SharedPreferences.Editor storage, String key);
}
