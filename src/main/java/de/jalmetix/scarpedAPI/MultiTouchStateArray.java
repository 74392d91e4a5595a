/*
 * Wraps a native array of finger-state records, held as the pointer swigCPtr, and forwards each
 * operation to scarpedAPIJNI with that pointer and this wrapper. The native memory is released at
 * most once, through delete or the finalizer, and only while this wrapper owns it.
 */
package de.jalmetix.scarpedAPI;

public class MultiTouchStateArray {
	  private transient long swigCPtr;
	  protected transient boolean swigCMemOwn;

	  protected MultiTouchStateArray(long cPtr, boolean cMemoryOwn) {
	    swigCMemOwn = cMemoryOwn;
	    swigCPtr = cPtr;
	  }

	  /**
	   * Yields 0 for a null wrapper instead of throwing.
	   */
	  protected static long getCPtr(MultiTouchStateArray obj) {
	    return (obj == null) ? 0 : obj.swigCPtr;
	  }

	  @SuppressWarnings("deprecation")
	  protected void finalize() {
	    delete();
	  }

	  public synchronized void delete() {
	    if (swigCPtr != 0) {
	      if (swigCMemOwn) {
	        // Ownership is cleared and the pointer zeroed, so later calls, including the
	        // finalizer, free nothing again.
	        swigCMemOwn = false;
	        scarpedAPIJNI.delete_MultiTouchStateArray(swigCPtr);
	      }
	      swigCPtr = 0;
	    }
	  }

	  public MultiTouchStateArray() {
	    // Both public constructors pass true, so this wrapper owns the native array it creates.
	    this(scarpedAPIJNI.new_MultiTouchStateArray__SWIG_0(), true);
	  }

	  public MultiTouchStateArray(long n) {
	    this(scarpedAPIJNI.new_MultiTouchStateArray__SWIG_1(n), true);
	  }

	  public long size() {
	    return scarpedAPIJNI.MultiTouchStateArray_size(swigCPtr, this);
	  }

	  public long capacity() {
	    return scarpedAPIJNI.MultiTouchStateArray_capacity(swigCPtr, this);
	  }

	  public void reserve(long n) {
	    scarpedAPIJNI.MultiTouchStateArray_reserve(swigCPtr, this, n);
	  }

	  public boolean isEmpty() {
	    return scarpedAPIJNI.MultiTouchStateArray_isEmpty(swigCPtr, this);
	  }

	  public void clear() {
	    scarpedAPIJNI.MultiTouchStateArray_clear(swigCPtr, this);
	  }

	  public void add(SWIGTYPE_p_MultiTouchFingerState state) {
	    scarpedAPIJNI.MultiTouchStateArray_add(swigCPtr, this, SWIGTYPE_p_MultiTouchFingerState.getCPtr(state));
	  }

	  public SWIGTYPE_p_MultiTouchFingerState get(int index) {
	    // The element wrapper is built with ownership false, so deleting it frees nothing.
	    return new SWIGTYPE_p_MultiTouchFingerState(scarpedAPIJNI.MultiTouchStateArray_get(swigCPtr, this, index), false);
	  }

	  public void set(int index, SWIGTYPE_p_MultiTouchFingerState val) {
	    scarpedAPIJNI.MultiTouchStateArray_set(swigCPtr, this, index, SWIGTYPE_p_MultiTouchFingerState.getCPtr(val));
	  }

	}
