/*
 * Holds the integer resource ids under which Android's resource table stores this package's
 * drawables, one public static final int per drawable name. Each value is the kind of id that
 * platform calls such as Resources.getDrawable or ImageView.setImageResource accept, and those
 * calls resolve it against the packaged resources at run time. There are no methods, no shared
 * state and no call order: the class is a flat table of constants. Because the fields are
 * compile-time constants, javac copies their values into any class that reads them, so a changed
 * value here reaches those classes only once they are recompiled.
 */
package com.bytedance.gromore;

/**
 * Final and holding only static fields, so it is read statically and never subclassed. The dollar
 * sign gives this top-level class the same binary name a nested class drawable inside a class R of
 * this package would have, so Class.forName with that string loads this class.
 */
public final class R$drawable {
   /**
    * Every value in this class begins with 0x7f07. In Android's resource id layout the top byte is
    * the package, 0x7f being the app's own, and the next byte is the resource type, so only the
    * low 16 bits tell these drawables apart; here that index is 0x0006, which is 6. All values are
    * positive ints, since each is below 0x80000000.
    */
   public static final int abc_ab_share_pack_mtrl_alpha = 0x7f070006;
   public static final int abc_action_bar_item_background_material = 0x7f070007;
   public static final int abc_btn_borderless_material = 0x7f070008;
   public static final int abc_btn_check_material = 0x7f070009;
   /**
    * The value skips from 0x7f070009 on the line above to 0x7f07000b here, and again from
    * 0x7f07000f to 0x7f070011 four fields on. These are the only two breaks in the abc_ run, which
    * puts 84 fields over the 86 slots from 0x06 to 0x5b. Neighbouring ids are therefore not always
    * one apart, so no id can be derived by adding an offset to another; read the named field.
    */
   public static final int abc_btn_check_to_on_mtrl_000 = 0x7f07000b;
   public static final int abc_btn_check_to_on_mtrl_015 = 0x7f07000c;
   public static final int abc_btn_colored_material = 0x7f07000d;
   public static final int abc_btn_default_mtrl_shape = 0x7f07000e;
   public static final int abc_btn_radio_material = 0x7f07000f;
   public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f070011;
   public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f070012;
   /**
    * Digits in a name bear no arithmetic relation to its id: the _00001 and _00012 entries sit at
    * 0x13 and 0x14, just one apart.
    */
   public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f070013;
   public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f070014;
   public static final int abc_cab_background_internal_bg = 0x7f070015;
   public static final int abc_cab_background_top_material = 0x7f070016;
   public static final int abc_cab_background_top_mtrl_alpha = 0x7f070017;
   public static final int abc_control_background_material = 0x7f070018;
   public static final int abc_dialog_material_background = 0x7f070019;
   public static final int abc_edit_text_material = 0x7f07001a;
   public static final int abc_ic_ab_back_material = 0x7f07001b;
   public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f07001c;
   public static final int abc_ic_clear_material = 0x7f07001d;
   public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f07001e;
   public static final int abc_ic_go_search_api_material = 0x7f07001f;
   public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f070020;
   public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f070021;
   public static final int abc_ic_menu_overflow_material = 0x7f070022;
   public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f070023;
   public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f070024;
   public static final int abc_ic_menu_share_mtrl_alpha = 0x7f070025;
   public static final int abc_ic_search_api_material = 0x7f070026;
   /**
    * Being compile-time constants, fields like these can serve as case labels in a switch on a
    * drawable id. Java rejects duplicate case labels, but no two fields here share a value,
    * because the values rise strictly from the top of the class to the bottom.
    */
   public static final int abc_ic_star_black_16dp = 0x7f070027;
   public static final int abc_ic_star_black_36dp = 0x7f070028;
   public static final int abc_ic_star_black_48dp = 0x7f070029;
   public static final int abc_ic_star_half_black_16dp = 0x7f07002a;
   public static final int abc_ic_star_half_black_36dp = 0x7f07002b;
   public static final int abc_ic_star_half_black_48dp = 0x7f07002c;
   public static final int abc_ic_voice_search_api_material = 0x7f07002d;
   public static final int abc_item_background_holo_dark = 0x7f07002e;
   public static final int abc_item_background_holo_light = 0x7f07002f;
   public static final int abc_list_divider_material = 0x7f070030;
   public static final int abc_list_divider_mtrl_alpha = 0x7f070031;
   public static final int abc_list_focused_holo = 0x7f070032;
   public static final int abc_list_longpressed_holo = 0x7f070033;
   public static final int abc_list_pressed_holo_dark = 0x7f070034;
   public static final int abc_list_pressed_holo_light = 0x7f070035;
   public static final int abc_list_selector_background_transition_holo_dark = 0x7f070036;
   public static final int abc_list_selector_background_transition_holo_light = 0x7f070037;
   public static final int abc_list_selector_disabled_holo_dark = 0x7f070038;
   public static final int abc_list_selector_disabled_holo_light = 0x7f070039;
   public static final int abc_list_selector_holo_dark = 0x7f07003a;
   public static final int abc_list_selector_holo_light = 0x7f07003b;
   public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f07003c;
   public static final int abc_popup_background_mtrl_mult = 0x7f07003d;
   public static final int abc_ratingbar_indicator_material = 0x7f07003e;
   public static final int abc_ratingbar_material = 0x7f07003f;
   public static final int abc_ratingbar_small_material = 0x7f070040;
   public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f070041;
   public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f070042;
   public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f070043;
   public static final int abc_scrubber_primary_mtrl_alpha = 0x7f070044;
   public static final int abc_scrubber_track_mtrl_alpha = 0x7f070045;
   public static final int abc_seekbar_thumb_material = 0x7f070046;
   public static final int abc_seekbar_tick_mark_material = 0x7f070047;
   public static final int abc_seekbar_track_material = 0x7f070048;
   public static final int abc_spinner_mtrl_am_alpha = 0x7f070049;
   public static final int abc_spinner_textfield_background_material = 0x7f07004a;
   public static final int abc_switch_thumb_material = 0x7f07004b;
   public static final int abc_switch_track_mtrl_alpha = 0x7f07004c;
   public static final int abc_tab_indicator_material = 0x7f07004d;
   public static final int abc_tab_indicator_mtrl_alpha = 0x7f07004e;
   public static final int abc_text_cursor_material = 0x7f07004f;
   public static final int abc_text_select_handle_left_mtrl_dark = 0x7f070050;
   public static final int abc_text_select_handle_left_mtrl_light = 0x7f070051;
   public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f070052;
   public static final int abc_text_select_handle_middle_mtrl_light = 0x7f070053;
   public static final int abc_text_select_handle_right_mtrl_dark = 0x7f070054;
   public static final int abc_text_select_handle_right_mtrl_light = 0x7f070055;
   public static final int abc_textfield_activated_mtrl_alpha = 0x7f070056;
   public static final int abc_textfield_default_mtrl_alpha = 0x7f070057;
   public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f070058;
   public static final int abc_textfield_search_default_mtrl_alpha = 0x7f070059;
   public static final int abc_textfield_search_material = 0x7f07005a;
   public static final int abc_vector_test = 0x7f07005b;
   /**
    * From abc_vector_test at 0x7f07005b the values jump to 0x7f070138 here, a step of 312 − 91 =
    * 221. They jump again to 0x7f070266 two lines down. So an id lying between the first and the
    * last field of this class is not thereby one of its fields.
    */
   public static final int bg_round_blue = 0x7f070138;
   public static final int bg_round_white = 0x7f070139;
   public static final int live_loading_anim = 0x7f070266;
   public static final int live_loading_background = 0x7f070267;
   /**
    * The twelve fields from notification_action_background to notify_panel_notification_icon_bg
    * run without a break from 0x27e to 0x289: twelve values span eleven steps, and 0x289 − 0x27e =
    * 11.
    */
   public static final int notification_action_background = 0x7f07027e;
   public static final int notification_bg = 0x7f07027f;
   public static final int notification_bg_low = 0x7f070280;
   public static final int notification_bg_low_normal = 0x7f070281;
   public static final int notification_bg_low_pressed = 0x7f070282;
   public static final int notification_bg_normal = 0x7f070283;
   public static final int notification_bg_normal_pressed = 0x7f070284;
   public static final int notification_icon_background = 0x7f070285;
   public static final int notification_template_icon_bg = 0x7f070286;
   public static final int notification_template_icon_low_bg = 0x7f070287;
   public static final int notification_tile_bg = 0x7f070288;
   public static final int notify_panel_notification_icon_bg = 0x7f070289;
   /**
    * tooltip_frame_dark comes 76 after notify_panel_notification_icon_bg (0x2d5 − 0x289 = 725 −
    * 649). From here to the end of the class there are no further gaps.
    */
   public static final int tooltip_frame_dark = 0x7f0702d5;
   public static final int tooltip_frame_light = 0x7f0702d6;
   /**
    * The 146 tt_ fields run unbroken from 0x7f0702d7 to 0x7f070368: 0x368 − 0x2d7 = 872 − 727 =
    * 145 steps, one fewer than the number of fields.
    */
   public static final int tt_ad_download_progress_bar_horizontal = 0x7f0702d7;
   public static final int tt_ad_logo = 0x7f0702d8;
   public static final int tt_ad_logo_backup = 0x7f0702d9;
   public static final int tt_ad_logo_new = 0x7f0702da;
   public static final int tt_ad_logo_small = 0x7f0702db;
   public static final int tt_ad_skip_btn_bg = 0x7f0702dc;
   /**
    * Resources.getDrawable returns a Drawable only when the packaged resource table has an entry
    * with exactly the id passed in. Otherwise it throws Resources.NotFoundException rather than
    * returning null, so a stale copied value fails at the call instead of drawing nothing.
    */
   public static final int tt_adapter_baidu_logo = 0x7f0702dd;
   public static final int tt_adapter_gdt_logo = 0x7f0702de;
   public static final int tt_adapter_ks_logo = 0x7f0702df;
   public static final int tt_adl_action_bg = 0x7f0702e0;
   public static final int tt_adl_action_new_bg = 0x7f0702e1;
   public static final int tt_adl_download_progress_bar_horizontal = 0x7f0702e2;
   public static final int tt_adl_download_progress_bar_horizontal_new = 0x7f0702e3;
   public static final int tt_adl_install_action_bg = 0x7f0702e4;
   public static final int tt_app_detail_back_btn = 0x7f0702e5;
   public static final int tt_app_detail_black = 0x7f0702e6;
   public static final int tt_app_detail_info = 0x7f0702e7;
   public static final int tt_appdownloader_action_bg = 0x7f0702e8;
   public static final int tt_appdownloader_action_new_bg = 0x7f0702e9;
   public static final int tt_appdownloader_ad_detail_download_progress = 0x7f0702ea;
   public static final int tt_appdownloader_detail_download_success_bg = 0x7f0702eb;
   public static final int tt_appdownloader_download_progress_bar_horizontal = 0x7f0702ec;
   public static final int tt_appdownloader_download_progress_bar_horizontal_new = 0x7f0702ed;
   public static final int tt_appdownloader_download_progress_bar_horizontal_night = 0x7f0702ee;
   /**
    * Drawables loaded from the same id, such as these arrows, may share constant state. Calling
    * mutate() on one before changing its tint or alpha keeps that change from showing up on the
    * others.
    */
   public static final int tt_arrow_down = 0x7f0702ef;
   public static final int tt_arrow_left = 0x7f0702f0;
   public static final int tt_arrow_right = 0x7f0702f1;
   public static final int tt_arrow_up = 0x7f0702f2;
   public static final int tt_back_video = 0x7f0702f3;
   public static final int tt_blue_hand = 0x7f0702f4;
   public static final int tt_browser_progress_style = 0x7f0702f5;
   public static final int tt_close_btn = 0x7f0702f6;
   public static final int tt_close_move_details_normal = 0x7f0702f7;
   public static final int tt_copy_privacy_url_btn = 0x7f0702f8;
   public static final int tt_coupon_bg = 0x7f0702f9;
   public static final int tt_dislike_icon = 0x7f0702fa;
   public static final int tt_dislike_icon2 = 0x7f0702fb;
   public static final int tt_dislike_icon_inter_night = 0x7f0702fc;
   public static final int tt_dislike_icon_night = 0x7f0702fd;
   public static final int tt_download_btn_bg = 0x7f0702fe;
   public static final int tt_download_dialog_btn_bg = 0x7f0702ff;
   public static final int tt_ecomm_page_backup_img = 0x7f070300;
   public static final int tt_ecomm_page_btn_bg = 0x7f070301;
   public static final int tt_ecomm_page_line = 0x7f070302;
   public static final int tt_enlarge_video = 0x7f070303;
   public static final int tt_forward_video = 0x7f070304;
   public static final int tt_ic_back_light = 0x7f070305;
   public static final int tt_ic_top_again_bg = 0x7f070306;
   public static final int tt_ic_top_arrow_right = 0x7f070307;
   public static final int tt_icon_live_video = 0x7f070308;
   public static final int tt_im_fs_handle = 0x7f070309;
   public static final int tt_im_fs_tip = 0x7f07030a;
   public static final int tt_live_ad_loading_btn_status = 0x7f07030b;
   public static final int tt_live_ad_status_icon = 0x7f07030c;
   public static final int tt_live_avatar_bg = 0x7f07030d;
   public static final int tt_live_feed_status_icon = 0x7f07030e;
   public static final int tt_live_icon_red = 0x7f07030f;
   public static final int tt_live_loading = 0x7f070310;
   public static final int tt_live_video_loading_progress = 0x7f070311;
   public static final int tt_lu_backup_img = 0x7f070312;
   public static final int tt_mute = 0x7f070313;
   public static final int tt_new_pause_video = 0x7f070314;
   public static final int tt_new_play_video = 0x7f070315;
   public static final int tt_normalscreen_loading = 0x7f070316;
   public static final int tt_open_app_detail_download_btn_bg = 0x7f070317;
   public static final int tt_open_app_detail_list_item = 0x7f070318;
   public static final int tt_play_movebar_textpage = 0x7f070319;
   public static final int tt_playable_btn_bk = 0x7f07031a;
   public static final int tt_playable_game_icon = 0x7f07031b;
   public static final int tt_ratingbar_empty_star2 = 0x7f07031c;
   public static final int tt_ratingbar_full_star2 = 0x7f07031d;
   public static final int tt_refreshing_video_textpage = 0x7f07031e;
   public static final int tt_refreshing_video_textpage_normal = 0x7f07031f;
   public static final int tt_refreshing_video_textpage_pressed = 0x7f070320;
   public static final int tt_retain_gift = 0x7f070321;
   public static final int tt_reward_again_gift = 0x7f070322;
   public static final int tt_reward_auth_gold_icon = 0x7f070323;
   public static final int tt_reward_box_time_bg = 0x7f070324;
   public static final int tt_reward_browse_multi_icon = 0x7f070325;
   public static final int tt_reward_chest_box = 0x7f070326;
   public static final int tt_reward_chest_btn_bg = 0x7f070327;
   public static final int tt_reward_chest_gift2 = 0x7f070328;
   public static final int tt_reward_chest_gift_open2 = 0x7f070329;
   public static final int tt_reward_chest_tip = 0x7f07032a;
   public static final int tt_reward_coin = 0x7f07032b;
   public static final int tt_reward_dislike_icon = 0x7f07032c;
   public static final int tt_reward_full_feedback = 0x7f07032d;
   public static final int tt_reward_full_mute = 0x7f07032e;
   public static final int tt_reward_full_unmute = 0x7f07032f;
   public static final int tt_right_arrow = 0x7f070330;
   public static final int tt_saas_close = 0x7f070331;
   public static final int tt_shadow_fullscreen_top = 0x7f070332;
   public static final int tt_shop_page_red_bag = 0x7f070333;
   public static final int tt_shop_page_return = 0x7f070334;
   public static final int tt_shrink_fullscreen = 0x7f070335;
   public static final int tt_shrink_video = 0x7f070336;
   public static final int tt_skip_btn = 0x7f070337;
   public static final int tt_splash_ad_backup_bg = 0x7f070338;
   public static final int tt_splash_ad_backup_btn_bg = 0x7f070339;
   public static final int tt_splash_arrow = 0x7f07033a;
   public static final int tt_splash_card_btn_bg = 0x7f07033b;
   public static final int tt_splash_card_close = 0x7f07033c;
   public static final int tt_splash_card_feedback_bg = 0x7f07033d;
   public static final int tt_splash_card_shake = 0x7f07033e;
   public static final int tt_splash_click_bar_go = 0x7f07033f;
   public static final int tt_splash_hand = 0x7f070340;
   public static final int tt_splash_hand2 = 0x7f070341;
   public static final int tt_splash_hand3 = 0x7f070342;
   public static final int tt_splash_mute = 0x7f070343;
   public static final int tt_splash_rock = 0x7f070344;
   public static final int tt_splash_shake_hand = 0x7f070345;
   public static final int tt_splash_slide_right_bg = 0x7f070346;
   public static final int tt_splash_slide_right_circle = 0x7f070347;
   /**
    * Names in this class run in character order, which puts tt_splash_slide_up_10 before
    * tt_splash_slide_up_arrow because '1' precedes 'a'. The values rise in step with the names, so
    * a field's position in the listing matches the order of its id.
    */
   public static final int tt_splash_slide_up_10 = 0x7f070348;
   public static final int tt_splash_slide_up_arrow = 0x7f070349;
   public static final int tt_splash_slide_up_bg = 0x7f07034a;
   public static final int tt_splash_slide_up_circle = 0x7f07034b;
   public static final int tt_splash_slide_up_finger = 0x7f07034c;
   public static final int tt_splash_twist = 0x7f07034d;
   public static final int tt_splash_unlock_btn_bg = 0x7f07034e;
   public static final int tt_splash_unlock_icon_empty = 0x7f07034f;
   public static final int tt_splash_unlock_image_arrow = 0x7f070350;
   public static final int tt_splash_unlock_image_go = 0x7f070351;
   public static final int tt_splash_unmute = 0x7f070352;
   public static final int tt_star = 0x7f070353;
   public static final int tt_star_empty_bg = 0x7f070354;
   public static final int tt_star_full_bg = 0x7f070355;
   public static final int tt_star_thick = 0x7f070356;
   public static final int tt_stop_movebar_textpage = 0x7f070357;
   public static final int tt_suggestion_logo = 0x7f070358;
   public static final int tt_tooltip_people = 0x7f070359;
   /**
    * tt_ugen_muted at 0x35d and tt_ugen_unmuted at 0x35f are two apart, with tt_ugen_rating_star
    * between them. Switching between the muted and unmuted images means choosing between the two
    * named fields, since stepping the id by one reaches the rating star.
    */
   public static final int tt_ugen_back = 0x7f07035a;
   public static final int tt_ugen_close = 0x7f07035b;
   public static final int tt_ugen_logo = 0x7f07035c;
   public static final int tt_ugen_muted = 0x7f07035d;
   public static final int tt_ugen_rating_star = 0x7f07035e;
   public static final int tt_ugen_unmuted = 0x7f07035f;
   public static final int tt_unmute = 0x7f070360;
   public static final int tt_user = 0x7f070361;
   public static final int tt_video_close_drawable = 0x7f070362;
   public static final int tt_video_loading_progress_bar = 0x7f070363;
   public static final int tt_white_hand = 0x7f070364;
   public static final int tt_white_righterbackicon_titlebar = 0x7f070365;
   public static final int tt_white_slide_up = 0x7f070366;
   public static final int tt_wriggle_union = 0x7f070367;
   public static final int tt_wriggle_union_white = 0x7f070368;
   /**
    * The eleven ttdownloader_ fields carry straight on from 0x369 to 0x373, ten steps. From
    * tooltip_frame_dark to here the ids therefore form one unbroken stretch of 0x373 − 0x2d5 + 1 =
    * 883 − 725 + 1 = 159 values, matching the 159 fields in that stretch.
    */
   public static final int ttdownloader_bg_appinfo_btn = 0x7f070369;
   public static final int ttdownloader_bg_appinfo_dialog = 0x7f07036a;
   public static final int ttdownloader_bg_button_blue_corner = 0x7f07036b;
   public static final int ttdownloader_bg_kllk_btn1 = 0x7f07036c;
   public static final int ttdownloader_bg_kllk_btn2 = 0x7f07036d;
   public static final int ttdownloader_bg_transparent = 0x7f07036e;
   public static final int ttdownloader_bg_white_corner = 0x7f07036f;
   public static final int ttdownloader_dash_line = 0x7f070370;
   public static final int ttdownloader_icon_back_arrow = 0x7f070371;
   public static final int ttdownloader_icon_download = 0x7f070372;
   /**
    * This is the highest id in the class, 0x7f070373, with index 883. Of the 883 − 6 + 1 = 878 ids
    * from 0x7f070006 up to this one, only 259 appear as fields here.
    */
   public static final int ttdownloader_icon_yes = 0x7f070373;
}
