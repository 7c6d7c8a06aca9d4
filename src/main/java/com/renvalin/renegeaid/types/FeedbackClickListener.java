/*
 * Click listener that hands the owning dialog's activity to AppUtils to send a feedback email.
 */
package com.renvalin.renegeaid.types;

import android.view.View;

import com.renvalin.renegeaid.util.AppUtils;

final class FeedbackClickListener implements View.OnClickListener
{
    final BetaTesterDialog owner;

    FeedbackClickListener(final BetaTesterDialog newOwner)
    {
        owner = newOwner;
    }

    @Override
    public final void onClick(View view)
    {
        // Send feedback via Email...
        AppUtils.sendFeedbackEmail(owner.activity);
    }
}
