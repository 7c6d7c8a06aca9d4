package com.renvalin.storage;

import android.os.Environment;
import android.util.Log;

import java.io.File;

/**
 * Class to access expanded storage on Android devices.
 */
public class ExternalStorage {

    private static final String TAG = ExternalStorage.class.getSimpleName();

    private String state = null;
    private boolean readable = false;
    private boolean writable = false;


    public ExternalStorage() {

        state = Environment.getExternalStorageState();

        if (Environment.MEDIA_MOUNTED.equals(state)) {
            // Can Read & Write to the External Storage
            readable = true;
            writable = true;
        } else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
            // Can only Read from the External Storage
            readable = true;
            writable = false;
        } else {
            // Cannot Read or Write to the External Storage
            readable = false;
            writable = false;
            Log.d(TAG, "External Storage is Not Mounted! (" + state + ")");
        }

        // Warn if we cannot read
        if (!readable)
            Log.d(TAG, "External Storage is Not Mounted! (" + state + ")");
    }

    /**
     * Ensures a directory exists on the device's External Storage
     */
    public static void ensureDirectory(File directory) {
        if (!directory.exists()) {
            directory.mkdirs();
            Log.d(TAG, "Created directory: " + directory.toString());
        }
    }
}
