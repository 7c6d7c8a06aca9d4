/*
 * Click handler that replays the owner's notification sound without resetting its replay count, so
 * each click counts toward the limit.
 */
package com.renvalin.renegeaid.types;

import android.view.View;

public final class ReplaySoundListener implements View.OnClickListener {
	final SoundNotifier owner;
	final SoundPlayer sound;
	
	public ReplaySoundListener(SoundNotifier owner, SoundPlayer player) {
		this.owner = owner;
		this.sound = player;
	}
	
	@Override
	public final void onClick(View v) {
		owner.playNotificationSound(sound, false);
	}
}
