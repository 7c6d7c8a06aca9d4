package com.renvalin.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

/**
 * Provides OS compatible features that increase community interaction
 */
public final class ShareHelper {

    private final static String TAG = ShareHelper.class.getSimpleName();


    /**
     * Call to have Android Launch the Share Intent Chooser
     */
    public static void shareImage(Context context, Uri imageUri,
                                  String extraText, String shareFromAppMsg) {


        Log.d(TAG, "startShareImageIntent: imageUri = " + imageUri.toString()
                + "extraText = " + extraText);


        Intent shareImageIntent = new Intent(Intent.ACTION_SEND);
        shareImageIntent.setType("image/*").putExtra(Intent.EXTRA_STREAM, imageUri);
        if (!extraText.isEmpty())
            shareImageIntent.putExtra(Intent.EXTRA_TEXT, extraText);

        Intent shareFromAppIntent = Intent.createChooser(shareImageIntent,
                shareFromAppMsg);

        if (Utils.canHandleIntent(context, shareImageIntent)) {
            context.startActivity(shareFromAppIntent);
        } else {

            Toast.makeText(context, "Could not find an app for sharing images!"
                    , Toast.LENGTH_LONG).show();
        }
    }
}
