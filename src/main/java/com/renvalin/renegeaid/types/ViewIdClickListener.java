/*
 * On click, unregisters the owner's bindings, then opens the number-select dialog for the clicked
 * view's ID.
 */
package com.renvalin.renegeaid.types;

import android.view.View;

final class ViewIdClickListener implements View.OnClickListener {
    final BookPickerDialog owner;

    ViewIdClickListener(BookPickerDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(final View clickHandle) {
    	owner.unregisterBindings();
        BookPickerDialog.showNumSelectDialog(owner, clickHandle.getId());
    }
}
