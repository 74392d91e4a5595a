/*
 * Java handle to a native growable array of User records. Public constructors allocate an owned
 * native array. add and set pass each User by its address, and get returns a non-owning User view
 * of a stored element. Size, capacity and contents are all handled in native code.
 */
package de.jalmetix.scarpedAPI;

public class UsersArray {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected UsersArray(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(UsersArray obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_UsersArray(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public UsersArray() {
    this(scarpedAPIJNI.new_UsersArray__SWIG_0(), true);
  }

  public UsersArray(long capacity) {
    this(scarpedAPIJNI.new_UsersArray__SWIG_1(capacity), true);
  }

  public long size() {
    return scarpedAPIJNI.UsersArray_size(swigCPtr, this);
  }

  public long capacity() {
    return scarpedAPIJNI.UsersArray_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    scarpedAPIJNI.UsersArray_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return scarpedAPIJNI.UsersArray_isEmpty(swigCPtr, this);
  }

  public void clear() {
    scarpedAPIJNI.UsersArray_clear(swigCPtr, this);
  }

  /**
   * Passes the user's address and the wrapper itself; a null user becomes address 0 through
   * User.getCPtr. The ownership flag of x is not changed here.
   */
  public void add(User x) {
    scarpedAPIJNI.UsersArray_add(swigCPtr, this, User.getCPtr(x), x);
  }

  /**
   * The returned User is built with ownership false, so deleting it does not free the element. Its
   * address comes from the array, so its validity depends on the array's native storage.
   */
  public User get(int i) {
    return new User(scarpedAPIJNI.UsersArray_get(swigCPtr, this, i), false);
  }

  /**
   * Like add, replaces by address; the index is an int and no bounds check happens in Java.
   */
  public void set(int i, User val) {
    scarpedAPIJNI.UsersArray_set(swigCPtr, this, i, User.getCPtr(val), val);
  }

}
