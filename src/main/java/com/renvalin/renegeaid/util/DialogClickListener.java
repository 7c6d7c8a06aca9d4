/*
 * Click handler holding an activity and two string resource ids, attached to a button by
 * AppUtils.bindDialogButton.
 */
package com.renvalin.renegeaid.util;

import android.app.Activity;
import android.view.View;

final class DialogClickListener implements View.OnClickListener {
    final Activity          activity;
    final int               titleRes;
    final int               textRes;

    DialogClickListener(Activity activity, int titleRes, int textRes) {
        this.activity   = activity;
        this.titleRes   = titleRes;
        this.textRes    = textRes;
    }

    @Override
    public void onClick(View view) {
        // Each click inflates and shows a new dialog rather than reusing an earlier one.
        AppUtils.showCustomTextDialog( activity,
                titleRes,
                textRes
        );

    }
}
