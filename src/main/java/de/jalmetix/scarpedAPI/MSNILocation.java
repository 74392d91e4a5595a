/*
 * Place record held in native memory, with address, category, title, subtitle, uuid and weather
 * strings, checkin and favourite flags, and float latitude and longitude. Each getter and setter
 * goes straight to the native field through swigCPtr, so two wrappers around the same pointer see
 * each other's writes and no Java-side copy exists. The public constructor creates and owns a new
 * native record, while the protected one wraps an existing pointer with whatever ownership the
 * caller gives.
 */
package de.jalmetix.scarpedAPI;

public class MSNILocation {
	private transient long swigCPtr;
	protected transient boolean swigCMemOwn;

	/**
	 * When cMemoryOwn is false, delete() only zeroes the pointer, so the owner of the native
	 * record is responsible for freeing it.
	 */
	protected MSNILocation(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	protected static long getCPtr(MSNILocation obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	protected void finalize() {
		delete();
	}

	/**
	 * Flag cleared before delete_MSNILocation and pointer zeroed afterward, so repeated calls,
	 * including the one from finalize, free the record at most once.
	 */
	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				scarpedAPIJNI.delete_MSNILocation(swigCPtr);
			}
			swigCPtr = 0;
		}
	}

	public void setAddress(String value) {
		scarpedAPIJNI.MSNILocation_address_set(swigCPtr, this, value);
	}

	public String getAddress() {
		return scarpedAPIJNI.MSNILocation_address_get(swigCPtr, this);
	}

	public void setCategory(String value) {
		scarpedAPIJNI.MSNILocation_category_set(swigCPtr, this, value);
	}

	public String getCategory() {
		return scarpedAPIJNI.MSNILocation_category_get(swigCPtr, this);
	}

	/**
	 * Booleans pass straight through JNI with no conversion on the Java side.
	 */
	public void setCheckin(boolean value) {
		scarpedAPIJNI.MSNILocation_checkin_set(swigCPtr, this, value);
	}

	public boolean getCheckin() {
		return scarpedAPIJNI.MSNILocation_checkin_get(swigCPtr, this);
	}

	public void setFavourite(boolean value) {
		scarpedAPIJNI.MSNILocation_favourite_set(swigCPtr, this, value);
	}

	public boolean getFavourite() {
		return scarpedAPIJNI.MSNILocation_favourite_get(swigCPtr, this);
	}

	/**
	 * Stored as a 32-bit float: between 32 and 64 degrees the step between representable values is
	 * 2^-18, about 3.8e-6 degrees, so a latitude near 50 is rounded to within roughly 0.2 m
	 * north–south.
	 */
	public void setLatitude(float value) {
		scarpedAPIJNI.MSNILocation_latitude_set(swigCPtr, this, value);
	}

	public float getLatitude() {
		return scarpedAPIJNI.MSNILocation_latitude_get(swigCPtr, this);
	}

	/**
	 * Same float precision as latitude; east–west distance per step shrinks with the cosine of
	 * latitude.
	 */
	public void setLongitude(float value) {
		scarpedAPIJNI.MSNILocation_longitude_set(swigCPtr, this, value);
	}

	public float getLongitude() {
		return scarpedAPIJNI.MSNILocation_longitude_get(swigCPtr, this);
	}

	public void setSubtitle(String value) {
		scarpedAPIJNI.MSNILocation_subtitle_set(swigCPtr, this, value);
	}

	public String getSubtitle() {
		return scarpedAPIJNI.MSNILocation_subtitle_get(swigCPtr, this);
	}

	public void setTitle(String value) {
		scarpedAPIJNI.MSNILocation_title_set(swigCPtr, this, value);
	}

	public String getTitle() {
		return scarpedAPIJNI.MSNILocation_title_get(swigCPtr, this);
	}

	/**
	 * Kept as a plain string, so nothing here checks its format.
	 */
	public void setUuid(String value) {
		scarpedAPIJNI.MSNILocation_uuid_set(swigCPtr, this, value);
	}

	public String getUuid() {
		return scarpedAPIJNI.MSNILocation_uuid_get(swigCPtr, this);
	}

	public void setWeather(String value) {
		scarpedAPIJNI.MSNILocation_weather_set(swigCPtr, this, value);
	}

	public String getWeather() {
		return scarpedAPIJNI.MSNILocation_weather_get(swigCPtr, this);
	}

	/**
	 * Creates a native record owned by this wrapper; the initial field values are whatever
	 * new_MSNILocation sets.
	 */
	public MSNILocation() {
		this(scarpedAPIJNI.new_MSNILocation(), true);
	}

}
