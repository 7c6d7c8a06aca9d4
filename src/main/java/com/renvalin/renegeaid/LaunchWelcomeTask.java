/*
 * Finishes the splash activity and starts Welcome in its place; it is posted with a delay once the
 * SKU query completes.
 */
package com.renvalin.renegeaid;

import android.content.Intent;

final class LaunchWelcomeTask implements Runnable {
  final RenegeAid activity;

  LaunchWelcomeTask(RenegeAid renegeAid) {
    activity = renegeAid;
  }

  @Override
  public final void run() {
    activity.finish();
    Intent intent = new Intent(activity, Welcome.class);
    activity.startActivity(intent);
  }
}
