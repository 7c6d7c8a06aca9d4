/*
 * On click, syncs the owner's renege flags first and then, if a listener is set, calls
 * onOpenDialog with the owner's bookDialog, so the sync runs even with no listener.
 */
package com.renvalin.renegeaid.types;

import android.view.View;

/**
 * Commits the Book Picker selection and notifies the listener.
 */
final class PositiveButtonListener implements View.OnClickListener {
    final BookPickerDialog owner;

    PositiveButtonListener(BookPickerDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(final View view) {
        BookPickerDialog.syncRenegeFlags(owner);
        if (owner.pickerListener != null) {
            owner.pickerListener.onOpenDialog(owner.bookDialog);
        }
    }
}
