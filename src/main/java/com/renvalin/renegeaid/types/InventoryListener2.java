/*
 * Callback contract with one method that receives two values when an inventory load finishes.
 */
package com.renvalin.renegeaid.types;

import com.google.a.b.r;
import com.google.a.b.t;

public interface InventoryListener2 {
  void onInventoryLoaded(r result, t inv);
}
