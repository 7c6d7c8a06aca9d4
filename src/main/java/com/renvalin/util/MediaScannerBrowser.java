package com.renvalin.util;

import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import java.io.File;

public final class MediaScannerBrowser implements MediaScannerConnection.MediaScannerConnectionClient {

    private MediaScannerConnection scanner;

    private Context context;
    private File file;

    private String message;
    private boolean showFailure;
    private boolean hasViewer;

    public MediaScannerBrowser(Context context, File onScreenActivity, String message) {
        Log.d(Utils.TAG, "[MediaScannerBrowser] Creating new MediaScannerBrowser: File = " + onScreenActivity);
        this.context = context;
        this.file = onScreenActivity;
        this.showFailure = true;
        this.message = message;

        this.scanner = new MediaScannerConnection(context, this);
        this.scanner.connect();
    }

    @Override
    public final void onMediaScannerConnected() {
        Log.d(Utils.TAG, "ConnectionClient: onMediaScannerConnected()");
        scanner.scanFile(file.getAbsolutePath(), /* mimeType */ null);
    }

    @Override
    public final void onScanCompleted(String path, Uri imageContentUri) {
        Log.d(Utils.TAG, "ConnectionClient: onScanCompleted()");

        Intent viewIntent = new Intent(Intent.ACTION_VIEW);
        viewIntent.setData(imageContentUri);

        try {
            hasViewer = Utils.canHandleIntent(context, viewIntent);
            if (hasViewer) {
                context.startActivity(viewIntent);
            }

            if (!hasViewer && showFailure) {
                // This runs on the scanner's thread: the toast is shown from the main thread.
                new Handler(context.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(context,
                                message, Toast.LENGTH_LONG).show();
                    }
                });
                Log.d(Utils.TAG, "No transfer application was found");
            }
        } finally {
            scanner.disconnect();
        }
    }
}
