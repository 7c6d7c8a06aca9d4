package com.renvalin.renegeaid;

// Help screens, in the order of their showcase steps
enum HelpScreen {
  /**
   * Ordinals are step indexes. Reordering changes which saved flags count toward getPrefs' run.
   */
  BidScoreButton,
  BidPrompt,
  ScorePrompt,
  BidPicker,
  BookPicker,
  Set1ScoreboardLogHdr,
  Set1ScoreboardGameInfo,
  Set1ScoreboardDealerDial,
  SetZActBarStayAwake,
  SetZActBarMenu
};
