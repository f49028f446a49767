/*
 * Maps each drawable name to a fixed int resource ID, so app code can refer to a drawable by a
 * Java name and the Android resource system can find it at run time. Nothing here is computed or
 * changed: a caller passes a constant to, for example, ImageView.setImageResource or
 * ContextCompat.getDrawable, and the framework resolves that number against the resource table
 * packaged with the app. All 313 values lie in one run from 0x7f070028 to 0x7f070160. They rise by
 * one per entry with no gaps or repeats, and the names are in plain character order.
 */
package com.elrelin.photo.enhanceimage;

/**
 * Holds only static final int fields set from literals, so each is a compile-time constant: javac
 * copies the number into every class that reads it, and such reads don't even initialize this
 * class. A changed value here therefore reaches callers only when they are recompiled. If a copied
 * number no longer matches the packaged resource table, the lookup returns another drawable or
 * throws Resources.NotFoundException. Because they are constants, the fields also work as switch
 * case labels and annotation values.
 */
public final class R$drawable {
  /**
   * Lowest ID in the block. Read as a signed int, 0x7f070028 is 2130706432 + 7 × 65536 + 40 =
   * 2131165224, which is positive and under Integer.MAX_VALUE (2147483647), so it keeps its value
   * in int arithmetic and comparisons. Each later constant equals this number plus its zero-based
   * position in the list.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f070028;

  public static final int abc_action_bar_item_background_material = 0x7f070029;

  public static final int abc_btn_borderless_material = 0x7f07002a;

  public static final int abc_btn_check_material = 0x7f07002b;

  public static final int abc_btn_check_material_anim = 0x7f07002c;

  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f07002d;

  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f07002e;

  public static final int abc_btn_colored_material = 0x7f07002f;

  public static final int abc_btn_default_mtrl_shape = 0x7f070030;

  public static final int abc_btn_radio_material = 0x7f070031;

  public static final int abc_btn_radio_material_anim = 0x7f070032;

  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f070033;

  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f070034;

  /**
   * Digits in a name say nothing about its ID: _00001 and _00012 map to the adjacent values
   * 0x7f070035 and 0x7f070036, not to IDs eleven apart, so code must never parse a name to work
   * out an ID.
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

  /**
   * Dark and light variants are separate entries, here 0x7f07004a and 0x7f07004b. Nothing in the
   * code links the two, so picking a variant means passing the matching constant, and only the
   * names suggest that they belong together.
   */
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

  /**
   * Reading a constant only fetches a number, so it works from any thread and at any time, even
   * before the app's Resources exist. The drawable itself is loaded only when the ID is passed to
   * a resource lookup.
   */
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
   * The list follows plain character order and values rise by one. Because "ab" sorts before "ai",
   * ai_bg_radio_switch takes 0x7f070077, directly after abc_vector_test at 0x7f070076. Knowing a
   * name's alphabetical place is enough to find it here.
   */
  public static final int ai_bg_radio_switch = 0x7f070077;

  public static final int ai_black_back = 0x7f070078;

  public static final int ai_gray_color_bg_btn = 0x7f070079;

  public static final int ai_icon_msg = 0x7f07007a;

  public static final int ai_primary_color_bg_btn = 0x7f07007b;

  public static final int ai_radio_switch_off = 0x7f07007c;

  public static final int ai_radio_switch_on = 0x7f07007d;

  public static final int ai_sure = 0x7f07007e;

  public static final int ai_unread_dot = 0x7f07007f;

  public static final int album_item_normal_bg = 0x7f070080;

  public static final int album_item_select_bg = 0x7f070081;

  public static final int album_item_shadow_bg = 0x7f070082;

  public static final int app_upgrade_background = 0x7f070083;

  public static final int app_upgrade_button = 0x7f070084;

  public static final int app_upgrade_close = 0x7f070085;

  public static final int app_upgrade_title_background = 0x7f070086;

  public static final int avd_hide_password = 0x7f070087;

  public static final int avd_show_password = 0x7f070088;

