/*
 * Exposes one constant, read from native code when the interface is initialized, to the classes
 * that implement it.
 */
package de.jalmetix.scarpedAPI;

public interface scarpedAPIConstants {
  public final static int BOOST_PARAMETER_MAX_ARITY = scarpedAPIJNI.BOOST_PARAMETER_MAX_ARITY_get();
}
