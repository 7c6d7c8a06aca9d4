package com.renvalin.renegeaid.types;

import android.app.Activity;
import android.text.Layout;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.renvalin.renegeaid.R;
import com.renvalin.renegeaid.util.AppUtils;

/**
 * <p>A helper class used to create and style all <code>ShowcaseView</code>s within 
 * the app.<p>
 *
 */
public class ShowcaseHelper {
	static final String TAG = ShowcaseHelper.class.getSimpleName();
	
	com.a.a.a.u showcaseView;
	ShowcaseTarget target;
	ShowcaseDrawer drawer;
	/**
	 * Button margin in pixels on every side; the bottom also gets the navigation bar height.
	 */
	private final int padding = 20;
	
	/**
	 * Always uses the target described by params.
	 */
	public ShowcaseHelper(Activity host, ShowcaseParams params, View.OnClickListener listener) {
		this(host, params, null, listener);
	}

	/**
	 * <p>Primary method of the showcase display helper.</p>
	 * <p>Also used to override the default target view if needed, to use 
	 * <code>null</code> assign the value to <code>overrideTargetView</code>.</p>
	 * 
	 * @param host
	 * @param params
	 * @param overrideTargetView if not null, this represents the target view 
	 * 	that the <code>showcaseView</code> will be displayed on top of.  If 
	 * 	null, use the default stored in
	 * 	<code>params</code>.  <code>params.targetResId</code> 
	 * 		<i>and</i> <code>params.
	 * 	targetIsActionBar</code> are therefore unused if <code>
	 * 	overrideTargetView</code> is not null. <p><b>Note</b>: To override all actions 
	 * 	and display nothing, set 
	 * 	<code>params.targetResId</code> value to zero (0).
	 * @param listener - <code>OnClickListener</code> for the button.  Pass null
	 * 	to close immediately, otherwise pass the value you would like executed.
	 */
	public ShowcaseHelper(Activity host, ShowcaseParams params, View overrideTargetView, View.OnClickListener listener) {
		Button button = (Button) host.getLayoutInflater().inflate(
				R.layout.showcase_custom_button, null);

		// Create ShowcaseView library wrapper to define View Builder
		com.a.a.a.z builder = new com.a.a.a.z(host);
		
		// The showcase is attached to the window's decor view.
		builder.c = (ViewGroup) builder.b.getWindow().getDecorView();
		builder.d = -1;

		com.a.a.a.u.i(builder.a_3);
		builder.a_3.setStyle(R.style.CustomShowcaseTheme);
		
		// Title and text are resolved from params here, so both ids must be valid string
		// resources.
		String title = builder.b.getString(params.titleResId);
		builder.a_3.setContentTitle(title);
		String text = builder.b.getString(params.textResId);
		builder.a_3.setContentText(text);

		com.a.a.a.u.a(builder.a_3, button);

		// Set the appropriate showcase elements
		if (params.targetResId == 0) {
			this.target = null;
			builder.a(com.a.a.a.a.a.c);
		} else {
			
			// The supplied view is used only when targetResId is -1; otherwise it falls through to
			// the id lookup below.
			if (params.targetResId == -1 && overrideTargetView != null) {
				this.target = new ShowcaseTarget(this, overrideTargetView);
			} else {
				if (params.targetIsActionBar) {
					this.target = new ShowcaseTarget(this, AppUtils.
							findActionBarViewById(host, params.targetResId));
				} else {
					this.target = new ShowcaseTarget(this, params.targetResId, host);
				}
			}

			// The drawn shape is the target's measured size plus the margin resource in each
			// dimension, e.g. 120x48 with margin 16 becomes 136x64.
			ShowcaseDrawer ret = new ShowcaseDrawer(host.getResources(), this.target);
			TypedValue radius = new TypedValue();
			host.getResources().getValue(R.dimen.help_showcase_corner_radius, radius, true);
			float rad = radius.getFloat();
			int pad = host.getResources().getInteger(R.integer.help_showcase_margin);
			ret.margin = pad;
			ret.width = ret.width + pad;
			ret.height = ret.height + pad;
			ret.cornerRadius = rad;
			this.drawer = ret;

			com.a.a.a.u.a(builder.a_3, this.drawer);

			// This is the one line relevant in helping apply the ShowCaseView to a different target
			builder.a(this.target);
		}

		// Attach the OnClickListener unless the showcase was already shot
		if (listener != null) {
			com.a.a.a.u showcase = builder.a_3;
			if (!showcase.c.a()) {
				if (showcase.a != null) {
					if (listener != null) {
						showcase.a.setOnClickListener(listener);
					} else {
						showcase.a.setOnClickListener(showcase.g);
					}
				}
				showcase.d = true;
			}
		}
		
		com.a.a.a.u.a(builder.a_3, builder.c, builder.d);

		
		this.showcaseView = builder.a_3;
		
		// Align the text in the ShowcaseView
		Layout.Alignment text_alignment;
		Layout.Alignment detail_alignment;
		int pos = 0;
		
		// textPosition 1 to 5 picks the alignment and text position; any other value falls back to
		// normal alignment with position 1.
		switch (params.textPosition) {
		case 1:
			text_alignment = Layout.Alignment.ALIGN_CENTER;
			detail_alignment = Layout.Alignment.ALIGN_CENTER;
			pos = 3;
			break;
		case 2:
			text_alignment = Layout.Alignment.ALIGN_CENTER;
			detail_alignment = Layout.Alignment.ALIGN_CENTER;
			pos = 1;
			break;
		case 3:
			text_alignment = Layout.Alignment.ALIGN_OPPOSITE;
			detail_alignment = Layout.Alignment.ALIGN_OPPOSITE;
			pos = 2;
			break;
		case 4:
			text_alignment = Layout.Alignment.ALIGN_NORMAL;
			detail_alignment = Layout.Alignment.ALIGN_NORMAL;
			pos = 0;
			break;
		case 5:
			text_alignment = Layout.Alignment.ALIGN_NORMAL;
			detail_alignment = Layout.Alignment.ALIGN_NORMAL;
			pos = 3;
			break;
		default:
			text_alignment = Layout.Alignment.ALIGN_NORMAL;
			detail_alignment = Layout.Alignment.ALIGN_NORMAL;
			pos = 1;
			break;
		}
		
		// Title and detail text always share one alignment.
		this.showcaseView.setTitleTextAlignment(text_alignment);
		this.showcaseView.setDetailTextAlignment(detail_alignment);
		
		// Invalidate and set the word-wrap defined in the drawn-text:
		com.a.a.a.u view = this.showcaseView;
		com.a.a.a.ab textDrawer = view.b;
		if (pos > 3 || pos < -1) {
			throw new IllegalArgumentException("ShowcaseView text was forced with an invalid position");
		}
		textDrawer.n = pos;
		view.e = true;
		view.invalidate();
		
		// Set the button position, per the params 
		int align = params.buttonPosition;
		// Set the button to the bottom left or bottom right
		RelativeLayout.LayoutParams buttonLayout = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		// buttonPosition 2 puts the button bottom-left; every other value puts it bottom-right.
		switch (align) {
		case 2:
			buttonLayout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			buttonLayout.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			break;

		default:
			buttonLayout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			buttonLayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			break;
		}
		
		boolean hasBar = AppUtils.hasNavigationBar(host);
		int navBarHeight = hasBar ? AppUtils.getNavigationBarHeight(host.getResources()) : 0;
		
		// Pad the default padding by the navigation bar height
		int bottomPadding = padding + navBarHeight;
		buttonLayout.setMargins(padding, padding, padding, bottomPadding);

		this.showcaseView.setButtonPosition(buttonLayout);
		
	}

}
