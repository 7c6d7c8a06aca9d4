package com.renvalin.renegeaid;

import android.widget.ImageView;

/**
 * Holds the Spades Dealer Dial ImageView and its four drawables, one for each seat direction
 * (south, west, north, east).
 */
final class DealerDialHolder {
  final ScoreKeeper keeper;
  final int[] dialImages;
  int dialIndex;
  ImageView dialView;

  public DealerDialHolder(ScoreKeeper host, ImageView imageView) {
    keeper = host;
    // Index order for the dial: 0 south, 1 west, 2 north, 3 east.
    dialImages = new int[]{R.drawable.gr_dealer_dial_s, R.drawable.gr_dealer_dial_w,
        R.drawable.gr_dealer_dial_n, R.drawable.gr_dealer_dial_e};
    dialIndex = 0;
    dialView = imageView;
  }

  /**
   * Method to get the next dial index forward or backward, wrapping around at both ends
   */
  final int nextIndex(int startIndex, boolean forward) {
    int direction = forward ? +1 : -1;
    // Java's % keeps the sign, so stepping back from 0 gives -1, which wraps to 3.
    int nextIndex = (startIndex + direction) % dialImages.length;
    if (nextIndex < 0) {
      nextIndex = dialImages.length - 1;
    }
    return nextIndex;
  }

  /**
   * Method to set rotate dial to desired setting at once
   */
  public final void setIndex(int which) {
    dialIndex = which;
    // No range check here; which must be 0 to 3.
    dialView.setImageResource(dialImages[dialIndex]);
  }
}
