/*
 * Wraps a native list of OpenInvite values held through the handle in swigCPtr. The list
 * operations pass that handle to matching scarpedAPIJNI calls, and delete frees the native list
 * only when this wrapper owns it.
 */
package de.jalmetix.scarpedAPI;

@SuppressWarnings("all")
public class SharesArray {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected SharesArray(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * A null wrapper yields the handle 0.
   */
  protected static long getCPtr(SharesArray obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  @SuppressWarnings("deprecation")
  public synchronized void delete() {
    // The ownership flag is cleared before the native free and the handle is zeroed afterwards, so
    // a second delete, such as the one from finalize, does nothing.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_SharesArray(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public SharesArray() {
    this(scarpedAPIJNI.new_SharesArray__SWIG_0(), true);
  }

  public SharesArray(long _size) {
    this(scarpedAPIJNI.new_SharesArray__SWIG_1(_size), true);
  }

  public long size() {
    return scarpedAPIJNI.SharesArray_size(swigCPtr, this);
  }

  public long capacity() {
    return scarpedAPIJNI.SharesArray_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    scarpedAPIJNI.SharesArray_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return scarpedAPIJNI.SharesArray_isEmpty(swigCPtr, this);
  }

  public void clear() {
    scarpedAPIJNI.SharesArray_clear(swigCPtr, this);
  }

  public void add(OpenInvite x) {
    scarpedAPIJNI.SharesArray_add(swigCPtr, this, OpenInvite.getCPtr(x), x);
  }

  /**
   * The returned wrapper is built with ownership false, so deleting it never frees the element
   * inside this list.
   */
  public OpenInvite get(int i) {
    return new OpenInvite(scarpedAPIJNI.SharesArray_get(swigCPtr, this, i), false);
  }

  public void set(int i, OpenInvite val) {
    scarpedAPIJNI.SharesArray_set(swigCPtr, this, i, OpenInvite.getCPtr(val), val);
  }

}
