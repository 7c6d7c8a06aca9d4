/*
 * Plain HelpShowcase with no overrides, used by AppUtils.resetHelp when no showcase is passed.
 */
package com.renvalin.renegeaid.util;

import android.app.Activity;

import com.renvalin.renegeaid.types.HelpShowcase;

final class HelpResetAction extends HelpShowcase {

    HelpResetAction(Activity parent) {
        super(parent);
    }
}
