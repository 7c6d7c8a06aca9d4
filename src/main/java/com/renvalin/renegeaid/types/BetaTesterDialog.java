/*
 * Dialog showing an HTML resource of tester messages, built through DialogBuilder with a click
 * listener that opens a feedback email. Constructing it while verbose logging is off throws an
 * Error, after the dialog has already been configured.
 */
package com.renvalin.renegeaid.types;

import android.app.Activity;
import android.view.View;

import com.renvalin.renegeaid.R;
import com.renvalin.renegeaid.util.AppConfig;

public final class BetaTesterDialog extends HtmlDialog
{
    static final String tag = BetaTesterDialog.class.getSimpleName();
    /**
     * Passed to configure as the dialog's text buffer, and its methods do nothing.
     */
    private TextBuffer textBuffer = new TesterListener(this);
    private View.OnClickListener clickListener = new FeedbackClickListener(this);
    Activity activity;

    public BetaTesterDialog(Activity newAct)
    {
        super(newAct, R.raw.tester_msgs_html);
        activity = newAct;

        DialogBuilder builder = new DialogBuilder(this);
        builder.setTexts(
                R.string.tstrel_tv_dialog_title_text,
                R.string.tstrel_btn_done_text,
                R.string.tstrel_btn_feedback_text,
                R.string.tstrel_show_again_text,
                false, clickListener
        );
        configure(builder, textBuffer);

        if(!AppConfig.verboseLog)
        {
            throw new Error(tag + "This class should only be used in beta builds!");
        }
    }
}
