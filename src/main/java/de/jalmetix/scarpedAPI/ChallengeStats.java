/*
 * Wraps a native record of three numbers, distance, descent and seconds, each read and written
 * through its own pair of native accessors in scarpedAPIJNI. Its lifetime follows the same
 * ownership rule as Camera: delete frees the native record only when swigCMemOwn is set.
 */
package de.jalmetix.scarpedAPI;

import java.math.BigInteger;

public class ChallengeStats {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  protected ChallengeStats(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(ChallengeStats obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_ChallengeStats(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public ChallengeStats() {
    // The public constructor owns its new native record, so delete or finalize frees it.
    this(scarpedAPIJNI.new_ChallengeStats(), true);
  }

  public void setDistance(BigInteger value) {
    // The value is handed to native code as a BigInteger; getDistance reads the stored value back
    // the same way.
    scarpedAPIJNI.ChallengeStats_distance_set(swigCPtr, this, value);
  }

  public BigInteger getDistance() {
    return scarpedAPIJNI.ChallengeStats_distance_get(swigCPtr, this);
  }

  public void setDescent(BigInteger value) {
    scarpedAPIJNI.ChallengeStats_descent_set(swigCPtr, this, value);
  }

  public BigInteger getDescent() {
    return scarpedAPIJNI.ChallengeStats_descent_get(swigCPtr, this);
  }

  public void setSeconds(BigInteger value) {
    scarpedAPIJNI.ChallengeStats_seconds_set(swigCPtr, this, value);
  }

  public BigInteger getSeconds() {
    return scarpedAPIJNI.ChallengeStats_seconds_get(swigCPtr, this);
  }

}
