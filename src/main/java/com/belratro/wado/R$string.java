/*
 * Declares one int constant per string resource name, and each value is the numeric ID under which
 * the app's packaged resource table stores that string, so code can pass the constant wherever the
 * platform expects a string resource ID. The class has no methods and no mutable state: every
 * field is public static final with a constant initializer, so the Java compiler copies the value
 * into each class that reads it, and an edited number only reaches a caller once that caller is
 * recompiled. Every value shares the high bits 0x7f06. In the platform's package-type-entry layout
 * this fixes the package byte 0x7f and the type byte 0x06, so only the low 16 bits tell entries
 * apart. Declaration order here does not follow numeric order, so a field is tied to its string by
 * its number, not by its position.
 */
package com.belratro.wado;

/**
 * Declared final and holding nothing but static constants, so it cannot be subclassed. An
 * instance, which the implicit public constructor still allows, carries no data, so all use goes
 * through the static fields.
 */
public final class R$string {

	/**
	 * abc 基础
	 */
    public static final int abc_action_bar_home_description = 0x7f060000;
    /**
     * This value is one above the javadoc'd field at 0x7f060000, because a name sorts directly
     * before any longer name that it prefixes. Within this block each value rises with the
     * alphabetical order of the full names.
     */
    public static final int abc_action_bar_home_description_format = 0x7f060001;
    public static final int abc_action_bar_home_subtitle_description_format = 0x7f060002;
    public static final int abc_action_bar_up_description = 0x7f060003;
    public static final int abc_action_menu_overflow_description = 0x7f060004;
    public static final int abc_action_mode_done = 0x7f060005;
    public static final int abc_activity_chooser_view_see_all = 0x7f060006;
    /**
     * abc_activitychooserview_choose_application (0x7f060007) comes after
     * abc_activity_chooser_view_see_all (0x7f060006). Where the two names first differ, '_' (0x5F)
     * sorts below 'c' (0x63).
     */
    public static final int abc_activitychooserview_choose_application = 0x7f060007;
    public static final int abc_capital_off = 0x7f060008;
    public static final int abc_capital_on = 0x7f060009;
    public static final int abc_search_hint = 0x7f06000a;
    public static final int abc_searchview_description_clear = 0x7f06000b;
    public static final int abc_searchview_description_query = 0x7f06000c;
    public static final int abc_searchview_description_search = 0x7f06000d;
    public static final int abc_searchview_description_submit = 0x7f06000e;
    public static final int abc_searchview_description_voice = 0x7f06000f;
    public static final int abc_shareactionprovider_share_with = 0x7f060010;
    public static final int abc_shareactionprovider_share_with_application = 0x7f060011;
    public static final int abc_toolbar_collapse_description = 0x7f060012;
    /**
     * This entry takes 0x7f060013, the slot right after the abc_ run, although its name shares no
     * prefix with it. The next value up, 0x7f060014, belongs to ssdk_oks_cancel, which is declared
     * much further down.
     */
    public static final int status_bar_notification_info_overflow = 0x7f060013;


    /**
     * The cube_ptr_ entries fill the run 0x7f06002d to 0x7f060035 in alphabetical order of their
     * suffixes, from hours_ago to seconds_ago. The UM-prefixed run ends at 0x7f06002c, just below
     * it.
     */
    public static final int cube_ptr_hours_ago = 0x7f06002d;

    public static final int cube_ptr_last_update = 0x7f06002e;

    public static final int cube_ptr_minutes_ago = 0x7f06002f;

    public static final int cube_ptr_pull_down = 0x7f060030;

    public static final int cube_ptr_pull_down_to_refresh = 0x7f060031;

    public static final int cube_ptr_refresh_complete = 0x7f060032;

    public static final int cube_ptr_refreshing = 0x7f060033;

    public static final int cube_ptr_release_to_refresh = 0x7f060034;

    public static final int cube_ptr_seconds_ago = 0x7f060035;

    /**
     * Although declared with the low library entries, this value (0x7f0602d6) lies in the high
     * alphabetical run. It falls between tag_is_exist (0x7f0602d5) and temp_apply_vip (0x7f0602d7)
     * because the second letters sort as 'a' < 'b' < 'e'.
     */
    public static final int tb_munion_tip_download_prefix = 0x7f0602d6;
    /**
     * The umeng_common_ fields declared around here run without a gap from 0x7f060036 to
     * 0x7f060043, which is fourteen values in alphabetical order. umeng_common_icon is the one
     * member of this group outside that run.
     */
    public static final int umeng_common_action_cancel = 0x7f060036;
    public static final int umeng_common_action_continue = 0x7f060037;
    public static final int umeng_common_action_info_exist = 0x7f060038;
    public static final int umeng_common_action_pause = 0x7f060039;
    public static final int umeng_common_download_failed = 0x7f06003a;
    public static final int umeng_common_download_finish = 0x7f06003b;
    public static final int umeng_common_download_notification_prefix = 0x7f06003c;
    /**
     * Alphabetically this name would fall between download_notification_prefix (0x7f06003c) and
     * info_interrupt (0x7f06003d), which leaves no free value. It holds 0x7f060305 instead,
     * between tuesday (0x7f060304) and unknown_city (0x7f060306).
     */
    public static final int umeng_common_icon = 0x7f060305;
    public static final int umeng_common_info_interrupt = 0x7f06003d;
    public static final int umeng_common_network_break_alert = 0x7f06003e;
    public static final int umeng_common_patch_finish = 0x7f06003f;
    public static final int umeng_common_pause_notification_prefix = 0x7f060040;
    public static final int umeng_common_silent_download_finish = 0x7f060041;
    public static final int umeng_common_start_download_notification = 0x7f060042;
    public static final int umeng_common_start_patch_notification = 0x7f060043;

    /**
     * Within the UM-prefixed group the values rise with the names: UMAppUpdate 0x7f060020 through
     * UMToast_IsUpdating 0x7f060028, then UMUpdateContent to UMUpdateTitle at 0x7f060029 to
     * 0x7f06002c. UMUpdateCheck is the one exception.
     */
    public static final int UMAppUpdate = 0x7f060020 ;
    public static final int UMBreak_Network = 0x7f060021 ;
    public static final int UMDialog_InstallAPK = 0x7f060022 ;
    public static final int UMGprsCondition = 0x7f060023 ;
    public static final int UMIgnore = 0x7f060024 ;
    public static final int UMNewVersion = 0x7f060025 ;
    public static final int UMNotNow = 0x7f060026 ;
    public static final int UMTargetSize = 0x7f060027;
    public static final int UMToast_IsUpdating = 0x7f060028 ;
    /**
     * By name this entry belongs between UMToast_IsUpdating (0x7f060028) and UMUpdateContent
     * (0x7f060029), since 'h' < 'o'. Its value is 0x7f060044 instead, one above
     * umeng_common_start_patch_notification and one below about_us_text_1.
     */
    public static final int UMUpdateCheck = 0x7f060044 ;
    public static final int UMUpdateContent = 0x7f060029 ;
    public static final int UMUpdateNow = 0x7f06002a ;
    public static final int UMUpdateSize = 0x7f06002b ;
    public static final int UMUpdateTitle = 0x7f06002c ;




    /**
     * The high run begins at about_us_text_1 (0x7f060045) and rises with the names' byte order.
     * That is why app_name, declared first here, carries 0x7f06004c, above ad_title (0x7f06004a)
     * and agreement (0x7f06004b): 'ad' < 'ag' < 'ap'.
     */
    public static final int app_name = 0x7f06004c ;
    public static final int ad_title = 0x7f06004a ;
    public static final int agreement = 0x7f06004b ;

    /**
     * appbar_scrolling_view_behavior (0x7f06004d, declared further down) sits between app_name
     * (0x7f06004c) and the application_ entries. The reason is that '_' (0x5F) < 'b' < 'l' at the
     * fourth character, which leaves application_complete_now at 0x7f06004e.
     */
    public static final int application_is_ok = 0x7f06004f ;

    public static final int application_ok = 0x7f060050 ;

    public static final int application_quickly = 0x7f060051 ;

    /**
     * application_reviewing (0x7f060053) and application_reviewing_prompt (0x7f060054) are
     * adjacent because a prefix sorts directly before its extensions. application_say_it_again
     * follows at 0x7f060055.
     */
    public static final int application_reviewing = 0x7f060053 ;

    public static final int application_say_it_again = 0x7f060055 ;

	public static final int application_complete_now = 0x7f06004e;

	/**
	 * This entry fills the slot 0x7f060052, between application_quickly (0x7f060051) and
	 * application_reviewing (0x7f060053), because 'ref' sorts before 'rev'.
	 */
	public static final int application_refuse  =0x7f060052;

	public static final int application_reviewing_prompt  =0x7f060054;

	public static final int application_vip_success  =0x7f060056;

	/**
	 * being_apply (0x7f060092) is one above be_approved_topic_list_is_null (0x7f060091). At the
	 * third character '_' (0x5F) sorts below 'i'.
	 */
	public static final int being_apply  =0x7f060092;