  /**
   * In character order "after" precedes "before", so banner_colour_after gets the lower ID
   * (0x7f070089) and banner_colour_before the higher (0x7f07008a). Code that treats such a pair as
   * before-then-after must go by the names, not by the order of the values. The same holds for
   * banner_enhance_after and banner_enhance_before just below.
   */
  public static final int banner_colour_after = 0x7f070089;

  public static final int banner_colour_before = 0x7f07008a;

  public static final int banner_enhance_after = 0x7f07008b;

  public static final int banner_enhance_before = 0x7f07008c;

  public static final int banner_indicator_checked = 0x7f07008d;

  public static final int banner_indicator_normal = 0x7f07008e;

  public static final int banner_indicator_selector = 0x7f07008f;

  public static final int bg_cancel_border_btn = 0x7f070090;

  public static final int bg_cancel_sub = 0x7f070091;

  public static final int bg_confirm_cancel = 0x7f070092;

  public static final int bg_confirm_ok = 0x7f070093;

  public static final int bg_pay_btn = 0x7f070094;

  public static final int bg_pay_product_checked = 0x7f070095;

  public static final int bg_pay_product_normal = 0x7f070096;

  public static final int bg_pay_product_selector = 0x7f070097;

  public static final int bg_primary_btn = 0x7f070098;

  /**
   * Worked position: 0x7f070099 minus the first value 0x7f070028 is 0x71, which is 113. That makes
   * bg_splash entry 113 counted from zero, matching the 113 constants declared above it.
   */
  public static final int bg_splash = 0x7f070099;

  public static final int bg_tehui_flag = 0x7f07009a;

  public static final int bg_toast = 0x7f07009b;

  public static final int btn_bottom = 0x7f07009c;

  public static final int btn_checkbox_checked_mtrl = 0x7f07009d;

  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f07009e;

  public static final int btn_checkbox_unchecked_mtrl = 0x7f07009f;

  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f0700a0;

  public static final int btn_common = 0x7f0700a1;

  public static final int btn_compare = 0x7f0700a2;

  public static final int btn_delete = 0x7f0700a3;

  public static final int btn_home_more = 0x7f0700a4;

  /**
   * Every value in the block is distinct, so a switch over drawable IDs can use any two of these
   * constants as case labels without a duplicate-label compile error. Examples are
   * btn_radio_off_mtrl (0x7f0700a5) and btn_radio_on_mtrl (0x7f0700a7).
   */
  public static final int btn_radio_off_mtrl = 0x7f0700a5;

  public static final int btn_radio_off_to_on_mtrl_animation = 0x7f0700a6;

  public static final int btn_radio_on_mtrl = 0x7f0700a7;

  public static final int btn_radio_on_to_off_mtrl_animation = 0x7f0700a8;

  public static final int btn_ratio = 0x7f0700a9;

  public static final int btn_save = 0x7f0700aa;

  public static final int confirm_dialog_bg = 0x7f0700ab;

  public static final int design_fab_background = 0x7f0700ac;

  public static final int design_ic_visibility = 0x7f0700ad;

  public static final int design_ic_visibility_off = 0x7f0700ae;

  public static final int design_password_eye = 0x7f0700af;

  public static final int design_snackbar_background = 0x7f0700b0;

  public static final int dialog_cancel_button = 0x7f0700b1;

  public static final int home_big_btn = 0x7f0700b2;

  public static final int home_small_btn = 0x7f0700b3;

  public static final int ic_arrow_back_black_24 = 0x7f0700b4;

  public static final int ic_clear_black_24 = 0x7f0700b5;

  public static final int ic_clock_black_24dp = 0x7f0700b6;

  public static final int ic_keyboard_black_24dp = 0x7f0700b7;

  public static final int ic_launcher_background = 0x7f0700b8;

  public static final int ic_m3_chip_check = 0x7f0700b9;

  public static final int ic_m3_chip_checked_circle = 0x7f0700ba;

  public static final int ic_m3_chip_close = 0x7f0700bb;

  public static final int ic_mtrl_checked_circle = 0x7f0700bc;

  public static final int ic_mtrl_chip_checked_black = 0x7f0700bd;

