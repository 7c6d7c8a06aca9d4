/*
 * Keeps the current message theme and risk level, and plays the theme's sound through a
 * SoundPlayer at most three times between count resets. It also sorts the sum of two bids into a
 * RiskLevel.
 */
package com.renvalin.renegeaid.types;

import android.content.Context;
import android.widget.TextView;

import com.renvalin.renegeaid.util.AppUtils;

/**
 * Class for sound and notification management.
 */
public final class SoundNotifier {
	private static final String TAG = SoundNotifier.class.getSimpleName();

	public Context      context;
	public MessageTheme style        = MessageTheme.DEFAULT;
	public RiskLevel    riskLevel    = RiskLevel.Normal;
	public int          soundReplayCount;
	
	public SoundNotifier(Context ctx) {
		context = ctx;
		soundReplayCount = 0;
	}
	
	/**
	 * Sums above 13 are Risk, exactly 13 is Lockup, exactly 12 is Normal, and 11 or less is Weak.
	 * For example, bids 5 and 7 sum to 12, which gives Normal.
	 */
	public static RiskLevel riskForSum(int firstBid, int secondBid) {
		RiskLevel result = RiskLevel.Weak;
		final int summedBids = firstBid + secondBid;
		
		if (summedBids > 13) {
			result = RiskLevel.Risk;
		}
		else if (summedBids == 13) {
			result = RiskLevel.Lockup;
		}
		else if (summedBids == 12) {
			result = RiskLevel.Normal;
		}
		
		return result;
	}
	
	 /**
	  * Passing clearCount as true starts a new cycle. After three plays, later calls only show a
	  * replay toast until a call with clearCount resets the count.
	  */
	 public final void playNotificationSound(SoundPlayer soundPlayer, boolean clearCount) {
		 
		 if (clearCount) {
			 soundReplayCount = 0;
		 }

		 if(soundReplayCount < 3) {
			soundPlayer.playSound(style.accent);
			++soundReplayCount;
		 }
		 else {
			 AppUtils.showReplayToast(context);
		 }
	 }
	 
	/**
	 * Restores the DEFAULT text and color and removes any click listener, such as a replay
	 * listener.
	 */
	public final void resetStyle(TextView msg) {
		style = MessageTheme.DEFAULT;
		style.applyTo(context, msg);
		msg.setOnClickListener(null);
	}
}
