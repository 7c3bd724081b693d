/*
 * Fixed table of named int constants with no behavior. Sorting the names by character code gives
 * the same order as sorting the values, and no value repeats. A new entry keeps both orders only
 * if its value falls between its neighbours' values. Each value is a compile-time constant, so
 * javac copies it into every class that reads it, and a changed value reaches those classes only
 * after they are recompiled.
 */
package unnamed;

public final class ViewIds {

    /**
     * First and smallest value, 2131361833; the list ends at 2131362166, a span of 333 holding 152
     * constants, so the values are not consecutive.
     */
    public static final int action_bar = 2131361833;
    public static final int action_bar_activity_content = 2131361834;
    public static final int action_bar_container = 2131361835;
    public static final int action_bar_root = 2131361836;
    public static final int action_bar_spinner = 2131361837;
    public static final int action_bar_subtitle = 2131361838;
    public static final int action_bar_title = 2131361839;
    public static final int action_container = 2131361840;
    public static final int action_context_bar = 2131361841;
    public static final int action_divider = 2131361842;
    /**
     * The value steps by two here, from 2131361842 to 2131361844; larger steps occur throughout,
     * so no value can be worked out from its position in the list.
     */
    public static final int action_image = 2131361844;
    public static final int action_menu_divider = 2131361845;
    public static final int action_menu_presenter = 2131361846;
    public static final int action_mode_bar = 2131361847;
    public static final int action_mode_bar_stub = 2131361848;
    public static final int action_mode_close_button = 2131361849;
    public static final int action_text = 2131361852;
    /**
     * Order is by character code, not dictionary order: underscore (95) sorts below lowercase s
     * (115), so action_text comes before actions, and its value 2131361852 is one below
     * 2131361853.
     */
    public static final int actions = 2131361853;
    public static final int activity_chooser_view_content = 2131361854;
    /**
     * The step after add is three, to alertTitle at 2131361858, and the next is eleven, to async
     * at 2131361869.
     */
    public static final int add = 2131361855;
    public static final int alertTitle = 2131361858;
    public static final int async = 2131361869;
    public static final int auto = 2131361870;
    public static final int blocking = 2131361874;
    public static final int bottom = 2131361875;
    public static final int buttonPanel = 2131361881;
    public static final int center = 2131361884;
    public static final int checkbox = 2131361887;
    public static final int chronometer = 2131361889;
    public static final int container = 2131361895;
    public static final int content = 2131361896;
    public static final int contentPanel = 2131361897;
    public static final int coordinator = 2131361899;
    public static final int custom = 2131361900;
    public static final int customPanel = 2131361901;
    public static final int decor_content_parent = 2131361904;
    public static final int default_activity_button = 2131361905;
    public static final int design_bottom_sheet = 2131361906;
    public static final int design_menu_item_action_area = 2131361907;
    public static final int design_menu_item_action_area_stub = 2131361908;
    public static final int design_menu_item_text = 2131361909;
    public static final int design_navigation_view = 2131361910;
    public static final int edit_query = 2131361919;
    public static final int end = 2131361920;
    public static final int expand_activities_button = 2131361925;
    public static final int expanded_menu = 2131361926;
    public static final int fill = 2131361927;
    public static final int filled = 2131361930;
    public static final int fixed = 2131361931;
    public static final int forever = 2131361932;
    public static final int ghost_view = 2131361934;
    public static final int group_divider = 2131361935;
    public static final int home = 2131361939;
    public static final int icon = 2131361941;
    public static final int icon_group = 2131361942;
    public static final int image = 2131361945;
    public static final int info = 2131361952;
    public static final int italic = 2131361956;
    public static final int item_touch_helper_previous_elevation = 2131361958;
    public static final int labeled = 2131361959;
    public static final int largeLabel = 2131361961;
    public static final int left = 2131361964;
    public static final int line1 = 2131361966;
    /**
     * The names skip from line1 to line3 while the values stay consecutive, 2131361966 then
     * 2131361967, so a name's suffix says nothing about its value.
     */
    public static final int line3 = 2131361967;
    /**
     * Uppercase M (77) sorts below underscore (95), which puts listMode ahead of list_item in both
     * name order and value order.
     */
    public static final int listMode = 2131361968;
    public static final int list_item = 2131361969;
    public static final int masked = 2131361978;
    public static final int message = 2131361982;
    public static final int mini = 2131361984;
    public static final int mtrl_child_content_container = 2131361985;
    public static final int mtrl_internal_children_alpha_tag = 2131361986;
    public static final int multiply = 2131361987;
    public static final int navigation_header_container = 2131361988;
    public static final int none = 2131361995;
    public static final int normal = 2131361996;
    public static final int notification_background = 2131361997;
    public static final int notification_main_column = 2131361998;
    public static final int notification_main_column_container = 2131361999;
    /**
     * The value jumps by seven, from notification_main_column_container at 2131361999 to
     * 2131362006.
     */
    public static final int outline = 2131362006;
    public static final int parallax = 2131362008;
    public static final int parentPanel = 2131362009;
    public static final int parent_matrix = 2131362010;
    public static final int pin = 2131362011;
    public static final int progress_circular = 2131362016;
    public static final int progress_horizontal = 2131362017;
    public static final int radio = 2131362018;
    /**
     * Widest step in the table: 23, from radio at 2131362018 to right at 2131362041.
     */
    public static final int right = 2131362041;
    public static final int right_icon = 2131362042;
    public static final int right_side = 2131362043;
    public static final int save_image_matrix = 2131362044;
    public static final int save_non_transition_alpha = 2131362045;
    public static final int save_scale_type = 2131362046;
    public static final int screen = 2131362047;
    /**
     * Uppercase letters sort before lowercase ones, so scrollIndicatorDown, scrollIndicatorUp and
     * scrollView come before scrollable, and their values run from 2131362049 through 2131362052
     * in that order.
     */
    public static final int scrollIndicatorDown = 2131362049;
    public static final int scrollIndicatorUp = 2131362050;
    public static final int scrollView = 2131362051;
    public static final int scrollable = 2131362052;
    public static final int search_badge = 2131362053;
    public static final int search_bar = 2131362054;
    public static final int search_button = 2131362055;
    public static final int search_close_btn = 2131362056;
    public static final int search_edit_frame = 2131362057;
    public static final int search_go_btn = 2131362058;
    public static final int search_mag_icon = 2131362059;
    public static final int search_plate = 2131362060;
    public static final int search_src_text = 2131362061;
    public static final int search_voice_btn = 2131362062;
    public static final int select_dialog_listview = 2131362064;
    public static final int selected = 2131362065;
    public static final int shortcut = 2131362076;
    public static final int smallLabel = 2131362081;
    public static final int snackbar_action = 2131362082;
    public static final int snackbar_text = 2131362083;
    public static final int spacer = 2131362087;
    public static final int split_action_bar = 2131362088;
    public static final int src_atop = 2131362089;
    public static final int src_in = 2131362090;
    public static final int src_over = 2131362091;
    /**
     * The three src_ names take 2131362089, 2131362090 and 2131362091, and start follows at
     * 2131362093, a step of two.
     */
    public static final int start = 2131362093;
    public static final int stretch = 2131362095;
    public static final int submenuarrow = 2131362096;
    public static final int submit_area = 2131362097;
    public static final int tabMode = 2131362102;
    /**
     * tabMode sits at 2131362102 and tag_transition_group at 2131362110, a step of eight; tab
     * sorts before tag because b comes before g.
     */
    public static final int tag_transition_group = 2131362110;
    public static final int tag_unhandled_key_event_manager = 2131362111;
    public static final int tag_unhandled_key_listeners = 2131362112;
    public static final int text = 2131362117;
    /**
     * Digits sort below uppercase, underscore and lowercase, which gives the order text2,
     * textSpacerNoButtons, textSpacerNoTitle, text_input_password_toggle, textinput_counter, with
     * values 2131362118, 2131362119, 2131362120, 2131362123 and 2131362124.
     */
    public static final int text2 = 2131362118;
    public static final int textSpacerNoButtons = 2131362119;
    public static final int textSpacerNoTitle = 2131362120;
    public static final int text_input_password_toggle = 2131362123;
    public static final int textinput_counter = 2131362124;
    public static final int textinput_error = 2131362125;
    public static final int textinput_helper_text = 2131362126;
    public static final int time = 2131362128;
    public static final int title = 2131362130;
    public static final int titleDividerNoCustom = 2131362131;
    public static final int title_template = 2131362132;
    public static final int top = 2131362133;
    public static final int topPanel = 2131362134;
    public static final int touch_outside = 2131362135;
    public static final int transition_current_scene = 2131362136;
    public static final int transition_layout_save = 2131362137;
    public static final int transition_position = 2131362138;
    public static final int transition_scene_layoutid_cache = 2131362139;
    public static final int transition_transform = 2131362140;
    /**
     * Another step of eleven, from transition_transform at 2131362140 to uniform at 2131362151.
     */
    public static final int uniform = 2131362151;
    public static final int unlabeled = 2131362152;
    public static final int up = 2131362153;
    public static final int view_offset_helper = 2131362158;
    public static final int visible = 2131362160;
    /**
     * Last and largest value, 2131362166, which stays below the int limit of 2147483647, so every
     * literal here is a plain int with no L suffix.
     */
    public static final int wrap_content = 2131362166;
}
