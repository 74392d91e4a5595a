/*
 * Growable native array of MLTFriendPair elements; size, capacity, reserve, clear, add, get and
 * set each forward to scarpedAPIJNI with swigCPtr. Both public constructors own the new native
 * array, so delete or finalize releases it.
 */
package de.jalmetix.scarpedAPI;

public class MLTFriendsArray {
	private transient long swigCPtr;
	protected transient boolean swigCMemOwn;

	protected MLTFriendsArray(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	protected static long getCPtr(MLTFriendsArray obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	protected void finalize() {
		delete();
	}

	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				scarpedAPIJNI.delete_MLTFriendsArray(swigCPtr);
			}
			swigCPtr = 0;
		}
	}

	public MLTFriendsArray() {
		this(scarpedAPIJNI.new_MLTFriendsArray__SWIG_0(), true);
	}

	/**
	 * Sizes are long on this interface, while get and set take an int index, so only the first
	 * Integer.MAX_VALUE elements can be addressed.
	 */
	public MLTFriendsArray(long initialSize) {
		this(scarpedAPIJNI.new_MLTFriendsArray__SWIG_1(initialSize), true);
	}

	public long size() {
		return scarpedAPIJNI.MLTFriendsArray_size(swigCPtr, this);
	}

	public long capacity() {
		return scarpedAPIJNI.MLTFriendsArray_capacity(swigCPtr, this);
	}

	public void reserve(long n) {
		scarpedAPIJNI.MLTFriendsArray_reserve(swigCPtr, this, n);
	}

	public boolean isEmpty() {
		return scarpedAPIJNI.MLTFriendsArray_isEmpty(swigCPtr, this);
	}

	public void clear() {
		scarpedAPIJNI.MLTFriendsArray_clear(swigCPtr, this);
	}

	public void add(MLTFriendPair x) {
		scarpedAPIJNI.MLTFriendsArray_add(swigCPtr, this, MLTFriendPair.getCPtr(x), x);
	}

	public MLTFriendPair get(int i) {
		// The element wrapper does not own its memory (false), so deleting it leaves the array
		// intact; it still refers to the array's storage, so it should not be used after that
		// storage is freed or the array is cleared.
		return new MLTFriendPair(scarpedAPIJNI.MLTFriendsArray_get(swigCPtr, this, i), false);
	}

	public void set(int i, MLTFriendPair val) {
		// The element is passed by pointer; a null val becomes pointer 0.
		scarpedAPIJNI.MLTFriendsArray_set(swigCPtr, this, i, MLTFriendPair.getCPtr(val), val);
	}

}
