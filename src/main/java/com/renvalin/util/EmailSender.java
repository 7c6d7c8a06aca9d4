package com.renvalin.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

/**
 * Opens the user's mail app with a message ready to send.
 */
public final class EmailSender {

    /**
     * Call to have Android open a mail app for the given message
     */
    public static void send(Context context, String to, String subject, String body) {

        Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{to});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        emailIntent.putExtra(Intent.EXTRA_TEXT, body);

        if (Utils.canHandleIntent(context, emailIntent)) {
            context.startActivity(emailIntent);
        } else {

            Toast.makeText(context, "Could not find an app for sending e-mail!"
                    , Toast.LENGTH_LONG).show();
        }
    }
}