	/**
	 * chat_ok is declared apart from the other chat_ fields. Its value 0x7f0600cf still places it
	 * between chat_new_fans (0x7f0600ce) and chat_people_number_limit_one_day (0x7f0600d0).
	 */
	public static final int chat_ok = 0x7f0600cf ;


	/**
	 * The apply_vip_ values run from 0x7f060057 to 0x7f06005d. apply_vip_welfare (0x7f06005a) sits
	 * directly before its numbered forms _1 to _3 (0x7f06005b to 0x7f06005d).
	 */
	public static final int apply_vip_button = 0x7f060057;
	public static final int apply_vip_condition = 0x7f060058;
	public static final int apply_vip_title = 0x7f060059;
	public static final int apply_vip_welfare = 0x7f06005a;
	public static final int apply_vip_welfare_1 = 0x7f06005b;
	public static final int apply_vip_welfare_2 = 0x7f06005c;
	public static final int apply_vip_welfare_3 = 0x7f06005d;

    public static final int approve_fail = 0x7f06005e ;
    public static final int approve_recently = 0x7f06005f ;
    public static final int approve_user_more = 0x7f060060 ;
    public static final int approved_list_load_fail = 0x7f060061 ;
    public static final int approved_topic_list_is_null = 0x7f060062 ;
    public static final int attend_success = 0x7f060063 ;
    /**
     * Although declared here, this value (0x7f06015f) places the entry between input_code
     * (0x7f06015e) and input_correct_phone_num (0x7f060160).
     */
    public static final int input_correct_code = 0x7f06015f;

	public static final int authentication_cancel = 0x7f060064;
	public static final int authentication_confirm = 0x7f060065;
	public static final int authentication_fail = 0x7f060066;

	/**
	 * The three plat entries take 0x7f060067 to 0x7f060069 in the order qq, wechat, weibo. The
	 * per-platform entries below are declared title, prompt, finish but numbered finish, prompt,
	 * title. For example, qq is finish 0x7f06006a, prompt 0x7f06006b, title 0x7f06006c.
	 */
	public static final int authentication_plat_qq = 0x7f060067;

	public static final int authentication_plat_wechat = 0x7f060068;

	public static final int authentication_plat_weibo = 0x7f060069;

	public static final int authentication_qq_title = 0x7f06006c;

	public static final int authentication_qq_prompt = 0x7f06006b;

	public static final int authentication_qq_finish = 0x7f06006a;

	/**
	 * These three parts are consecutive, 0x7f060075 to 0x7f060077. Every authentication_video_
	 * field in the class lies in the span 0x7f060075 to 0x7f06008d, including those declared far
	 * below.
	 */
	public static final int authentication_video_agreement_part1 = 0x7f060075;

	public static final int authentication_video_agreement_part2 = 0x7f060076;

	public static final int authentication_video_agreement_part3 = 0x7f060077;

	public static final int authentication_sina_title = 0x7f06006f;

	public static final int authentication_sina_prompt = 0x7f06006e;

	public static final int authentication_sina_finish = 0x7f06006d;

	/**
	 * authentication_state (0x7f060070) comes just before authentication_statement_1 (0x7f060071).
	 * The _2 and _3 forms take 0x7f060072 and 0x7f060073, and authentication_title follows at
	 * 0x7f060074.
	 */
	public static final int authentication_state = 0x7f060070;

	public static final int authentication_statement_1 = 0x7f060071;

	public static final int authentication_statement_2 = 0x7f060072;

	public static final int authentication_statement_3 = 0x7f060073;

	public static final int authentication_title = 0x7f060074;

	/**
	 * The wechat entries close the authentication_ range, because 'w' sorts after 'v' of video:
	 * finish 0x7f06008e, prompt 0x7f06008f, title 0x7f060090.
	 */
	public static final int authentication_wechat_title = 0x7f060090;

	public static final int authentication_video_cancel = 0x7f06007b;

	/**
	 * This entry (0x7f060083) sits two above authentication_video_paly_fail (0x7f060081), with
	 * authentication_video_pass (0x7f060082) between them, since 'pal' < 'pas' < 'pla'.
	 */
	public static final int authentication_video_play_video = 0x7f060083;

	public static final int authentication_video_upload_again = 0x7f06008b;

	public static final int authentication_wechat_prompt = 0x7f06008f;

	public static final int authentication_wechat_finish = 0x7f06008e;

	public static final int be_approved_topic_list_is_null = 0x7f060091 ;



    /**
     * The value 0x7f06009e between camera_save_fail (0x7f06009d) and camera_take_photo
     * (0x7f06009f) belongs to camera_take_gif, declared further down, since 'gif' sorts before
     * 'photo'.
     */
    public static final int camera_save_fail = 0x7f06009d ;

    public static final int camera_take_photo = 0x7f06009f ;

    public static final int camera_word_input_hint = 0x7f0600a0 ;

    /**
     * can_not_connect_huanxin_server (0x7f0600a1) precedes cancel (0x7f0600a2) because '_' (0x5F)
     * after 'can' sorts below 'c' (0x63).
     */
    public static final int can_not_connect_huanxin_server = 0x7f0600a1 ;

    public static final int cancel = 0x7f0600a2 ;

    /**
     * The creator entries come first at 0x7f0600a8 to 0x7f0600aa, then category_increase
     * 0x7f0600ab and category_join_people 0x7f0600ac. category_not_find (0x7f0600ad) and
     * category_topic_list_is_null (0x7f0600ae) follow.
     */
    public static final int category_not_find = 0x7f0600ad ;

    public static final int category_topic_list_is_null = 0x7f0600ae ;

    /**
     * change_list (0x7f0600b0) is one above change_device_error (0x7f0600af), which is declared
     * much further down, because 'd' < 'l'.
     */
    public static final int change_list = 0x7f0600b0 ;

    public static final int character_counter_pattern = 0x7f0600b1 ;

    /**
     * The chat_ entries span 0x7f0600b2 (this one) to 0x7f0600e3 (chat_voice_call). The chat_
     * fields declared further down fill the values skipped in this listing; chat_attach_location,
     * for example, holds 0x7f0600b3.
     */
    public static final int chat_approved_topic_list = 0x7f0600b2 ;

    public static final int chat_attach_picture = 0x7f0600b4 ;

    public static final int chat_block_group_message = 0x7f0600b6 ;

    public static final int chat_button_send = 0x7f0600b8 ;

    public static final int chat_can_not_talk_to_self = 0x7f0600b9 ;

    public static final int chat_clear_message = 0x7f0600bb ;

    public static final int chat_conversation_edit = 0x7f0600be ;

    public static final int chat_file = 0x7f0600c0 ;

    public static final int chat_get_user_location_fail = 0x7f0600c2 ;

    public static final int chat_group_disband = 0x7f0600c3 ;

    public static final int chat_group_get_userinfo_fail = 0x7f0600c4 ;

    public static final int chat_group_setting = 0x7f0600c5 ;

    public static final int chat_login_other_device = 0x7f0600c9 ;

    public static final int chat_message_center = 0x7f0600cb ;

    public static final int chat_send_image_fail = 0x7f0600d7 ;

    /**
     * This entry (0x7f0600de) follows chat_system_notify (0x7f0600dd) because 'sy' < 'ta'.
     * chat_text_ack_msg then takes 0x7f0600df and chat_text_delivered_msg takes 0x7f0600e0.
     */
    public static final int chat_take_photo_fail_case_no_sdcard = 0x7f0600de ;

    public static final int chat_text_ack_msg = 0x7f0600df ;

    public static final int chat_voice_call = 0x7f0600e3 ;

    /**
     * From here down to download_tip, every declaration is exactly one above the one before:
     * 0x7f0600e4 to 0x7f060134, 81 entries. Inside this stretch, listing order and numeric order
     * agree, which is not true of the class as a whole.
     */
    public static final int check_num = 0x7f0600e4;
    public static final int click_to_view_more = 0x7f0600e5;
    public static final int clip_photo_fail = 0x7f0600e6;
    public static final int code_has_been_send = 0x7f0600e7;
    public static final int code_is_error = 0x7f0600e8;
    public static final int connect_to_server_error = 0x7f0600e9;
    public static final int contentDescription = 0x7f0600ea;

    public static final int copy_message = 0x7f0600eb;
    public static final int countdown = 0x7f0600ec;
    public static final int create_animated_fail = 0x7f0600ed;
    public static final int custom_tag_edit_hint = 0x7f0600ee ;
    public static final int custom_tag_prompt = 0x7f0600ef;
    public static final int custom_tag_select_prompt = 0x7f0600f0;
    public static final int delete = 0x7f0600f1;
    public static final int delete_message = 0x7f0600f2;
    public static final int delete_photo = 0x7f0600f3;
    public static final int delete_voice = 0x7f0600f4;
    /**
     * The dialog_ entries occupy 0x7f0600f5 through 0x7f060124, 48 values in alphabetical order,
     * so a new dialog_ name cannot be given the next number without colliding with
     * discover_active_people_title at 0x7f060125.
     */
    public static final int dialog_already_lastest_version = 0x7f0600f5;
    public static final int dialog_audio_fail_message = 0x7f0600f6;
    public static final int dialog_audio_fail_title = 0x7f0600f7;
    public static final int dialog_auto_update_version_install_tip = 0x7f0600f8;
    public static final int dialog_auto_update_version_tip = 0x7f0600f9;
    public static final int dialog_cancel = 0x7f0600fa;
    public static final int dialog_cancel_authentication_video_success = 0x7f0600fb;
    public static final int dialog_change_password_success = 0x7f0600fc;
    public static final int dialog_chat_resend_message = 0x7f0600fd;
    public static final int dialog_clear_cache_done = 0x7f0600fe;
    public static final int dialog_clear_cache_tip = 0x7f0600ff;
    public static final int dialog_clear_cache_title = 0x7f060100;
    public static final int dialog_custom_tag_cancel = 0x7f060101;
    public static final int dialog_custom_tag_ok = 0x7f060102;

