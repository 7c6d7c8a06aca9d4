/*
 * Holds one mutable static flag, moreOptionsVisible, starting false.
 */
package com.renvalin.renegeaid;

final class OptionsState {
  public static boolean moreOptionsVisible = false;
}
