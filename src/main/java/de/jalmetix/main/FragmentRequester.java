/*
 * Declares one method for objects that hand out a Fragment.
 */
package de.jalmetix.main;

import androidx.fragment.app.Fragment;

public interface FragmentRequester
  {
  /**
   * 
   * @return Fragment
   */
  public Fragment getFragment();
  }
