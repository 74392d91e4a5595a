/*
 * Read-only view of one native shape, giving its fixed properties and a set of string attributes
 * looked up by key. Each getter forwards to scarpedAPIJNI with swigCPtr, and none changes the
 * shape. Release follows the same swigCPtr and swigCMemOwn scheme as the other wrappers.
 */
package de.jalmetix.scarpedAPI;

import java.math.BigInteger;

public class ShapeObject {
  private transient long swigCPtr;
  /**
   * Private here, unlike the protected flag in the other wrappers, so no subclass can change
   * ownership.
   */
  private transient boolean swigCMemOwn;

  protected ShapeObject(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(ShapeObject obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_ShapeObject(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  // Shape ID
  public BigInteger getID() {
    return scarpedAPIJNI.ShapeObject_getID(swigCPtr, this);
  }

  // Shape Name
  public String getName() {
    return scarpedAPIJNI.ShapeObject_getName(swigCPtr, this);
  }

  // Shape category
  public String getCategory() {
    return scarpedAPIJNI.ShapeObject_getCategory(swigCPtr, this);
  }

  // Sort index for the Shape objects
  public int getSortIndex() {
    return scarpedAPIJNI.ShapeObject_getSortIndex(swigCPtr, this);
  }

  // Filename of the image used as icon
  public String getIconFilename() {
    return scarpedAPIJNI.ShapeObject_getIconFilename(swigCPtr, this);
  }

  public StringArray listAttributes() {
    // Returns a new owning StringArray, which the caller frees with delete().
    return new StringArray(scarpedAPIJNI.ShapeObject_listAttributes(swigCPtr, this), true);
  }

  public boolean hasAttribute(String key) {
    return scarpedAPIJNI.ShapeObject_hasAttribute(swigCPtr, this, key);
  }

  public String getAttributeValue(String key) {
    // The result for a key that is absent is decided natively; hasAttribute checks whether the key
    // is present.
    return scarpedAPIJNI.ShapeObject_getAttributeValue(swigCPtr, this, key);
  }

}
