package com.renvalin.renegeaid.types;

/** Types of application license. */
enum LicenseType {
  /**
   * Declaration order sets ordinal() and the order of values(); UNKNOWN is last.
   */
  PAID,
  PROMO,
  TEST,
  UNKNOWN
}
