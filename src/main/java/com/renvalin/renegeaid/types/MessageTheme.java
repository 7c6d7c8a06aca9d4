/*
 * Each constant pairs a message text resource, a text color and the sound resource of the matching
 * SoundEffect constant. applyTo copies the text and color onto a TextView.
 */
package com.renvalin.renegeaid.types;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.renvalin.renegeaid.R;

public enum MessageTheme {
	DEFAULT      (R.string.gn_msg_default,      Color.WHITE,   SoundEffect.DEFAULT.resId),
	KINDERGARTEN (R.string.gn_msg_kindergarten, Color.YELLOW,  SoundEffect.KINDERGARTEN.resId),
	FACE_OFF     (R.string.gn_msg_face_off,     Color.GREEN,   SoundEffect.FACE_OFF.resId),
	DEATH_MATCH  (R.string.gn_msg_death_match,  Color.RED ,    SoundEffect.DEATH_MATCH.resId);
	
	private final int textRes;
	private final int color;
	/**
	 * Holds the sound resource id that SoundNotifier.playNotificationSound passes to
	 * SoundPlayer.playSound.
	 */
	int             accent;
	
	MessageTheme(int txRes, int txColor, int soundRes) {
		textRes = txRes;
		color   = txColor;
		accent  = soundRes;
	}
	
	public final void applyTo(Context ctx, TextView msg) {
		// getText returns the resource as a CharSequence, so any styling in the resource is kept.
		msg.setText(ctx.getText(textRes));
		msg.setTextColor(color);
	}
}
