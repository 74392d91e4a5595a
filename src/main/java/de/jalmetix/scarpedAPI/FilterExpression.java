/*
 * Builds boolean filter expressions: a leaf comes from a boolean or from the no-argument
 * constructor. FilterOr, FilterAnd, FilterXor and FilterNot combine this expression, and for the
 * first three a second one, into a new owning FilterExpression. Neither Java wrapper passed in is
 * replaced.
 */
package de.jalmetix.scarpedAPI;

public class FilterExpression {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected FilterExpression(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(FilterExpression obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Releases the expression during garbage collection if delete was not called.
   */
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      // Only owning wrappers free the expression; every result of the combinators below is owning.
      if (swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_FilterExpression(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public FilterExpression(boolean result) {
    this(scarpedAPIJNI.new_FilterExpression__SWIG_0(result), true);
  }

  public FilterExpression() {
    this(scarpedAPIJNI.new_FilterExpression__SWIG_1(), true);
  }

  public FilterExpression FilterOr(FilterExpression left) {
    // The argument is named left but is passed after this object's handle; a null argument becomes
    // handle 0.
    return new FilterExpression(scarpedAPIJNI.FilterExpression_FilterOr(swigCPtr, this, FilterExpression.getCPtr(left), left), true);
  }

  public FilterExpression FilterAnd(FilterExpression left) {
    return new FilterExpression(scarpedAPIJNI.FilterExpression_FilterAnd(swigCPtr, this, FilterExpression.getCPtr(left), left), true);
  }

  public FilterExpression FilterXor(FilterExpression left) {
    return new FilterExpression(scarpedAPIJNI.FilterExpression_FilterXor(swigCPtr, this, FilterExpression.getCPtr(left), left), true);
  }

  public FilterExpression FilterNot() {
    // Takes only this expression, so it is the one unary combinator.
    return new FilterExpression(scarpedAPIJNI.FilterExpression_FilterNot(swigCPtr, this), true);
  }

}
