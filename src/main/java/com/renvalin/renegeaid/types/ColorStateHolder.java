package com.renvalin.renegeaid.types;

import android.content.res.ColorStateList;

/**
 * Holds the selected and unselected color lists for one book picker dialog. Both are null until
 * assigned.
 */
final class ColorStateHolder {
    final BookPickerDialog owner;

    ColorStateList selectedColors;
    ColorStateList unselectedColors;

    private ColorStateHolder(BookPickerDialog dialog) {
        owner = dialog;
    }

    ColorStateHolder(final BookPickerDialog dialog, final byte dummy) {
        this(dialog);
    }
    /**
     * Return the colors that apply to the input
     * @param selected  Whether the selected colors are wanted
     * @return          The selected colors if {@code selected}, else the unselected ones
     */
    public final ColorStateList getColors(boolean selected) {
        // Returns null when the requested list was never set.
        return (selected ? selectedColors : unselectedColors);
    }
}
