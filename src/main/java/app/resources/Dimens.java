/*
 * Exposes a fixed int id for each name as a public static final int field on one final class that
 * declares no methods. The ids rise in the same alphabetical order as the names, in runs that step
 * by one and are separated by gaps. Most fields are set inline and are compile-time constants, so
 * javac copies their values into any class that reads them. Twelve fields are blank finals set in
 * the static block at the end, so callers read them at run time and the first read initializes
 * this class.
 */
package app.resources;

/**
 * Made final and holds only static fields, so callers reach every id through the class name and
 * never through an instance.
 */
public final class Dimens {

    /**
     * 2131165846 is a constant expression, so a caller compiled against it keeps the number itself
     * and sees a new value only after it is recompiled.
     */
    public static final int abc_action_bar_content_inset_material = 2131165846;

    public static final int abc_action_bar_content_inset_with_nav = 2131165847;

    public static final int abc_action_bar_default_height_material = 2131165848;

    public static final int abc_action_bar_default_padding_end_material = 2131165849;

    public static final int abc_action_bar_default_padding_start_material = 2131165850;

    public static final int abc_action_bar_elevation_material = 2131165851;

    public static final int abc_action_bar_icon_vertical_padding_material = 2131165852;

    public static final int abc_action_bar_overflow_padding_end_material = 2131165853;

    public static final int abc_action_bar_overflow_padding_start_material = 2131165854;

    /**
     * Blank final with no initializer. The static block gives it 2131165855, which fills the gap
     * between 2131165854 above and 2131165857 below and keeps the order. Because it is not a
     * constant expression, it cannot be used as a switch case label or as an annotation value.
     */
    public static final int abc_action_bar_stacked_max_height;

    /**
     * Also set in the static block, to 2131165856, one above the previous field.
     */
    public static final int abc_action_bar_stacked_tab_max_width;

    public static final int abc_action_bar_subtitle_bottom_margin_material = 2131165857;

    public static final int abc_action_bar_subtitle_top_margin_material = 2131165858;

    public static final int abc_action_button_min_height_material = 2131165859;

    public static final int abc_action_button_min_width_material = 2131165860;

    public static final int abc_action_button_min_width_overflow_material = 2131165861;

    public static final int abc_alert_dialog_button_bar_height = 2131165862;

    public static final int abc_alert_dialog_button_dimen = 2131165863;

    public static final int abc_button_inset_horizontal_material = 2131165864;

    public static final int abc_button_inset_vertical_material = 2131165865;

    public static final int abc_button_padding_horizontal_material = 2131165866;

    public static final int abc_button_padding_vertical_material = 2131165867;

    /**
     * The static block sets this field to 2131165868 and the next to 2131165869, the two values
     * between the inline 2131165867 and 2131165870.
     */
    public static final int abc_cascading_menus_min_smallest_width;

    public static final int abc_config_prefDialogWidth;

    public static final int abc_control_corner_material = 2131165870;

    public static final int abc_control_inset_material = 2131165871;

    public static final int abc_control_padding_material = 2131165872;

    public static final int abc_dialog_corner_radius_material = 2131165873;

    public static final int abc_dialog_fixed_height_major = 2131165874;

    public static final int abc_dialog_fixed_height_minor = 2131165875;

    public static final int abc_dialog_fixed_width_major = 2131165876;

    public static final int abc_dialog_fixed_width_minor = 2131165877;

    public static final int abc_dialog_list_padding_bottom_no_buttons = 2131165878;

    public static final int abc_dialog_list_padding_top_no_title = 2131165879;

    public static final int abc_dialog_min_width_major = 2131165880;

    public static final int abc_dialog_min_width_minor = 2131165881;

    public static final int abc_dialog_padding_material = 2131165882;

    public static final int abc_dialog_padding_top_material = 2131165883;

    public static final int abc_dialog_title_divider_material = 2131165884;

    public static final int abc_disabled_alpha_material_dark = 2131165885;

    public static final int abc_disabled_alpha_material_light = 2131165886;

    /**
     * Set to 2131165887 in the static block. With the next field at 2131165888 and the inline
     * 2131165889 after it, the three dropdown ids stay consecutive.
     */
    public static final int abc_dropdownitem_icon_width;

    public static final int abc_dropdownitem_text_padding_left;

    public static final int abc_dropdownitem_text_padding_right = 2131165889;

    public static final int abc_edit_text_inset_bottom_material = 2131165890;

    public static final int abc_edit_text_inset_horizontal_material = 2131165891;

    public static final int abc_edit_text_inset_top_material = 2131165892;

    public static final int abc_floating_window_z = 2131165893;

    public static final int abc_list_item_height_large_material = 2131165894;

    public static final int abc_list_item_height_material = 2131165895;

    public static final int abc_list_item_height_small_material = 2131165896;

    public static final int abc_list_item_padding_horizontal_material = 2131165897;

    public static final int abc_panel_menu_list_width = 2131165898;

    public static final int abc_progress_bar_height_material = 2131165899;

    /**
     * The static block gives this field 2131165900 and the next one 2131165901, between the inline
     * 2131165899 and 2131165902.
     */
    public static final int abc_search_view_preferred_height;

    public static final int abc_search_view_preferred_width;

    public static final int abc_seekbar_track_background_height_material = 2131165902;

    public static final int abc_seekbar_track_progress_height_material = 2131165903;

    public static final int abc_select_dialog_padding_start_material = 2131165904;

    public static final int abc_switch_padding = 2131165905;

