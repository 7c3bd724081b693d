/*
 * Styleable attribute arrays, each with index constants that give an attribute's position in its
 * array. For example, SignInButton_colorScheme = 1 selects SignInButton[1], so an index constant
 * and its array have to change together.
 */
package unnamed;

/**
 * Styleable resources.
 */
public final class StyleableResources {
    public static final int LoadingImageView_circleCrop = 0;
    public static final int LoadingImageView_imageAspectRatio = 1;
    public static final int LoadingImageView_imageAspectRatioAdjust = 2;
    public static final int SignInButton_buttonSize = 0;
    public static final int SignInButton_colorScheme = 1;
    public static final int SignInButton_scopeUris = 2;
    public static final int[] LoadingImageView = {2130968697, 2130968834, 2130968835};
    public static final int[] SignInButton = {2130968661, 2130968720, 2130968930};
}