    public static final int dialog_event_share_fail = 0x7f060103;

    /**
     * 发现新版本
     */
    public static final int dialog_find_new_version = 0x7f060104;
    /**
     * This is one above dialog_find_new_version (0x7f060104) because a name sorts directly before
     * any longer name that extends it.
     */
    public static final int dialog_find_new_version_fail = 0x7f060105;
    public static final int dialog_finish_photo_upload = 0x7f060106;
    public static final int dialog_finish_video_record = 0x7f060107;
    public static final int dialog_location_fail_message = 0x7f060108;
    public static final int dialog_location_fail_title = 0x7f060109;
    public static final int dialog_logout_title = 0x7f06010a;
    public static final int dialog_manager_camera_content = 0x7f06010b;
    public static final int dialog_manager_camera_no = 0x7f06010c;
    public static final int dialog_manager_camera_title = 0x7f06010d;
    public static final int dialog_manager_camera_yes = 0x7f06010e;

    /**
     * This entry (0x7f06010f) follows dialog_manager_camera_yes (0x7f06010e) because, after
     * dialog_manager_, 'c' sorts before 'j'.
     */
    public static final int dialog_manager_jump_edit_permission = 0x7f06010f;
    public static final int dialog_network_setting_content = 0x7f060110;
    public static final int dialog_network_setting_no = 0x7f060111;
    public static final int dialog_network_setting_title = 0x7f060112;
    public static final int dialog_network_setting_yes = 0x7f060113;
    public static final int dialog_new_version_number = 0x7f060114;
    public static final int dialog_new_version_packege_size = 0x7f060115;
    public static final int dialog_new_version_update_content = 0x7f060116;

    public static final int dialog_no_wifi_confirm=0x7f060117;
    /**
     * dialog_ok (0x7f060118) follows dialog_no_wifi_confirm (0x7f060117) because 'n' < 'o'. The
     * spacing around '=' and before ';' in these lines does not affect the values.
     */
    public static final int dialog_ok = 0x7f060118 ;
    public static final int dialog_publish_topic_ask = 0x7f060119;
    public static final int dialog_publish_topic_no = 0x7f06011a;
    public static final int dialog_publish_topic_title = 0x7f06011b;
    public static final int dialog_publish_topic_yes = 0x7f06011c;
    public static final int dialog_save_photo_fail = 0x7f06011d;
    public static final int dialog_save_photo_success = 0x7f06011e;
    public static final int dialog_topic_cancel_collect_success = 0x7f06011f;
    public static final int dialog_topic_collect_success = 0x7f060120;
    public static final int dialog_topic_delete_title = 0x7f060121;
    public static final int dialog_update_version_later = 0x7f060122;
    public static final int dialog_update_version_now = 0x7f060123;
    public static final int dialog_user_data_modify_alias_success = 0x7f060124;

    /**
     * The discover_ names fill 0x7f060125 to 0x7f060133. discover_event (0x7f060129) precedes its
     * longer forms, discover_event_tag and the three discover_event_topic_ entries (0x7f06012a to
     * 0x7f06012d).
     */
    public static final int discover_active_people_title = 0x7f060125;
    public static final int discover_category_title = 0x7f060126;
    public static final int discover_close_event_details = 0x7f060127;
    public static final int discover_essence = 0x7f060128;
    public static final int discover_event = 0x7f060129;
    public static final int discover_event_tag = 0x7f06012a;
    public static final int discover_event_topic_choosen = 0x7f06012b;
    public static final int discover_event_topic_hottest = 0x7f06012c;
    public static final int discover_event_topic_latest = 0x7f06012d;
    public static final int discover_hot_people = 0x7f06012e;
    public static final int discover_hot_people_title_more = 0x7f06012f;
    public static final int discover_latest_work = 0x7f060130;
    public static final int discover_open_event_details = 0x7f060131;
    public static final int discover_search_hint = 0x7f060132;
    public static final int discover_vip_people_title = 0x7f060133;
    public static final int download_tip = 0x7f060134;

    /**
     * The single-step run ends at download_tip (0x7f060134). enter_check_code (0x7f060135) and
     * enter_phone_num (0x7f060137) are declared further down, so enter_password sits between them
     * at 0x7f060136.
     */
    public static final int enter_password = 0x7f060136;
    /**
     * The four event_date_format_ values run 0x7f060138 to 0x7f06013b, in the order date, in, out,
     * specific_time_out. event_not_exist follows at 0x7f06013c, since 'd' < 'n'.
     */
    public static final int event_date_format_date = 0x7f060138;
    public static final int event_date_format_in = 0x7f060139;
    public static final int event_date_format_out = 0x7f06013a;
    public static final int event_date_format_specific_time_out = 0x7f06013b;
    public static final int event_not_exist = 0x7f06013c;
    /**
     * fail_to_open_camera (0x7f06013d) is followed by female (0x7f06013e, declared further down)
     * and then filter_ok (0x7f06013f), because 'fa' < 'fe' < 'fi'.
     */
    public static final int fail_to_open_camera = 0x7f06013d;

    public static final int filter_ok = 0x7f06013f;
    public static final int finish = 0x7f060140;

    /**
     * forget_password (0x7f06014a) lies just above the forbidden_ and forbiddent_ group
     * (0x7f060141 to 0x7f060149), since 'forg' sorts after 'forb'.
     */
    public static final int forget_password = 0x7f06014a;

    /**
     * get_check_code (0x7f060151), get_code_success (0x7f060152) and get_data_from_server_error
     * (0x7f060153) follow the order 'ch' < 'co' < 'd' after get_.
     */
    public static final int get_check_code = 0x7f060151;

    public static final int get_data_from_server_error = 0x7f060153;
    /**
     * home_hot and home_message (0x7f060158, 0x7f060159) come before hot_category_list_get_fail
     * (0x7f06015a) because 'hom' < 'hot'.
     */
    public static final int home_hot = 0x7f060158;
    public static final int home_message = 0x7f060159;
    public static final int image_suffix = 0x7f06015d;
    /**
     * input_ entries run 0x7f06015e to 0x7f060163. input_correct_code, declared much higher up, is
     * the second of them at 0x7f06015f.
     */
    public static final int input_code = 0x7f06015e;
    public static final int input_correct_phone_num = 0x7f060160;
    public static final int input_name_too_long = 0x7f060161;
    public static final int input_name_too_short = 0x7f060162;
    public static final int input_none = 0x7f060163;

    /**
     * This entry and ssdk_instapager_login_html (0x7f06026d) share a suffix but are separate
     * entries with separate values.
     */
    public static final int instapager_login_html = 0x7f060164;
    public static final int invitation_message = 0x7f060165;
    public static final int invitation_qq_friend = 0x7f060166;
    public static final int invitation_qzone_friend = 0x7f060167;
    public static final int invitation_user_title = 0x7f060168;

    /**
     * This name sorts before invitation_wechat_friend (0x7f06016a) because upper-case 'M' (0x4D)
     * is below lower-case 'f' (0x66). The values follow byte order, not a case-insensitive order.
     */
    public static final int invitation_wechat_Moments_friend = 0x7f060169;
    public static final int invitation_wechat_friend = 0x7f06016a;

    public static final int joined_user_description = 0x7f06016b;
    public static final int joined_user_title = 0x7f06016c;
    public static final int lack_of_params = 0x7f06016d;

    public static final int launch_biu_share_qq_fail = 0x7f06016e;

    public static final int launch_biu_share_wecaht_fail = 0x7f06016f;

    public static final int launch_map_location = 0x7f060170;

    public static final int launch_map_location_choose = 0x7f060171;

    /**
     * launch_save_to_local (0x7f060172) and launch_save_to_local_high_light (0x7f060173, declared
     * further down) are adjacent, prefix first.
     */
    public static final int launch_save_to_local = 0x7f060172 ;

    /**
     * The launch_topic_ values run 0x7f060174 to 0x7f06017c. derect, get_address and gif_time,
     * declared further down, hold 0x7f060176 to 0x7f060178, between the category hint and
     * launch_topic_send.
     */
    public static final int launch_topic_add_category = 0x7f060174 ;

    public static final int launch_topic_category_select_hint = 0x7f060175 ;

    public static final int launch_topic_send = 0x7f060179 ;

    public static final int launch_topic_sending = 0x7f06017a ;

    public static final int launch_topic_sent_fail = 0x7f06017b ;

    public static final int launch_topic_title = 0x7f06017c ;

