package com.renvalin.renegeaid.types;

import android.content.DialogInterface;
import android.widget.LinearLayout;

import com.renvalin.renegeaid.R;

final class DismissHtmlListener implements DialogInterface.OnDismissListener {
    final HtmlDialog owner;

    DismissHtmlListener(HtmlDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // Clean up after WebView
        // remove the view from the Alert Dialog
        HtmlDialog htmlDialog = this.owner;
        // The WebView is taken out of its parent before destroy(), which requires it to be
        // detached first.
        LinearLayout llHtmlDialogBaseLayout = (LinearLayout) htmlDialog.dialog.findViewById(R.id.ld_llHtmlDialogBaseLayout);
        llHtmlDialogBaseLayout.removeView(htmlDialog.webView);

        // Explicitly call removeAllViews
        htmlDialog.webView.removeAllViews();

        // Destroy the WebView
        htmlDialog.webView.destroy();
    }
}
