/*
 * Java handle to one native news record with a date, texts and an image URL, each read or written
 * by a scarpedAPIJNI call on the stored address. No field is cached in Java, so every getter
 * reports the native value at call time. The public constructor creates a record this handle owns.
 * Items handed out by DSNewsArray.get are non-owning, and their delete frees nothing.
 */
package de.jalmetix.scarpedAPI;

public class DSNewsItem {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected DSNewsItem(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(DSNewsItem obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Only an owning handle frees native memory, and the flag drops first so repeated calls free
   * nothing more. Afterwards accessors are passed address 0.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_DSNewsItem(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setDate(java.util.Date value) {
    scarpedAPIJNI.DSNewsItem_date_set(swigCPtr, this, value);
  }

  public java.util.Date getDate() {
    return scarpedAPIJNI.DSNewsItem_date_get(swigCPtr, this);
  }

  public void setHeadline(String value) {
    scarpedAPIJNI.DSNewsItem_headline_set(swigCPtr, this, value);
  }

  public String getHeadline() {
    return scarpedAPIJNI.DSNewsItem_headline_get(swigCPtr, this);
  }

  public void setTitle(String value) {
    scarpedAPIJNI.DSNewsItem_title_set(swigCPtr, this, value);
  }

  public String getTitle() {
    return scarpedAPIJNI.DSNewsItem_title_get(swigCPtr, this);
  }

  public void setShort_text(String value) {
    scarpedAPIJNI.DSNewsItem_short_text_set(swigCPtr, this, value);
  }

  public String getShort_text() {
    return scarpedAPIJNI.DSNewsItem_short_text_get(swigCPtr, this);
  }

  public void setDetail_text(String value) {
    scarpedAPIJNI.DSNewsItem_detail_text_set(swigCPtr, this, value);
  }

  public String getDetail_text() {
    return scarpedAPIJNI.DSNewsItem_detail_text_get(swigCPtr, this);
  }

  public void setImageURL(String value) {
    scarpedAPIJNI.DSNewsItem_imageURL_set(swigCPtr, this, value);
  }

  public String getImageURL() {
    return scarpedAPIJNI.DSNewsItem_imageURL_get(swigCPtr, this);
  }

  public DSNewsItem() {
    this(scarpedAPIJNI.new_DSNewsItem(), true);
  }

}
