package com.renvalin.renegeaid.types;

/** SKU / Product information, used for upgrading the game. */
public enum ProductSku {
  UPGRADE_PRO("id_upgrade_pro_version.1");


  final String sku;
  /**
   * Mutable state on the single constant, so it is shared by the whole process.
   */
  boolean purchased;


  ProductSku(String skuTag) {
    sku = skuTag;
    purchased = false;
  }


  /**
   * Returns a new array on each call, so callers may modify it.
   */
  public static String[] getSkus() {
    return new String[] {UPGRADE_PRO.sku};
  }
}
