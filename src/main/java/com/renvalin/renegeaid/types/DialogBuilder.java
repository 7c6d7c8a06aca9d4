package com.renvalin.renegeaid.types;

import android.view.View;

/**
 * Texts and the custom button listener of an {@link HtmlDialog}.
 */
final class DialogBuilder {
  final HtmlDialog owner;

  int title;
  int doneText;
  int custom1Text;
  int showNextText;
  boolean showNextVisible;
  View.OnClickListener custom1Listener;

  DialogBuilder(HtmlDialog owner) {
    this.owner = owner;
  }

  final void setTexts(int title, int doneText, int custom1Text, int showNextText, boolean showNextVisible,
      View.OnClickListener custom1Listener) {
    this.title = title;
    this.doneText = doneText;
    this.custom1Text = custom1Text;
    this.showNextText = showNextText;
    this.showNextVisible = showNextVisible;
    this.custom1Listener = custom1Listener;
  }
}
