package com.renvalin.renegeaid.types;

import android.app.Activity;

import com.renvalin.renegeaid.R;

/**
 * Dialog displaying the "What's New" HTML page.
 */
public final class WhatsNewDialog extends HtmlDialog {
    static final String TAG = WhatsNewDialog.class.getSimpleName();

    /**
     * Field initializers run after the super constructor returns, so digestStore is null while
     * HtmlDialog's constructor runs.
     */
    private TextBuffer digestStore = new WhatsNewDigestStore(this);
    private Activity activity;

    /**
     * Build a WhatsNew dialog
     */
    public WhatsNewDialog(final Activity activity) {
        super(activity, R.raw.whats_new_html);
        this.activity = activity;
        /** Initialize dialog texts */
        DialogBuilder configuration = new DialogBuilder(this);
        // The done text is used for both button labels.
        configuration.setTexts(R.string.wnd_tv_dialog_title_text, R.string.wnd_btn_done_text, R.string.wnd_btn_done_text, R.string.wnd_show_again_text, true, null);
        /** Pass the persistence handler */
        configure(configuration, digestStore);
    }
}
