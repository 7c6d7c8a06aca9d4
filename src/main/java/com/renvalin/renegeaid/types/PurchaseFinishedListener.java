package com.renvalin.renegeaid.types;

import com.google.a.b.r;

/** Callback interface for purchase complete. */
public interface PurchaseFinishedListener {
  /** Called when a purchase flow finishes.
   *
   * @param purchase The Purchase result information.
   */
  void onPurchaseFinished(r purchase);
}
