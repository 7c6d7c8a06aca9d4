package com.renvalin.renegeaid.types;

import android.view.View;

/**
 * Notifies the Book Picker listener that the dialog is being closed
 */
final class NegativeButtonListener implements View.OnClickListener {
    final BookPickerDialog owner;

    NegativeButtonListener(BookPickerDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // Without a listener the click does nothing. The listener receives the owner's bookDialog.
        if (owner.pickerListener != null) {
            owner.pickerListener.onCloseDialog(owner.bookDialog);
        }
    }
}
