package com.renvalin.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.renvalin.renegeaid.R;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public final class Utils {

    static final String TAG = Utils.class.getSimpleName();


    // cast a long type to an int, but make sure to clamp the values so we don't get any
    // nasty overflow underflows
    public static int toIntClamped(long value) {
        if (value < Integer.MIN_VALUE)
            return Integer.MIN_VALUE;
        else if (value > Integer.MAX_VALUE)
            return Integer.MAX_VALUE;
        else
            return (int) value;
    }

    public static Bitmap captureView(View v) {
        v.setDrawingCacheEnabled(true);
        return v.getDrawingCache();
    }

    /**
     * Reads the bounds, mime type and densities of a bitmap resource without decoding it.
     */
    public static BitmapInfo readBitmapInfo(Context context, int resId) {

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(context.getResources(), resId, options);

        int imageWidth = options.outWidth;
        int imageHeight = options.outHeight;
        String imageType = options.outMimeType;
        int iScrDen = options.inScreenDensity;
        int iTrgDen = options.inTargetDensity;

        return new BitmapInfo(imageWidth,imageHeight,iScrDen,iTrgDen,imageType);
    }

    public static String sanitizeName(String fileName, String sanitizedReplacementChar) {

        String sanitizedName = new String();

        sanitizedName = fileName.replaceAll("[[^a-z]&&[^A-Z]&&[^0-9]]", sanitizedReplacementChar); // remove non alphanumeric
        sanitizedName = sanitizedName.replaceAll(" ", sanitizedReplacementChar); // remove any spaces

        return sanitizedName;
    }

    public static String toHex(byte[] data) {

        StringBuilder result = new StringBuilder();

        int i;
        for (i = 0; i < data.length - 1; i++) {
            result.append(String
                    .format(Locales.US, "%02X" + "", data[i]));
        }
        result.append(String.format(Locales.US, "%02X", data[i]));

        return result.toString();
    }

    public static void scanMediaFile(Context context, File file) {
        Intent scanGalleryAddPhotoFileIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri fileUri = Uri.fromFile(file);
        scanGalleryAddPhotoFileIntent.setData(fileUri);
        context.sendBroadcast(scanGalleryAddPhotoFileIntent);

        Log.d(TAG, "galleryAddPhoto: Registered file with media scanner" + file.getPath());
    }

    public static void openLatestImage(Context context, final String BRAG_DIR_PATH) {

        final String MSG_NO_APPS = context.getString(R.string.wc_brag_err_no_apps);
        final String MSG_CANNOT_SHARE = context.getString(R.string.wc_brag_err_no_brags);

        File imgsDir = new File(BRAG_DIR_PATH);
        // List the files in the brag directory only if it exists
        File[] imgFiles = null;
        if (imgsDir.exists()) {
            Log.d(TAG, "[Debug] imgsDir = " + imgsDir);
            imgFiles = imgsDir.listFiles();
            // the listing has no order: put the newest file last
            if (imgFiles != null) Arrays.sort(imgFiles, new Comparator<File>() {
                @Override
                public int compare(File a, File b) {
                    return Long.valueOf(a.lastModified()).compareTo(b.lastModified());
                }
            });
        }
        // Open the latest image on screen that's been added only if we have a picture
        if (imgFiles != null && imgFiles.length > 0)
            new MediaScannerBrowser(context,
                    imgFiles[imgFiles.length - 1], MSG_NO_APPS);
        else
            Toast.makeText(context,
                    MSG_CANNOT_SHARE, Toast.LENGTH_LONG).show();
    }

    public static void saveBitmapAsJpeg(Bitmap b, File dest) {

        final Bitmap.CompressFormat bitmapSaveFormat = Bitmap.CompressFormat.JPEG;

        Log.d(TAG, "saveBitmapAs: Saving BMP --> " +
                bitmapSaveFormat.name() + " @ " + dest.getAbsolutePath());
        try {
            FileOutputStream out = new FileOutputStream(dest);
            b.compress(bitmapSaveFormat, 97, out);
            out.close();
        } catch (Exception e) {
            Log.d(TAG, "saveBitmapAs: " + e.getMessage());
        }
    }


    public static void startAndWait(Thread t, long sleepTimeMs) {

        t.start();

        while (t.isAlive()) {
            SystemClock.sleep(sleepTimeMs);
        }
    }

    public static boolean isLandscape(Context context) {

        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        Log.d(TAG, "Screen Size (HxW) = " +
                dm.heightPixels + "x" + dm.widthPixels +
                ", DPI (X:Y dir) = " + dm.xdpi + ":" + dm.ydpi);
        return dm.widthPixels > dm.heightPixels;
    }

    public static boolean canHandleIntent(Context context, Intent intent) {
        PackageManager packMgr = context.getPackageManager();

        // make sure we have an app to handle the intent
        List<ResolveInfo> resInfo = packMgr.queryIntentActivities(intent, 0);

        return resInfo.size() > 0;
    }

    /**
     * @param context   to perform the copy on
     * @param src       to copy to dest
     * @param dest      the file to write
     * @param overwrite the destination if it already exists, do not overwrite it if false
     * @return true if it was copied
     */
    private static boolean copyFile(Context context, File src, File dest, boolean overwrite) {

        Log.d(TAG, "Copying File: " + src.toString() + " --> " + dest.toString());

        boolean isCopied = false;
        try {

            // Avoid Overwriting Source/Destination files being in the same directory and having same names
            if (!src.getAbsolutePath().equals(dest.getAbsolutePath()) && src.exists()
                    && dest.getParentFile().isDirectory()) {

                // Overwrites optional feature
                if (!dest.exists() || overwrite) {
                    InputStream in = context.getContentResolver().openInputStream(Uri.fromFile(src));
                    OutputStream out = context.getContentResolver().openOutputStream(Uri.fromFile(dest));

                    // The content resolver may return null streams
                    if (in != null && out != null) {
                        // allocate as much needed to copy the file
                        byte[] buff = new byte[Long.valueOf(src.length()).intValue()];

                        // fill the buffer, write it to the output
                        new DataInputStream(in).readFully(buff);
                        out.write(buff);
                        in.close();
                        out.close();
                        isCopied = true;
                    }
                }
            }
        } catch (IOException e) {
            Log.d(TAG, "Exception: " + e);
        }

        return isCopied;
    }

    public static boolean exportSettings(Context c, File dest, String exportFileName) {
        // Preferences file named after the context's class
        String preferenceFilename = c.getClass().getSimpleName() + ".xml";

        File sharedPrefsFolder = new File(getSharedPrefsDir(c));
        File src = new File(sharedPrefsFolder, preferenceFilename);
        File dst = new File(dest, exportFileName);

        Log.d(TAG, "Project Storage: " + describeStorage(c));

        boolean isExported = false;
        String userMsg = "";
        // Does destination already exist?
        if (!dest.isDirectory()) {
            userMsg = "Destination directory does not exist: " + dest.getAbsolutePath();
        } else if (!src.exists()) {
            userMsg = "Source file does not exist: " + src.getAbsolutePath();
        } else {
            Log.d(TAG, "Exporting Settings, and I'll overwrite any existing files " + dest.getAbsolutePath());
            isExported = copyFile(c, src, dst, false);
            userMsg = isExported ? "Exported " + src.getName() : "Export Failed, " + dst.getName() + " may already exist.";
        }

        Toast.makeText(c, userMsg, Toast.LENGTH_SHORT).show();

        return isExported;
    }

    /**
     * @param c              the context whose preferences file is replaced
     * @param src            the directory containing the file to import
     * @param importFileName the name of the file to import
     * @param overwrite      the destination if it already exists, do not overwrite if false
     * @return true if the source file was imported successfully
     */
    public static boolean importSettings(Context c, File src, String importFileName, boolean overwrite) {

        // Preferences file named after the context's class
        String preferenceFilename = c.getClass().getSimpleName() + ".xml";

        File sharedPrefsFolder = new File(getSharedPrefsDir(c));
        File srcFile = new File(src, importFileName);
        File destFile = new File(sharedPrefsFolder, preferenceFilename);

        boolean importSuccess = false;
        String msg = "";
        if (!srcFile.exists()) {
            msg = "Source file does not exist: " + srcFile.getAbsolutePath();
        } else if (!destFile.getParentFile().isDirectory()) {
            // Does destination directory exist?
            msg = "Desination directory does not exist: " + destFile.getParentFile().getAbsolutePath();
        } else {
            Log.d(TAG, "Importing Settings, and I'll overwrite any existing file!: " + destFile.getAbsolutePath());
            // File imports a corrupt file without checking for correctness
            if ( (importSuccess = copyFile(c, srcFile, destFile, overwrite))) {
                msg = "Imported " + srcFile.getName() + "\nRestart the App Now!";
            } else {
                msg = "Import Failed, " + destFile.getName() + " may already exist.";
            }
        }

        Toast.makeText(c, msg, Toast.LENGTH_SHORT).show();

        return importSuccess;
    }

    // function will return null if the byte arrays are not of equal length
    public static byte[] xorSameLength(byte[] a, byte[] b) {
        byte xored[] = null;

        if (a.length == b.length) {
            xored = xorBytes(a, b);
        }
        return xored;
    }

    public static String toUtf8String(byte[] data) throws UnsupportedEncodingException {
        return new String(data, "UTF-8");
    }


    // Note: This does NOT handle the null case; the result has the length of the longer array
    public static byte[] xorBytes(byte[] a, byte[] b) {

        byte[] ret, cpy;
        int rlen, clen;

        // cpy is the longer array, clen the length of the shorter one
        if (a.length <= b.length) {
            rlen = b.length;
            clen = a.length;
            ret = new byte[rlen];
            cpy = b;
        } else {
            rlen = a.length;
            clen = b.length;
            ret = new byte[rlen];
            cpy = a;
        }
        // copy the longer array so its leftover bytes are kept
        System.arraycopy(cpy, 0, ret, 0, cpy.length);

        // perform the xor over the overlapping part
        for (int i = 0; i < clen; i++) {
            ret[i] = (byte) ((a[i] ^ b[i]));
        }

        return ret;
    }

    public static int[] getScreenSize(Context context) {
        // determine screen width and height
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        Log.d(TAG, "Screen Size (HxW) = " +
                dm.heightPixels + "x" + dm.widthPixels +
                ", DPI (X:Y dir) = " + dm.xdpi + ":" + dm.ydpi);
        return new int[]{dm.widthPixels, dm.heightPixels};
    }

    public static byte[] sha256(byte[] input) {

        byte[] digest = null;
        try {
            MessageDigest sha256 = MessageDigest.getInstance("SHA-256");
            digest = sha256.digest(input);
        } catch (Exception e) {
            Log.d(TAG, "Exception: " + e);
        }
        return digest;
    }

    public static String[] getVersionInfo(Context context) {
        String versionName = "";
        String versionCode = "";
        try {
            PackageInfo manager = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = manager.versionName;
            versionCode = String.valueOf(manager.versionCode);
        } catch (PackageManager.NameNotFoundException e2) {
        }
        // return version info -> version name and version code
        return new String[]{versionName, versionCode};
    }

    /**
     * Diagnostic function
     */
    private static String describeStorage(Context c) {
        StringBuilder sb = new StringBuilder();
        sb.append("Internal Files Dir: " + c.getFilesDir() + "\n");
        sb.append(" App Files: " + Arrays.toString(c.fileList()) + "\n");
        try {
            sb.append("Assets: " + Arrays.toString(c.getAssets().list("")) + "\n");
        } catch (IOException e) {
            sb.append("App Assets: " + "None" + ". \n");
        }
        sb.append("Parent Dirs: " + Arrays.toString(c.getFilesDir().getParentFile().list()) + "\n");
        sb.append("App DBs: " + Arrays.toString(c.databaseList()));
        return sb.toString();
    }

    private static String getSharedPrefsDir(Context c) {
        return c.getFilesDir().getParentFile().getAbsolutePath() + File.separatorChar + "shared_prefs";
    }
}