    /**
     * The location_ entries sit at 0x7f06017f to 0x7f060181, above list_friends (0x7f06017d) and
     * list_is_null_currency_prompt (0x7f06017e). login (0x7f060182) follows.
     */
    public static final int location_error_can_located = 0x7f06017f ;

    public static final int location_search_fail = 0x7f060180 ;

    public static final int location_search_hint = 0x7f060181 ;

    /**
     * login (0x7f060182) and login_bond_third_party_yes (0x7f060183) precede this entry at
     * 0x7f060184. The login_get_ and login_phone_number_ entries continue up to 0x7f06018b.
     */
    public static final int login_fail = 0x7f060184 ;


    /**
     * login_user_forbid (0x7f06018c) and login_user_token_error (0x7f06018d) precede logout
     * (0x7f06018e) because 'logi' < 'logo'.
     */
    public static final int login_user_forbid = 0x7f06018c ;

    public static final int login_user_token_error = 0x7f06018d ;

    public static final int logout = 0x7f06018e ;

    /**
     * male (0x7f06018f) precedes max_sticker_tip (0x7f060190) because 'l' < 'x'. The meet_ entries
     * then take 0x7f060191 and 0x7f060192.
     */
    public static final int male = 0x7f06018f ;

    public static final int max_sticker_tip = 0x7f060190 ;

    /**
     * The seven weekday entries are scattered by name, so no weekday ID can be computed from
     * another: monday 0x7f060193, tuesday 0x7f060304, wednesday 0x7f06030c, thursday 0x7f0602e6,
     * friday 0x7f06014c, saturday 0x7f060232, sunday 0x7f0602a3.
     */
    public static final int monday = 0x7f060193 ;
    /**
     * multi_share (0x7f060194) sits directly below the my_integral_ run that starts at 0x7f060195,
     * since 'mu' < 'my'.
     */
    public static final int multi_share = 0x7f060194;
    /**
     * my_tag_official (0x7f0601a3) lies between my_tag_is_null_prompt (0x7f0601a2) and
     * my_tag_title (0x7f0601a4), both declared elsewhere, since 'i' < 'o' < 't'.
     */
    public static final int my_tag_official = 0x7f0601a3;
    /**
     * Numerically this entry (0x7f0601a9) follows navigation_my_topic (0x7f0601a8).
     * network_not_available and network_unavailable come next at 0x7f0601aa and 0x7f0601ab.
     */
    public static final int nearby_topic_report = 0x7f0601a9;

    /**
     * new_fans_followed (0x7f0601ac) precedes this entry (0x7f0601ad) because 'f' < 'l' after
     * new_fans_. next_step and nick_name follow at 0x7f0601ae and 0x7f0601af.
     */
    public static final int new_fans_list_load_fail = 0x7f0601ad ;

    public static final int next_step = 0x7f0601ae ;

    public static final int nick_name = 0x7f0601af ;

    /**
     * The no_ entries run 0x7f0601b0 to 0x7f0601b5. not_up_to_standard follows at 0x7f0601b6,
     * because '_' (0x5F) after 'no' sorts below 't'.
     */
    public static final int no_people_for_filter = 0x7f0601b4 ;

    public static final int no_signature = 0x7f0601b5 ;

    public static final int not_up_to_standard = 0x7f0601b6 ;

    /**
     * The people_ entries fill 0x7f0601b9 to 0x7f0601bd in the order attention_text,
     * cancel_follow_other_fail, details_talk, follow_other_fail, upload_user_avatar_fail.
     */
    public static final int people_cancel_follow_other_fail = 0x7f0601ba;
	public static final int people_details_talk = 0x7f0601bb;

	/**
	 * The permission_ entries run 0x7f0601be to 0x7f0601d6. In most pairs the _request form sits
	 * one above its base name, e.g. audio 0x7f0601be and audio_request 0x7f0601bf.
	 */
	public static final int permission_audio = 0x7f0601be;

	public static final int permission_audio_request = 0x7f0601bf;
	public static final int permission_camera_auth_video = 0x7f0601c0;

	public static final int permission_camera_auth_video_request = 0x7f0601c1;
	public static final int permission_camera_launch_topic = 0x7f0601c2;

	public static final int permission_camera_launch_topic_request = 0x7f0601c3;
	public static final int permission_camera_take_photo = 0x7f0601c4;

	public static final int permission_camera_take_photo_request = 0x7f0601c5;

	public static final int permission_contact = 0x7f0601c6;

	public static final int permission_contact_request = 0x7f0601c7;

	public static final int permission_external_storage = 0x7f0601c8;

	public static final int permission_external_storage_activity = 0x7f0601c9;

	public static final int permission_external_storage_activity_request = 0x7f0601ca;

	public static final int permission_external_storage_album = 0x7f0601cb;

	public static final int permission_external_storage_album_request = 0x7f0601cc;

	public static final int permission_external_storage_chat = 0x7f0601cd;

	public static final int permission_external_storage_chat_request = 0x7f0601ce;

	/**
	 * This entry (0x7f0601cf) is not next to permission_external_storage (0x7f0601c8). The
	 * _activity, _album and _chat variants and their _request forms sort between them, and
	 * _share_topic_image follows at 0x7f0601d0.
	 */
	public static final int permission_external_storage_request = 0x7f0601cf;

	public static final int permission_external_storage_share_topic_image = 0x7f0601d0;

	public static final int permission_external_storage_share_topic_image_request = 0x7f0601d1;

	public static final int permission_location = 0x7f0601d2;

	public static final int permission_location_map_show = 0x7f0601d3;

	public static final int permission_location_map_show_request = 0x7f0601d4;

	/**
	 * permission_location_request (0x7f0601d5) comes after permission_location_map_show_request
	 * (0x7f0601d4) because 'm' < 'r'.
	 */
	public static final int permission_location_request = 0x7f0601d5;

	/**
	 * This is the top of the permission_ range. personal_data_account takes the next value,
	 * 0x7f0601d7.
	 */
	public static final int permission_video_authentication = 0x7f0601d6;

	/**
	 * The popup_ values span 0x7f060202 to 0x7f060211. popup_cancel (0x7f060203),
	 * popup_upload_prompt (0x7f06020f) and popup_upload_type (0x7f060210) are declared further
	 * down.
	 */
	public static final int popup_album = 0x7f060202;

	public static final int popup_chat = 0x7f060204;

	public static final int popup_confirm = 0x7f060205;

	public static final int popup_delete_topic = 0x7f060206;

	public static final int popup_max_num = 0x7f060207;

	public static final int popup_photograph = 0x7f060208;

	public static final int popup_select_birthday = 0x7f060209;

	public static final int popup_set_alias = 0x7f06020a;

	public static final int popup_share = 0x7f06020b;

	public static final int popup_share_app = 0x7f06020c;

	public static final int popup_share_topic = 0x7f06020d;

	public static final int popup_unlimited = 0x7f06020e;

	public static final int popup_view_original = 0x7f060211;

	/**
	 * publish (0x7f060212) precedes publish_qq and publish_weixin (0x7f060213, 0x7f060214).
	 * pull_to_refresh, declared below, follows at 0x7f060215.
	 */
	public static final int publish = 0x7f060212;

	public static final int publish_qq = 0x7f060213;

	public static final int publish_weixin = 0x7f060214;

	public static final int qq_client_no_installation = 0x7f060216;

	/**
	 * recommend_biu (0x7f060217, declared below) comes first among the recommend_ entries, then
	 * recommend_master here (0x7f060218) and the two recommend_user_attend entries at 0x7f060219
	 * and 0x7f06021a.
	 */
	public static final int recommend_master = 0x7f060218;

	public static final int recommend_user_attend = 0x7f060219;

	public static final int recommend_user_attend_success = 0x7f06021a;

	/**
	 * register (0x7f06021c) precedes register_agree (0x7f06021d), register_agree_text (0x7f06021e)
	 * and register_title (0x7f06021f).
	 */
	public static final int register_agree = 0x7f06021d;

	public static final int register_title = 0x7f06021f;

	/**
	 * This is a separate entry from ssdk_oks_release_to_refresh (0x7f06001a) and
	 * cube_ptr_release_to_refresh (0x7f060034), although all three names end the same way.
	 */
	public static final int release_to_refresh = 0x7f060220;

	/**
	 * The reply_ entries run 0x7f060221 to 0x7f060227. reply_me_title (0x7f060222),
	 * reply_other_title (0x7f060224) and their neighbours are declared further down.
	 */
	public static final int reply_list_is_null = 0x7f060221;

	public static final int reply_my_topic_title = 0x7f060223;

	public static final int reply_other_topic_title = 0x7f060225;

	public static final int reply_other_topic_title_no_user_name = 0x7f060226;

	public static final int reply_topic_frequently = 0x7f060227;

	/**
	 * report_reason (0x7f060228) heads this group. The suffixes follow at 0x7f060229 to 0x7f06022e
	 * in the order malicious_marketing, msg_harass, politics, rumor, sexy_rumor_politics,
	 * spite_comment.
	 */
	public static final int report_reason_msg_harass = 0x7f06022a ;

	/**
	 * resend_password (0x7f06022f) precedes this entry (0x7f060230) because 'n' < 't' at the fifth
	 * character. reset_password_success follows at 0x7f060231.
	 */
	public static final int reset_password = 0x7f060230;

