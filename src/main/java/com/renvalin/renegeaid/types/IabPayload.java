/*
 * Holds a purchase payload split into a four-character version prefix and the remaining data. The
 * two-argument constructor parses a raw string, and the three-argument one takes the parts as
 * given.
 */
package com.renvalin.renegeaid.types;

import com.renvalin.renegeaid.util.AppUtils;

/**
 * Developer payload of an IAB purchase, split into a four character version and the data.
 */
final class IabPayload {
  final BillingManager owner;

  public String version;
  public String data;

  IabPayload(BillingManager context, String newData) {
    owner = context;
    if (newData == null || newData.length() == 0) {
      AppUtils.logDebug(BillingManager.TAG, "  IAB Payload does not exit!");
      version = "XXXX";
      data = "";
    } else {
      try {
        // For example, "0001abc" gives version 0001 and data abc. Input shorter than four
        // characters throws, the exception is logged, and both fields stay null.
        version = newData.substring(0, 4);
        data    = newData.substring(4);

        AppUtils.logDebug(BillingManager.TAG, "  IabPayload: Ver = " + version + ", data = " + data);
      } catch (Exception ex) {
        AppUtils.logDebug(BillingManager.TAG, "  IAB Payload Exception: " + ex);
      }
    }
  }


  IabPayload(BillingManager context, String newVersion, String newData) {
    owner   = context;
    version = newVersion;
    data    = newData;
  }
}
