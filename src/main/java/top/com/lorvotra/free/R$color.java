/*
 * Assigns 182 color names to int ids that together use every value from 0x7f090000 to 0x7f0900b5
 * exactly once, though the declarations are grouped by name rather than sorted by value.
 */
package top.com.lorvotra.free;

public final class R$color {
    
    /**
     * The first four entries take 0x7f090000 to 0x7f090003; as compile-time constants, their
     * literals are copied into readers at build time, so a renumbering only reaches code that is
     * recompiled.
     */
    public static final int holo_blue_bright=0x7f090000;
    public static final int holo_green_light=0x7f090001;
    public static final int holo_orange_light=0x7f090002;
    public static final int holo_red_light=0x7f090003;
    public static final int white=0x7f090004;
    public static final int white_half=0x7f090005;
    public static final int app_bg_color=0x7f090006;
    public static final int transparent=0x7f090007;
    public static final int black=0x7f090008;
    public static final int translant_black=0x7f090009;
    public static final int translant_split_black=0x7f09000a;
    public static final int blue=0x7f09000b;
    public static final int title_color=0x7f09000c;
    public static final int title_select_color=0x7f09000d;
    /**
     * install_color (0x7f09000f) is declared before light_green (0x7f09000e), the first of many
     * places where declaration order and numeric order differ; ringtone_text_color (0x14) before
     * aboutus_text_color (0x13) just below is another.
     */
    public static final int install_color=0x7f09000f;
    public static final int light_green=0x7f09000e;
    public static final int setting_head_text_color=0x7f090010;
    public static final int setting_second_text_color=0x7f090011;
    public static final int setting_divde=0x7f090012;
    public static final int ringtone_text_color=0x7f090014;
    public static final int aboutus_text_color=0x7f090013;
    public static final int dot_gray_color=0x7f090015;
    public static final int retry_btn_color=0x7f090016;
    public static final int progress_blue=0x7f090017;
    public static final int progress_dgray=0x7f090018;
    public static final int progress_gray=0x7f090019;
    public static final int appmanager_detail_txt=0x7f09001a;
    public static final int appmanager_menu_divider=0x7f09001b;
    public static final int sliding_title_color=0x7f09001c;
    /**
     * color_c6c6c6, color_4bbe66 and color_00b7df store the ids 0x7f09001d to 0x7f09001f; the int
     * each holds is that id, not the hex digits in its name.
     */
    public static final int color_c6c6c6=0x7f09001d;
    public static final int color_4bbe66=0x7f09001e;
    public static final int color_00b7df=0x7f09001f;
    public static final int dark_transparent=0x7f090020;
    public static final int darker_transparent=0x7f090021;
    public static final int full_transparent=0x7f090022;
    public static final int dark2_transparent=0x7f090023;
    public static final int comments_bg_img_default=0x7f090024;
    public static final int listview_bg_color=0x7f090025;
    public static final int tab_text_color=0x7f090026;
    public static final int category_item_split_color=0x7f090027;
    public static final int category_item_color=0x7f090028;
    public static final int dialog_title_color=0x7f090029;
    /**
     * holo_blue (0x7f09002b) precedes update_color (0x7f09002a), so ids 0x2a and 0x2b appear
     * reversed.
     */
    public static final int holo_blue=0x7f09002b;
    public static final int update_color=0x7f09002a;
    public static final int app_detail_dividing_line_description=0x7f09002c;
    public static final int app_detail_dividing_line=0x7f09002d;
    public static final int app_list_comment_dividing_line=0x7f09002e;
    public static final int pop_promt_textcolor=0x7f090030;
    public static final int pop_bottom_textcolor=0x7f090031;
    public static final int wallpaper_vertical_line_color=0x7f090032;
    public static final int bg_appmanager_item_p=0x7f090033;
    /**
     * search_hint_textcolor takes 0x7f09002f, filling the gap left between
     * app_list_comment_dividing_line at 0x2e and pop_promt_textcolor at 0x30.
     */
    public static final int search_hint_textcolor=0x7f09002f;
    public static final int search_hot_key_red=0x7f090034;
    public static final int search_hot_key_green=0x7f090035;
    public static final int search_hot_key_yellow=0x7f090036;
    public static final int search_hot_key_violet=0x7f090037;
    public static final int app_feature_update_title=0x7f090038;
    public static final int app_feature_update_content=0x7f090039;
    public static final int share_text_color=0x7f09003a;
    public static final int share_blue_color=0x7f09003b;
    public static final int loading_text_color=0x7f09003c;
    public static final int noconnect_text_color=0x7f09003d;
    public static final int sliding_memory_color=0x7f09003e;
    public static final int sliding_img_color=0x7f09003f;
    public static final int sliding_item_press_color=0x7f090040;
    public static final int sliding_progress_color=0x7f090041;
    public static final int nonet_txt_color=0x7f090042;
    /**
     * seach_text_color (0x44) precedes title_seach_color (0x43); both names are spelled exactly as
     * declared and must be referenced that way.
     */
    public static final int seach_text_color=0x7f090044;
    public static final int title_seach_color=0x7f090043;
    public static final int sort_title_color=0x7f090045;
    public static final int recommend_bg=0x7f090046;
    public static final int install_action=0x7f090047;
    public static final int file_adapter_bg=0x7f090048;
    public static final int video_adapter_bg=0x7f090049;
    /**
     * file_sort_select_color (0x4b) comes before connectpc_url_color (0x4a), another swapped pair.
     */
    public static final int file_sort_select_color=0x7f09004b;
    public static final int connectpc_url_color=0x7f09004a;
    public static final int color_7c7c7c=0x7f09004c;
    public static final int score_title_bg=0x7f09004d;
    /**
     * must_have_title_cube is 0x7f09004f; ids 0x50 to 0x55 and 0x57 are declared further down, and
     * 0x4e belongs to about_us_device_line near the end of the file.
     */
    public static final int must_have_title_cube=0x7f09004f;
    public static final int traffic_saving_tip_color=0x7f090056;
    public static final int loading_bg=0x7f090058;
    public static final int loading_bg2=0x7f090059;
    public static final int start_welcome_text1_color=0x7f09005a;
    public static final int start_welcome_pagecontrol_color=0x7f09005b;
    public static final int feedback_title_color=0x7f09005c;
    public static final int feedback_content_color=0x7f09005d;
    public static final int feedback_foot_color=0x7f09005e;
    public static final int feedback_email_color=0x7f09005f;
    public static final int start_welcome_text2_color=0x7f090060;
    public static final int start_welcome_text3_color=0x7f090061;
    public static final int feedback_send_color=0x7f090062;
    /**
     * lorvotra_title_color (0x7f090057) and the six entries after it fill the ids skipped above,
     * in the order 0x57, 0x50, 0x55, 0x52, 0x54, 0x53, 0x51.
     */
    public static final int lorvotra_title_color=0x7f090057;
    public static final int connectpc_bg=0x7f090050;
    public static final int translucent_back=0x7f090055;
    public static final int back_main_text_color=0x7f090052;
    public static final int search_devider_color=0x7f090054;
    public static final int wallpaper_unclickable=0x7f090053;
    public static final int share_fc_title_color=0x7f090051;
    /**
     * After share_fc_title_color the values jump to 0x66; ids 0x63 to 0x65 belong to the
     * video_seekbar_ entries at the very end, and 0x68 and 0x69 to two com_facebook_ entries.
     */
    public static final int app_detail_name_color=0x7f090066;
    public static final int comments_divider=0x7f090067;
    public static final int wallpaper_oneclickdownload_color=0x7f09006a;
    public static final int app_top_item_color=0x7f09006b;
    public static final int app_detail_category_color=0x7f09006c;
    public static final int unknown_source_step_color=0x7f09006d;
    public static final int cup_btn_color=0x7f09006e;
    public static final int cup_btnback_color=0x7f09006f;
    public static final int comments_sending_txt=0x7f090070;
    public static final int user_register_selectavatar_tip_color=0x7f090071;
    public static final int user_register_edittext_tiptxtcolor=0x7f090072;
    public static final int user_register_edittext_txtcolor=0x7f090073;
    public static final int user_login_bgcolor=0x7f090074;
    public static final int user_login_devidercolor=0x7f090075;
    public static final int user_login_btmtvcolor=0x7f090076;
    /**
     * black_percent_60_transparent jumps to 0x7f090081; ids 0x77 to 0x80 are declared later among
     * the search_, score_ and social_share_ entries.
     */
    public static final int black_percent_60_transparent=0x7f090081;
    public static final int ads_sponscored_txtcolor=0x7f090082;
    public static final int w1_color=0x7f090083; 
    public static final int w1a_color=0x7f090084; 
    public static final int w1b_color=0x7f090085; 
    public static final int w1c_color=0x7f090086; 
    public static final int w1d_color=0x7f090087; 
    public static final int w3_color=0x7f090088; 
    public static final int w6_color=0x7f090089; 
    public static final int w6e_color=0x7f09008a;
    public static final int w6f_color=0x7f09008b;
    public static final int b1_color=0x7f09008c;
    public static final int b1b_color=0x7f09008d;
    public static final int b2_color=0x7f09008e;
    public static final int b2a_color=0x7f09008f;
    public static final int b2b_color=0x7f090090;
    public static final int b2c_color=0x7f090091;
    public static final int b2d_color=0x7f090092;
    public static final int b2e_color=0x7f090093;
    public static final int b3_color=0x7f090094;
    /**
     * b5_color (0x7f0900ab) and b1 (0x7f0900ac) sit between b3_color at 0x94 and green1_color at
     * 0x9c; b1 and b1_color (0x7f09008c) are different names with different values.
     */
    public static final int b5_color=0x7f0900ab;
    public static final int b1=0x7f0900ac;
    public static final int green1_color=0x7f09009c;
    public static final int green2_color=0x7f09009d;
    /**
     * grey1_color through grey4_color take 0x95 to 0x9b and are declared after green1_color (0x9c)
     * and green2_color (0x9d); grey_color_item fills 0x9e further down.
     */
    public static final int grey1_color=0x7f090095;
    public static final int grey1a_color=0x7f090096;
    public static final int grey1b_color=0x7f090097;
    public static final int grey1c_color=0x7f090098;
    public static final int grey1d_color=0x7f090099;
    public static final int grey2_color=0x7f09009a;
    public static final int grey4_color=0x7f09009b;
    public static final int y1_color=0x7f09009f;
    public static final int y3c_color=0x7f0900a0;
    public static final int blue1_color=0x7f0900a1;
    public static final int blue1a_color=0x7f0900a2;
    public static final int blue1b_color=0x7f0900a3;
    public static final int blue1c_color=0x7f0900a4;
    public static final int blue1d_color=0x7f0900a5;
    public static final int blue2a_color=0x7f0900a6;
    public static final int blue3_color=0x7f0900a7;
    public static final int blue3a_color=0x7f0900a8;
    public static final int blue3b_color=0x7f0900a9;
    public static final int blue4_color=0x7f0900aa;
    public static final int grey_color_item=0x7f09009e;
    /**
     * The com_facebook_ names use ids 0xad, 0x68, 0x69, 0xb1, 0xaf, 0xae and 0xb0 in that order,
     * so no contiguous range of values corresponds to this group.
     */
    public static final int com_facebook_blue=0x7f0900ad;
    public static final int com_facebook_picker_search_bar_background=0x7f090068;
    public static final int com_facebook_picker_search_bar_text=0x7f090069;
    public static final int com_facebook_loginview_text_color=0x7f0900b1;
    public static final int com_facebook_usersettingsfragment_connected_shadow_color=0x7f0900af;
    public static final int com_facebook_usersettingsfragment_connected_text_color=0x7f0900ae;
    public static final int com_facebook_usersettingsfragment_not_connected_text_color=0x7f0900b0;
    public static final int about_us_device_line=0x7f09004e;
    /**
     * The four _selector names take 0xb2 to 0xb5; 0x7f0900b5 is the highest id here, and with 182
     * fields and no repeats every value from 0x00 to 0xb5 is in use.
     */
    public static final int app_detail_category_selector=0x7f0900b2;
    public static final int app_detail_develop_selector=0x7f0900b3;
    public static final int rabbishclear_item_subtitle_color_selector=0x7f0900b4;
    public static final int rabbishclear_item_title_color_selector=0x7f0900b5;
    /**
     * search_video_bg_color (0x7d), social_share_bg_color (0x7e) and the score_ colors (0x7f,
     * 0x80) come before the search_hot_ and search_ entries at 0x77 to 0x7c, so this block, too,
     * is not in numeric order.
     */
    public static final int search_video_bg_color=0x7f09007d;
    public static final int score_blue_color=0x7f09007f;
    public static final int score_green_color=0x7f090080;
    public static final int social_share_bg_color=0x7f09007e;
    public static final int search_hot_normal_color=0x7f090077;
    public static final int search_hot_press_color=0x7f090078;
    public static final int search_hot_frame_color=0x7f090079;
    public static final int search_video_score_color=0x7f09007a;
    public static final int search_video_type_color=0x7f09007b;
    public static final int search_filter_select_color=0x7f09007c;
    /**
     * The three video_seekbar_ ids, 0x63 to 0x65, close the file but fill the gap below
     * app_detail_name_color at 0x66.
     */
    public static final int video_seekbar_background=0x7f090063;
    public static final int video_seekbar_progress=0x7f090064;
    public static final int video_seekbar_sec=0x7f090065;

}
