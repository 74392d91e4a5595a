/*
 * Java handle to a native user record with four string fields, each read and written through a
 * getter and setter pair. The values live only in native memory. The Java object holds just the
 * address and the ownership flag. empty() is also answered natively.
 */
package de.jalmetix.scarpedAPI;

public class User {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected User(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(User obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Frees the native record only if this wrapper owns it; wrappers returned by UsersArray.get do
   * not, so deleting them only zeroes their address.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_User(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Each setter passes the Java String to native code with this wrapper's address. The other
   * string fields work the same way.
   */
  public void setUsername(String value) {
    scarpedAPIJNI.User_username_set(swigCPtr, this, value);
  }

  public String getUsername() {
    return scarpedAPIJNI.User_username_get(swigCPtr, this);
  }

  public void setFirstName(String value) {
    scarpedAPIJNI.User_firstName_set(swigCPtr, this, value);
  }

  public String getFirstName() {
    return scarpedAPIJNI.User_firstName_get(swigCPtr, this);
  }

  public void setLastName(String value) {
    scarpedAPIJNI.User_lastName_set(swigCPtr, this, value);
  }

  public String getLastName() {
    return scarpedAPIJNI.User_lastName_get(swigCPtr, this);
  }

  public void setBereitschaft(String value) {
    scarpedAPIJNI.User_bereitschaft_set(swigCPtr, this, value);
  }

  public String getBereitschaft() {
    return scarpedAPIJNI.User_bereitschaft_get(swigCPtr, this);
  }

  /**
   * The emptiness rule is decided in native code from the native fields.
   */
  public boolean empty() {
    return scarpedAPIJNI.User_empty(swigCPtr, this);
  }

  /**
   * Users created from Java own their native record and free it in delete().
   */
  public User() {
    this(scarpedAPIJNI.new_User(), true);
  }

}
