/*
 * Maps each integer-resource name to a fixed int ID for the Android resource system. The field
 * values are IDs, not the integers themselves, which a caller obtains by passing a constant to
 * Resources.getInteger. The 61 values run from 0x7f090000 to 0x7f09003c, rise by one per entry in
 * plain character order, and never repeat.
 */
package com.elrelin.photo.enhanceimage;

/**
 * Like the drawable table, these are compile-time constants that javac copies into callers, so a
 * changed value reaches other classes only after they are recompiled.
 */
public final class R$integer {
  /**
   * First entry, at position zero: 0x7f090000 is 2130706432 + 9 × 65536 = 2131296256. Every later
   * ID is this number plus its zero-based position, so status_bar_notification_info_maxnum at
   * 0x7f09003c is entry 60.
   */
  public static final int abc_config_activityDefaultDur = 0x7f090000;

  public static final int abc_config_activityShortDur = 0x7f090001;

  public static final int app_bar_elevation_anim_duration = 0x7f090002;

  public static final int bottom_sheet_slide_duration = 0x7f090003;

  public static final int cancel_button_image_alpha = 0x7f090004;

  public static final int config_navAnimTime = 0x7f090005;

  public static final int config_tooltipAnimTime = 0x7f090006;

  public static final int design_snackbar_text_max_lines = 0x7f090007;

  public static final int design_tab_indicator_anim_duration_ms = 0x7f090008;

  public static final int hide_password_duration = 0x7f090009;

  public static final int m3_btn_anim_delay_ms = 0x7f09000a;

  /**
   * A name ending in _ms or _duration still holds only an ID. m3_btn_anim_duration_ms is
   * 0x7f09000b, not a millisecond count, and using it directly as a delay would wait about 2.1
   * billion ms. The real number comes from Resources.getInteger with this ID.
   */
  public static final int m3_btn_anim_duration_ms = 0x7f09000b;

  public static final int m3_card_anim_delay_ms = 0x7f09000c;

  public static final int m3_card_anim_duration_ms = 0x7f09000d;

  public static final int m3_chip_anim_duration = 0x7f09000e;

  public static final int m3_sys_motion_duration_extra_long1 = 0x7f09000f;

  public static final int m3_sys_motion_duration_extra_long2 = 0x7f090010;

  public static final int m3_sys_motion_duration_extra_long3 = 0x7f090011;

  public static final int m3_sys_motion_duration_extra_long4 = 0x7f090012;

  public static final int m3_sys_motion_duration_long1 = 0x7f090013;

  public static final int m3_sys_motion_duration_long2 = 0x7f090014;

  public static final int m3_sys_motion_duration_long3 = 0x7f090015;

  public static final int m3_sys_motion_duration_long4 = 0x7f090016;

  public static final int m3_sys_motion_duration_medium1 = 0x7f090017;

  public static final int m3_sys_motion_duration_medium2 = 0x7f090018;

  public static final int m3_sys_motion_duration_medium3 = 0x7f090019;

  public static final int m3_sys_motion_duration_medium4 = 0x7f09001a;

  public static final int m3_sys_motion_duration_short1 = 0x7f09001b;

  public static final int m3_sys_motion_duration_short2 = 0x7f09001c;

  public static final int m3_sys_motion_duration_short3 = 0x7f09001d;

  public static final int m3_sys_motion_duration_short4 = 0x7f09001e;

  public static final int material_motion_duration_long_1 = 0x7f09001f;

  public static final int material_motion_duration_long_2 = 0x7f090020;

  public static final int material_motion_duration_medium_1 = 0x7f090021;

  public static final int material_motion_duration_medium_2 = 0x7f090022;

  public static final int material_motion_duration_short_1 = 0x7f090023;

  public static final int material_motion_duration_short_2 = 0x7f090024;

  public static final int material_motion_path = 0x7f090025;

  public static final int mtrl_badge_max_character_count = 0x7f090026;

  public static final int mtrl_btn_anim_delay_ms = 0x7f090027;

  public static final int mtrl_btn_anim_duration_ms = 0x7f090028;

  public static final int mtrl_calendar_header_orientation = 0x7f090029;

  public static final int mtrl_calendar_selection_text_lines = 0x7f09002a;

  public static final int mtrl_calendar_year_selector_span = 0x7f09002b;

  public static final int mtrl_card_anim_delay_ms = 0x7f09002c;

  public static final int mtrl_card_anim_duration_ms = 0x7f09002d;

  public static final int mtrl_chip_anim_duration = 0x7f09002e;

  public static final int mtrl_switch_thumb_motion_duration = 0x7f09002f;

  public static final int mtrl_switch_thumb_post_morphing_duration = 0x7f090030;

  public static final int mtrl_switch_thumb_pre_morphing_duration = 0x7f090031;

  public static final int mtrl_switch_thumb_pressed_duration = 0x7f090032;

  public static final int mtrl_switch_thumb_viewport_center_coordinate = 0x7f090033;

  public static final int mtrl_switch_thumb_viewport_size = 0x7f090034;

  public static final int mtrl_switch_track_viewport_height = 0x7f090035;

  public static final int mtrl_switch_track_viewport_width = 0x7f090036;

  public static final int mtrl_tab_indicator_anim_duration_ms = 0x7f090037;

  /**
   * The three mtrl_view_ entries are the consecutive IDs 0x7f090038 to 0x7f09003a. Comparing one
   * of them only makes sense against another ID, never against a number returned by getInteger.
   */
  public static final int mtrl_view_gone = 0x7f090038;

  public static final int mtrl_view_invisible = 0x7f090039;

  public static final int mtrl_view_visible = 0x7f09003a;

  public static final int show_password_duration = 0x7f09003b;

  public static final int status_bar_notification_info_maxnum = 0x7f09003c;
}
