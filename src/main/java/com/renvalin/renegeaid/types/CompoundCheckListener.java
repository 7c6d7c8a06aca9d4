/*
 * Handles check changes for the dialog's blindOrRenegeCheckBox only. While nonPersistFlags.enabled
 * is set, checking starts the selectable range at gameSettings.minBlind, unchecking restores
 * rangeMin, and the blind-nil view is refreshed with the inverse of the check state.
 */
package com.renvalin.renegeaid.types;

import android.widget.CompoundButton;

final class CompoundCheckListener implements CompoundButton.OnCheckedChangeListener {
    final BookPickerDialog owner;

    CompoundCheckListener(BookPickerDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onCheckedChanged(final CompoundButton compoundButton,
                                       final boolean checked) {
        if (compoundButton == owner.blindOrRenegeCheckBox) {
            if (owner.nonPersistFlags.enabled) {
                /** While checked, the selectable range starts at the alternate minimum */
                if (checked) {
                    owner.updateNumSelRange(owner.gameSettings.minBlind, owner.rangeMax);
                } else {
                    owner.updateNumSelRange(owner.rangeMin, owner.rangeMax);
                }

                BookPickerDialog.refreshBlindNilView(owner, owner.blindNilView, !checked);
            }
            // Runs whether or not the flag is enabled, passing both the check state and the flag
            // to the help display.
            BookPickerDialog.showNumSelHelp(owner, checked, owner.nonPersistFlags.enabled);
        }
    }
}
