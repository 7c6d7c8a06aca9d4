package com.renvalin.renegeaid.types;

import android.view.View;

final class ViewClickListener implements View.OnClickListener {
    final BookPickerDialog owner;

    ViewClickListener(BookPickerDialog owner) {
        this.owner = owner;
    }

    /**
     * Forwards the clicked view to the book picker dialog.
     */
    @Override
    public final void onClick(View view) {
        // Forwards the dialog and the clicked view to the book picker's static handler.
        BookPickerDialog.onNumSelViewClicked(owner, view);
    }
}
