/*
 * Mutable record for one purchase. The constructor and reset both set it back to the pro upgrade
 * product, with no inventory or details and all flags false.
 */
package com.renvalin.renegeaid.types;

import com.google.a.b.r;
import com.google.a.b.s;

/** State to track during purchase. */
final class PurchaseState {
  public ProductSku product;
  public s inventory;
  public r details;
  public boolean done;
  public boolean error;
  public boolean online;

  /** Constructor. */
  PurchaseState() {
    reset();
  }

  public final void reset() {
    product = ProductSku.UPGRADE_PRO;

    inventory = null;
    details =   null;

    done = false;
    error = false;
    online = false;
  }
}
