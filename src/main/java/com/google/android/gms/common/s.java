/*
 * Hands its byte array to the fk constructor, and b() returns what k.a gives for a constant
 * string.
 */
package com.google.android.gms.common;

final class s extends fk {
  s(byte[] bytes) {
    super(bytes);
  }

  @Override
  protected final byte[] b() {
    return k.a("");
  }
}
