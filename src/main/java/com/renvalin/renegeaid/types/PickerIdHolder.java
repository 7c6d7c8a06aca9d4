/*
 * Holds the view IDs of the West, East, North and South pickers, plus a mutable enabled flag that
 * starts false.
 */
package com.renvalin.renegeaid.types;

import com.renvalin.renegeaid.R;

/**
 * IDs of the four bid pickers and whether they are enabled.
 */
public final class PickerIdHolder {
    public final BookPickerDialog owner;

    public boolean enabled;
    /**
     * Order is fixed at construction: index 0 is West, 1 East, 2 North and 3 South.
     */
    final int[] pickerIds;

    private PickerIdHolder(BookPickerDialog owner) {
        this.owner = owner;
        pickerIds = new int[]{
                R.id.bp_PickerWest,
                R.id.bp_PickerEast,
                R.id.bp_PickerNorth,
                R.id.bp_PickerSouth
        };
    }

    PickerIdHolder(final BookPickerDialog owner, final byte dummy) {
        this(owner);
    }
}