	public static final int reset_password_success = 0x7f060231;

	/**
	 * saturday (0x7f060232) precedes save_photo (0x7f060233) because 'sat' < 'sav'.
	 */
	public static final int saturday = 0x7f060232;

	public static final int save_photo = 0x7f060233;

	/**
	 * The select_ entries fill 0x7f060234 to 0x7f06023b. select_tag_prompt (0x7f06023a) sorts
	 * before select_tags_prompt (0x7f06023b) because '_' (0x5F) < 's'.
	 */
	public static final int select_a_friend = 0x7f060234;

	public static final int select_category_no_data = 0x7f060237;

	public static final int select_one_plat_at_least = 0x7f060238;

	public static final int select_photo_fail = 0x7f060239;

	/**
	 * server_no_response (0x7f06023c) is followed by shake2share (0x7f06023d) and then share
	 * (0x7f06023e), since 'shak' < 'shar'.
	 */
	public static final int server_no_response = 0x7f06023c;

	/**
	 * sharing (0x7f060244) sits above every share_ entry (0x7f06023f to 0x7f060243) because '_'
	 * (0x5F) < 'i'.
	 */
	public static final int sharing = 0x7f060244;

	/**
	 * special_event_not_find (0x7f060245) precedes the three title entries (0x7f060246 to
	 * 0x7f060248). splash_jump follows at 0x7f060249.
	 */
	public static final int special_event_title_done = 0x7f060246;

	public static final int special_event_title_not_begiin = 0x7f060247;

	public static final int special_event_title_running = 0x7f060248;

	public static final int splash_jump = 0x7f060249;

	/**
	 * The square_ entries span 0x7f06024a to 0x7f06025a. The contact, filter, home and recommend
	 * sub-groups are declared in several places but are numbered in one alphabetical run.
	 */
	public static final int square_follow_active_users = 0x7f060251;

	public static final int square_follow_biu_list_no_data = 0x7f060252;

	public static final int square_home_choice = 0x7f060254;

	public static final int square_recommend_refresh_prompt = 0x7f060257;

	public static final int square_recommend_user_name = 0x7f060259;

	/**
	 * Unlike the ssdk_oks_ fields, this value (0x7f06027f) lies in the high run, between
	 * ssdk_mingdao (0x7f06027e) and ssdk_neteasemicroblog (0x7f060280).
	 */
	public static final int ssdk_mingdao_share_content = 0x7f06027f ;

	/**
	 * The twelve ssdk_oks_ fields take 0x7f060014 to 0x7f06001f, directly after
	 * status_bar_notification_info_overflow and directly below UMAppUpdate (0x7f060020).
	 */
	public static final int ssdk_oks_cancel = 0x7f060014 ;

	public static final int ssdk_oks_confirm = 0x7f060015 ;

	public static final int ssdk_oks_contacts = 0x7f060016 ;

	public static final int ssdk_oks_multi_share = 0x7f060017 ;

	public static final int ssdk_oks_pull_to_refresh = 0x7f060018 ;

	public static final int ssdk_oks_refreshing = 0x7f060019 ;

	public static final int ssdk_oks_release_to_refresh = 0x7f06001a ;

	public static final int ssdk_oks_share = 0x7f06001b ;

	public static final int ssdk_oks_share_canceled = 0x7f06001c ;

	public static final int ssdk_oks_share_completed = 0x7f06001d ;

	public static final int ssdk_oks_share_failed = 0x7f06001e ;

	public static final int ssdk_oks_sharing = 0x7f06001f ;

	/**
	 * login_phone_number_existed (0x7f06018a) and login_phone_number_not_existed (0x7f06018b) are
	 * adjacent because 'e' < 'n'.
	 */
	public static final int login_phone_number_existed = 0x7f06018a ;


	/**
	 * These five values (0x7f060045 to 0x7f060049) are the lowest of the alphabetical run.
	 */
	public static final int about_us_text_1 = 0x7f060045;
	public static final int about_us_text_2 = 0x7f060046;
	public static final int about_us_text_3 = 0x7f060047;
	public static final int about_us_text_4 = 0x7f060048;
	public static final int about_us_text_5 = 0x7f060049;

	public static final int my_tag_title= 0x7f0601a4;
	public static final int my_tag_is_null_prompt= 0x7f0601a2;
	/**
	 * The third_party_ entries fill 0x7f0602dd to 0x7f0602e5 in the order add_list_name,
	 * auth_fail, has_bond_text, has_bond_title, no_bond, qq_name, sina_name, validation_failure,
	 * wechat_name.
	 */
	public static final int third_party_has_bond_title= 0x7f0602e0;
	public static final int third_party_add_list_name= 0x7f0602dd;
	public static final int third_party_sina_name= 0x7f0602e3;
	public static final int third_party_qq_name= 0x7f0602e2;
	public static final int third_party_wechat_name= 0x7f0602e5;
	public static final int third_party_has_bond_text= 0x7f0602df;
	public static final int login_bond_third_party_yes= 0x7f060183;
	/**
	 * forbidden_to_login (0x7f060141) and forbidden_to_speek (0x7f060142) come before every
	 * forbiddent_ entry (0x7f060143 to 0x7f060149) because '_' (0x5F) < 't'.
	 */
	public static final int forbidden_to_login= 0x7f060141;
	public static final int forbidden_to_speek= 0x7f060142;
	/**
	 * gag_tip (0x7f06014d) sits between friday (0x7f06014c) and gender_all (0x7f06014e), since
	 * 'fr' < 'ga' < 'ge'.
	 */
	public static final int gag_tip = 0x7f06014d ;
	public static final int list_friends= 0x7f06017d;
	public static final int third_party_auth_fail= 0x7f0602de;
	/**
	 * reply_other_title (0x7f060224) precedes reply_other_topic_title (0x7f060225) because 'ti' <
	 * 'to'.
	 */
	public static final int reply_other_title= 0x7f060224;
	public static final int reply_me_title= 0x7f060222;
	public static final int meet_other_title= 0x7f060191;
	public static final int no_meet_me= 0x7f0601b1;
	public static final int no_meet_who= 0x7f0601b2;
	public static final int meet_prompt= 0x7f060192;
	/**
	 * topic_can_not_find (0x7f0602ea) precedes topic_can_not_location_address (0x7f0602eb) because
	 * 'f' < 'l'.
	 */
	public static final int topic_can_not_find= 0x7f0602ea;
	public static final int hot_category_list_get_fail= 0x7f06015a;
	public static final int launch_save_to_local_high_light = 0x7f060173;
	public static final int category_creator_1 = 0x7f0600a8;
	public static final int category_creator_2 = 0x7f0600a9;
	public static final int category_creator_title = 0x7f0600aa;
	public static final int change_device_error = 0x7f0600af;
	public static final int shake2share = 0x7f06023d;
	public static final int forbiddent_to_propagation_biu = 0x7f060144;
	public static final int category_increase = 0x7f0600ab;
	/**
	 * The pk_reply_ numbers follow string order, not numeric order: pk_reply_1 is 0x7f0601f0,
	 * pk_reply_10 to pk_reply_15 take 0x7f0601f1 to 0x7f0601f6, and pk_reply_2 to pk_reply_9 take
	 * 0x7f0601f7 to 0x7f0601fe. So pk_reply_n cannot be computed as pk_reply_1 plus n minus 1.
	 */
	public static final int pk_reply_1 = 0x7f0601f0;
	public static final int pk_reply_2 = 0x7f0601f7;
	public static final int pk_reply_3 = 0x7f0601f8;
	public static final int pk_reply_4 = 0x7f0601f9;
	public static final int pk_reply_5 = 0x7f0601fa;
	public static final int pk_reply_6 = 0x7f0601fb;
	public static final int pk_reply_7 = 0x7f0601fc;
	public static final int pk_reply_8 = 0x7f0601fd;
	public static final int pk_reply_9 = 0x7f0601fe;
	public static final int pk_reply_10 = 0x7f0601f1;
	public static final int pk_reply_11 = 0x7f0601f2;
	public static final int pk_reply_12 = 0x7f0601f3;
	public static final int pk_reply_13 = 0x7f0601f4;
	public static final int pk_reply_14 = 0x7f0601f5;
	public static final int pk_reply_15 = 0x7f0601f6;
	public static final int select_category_launch_no_data = 0x7f060236;
	public static final int topic_create_fail = 0x7f0602ee;
	public static final int topic_reply_fail = 0x7f0602fa;
	/**
	 * After topic_reply (0x7f0602f7) come delete (0x7f0602f8), empty_tip (0x7f0602f9), fail
	 * (0x7f0602fa), hint (0x7f0602fb), list_load_fail (0x7f0602fc) and no_content (0x7f0602fd).
	 */
	public static final int topic_reply_delete = 0x7f0602f8;
	public static final int topic_reply_no_content = 0x7f0602fd;
	/**
	 * The pk forms follow at 0x7f0602fe to 0x7f060300, in the order create_topic_fail, fail,
	 * upload_fail ('c' < 'f' < 'u'). topic_reply_send follows at 0x7f060301.
	 */
	public static final int topic_reply_pk_fail = 0x7f0602ff;
	public static final int topic_reply_pk_create_topic_fail = 0x7f0602fe;
	public static final int topic_reply_pk_upload_fail = 0x7f060300;
	public static final int launch_topic_get_address = 0x7f060177;
	public static final int launch_topic_derect = 0x7f060176;
	public static final int launch_topic_gif_time = 0x7f060178;

