package com.renvalin.renegeaid.types;

import android.app.AlertDialog;
import android.content.Context;
import android.media.MediaPlayer;

import com.renvalin.renegeaid.util.AppConfig;

/** Class for managing sound effects in the game. */
public final class SoundPlayer {
  static final String TAG = SoundPlayer.class.getSimpleName();

  /**
   * Static, so the setting is shared and can be changed before any instance exists.
   */
  private static boolean soundsEnabled;
  /**
   * The Context from the latest getInstance call; players and the test dialog are created with it.
   */
  private static Context context;
  private static SoundPlayer instance;
  private static final Object lock = new Object();

  private MediaPlayer player;


  // ctor
  private SoundPlayer(Context context) {
    final GlobalPrefs mPrefs = GlobalPrefs.getInstance(context);

    // Reads the settings-screen preference and treats an unset value as enabled.
    boolean newState = mPrefs.defaultPrefs.getBoolean(mPrefs.keys.soundEffectsKey, true);
    setSoundsEnabled(newState);
  }


  /**
   * Only the first call builds the instance and reads the sound setting; later calls only replace
   * the Context.
   */
  public static SoundPlayer getInstance(Context context) {
    synchronized(lock) {
      if (instance == null) {
        instance = new SoundPlayer(context);
      }

      // Each time the singleton is requested, make sure the Context is current.
      SoundPlayer.context = context;

      return instance;
    }
  }


  public static void setSoundsEnabled(boolean state) {
    soundsEnabled = state;
  }


  public static boolean isSoundsEnabled() {
    return soundsEnabled;
  }


  public final void playCardShuffle() {
    playSound(SoundEffect.CARD_SHUFFLE.resId);
  }


  /** Play a sound from the resources.
   *
   * @param _resId The resource ID of the sound to be played (i.e.
   * <code>R.raw.card_shuffle</code>).
   */
  public final void playSound(int _resId) {
    // Nothing plays when sounds are disabled, under test accounts, or for DEFAULT. Otherwise the
    // current sound is released first, so at most one player exists.
    if (isSoundsEnabled() && !AppConfig.testAccounts && (_resId != SoundEffect.DEFAULT.resId)) {
      stopSound();
      // create() returns null when the resource can't be prepared, hence the check before start().
      player = MediaPlayer.create(context, _resId);
      if (player != null) player.start();
    }
  }


  /** Release the current media player. */
  public final void stopSound() {
    // Calling this twice is fine: player is nulled after release, so the second call does nothing.
    if (player != null) {
      player.release();
      player = null;
    }
  }


  /** Developer dialog for playing each of the sound effects. */
  public final AlertDialog createSoundTestDialog() {
    AlertDialog.Builder sb = new AlertDialog.Builder(context);

    // Without devMenu the dialog is built with no title and no items.
    if (AppConfig.devMenu) {
      SoundEffect[] allSounds = SoundEffect.values();
      String[] tArray = new String[allSounds.length];
      // Items follow values() order so that a clicked position maps back to the same SoundEffect.
      for (int i = 0; i < allSounds.length; i++) {
        tArray[i] = allSounds[i].name();
      }

      sb.setTitle("Sound Test")
          .setIcon(android.R.drawable.ic_media_play)
          .setSingleChoiceItems(tArray, -1, new SoundChoiceListener(this));
    }

    return (sb.create());
  }
}