  public static final int ic_mtrl_chip_checked_circle = 0x7f0700be;

  public static final int ic_mtrl_chip_close_circle = 0x7f0700bf;

  public static final int ic_search_black_24 = 0x7f0700c0;

  /**
   * All ic_ names sort before every icon_ name because '_' (0x5F) precedes 'o' (0x6F). As a
   * result, icon_app_logo follows ic_search_black_24 (0x7f0700c0) and takes 0x7f0700c1.
   */
  public static final int icon_app_logo = 0x7f0700c1;

  public static final int icon_auto_renewal_close = 0x7f0700c2;

  public static final int icon_banner_1 = 0x7f0700c3;

  public static final int icon_banner_2 = 0x7f0700c4;

  public static final int icon_big_button_foreground = 0x7f0700c5;

  public static final int icon_checkmark = 0x7f0700c6;

  public static final int icon_checkmark_checked = 0x7f0700c7;

  public static final int icon_checkmark_unchecked = 0x7f0700c8;

  public static final int icon_circle_checked = 0x7f0700c9;

  public static final int icon_circle_unchecked = 0x7f0700ca;

  public static final int icon_close = 0x7f0700cb;

  public static final int icon_compare_normal = 0x7f0700cc;

  public static final int icon_compare_pressed = 0x7f0700cd;

  public static final int icon_crown = 0x7f0700ce;

  public static final int icon_delete = 0x7f0700cf;

  public static final int icon_delete_disable = 0x7f0700d0;

  public static final int icon_delete_normal = 0x7f0700d1;

  public static final int icon_delete_pressed = 0x7f0700d2;

  public static final int icon_dialog_close = 0x7f0700d3;

  public static final int icon_discount = 0x7f0700d4;

  public static final int icon_empty_album = 0x7f0700d5;

  /**
   * The compiler can't tell a drawable ID from an integer-resource ID, since both are plain int.
   * In the Android ID layout the third byte marks the resource type, so 0x7f0700d6 here and
   * 0x7f090000 in R$integer differ only there. Passing one to a method expecting the other fails
   * at run time, not at compile time.
   */
  public static final int icon_error = 0x7f0700d6;

  public static final int icon_error_image_too_big = 0x7f0700d7;

  public static final int icon_error_timeout = 0x7f0700d8;

  public static final int icon_history = 0x7f0700d9;

  public static final int icon_home_more_normal = 0x7f0700da;

  public static final int icon_home_more_pressed = 0x7f0700db;

  public static final int icon_image_processing = 0x7f0700dc;

  public static final int icon_instructions = 0x7f0700dd;

  public static final int icon_pay_alipay = 0x7f0700de;

  public static final int icon_point = 0x7f0700df;

  public static final int icon_ratio_selected = 0x7f0700e0;

  public static final int icon_ratio_unselected = 0x7f0700e1;

  /**
   * The four icon_save_ entries hold consecutive IDs from 0x7f0700e2 to 0x7f0700e5. Never derive
   * one from another, such as icon_save_disable + 1 for icon_save_enable. Their adjacency comes
   * only from alphabetical placement, not from any link in the code.
   */
  public static final int icon_save_disable = 0x7f0700e2;

  public static final int icon_save_enable = 0x7f0700e3;

  public static final int icon_save_normal = 0x7f0700e4;

  public static final int icon_save_pressed = 0x7f0700e5;

  public static final int icon_seekbar_thumb_normal = 0x7f0700e6;

  public static final int icon_seekbar_thumb_pressed = 0x7f0700e7;

  public static final int icon_slogan_trans_after = 0x7f0700e8;

  public static final int icon_slogan_trans_before = 0x7f0700e9;

  public static final int icon_small_button_foreground = 0x7f0700ea;

  public static final int icon_sub_vip = 0x7f0700eb;

  public static final int icon_thumb_tips = 0x7f0700ec;

  public static final int icon_user_head_img = 0x7f0700ed;

  public static final int icon_wechat = 0x7f0700ee;

  public static final int image_item_default_bg = 0x7f0700ef;

  public static final int img_color_compare_left = 0x7f0700f0;

