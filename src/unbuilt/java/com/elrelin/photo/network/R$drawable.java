/*
 * Lists the int resource IDs under which Android's resource system finds drawable resources, so
 * code can name a drawable such as tooltip_frame_dark instead of a raw number. Each value carries
 * the type byte 0x07 after the package byte 0x7f, and the low 16 bits give the entry index, which
 * rises on every line from top to bottom as the names run in alphabetical order. Callers pass
 * these IDs to drawable-loading APIs; the class only stores constants, so nothing depends on call
 * order or shared mutable state.
 */
package com.elrelin.photo.network;

/**
 * Final so it cannot be extended; it acts only as a namespace for the constants and is not meant
 * to be instantiated for any purpose.
 */
public final class R$drawable {
  /**
   * First entry at index 0x0028, which is 40: 0x7f070028 gives package 0x7f, type 0x07 and entry
   * 40. Because these are compile-time constants, javac inlines them into callers, so a changed
   * number only reaches classes rebuilt afterwards.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f070028;
  public static final int abc_action_bar_item_background_material = 0x7f070029;
  public static final int abc_btn_borderless_material = 0x7f07002a;
  public static final int abc_btn_check_material = 0x7f07002b;
  public static final int abc_btn_check_material_anim = 0x7f07002c;
  /**
   * The suffixes _000 and _015 belong to two separate drawables with adjacent IDs 0x2d and 0x2e;
   * each is its own resource, and code selects one by its field rather than by computing an offset
   * from the other.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f07002d;
  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f07002e;
  public static final int abc_btn_colored_material = 0x7f07002f;
  public static final int abc_btn_default_mtrl_shape = 0x7f070030;
  public static final int abc_btn_radio_material = 0x7f070031;
  public static final int abc_btn_radio_material_anim = 0x7f070032;
  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f070033;
  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f070034;
  /**
   * Adjacent IDs 0x35 and 0x36 belong to two distinct names; adding 1 to the first happens to
   * reach the second, but that only follows from the current ordering and nothing in these
   * constants guarantees it.
   */
  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f070035;
  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f070036;
  public static final int abc_cab_background_internal_bg = 0x7f070037;
  public static final int abc_cab_background_top_material = 0x7f070038;
  public static final int abc_cab_background_top_mtrl_alpha = 0x7f070039;
  public static final int abc_control_background_material = 0x7f07003a;
  public static final int abc_dialog_material_background = 0x7f07003b;
  public static final int abc_edit_text_material = 0x7f07003c;
  public static final int abc_ic_ab_back_material = 0x7f07003d;
  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f07003e;
  public static final int abc_ic_clear_material = 0x7f07003f;
  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f070040;
  public static final int abc_ic_go_search_api_material = 0x7f070041;
  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f070042;
  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f070043;
  public static final int abc_ic_menu_overflow_material = 0x7f070044;
  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f070045;
  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f070046;
  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f070047;
  public static final int abc_ic_search_api_material = 0x7f070048;
  public static final int abc_ic_voice_search_api_material = 0x7f070049;
  public static final int abc_item_background_holo_dark = 0x7f07004a;
  public static final int abc_item_background_holo_light = 0x7f07004b;
  public static final int abc_list_divider_material = 0x7f07004c;
  public static final int abc_list_divider_mtrl_alpha = 0x7f07004d;
  public static final int abc_list_focused_holo = 0x7f07004e;
  public static final int abc_list_longpressed_holo = 0x7f07004f;
  public static final int abc_list_pressed_holo_dark = 0x7f070050;
  public static final int abc_list_pressed_holo_light = 0x7f070051;
  public static final int abc_list_selector_background_transition_holo_dark = 0x7f070052;
  public static final int abc_list_selector_background_transition_holo_light = 0x7f070053;
  public static final int abc_list_selector_disabled_holo_dark = 0x7f070054;
  public static final int abc_list_selector_disabled_holo_light = 0x7f070055;
  public static final int abc_list_selector_holo_dark = 0x7f070056;
  public static final int abc_list_selector_holo_light = 0x7f070057;
  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f070058;
  public static final int abc_popup_background_mtrl_mult = 0x7f070059;
  public static final int abc_ratingbar_indicator_material = 0x7f07005a;
  public static final int abc_ratingbar_material = 0x7f07005b;
  public static final int abc_ratingbar_small_material = 0x7f07005c;
  /**
   * This block runs from 0x5d to 0x64 in steps of one, eight IDs in a row; for example 0x7f07005d
   * minus 0x7f070028 is 53, so it sits 53 entries after the first ID of the file.
   */
  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f07005d;
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f07005e;
  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f07005f;
  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f070060;
  public static final int abc_scrubber_track_mtrl_alpha = 0x7f070061;
  public static final int abc_seekbar_thumb_material = 0x7f070062;
  public static final int abc_seekbar_tick_mark_material = 0x7f070063;
  public static final int abc_seekbar_track_material = 0x7f070064;
  public static final int abc_spinner_mtrl_am_alpha = 0x7f070065;
  public static final int abc_spinner_textfield_background_material = 0x7f070066;
  public static final int abc_star_black_48dp = 0x7f070067;
  public static final int abc_star_half_black_48dp = 0x7f070068;
  public static final int abc_switch_thumb_material = 0x7f070069;
  public static final int abc_switch_track_mtrl_alpha = 0x7f07006a;
  public static final int abc_tab_indicator_material = 0x7f07006b;
  public static final int abc_tab_indicator_mtrl_alpha = 0x7f07006c;
  public static final int abc_text_cursor_material = 0x7f07006d;
  public static final int abc_text_select_handle_left_mtrl = 0x7f07006e;
  public static final int abc_text_select_handle_middle_mtrl = 0x7f07006f;
  public static final int abc_text_select_handle_right_mtrl = 0x7f070070;
  public static final int abc_textfield_activated_mtrl_alpha = 0x7f070071;
  public static final int abc_textfield_default_mtrl_alpha = 0x7f070072;
  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f070073;
  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f070074;
  public static final int abc_textfield_search_material = 0x7f070075;
  public static final int abc_vector_test = 0x7f070076;
  /**
   * The index jumps here from 0x76 to 0x87, that is from 118 to 135; only the upward order holds
   * across the whole list, so code must not assume that neighbouring names have consecutive IDs.
   */
  public static final int avd_hide_password = 0x7f070087;
  public static final int avd_show_password = 0x7f070088;
  /**
   * Checkbox and radio drawables come in pairs of a resting state and an animation between states,
   * each with its own ID, such as 0x9d for the checked one and 0x9e for the checked-to-unchecked
   * animation.
   */
  public static final int btn_checkbox_checked_mtrl = 0x7f07009d;
  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f07009e;
  public static final int btn_checkbox_unchecked_mtrl = 0x7f07009f;
  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f0700a0;
  public static final int btn_radio_off_mtrl = 0x7f0700a5;
  public static final int btn_radio_off_to_on_mtrl_animation = 0x7f0700a6;
  public static final int btn_radio_on_mtrl = 0x7f0700a7;
  public static final int btn_radio_on_to_off_mtrl_animation = 0x7f0700a8;
  public static final int design_fab_background = 0x7f0700ac;
  public static final int design_ic_visibility = 0x7f0700ad;
  public static final int design_ic_visibility_off = 0x7f0700ae;
  public static final int design_password_eye = 0x7f0700af;
  public static final int design_snackbar_background = 0x7f0700b0;
  public static final int ic_arrow_back_black_24 = 0x7f0700b4;
  public static final int ic_clear_black_24 = 0x7f0700b5;
  public static final int ic_clock_black_24dp = 0x7f0700b6;
  public static final int ic_keyboard_black_24dp = 0x7f0700b7;
  public static final int ic_m3_chip_check = 0x7f0700b9;
  public static final int ic_m3_chip_checked_circle = 0x7f0700ba;
  public static final int ic_m3_chip_close = 0x7f0700bb;
  public static final int ic_mtrl_checked_circle = 0x7f0700bc;
  public static final int ic_mtrl_chip_checked_black = 0x7f0700bd;
  public static final int ic_mtrl_chip_checked_circle = 0x7f0700be;
  public static final int ic_mtrl_chip_close_circle = 0x7f0700bf;
  public static final int ic_search_black_24 = 0x7f0700c0;
  /**
   * From here the entry index passes 0xff, so it needs more than one byte of the low 16 bits:
   * 0x7f070104 means entry 0x0104, which is 260, still inside the same type 0x07.
   */
  public static final int m3_appbar_background = 0x7f070104;
  public static final int m3_avd_hide_password = 0x7f070105;
  public static final int m3_avd_show_password = 0x7f070106;
  public static final int m3_password_eye = 0x7f070107;
  public static final int m3_popupmenu_background_overlay = 0x7f070108;
  public static final int m3_radiobutton_ripple = 0x7f070109;
  public static final int m3_selection_control_ripple = 0x7f07010a;
  public static final int m3_tabs_background = 0x7f07010b;
  public static final int m3_tabs_line_indicator = 0x7f07010c;
  public static final int m3_tabs_rounded_line_indicator = 0x7f07010d;
  public static final int m3_tabs_transparent_background = 0x7f07010e;
  public static final int material_cursor_drawable = 0x7f07010f;
  public static final int material_ic_calendar_black_24dp = 0x7f070110;
  public static final int material_ic_clear_black_24dp = 0x7f070111;
  public static final int material_ic_edit_black_24dp = 0x7f070112;
  public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f070113;
  public static final int material_ic_keyboard_arrow_next_black_24dp = 0x7f070114;
  public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x7f070115;
  public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f070116;
  public static final int material_ic_menu_arrow_down_black_24dp = 0x7f070117;
  public static final int material_ic_menu_arrow_up_black_24dp = 0x7f070118;
  public static final int mtrl_bottomsheet_drag_handle = 0x7f070119;
  /**
   * The ten checkbox-button entries span 0x11a to 0x123 in one unbroken run, so each state
   * combination has its own ID and none of them share a value.
   */
  public static final int mtrl_checkbox_button = 0x7f07011a;
  public static final int mtrl_checkbox_button_checked_unchecked = 0x7f07011b;
  public static final int mtrl_checkbox_button_icon = 0x7f07011c;
  public static final int mtrl_checkbox_button_icon_checked_indeterminate = 0x7f07011d;
  public static final int mtrl_checkbox_button_icon_checked_unchecked = 0x7f07011e;
  public static final int mtrl_checkbox_button_icon_indeterminate_checked = 0x7f07011f;
  public static final int mtrl_checkbox_button_icon_indeterminate_unchecked = 0x7f070120;
  public static final int mtrl_checkbox_button_icon_unchecked_checked = 0x7f070121;
  public static final int mtrl_checkbox_button_icon_unchecked_indeterminate = 0x7f070122;
  public static final int mtrl_checkbox_button_unchecked_checked = 0x7f070123;
  public static final int mtrl_dialog_background = 0x7f070124;
  public static final int mtrl_dropdown_arrow = 0x7f070125;
  public static final int mtrl_ic_arrow_drop_down = 0x7f070126;
  public static final int mtrl_ic_arrow_drop_up = 0x7f070127;
  public static final int mtrl_ic_cancel = 0x7f070128;
  public static final int mtrl_ic_check_mark = 0x7f070129;
  public static final int mtrl_ic_checkbox_checked = 0x7f07012a;
  public static final int mtrl_ic_checkbox_unchecked = 0x7f07012b;
  public static final int mtrl_ic_error = 0x7f07012c;
  public static final int mtrl_ic_indeterminate = 0x7f07012d;
  public static final int mtrl_navigation_bar_item_background = 0x7f07012e;
  public static final int mtrl_popupmenu_background = 0x7f07012f;
  public static final int mtrl_popupmenu_background_overlay = 0x7f070130;
  /**
   * Ten thumb drawables follow, 0x131 through 0x13a, each name a separate resource; choosing a
   * state means choosing the field, not deriving it from a base ID plus an offset.
   */
  public static final int mtrl_switch_thumb = 0x7f070131;
  public static final int mtrl_switch_thumb_checked = 0x7f070132;
  public static final int mtrl_switch_thumb_checked_pressed = 0x7f070133;
  public static final int mtrl_switch_thumb_checked_unchecked = 0x7f070134;
  public static final int mtrl_switch_thumb_pressed = 0x7f070135;
  public static final int mtrl_switch_thumb_pressed_checked = 0x7f070136;
  public static final int mtrl_switch_thumb_pressed_unchecked = 0x7f070137;
  public static final int mtrl_switch_thumb_unchecked = 0x7f070138;
  public static final int mtrl_switch_thumb_unchecked_checked = 0x7f070139;
  public static final int mtrl_switch_thumb_unchecked_pressed = 0x7f07013a;
  public static final int mtrl_switch_track = 0x7f07013b;
  public static final int mtrl_switch_track_decoration = 0x7f07013c;
  public static final int mtrl_tabs_default_indicator = 0x7f07013d;
  public static final int navigation_empty_icon = 0x7f07013e;
  /**
   * Twelve notification-related IDs run from 0x140 to 0x14b with no breaks between them.
   */
  public static final int notification_action_background = 0x7f070140;
  public static final int notification_bg = 0x7f070141;
  public static final int notification_bg_low = 0x7f070142;
  public static final int notification_bg_low_normal = 0x7f070143;
  public static final int notification_bg_low_pressed = 0x7f070144;
  public static final int notification_bg_normal = 0x7f070145;
  public static final int notification_bg_normal_pressed = 0x7f070146;
  public static final int notification_icon_background = 0x7f070147;
  public static final int notification_template_icon_bg = 0x7f070148;
  public static final int notification_template_icon_low_bg = 0x7f070149;
  public static final int notification_tile_bg = 0x7f07014a;
  public static final int notify_panel_notification_icon_bg = 0x7f07014b;
  /**
   * Index 0x159 is 345; the list keeps rising after the notification block, but not in steps of
   * one.
   */
  public static final int test_level_drawable = 0x7f070159;
  public static final int tooltip_frame_dark = 0x7f07015d;
  /**
   * Last and largest ID, 0x7f07015e with entry 0x015e or 350; since every ID in this class
   * differs, no two names resolve to the same drawable.
   */
  public static final int tooltip_frame_light = 0x7f07015e;
}
