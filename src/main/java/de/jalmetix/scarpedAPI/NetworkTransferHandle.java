/*
 * Represents one HTTP transfer held natively, which NetworkAPI.queueHTTPGet returns with
 * ownership. Status, progress, error and byte counts are read from native state on each call, and
 * cancelTransfer and finishTransfer act on that state. Results come back as plain Java values, as
 * TransferError constants, or as pointer wrappers. delete frees the transfer only when this
 * wrapper owns it.
 */
package de.jalmetix.scarpedAPI;

import java.math.BigInteger;

public class NetworkTransferHandle {
  private transient long swigCPtr;
  /**
   * Private here, unlike the protected flag in NetworkAPI, so subclasses cannot change ownership
   * directly.
   */
  private transient boolean swigCMemOwn;
  
  protected NetworkTransferHandle(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(NetworkTransferHandle obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  /**
   * Synchronized so finalize and an explicit delete never both free the transfer; afterwards
   * swigCPtr is 0 and later calls pass 0 to native code.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_NetworkTransferHandle(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public String getURL() {
    return scarpedAPIJNI.NetworkTransferHandle_getURL(swigCPtr, this);
  }
  
  public SWIGTYPE_p_utils__Crc32Type getCRC32() {
    // The returned address is wrapped with ownership true, so the new wrapper is the one
    // responsible for that CRC value.
    return new SWIGTYPE_p_utils__Crc32Type(scarpedAPIJNI.NetworkTransferHandle_getCRC32(swigCPtr, this), true);
  }
  
  public BigInteger getTotalBytesToBeTransmitted() {
    // The byte counts arrive as BigInteger rather than long, so compare them with compareTo, not
    // with ==.
    return scarpedAPIJNI.NetworkTransferHandle_getTotalBytesToBeTransmitted(swigCPtr, this);
  }
  
  public BigInteger getTransmittedBytes() {
    return scarpedAPIJNI.NetworkTransferHandle_getTransmittedBytes(swigCPtr, this);
  }
  
  public float getProgress() {
    return scarpedAPIJNI.NetworkTransferHandle_getProgress(swigCPtr, this);
  }
  
  public boolean finishTransfer() {
    return scarpedAPIJNI.NetworkTransferHandle_finishTransfer(swigCPtr, this);
  }
  
  public boolean hasTransferFailed() {
    return scarpedAPIJNI.NetworkTransferHandle_hasTransferFailed(swigCPtr, this);
  }
  
  public boolean hasTransferFinished() {
    return scarpedAPIJNI.NetworkTransferHandle_hasTransferFinished(swigCPtr, this);
  }
  
  public boolean hasTransferSucceeded() {
    return scarpedAPIJNI.NetworkTransferHandle_hasTransferSucceeded(swigCPtr, this);
  }
  
  public TransferError getErrorCode() {
    // The native integer goes through TransferError.swigToEnum, which throws
    // IllegalArgumentException for a code that has no constant.
    return TransferError.swigToEnum(scarpedAPIJNI.NetworkTransferHandle_getErrorCode(swigCPtr, this));
  }
  
  public void cancelTransfer() {
    scarpedAPIJNI.NetworkTransferHandle_cancelTransfer(swigCPtr, this);
  }
  
  public boolean isTransferCancelled() {
    return scarpedAPIJNI.NetworkTransferHandle_isTransferCancelled(swigCPtr, this);
  }
  
  public boolean hasTargetFile() {
    return scarpedAPIJNI.NetworkTransferHandle_hasTargetFile(swigCPtr, this);
  }
  
  public String getTargetFileName() {
    return scarpedAPIJNI.NetworkTransferHandle_getTargetFileName(swigCPtr, this);
  }
  
  public SWIGTYPE_p_boost__signals2__connection connectTransferErrorSlot(SWIGTYPE_p_boost__signals2__signalT_void_fNetworkTransferHandle_RF_t__slot_function_type slot) {
    // Both slot connectors pass the slot only by its address and return a connection wrapper that
    // owns the returned native connection.
    return new SWIGTYPE_p_boost__signals2__connection(scarpedAPIJNI.NetworkTransferHandle_connectTransferErrorSlot(swigCPtr, this, SWIGTYPE_p_boost__signals2__signalT_void_fNetworkTransferHandle_RF_t__slot_function_type.getCPtr(slot)), true);
  }
  
  public SWIGTYPE_p_boost__signals2__connection connectTransferCompleteSlot(SWIGTYPE_p_boost__signals2__signalT_void_fNetworkTransferHandle_RF_t__slot_function_type slot) {
    return new SWIGTYPE_p_boost__signals2__connection(scarpedAPIJNI.NetworkTransferHandle_connectTransferCompleteSlot(swigCPtr, this, SWIGTYPE_p_boost__signals2__signalT_void_fNetworkTransferHandle_RF_t__slot_function_type.getCPtr(slot)), true);
  }
  
  public SWIGTYPE_p_utils__ByteBuffer getData() {
    // Unlike getCRC32, this buffer wrapper is built with ownership false, so dropping it frees
    // nothing; it points at memory kept on the native side.
    return new SWIGTYPE_p_utils__ByteBuffer(scarpedAPIJNI.NetworkTransferHandle_getData(swigCPtr, this), false);
  }
  
  public long getRequestFileSize() {
    return scarpedAPIJNI.NetworkTransferHandle_getRequestFileSize(swigCPtr, this);
  }
  
  /**
   * Codes follow declaration order from 0 to 5, so code 0 is NoError and code 3 is NetworkError.
   */
  public enum TransferError {
    NoError,
    Canceled,
    DNSError,
    NetworkError,
    URLError,
    FileError;

    public final int swigValue() {
      return swigValue;
    }

    /**
     * Same lookup as in NetworkFileUpdateCheckResult: index by code first, then scan all
     * constants, then throw.
     */
    public static TransferError swigToEnum(int swigValue) {
      TransferError[] swigValues = TransferError.class.getEnumConstants();
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (TransferError swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + TransferError.class + " with value " + swigValue);
    }

    @SuppressWarnings("unused")
    private TransferError() {
      // Each constant without an argument takes the counter, which starts at 0 in SwigNext, and
      // then increments it.
      this.swigValue = SwigNext.next++;
    }

    @SuppressWarnings("unused")
    private TransferError(int swigValue) {
      this.swigValue = swigValue;
      SwigNext.next = swigValue+1;
    }

    @SuppressWarnings("unused")
    private TransferError(TransferError swigEnum) {
      this.swigValue = swigEnum.swigValue;
      SwigNext.next = this.swigValue+1;
    }

    private final int swigValue;

    private static class SwigNext {
      private static int next = 0;
    }
  }
  
}
