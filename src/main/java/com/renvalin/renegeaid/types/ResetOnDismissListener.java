/*
 * On dismissal, unregisters the owner's bindings and then calls pickerListener.onOpen if one is
 * set; the unregister runs even when no listener is attached.
 */
package com.renvalin.renegeaid.types;

import android.content.DialogInterface;

/**
 * On dismissal, unregisters the dialog's bindings and notifies the listener
 */
final class ResetOnDismissListener implements DialogInterface.OnDismissListener {
    final BookPickerDialog owner;

    ResetOnDismissListener(BookPickerDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onDismiss(final DialogInterface dialogInterface) {
        owner.unregisterBindings();
        if (owner.pickerListener != null) {
            owner.pickerListener.onOpen();
        }
    }
}