    /**
     * The text size ids below run without a break from 2131165906 to 2131165923, one per field in
     * name order.
     */
    public static final int abc_text_size_body_1_material = 2131165906;

    public static final int abc_text_size_body_2_material = 2131165907;

    public static final int abc_text_size_button_material = 2131165908;

    public static final int abc_text_size_caption_material = 2131165909;

    public static final int abc_text_size_display_1_material = 2131165910;

    public static final int abc_text_size_display_2_material = 2131165911;

    public static final int abc_text_size_display_3_material = 2131165912;

    public static final int abc_text_size_display_4_material = 2131165913;

    public static final int abc_text_size_headline_material = 2131165914;

    public static final int abc_text_size_large_material = 2131165915;

    public static final int abc_text_size_medium_material = 2131165916;

    public static final int abc_text_size_menu_header_material = 2131165917;

    public static final int abc_text_size_menu_material = 2131165918;

    public static final int abc_text_size_small_material = 2131165919;

    public static final int abc_text_size_subhead_material = 2131165920;

    public static final int abc_text_size_subtitle_material_toolbar = 2131165921;

    public static final int abc_text_size_title_material = 2131165922;

    public static final int abc_text_size_title_material_toolbar = 2131165923;

    /**
     * Values jump here from 2131165923 to 2131165931, skipping seven. Across groups an id cannot
     * be found by adding an offset to a neighbour, so each must be read by name.
     */
    public static final int compat_button_inset_horizontal_material = 2131165931;

    public static final int compat_button_inset_vertical_material = 2131165932;

    public static final int compat_button_padding_horizontal_material = 2131165933;

    public static final int compat_button_padding_vertical_material = 2131165934;

    public static final int compat_control_corner_material = 2131165935;

    public static final int compat_notification_large_icon_max_height = 2131165936;

    public static final int compat_notification_large_icon_max_width = 2131165937;

    /**
     * Another jump, from 2131165937 to 2131165985.
     */
    public static final int disabled_alpha_material_dark = 2131165985;

    public static final int disabled_alpha_material_light = 2131165986;

    /**
     * Jumps from 2131165986 to 2131166037. The alpha ids that follow step by one up to 2131166043.
     */
    public static final int highlight_alpha_material_colored = 2131166037;

    public static final int highlight_alpha_material_dark = 2131166038;

    public static final int highlight_alpha_material_light = 2131166039;

    public static final int hint_alpha_material_dark = 2131166040;

    public static final int hint_alpha_material_light = 2131166041;

    public static final int hint_pressed_alpha_material_dark = 2131166042;

    public static final int hint_pressed_alpha_material_light = 2131166043;

    /**
     * Notification ids start at 2131166215 and rise by one per field to 2131166229.
     */
    public static final int notification_action_icon_size = 2131166215;

    public static final int notification_action_text_size = 2131166216;

    public static final int notification_big_circle_margin = 2131166217;

    public static final int notification_content_margin_start = 2131166218;

    public static final int notification_large_icon_height = 2131166219;

    public static final int notification_large_icon_width = 2131166220;

    public static final int notification_main_column_padding_top = 2131166221;

    public static final int notification_media_narrow_margin = 2131166222;

    public static final int notification_right_icon_size = 2131166223;

    public static final int notification_right_side_padding_top = 2131166224;

    public static final int notification_small_icon_background_padding = 2131166225;

    public static final int notification_small_icon_size_as_large = 2131166226;

    public static final int notification_subtext_size = 2131166227;

    public static final int notification_top_pad = 2131166228;

    public static final int notification_top_pad_large_text = 2131166229;

    /**
     * Tooltip ids resume at 2131166236 after the gap from 2131166229.
     */
    public static final int tooltip_corner_radius = 2131166236;

    public static final int tooltip_horizontal_padding = 2131166237;

    public static final int tooltip_margin = 2131166238;

    /**
     * Blank final set to 2131166239 in the static block, just above tooltip_margin at 2131166238.
     * The next field takes 2131166240, and the inline 2131166241 follows.
     */
    public static final int tooltip_precise_anchor_extra_offset;

    public static final int tooltip_precise_anchor_threshold;

    public static final int tooltip_vertical_padding = 2131166241;

    /**
     * The last two ids of the class, 2131166242 and 2131166243, are both set in the static block.
     */
    public static final int tooltip_y_offset_non_touch;

    public static final int tooltip_y_offset_touch;

    static {
        // Each blank final above is assigned exactly once here, and Java rejects the class if any
        // is left unassigned or assigned twice. The block runs once, when the class is first
        // initialized. The order of the statements has no effect because none of them reads
        // another field.
        abc_action_bar_stacked_max_height = 2131165855;
        abc_action_bar_stacked_tab_max_width = 2131165856;
        abc_cascading_menus_min_smallest_width = 2131165868;
        abc_config_prefDialogWidth = 2131165869;
        abc_dropdownitem_icon_width = 2131165887;
        abc_dropdownitem_text_padding_left = 2131165888;
        abc_search_view_preferred_height = 2131165900;
        abc_search_view_preferred_width = 2131165901;
        // These four tooltip values are the largest in the class. The inline
        // tooltip_vertical_padding at 2131166241 sits between the second and the third.
        tooltip_precise_anchor_extra_offset = 2131166239;
        tooltip_precise_anchor_threshold = 2131166240;
        tooltip_y_offset_non_touch = 2131166242;
        tooltip_y_offset_touch = 2131166243;
    }
}