	public static final int select_tags_prompt = 0x7f06023b;

	/**
	 * topic_launch_edit_content_hint (0x7f0602f2) precedes locating (0x7f0602f3) and relocation
	 * (0x7f0602f4). topic_not_launched_by_self follows at 0x7f0602f5.
	 */
	public static final int topic_launch_locating  = 0x7f0602f3;
	public static final int topic_launch_relocation  = 0x7f0602f4;

	public static final int select_category_hint  = 0x7f060235;
	public static final int category_join_people  = 0x7f0600ac;
	public static final int topic_launch_edit_content_hint  = 0x7f0602f2;
	public static final int topic_reply_hint  = 0x7f0602fb;
	public static final int photo_is_null  = 0x7f0601ef;
	public static final int special_event_not_find  = 0x7f060245;

	public static final int people_attention_text = 0x7f0601b9;



	public static final int square_recommend_user_title = 0x7f06025a;
	public static final int square_recommend_user_module_title = 0x7f060258;
	public static final int square_follow_contact_list_friend_num = 0x7f060253;
	/**
	 * The upper-case 0X prefix is an equivalent hexadecimal literal in Java, so 0X7f060147 is the
	 * same int as 0x7f060147.
	 */
	public static final int forbiddent_to_speak_tip1 = 0X7f060147;
	public static final int forbiddent_to_speak_tip2 = 0X7f060148;
	public static final int forbiddent_to_speak_tip3 = 0X7f060149;
	public static final int forbiddent_to_speak_finish = 0X7f060146;
	public static final int guide_login_phone = 0X7f060154;
	public static final int register_agree_text = 0X7f06021e;
	public static final int forbiddent_forever = 0X7f060143;
	public static final int forbiddent_to_speak_default = 0X7f060145;
	/**
	 * The more_relevant_ entries (0x7f06024b to 0x7f06024d) precede the relevant_ ones (0x7f06024e
	 * to 0x7f060250) because 'm' < 'r'. Each trio runs category, topic, user.
	 */
	public static final int square_filter_more_relevant_user = 0X7f06024d;
	public static final int square_filter_more_relevant_category = 0X7f06024b;
	public static final int square_filter_more_relevant_topic = 0X7f06024c;
	public static final int square_filter_relevant_user = 0X7f060250;
	public static final int square_filter_relevant_category = 0X7f06024e;
	public static final int square_filter_relevant_topic = 0X7f06024f;
	public static final int recommend_biu = 0X7f060217;
	public static final int square_home_choice_reason = 0X7f060255;
	/**
	 * network_unavailable (0x7f0601ab) is a separate entry from network_not_available
	 * (0x7f0601aa), which sorts first because 'n' < 'u'.
	 */
	public static final int network_unavailable = 0X7f0601ab;
	public static final int third_party_no_bond = 0X7f0602e1;


	/**
	 * This value (0x7f06030b) places the entry between version_too_old (0x7f06030a) and wednesday
	 * (0x7f06030c), since 'wec' < 'wed'.
	 */
	public static final int wechat_client_no_installation = 0x7f06030b;

