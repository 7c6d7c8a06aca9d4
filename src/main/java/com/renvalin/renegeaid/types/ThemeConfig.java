package com.renvalin.renegeaid.types;

/**
 * Settings of one app theme: style, background images and team colors.
 */
public final class ThemeConfig {
    ThemeId themeId;
    /** The style resource corresponding to the current theme */
    int styleRes;
    /** The background image to use for this theme in Portrait mode */
    int portraitBackground;
    /** The background image to use for this theme in Portrait mode for ScoreKeeper */
    int portraitBackgroundAlt;
    /** The background image to use for this theme in Landscape mode */
    int landscapeBackground;
    /** The background image to use for this theme in Landscape mode for ScoreKeeper */
    int landscapeBackgroundAlt;
    /** 0 loads the background as a scaled drawable */
    byte imageLoadMode;
    /**
     * When false, some views' own backgrounds are cleared after the theme background is set.
     */
    boolean hasTexture;
    BookSelectColors bookColors;
    final ThemeManager manager;

    /**
     * Copies the matching predefined config from the manager. Any other ID, including
     * THEME_LIMITED_ID, copies velvet, its themeId included.
     */
    public ThemeConfig(ThemeManager manager, ThemeId themeId) {
        this.manager = manager;
        if (themeId == ThemeId.THEME_PAPER_ID) {
            copyFrom(manager.paperTheme);
        } else if (themeId == ThemeId.THEME_VELVET_ID) {
            copyFrom(manager.velvetTheme);
        } else if (themeId == ThemeId.THEME_OAK_ID) {
            copyFrom(manager.oakTheme);
        } else if (themeId == ThemeId.THEME_MOSAIC_ID) {
            copyFrom(manager.mosaicTheme);
        } else {
            copyFrom(manager.velvetTheme);
        }
    }

    /**
     * Full constructor - create a theme configuration from the given values.
     */
    public ThemeConfig(ThemeManager manager, ThemeId themeId, int style, int portraitBackground,
                       int alt2PlayerPortraitBackground, int landscapeBackground, int alt2PlayerLandscapeBackground,
                       boolean hasTexture, BookSelectColors bookColorsResIds) {
        this.manager = manager;
        // This constructor always sets imageLoadMode to 0, so the background is loaded as a scaled
        // drawable.
        setValues(themeId, style, portraitBackground, alt2PlayerPortraitBackground, landscapeBackground,
                alt2PlayerLandscapeBackground, (byte) 0, hasTexture, bookColorsResIds);
    }

    /**
     * Fields are copied one by one, but bookColors is shared by reference, so changing its pairs
     * affects every config that uses it.
     */
    private void copyFrom(ThemeConfig source) {
        this.setValues(source.themeId, source.styleRes, source.portraitBackground, source.portraitBackgroundAlt, source.landscapeBackground,
                source.landscapeBackgroundAlt, source.imageLoadMode, source.hasTexture, source.bookColors);
    }

    /**
     * This is the single place where both constructors assign fields; a new field must be added
     * here and to copyFrom.
     */
    private void setValues(ThemeId themeId, int style, int portraitBackground, int portraitBackgroundAlt,
                           int landscapeBackground, int landscapeBackgroundAlt, byte imageLoadMode,
                           boolean hasTexture, BookSelectColors bookColors) {
        this.themeId = themeId;
        this.styleRes = style;
        this.portraitBackground = portraitBackground;
        this.portraitBackgroundAlt = portraitBackgroundAlt;
        this.landscapeBackground = landscapeBackground;
        this.landscapeBackgroundAlt = landscapeBackgroundAlt;
        this.imageLoadMode = imageLoadMode;
        this.hasTexture = hasTexture;
        this.bookColors = bookColors;
    }
}
