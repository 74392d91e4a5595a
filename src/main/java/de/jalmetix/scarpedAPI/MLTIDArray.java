/*
 * Growable native array of TrackManagerAPI.MLTTrackId elements, mirroring MLTFriendsArray: every
 * operation forwards to scarpedAPIJNI with swigCPtr, and both public constructors own the array
 * they create.
 */
package de.jalmetix.scarpedAPI;

public class MLTIDArray {
	private transient long swigCPtr;
	protected transient boolean swigCMemOwn;

	protected MLTIDArray(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	protected static long getCPtr(MLTIDArray obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	protected void finalize() {
		delete();
	}

	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				scarpedAPIJNI.delete_MLTIDArray(swigCPtr);
			}
			swigCPtr = 0;
		}
	}

	public MLTIDArray() {
		this(scarpedAPIJNI.new_MLTIDArray__SWIG_0(), true);
	}

	/**
	 * Creates an array with initialSize elements from the start; the result is owned by this
	 * wrapper.
	 */
	public MLTIDArray(long initialSize) {
		this(scarpedAPIJNI.new_MLTIDArray__SWIG_1(initialSize), true);
	}

	public long size() {
		return scarpedAPIJNI.MLTIDArray_size(swigCPtr, this);
	}

	public long capacity() {
		return scarpedAPIJNI.MLTIDArray_capacity(swigCPtr, this);
	}

	public void reserve(long n) {
		scarpedAPIJNI.MLTIDArray_reserve(swigCPtr, this, n);
	}

	public boolean isEmpty() {
		return scarpedAPIJNI.MLTIDArray_isEmpty(swigCPtr, this);
	}

	public void clear() {
		scarpedAPIJNI.MLTIDArray_clear(swigCPtr, this);
	}

	public void add(TrackManagerAPI.MLTTrackId x) {
		scarpedAPIJNI.MLTIDArray_add(swigCPtr, this, TrackManagerAPI.MLTTrackId.getCPtr(x), x);
	}

	public TrackManagerAPI.MLTTrackId get(int i) {
		// Returns a non-owning view (false) of the element, so deleting that wrapper never frees
		// array storage; the view depends on this array's native memory.
		return new TrackManagerAPI.MLTTrackId(scarpedAPIJNI.MLTIDArray_get(swigCPtr, this, i), false);
	}

	public void set(int i, TrackManagerAPI.MLTTrackId val) {
		// A null val is passed as pointer 0; ownership of val does not change.
		scarpedAPIJNI.MLTIDArray_set(swigCPtr, this, i, TrackManagerAPI.MLTTrackId.getCPtr(val), val);
	}

}
