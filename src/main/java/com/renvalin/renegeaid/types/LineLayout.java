/*
 * Enumerates three fixed-width score line layouts, each pairing a column header with a
 * String.format pattern and eight character offsets A to H into the formatted line.
 */
package com.renvalin.renegeaid.types;

/**
 *
 * @note use of offsets a-h is awkward, would be good to merge with format string somehow
 *
 */
public enum LineLayout
{
    /**
     * Has no Pt column, and offset E is -1 where the other layouts give a position.
     */
    SHORT
    (
          "Bd|Bk    Sc Ba",
          "%2d|%-2d %5d %2d",
                       0, 2, 3, 5, -1, 6, 11, 14
    ),
    LONG
    (
          "Bd|Bk   Pt    Sc Ba",
          "%2d|%-2d %4d %5d %2d",
                       0, 2, 3, 5, 6, 10, 16, 19
    ),
    /**
     * Formats two lines, the first with four values joined by + and |, the second matching LONG,
     * so every offset sits 26 characters further along than LONG's.
     */
    LONG_W_PLAYERS
    (
          "   Bd|Bk   Pt    Sc Ba",
          "%2d+%-2d|%2d+%-2d           \n   %2d|%-2d %4d %5d %2d",
                   26, 28, 29, 31, 32, 36, 42, 45
    );

    protected final String header;
    protected final String format;

    protected final int offsetA;
    protected final int offsetB;
    protected final int offsetC;
    protected final int offsetD;
    protected final int offsetE;
    protected final int offsetF;
    protected final int offsetG;
    protected final int offsetH;

    private LineLayout
    (
            String lineHdr,
            String lineFmt,
            int offA, int offB,
            int offC, int offD, int offE,
            int offF,
            int offG, int offH
    )
    {
        header = lineHdr;
        format = lineFmt;

        offsetA = offA;
        offsetB = offB;
        offsetC = offC;
        offsetD = offD;
        offsetE = offE;
        offsetF = offF;
        offsetG = offG;
        offsetH = offH;
    }
}
