/*
 * Package-private callback with one method that receives a purchase outcome.
 */
package com.renvalin.renegeaid.types;

import com.google.a.b.r;

interface PurchaseResultListener {
  void onPurchaseResult(r purchase);
}
