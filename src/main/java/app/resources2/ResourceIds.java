/*
 * Holds named int constants and no logic. Each is a public static final int with a literal value,
 * so it is a compile-time constant that javac copies into every class that reads it. Changing a
 * value here takes effect in those classes only after they are recompiled too. Values are unique
 * and strictly ascending in declaration order, but not contiguous. No constant should be derived
 * from another by adding an offset.
 */
package app.resources2;

/**
 * Declared final, so it cannot be subclassed; it declares no constructor, so Java supplies a
 * public no-argument one.
 */
public final class ResourceIds {
    /**
     * Values rise by one from 2131886083 here to 2131886109 at abc_toolbar_collapse_description.
     * All of them are positive and below Integer.MAX_VALUE, 2147483647.
     */
    public static final int abc_action_bar_home_description = 2131886083;
    public static final int abc_action_bar_up_description = 2131886084;
    public static final int abc_action_menu_overflow_description = 2131886085;
    public static final int abc_action_mode_done = 2131886086;
    public static final int abc_activity_chooser_view_see_all = 2131886087;
    public static final int abc_activitychooserview_choose_application = 2131886088;
    public static final int abc_capital_off = 2131886089;
    public static final int abc_capital_on = 2131886090;
    public static final int abc_menu_alt_shortcut_label = 2131886091;
    public static final int abc_menu_ctrl_shortcut_label = 2131886092;
    public static final int abc_menu_delete_shortcut_label = 2131886093;
    public static final int abc_menu_enter_shortcut_label = 2131886094;
    public static final int abc_menu_function_shortcut_label = 2131886095;
    public static final int abc_menu_meta_shortcut_label = 2131886096;
    public static final int abc_menu_shift_shortcut_label = 2131886097;
    public static final int abc_menu_space_shortcut_label = 2131886098;
    public static final int abc_menu_sym_shortcut_label = 2131886099;
    public static final int abc_prepend_shortcut_label = 2131886100;
    public static final int abc_search_hint = 2131886101;
    public static final int abc_searchview_description_clear = 2131886102;
    public static final int abc_searchview_description_query = 2131886103;
    public static final int abc_searchview_description_search = 2131886104;
    public static final int abc_searchview_description_submit = 2131886105;
    public static final int abc_searchview_description_voice = 2131886106;
    public static final int abc_shareactionprovider_share_with = 2131886107;
    public static final int abc_shareactionprovider_share_with_application = 2131886108;
    public static final int abc_toolbar_collapse_description = 2131886109;
    /**
     * No constant takes 2131886110, so the sequence skips one value before this line.
     */
    public static final int appbar_scrolling_view_behavior = 2131886111;
    public static final int bottom_sheet_behavior = 2131886112;
    public static final int character_counter_content_description = 2131886113;
    public static final int character_counter_overflowed_content_description = 2131886114;
    public static final int character_counter_pattern = 2131886115;
    public static final int chip_text = 2131886116;
    public static final int clear_text_end_icon_content_description = 2131886117;
    /**
     * The value jumps from 2131886117 to 2131886126 here, and the next line jumps again to
     * 2131886136.
     */
    public static final int common_google_play_services_unknown_issue = 2131886126;
    public static final int connect_internet = 2131886136;
    /**
     * The following line jumps from 2131886138 to 2131886192.
     */
    public static final int error_icon_content_description = 2131886138;
    public static final int exposed_dropdown_menu_content_description = 2131886192;
    public static final int fab_transformation_scrim_behavior = 2131886193;
    public static final int fab_transformation_sheet_behavior = 2131886194;
    /**
     * 2131886195 is skipped between the previous constant and this one.
     */
    public static final int hide_bottom_view_on_scroll_behavior = 2131886196;
    public static final int icon_content_description = 2131886197;
    public static final int item_view_role_description = 2131886198;
    /**
     * After 2131886198 the run restarts at 2131886212 and rises by one to 2131886260 at
     * path_password_strike_through.
     */
    public static final int material_slider_range_end = 2131886212;
    public static final int material_slider_range_start = 2131886213;
    public static final int mtrl_badge_numberless_content_description = 2131886214;
    public static final int mtrl_chip_close_icon_content_description = 2131886215;
    public static final int mtrl_exceed_max_badge_number_content_description = 2131886216;
    public static final int mtrl_exceed_max_badge_number_suffix = 2131886217;
    public static final int mtrl_picker_a11y_next_month = 2131886218;
    public static final int mtrl_picker_a11y_prev_month = 2131886219;
    public static final int mtrl_picker_announce_current_selection = 2131886220;
    public static final int mtrl_picker_cancel = 2131886221;
    public static final int mtrl_picker_confirm = 2131886222;
    public static final int mtrl_picker_date_header_selected = 2131886223;
    public static final int mtrl_picker_date_header_title = 2131886224;
    public static final int mtrl_picker_date_header_unselected = 2131886225;
    public static final int mtrl_picker_day_of_week_column_header = 2131886226;
    public static final int mtrl_picker_invalid_format = 2131886227;
    public static final int mtrl_picker_invalid_format_example = 2131886228;
    public static final int mtrl_picker_invalid_format_use = 2131886229;
    public static final int mtrl_picker_invalid_range = 2131886230;
    public static final int mtrl_picker_navigate_to_year_description = 2131886231;
    public static final int mtrl_picker_out_of_range = 2131886232;
    public static final int mtrl_picker_range_header_only_end_selected = 2131886233;
    public static final int mtrl_picker_range_header_only_start_selected = 2131886234;
    public static final int mtrl_picker_range_header_selected = 2131886235;
    public static final int mtrl_picker_range_header_title = 2131886236;
    public static final int mtrl_picker_range_header_unselected = 2131886237;
    public static final int mtrl_picker_save = 2131886238;
    public static final int mtrl_picker_text_input_date_hint = 2131886239;
    public static final int mtrl_picker_text_input_date_range_end_hint = 2131886240;
    public static final int mtrl_picker_text_input_date_range_start_hint = 2131886241;
    public static final int mtrl_picker_text_input_day_abbr = 2131886242;
    public static final int mtrl_picker_text_input_month_abbr = 2131886243;
    public static final int mtrl_picker_text_input_year_abbr = 2131886244;
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131886245;
    public static final int mtrl_picker_toggle_to_day_selection = 2131886246;
    public static final int mtrl_picker_toggle_to_text_input_mode = 2131886247;
    public static final int mtrl_picker_toggle_to_year_selection = 2131886248;
    public static final int offline_notification_text = 2131886249;
    public static final int offline_notification_title = 2131886250;
    public static final int offline_opt_in_confirm = 2131886251;
    public static final int offline_opt_in_confirmation = 2131886252;
    public static final int offline_opt_in_decline = 2131886253;
    public static final int offline_opt_in_message = 2131886254;
    public static final int offline_opt_in_title = 2131886255;
    public static final int password_toggle_content_description = 2131886256;
    public static final int path_password_eye = 2131886257;
    public static final int path_password_eye_mask_strike_through = 2131886258;
    public static final int path_password_eye_mask_visible = 2131886259;
    public static final int path_password_strike_through = 2131886260;
    /**
     * 2131886261 and 2131886262 are skipped. From here values rise by one to 2131886273 at the
     * last constant.
     */
    public static final int retry = 2131886263;
    public static final int s1 = 2131886264;
    public static final int s2 = 2131886265;
    public static final int s3 = 2131886266;
    public static final int s4 = 2131886267;
    public static final int s5 = 2131886268;
    public static final int s6 = 2131886269;
    public static final int s7 = 2131886270;
    public static final int search_menu_title = 2131886271;
    public static final int sponser_lebel = 2131886272;
    public static final int status_bar_notification_info_overflow = 2131886273;
}
