package com.renvalin.renegeaid;

import android.app.Application;

/**
 * A class for interacting with Google Analytics.
 */
public class AnalyticsApplication extends Application {

  /** Cached application tracker instance. */
  private com.google.android.gms.analytics.v tracker;

  /**
   * Gets the application tracker for tracking app views.
   * 
   * @return Tracker used to track app screen interactions.
   */
  public final synchronized com.google.android.gms.analytics.v getTracker() {
    // Created on the first call and kept for the life of the application. Synchronized so that
    // concurrent callers share one instance.
    if (tracker == null) {
      final com.google.android.gms.analytics.l ga = com.google.android.gms.analytics.l.a(this);
      tracker = ga.b();
    }
    return tracker;
  }
}
