/*
 * Declares an empty class with no fields or methods.
 */
package de.jalmetix.main;

public class MyTourFragment {
}
