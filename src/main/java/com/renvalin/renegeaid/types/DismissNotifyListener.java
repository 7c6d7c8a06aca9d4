/*
 * When the attached dialog is dismissed, calls the owner's pickerListener.onReset if a listener is
 * set; with no listener the dismissal does nothing.
 */
package com.renvalin.renegeaid.types;

import android.content.DialogInterface;

/**
 * Notifies the listener when the dialog is dismissed
 */
final class DismissNotifyListener implements DialogInterface.OnDismissListener {
    final BookPickerDialog owner;

    DismissNotifyListener(BookPickerDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onDismiss(final DialogInterface dialogInterface) {
        if (owner.pickerListener != null) {
            owner.pickerListener.onReset();
        }
    }
}
