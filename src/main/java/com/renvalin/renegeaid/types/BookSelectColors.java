/*
 * Groups the text and shape color resources for team 1 and team 2 into two ColorResPair objects
 * filled from the constructor arguments; ThemeManager shares one instance among its four standard
 * themes.
 */
package com.renvalin.renegeaid.types;

/**
 * Book Picker selection text and shape colors for both teams.
 */
public final class BookSelectColors {
    final ThemeManager manager;

    public ColorResPair team1Colors;
    public ColorResPair team2Colors;

    public BookSelectColors(ThemeManager manager, int textColorTeam1, int shapeColorTeam1, int textColorTeam2, int shapeColorTeam2) {
        this.manager = manager;
        team1Colors = new ColorResPair(this);
        team2Colors = new ColorResPair(this);
        team1Colors.textColorRes = textColorTeam1;
        team1Colors.shapeColorRes = shapeColorTeam1;
        team2Colors.textColorRes = textColorTeam2;
        team2Colors.shapeColorRes = shapeColorTeam2;
    }
}
