/*
 * Integer resource identifiers for animator and motion-spec resources, held as constants so code
 * can refer to them by name. The values form one consecutive block; each constant is read directly
 * where an animator or motion spec has to be loaded.
 */
package unnamed;

public final class AnimatorResources {
    public static final int design_appbar_state_list_animator = 2130837505;
    public static final int design_fab_hide_motion_spec = 2130837506;
    public static final int design_fab_show_motion_spec = 2130837507;
    public static final int mtrl_btn_state_list_anim = 2130837508;
    public static final int mtrl_btn_unelevated_state_list_anim = 2130837509;
    public static final int mtrl_chip_state_list_anim = 2130837510;
    public static final int mtrl_fab_hide_motion_spec = 2130837511;
    public static final int mtrl_fab_show_motion_spec = 2130837512;
    public static final int mtrl_fab_transformation_sheet_collapse_spec = 2130837513;
    public static final int mtrl_fab_transformation_sheet_expand_spec = 2130837514;
}
