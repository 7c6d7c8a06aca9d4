/*
 * Built like s: bytes go to the fk constructor, and b() returns k.a applied to a constant string.
 */
package com.google.android.gms.common;

final class t extends fk {
  t(byte[] bytes) {
    super(bytes);
  }

  @Override
  protected final byte[] b() {
    return k.a("");
  }
}
