package com.renvalin.renegeaid.types;

import android.app.Dialog;
import android.view.Window;
import android.view.WindowManager;

/**
 * Changes the dimming of a dialog's window.
 */
public final class DialogDimmer {
    /** Dimming used when dimming is turned off */
    private final float defaultDim;

    /** Cache the dimming value */
    private float originalDim;
    /** Cache the dimming value */
    private float currentDim;
    final BookPickerDialog owner;

    private DialogDimmer(BookPickerDialog owner) {
        this.owner = owner;
        defaultDim = 0.0f;
    }

    public DialogDimmer(BookPickerDialog owner, final byte dummy) {
        this(owner);
    }

    /**
     * Change the current dimming of the target dialog.
     *
     * @param target    The dialog to change the dimming for
     * @param dm        When true, restore the cached dimming, otherwise turn dimming off
     */
    public final void setDimming(Dialog target, boolean dm) {
        // A null dialog or window is a no-op, and the cached values stay untouched.
        if (target == null) {
            return;
        }
        Window window = target.getWindow();
        if (window == null) {
            return;
        }
        final WindowManager.LayoutParams params = window.getAttributes();
        // This must run before originalDim is overwritten, because restoring uses the value cached
        // by the previous call. Example: with window dim 0.6, passing false sets 0 and caches 0.6;
        // passing true next sets 0.6. Before any call the cache holds 0.
        currentDim = dm ? originalDim : defaultDim;
        originalDim = params.dimAmount;
        target.getWindow().setDimAmount(currentDim);
    }
}
