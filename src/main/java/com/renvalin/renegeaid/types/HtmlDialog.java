package com.renvalin.renegeaid.types;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.res.AssetFileDescriptor;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.renvalin.renegeaid.R;
import com.renvalin.util.Utils;

import java.io.DataInputStream;
import java.io.File;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

/**
 * Shows an HTML raw resource in a dialog. The dialog can be skipped when the stored text matches
 * the content's hash.
 */
public abstract class HtmlDialog {
	/**
	 * Static, shared by all instances. Each constructor overwrites it.
	 */
	static GlobalPrefs prefs;
	private static String activityName;
	private Activity activity;
	private int resId;
	private byte[] rawBytes;
	WebView webView;
	CheckBox showNextBox;
	
	public TextBuffer dataSource;
	private DialogBuilder dialogText;
	String    html;
	String    versionKey;
	AlertDialog dialog;
	
	public HtmlDialog(Activity source, int resId_) {
		activityName = source.getComponentName().getShortClassName();
		this.activity = source;
		resId = resId_;
		prefs = GlobalPrefs.getInstance(activity);
	}
	
	/*
	 * Load the HTML file resource as an array of bytes.
	 * 
	 * @param   None.
	 * @post    Opens file, loads into buffer!
	 * @return  Hex digest of the loaded bytes else "NULL" if
	 *          nothing could be loaded.
	 */
	final String loadHtml() {
		final String SHA256_NULL = new String("NULL");
		String hash = SHA256_NULL;
		
		try {
			AssetFileDescriptor fd;
			Long byteCount;
			// openRawResourceFd throws for compressed resources. Any exception in this block is
			// swallowed, and rawBytes keeps its earlier value.
			fd = activity.getResources().openRawResourceFd(resId);
			byteCount = fd.getLength();
			fd.close ();
			
			InputStream isInput = activity.getResources().openRawResource(resId);
			if (isInput == null) {
				String errMsg = new String("Oh Uh, Not Found...");
				rawBytes = errMsg.getBytes("UTF-8");
			}
			else {
				// The buffer is sized to the descriptor length. readFully throws if the stream
				// ends sooner.
				rawBytes = new byte[byteCount.intValue()];
				new DataInputStream(isInput).readFully(rawBytes);
				isInput.close();
			}
 		}
		catch (Exception e) {
		}
		if (rawBytes != null) {
			// Hex SHA-256 of the bytes, compared with dataSource's text in show.
			hash = Utils.toHex(Utils.sha256(rawBytes));
		}
		return hash;
	}

	/*
	 * Configure dialog and data source objects.
	 * 
	 * @param   DialogBuilder - dialog parameters, pointer keep!
	 * @param   TextBuffer    - data source, pointer keep!
	 * 
	 * @post    Both references stored.
	 * @return  void
	 */
	public final void configure (DialogBuilder dialog, TextBuffer buffer) {
		// Must be called before show, since show and ContentLoader read both fields.
		dialogText = dialog;
		dataSource = buffer;
	}
	/*
	 * Display message dialog if needed.
	 * 
	 * @param   boolean - version dependent test?
	 * 
	 * @post    If needed, show helper dialog.
	 * @return  void
	 */
	public final void show(boolean versionDependent) {
		// Load and hash the html on a background thread, waiting up to 100 ms.
		{
			Thread loadThread = new Thread(new ContentLoader(this));
			Utils.startAndWait(loadThread, 100L);
		}

		// Back to main thread.
		boolean showIt = ( (versionDependent &&
				versionKey.equals(html)) ?
				false : true );
		
		if (showIt) {
			// Setup the view according to defaults, then add in overrides.
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			LayoutInflater factory = activity.getLayoutInflater();
			builder.setView(factory.inflate(R.layout.html_dialog_base, null));
			dialog = builder.create();
			// An AlertDialog's content views exist only after show, so the findViewById calls must
			// follow it.
			dialog.show();
			
			((TextView) dialog.findViewById(R.id.tvHtmlDialogBaseTitle)).setText(dialogText.title);
			((TextView) dialog.findViewById(R.id.btnHtmlDialogBaseBtnDone)).setText(dialogText.doneText);
			((TextView) dialog.findViewById(R.id.btnHtmlDialogBaseBtnCustom1)).setText(dialogText.custom1Text);
			((CheckBox) dialog.findViewById(R.id.cbHtmlDialogBaseShowNextTime)).setText(dialogText.showNextText);
			
			// Relative image paths in the HTML resolve under assets/images/.
			String baseUrl = "file:///android_asset" +
					File.separator + "images" +
					File.separator;
			try {
				webView = (WebView) dialog.findViewById(R.id.wvHtmlDialogBaseItems);
				// If this throws, showNextBox is left unset for this showing.
				webView.loadDataWithBaseURL(baseUrl, Utils.toUtf8String(rawBytes), "text/html", "UTF-8", null);
				int visibilityConstant;


				showNextBox = (CheckBox) dialog.findViewById(R.id.cbHtmlDialogBaseShowNextTime);
				visibilityConstant = (dialogText.showNextVisible ? View.VISIBLE : View.GONE);
				showNextBox.setVisibility(visibilityConstant);
			}
			catch (UnsupportedEncodingException e) {
			}

			((Button) dialog.findViewById(R.id.btnHtmlDialogBaseBtnDone)).setOnClickListener(new DoneClickListener(this));
			// Fires on any dismissal, including Done, back and outside taps.
			dialog.setOnDismissListener(new DismissHtmlListener(this));					
			
			// Actions undertaken for custom buttons.
			if (dialogText.custom1Listener != null) {
				// The custom button is made visible only when a listener is supplied.
				Button btn = (Button) dialog.findViewById(R.id.btnHtmlDialogBaseBtnCustom1);
				btn.setOnClickListener(dialogText.custom1Listener);
				btn.setVisibility(View.VISIBLE);
			}
		}
	}
	/*
	 * Dismiss dialog if currently showing.
	 * 
	 * @param   None.
	 * @post    Close dialog.
	 * @return  void
	 */
	public final void dismiss() {
		// Does nothing before show or after the dialog has closed.
		if (dialog != null) {
			if (dialog.isShowing()) {
				dialog.dismiss();
			}
		}
	}
}
