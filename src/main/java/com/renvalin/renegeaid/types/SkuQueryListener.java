package com.renvalin.renegeaid.types;

import com.google.a.b.r;

/** Callback interface for receipt of SKU information. */
public interface SkuQueryListener {
  /** Called with the result of the SKU query. */
  void onSkuQueryFinished(r result);
}
