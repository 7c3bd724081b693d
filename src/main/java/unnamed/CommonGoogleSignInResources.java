/*
 * Constant int resource ids for the sign-in button text colours, with a dark and a light group and
 * a shared tint.
 */
package unnamed;

/**
 * <p>
 * Color resource ids used by the Google Sign-In button drawables.
 */
public final class CommonGoogleSignInResources {

    /**
     * These are compiled resource ids, so they must match the resource table of the build they
     * ship in; a value edited by hand would point at a different resource.
     */
    public static final int common_google_signin_btn_text_dark = 2131099708;
    public static final int common_google_signin_btn_text_light = 2131099713;

    /**
     * Each theme has four state variants (default, focused, pressed and disabled), and their
     * numeric order differs from the order declared here.
     */
    public static final int common_google_signin_btn_text_dark_default = 2131099709;
    public static final int common_google_signin_btn_text_dark_focused = 2131099711;
    public static final int common_google_signin_btn_text_dark_pressed = 2131099712;
    public static final int common_google_signin_btn_text_dark_disabled = 2131099710;
    public static final int common_google_signin_btn_text_light_default = 2131099714;
    public static final int common_google_signin_btn_text_light_focused = 2131099716;
    public static final int common_google_signin_btn_text_light_pressed = 2131099717;
    public static final int common_google_signin_btn_text_light_disabled = 2131099715;

    /**
     * A single tint id serves both the dark and light groups.
     */
    public static final int common_google_signin_btn_tint = 2131099718;
}
