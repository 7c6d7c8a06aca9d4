package com.renvalin.renegeaid.types;

/**
 * Color tuple, pairs the text and shape color to be used for one team
 */
public final class ColorResPair {
    final BookSelectColors owner;
    /** Color resource of the text color for this object */
    int textColorRes;
    /** Color resource of the shape color for this object */
    int shapeColorRes;

    /**
     * Both color fields start at 0 until the owner assigns them.
     */
    public ColorResPair(BookSelectColors owner) {
        this.owner = owner;
    }
}
