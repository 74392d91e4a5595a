/*
 * Wraps a native dynamic array of track samples, with size, capacity, reserve, clear, add, get and
 * set each forwarded to scarpedAPIJNI by the stored address. Sizes and capacities are Java longs,
 * while element indexes are ints.
 */
package de.jalmetix.scarpedAPI;

public class TrackSamplesArray {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected TrackSamplesArray(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(TrackSamplesArray obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Frees the native array only when it is owned, then clears the address so later calls do
   * nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_TrackSamplesArray(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public TrackSamplesArray() {
    this(scarpedAPIJNI.new_TrackSamplesArray__SWIG_0(), true);
  }

  public TrackSamplesArray(long size) {
    this(scarpedAPIJNI.new_TrackSamplesArray__SWIG_1(size), true);
  }

  public long size() {
    return scarpedAPIJNI.TrackSamplesArray_size(swigCPtr, this);
  }

  public long capacity() {
    return scarpedAPIJNI.TrackSamplesArray_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    scarpedAPIJNI.TrackSamplesArray_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return scarpedAPIJNI.TrackSamplesArray_isEmpty(swigCPtr, this);
  }

  public void clear() {
    scarpedAPIJNI.TrackSamplesArray_clear(swigCPtr, this);
  }

  public void add(SwigableTrackSample x) {
    // Passes the sample's address and the object itself; a null sample becomes address 0.
    scarpedAPIJNI.TrackSamplesArray_add(swigCPtr, this, SwigableTrackSample.getCPtr(x), x);
  }

  public SwigableTrackSample get(int i) {
    // The returned sample wrapper does not own its native memory, so deleting it frees nothing.
    return new SwigableTrackSample(scarpedAPIJNI.TrackSamplesArray_get(swigCPtr, this, i), false);
  }

  public void set(int i, SwigableTrackSample val) {
    scarpedAPIJNI.TrackSamplesArray_set(swigCPtr, this, i, SwigableTrackSample.getCPtr(val), val);
  }

}
