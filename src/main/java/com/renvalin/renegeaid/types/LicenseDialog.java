/*
 * Shows the end user license from an HTML asset in a WebView inside an AlertDialog and records the
 * outcome in GlobalPrefs. loadLicense must fill licenseBytes before showLicense renders them;
 * computeDigest performs that load and hashes the bytes with SHA-256. In permission mode, the
 * accept and cancel listeners release the WebView, close the dialog and report to callback.
 * Otherwise the button bar is hidden and the dialog only shows information.
 */
package com.renvalin.renegeaid.types;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.res.AssetFileDescriptor;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvalin.renegeaid.R;
import com.renvalin.util.Utils;

import java.io.File;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

/**
 * Dialog for the end user license; tracks whether it was accepted and the digest of the license
 * text.
 */
public final class LicenseDialog {
  static final String tag = LicenseDialog.class.getSimpleName();
  public static final Boolean resetOnVersionChange = Boolean.valueOf(false);


  /**
   * Must be set before showLicense(true) is called, because both the accept and cancel listeners
   * call it.
   */
  public LicenseCallback callback;

  public boolean accepted;
  public String digest;
  /**
   * Digest stored by an earlier run; LicenseLoadTask reads it from preferences.
   */
  public String lastDigest;

  private Activity activity;
  AlertDialog dialog;

  private WebView webView;

  /**
   * Raw contents of the license file; null until loadLicense succeeds.
   */
  private byte[] licenseBytes;
  private final String licensePath = "pages" + File.separator + "eula_preface_html.jet";
  /**
   * Base URL for the WebView, so relative links in the license HTML resolve against the packaged
   * pages folder.
   */
  private final String htmlBasePath = "file:///android_asset" + File.separator + "pages" + File.separator;

  /**
   * Static so that LicenseLoadTask can read it directly; each constructor assigns it.
   */
  static GlobalPrefs globalPrefs;


  public LicenseDialog(Activity a) {
    accepted = false;

    activity = a;

    globalPrefs = GlobalPrefs.getInstance(a);
  }


  final String computeDigest() {
    // Stays the literal NULL when loading fails, which matches the default LicenseLoadTask uses
    // when no digest is stored.
    String digest = new String("NULL");

    loadLicense();
    if (licenseBytes != null) {
      digest = Utils.toHex(Utils.sha256(licenseBytes));
    }

    return digest;
  }


  /** Remove the Web View from the dialog layout, then clean it up. */
  final void releaseWebView() {
    // Requires the dialog created by showLicense. The WebView is detached from its layout before
    // it is destroyed.
    LinearLayout ll = (LinearLayout) dialog.findViewById(R.id.ld_llLicenseDialogLayout);
    ll.removeView(webView);

    // Clean up the old mess
    webView.removeAllViews();
    webView.destroy();
  }


  public final void loadLicense() {
    try {
      // Open the license sizing information
      AssetFileDescriptor fd = activity.getAssets().openFd(licensePath);
      // The asset length is read first so that the buffer can be sized to the file.
      Long len = fd.getLength();
      fd.close();

      new StringBuilder("License File Byte Length = ").append(len);

      // Load the file with the known file size.
      InputStream is = activity.getAssets().open(licensePath);
      if (is == null) {
        licenseBytes = new String("Oh Uh, Not Found...").getBytes("UTF-8");
      } else {
        licenseBytes = new byte[(int) (long) len];

        is.read(licenseBytes);
        is.close();
      }
    } catch (Exception ex) {
      new StringBuilder("Exception: Could not open license (").append(ex).append(")");
    }
  }


  /** 'A' stores the accepted flag, any other option stores the digest. */
  public final void saveLicenseState(Character option) {
    // Any other character, for example 'D', stores digest instead. A null option throws when it is
    // unboxed.
    if (option == 'A') {
      globalPrefs.editor.putBoolean("LIC_WAS_ACCEPTED_BOOLEAN", accepted);
      globalPrefs.editor.commit();
    } else {
      globalPrefs.editor.putString("LIC_LAST_DIGEST_STRING", digest);
      globalPrefs.editor.commit();
    }
  }


  /** Show the dialog to go through the license information. */
  public final void showLicense(boolean requestPermission) {
    AlertDialog.Builder aboutbox = new AlertDialog.Builder(activity);
    LayoutInflater li = activity.getLayoutInflater();
    View layout = li.inflate(R.layout.license_dialog, null);

    aboutbox.setView(layout);
    dialog = aboutbox.create();
    dialog.show();

    new StringBuilder("[DEBUG] Using HTML_BASE_PATH = ").append(htmlBasePath);
    try {
      webView = (WebView) dialog.findViewById(R.id.wvLicenseDialogLicenseView);
      // Renders the bytes as UTF-8 HTML, so licenseBytes must already be loaded. The encoding
      // exception declared by the helper is ignored.
      webView.loadDataWithBaseURL(htmlBasePath,
          Utils.toUtf8String(licenseBytes), "text/html", "UTF-8", null);
    } catch (UnsupportedEncodingException ex) {
    }

    // Only permission mode attaches the cancel and accept listeners, so callback is invoked only
    // in that mode.
    if (requestPermission) {
      dialog.setOnCancelListener(new LicenseCancelListener(this));
      Button btnYes = (Button) dialog.findViewById(R.id.btnLicenseDialogBtnAccept);
      btnYes.setOnClickListener(new LicenseAcceptListener(this));
    } else {
      // Information only: show the footer message and hide the button bar.
      TextView tvLicenseMsg = (TextView) dialog.findViewById(R.id.tvLicenseMsg);
      tvLicenseMsg.setText(R.string.ctai_tv_about_footer);
      LinearLayout ll_ldBtnBar = (LinearLayout) dialog.findViewById(R.id.ll_ldBtnBar);
      ll_ldBtnBar.setVisibility(View.GONE);
    }
  }


  public final void acceptLicense() {
    accepted = false;
    saveLicenseState(Character.valueOf('A'));
  }
}
