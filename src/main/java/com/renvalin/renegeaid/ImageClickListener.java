/*
 * Click handler that opens the resource licenses screen by starting the intent CustomTextAndImage
 * builds for itself.
 */
package com.renvalin.renegeaid;

import android.view.View;

final class ImageClickListener implements View.OnClickListener {

  final CustomTextAndImage image;

  ImageClickListener(CustomTextAndImage bridge) {
    image = bridge;
  }

  @Override
  public void onClick(View v) {
    image.startActivity(CustomTextAndImage.resourceLicensesIntent(image));
  }
}
