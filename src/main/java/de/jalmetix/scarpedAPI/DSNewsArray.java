/*
 * Java handle to a native array of news items, with every operation forwarded to scarpedAPIJNI
 * along with the stored native address and this object. The public constructors create a native
 * array that this handle owns. The protected constructor wraps an existing address with whatever
 * ownership it is given. delete frees the array only when owned and then zeroes the address, and
 * finalize calls delete when the object is collected.
 */
package de.jalmetix.scarpedAPI;

public class DSNewsArray {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected DSNewsArray(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(DSNewsArray obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Ownership is cleared before the native free, so a second delete or a later finalize never
   * frees again; a non-owning handle only drops its address.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_DSNewsArray(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public DSNewsArray() {
    this(scarpedAPIJNI.new_DSNewsArray__SWIG_0(), true);
  }

  public DSNewsArray(long reserve) {
    this(scarpedAPIJNI.new_DSNewsArray__SWIG_1(reserve), true);
  }

  public long size() {
    return scarpedAPIJNI.DSNewsArray_size(swigCPtr, this);
  }

  public long capacity() {
    return scarpedAPIJNI.DSNewsArray_capacity(swigCPtr, this);
  }

  public void reserve(long size) {
    scarpedAPIJNI.DSNewsArray_reserve(swigCPtr, this, size);
  }

  public boolean isEmpty() {
    return scarpedAPIJNI.DSNewsArray_isEmpty(swigCPtr, this);
  }

  public void clear() {
    scarpedAPIJNI.DSNewsArray_clear(swigCPtr, this);
  }

  public void add(DSNewsItem p) {
    scarpedAPIJNI.DSNewsArray_add(swigCPtr, this, DSNewsItem.getCPtr(p), p);
  }

  /**
   * The element is wrapped with ownership false, so deleting or collecting the returned item never
   * frees the array's element.
   */
  public DSNewsItem get(int i) {
    return new DSNewsItem(scarpedAPIJNI.DSNewsArray_get(swigCPtr, this, i), false);
  }

  public void set(int i, DSNewsItem p) {
    scarpedAPIJNI.DSNewsArray_set(swigCPtr, this, i, DSNewsItem.getCPtr(p), p);
  }

}