	public static final int appbar_scrolling_view_behavior = 0x7f06004d;
	public static final int authentication_video_album = 0x7f060078;
	public static final int authentication_video_auth_agreement = 0x7f060079;
	public static final int authentication_video_authing = 0x7f06007a;
	public static final int authentication_video_cancel_auth = 0x7f06007c;
	public static final int authentication_video_cancel_confirm = 0x7f06007d;
	public static final int authentication_video_continue_to_upload_photo = 0x7f06007e;
	public static final int authentication_video_fail = 0x7f06007f;
	public static final int authentication_video_ok_back = 0x7f060080;
	public static final int authentication_video_paly_fail = 0x7f060081;
	public static final int authentication_video_pass = 0x7f060082;
	public static final int authentication_video_record_fail = 0x7f060084;
	public static final int authentication_video_record_finish = 0x7f060085;
	public static final int authentication_video_select_photo = 0x7f060086;
	public static final int authentication_video_select_photo_title = 0x7f060087;
	public static final int authentication_video_select_video_title = 0x7f060088;
	public static final int authentication_video_shot_now = 0x7f060089;
	public static final int authentication_video_title = 0x7f06008a;
	public static final int authentication_video_upload_error = 0x7f06008c;
	public static final int authentication_video_upload_fail = 0x7f06008d;
	/**
	 * brackets (0x7f060093) precedes brackets_string (0x7f060094). camera_album follows at
	 * 0x7f060095.
	 */
	public static final int brackets = 0x7f060093;
	public static final int brackets_string = 0x7f060094;
	public static final int camera_album = 0x7f060095;
	/**
	 * The three level entries (0x7f060096 to 0x7f060098) come before camera_beauty_filter_orignal
	 * (0x7f060099), since digits sort below letters. camera_beauty_title follows at 0x7f06009a.
	 */
	public static final int camera_beauty_filter_level_1 = 0x7f060096;
	public static final int camera_beauty_filter_level_2 = 0x7f060097;
	public static final int camera_beauty_filter_level_3 = 0x7f060098;
	public static final int camera_beauty_filter_orignal = 0x7f060099;
	public static final int camera_beauty_title = 0x7f06009a;
	public static final int camera_photo_filter = 0x7f06009b;
	public static final int camera_photo_sticker = 0x7f06009c;
	public static final int camera_take_gif = 0x7f06009e;
	public static final int cancel_approve_fail = 0x7f0600a3;
	public static final int cancel_authentication_cancel = 0x7f0600a4;
	public static final int cancel_authentication_confirm = 0x7f0600a5;
	public static final int cancel_authentication_prompt = 0x7f0600a6;
	public static final int cancel_save_photo = 0x7f0600a7;
	public static final int chat_attach_location = 0x7f0600b3;
	public static final int chat_attach_take_pic = 0x7f0600b5;
	public static final int chat_button_pushtotalk = 0x7f0600b7;
	public static final int chat_choose_all = 0x7f0600ba;
	/**
	 * chat_connect_failuer_toast (0x7f0600bc) precedes chat_connect_to_huanxin_server_fail
	 * (0x7f0600bd) because 'f' < 't'.
	 */
	public static final int chat_connect_failuer_toast = 0x7f0600bc;
	public static final int chat_connect_to_huanxin_server_fail = 0x7f0600bd;
	public static final int chat_exit_group = 0x7f0600bf;
	public static final int chat_find_picture_fail = 0x7f0600c1;
	public static final int chat_kicked_by_event_owner = 0x7f0600c6;
	public static final int chat_location_prefix = 0x7f0600c7;
	public static final int chat_location_recv = 0x7f0600c8;
	public static final int chat_login_to_huanxin_fail = 0x7f0600ca;
	public static final int chat_move_up_to_cancel = 0x7f0600cc;
	public static final int chat_my_location = 0x7f0600cd;
	public static final int chat_new_fans = 0x7f0600ce;
	public static final int chat_people_number_limit_one_day = 0x7f0600d0;
	public static final int chat_picture = 0x7f0600d1;
	public static final int chat_prompt = 0x7f0600d2;
	public static final int chat_recoding_fail = 0x7f0600d3;
	public static final int chat_record_voice_fail = 0x7f0600d4;
	public static final int chat_release_to_cancel = 0x7f0600d5;
	public static final int chat_send_fail = 0x7f0600d6;
	public static final int chat_send_message_fail = 0x7f0600d8;
	public static final int chat_send_voice_authority_fail = 0x7f0600d9;
	public static final int chat_send_voice_need_sdcard = 0x7f0600da;
	public static final int chat_share_my_location = 0x7f0600db;
	public static final int chat_share_other_location = 0x7f0600dc;
	public static final int chat_system_notify = 0x7f0600dd;
	public static final int chat_text_delivered_msg = 0x7f0600e0;
	public static final int chat_video = 0x7f0600e1;
	public static final int chat_voice = 0x7f0600e2;
	public static final int enter_check_code = 0x7f060135;
	public static final int enter_phone_num = 0x7f060137;
	public static final int female = 0x7f06013e;
	public static final int fragment_person_data = 0x7f06014b;
	public static final int friday = 0x7f06014c;
	/**
	 * gender_all, gender_female and gender_male take 0x7f06014e to 0x7f060150. They are separate
	 * entries from female (0x7f06013e) and male (0x7f06018f).
	 */
	public static final int gender_all = 0x7f06014e;
	public static final int gender_female = 0x7f06014f;
	public static final int gender_male = 0x7f060150;
	public static final int get_code_success = 0x7f060152;
	public static final int guide_login_qq = 0x7f060155;
	public static final int guide_login_wechat = 0x7f060156;
	public static final int guide_register_text = 0x7f060157;
	public static final int hot_topic_category_hottest = 0x7f06015b;
	public static final int hot_topic_category_latest = 0x7f06015c;
	public static final int list_is_null_currency_prompt = 0x7f06017e;
	public static final int login = 0x7f060182;
	public static final int login_get_code = 0x7f060185;
	public static final int login_get_phone_code_not_exist = 0x7f060186;
	public static final int login_get_phone_code_server_no_response = 0x7f060187;
	public static final int login_get_phone_code_too_fast = 0x7f060188;
	public static final int login_get_phone_code_wrong = 0x7f060189;
	public static final int login_phone_number_not_existed = 0x7f06018b;
	/**
	 * The my_integral_ entries run 0x7f060195 to 0x7f0601a1. Each _describe form comes just before
	 * its _title form, e.g. approved_describe 0x7f060196 and approved_title 0x7f060197.
	 */
	public static final int my_integral_available_integral = 0x7f060195;
	public static final int my_integral_item_approved_describe = 0x7f060196;
	public static final int my_integral_item_approved_title = 0x7f060197;
	public static final int my_integral_item_base_info_describe = 0x7f060198;
	public static final int my_integral_item_base_info_title = 0x7f060199;
	public static final int my_integral_item_login_describe = 0x7f06019a;
	public static final int my_integral_item_login_title = 0x7f06019b;
	public static final int my_integral_item_recommended_describe = 0x7f06019c;
	public static final int my_integral_item_recommended_title = 0x7f06019d;
	public static final int my_integral_item_reply_describe = 0x7f06019e;
	public static final int my_integral_item_reply_title = 0x7f06019f;
	public static final int my_integral_item_warning = 0x7f0601a0;
	public static final int my_integral_title = 0x7f0601a1;
	public static final int my_topic_approve_num = 0x7f0601a5;
	public static final int my_topic_list_is_null = 0x7f0601a6;
	public static final int my_topic_reply_num = 0x7f0601a7;
	public static final int navigation_my_topic = 0x7f0601a8;
	public static final int network_not_available = 0x7f0601aa;
	public static final int new_fans_followed = 0x7f0601ac;
	public static final int no_category_for_filter = 0x7f0601b0;
	public static final int no_more_data = 0x7f0601b3;
	public static final int operation_too_fast = 0x7f0601b7;
	public static final int others_topic_list_is_null = 0x7f0601b8;
	public static final int people_follow_other_fail = 0x7f0601bc;
	public static final int people_upload_user_avatar_fail = 0x7f0601bd;
	/**
	 * The 24 personal_data_ fields from here down take every value from 0x7f0601d7 to 0x7f0601ee
	 * in declaration order.
	 */
	public static final int personal_data_account = 0x7f0601d7;
	public static final int personal_data_birthday = 0x7f0601d8;
	public static final int personal_data_camera_permission = 0x7f0601d9;
	public static final int personal_data_city = 0x7f0601da;
	public static final int personal_data_detail_info = 0x7f0601db;
	public static final int personal_data_info_not_complete_tip_0 = 0x7f0601dc;
	public static final int personal_data_intergal = 0x7f0601dd;
	public static final int personal_data_meet_me = 0x7f0601de;
	public static final int personal_data_meet_other = 0x7f0601df;
	public static final int personal_data_modify_city_title = 0x7f0601e0;
	public static final int personal_data_modify_limit = 0x7f0601e1;
	public static final int personal_data_modify_nickname_title = 0x7f0601e2;
	public static final int personal_data_modify_profession_title = 0x7f0601e3;
	public static final int personal_data_modify_signature_title = 0x7f0601e4;
	public static final int personal_data_not_filled = 0x7f0601e5;
	public static final int personal_data_profession = 0x7f0601e6;
	public static final int personal_data_select_tag_title = 0x7f0601e7;
	public static final int personal_data_settings_title = 0x7f0601e8;
	public static final int personal_data_signature = 0x7f0601e9;
	public static final int personal_data_tag = 0x7f0601ea;
	public static final int personal_data_tag_num = 0x7f0601eb;
	public static final int personal_data_topic_deleted = 0x7f0601ec;
	public static final int personal_data_topic_deleted_by_manager = 0x7f0601ed;
	public static final int personal_data_topic_empty = 0x7f0601ee;
	/**
	 * please_input_username_prompt (0x7f0601ff) is one above pk_reply_9 (0x7f0601fe) because 'pk'
	 * < 'pl'.
	 */
	public static final int please_input_username_prompt = 0x7f0601ff;
	public static final int please_select_avatar_prompt = 0x7f060200;
	public static final int please_select_gender_prompt = 0x7f060201;
	public static final int popup_cancel = 0x7f060203;
	public static final int popup_upload_prompt = 0x7f06020f;
	public static final int popup_upload_type = 0x7f060210;
	public static final int pull_to_refresh = 0x7f060215;
	public static final int refreshing = 0x7f06021b;
	public static final int register = 0x7f06021c;
	public static final int report_reason = 0x7f060228;
	public static final int report_reason_malicious_marketing = 0x7f060229;
	public static final int report_reason_politics = 0x7f06022b;
	public static final int report_reason_rumor = 0x7f06022c;
	public static final int report_reason_sexy_rumor_politics = 0x7f06022d;
	public static final int report_reason_spite_comment = 0x7f06022e;
	public static final int resend_password = 0x7f06022f;
	public static final int select_tag_prompt = 0x7f06023a;
	public static final int share = 0x7f06023e;
	public static final int share_canceled = 0x7f06023f;
	public static final int share_completed = 0x7f060240;
	public static final int share_failed = 0x7f060241;
	public static final int share_to = 0x7f060242;
	public static final int share_topic_fail = 0x7f060243;
	public static final int square_contact_friend_module_title = 0x7f06024a;
	public static final int square_home_recommend = 0x7f060256;
	/**
	 * Apart from the ssdk_oks_ group, the ssdk_ entries run from ssdk_alipay (0x7f06025b) to
	 * ssdk_youdao (0x7f0602a2) in alphabetical order.
	 */
	public static final int ssdk_alipay = 0x7f06025b;
	public static final int ssdk_alipay_client_inavailable = 0x7f06025c;
	public static final int ssdk_baidutieba = 0x7f06025d;
	public static final int ssdk_baidutieba_client_inavailable = 0x7f06025e;
	public static final int ssdk_bluetooth = 0x7f06025f;
	public static final int ssdk_douban = 0x7f060260;
	public static final int ssdk_dropbox = 0x7f060261;
	public static final int ssdk_email = 0x7f060262;
	public static final int ssdk_evernote = 0x7f060263;
	public static final int ssdk_facebook = 0x7f060264;
	public static final int ssdk_facebookmessenger = 0x7f060265;
	public static final int ssdk_flickr = 0x7f060266;
	public static final int ssdk_foursquare = 0x7f060267;
	/**
	 * ssdk_google_plus_client_inavailable (0x7f060268) precedes ssdk_googleplus (0x7f060269)
	 * because '_' (0x5F) < 'p'.
	 */
	public static final int ssdk_google_plus_client_inavailable = 0x7f060268;
	public static final int ssdk_googleplus = 0x7f060269;
	public static final int ssdk_instagram = 0x7f06026a;
	public static final int ssdk_instagram_client_inavailable = 0x7f06026b;
	/**
	 * The two instapager entries (0x7f06026c, 0x7f06026d) precede ssdk_instapaper (0x7f06026e)
	 * because 'g' < 'p'.
	 */
	public static final int ssdk_instapager_email_or_password_incorrect = 0x7f06026c;
	public static final int ssdk_instapager_login_html = 0x7f06026d;
	public static final int ssdk_instapaper = 0x7f06026e;
	public static final int ssdk_instapaper_email = 0x7f06026f;
	public static final int ssdk_instapaper_login = 0x7f060270;
	public static final int ssdk_instapaper_logining = 0x7f060271;
	public static final int ssdk_instapaper_pwd = 0x7f060272;
	public static final int ssdk_kaixin = 0x7f060273;
	public static final int ssdk_kakaostory = 0x7f060274;
	public static final int ssdk_kakaostory_client_inavailable = 0x7f060275;
	public static final int ssdk_kakaotalk = 0x7f060276;
	public static final int ssdk_kakaotalk_client_inavailable = 0x7f060277;
	public static final int ssdk_laiwang = 0x7f060278;
	public static final int ssdk_laiwang_client_inavailable = 0x7f060279;
	public static final int ssdk_laiwangmoments = 0x7f06027a;
	public static final int ssdk_line = 0x7f06027b;
	public static final int ssdk_line_client_inavailable = 0x7f06027c;
	public static final int ssdk_linkedin = 0x7f06027d;
	public static final int ssdk_mingdao = 0x7f06027e;
	public static final int ssdk_neteasemicroblog = 0x7f060280;
	public static final int ssdk_pinterest = 0x7f060281;
	public static final int ssdk_pinterest_client_inavailable = 0x7f060282;
	public static final int ssdk_pocket = 0x7f060283;
	public static final int ssdk_qq = 0x7f060284;
	public static final int ssdk_qq_client_inavailable = 0x7f060285;
	public static final int ssdk_qzone = 0x7f060286;
	public static final int ssdk_renren = 0x7f060287;
	public static final int ssdk_share_to_baidutieba = 0x7f060288;
	public static final int ssdk_share_to_mingdao = 0x7f060289;
	public static final int ssdk_share_to_qq = 0x7f06028a;
	public static final int ssdk_share_to_qzone = 0x7f06028b;
	public static final int ssdk_share_to_qzone_default = 0x7f06028c;
	public static final int ssdk_shortmessage = 0x7f06028d;
	public static final int ssdk_sinaweibo = 0x7f06028e;
	public static final int ssdk_sohumicroblog = 0x7f06028f;
	public static final int ssdk_sohusuishenkan = 0x7f060290;
	public static final int ssdk_tencentweibo = 0x7f060291;
	public static final int ssdk_tumblr = 0x7f060292;
	public static final int ssdk_twitter = 0x7f060293;
	public static final int ssdk_use_login_button = 0x7f060294;
	public static final int ssdk_vkontakte = 0x7f060295;
	public static final int ssdk_website = 0x7f060296;
	public static final int ssdk_wechat = 0x7f060297;
	public static final int ssdk_wechat_client_inavailable = 0x7f060298;
	public static final int ssdk_wechatfavorite = 0x7f060299;
	public static final int ssdk_wechatmoments = 0x7f06029a;
	public static final int ssdk_weibo_oauth_regiseter = 0x7f06029b;
	public static final int ssdk_weibo_upload_content = 0x7f06029c;
	public static final int ssdk_whatsapp = 0x7f06029d;
	public static final int ssdk_whatsapp_client_inavailable = 0x7f06029e;
	public static final int ssdk_yixin = 0x7f06029f;
	public static final int ssdk_yixin_client_inavailable = 0x7f0602a0;
	public static final int ssdk_yixinmoments = 0x7f0602a1;
	public static final int ssdk_youdao = 0x7f0602a2;
	/**
	 * sunday (0x7f0602a3) follows ssdk_youdao (0x7f0602a2), since 'ss' < 'su'.
	 */
	public static final int sunday = 0x7f0602a3;
	/**
	 * The sys_ entries (0x7f0602a4 to 0x7f0602bd) all sort before the system_ entries (0x7f0602be
	 * to 0x7f0602d3) because '_' (0x5F) < 't'.
	 */
	public static final int sys_community_norms_title = 0x7f0602a4;
	public static final int sys_setting_about_us = 0x7f0602a5;
	public static final int sys_setting_change_password = 0x7f0602a6;
	public static final int sys_setting_change_password_new = 0x7f0602a7;
	public static final int sys_setting_change_password_new_and_old_same = 0x7f0602a8;
	public static final int sys_setting_change_password_new_wrong = 0x7f0602a9;
	public static final int sys_setting_change_password_old = 0x7f0602aa;
	public static final int sys_setting_change_password_old_not_right = 0x7f0602ab;
	public static final int sys_setting_change_password_old_password_wrong = 0x7f0602ac;
	public static final int sys_setting_change_password_old_wrong = 0x7f0602ad;
	public static final int sys_setting_chat_message_content = 0x7f0602ae;
	public static final int sys_setting_chat_message_title = 0x7f0602af;
	public static final int sys_setting_check_version = 0x7f0602b0;
	public static final int sys_setting_commit = 0x7f0602b1;
	public static final int sys_setting_delete_cache = 0x7f0602b2;
	public static final int sys_setting_feedback = 0x7f0602b3;
	public static final int sys_setting_give_praise = 0x7f0602b4;
	public static final int sys_setting_logout = 0x7f0602b5;
	public static final int sys_setting_no_app_market = 0x7f0602b6;
	public static final int sys_setting_notify_content = 0x7f0602b7;
	public static final int sys_setting_notify_title = 0x7f0602b8;
	public static final int sys_setting_share_to_friend = 0x7f0602b9;
	public static final int sys_setting_title = 0x7f0602ba;
	public static final int sys_setting_update_version_in_wifi = 0x7f0602bb;
	public static final int sys_setting_update_version_in_wifi_title = 0x7f0602bc;
	public static final int sys_setting_use_help = 0x7f0602bd;
	public static final int system_album_all_photo = 0x7f0602be;
	public static final int system_album_folder_all = 0x7f0602bf;
	public static final int system_album_photo_num_Company = 0x7f0602c0;
	/**
	 * system_help_answer (0x7f0602c1) precedes its numbered forms. _5_1 and _5_2 take 0x7f0602c6
	 * and 0x7f0602c7, so answer_6 is 0x7f0602c8 and not five above answer_1.
	 */
	public static final int system_help_answer = 0x7f0602c1;
	public static final int system_help_answer_1 = 0x7f0602c2;
	public static final int system_help_answer_2 = 0x7f0602c3;
	public static final int system_help_answer_3 = 0x7f0602c4;
	public static final int system_help_answer_4 = 0x7f0602c5;
	public static final int system_help_answer_5_1 = 0x7f0602c6;
	public static final int system_help_answer_5_2 = 0x7f0602c7;
	public static final int system_help_answer_6 = 0x7f0602c8;
	public static final int system_help_online_service = 0x7f0602c9;
	/**
	 * system_help_online_service (0x7f0602c9) lies between the answers and the problems. The
	 * problems run 0x7f0602ca to 0x7f0602cf.
	 */
	public static final int system_help_problem_1 = 0x7f0602ca;
	public static final int system_help_problem_2 = 0x7f0602cb;
	public static final int system_help_problem_3 = 0x7f0602cc;
	public static final int system_help_problem_4 = 0x7f0602cd;
	public static final int system_help_problem_5 = 0x7f0602ce;
	public static final int system_help_problem_6 = 0x7f0602cf;
	public static final int system_help_title = 0x7f0602d0;
	public static final int system_load_album_fail = 0x7f0602d1;
	public static final int system_notify_list_is_null = 0x7f0602d2;
	public static final int system_notify_load_fail = 0x7f0602d3;
	public static final int tag_is_exceed_limit = 0x7f0602d4;
	public static final int tag_is_exist = 0x7f0602d5;
	/**
	 * The temp_ entries take 0x7f0602d7 to 0x7f0602dc, directly above
	 * tb_munion_tip_download_prefix (0x7f0602d6).
	 */
	public static final int temp_apply_vip = 0x7f0602d7;
	public static final int temp_collection_topic = 0x7f0602d8;
	public static final int temp_my_tag = 0x7f0602d9;
	public static final int temp_my_topic = 0x7f0602da;
	public static final int temp_name = 0x7f0602db;
	public static final int temp_reply_topic = 0x7f0602dc;
	public static final int third_party_validation_failure = 0x7f0602e4;
	public static final int thursday = 0x7f0602e6;
	/**
	 * topcilistview_footer_hint_normal (0x7f0602e7) lies between thursday (0x7f0602e6) and
	 * topic_approve (0x7f0602e8) because 'topc' < 'topi'.
	 */
	public static final int topcilistview_footer_hint_normal = 0x7f0602e7;
	public static final int topic_approve = 0x7f0602e8;
	public static final int topic_approved = 0x7f0602e9;
	public static final int topic_can_not_location_address = 0x7f0602eb;
	public static final int topic_content_length_over = 0x7f0602ec;
	public static final int topic_content_line_over = 0x7f0602ed;
	public static final int topic_delete_by_admin = 0x7f0602ef;
	public static final int topic_delete_by_user = 0x7f0602f0;
	public static final int topic_delete_reply_falil = 0x7f0602f1;
	public static final int topic_not_launched_by_self = 0x7f0602f5;
	public static final int topic_out_of_date = 0x7f0602f6;
	public static final int topic_reply = 0x7f0602f7;
	public static final int topic_reply_empty_tip = 0x7f0602f9;
	public static final int topic_reply_list_load_fail = 0x7f0602fc;
	public static final int topic_reply_send = 0x7f060301;
	public static final int topic_report = 0x7f060302;
	/**
	 * This entry (0x7f060303) sits after every topic_ entry, topic_report (0x7f060302) being the
	 * last of them, because '_' (0x5F) < 'l'.
	 */
	public static final int topiclistview_footer_hint_ready = 0x7f060303;
	public static final int tuesday = 0x7f060304;
	/**
	 * unknown_city (0x7f060306) precedes unkown_error (0x7f060307) because 'unkn' < 'unko'.
	 */
	public static final int unknown_city = 0x7f060306;
	public static final int unkown_error = 0x7f060307;
	public static final int upload_fail = 0x7f060308;
	public static final int user_no_authority = 0x7f060309;
	public static final int version_too_old = 0x7f06030a;
	public static final int wednesday = 0x7f06030c;
	public static final int welcome_fragment_event_and_people = 0x7f06030d;
	/**
	 * The three xlistview_ entries take 0x7f06030e to 0x7f060310. The footer entry comes first
	 * because 'f' < 'h'.
	 */
	public static final int xlistview_footer_hint_normal = 0x7f06030e;
	public static final int xlistview_header_hint_normal = 0x7f06030f;
	/**
	 * 0x7f060310 is the highest value declared in this class, so the entry parts of all values
	 * here range from 0x0000 to 0x0310.
	 */
	public static final int xlistview_header_last_time = 0x7f060310;
}