  public static final int img_color_compare_right = 0x7f0700f1;

  public static final int img_coming_soon = 0x7f0700f2;

  public static final int img_image_coloring = 0x7f0700f3;

  public static final int img_image_improve = 0x7f0700f4;

  public static final int img_improve_compare_left = 0x7f0700f5;

  public static final int img_improve_compare_right = 0x7f0700f6;

  public static final int img_page_bg = 0x7f0700f7;

  public static final int img_splash_bg = 0x7f0700f8;

  public static final int img_splash_logo = 0x7f0700f9;

  public static final int img_splash_slogan = 0x7f0700fa;

  public static final int img_vip_sub = 0x7f0700fb;

  public static final int indicator_bg = 0x7f0700fc;

  public static final int indicator_normal = 0x7f0700fd;

  public static final int indicator_selected = 0x7f0700fe;

  public static final int item_checked = 0x7f0700ff;

  public static final int item_photo_cover = 0x7f070100;

  public static final int link = 0x7f070101;

  public static final int login_button = 0x7f070102;

  public static final int login_button_foreground = 0x7f070103;

  public static final int m3_appbar_background = 0x7f070104;

  /**
   * Names that differ only by a prefix are unrelated IDs: avd_hide_password is 0x7f070087 while
   * m3_avd_hide_password is 0x7f070105. Swapping one for the other loads a different drawable
   * rather than failing.
   */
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
   * The ten mtrl_checkbox_button entries run from 0x7f07011a to 0x7f070123. Within them,
   * button_checked_unchecked precedes button_icon because 'c' sorts before 'i', so the values
   * follow character order rather than any grouping by suffix.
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
   * The bare mtrl_switch_thumb (0x7f070131) sorts ahead of its nine suffixed variants, since a
   * name that is a prefix of another comes first. The last of them,
   * mtrl_switch_thumb_unchecked_pressed, has 0x7f07013a.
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
   * Zero is never an ID here because the smallest value is 0x7f070028. Code that uses 0 to mean
   * "no drawable" can't mistake it for any entry, such as nophoto at 0x7f07013f.
   */
  public static final int nophoto = 0x7f07013f;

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

  public static final int pay_dialog_auto_renewal_bg = 0x7f07014c;

  public static final int pay_icon_black_back = 0x7f07014d;

  public static final int pay_icon_network_error = 0x7f07014e;

  public static final int pay_sdk_back = 0x7f07014f;

  /**
   * pay_sdk_check_no, pay_sdk_check_sel and pay_sdk_check_yes take 0x7f070150, 0x7f070151 and
   * 0x7f070152 in that character order. Code choosing among them must pass the constant directly.
   */
  public static final int pay_sdk_check_no = 0x7f070150;

  public static final int pay_sdk_check_sel = 0x7f070151;

  public static final int pay_sdk_check_yes = 0x7f070152;

  public static final int pay_sdk_dialog_close = 0x7f070153;

  public static final int pay_sdk_loading = 0x7f070154;

  public static final int pay_sdk_vip_badge = 0x7f070155;

  public static final int progressbar_progress_bg = 0x7f070156;

  /**
   * ratio (0x7f070157), btn_ratio (0x7f0700a9) and the icon_ratio_ entries share a word but are
   * separate drawables, each resolved only by its own number.
   */
  public static final int ratio = 0x7f070157;

  public static final int save_button = 0x7f070158;

  public static final int test_level_drawable = 0x7f070159;

  public static final int theme_btn_text_color = 0x7f07015a;

  public static final int title_back = 0x7f07015b;

  public static final int toolbar_pop_menu_bg = 0x7f07015c;

  public static final int tooltip_frame_dark = 0x7f07015d;

  public static final int tooltip_frame_light = 0x7f07015e;

  public static final int user_logout = 0x7f07015f;

  /**
   * Highest ID: 0x7f070160 minus 0x7f070028 is 0x138, or 312, so vip_info_bg is entry 312 counted
   * from zero and the block holds 313 constants. A name absent from this list has no field here,
   * so referring to it as one fails to compile.
   */
  public static final int vip_info_bg = 0x7f070160;
}
