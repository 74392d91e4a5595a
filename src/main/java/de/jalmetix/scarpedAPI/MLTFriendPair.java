/*
 * Native pair of a long and a TrackManagerAPI.MLTFriendListEntry, reached through swigCPtr. All
 * three public constructors create a new native object that this wrapper owns: an empty pair, a
 * pair built from two values, or a copy of another pair. getSecond returns a non-owning view into
 * the pair instead of a separate object.
 */
package de.jalmetix.scarpedAPI;

public class MLTFriendPair {
	private transient long swigCPtr;
	protected transient boolean swigCMemOwn;

	protected MLTFriendPair(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	protected static long getCPtr(MLTFriendPair obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	protected void finalize() {
		delete();
	}

	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				scarpedAPIJNI.delete_MLTFriendPair(swigCPtr);
			}
			swigCPtr = 0;
		}
	}

	public MLTFriendPair() {
		this(scarpedAPIJNI.new_MLTFriendPair__SWIG_0(), true);
	}

	public MLTFriendPair(long first, TrackManagerAPI.MLTFriendListEntry second) {
		// The entry is passed as a pointer plus the object; a null entry becomes pointer 0.
		this(scarpedAPIJNI.new_MLTFriendPair__SWIG_1(first, TrackManagerAPI.MLTFriendListEntry.getCPtr(second), second), true);
	}

	public MLTFriendPair(MLTFriendPair other) {
		// The copy is built from other's pointer, and the new pair is owned by this wrapper; a
		// null other is passed as pointer 0.
		this(scarpedAPIJNI.new_MLTFriendPair__SWIG_2(MLTFriendPair.getCPtr(other), other), true);
	}

	public void setFirst(long value) {
		scarpedAPIJNI.MLTFriendPair_first_set(swigCPtr, this, value);
	}

	public long getFirst() {
		return scarpedAPIJNI.MLTFriendPair_first_get(swigCPtr, this);
	}

	public void setSecond(TrackManagerAPI.MLTFriendListEntry value) {
		scarpedAPIJNI.MLTFriendPair_second_set(swigCPtr, this, TrackManagerAPI.MLTFriendListEntry.getCPtr(value), value);
	}

	public TrackManagerAPI.MLTFriendListEntry getSecond() {
		// A zero pointer yields null. Otherwise the wrapper is built with ownership false, so
		// deleting it never frees the entry, which lives only as long as this pair's native
		// memory.
		long cPtr = scarpedAPIJNI.MLTFriendPair_second_get(swigCPtr, this);
		return (cPtr == 0) ? null : new TrackManagerAPI.MLTFriendListEntry(cPtr, false);
	}

}
