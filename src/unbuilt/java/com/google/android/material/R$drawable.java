/*
 * Holds a flat table of public int constants, one per drawable resource name, with no methods,
 * instances or mutable state. Every value lies between 2131165224 and 2131165534, which is
 * 0x7F070028 to 0x7F07015E. So every value shares the same upper 16 bits, 0x7F07. Under Android's
 * packed resource ID layout, those bits select the package byte 0x7F and the type byte 0x07, and
 * the low 16 bits select the entry. Fields are listed in alphabetical name order, and their values
 * rise strictly in that same order. So no two fields share a value, and any one can key a map or a
 * switch without collision.
 */
package com.google.android.material;

/**
 * The class is final and all of its members are static, so it carries no per-object state. Each
 * field is a static final int with a constant initializer, so the Java compiler copies the literal
 * number into every class that reads it. A value changed here therefore reaches other classes only
 * after they are recompiled. The same property lets these fields serve as case labels in a switch
 * statement.
 */
public final class R$drawable
{
	/**
	 * This is the lowest value in the table: 2131165224 is 0x7F070028, so its entry index in the
	 * low 16 bits is 40 (0x28). From here through abc_vector_test, each line adds exactly one, so
	 * 79 names occupy the 79 consecutive values 2131165224 to 2131165302.
	 */
	public static final int abc_ab_share_pack_mtrl_alpha = 2131165224;
	public static final int abc_action_bar_item_background_material = 2131165225;
	public static final int abc_btn_borderless_material = 2131165226;
	public static final int abc_btn_check_material = 2131165227;
	public static final int abc_btn_check_material_anim = 2131165228;
	public static final int abc_btn_check_to_on_mtrl_000 = 2131165229;
	public static final int abc_btn_check_to_on_mtrl_015 = 2131165230;
	public static final int abc_btn_colored_material = 2131165231;
	public static final int abc_btn_default_mtrl_shape = 2131165232;
	public static final int abc_btn_radio_material = 2131165233;
	public static final int abc_btn_radio_material_anim = 2131165234;
	public static final int abc_btn_radio_to_on_mtrl_000 = 2131165235;
	public static final int abc_btn_radio_to_on_mtrl_015 = 2131165236;
	public static final int abc_btn_switch_to_on_mtrl_00001 = 2131165237;
	public static final int abc_btn_switch_to_on_mtrl_00012 = 2131165238;
	public static final int abc_cab_background_internal_bg = 2131165239;
	public static final int abc_cab_background_top_material = 2131165240;
	public static final int abc_cab_background_top_mtrl_alpha = 2131165241;
	public static final int abc_control_background_material = 2131165242;
	public static final int abc_dialog_material_background = 2131165243;
	public static final int abc_edit_text_material = 2131165244;
	public static final int abc_ic_ab_back_material = 2131165245;
	public static final int abc_ic_arrow_drop_right_black_24dp = 2131165246;
	public static final int abc_ic_clear_material = 2131165247;
	public static final int abc_ic_commit_search_api_mtrl_alpha = 2131165248;
	public static final int abc_ic_go_search_api_material = 2131165249;
	public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131165250;
	public static final int abc_ic_menu_cut_mtrl_alpha = 2131165251;
	public static final int abc_ic_menu_overflow_material = 2131165252;
	public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131165253;
	public static final int abc_ic_menu_selectall_mtrl_alpha = 2131165254;
	public static final int abc_ic_menu_share_mtrl_alpha = 2131165255;
	public static final int abc_ic_search_api_material = 2131165256;
	public static final int abc_ic_voice_search_api_material = 2131165257;
	public static final int abc_item_background_holo_dark = 2131165258;
	public static final int abc_item_background_holo_light = 2131165259;
	public static final int abc_list_divider_material = 2131165260;
	public static final int abc_list_divider_mtrl_alpha = 2131165261;
	public static final int abc_list_focused_holo = 2131165262;
	public static final int abc_list_longpressed_holo = 2131165263;
	public static final int abc_list_pressed_holo_dark = 2131165264;
	public static final int abc_list_pressed_holo_light = 2131165265;
	public static final int abc_list_selector_background_transition_holo_dark = 2131165266;
	public static final int abc_list_selector_background_transition_holo_light = 2131165267;
	public static final int abc_list_selector_disabled_holo_dark = 2131165268;
	public static final int abc_list_selector_disabled_holo_light = 2131165269;
	public static final int abc_list_selector_holo_dark = 2131165270;
	public static final int abc_list_selector_holo_light = 2131165271;
	public static final int abc_menu_hardkey_panel_mtrl_mult = 2131165272;
	public static final int abc_popup_background_mtrl_mult = 2131165273;
	public static final int abc_ratingbar_indicator_material = 2131165274;
	public static final int abc_ratingbar_material = 2131165275;
	public static final int abc_ratingbar_small_material = 2131165276;
	public static final int abc_scrubber_control_off_mtrl_alpha = 2131165277;
	public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131165278;
	public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131165279;
	public static final int abc_scrubber_primary_mtrl_alpha = 2131165280;
	public static final int abc_scrubber_track_mtrl_alpha = 2131165281;
	public static final int abc_seekbar_thumb_material = 2131165282;
	public static final int abc_seekbar_tick_mark_material = 2131165283;
	public static final int abc_seekbar_track_material = 2131165284;
	public static final int abc_spinner_mtrl_am_alpha = 2131165285;
	public static final int abc_spinner_textfield_background_material = 2131165286;
	public static final int abc_star_black_48dp = 2131165287;
	public static final int abc_star_half_black_48dp = 2131165288;
	public static final int abc_switch_thumb_material = 2131165289;
	public static final int abc_switch_track_mtrl_alpha = 2131165290;
	public static final int abc_tab_indicator_material = 2131165291;
	public static final int abc_tab_indicator_mtrl_alpha = 2131165292;
	public static final int abc_text_cursor_material = 2131165293;
	public static final int abc_text_select_handle_left_mtrl = 2131165294;
	public static final int abc_text_select_handle_middle_mtrl = 2131165295;
	public static final int abc_text_select_handle_right_mtrl = 2131165296;
	public static final int abc_textfield_activated_mtrl_alpha = 2131165297;
	public static final int abc_textfield_default_mtrl_alpha = 2131165298;
	public static final int abc_textfield_search_activated_mtrl_alpha = 2131165299;
	public static final int abc_textfield_search_default_mtrl_alpha = 2131165300;
	public static final int abc_textfield_search_material = 2131165301;
	public static final int abc_vector_test = 2131165302;
	/**
	 * The abc_ run ends at 2131165302, but this field is 2131165319, a step of 17. Values
	 * therefore cannot be derived from one another by adding an offset across prefix groups; each
	 * must be read from its own field. 2131165319 is 0x7F070087, entry 135.
	 */
	public static final int avd_hide_password = 2131165319;
	public static final int avd_show_password = 2131165320;
	/**
	 * The btn_checkbox_ names take four consecutive values, 2131165341 to 2131165344. The
	 * btn_radio_ names resume at 2131165349, not 2131165345, so a step of one between neighbours
	 * holds only inside a run.
	 */
	public static final int btn_checkbox_checked_mtrl = 2131165341;
	public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131165342;
	public static final int btn_checkbox_unchecked_mtrl = 2131165343;
	public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131165344;
	public static final int btn_radio_off_mtrl = 2131165349;
	public static final int btn_radio_off_to_on_mtrl_animation = 2131165350;
	public static final int btn_radio_on_mtrl = 2131165351;
	public static final int btn_radio_on_to_off_mtrl_animation = 2131165352;
	/**
	 * The design_ names run from 2131165356 to 2131165360 with no step larger than one. The ic_
	 * block after them starts four higher, at 2131165364.
	 */
	public static final int design_fab_background = 2131165356;
	public static final int design_ic_visibility = 2131165357;
	public static final int design_ic_visibility_off = 2131165358;
	public static final int design_password_eye = 2131165359;
	public static final int design_snackbar_background = 2131165360;
	public static final int ic_arrow_back_black_24 = 2131165364;
	public static final int ic_clear_black_24 = 2131165365;
	public static final int ic_clock_black_24dp = 2131165366;
	public static final int ic_keyboard_black_24dp = 2131165367;
	/**
	 * Even inside the ic_ prefix the values are not contiguous: ic_keyboard_black_24dp is
	 * 2131165367, and this field is 2131165369. Code that walks the fields must not assume
	 * adjacent names differ by one.
	 */
	public static final int ic_m3_chip_check = 2131165369;
	public static final int ic_m3_chip_checked_circle = 2131165370;
	public static final int ic_m3_chip_close = 2131165371;
	public static final int ic_mtrl_checked_circle = 2131165372;
	public static final int ic_mtrl_chip_checked_black = 2131165373;
	public static final int ic_mtrl_chip_checked_circle = 2131165374;
	public static final int ic_mtrl_chip_close_circle = 2131165375;
	public static final int ic_search_black_24 = 2131165376;
	/**
	 * The step from ic_search_black_24 (2131165376) to this field (2131165444) is 68, the largest
	 * in the table. From here down to navigation_empty_icon, 59 fields occupy the 59 consecutive
	 * values 2131165444 through 2131165502. That run spans the m3_, material_ and mtrl_ prefixes
	 * without a break.
	 */
	public static final int m3_appbar_background = 2131165444;
	public static final int m3_avd_hide_password = 2131165445;
	public static final int m3_avd_show_password = 2131165446;
	public static final int m3_password_eye = 2131165447;
	public static final int m3_popupmenu_background_overlay = 2131165448;
	public static final int m3_radiobutton_ripple = 2131165449;
	public static final int m3_selection_control_ripple = 2131165450;
	public static final int m3_tabs_background = 2131165451;
	public static final int m3_tabs_line_indicator = 2131165452;
	public static final int m3_tabs_rounded_line_indicator = 2131165453;
	public static final int m3_tabs_transparent_background = 2131165454;
	public static final int material_cursor_drawable = 2131165455;
	public static final int material_ic_calendar_black_24dp = 2131165456;
	public static final int material_ic_clear_black_24dp = 2131165457;
	public static final int material_ic_edit_black_24dp = 2131165458;
	public static final int material_ic_keyboard_arrow_left_black_24dp = 2131165459;
	public static final int material_ic_keyboard_arrow_next_black_24dp = 2131165460;
	public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131165461;
	public static final int material_ic_keyboard_arrow_right_black_24dp = 2131165462;
	public static final int material_ic_menu_arrow_down_black_24dp = 2131165463;
	public static final int material_ic_menu_arrow_up_black_24dp = 2131165464;
	public static final int mtrl_bottomsheet_drag_handle = 2131165465;
	/**
	 * Because ordering is by name alone, the mtrl_checkbox_button names that contain two state
	 * words sit among the single-state names, not in a separate block. Their values follow that
	 * alphabetical position, 2131165466 to 2131165475.
	 */
	public static final int mtrl_checkbox_button = 2131165466;
	public static final int mtrl_checkbox_button_checked_unchecked = 2131165467;
	public static final int mtrl_checkbox_button_icon = 2131165468;
	public static final int mtrl_checkbox_button_icon_checked_indeterminate = 2131165469;
	public static final int mtrl_checkbox_button_icon_checked_unchecked = 2131165470;
	public static final int mtrl_checkbox_button_icon_indeterminate_checked = 2131165471;
	public static final int mtrl_checkbox_button_icon_indeterminate_unchecked = 2131165472;
	public static final int mtrl_checkbox_button_icon_unchecked_checked = 2131165473;
	public static final int mtrl_checkbox_button_icon_unchecked_indeterminate = 2131165474;
	public static final int mtrl_checkbox_button_unchecked_checked = 2131165475;
	public static final int mtrl_dialog_background = 2131165476;
	public static final int mtrl_dropdown_arrow = 2131165477;
	public static final int mtrl_ic_arrow_drop_down = 2131165478;
	public static final int mtrl_ic_arrow_drop_up = 2131165479;
	public static final int mtrl_ic_cancel = 2131165480;
	public static final int mtrl_ic_check_mark = 2131165481;
	public static final int mtrl_ic_checkbox_checked = 2131165482;
	public static final int mtrl_ic_checkbox_unchecked = 2131165483;
	public static final int mtrl_ic_error = 2131165484;
	public static final int mtrl_ic_indeterminate = 2131165485;
	public static final int mtrl_navigation_bar_item_background = 2131165486;
	public static final int mtrl_popupmenu_background = 2131165487;
	public static final int mtrl_popupmenu_background_overlay = 2131165488;
	/**
	 * The ten mtrl_switch_thumb names take 2131165489 to 2131165498 in alphabetical order. The
	 * thumb and track fields after them continue the same run without a step.
	 */
	public static final int mtrl_switch_thumb = 2131165489;
	public static final int mtrl_switch_thumb_checked = 2131165490;
	public static final int mtrl_switch_thumb_checked_pressed = 2131165491;
	public static final int mtrl_switch_thumb_checked_unchecked = 2131165492;
	public static final int mtrl_switch_thumb_pressed = 2131165493;
	public static final int mtrl_switch_thumb_pressed_checked = 2131165494;
	public static final int mtrl_switch_thumb_pressed_unchecked = 2131165495;
	public static final int mtrl_switch_thumb_unchecked = 2131165496;
	public static final int mtrl_switch_thumb_unchecked_checked = 2131165497;
	public static final int mtrl_switch_thumb_unchecked_pressed = 2131165498;
	public static final int mtrl_switch_track = 2131165499;
	public static final int mtrl_switch_track_decoration = 2131165500;
	public static final int mtrl_tabs_default_indicator = 2131165501;
	public static final int navigation_empty_icon = 2131165502;
	/**
	 * The notification_ and notify_ names start at 2131165504, two above navigation_empty_icon.
	 * They then run without a break: twelve fields on twelve consecutive values, ending at
	 * 2131165515.
	 */
	public static final int notification_action_background = 2131165504;
	public static final int notification_bg = 2131165505;
	public static final int notification_bg_low = 2131165506;
	public static final int notification_bg_low_normal = 2131165507;
	public static final int notification_bg_low_pressed = 2131165508;
	public static final int notification_bg_normal = 2131165509;
	public static final int notification_bg_normal_pressed = 2131165510;
	public static final int notification_icon_background = 2131165511;
	public static final int notification_template_icon_bg = 2131165512;
	public static final int notification_template_icon_low_bg = 2131165513;
	public static final int notification_tile_bg = 2131165514;
	public static final int notify_panel_notification_icon_bg = 2131165515;
	/**
	 * This value, 2131165529, is 14 above notify_panel_notification_icon_bg. The step between them
	 * is a gap, not a sign that the two are related.
	 */
	public static final int test_level_drawable = 2131165529;
	/**
	 * The tooltip_ pair sits four above test_level_drawable.
	 */
	public static final int tooltip_frame_dark = 2131165533;
	/**
	 * This is the last and highest value: 2131165534 is 0x7F07015E, entry 350. Across its 180
	 * fields, the table spans entry indices 40 to 350, all under the same 0x7F07 upper half.
	 */
	public static final int tooltip_frame_light = 2131165534;
}
