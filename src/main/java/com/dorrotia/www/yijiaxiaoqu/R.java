package com.dorrotia.www.yijiaxiaoqu;

/**
 * Generated resource class R. The nested drawable class holds the integer ids
 * of the drawable resources.
 */
public final class R {
    public static final class drawable {
        public static final int datu=0x7f020044;
        public static final int default_img=0x7f020045;
        public static final int del_bg=0x7f020048;
        public static final int ease_chatting_setmode_voice_btn_pressed=0x7f020081;
        public static final int ease_chatto_bg=0x7f020082;
        public static final int ease_chatto_bg_focused=0x7f020083;
        public static final int ease_chatto_bg_normal=0x7f020084;
        public static final int ease_chatto_voice_playing=0x7f020085;
        public static final int ease_chatto_voice_playing_f1=0x7f020086;
        public static final int ease_chatto_voice_playing_f2=0x7f020087;
        public static final int ease_chatto_voice_playing_f3=0x7f020088;
        public static final int ease_close_icon=0x7f020089;
        public static final int ease_common_tab_bg=0x7f02008a;
        public static final int ease_contact_list_normal=0x7f02008b;
        public static final int ease_contact_list_selected=0x7f02008c;
        public static final int ease_conversation_normal=0x7f02008d;
        public static final int ease_conversation_selected=0x7f02008e;
        public static final int ease_default_avatar=0x7f02008f;
        public static final int ease_default_expression=0x7f020090;
        public static final int ease_default_image=0x7f020091;
        public static final int ease_delete_expression=0x7f020092;
        public static final int ease_dot_emojicon_selected=0x7f020093;
        public static final int ease_dot_emojicon_unselected=0x7f020094;
        public static final int ease_dx_checkbox_gray_on=0x7f020095;
        public static final int ease_dx_checkbox_off=0x7f020096;
        public static final int ease_dx_checkbox_on=0x7f020097;
        public static final int ease_edit_text_bg=0x7f020098;
        public static final int ease_group_icon=0x7f020099;
        public static final int ease_groups_icon=0x7f02009a;
        public static final int ease_ic_launcher=0x7f02009b;
        public static final int ease_icon_marka=0x7f02009c;
        public static final int ease_input_bar_bg_active=0x7f02009d;
        public static final int ease_input_bar_bg_normal=0x7f02009e;
        public static final int ease_location_msg=0x7f02009f;
        public static final int ease_login_error_icon=0x7f0200a0;
        public static final int ease_mm_listitem=0x7f0200a1;
        public static final int ease_mm_listitem_disable=0x7f0200a2;
        public static final int ease_mm_listitem_grey=0x7f0200a3;
        public static final int ease_mm_listitem_grey_normal=0x7f0200a4;
        public static final int ease_mm_listitem_pressed=0x7f0200a5;
        public static final int ease_mm_listitem_simple=0x7f0200a6;
        public static final int ease_mm_title_back=0x7f0200a7;
        public static final int ease_mm_title_remove=0x7f0200a8;
        public static final int ease_msg_state_fail_resend=0x7f0200a9;
        public static final int ease_msg_state_fail_resend_pressed=0x7f0200aa;
        public static final int ease_msg_state_failed_resend=0x7f0200ab;
        public static final int ease_new_friends_icon=0x7f0200ac;
        public static final int ease_open_icon=0x7f0200ad;
        public static final int ease_record_animate_01=0x7f0200ae;
        public static final int ease_record_animate_02=0x7f0200af;
        public static final int ease_record_animate_03=0x7f0200b0;
        public static final int ease_record_animate_04=0x7f0200b1;
        public static final int ease_record_animate_05=0x7f0200b2;
        public static final int ease_record_animate_06=0x7f0200b3;
        public static final int ease_record_animate_07=0x7f0200b4;
        public static final int ease_record_animate_08=0x7f0200b5;
        public static final int ease_record_animate_09=0x7f0200b6;
        public static final int ease_record_animate_10=0x7f0200b7;
        public static final int ease_record_animate_11=0x7f0200b8;
        public static final int ease_record_animate_12=0x7f0200b9;
        public static final int ease_record_animate_13=0x7f0200ba;
        public static final int ease_record_animate_14=0x7f0200bb;
        public static final int ease_recording_hint_bg=0x7f0200bc;
        public static final int ease_recording_text_hint_bg=0x7f0200bd;
        public static final int ease_seabar_input=0x7f0200be;
        public static final int ease_search_bar_icon_normal=0x7f0200bf;
        public static final int ease_search_clear=0x7f0200c0;
        public static final int ease_search_clear_normal=0x7f0200c1;
        public static final int ease_search_clear_pressed=0x7f0200c2;
        public static final int ease_settings_normal=0x7f0200c3;
        public static final int ease_settings_selected=0x7f0200c4;
        public static final int ease_show_head_toast_bg=0x7f0200c5;
        public static final int ease_sidebar_background_pressed=0x7f0200c6;
        public static final int ease_slidetab_bg_press=0x7f0200c7;
        public static final int ease_timestampe_bg=0x7f0200c8;
        public static final int ease_to_group_details_normal=0x7f0200c9;
        public static final int ease_type_select_btn=0x7f0200ca;
        public static final int ease_type_select_btn_nor=0x7f0200cb;
        public static final int ease_type_select_btn_pressed=0x7f0200cc;
        public static final int ease_unread_count_bg=0x7f0200cd;
        public static final int ease_unread_dot=0x7f0200ce;
        public static final int ease_video_download_btn_nor=0x7f0200cf;
        public static final int ease_video_play_btn_small_nor=0x7f0200d0;
        public static final int ease_video_recorder_start_btn=0x7f0200d1;
        public static final int ease_video_recorder_stop_btn=0x7f0200d2;
        public static final int ease_voice_unread=0x7f0200d3;
        public static final int edit_dialog_product_num_add=0x7f0200d4;
        public static final int edit_dialog_product_num_add_bg=0x7f0200d5;
        public static final int edit_dialog_product_num_add_disable=0x7f0200d6;
        public static final int edit_dialog_product_num_add_pressed=0x7f0200d7;
        public static final int edit_dialog_product_num_edit=0x7f0200d8;
        public static final int edit_dialog_product_num_reduce=0x7f0200d9;
        public static final int edit_dialog_product_num_reduce_bg=0x7f0200da;
        public static final int edit_dialog_product_num_reduce_disable=0x7f0200db;
        public static final int edit_dialog_product_num_reduce_pressed=0x7f0200dc;
        public static final int edit_gray_line_bg=0x7f0200dd;
        public static final int ee_1=0x7f0200de;
        public static final int ee_10=0x7f0200df;
        public static final int ee_11=0x7f0200e0;
        public static final int ee_12=0x7f0200e1;
        public static final int ee_13=0x7f0200e2;
        public static final int ee_14=0x7f0200e3;
        public static final int ee_15=0x7f0200e4;
        public static final int ee_16=0x7f0200e5;
        public static final int ee_17=0x7f0200e6;
        public static final int ee_18=0x7f0200e7;
        public static final int ee_19=0x7f0200e8;
        public static final int ee_2=0x7f0200e9;
        public static final int ee_20=0x7f0200ea;
        public static final int ee_21=0x7f0200eb;
        public static final int ee_22=0x7f0200ec;
        public static final int ee_23=0x7f0200ed;
        public static final int ee_24=0x7f0200ee;
        public static final int ee_25=0x7f0200ef;
        public static final int ee_26=0x7f0200f0;
        public static final int ee_27=0x7f0200f1;
        public static final int ee_28=0x7f0200f2;
        public static final int ee_29=0x7f0200f3;
        public static final int ee_3=0x7f0200f4;
        public static final int ee_30=0x7f0200f5;
        public static final int ee_31=0x7f0200f6;
        public static final int ee_32=0x7f0200f7;
        public static final int ee_33=0x7f0200f8;
        public static final int ee_34=0x7f0200f9;
        public static final int ee_35=0x7f0200fa;
        public static final int ee_4=0x7f0200fb;
        public static final int ee_5=0x7f0200fc;
        public static final int ee_6=0x7f0200fd;
        public static final int ee_7=0x7f0200fe;
        public static final int ee_8=0x7f0200ff;
        public static final int ee_9=0x7f020100;
        public static final int expand=0x7f020101;
        public static final int f2_this=0x7f020102;
        public static final int f_down=0x7f020103;
        public static final int f_nor=0x7f020104;
        public static final int fanhui2_down=0x7f020105;
        public static final int fanhui2_nor=0x7f020106;
        public static final int favo_notify_type_checked=0x7f020107;
        public static final int favo_notify_type_unchecked=0x7f020108;
        public static final int fh_bg=0x7f020109;
        public static final int fh_down=0x7f02010a;
        public static final int fh_nor=0x7f02010b;
        public static final int flight_butn_check_select=0x7f02010c;
        public static final int folder=0x7f02010d;
        public static final int frame_loading=0x7f02010e;
        public static final int frame_loading1=0x7f02010f;
        public static final int friend_share_ofon=0x7f020110;
        public static final int fx_down=0x7f020111;
        public static final int fx_nor=0x7f020112;
        public static final int g_down=0x7f020113;
        public static final int g_nor=0x7f020114;
        public static final int gray_conner_line_bg=0x7f020115;
        public static final int gray_line=0x7f020116;
        public static final int gwc_bg=0x7f020117;
        public static final int gwc_bg1=0x7f020118;
        public static final int gwc_down=0x7f020119;
        public static final int gwc_down2=0x7f02011a;
        public static final int gwc_nor=0x7f02011b;
        public static final int gwc_nor2=0x7f02011c;
        public static final int hd=0x7f02011d;
        public static final int header_ab_shadow=0x7f02011e;
        public static final int hh=0x7f02011f;
        public static final int history=0x7f020120;
        public static final int hqjl=0x7f020121;
        public static final int huodong=0x7f020122;
        public static final int i1=0x7f020123;
        public static final int i2=0x7f020124;
        public static final int i3=0x7f020125;
        public static final int i4=0x7f020126;
        public static final int i5=0x7f020127;
        public static final int ic_about=0x7f020128;
        public static final int ic_download_misc_file_type=0x7f020129;
        public static final int ic_empty=0x7f02012a;
        public static final int ic_error=0x7f02012b;
        public static final int ic_launcher=0x7f02012c;
        public static final int ic_loading=0x7f02012d;
        public static final int ic_menu_desk_clock=0x7f02012e;
        public static final int indicator_bg_bottom=0x7f02012f;
        public static final int indicator_bg_top=0x7f020130;
        public static final int indicator_corner_bg=0x7f020131;
        public static final int install_pengyouquan=0x7f020132;
        public static final int install_sina=0x7f020133;
        public static final int install_weixin=0x7f020134;
        public static final int jfdh=0x7f020135;
        public static final int jian=0x7f020136;
        public static final int jiaruw=0x7f020137;
        public static final int kefu=0x7f020138;
        public static final int kefu_bg=0x7f020139;
        public static final int kefu_down=0x7f02013a;
        public static final int kefu_nor=0x7f02013b;
        public static final int lb=0x7f02013c;
        public static final int light_checked=0x7f02013d;
        public static final int light_normal=0x7f02013e;
        public static final int light_pressed=0x7f02013f;
        public static final int light_selected=0x7f020140;
        public static final int light_selector=0x7f020141;
        public static final int list_item_bg_1=0x7f020142;
        public static final int list_item_select_bg=0x7f020143;
        public static final int listview_item_bg=0x7f020144;
        public static final int listview_item_line=0x7f020145;
        public static final int loading_01=0x7f020146;
        public static final int loading_02=0x7f020147;
        public static final int loading_03=0x7f020148;
        public static final int loading_04=0x7f020149;
        public static final int loading_05=0x7f02014a;
        public static final int loading_06=0x7f02014b;
        public static final int loading_07=0x7f02014c;
        public static final int loading_08=0x7f02014d;
        public static final int loading_09=0x7f02014e;
        public static final int loading_10=0x7f02014f;
        public static final int loading_11=0x7f020150;
        public static final int loading_12=0x7f020151;
        public static final int loading_bg=0x7f020152;
        public static final int main_bottom_top_line_bg=0x7f020153;
        public static final int me_1_bg=0x7f020154;
        public static final int me_1_down=0x7f020155;
        public static final int me_1_no=0x7f020156;
        public static final int me_2_bg=0x7f020157;
        public static final int me_2_down=0x7f020158;
        public static final int me_2_nor=0x7f020159;
        public static final int me_3_bg=0x7f02015a;
        public static final int me_3_down=0x7f02015b;
        public static final int me_3_nor=0x7f02015c;
        public static final int me_4_bg=0x7f02015d;
        public static final int me_4_down=0x7f02015e;
        public static final int me_4_nor=0x7f02015f;
        public static final int me_5_bg=0x7f020160;
        public static final int me_5_down=0x7f020161;
        public static final int me_5_nor=0x7f020162;
        public static final int menpai=0x7f020163;
        public static final int mrqd=0x7f020164;
        public static final int name=0x7f020165;
        public static final int net=0x7f020166;
        public static final int netload_01=0x7f020167;
        public static final int netload_02=0x7f020168;
        public static final int netload_03=0x7f020169;
        public static final int netload_04=0x7f02016a;
        public static final int netload_05=0x7f02016b;
        public static final int netload_06=0x7f02016c;
        public static final int netload_07=0x7f02016d;
        public static final int netload_08=0x7f02016e;
        public static final int netload_09=0x7f02016f;
        public static final int netload_10=0x7f020170;
        public static final int netload_11=0x7f020171;
        public static final int netload_12=0x7f020172;
        public static final int no=0x7f020173;
        public static final int no_address=0x7f020174;
        public static final int nomsg_img=0x7f020175;
        public static final int np_numberpicker_down_btn_holo_dark=0x7f020176;
        public static final int np_numberpicker_down_btn_holo_light=0x7f020177;
        public static final int np_numberpicker_down_disabled_focused_holo_dark=0x7f020178;
        public static final int np_numberpicker_down_disabled_focused_holo_light=0x7f020179;
        public static final int np_numberpicker_down_disabled_holo_dark=0x7f02017a;
        public static final int np_numberpicker_down_disabled_holo_light=0x7f02017b;
        public static final int np_numberpicker_down_focused_holo_dark=0x7f02017c;
        public static final int np_numberpicker_down_focused_holo_light=0x7f02017d;
        public static final int np_numberpicker_down_longpressed_holo_dark=0x7f02017e;
        public static final int np_numberpicker_down_longpressed_holo_light=0x7f02017f;
        public static final int np_numberpicker_down_normal_holo_dark=0x7f020180;
        public static final int np_numberpicker_down_normal_holo_light=0x7f020181;
        public static final int np_numberpicker_down_pressed_holo_dark=0x7f020182;
        public static final int np_numberpicker_down_pressed_holo_light=0x7f020183;
        public static final int np_numberpicker_up_btn_holo_dark=0x7f020184;
        public static final int np_numberpicker_up_btn_holo_light=0x7f020185;
        public static final int np_numberpicker_up_disabled_focused_holo_dark=0x7f020186;
        public static final int np_numberpicker_up_disabled_focused_holo_light=0x7f020187;
        public static final int np_numberpicker_up_disabled_holo_dark=0x7f020188;
        public static final int np_numberpicker_up_disabled_holo_light=0x7f020189;
        public static final int np_numberpicker_up_focused_holo_dark=0x7f02018a;
        public static final int np_numberpicker_up_focused_holo_light=0x7f02018b;
        public static final int np_numberpicker_up_longpressed_holo_dark=0x7f02018c;
        public static final int np_numberpicker_up_longpressed_holo_light=0x7f02018d;
        public static final int np_numberpicker_up_normal_holo_dark=0x7f02018e;
        public static final int np_numberpicker_up_normal_holo_light=0x7f02018f;
        public static final int np_numberpicker_up_pressed_holo_dark=0x7f020190;
        public static final int np_numberpicker_up_pressed_holo_light=0x7f020191;
        public static final int order_list_no_data=0x7f020192;
        public static final int pause1=0x7f020193;
        public static final int pd_image_count_bg=0x7f020194;
        public static final int pd_right_icon=0x7f020195;
        public static final int personal_avatar_unlogin_normal=0x7f020196;
        public static final int personal_avatar_unlogin_pressed=0x7f020197;
        public static final int personal_icon_default_avatar=0x7f020198;
        public static final int photo_camera_normal=0x7f020199;
        public static final int photo_camera_pressed=0x7f02019a;
        public static final int photo_camera_selector=0x7f02019b;
        public static final int photo_cancel_normal=0x7f02019c;
        public static final int photo_cancel_pressed=0x7f02019d;
        public static final int photo_cancel_selector=0x7f02019e;
        public static final int photo_choose_bg=0x7f02019f;
        public static final int photo_gallery_normal=0x7f0201a0;
        public static final int photo_gallery_pressed=0x7f0201a1;
        public static final int photo_gallery_selector=0x7f0201a2;
        public static final int play_down=0x7f0201a3;
        public static final int play_nor=0x7f0201a4;
        public static final int play_video_bg=0x7f0201a5;
        public static final int player_seekbar_thumb=0x7f0201a6;
        public static final int ppq_loading_more1=0x7f0201a7;
        public static final int ppq_loading_more10=0x7f0201a8;
        public static final int ppq_loading_more11=0x7f0201a9;
        public static final int ppq_loading_more12=0x7f0201aa;
        public static final int ppq_loading_more2=0x7f0201ab;
        public static final int ppq_loading_more3=0x7f0201ac;
        public static final int ppq_loading_more4=0x7f0201ad;
        public static final int ppq_loading_more5=0x7f0201ae;
        public static final int ppq_loading_more6=0x7f0201af;
        public static final int ppq_loading_more7=0x7f0201b0;
        public static final int ppq_loading_more8=0x7f0201b1;
        public static final int ppq_loading_more9=0x7f0201b2;
        public static final int progress_bg=0x7f0201b3;
        public static final int progressbar=0x7f0201b4;
        public static final int qb_bg=0x7f0201b5;
        public static final int qbdd_down=0x7f0201b6;
        public static final int qbdd_nor=0x7f0201b7;
        public static final int qrcode_checked=0x7f0201b8;
        public static final int qrcode_normal=0x7f0201b9;
        public static final int qrcode_pressed=0x7f0201ba;
        public static final int qrcode_selected=0x7f0201bb;
        public static final int qrcode_selector=0x7f0201bc;
        public static final int radio_bottom_layout_xml=0x7f0201bd;
        public static final int radio_cp=0x7f0201be;
        public static final int radio_home=0x7f0201bf;
        public static final int radio_hp=0x7f0201c0;
        public static final int radio_me=0x7f0201c1;
        public static final int radio_trolley=0x7f0201c2;
        public static final int radio_zp=0x7f0201c3;
        public static final int ratingbar2=0x7f0201c4;
        public static final int rect_bg=0x7f0201c5;
        public static final int rect_bottom_layout_bg=0x7f0201c6;
        public static final int rect_bottom_layout_bg_on=0x7f0201c7;
        public static final int rect_bottom_layout_xml=0x7f0201c8;
        public static final int rect_button_back_bg=0x7f0201c9;
        public static final int rect_button_bg=0x7f0201ca;
        public static final int rect_button_layout_bg=0x7f0201cb;
        public static final int rect_button_layout_bg2=0x7f0201cc;
        public static final int rect_button_layout_unclick_bg=0x7f0201cd;
        public static final int rect_button_red_conner_bg=0x7f0201ce;
        public static final int rect_click_white_to_gray=0x7f0201cf;
        public static final int rect_edit_search=0x7f0201d0;
        public static final int rect_gray_conner_ling_bg=0x7f0201d1;
        public static final int rect_layout_bg=0x7f0201d2;
        public static final int rect_light_gray_to_deep_bg=0x7f0201d3;
        public static final int rect_rectangle_shadow=0x7f0201d4;
        public static final int rect_red_conner_line_bg=0x7f0201d5;
        public static final int rect_search_white_conner_bg=0x7f0201d6;
        public static final int red_ball=0x7f0201d7;
        public static final int red_bg=0x7f0201d8;
        public static final int refresh_head_arrow=0x7f0201d9;
        public static final int ren=0x7f0201da;
        public static final int round_msg_bg=0x7f0201db;
        public static final int saosao_down=0x7f0201dc;
        public static final int saosao_nor=0x7f0201dd;
        public static final int saoyisao_bg=0x7f0201de;
        public static final int sc_bg=0x7f0201df;
        public static final int scan_container=0x7f0201e0;
        public static final int scan_mask=0x7f0201e1;
        public static final int seekbar=0x7f0201e2;
        public static final int shadow_bottom=0x7f0201e3;
        public static final int shadow_left=0x7f0201e4;
        public static final int shadow_right=0x7f0201e5;
        public static final int shangcpingz=0x7f0201e6;
        public static final int share_bg=0x7f0201e7;
        public static final int share_down=0x7f0201e8;
        public static final int share_nor=0x7f0201e9;
        public static final int share_pengyouquan_pressed=0x7f0201ea;
        public static final int share_sina_pressed=0x7f0201eb;
        public static final int share_weixin_pressed=0x7f0201ec;
        public static final int sharebg=0x7f0201ed;
        public static final int sharebg1=0x7f0201ee;
        public static final int shijian=0x7f0201ef;
        public static final int shoppingcart_icon=0x7f0201f0;
        public static final int shoujihao=0x7f0201f1;
        public static final int sj=0x7f0201f2;
        public static final int sj2=0x7f0201f3;
        public static final int splash=0x7f0201f4;
        public static final int star=0x7f0201f5;
        public static final int suo=0x7f0201f6;
        public static final int sy_down=0x7f0201f7;
        public static final int sy_nor=0x7f0201f8;
        public static final int sybz=0x7f0201f9;
        public static final int sz_down=0x7f0201fa;
        public static final int sz_nor=0x7f0201fb;
        public static final int tag_background=0x7f0201fc;
        public static final int te=0x7f0201fd;
        public static final int tel=0x7f0201fe;
        public static final int toggle_btn_checked=0x7f0201ff;
        public static final int toggle_btn_unchecked=0x7f020200;
        public static final int top_line_bg=0x7f020201;
        public static final int tourming=0x7f020242;
        public static final int tousu=0x7f020202;
        public static final int touxiang=0x7f020203;
        public static final int unipay=0x7f020204;
        public static final int vpi__tab_indicator=0x7f020205;
        public static final int vpi__tab_selected_focused_holo=0x7f020206;
        public static final int vpi__tab_selected_holo=0x7f020207;
        public static final int vpi__tab_selected_pressed_holo=0x7f020208;
        public static final int vpi__tab_unselected_focused_holo=0x7f020209;
        public static final int vpi__tab_unselected_holo=0x7f02020a;
        public static final int vpi__tab_unselected_pressed_holo=0x7f02020b;
        public static final int weibo_share_ofon=0x7f02020c;
        public static final int weixin_share_ofon=0x7f02020d;
        public static final int weizhi=0x7f02020e;
        public static final int wheel_bg=0x7f02020f;
        public static final int wheel_val=0x7f020210;
        public static final int white_bg=0x7f020211;
        public static final int white_bottom_left_right_bg=0x7f020212;
        public static final int white_conner_bg=0x7f020213;
        public static final int white_to_gray_bg=0x7f020214;

        public static final int white_top_left_right_conner_bg=0x7f020215;

        public static final int wo_down=0x7f020216;

        public static final int wo_nor=0x7f020217;

        public static final int wpay=0x7f020218;

        public static final int wu=0x7f020219;

        public static final int wxz=0x7f02021a;

        public static final int xiaoxi=0x7f02021b;

        public static final int xiaoxi_bg=0x7f02021c;

        public static final int xing1=0x7f02021d;

        public static final int xing2=0x7f02021e;

        public static final int xinxi_down=0x7f02021f;

        public static final int xinxi_nor=0x7f020220;

        public static final int xlistview_arrow=0x7f020221;

        public static final int xuanz=0x7f020222;

        public static final int xx=0x7f020223;

        public static final int xydzp=0x7f020224;

        public static final int xz=0x7f020225;

        public static final int y1=0x7f020226;

        public static final int y2=0x7f020227;

        public static final int y3=0x7f020228;

        public static final int y4=0x7f020229;

        public static final int y_02=0x7f02022a;

        public static final int y_07=0x7f02022b;

        public static final int y_09=0x7f02022c;

        public static final int y_10=0x7f02022d;

        public static final int yellow_conner_num_bg=0x7f02022e;

        public static final int yes_down=0x7f02022f;

        public static final int yes_nor=0x7f020230;

        public static final int yes_ofon=0x7f020231;

        public static final int yijia=0x7f020232;

        public static final int yinyuebofang_pause=0x7f020233;

        public static final int yinyuebofang_play=0x7f020234;

        public static final int ysc_bg=0x7f020235;

        public static final int ysz_down=0x7f020236;

        public static final int ysz_nor=0x7f020237;

        public static final int yuyin_anim=0x7f020238;

        public static final int yuyin_bg=0x7f020239;

        public static final int yuyin_down=0x7f02023a;

        public static final int yuyin_nor=0x7f02023b;

        public static final int yy_down=0x7f02023c;

        public static final int yy_nor=0x7f02023d;

        public static final int yy_start=0x7f02023e;

        public static final int zd=0x7f02023f;

        public static final int zh=0x7f020240;

        public static final int zuji=0x7f020241;
    }
    public static final class id {
        public static final int Accordion=0x7f070012;

        public static final int Background2Foreground=0x7f070013;

        public static final int CubeIn=0x7f070014;

        public static final int Default=0x7f070011;

        public static final int DepthPage=0x7f070015;

        public static final int Fade=0x7f070016;

        public static final int FlipHorizontal=0x7f070017;

        public static final int FlipPage=0x7f070018;

        public static final int Foreground2Background=0x7f070019;

        public static final int RotateDown=0x7f07001a;

        public static final int RotateUp=0x7f07001b;

        public static final int Stack=0x7f07001c;

        public static final int Tablet=0x7f07001d;

        public static final int ZoomIn=0x7f07001e;

        public static final int ZoomOut=0x7f070020;

        public static final int ZoomOutSlide=0x7f07001f;

        public static final int action_settings=0x7f0701aa;

        public static final int actionbarLayout=0x7f07002f;

        public static final int album=0x7f070167;

        public static final int alertTitle=0x7f0700c6;

        public static final int alert_message=0x7f0700bf;

        public static final int all=0x7f070023;

        public static final int appIcon=0x7f070182;

        public static final int arrow=0x7f0700b8;

        public static final int avatar=0x7f070100;

        public static final int avatar_container=0x7f0700ff;

        public static final int bar_layout=0x7f07004f;

        public static final int base_layout=0x7f070143;

        public static final int bmapView=0x7f0700e7;

        public static final int both=0x7f07000e;

        public static final int bottom=0x7f070003;

        public static final int bottom_layout=0x7f07007d;

        public static final int bt_get_sure=0x7f0700d4;

        public static final int bt_search=0x7f070080;

        public static final int btn1=0x7f070081;

        public static final int btn2=0x7f070082;

        public static final int btn_cancel=0x7f0700ec;

        public static final int btn_location_send=0x7f0700e6;

        public static final int btn_more=0x7f070131;

        public static final int btn_ok=0x7f0700ed;

        public static final int btn_press_to_speak=0x7f07012b;

        public static final int btn_send=0x7f070132;

        public static final int btn_set_mode_keyboard=0x7f07012a;

        public static final int btn_set_mode_voice=0x7f070129;

        public static final int bubble=0x7f070109;

        public static final int bubble_layout=0x7f07007c;

        public static final int button=0x7f070079;

        public static final int button1=0x7f070032;

        public static final int button10=0x7f07014c;

        public static final int button11=0x7f07014d;

        public static final int button12=0x7f07014b;

        public static final int button13=0x7f07014e;

        public static final int button2=0x7f070033;

        public static final int button3=0x7f07006a;

        public static final int button4=0x7f07006b;

        public static final int button5=0x7f070084;

        public static final int button6=0x7f070085;

        public static final int button7=0x7f070090;

        public static final int button8=0x7f070091;

        public static final int button9=0x7f070092;

        public static final int buttonEmpty=0x7f070198;

        public static final int buttonError=0x7f07019e;

        public static final int button_1=0x7f070051;

        public static final int button_2=0x7f070054;

        public static final int button_add=0x7f0700cd;

        public static final int button_cancle=0x7f0700c0;

        public static final int button_cancle_modify=0x7f0700ce;

        public static final int button_close=0x7f0700be;

        public static final int button_dec=0x7f0700cb;

        public static final int button_n=0x7f0700bd;

        public static final int button_play=0x7f070070;

        public static final int button_share=0x7f070061;

        public static final int button_sure=0x7f0700c1;

        public static final int button_sure_modify=0x7f0700cf;

        public static final int calendar_grid=0x7f0700b9;

        public static final int cancle=0x7f070169;

        public static final int cancle_share=0x7f07017a;

        public static final int capture_container=0x7f070037;

        public static final int capture_crop_view=0x7f07003a;

        public static final int capture_error_mask=0x7f070039;

        public static final int capture_light_btn=0x7f070042;

        public static final int capture_mask_bottom=0x7f07003f;

        public static final int capture_mask_left=0x7f07003c;

        public static final int capture_mask_right=0x7f07003e;

        public static final int capture_mask_top=0x7f07003d;

        public static final int capture_mode_barcode=0x7f070045;

        public static final int capture_mode_group=0x7f070043;

        public static final int capture_mode_qrcode=0x7f070044;

        public static final int capture_picture_btn=0x7f070041;

        public static final int capture_preview=0x7f070038;

        public static final int capture_scan_mask=0x7f07003b;

        public static final int capture_scan_tips=0x7f070040;

        public static final int chat_menu_container=0x7f070123;

        public static final int chat_swipe_layout=0x7f0700ef;

        public static final int chatting_content_iv=0x7f070113;

        public static final int chatting_length_iv=0x7f070116;

        public static final int chatting_size_iv=0x7f070115;

        public static final int chatting_status_btn=0x7f070117;

        public static final int chatting_video_data_area=0x7f070114;

        public static final int checkBox1=0x7f07008d;

        public static final int checkBox2=0x7f07008e;

        public static final int checkBox3=0x7f07016c;

        public static final int checkBox4=0x7f07016b;

        public static final int checkBox5=0x7f07016d;

        public static final int choice=0x7f070027;

        public static final int close=0x7f070029;

        public static final int common_image_picker_detail_grid_view=0x7f070047;

        public static final int common_image_picker_list_view=0x7f070048;

        public static final int contact_list=0x7f0700f8;

        public static final int container=0x7f070046;

        public static final int container_view=0x7f07004e;

        public static final int content=0x7f070163;

        public static final int contentPanel=0x7f0700c8;

        public static final int content_container=0x7f0700f7;

        public static final int control=0x7f0700a9;

        public static final int customPanel=0x7f0700ca;

        public static final int daimajia_indicator_wrapper=0x7f070151;

        public static final int daimajia_slider_image=0x7f070173;

        public static final int daimajia_slider_viewpager=0x7f07017b;

        public static final int datePicker1=0x7f0700d2;

        public static final int date_day=0x7f0700bc;

        public static final int date_month=0x7f0700bb;

        public static final int date_ordered_list=0x7f0700d9;

        public static final int date_year=0x7f0700ba;

        public static final int day=0x7f07018e;

        public static final int day_wheel=0x7f070193;

        public static final int decrement=0x7f070166;

        public static final int default_bottom_left_indicator=0x7f07017e;

        public static final int default_bottom_right_indicator=0x7f07017d;

        public static final int default_center_bottom_indicator=0x7f07017c;

        public static final int default_center_top_indicator=0x7f07017f;

        public static final int default_center_top_left_indicator=0x7f070181;

        public static final int default_center_top_right_indicator=0x7f070180;

        public static final int description=0x7f070176;

        public static final int description_layout=0x7f070175;

        public static final int deselect_all=0x7f0700de;

        public static final int dialg_layout=0x7f070177;

        public static final int dismiss=0x7f070026;

        public static final int doubleRipple=0x7f07002b;

        public static final int download_checkbox=0x7f0700df;

        public static final int download_icon=0x7f0700e0;

        public static final int download_menu_sort_by_date=0x7f0701a9;

        public static final int download_menu_sort_by_size=0x7f0701a8;

        public static final int download_progress=0x7f0700e2;

        public static final int download_title=0x7f0700e1;

        public static final int duration=0x7f0700ac;

        public static final int editText1=0x7f07004a;

        public static final int editText2=0x7f07004b;

        public static final int editText3=0x7f07004c;

        public static final int editText4=0x7f07004d;

        public static final int editText_num=0x7f0700cc;

        public static final int edittext_layout=0x7f07012c;

        public static final int emojicon=0x7f0700fb;

        public static final int emojicon_menu_container=0x7f070127;

        public static final int empty=0x7f0700db;

        public static final int empty_btn_layout=0x7f07019b;

        public static final int empty_imageView1=0x7f070073;

        public static final int empty_img=0x7f070199;

        public static final int empty_layout=0x7f070035;

        public static final int empty_layout_1=0x7f07019c;

        public static final int empty_textView1=0x7f070074;

        public static final int empty_textView2=0x7f07019a;

        public static final int empty_textView3=0x7f07019d;

        public static final int err_view=0x7f0701ab;

        public static final int et_sendmessage=0x7f07012d;

        public static final int evalute=0x7f070068;

        public static final int extend_menu=0x7f070126;

        public static final int extend_menu_container=0x7f070125;

        public static final int fab_expand_menu_button=0x7f07000b;

        public static final int fl_error_item=0x7f0700f9;

        public static final int floating_header=0x7f070134;

        public static final int fragment=0x7f0700a5;

        public static final int friend_share=0x7f070179;

        public static final int gettm=0x7f0700d5;

        public static final int green_line=0x7f070099;

        public static final int gridView1=0x7f07007a;

        public static final int gridView2=0x7f070148;

        public static final int gridView3=0x7f070149;

        public static final int grid_item_common_image_picker_image=0x7f07014f;

        public static final int gridview=0x7f070008;

        public static final int haha=0x7f070152;

        public static final int has_played=0x7f0700aa;

        public static final int header=0x7f070105;

        public static final int header_content=0x7f070161;

        public static final int horizontal=0x7f070006;

        public static final int hour=0x7f07018f;

        public static final int hour_wheel=0x7f070194;

        public static final int icon=0x7f07007b;

        public static final int image=0x7f0700e8;

        public static final int imageButton1=0x7f070144;

        public static final int imageView=0x7f07008f;

        public static final int imageView1=0x7f070030;

        public static final int imageView2=0x7f070060;

        public static final int imageView3=0x7f07005f;

        public static final int img_=0x7f0700ae;

        public static final int increment=0x7f070164;

        public static final int indicator=0x7f070147;

        public static final int indicator_sum=0x7f070150;

        public static final int indicator_view=0x7f070136;

        public static final int input_menu=0x7f0700f3;

        public static final int invisible=0x7f070010;

        public static final int iv_call_icon=0x7f070118;

        public static final int iv_expression=0x7f0700fc;

        public static final int iv_face_checked=0x7f070130;

        public static final int iv_face_normal=0x7f07012f;

        public static final int iv_icon=0x7f070120;

        public static final int iv_normal_refresh_footer_chrysanthemum=0x7f07019f;

        public static final int iv_normal_refresh_header_arrow=0x7f0701a2;

        public static final int iv_normal_refresh_header_chrysanthemum=0x7f0701a3;

        public static final int iv_switch_close=0x7f07013b;

        public static final int iv_switch_open=0x7f07013a;

        public static final int iv_unread_voice=0x7f07011b;

        public static final int iv_userhead=0x7f070108;

        public static final int iv_voice=0x7f070119;

        public static final int l=0x7f070154;

        public static final int lastUpdate=0x7f0700b6;

        public static final int last_modified_date=0x7f0700e3;

        public static final int lay_down=0x7f070004;

        public static final int layot_1=0x7f070087;

        public static final int layout=0x7f070075;

        public static final int layout_1=0x7f070076;

        public static final int layout_2=0x7f070077;

        public static final int layout_3=0x7f070078;

        public static final int layout_ent_gallery=0x7f070058;

        public static final int left=0x7f070000;

        public static final int left_image=0x7f07013e;

        public static final int left_layout=0x7f07013d;

        public static final int line=0x7f070162;

        public static final int list=0x7f0700f0;

        public static final int listView=0x7f070034;

        public static final int listView1=0x7f070050;

        public static final int listView2=0x7f07016a;

        public static final int list_itease_layout=0x7f0700fe;

        public static final int list_item_common_image_picker_thumbnail=0x7f070155;

        public static final int list_item_common_image_picker_title=0x7f070156;

        public static final int ll_face_container=0x7f0700f1;

        public static final int ll_loading=0x7f070111;

        public static final int loadFull=0x7f0700af;

        public static final int loading=0x7f0700b2;

        public static final int loading_bar=0x7f070174;

        public static final int loading_layout=0x7f070036;

        public static final int main=0x7f0700c2;

        public static final int message=0x7f0700c9;

        public static final int message_list=0x7f0700f4;

        public static final int mic_image=0x7f070141;

        public static final int min=0x7f070190;

        public static final int min_wheel=0x7f070195;

        public static final int month=0x7f07018d;

        public static final int month_wheel=0x7f070192;

        public static final int moocView=0x7f0701a1;

        public static final int more=0x7f0700b1;

        public static final int msg_state=0x7f070104;

        public static final int msg_status=0x7f07011c;

        public static final int my_set_adresschoose_1=0x7f070089;

        public static final int my_set_adresschoose_2=0x7f07008b;

        public static final int my_set_adresschoose_listview_1=0x7f07008a;

        public static final int my_set_adresschoose_listview_2=0x7f07008c;

        public static final int my_set_adresschoose_textview_1=0x7f070088;

        public static final int name=0x7f070102;

        public static final int noData=0x7f0700b0;

        public static final int nolog_layout=0x7f0700a4;

        public static final int none=0x7f070024;

        public static final int now=0x7f0700b4;

        public static final int now_layout=0x7f0700b3;

        public static final int numberpicker_input=0x7f070165;

        public static final int open=0x7f070028;

        public static final int oval=0x7f070021;

        public static final int pager=0x7f070146;

        public static final int pager_view=0x7f070135;

        public static final int parentPanel=0x7f0700c3;

        public static final int paused_text=0x7f070184;

        public static final int pb=0x7f0700d8;

        public static final int pb_load_local=0x7f0700e9;

        public static final int percentage=0x7f070112;

        public static final int personal_layout=0x7f07014a;

        public static final int photo=0x7f070168;

        public static final int playbtn=0x7f0700a8;

        public static final int primary_menu=0x7f0700fa;

        public static final int primary_menu_container=0x7f070124;

        public static final int progress=0x7f0700b7;

        public static final int progressBar=0x7f0700ea;

        public static final int progressBar1=0x7f0700d7;

        public static final int progress_bar=0x7f07010b;

        public static final int progress_indicator=0x7f070196;

        public static final int progress_message=0x7f07016f;

        public static final int progress_text=0x7f070183;

        public static final int progress_view=0x7f07016e;

        public static final int pull_out=0x7f070005;

        public static final int pullDownFromTop=0x7f07000c;

        public static final int pullUpFromBottom=0x7f07000d;

        public static final int pull_to_refresh_image=0x7f070172;

        public static final int pull_to_refresh_sub_text=0x7f070171;

        public static final int pull_to_refresh_text=0x7f070170;

        public static final int query=0x7f070121;

        public static final int radio0=0x7f070095;

        public static final int radio1=0x7f070096;

        public static final int radio2=0x7f070097;

        public static final int radio3=0x7f070098;

        public static final int radioGroup1=0x7f070094;

        public static final int ratingBar1=0x7f07009b;

        public static final int ratingBar2=0x7f07009c;

        public static final int ratingBar3=0x7f07009d;

        public static final int recording_hint=0x7f070142;

        public static final int rect=0x7f070022;

        public static final int rectangle=0x7f07002c;

        public static final int refresh=0x7f07009e;

        public static final int result_content=0x7f0700a2;

        public static final int result_image=0x7f0700a0;

        public static final int result_type=0x7f0700a1;

        public static final int reveal=0x7f070025;

        public static final int right=0x7f070001;

        public static final int right2=0x7f070072;

        public static final int right_image=0x7f070140;

        public static final int right_layout=0x7f07013f;

        public static final int rl_bottom=0x7f070128;

        public static final int rl_face=0x7f07012e;

        public static final int rl_picture=0x7f07011f;

        public static final int rl_scrollview_refresh=0x7f070056;

        public static final int root=0x7f07013c;

        public static final int row9=0x7f070064;

        public static final int row_10=0x7f070066;

        public static final int scaner_layout=0x7f070057;

        public static final int scrollView=0x7f07006c;

        public static final int scroll_layout=0x7f07009a;

        public static final int scroll_threshold_key=0x7f07000a;

        public static final int scroll_view=0x7f070138;

        public static final int search=0x7f070160;

        public static final int search_bar_view=0x7f0700f6;

        public static final int search_clear=0x7f070122;

        public static final int seekbar=0x7f0700ab;

        public static final int selection_delete=0x7f0700dd;

        public static final int selection_menu=0x7f0700dc;

        public static final int shape_bacground=0x7f0701a7;

        public static final int share=0x7f07005a;

        public static final int sidebar=0x7f070133;

        public static final int signature=0x7f070106;

        public static final int simpleRipple=0x7f07002a;

        public static final int size_ordered_list=0x7f0700da;

        public static final int size_text=0x7f0700e5;

        public static final int slider=0x7f070059;

        public static final int status_text=0x7f0700e4;

        public static final int stickinessRefreshView=0x7f0701a6;

        public static final int swipe=0x7f070185;

        public static final int tab_bar=0x7f070137;

        public static final int tab_container=0x7f070139;

        public static final int tablayout_1=0x7f070083;

        public static final int tablelayout=0x7f070049;

        public static final int tag=0x7f070153;

        public static final int tag_cloud_view_6=0x7f070069;

        public static final int text=0x7f0700ee;

        public static final int textView=0x7f0700eb;

        public static final int textView1=0x7f070052;

        public static final int textView10=0x7f070067;

        public static final int textView11=0x7f07006d;

        public static final int textView2=0x7f070053;

        public static final int textView3=0x7f07005b;

        public static final int textView4=0x7f07005c;

        public static final int textView5=0x7f07005d;

        public static final int textView6=0x7f07005e;

        public static final int textView7=0x7f070062;

        public static final int textView8=0x7f070063;

        public static final int textView9=0x7f070065;

        public static final int textViewMessage=0x7f070197;

        public static final int text_msg=0x7f070145;

        public static final int time=0x7f070103;

        public static final int timePicker=0x7f0700d3;

        public static final int timePicker1=0x7f07018b;

        public static final int time_am=0x7f070189;

        public static final int time_hours=0x7f070186;

        public static final int time_minutes=0x7f070187;

        public static final int time_pm=0x7f07018a;

        public static final int time_switcher=0x7f070188;

        public static final int timestamp=0x7f070107;

        public static final int tip=0x7f0700b5;

        public static final int tip_textView1=0x7f0700d6;

        public static final int tip_tx=0x7f0700a3;

        public static final int title=0x7f070071;

        public static final int titleDivider=0x7f0700c7;

        public static final int title_bar=0x7f07009f;

        public static final int title_template=0x7f0700c5;

        public static final int toggleButton=0x7f070086;

        public static final int top=0x7f070002;

        public static final int topPanel=0x7f0700c4;

        public static final int triangle=0x7f07002d;

        public static final int tv_ack=0x7f07011d;

        public static final int tv_chatcontent=0x7f070110;

        public static final int tv_delivered=0x7f07011e;

        public static final int tv_file_name=0x7f07010c;

        public static final int tv_file_size=0x7f07010d;

        public static final int tv_file_state=0x7f07010e;

        public static final int tv_length=0x7f07011a;

        public static final int tv_location=0x7f07010f;

        public static final int tv_name=0x7f0700fd;

        public static final int tv_normal_refresh_footer_status=0x7f0701a0;

        public static final int tv_normal_refresh_header_status=0x7f0701a4;

        public static final int tv_normal_refresh_header_time=0x7f0701a5;

        public static final int tv_userid=0x7f07010a;

        public static final int tx_=0x7f0700d1;

        public static final int types=0x7f0700d0;

        public static final int underline=0x7f07002e;

        public static final int unread_msg_number=0x7f070101;

        public static final int vPager=0x7f0700f2;

        public static final int version=0x7f070031;

        public static final int vertical=0x7f070007;

        public static final int video_img=0x7f07006f;

        public static final int video_layout=0x7f07006e;

        public static final int videoview_img=0x7f0700a7;

        public static final int view=0x7f070093;

        public static final int view_=0x7f0700ad;

        public static final int view_layout=0x7f070055;

        public static final int visible=0x7f07000f;

        public static final int voice_loading=0x7f07007e;

        public static final int voice_recorder=0x7f0700f5;

        public static final int voice_start=0x7f07007f;

        public static final int vv=0x7f0700a6;

        public static final int webview=0x7f070009;

        public static final int weixin_share=0x7f070178;

        public static final int xlistview_footer_content=0x7f070157;

        public static final int xlistview_footer_hint_textview=0x7f070159;

        public static final int xlistview_footer_progressbar=0x7f070158;

        public static final int xlistview_header_arrow=0x7f07015e;

        public static final int xlistview_header_content=0x7f07015a;

        public static final int xlistview_header_hint_textview=0x7f07015c;

        public static final int xlistview_header_progressbar=0x7f07015f;

        public static final int xlistview_header_text=0x7f07015b;

        public static final int xlistview_header_time=0x7f07015d;

        public static final int year=0x7f07018c;

        public static final int year_wheel=0x7f070191;
    }
    public static final class integer {
		public static final int default_circle_indicator_orientation=0x7f0d0001;
		public static final int default_title_indicator_footer_indicator_style=0x7f0d0002;
		public static final int default_title_indicator_line_position=0x7f0d0003;
		public static final int default_underline_indicator_fade_delay=0x7f0d0004;
		public static final int default_underline_indicator_fade_length=0x7f0d0005;
		public static final int np_config_longAnimTime=0x7f0d0000;
    }
    public static final class layout {
		public static final int actionbar=0x7f030000;
		public static final int activity_about=0x7f030001;
		public static final int activity_activegoods=0x7f030002;
		public static final int activity_capture=0x7f030003;
		public static final int activity_chat=0x7f030004;
		public static final int activity_common_image_picker_detail=0x7f030005;
		public static final int activity_common_image_picker_list=0x7f030006;
		public static final int activity_forget=0x7f030007;
		public static final int activity_gooddetails=0x7f030008;
		public static final int activity_home_changecommuty=0x7f030009;
		public static final int activity_home_community_first=0x7f03000a;
		public static final int activity_home_commuty=0x7f03000b;
		public static final int activity_home_gooddetail=0x7f03000c;
		public static final int activity_home_gooddetail_noaction=0x7f03000d;
		public static final int activity_home_message=0x7f03000e;
		public static final int activity_home_mymessage=0x7f03000f;
		public static final int activity_home_search=0x7f030010;
		public static final int activity_home_search_voice=0x7f030011;
		public static final int activity_home_searchgood=0x7f030012;
		public static final int activity_home_selcommuntiy=0x7f030013;
		public static final int activity_loading=0x7f030014;
		public static final int activity_login=0x7f030015;
		public static final int activity_main_parent=0x7f030016;
		public static final int activity_me_collect=0x7f030017;
		public static final int activity_me_integral=0x7f030018;
		public static final int activity_me_integral_exchange_list=0x7f030019;
		public static final int activity_me_loc_edit=0x7f03001a;
		public static final int activity_me_loc_manage=0x7f03001b;
		public static final int activity_me_loc_selcitycounty=0x7f03001c;
		public static final int activity_me_modifyname=0x7f03001d;
		public static final int activity_me_modifysex=0x7f03001e;
		public static final int activity_me_personalnfo=0x7f03001f;
		public static final int activity_me_profectinfo=0x7f030020;
		public static final int activity_me_records=0x7f030021;
		public static final int activity_me_sys=0x7f030022;
		public static final int activity_me_sys_change_phone=0x7f030023;
		public static final int activity_me_sys_changepwd=0x7f030024;
		public static final int activity_me_sys_feedback=0x7f030025;
		public static final int activity_my_order=0x7f030026;
		public static final int activity_order_comment=0x7f030027;
		public static final int activity_order_confirm=0x7f030028;
		public static final int activity_order_confirm_singlegood=0x7f030029;
		public static final int activity_order_evaluate=0x7f03002a;
		public static final int activity_order_pay=0x7f03002b;
		public static final int activity_order_refund=0x7f03002c;
		public static final int activity_order_sel_link=0x7f03002d;
		public static final int activity_orderweb=0x7f03002e;
		public static final int activity_parent=0x7f03002f;
		public static final int activity_protocol=0x7f030030;
		public static final int activity_result=0x7f030031;
		public static final int activity_rigist=0x7f030032;
		public static final int activity_trollery=0x7f030033;
		public static final int activity_video=0x7f030034;
		public static final int activity_web_common=0x7f030035;
		public static final int activity_web_good_evaluate=0x7f030036;
		public static final int autolistview_footer=0x7f030037;
		public static final int autolistview_header=0x7f030038;
		public static final int calendar_month=0x7f030039;
		public static final int calendar_week=0x7f03003a;
		public static final int date_picker=0x7f03003b;
		public static final int dialog_add_link=0x7f03003c;
		public static final int dialog_add_trolley=0x7f03003d;
		public static final int dialog_alert=0x7f03003e;
		public static final int dialog_layout=0x7f03003f;
		public static final int dialog_modify_trolley_good_num=0x7f030040;
		public static final int dialog_order_cancle_reason=0x7f030041;
		public static final int dialog_single_datepicker=0x7f030042;
		public static final int dialog_timepicker=0x7f030043;
		public static final int dialog_tip_notitle=0x7f030044;
		public static final int dialog_upgrade=0x7f030045;
		public static final int download_list=0x7f030046;
		public static final int download_list_item=0x7f030047;
		public static final int ease_activity_baidumap=0x7f030048;
		public static final int ease_activity_show_big_image=0x7f030049;
		public static final int ease_activity_show_file=0x7f03004a;
		public static final int ease_alert_dialog=0x7f03004b;
		public static final int ease_chat_menu_item=0x7f03004c;
		public static final int ease_chat_message_list=0x7f03004d;
		public static final int ease_commom_back_btn=0x7f03004e;
		public static final int ease_conversation_item=0x7f03004f;
		public static final int ease_emojicon=0x7f030050;
		public static final int ease_expression_gridview=0x7f030051;
		public static final int ease_fragment_chat=0x7f030052;
		public static final int ease_fragment_contact_list=0x7f030053;
		public static final int ease_fragment_conversation_list=0x7f030054;
		public static final int ease_layout_chat_primary_menu=0x7f030055;
		public static final int ease_layout_emojicon_menu=0x7f030056;
		public static final int ease_row_big_expression=0x7f030057;
		public static final int ease_row_chat_history=0x7f030058;
		public static final int ease_row_contact=0x7f030059;
		public static final int ease_row_expression=0x7f03005a;
		public static final int ease_row_received_bigexpression=0x7f03005b;
		public static final int ease_row_received_file=0x7f03005c;
		public static final int ease_row_received_location=0x7f03005d;
		public static final int ease_row_received_message=0x7f03005e;
		public static final int ease_row_received_picture=0x7f03005f;
		public static final int ease_row_received_video=0x7f030060;
		public static final int ease_row_received_video_call=0x7f030061;
		public static final int ease_row_received_voice=0x7f030062;
		public static final int ease_row_received_voice_call=0x7f030063;
		public static final int ease_row_sent_bigexpression=0x7f030064;
		public static final int ease_row_sent_file=0x7f030065;
		public static final int ease_row_sent_location=0x7f030066;
		public static final int ease_row_sent_message=0x7f030067;
		public static final int ease_row_sent_picture=0x7f030068;
		public static final int ease_row_sent_video=0x7f030069;
		public static final int ease_row_sent_video_call=0x7f03006a;
		public static final int ease_row_sent_voice=0x7f03006b;
		public static final int ease_row_sent_voice_call=0x7f03006c;
		public static final int ease_scroll_tab_item=0x7f03006d;
		public static final int ease_search_bar=0x7f03006e;
		public static final int ease_search_bar_with_padding=0x7f03006f;
		public static final int ease_showvideo_activity=0x7f030070;
		public static final int ease_widget_chat_input_menu=0x7f030071;
		public static final int ease_widget_chat_primary_menu=0x7f030072;
		public static final int ease_widget_contact_list=0x7f030073;
		public static final int ease_widget_emojicon=0x7f030074;
		public static final int ease_widget_emojicon_tab_bar=0x7f030075;
		public static final int ease_widget_switch_button=0x7f030076;
		public static final int ease_widget_title_bar=0x7f030077;
		public static final int ease_widget_voice_recorder=0x7f030078;
		public static final int fragment_home=0x7f030079;
		public static final int fragment_me=0x7f03007a;
		public static final int fragment_order_list=0x7f03007b;
		public static final int fragment_trolley=0x7f03007c;
		public static final int grid_item_common_image_picker=0x7f03007d;
		public static final int image_detail_fragment=0x7f03007e;
		public static final int image_detail_pager=0x7f03007f;
		public static final int indicator_layout=0x7f030080;
		public static final int item_active_good_img=0x7f030081;
		public static final int item_cancle_reason=0x7f030082;
		public static final int item_content=0x7f030083;
		public static final int item_data=0x7f030084;
		public static final int item_good_comment=0x7f030085;
		public static final int item_good_grid=0x7f030086;
		public static final int item_good_grid_search=0x7f030087;
		public static final int item_good_list_search=0x7f030088;
		public static final int item_good_orderconfirm=0x7f030089;
		public static final int item_integral_exchange=0x7f03008a;
		public static final int item_line_man=0x7f03008b;
		public static final int item_loc=0x7f03008c;
		public static final int item_loc_change=0x7f03008d;
		public static final int item_main_type=0x7f03008e;
		public static final int item_msg_sys=0x7f03008f;
		public static final int item_msg_yj=0x7f030090;
		public static final int item_order=0x7f030091;
		public static final int item_pop=0x7f030092;
		public static final int item_pop1=0x7f030093;
		public static final int item_records=0x7f030094;
		public static final int item_tag=0x7f030095;
		public static final int item_trolley_good=0x7f030096;
		public static final int item_view_type=0x7f030097;
		public static final int list_group_header=0x7f030098;
		public static final int list_item_common_image_picker=0x7f030099;
		public static final int listview_footer=0x7f03009a;
		public static final int listview_header=0x7f03009b;
		public static final int main=0x7f03009c;
		public static final int my_actionbar=0x7f03009d;
		public static final int number_picker=0x7f03009e;
		public static final int photo_choose_dialog=0x7f03009f;
		public static final int popupwindow_course=0x7f0300a0;
		public static final int popupwindow_search_mod=0x7f0300a1;
		public static final int progress_view=0x7f0300a2;
		public static final int pull_to_refresh_footer=0x7f0300a3;
		public static final int pull_to_refresh_header=0x7f0300a4;
		public static final int pulltorefreshview_header=0x7f0300a5;
		public static final int render_type_default=0x7f0300a6;
		public static final int render_type_text=0x7f0300a7;
		public static final int share_xml=0x7f0300a8;
		public static final int slider_layout=0x7f0300a9;
		public static final int status_bar_ongoing_event_progress_bar=0x7f0300aa;
		public static final int swipeback_layout=0x7f0300ab;
		public static final int time_picker=0x7f0300ac;
		public static final int timepicker=0x7f0300ad;
		public static final int timepickerwhell=0x7f0300ae;
		public static final int title_bar=0x7f0300af;
		public static final int video_loading_progress=0x7f0300b0;
		public static final int view_add_or_sub=0x7f0300b1;
		public static final int view_empty=0x7f0300b2;
		public static final int view_empty_order=0x7f0300b3;
		public static final int view_empty_with_button=0x7f0300b4;
		public static final int view_error=0x7f0300b5;
		public static final int view_loading=0x7f0300b6;
		public static final int view_normal_refresh_footer=0x7f0300b7;
		public static final int view_refresh_header_mooc_style=0x7f0300b8;
		public static final int view_refresh_header_normal=0x7f0300b9;
		public static final int view_refresh_header_stickiness=0x7f0300ba;
    }
    public static final class menu {
		public static final int download_ui_menu=0x7f0f0000;
		public static final int main=0x7f0f0001;
    }
    public static final class raw {
		public static final int adsweep=0x7f060000;
		public static final int bdspeech_recognition_cancel=0x7f060001;
		public static final int bdspeech_recognition_error=0x7f060002;
		public static final int bdspeech_recognition_start=0x7f060003;
		public static final int bdspeech_recognition_success=0x7f060004;
		public static final int bdspeech_speech_end=0x7f060005;
		public static final int beep=0x7f060006;
    }
    public static final class string {
        public static final int tx_goodnum=0x7f0a023c;
        public static final int tx_hav_num=0x7f0a023d;
        public static final int tx_jf=0x7f0a023e;
        public static final int tx_jf_=0x7f0a023f;
        public static final int tx_need_integral=0x7f0a0240;
        public static final int tx_need_integral_=0x7f0a0241;
        public static final int tx_rev_order=0x7f0a0242;
        public static final int tx_search_say=0x7f0a0243;
        public static final int tx_send_tm_=0x7f0a0244;
        public static final int tx_send_tm_t=0x7f0a024b;
        public static final int tx_tick=0x7f0a024c;
        public static final int tx_total_price=0x7f0a024d;
        public static final int tx_tz=0x7f0a024e;
        public static final int tx_version=0x7f0a024f;
        public static final int tx_yj=0x7f0a0250;
        public static final int tx_zuji=0x7f0a0251;
        public static final int usr_forget=0x7f0a0252;
        public static final int usr_protocol=0x7f0a0253;
        public static final int voice_search=0x7f0a0254;
        public static final int wait=0x7f0a0259;
		public static final int Add_a_button_was_clicked=0x7f0a010c;
		public static final int Add_a_friend=0x7f0a00d2;
		public static final int Add_group_members_fail=0x7f0a0105;
		public static final int Agree_with_failure=0x7f0a014f;
		public static final int Agreed_to_your_group_chat_application=0x7f0a0124;
		public static final int Application_and_notify=0x7f0a00a0;
		public static final int Apply_to_the_group_of=0x7f0a0149;
		public static final int Are_agree_with=0x7f0a014c;
		public static final int Are_connected_to_each_other=0x7f0a013a;
		public static final int Are_logged_out=0x7f0a0135;
		public static final int Are_moving_to_blacklist=0x7f0a0101;
		public static final int Are_removed=0x7f0a010e;
		public static final int CLICK_AGAIN_EXIT=0x7f0a01af;
		public static final int CODE_NOT_RIGHT=0x7f0a01b7;
		public static final int Cant_chat_with_yourself=0x7f0a00f2;
		public static final int Change_the_group_name=0x7f0a0155;
		public static final int Confirm_password_cannot_be_empty=0x7f0a012d;
		public static final int Connection_failure=0x7f0a013f;
		public static final int Current_version=0x7f0a00aa;
		public static final int Delete_failed=0x7f0a00f4;
		public static final int Delete_the_contact=0x7f0a0153;
		public static final int Did_not_download=0x7f0a0146;
		public static final int Dissolve_group_chat_tofail=0x7f0a0104;
		public static final int Download_the_pictures=0x7f0a0136;
		public static final int Download_the_pictures_new=0x7f0a0137;
		public static final int Empty_the_chat_record=0x7f0a00b6;
		public static final int Exit_the_group_chat=0x7f0a00cf;
		public static final int Exit_the_group_chat_failure=0x7f0a0103;
		public static final int FEED_HIT=0x7f0a01c7;
		public static final int Failed_to_create_groups=0x7f0a0129;
		public static final int Failed_to_download_file=0x7f0a0138;
		public static final int Failed_to_get_group_chat_information=0x7f0a0110;
		public static final int Failed_to_join_the_group_chat=0x7f0a0115;
		public static final int File_does_not_exist=0x7f0a00e7;
		public static final int Group_chat=0x7f0a00cb;
		public static final int Group_chat_information=0x7f0a00ba;
		public static final int Group_chat_profile=0x7f0a00b1;
		public static final int Group_name_cannot_be_empty=0x7f0a0127;
		public static final int Group_of_Lord=0x7f0a00bb;
		public static final int HINT_ADD_ADDRESS=0x7f0a02ad;
		public static final int HINT_ADD_TROLLEY=0x7f0a02be;
		public static final int HINT_BUY_LIMIT_NUM=0x7f0a02db;
		public static final int HINT_BUY_SUC=0x7f0a02c8;
		public static final int HINT_PAY_UNPAID=0x7f0a028b;
		public static final int tx_pay_order_no=0x7f0a028c;
		public static final int tx_pay_amount=0x7f0a028d;
		public static final int tx_pay_goods=0x7f0a028e;
		public static final int HINT_CANCLED=0x7f0a02c2;
		public static final int HINT_CODE=0x7f0a01bc;
		public static final int HINT_COLLECT_NO_LIST=0x7f0a02a9;
		public static final int HINT_COLLECT_NO_METHOD=0x7f0a02ab;
		public static final int HINT_COMMUNITY_LINK_INFO=0x7f0a02d3;
		public static final int HINT_COMMUNITY_NAME=0x7f0a02b6;
		public static final int HINT_CONFITM_REV=0x7f0a02c5;
		public static final int HINT_DEL=0x7f0a02c4;
		public static final int HINT_DEL_SUC=0x7f0a02cb;
		public static final int HINT_EMPTY_SEARCH=0x7f0a01ae;
		public static final int HINT_EXCHANGE_SUC=0x7f0a02c9;
		public static final int HINT_GWC_KC=0x7f0a02d8;
		public static final int HINT_HAS_NO_MORE_GOODS=0x7f0a02da;
		public static final int HINT_KC_MORE=0x7f0a02d4;
		public static final int HINT_KC_NULL=0x7f0a02d5;
		public static final int HINT_KC_NULL_=0x7f0a02d6;
		public static final int HINT_LINK_ADDRESS=0x7f0a02a1;
		public static final int HINT_LINK_ADDRESS_=0x7f0a02a6;
		public static final int HINT_LINK_LOC=0x7f0a02a4;
		public static final int HINT_LINK_LOCC=0x7f0a02a0;
		public static final int HINT_LINK_LOC_=0x7f0a02a5;
		public static final int HINT_LINK_NAME=0x7f0a029e;
		public static final int HINT_LINK_NAME_=0x7f0a02a2;
		public static final int HINT_LINK_TEL=0x7f0a029f;
		public static final int HINT_LINK_TEL_=0x7f0a02a3;
		public static final int HINT_NAME=0x7f0a02b5;
		public static final int HINT_NEW_PW=0x7f0a01ba;
		public static final int HINT_NO_ACTIVE_GOOD=0x7f0a02d2;
		public static final int HINT_NO_ACTV=0x7f0a02c6;
		public static final int HINT_NO_ADDRESS=0x7f0a02ac;
		public static final int HINT_NO_LOC_THIS=0x7f0a02d0;
		public static final int HINT_NO_MSG=0x7f0a02b0;
		public static final int HINT_NO_NOR=0x7f0a02b1;
		public static final int HINT_OLD_PW=0x7f0a01bd;
		public static final int HINT_ORDER_CREAT=0x7f0a02c3;
		public static final int HINT_ORDER_EVALUATE=0x7f0a02b3;
		public static final int HINT_ORDER_NO_LIST=0x7f0a02a7;
		public static final int HINT_ORDER_NO_METHOD=0x7f0a02a8;
		public static final int HINT_PHONE=0x7f0a01bb;
		public static final int HINT_PROFECT_INFO_=0x7f0a02bb;
		public static final int HINT_PROFECT_INFO_TIP=0x7f0a02ae;
		public static final int HINT_PROFECT_TIP=0x7f0a02af;
		public static final int HINT_RECORD_NO_LIST=0x7f0a02aa;
		public static final int HINT_RPW=0x7f0a01be;
		public static final int HINT_SEARCH_DATA=0x7f0a02bc;
		public static final int HINT_SEARCH_DATA_=0x7f0a02bd;
		public static final int HINT_SEARCH_GOOD=0x7f0a029d;
		public static final int HINT_SEL_COMMUNITY=0x7f0a02b7;
		public static final int HINT_SEL_GOOD=0x7f0a02bf;
		public static final int HINT_SEL_GOOD_=0x7f0a02c0;
		public static final int HINT_SEL_REASONABLE=0x7f0a02ca;
		public static final int HINT_SND_T=0x7f0a02c1;
		public static final int HINT_TIME_INTERVAL=0x7f0a02cc;
		public static final int HINT_TIME_TE=0x7f0a02cf;
		public static final int HINT_TIME_VALUE=0x7f0a02cd;
		public static final int HINT_TIME_VALUE_EARLY=0x7f0a02ce;
		public static final int HINT_UPDATA_ICON=0x7f0a02d7;
		public static final int HINT_WAIT_ACTV=0x7f0a02c7;
		public static final int Hands_free=0x7f0a00c5;
		public static final int Has_agreed_to=0x7f0a014a;
		public static final int Has_agreed_to_your_friend_request=0x7f0a0147;
		public static final int Has_been_cancelled=0x7f0a00e2;
		public static final int Has_refused_to=0x7f0a014b;
		public static final int Have_downloaded=0x7f0a0145;
		public static final int In_the_call=0x7f0a013d;
		public static final int Into_the_blacklist=0x7f0a0144;
		public static final int Introduction=0x7f0a00bc;
		public static final int Invite_you_to_join_a_group_chat=0x7f0a0123;
		public static final int Is_download_voice_click_later=0x7f0a0150;
		public static final int Is_landing=0x7f0a011b;
		public static final int Is_moved_into_blacklist=0x7f0a00f5;
		public static final int Is_not_yet_connected_to_the_server=0x7f0a013b;
		public static final int Is_sending_a_request=0x7f0a0111;
		public static final int Is_the_registered=0x7f0a012f;
		public static final int Is_to_create_a_group_chat=0x7f0a0128;
		public static final int Is_unblock=0x7f0a0106;
		public static final int Join_the_group_chat=0x7f0a0114;
		public static final int LOGIN_PW_NOT_RIGHT=0x7f0a01c3;
		public static final int Log_Upload_failed=0x7f0a00f7;
		public static final int Log_uploaded_successfully=0x7f0a00f6;
		public static final int Login_failed=0x7f0a011e;
		public static final int Logoff_notification=0x7f0a0125;
		public static final int Making_sure_your_location=0x7f0a00d6;
		public static final int Modify_the_group_name_successful=0x7f0a00ff;
		public static final int Move_into_blacklist_failure=0x7f0a00ef;
		public static final int Move_into_blacklist_success=0x7f0a00ee;
		public static final int Move_into_the_blacklist_new=0x7f0a0154;
		public static final int NEW_PW_EQUAL_OLD=0x7f0a01c1;
		public static final int NEW_PW_NOT_RIGHT=0x7f0a01c2;
		public static final int Network_error=0x7f0a00d5;
		public static final int Not_Set=0x7f0a00ab;
		public static final int OLD_PW_NOT_RIGHT=0x7f0a01c0;
		public static final int Open_group_chat=0x7f0a00b4;
		public static final int Open_group_members_invited=0x7f0a00b3;
		public static final int Open_the_equipment_failure=0x7f0a012c;
		public static final int PHONE_MODIFY_SUCCESS=0x7f0a01bf;
		public static final int PHONE_NOT_RIGHT=0x7f0a01b6;
		public static final int PW_CHANGE_SUCCESS=0x7f0a01c4;
		public static final int PW_NOT_NULL=0x7f0a01b1;
		public static final int PW_NOT_SAME=0x7f0a01b8;
		public static final int PW_RESET_SUCCESS=0x7f0a01c5;
		public static final int Password_cannot_be_empty=0x7f0a0119;
		public static final int Please_enter_a_username=0x7f0a00cd;
		public static final int Recording_without_permission=0x7f0a00eb;
		public static final int Refused=0x7f0a00dc;
		public static final int Registered_successfully=0x7f0a0130;
		public static final int Registration_failed=0x7f0a0134;
		public static final int Remove_the_notification=0x7f0a0126;
		public static final int Removed_from_the_failure=0x7f0a00d9;
		public static final int Request_add_buddy_failure=0x7f0a00d4;
		public static final int Request_to_add_you_as_a_friend=0x7f0a0148;
		public static final int Request_to_join=0x7f0a0112;
		public static final int SUBMIT_SUCCESS=0x7f0a01c8;
		public static final int Select_the_contact=0x7f0a00b9;
		public static final int Send_the_following_pictures=0x7f0a0151;
		public static final int Send_voice_need_sdcard_support=0x7f0a00ea;
		public static final int Shielding_of_the_message=0x7f0a00b7;
		public static final int Sync_Groups_From_Server=0x7f0a0156;
		public static final int TEL_NOT_NULL=0x7f0a01b0;
		public static final int TIP=0x7f0a0186;
		public static final int TIP_outline=0x7f0a0187;
		public static final int The_delete_button_is_clicked=0x7f0a010b;
		public static final int The_file_is_not_greater_than_10_m=0x7f0a00e8;
		public static final int The_new_group_chat=0x7f0a00ad;
		public static final int The_other_is_hang_up=0x7f0a0142;
		public static final int The_other_is_not_online=0x7f0a00de;
		public static final int The_other_is_on_the_phone=0x7f0a00df;
		public static final int The_other_is_on_the_phone_please=0x7f0a0141;
		public static final int The_other_party_did_not_answer=0x7f0a00e0;
		public static final int The_other_party_did_not_answer_new=0x7f0a0143;
		public static final int The_other_party_has_refused_to=0x7f0a00dd;
		public static final int The_other_party_is_not_online=0x7f0a0140;
		public static final int The_other_party_refused_to_accept=0x7f0a013e;
		public static final int The_recording_time_is_too_short=0x7f0a00ec;
		public static final int The_video_to_start=0x7f0a012a;
        public static final int action_settings = 2131362180;
        public static final int add_address = 2131362297;
        public static final int add_friend = 2131361957;
        public static final int add_manage = 2131362295;
        public static final int add_public_chat_room = 2131361967;
        public static final int add_public_group_chat = 2131361966;
        public static final int address_book = 2131361949;
        public static final int adv_detail = 2131362314;
        public static final int agree = 2131361994;
        public static final int al_evalute = 2131362301;
        public static final int albums = 2131362258;
        public static final int answer = 2131361991;
        public static final int app_name = 2131362179;
        public static final int app_tip = 2131362440;
        public static final int are_empty_group_of_news = 2131362045;
        public static final int arrow = 2131362255;
        public static final int attach_file = 2131361887;
        public static final int attach_location = 2131361885;
        public static final int attach_picture = 2131361883;
        public static final int attach_smile = 2131361882;
        public static final int attach_take_pic = 2131361884;
        public static final int attach_video = 2131361886;
        public static final int attach_video_call = 2131361889;
        public static final int attach_voice_call = 2131361888;
        public static final int back = 2131361878;
        public static final int barcode = 2131362281;
        public static final int be_removing = 2131362010;
        public static final int being_added = 2131362042;
        public static final int black_item = 2131361959;
        public static final int blacklist = 2131361973;
        public static final int book_black = 2131361947;
        public static final int bt_add_loc = 2131362323;
        public static final int bt_also_nor = 2131362325;
        public static final int bt_call = 2131362357;
        public static final int bt_cancle = 2131362196;
        public static final int bt_cancle_order = 2131362333;
        public static final int bt_checkbox = 2131362192;
        public static final int bt_clear = 2131362197;
        public static final int bt_commuty = 2131362343;
        public static final int bt_confirm_rev = 2131362336;
        public static final int bt_del = 2131362326;
        public static final int bt_del_order = 2131362335;
        public static final int bt_edit = 2131362321;
        public static final int bt_edit_tm = 2131362351;
        public static final int bt_evalute_order = 2131362337;
        public static final int bt_exchange = 2131362342;
        public static final int bt_exit = 2131362348;
        public static final int bt_finl = 2131362331;
        public static final int bt_forget_pwd = 2131362190;
        public static final int bt_get_code = 2131362193;
        public static final int bt_go = 2131362322;
        public static final int bt_goon_profect = 2131362347;
        public static final int bt_goto_ = 2131362349;
        public static final int bt_how_to_roolin = 2131362355;
        public static final int bt_how_touse = 2131362353;
        public static final int bt_kf = 2131362356;
        public static final int bt_later_regigist = 2131362345;
        public static final int bt_link_us = 2131362352;
        public static final int bt_login = 2131362199;
        public static final int bt_login_ = 2131362350;
        public static final int bt_logout = 2131362194;
        public static final int bt_mes_tip = 2131362332;
        public static final int bt_now_regigist = 2131362346;
        public static final int bt_pay_order = 2131362334;
        public static final int bt_pay_sure = 2131362341;
        public static final int bt_purchase_now = 2131362329;
        public static final int bt_refund = 2131362338;
        public static final int bt_save = 2131362327;
        public static final int bt_search = 2131362344;
        public static final int bt_sel = 2131362358;
        public static final int bt_sel_all = 2131362328;
        public static final int bt_set_nor = 2131362324;
        public static final int bt_submit = 2131362198;
        public static final int bt_sure = 2131362195;
        public static final int bt_topay = 2131362354;
        public static final int bt_trolley = 2131362330;
        public static final int bt_unipay = 2131362339;
        public static final int bt_wpay = 2131362340;
        public static final int btn_history = 2131362276;
        public static final int btn_light = 2131362278;
        public static final int btn_ok = 2131362279;
        public static final int btn_picture = 2131362277;
        public static final int button_add = 2131361927;
        public static final int button_cancel = 2131361924;
        public static final int button_cancel_download = 2131361813;
        public static final int button_logout = 2131361907;
        public static final int button_pushtotalk = 2131361880;
        public static final int button_queue_for_wifi = 2131361812;
        public static final int button_save = 2131361925;
        public static final int button_search = 2131361926;
        public static final int button_send = 2131361881;
        public static final int button_start_now = 2131361814;
        public static final int button_uploadlog = 2131361908;
        public static final int call_duration = 2131362011;
        public static final int can_not_connect_chat_server_connection = 2131362081;
        public static final int cancel = 2131361910;
        public static final int cancel_running_download = 2131361843;
        public static final int cancle_ = 2131362260;
        public static final int cancle_reason = 2131362423;
        public static final int cant_find_pictures = 2131362022;
        public static final int change_commuty = 2131362309;
        public static final int change_the_group_name_failed_please = 2131362048;
        public static final int chat_room = 2131361956;
        public static final int chatroom_allow_owner_leave = 2131362143;
        public static final int chatset = 2131361945;
        public static final int chatting_is_dissolution = 2131362044;
        public static final int clear_all_records = 2131361913;
        public static final int clear_records = 2131361912;
        public static final int config_error = 2131361872;
        public static final int confirm_forward_to = 2131361932;
        public static final int confirm_resend = 2131361902;
        public static final int confirm_the_members = 2131362063;
        public static final int confirmpassword = 2131361986;
        public static final int connect_conflict = 2131361938;
        public static final int connect_failuer_toast = 2131361903;
        public static final int connect_server_error = 2131361869;
        public static final int connect_server_timeout = 2131361868;
        public static final int copy = 2131361905;
        public static final int copy_message = 2131361897;
        public static final int day_name_format = 2131361873;
        public static final int del_order = 2131362484;
        public static final int del_suc = 2131362489;
        public static final int delete = 2131361900;
        public static final int delete_conversation = 2131361896;
        public static final int delete_conversation_messages = 2131361895;
        public static final int delete_download = 2131361839;
        public static final int delete_message = 2131361894;
        public static final int delete_video = 2131361899;
        public static final int delete_voice = 2131361898;
        public static final int deleting = 2131362035;
        public static final int deselect_all = 2131361845;
        public static final int diagnose = 2131361960;
        public static final int dialog_cannot_resume = 2131361834;
        public static final int dialog_failed_body = 2131361826;
        public static final int dialog_file_already_exists = 2131361835;
        public static final int dialog_file_missing_body = 2131361831;
        public static final int dialog_insufficient_space_on_cache = 2131361833;
        public static final int dialog_insufficient_space_on_external = 2131361832;
        public static final int dialog_media_not_found = 2131361836;
        public static final int dialog_paused_body = 2131361828;
        public static final int dialog_queued_body = 2131361830;
        public static final int dialog_running_body = 2131361827;
        public static final int dialog_title_not_available = 2131361825;
        public static final int dialog_title_queued_body = 2131361829;
        public static final int did_not_answer = 2131362017;
        public static final int direct_call = 2131362125;
        public static final int dismiss_group = 2131361976;
        public static final int dissolution_group_hint = 2131361936;
        public static final int dl_cancel = 2131362166;
        public static final int dl_msg_local_upload = 2131362161;
        public static final int dl_msg_take_photo = 2131362162;
        public static final int dl_ok = 2131362165;
        public static final int dl_title_upload_photo = 2131362160;
        public static final int dl_update_nick = 2131362168;
        public static final int dl_update_photo = 2131362169;
        public static final int dl_waiting = 2131362170;
        public static final int download_error = 2131361824;
        public static final int download_menu_sort_by_date = 2131361819;
        public static final int download_menu_sort_by_size = 2131361818;
        public static final int download_no_application_title = 2131361837;
        public static final int download_paused = 2131361822;
        public static final int download_queued = 2131361820;
        public static final int download_running = 2131361821;
        public static final int download_success = 2131361823;
        public static final int download_title = 2131361815;
        public static final int download_unknown_title = 2131361802;
        public static final int downwaiting = 2131361987;
        public static final int dynamic_expression = 2131361923;
        public static final int ease_user_remove = 2131361939;
        public static final int empty_button = 2131361856;
        public static final int empty_message = 2131361852;
        public static final int empty_nodata = 2131361853;
        public static final int error_button = 2131361858;
        public static final int error_image_load_fail = 2131362286;
        public static final int error_message = 2131361855;
        public static final int error_news_detail_url_null = 2131362287;
        public static final int error_send_invalid_content = 2131362150;
        public static final int error_send_not_in_the_group = 2131362151;
        public static final int evalute = 2131362300;
        public static final int exit_group = 2131361937;
        public static final int exit_group_hint = 2131361935;
        public static final int expression = 2131362008;
        public static final int failed_to_load_data = 2131362153;
        public static final int failed_to_move_into = 2131362050;
        public static final int file = 2131361920;
        public static final int find_new_version = 2131362269;
        public static final int forward = 2131361906;
        public static final int get_failed_please_check = 2131362040;
        public static final int get_prepayid_fail = 2131362442;
        public static final int getting_access_token = 2131362441;
        public static final int good_evalute = 2131362316;
        public static final int good_pay = 2131362425;
        public static final int goods_detail = 2131362299;
        public static final int gorup_not_found = 2131362142;
        public static final int group_chat = 2131361955;
        public static final int group_id = 2131362144;
        public static final int group_is_blocked = 2131362056;
        public static final int group_name = 2131361968;
        public static final int group_not_existed = 2131362148;
        public static final int group_of_shielding = 2131362057;
        public static final int group_search_failed = 2131362149;
        public static final int h_line = 2131362256;
        public static final int hang_up = 2131361990;
        public static final int hanging_up = 2131362155;
        public static final int have_connected_with = 2131362108;
        public static final int have_you_removed = 2131362080;
        public static final int hd_detail = 2131362320;
        public static final int hello_world = 2131362181;
        public static final int hint_code = 2131362227;
        public static final int hint_con_pwd = 2131362229;
        public static final int hint_pwd = 2131362228;
        public static final int hint_tel = 2131362226;
        public static final int home = 2131362184;
        public static final int illegal_user_name = 2131362156;
        public static final int input_new_nick_hint = 2131362146;
        public static final int integral_exchange = 2131362307;
        public static final int integral_explan = 2131362308;
        public static final int invalid_date = 2131361874;
        public static final int is_down_please_wait = 2131361998;
        public static final int is_modify_the_group_name = 2131362046;
        public static final int is_quit_the_group_chat = 2131362043;
        public static final int keep_queued_download = 2131361842;
        public static final int lastUpdateTime = 2131362254;
        public static final int later_newversion = 2131362272;
        public static final int limit_price_tip = 2131362457;
        public static final int limit_type_price_tp = 2131362458;
        public static final int list_is_for = 2131362076;
        public static final int listview_footer_hint_normal = 2131361863;
        public static final int listview_footer_hint_ready = 2131361864;
        public static final int listview_header_hint_loading = 2131361861;
        public static final int listview_header_hint_normal = 2131361859;
        public static final int listview_header_hint_ready = 2131361860;
        public static final int listview_header_last_time = 2131361862;
        public static final int load_fail = 2131362268;
        public static final int load_full = 2131362249;
        public static final int load_n = 2131362482;
        public static final int load_succeed = 2131362267;
        public static final int loading = 2131362266;
        public static final int loading_button = 2131361857;
        public static final int loading_message = 2131361854;
        public static final int loc_sel_hint = 2131362460;
        public static final int location_message = 2131361915;
        public static final int location_prefix = 2131361917;
        public static final int location_recv = 2131361914;
        public static final int login = 2131361982;
        public static final int login_failure_failed = 2131362077;
        public static final int logout = 2131361933;
        public static final int logout_hint = 2131361934;
        public static final int me = 2131362185;
        public static final int me_sys_about = 2131362211;
        public static final int me_sys_changepwd = 2131362206;
        public static final int me_sys_clear = 2131362209;
        public static final int me_sys_feedback = 2131362205;
        public static final int me_sys_info_change_phone = 2131362186;
        public static final int me_sys_new_nofition = 2131362208;
        public static final int me_sys_ver = 2131362210;
        public static final int missing_title = 2131361817;
        public static final int modify_address = 2131362296;
        public static final int modify_nicheng = 2131362293;
        public static final int modify_sex = 2131362294;
        public static final int month_name_format = 2131361875;
        public static final int more = 2131362251;
        public static final int move_out_backlist = 2131362145;
        public static final int move_up_to_cancel = 2131361891;
        public static final int msg_detail = 2131362319;
        public static final int mute = 2131361988;
        public static final int my_collect = 2131362302;
        public static final int my_integral = 2131362291;
        public static final int my_local = 2131362424;
        public static final int my_message = 2131362306;
        public static final int my_order = 2131362298;
        public static final int network_anomalies = 2131362097;
        public static final int network_isnot_available = 2131361929;
        public static final int network_unavailable = 2131361904;
        public static final int new_version_des = 2131362270;
        public static final int newchat = 2131361993;
        public static final int newnotify = 2131361942;
        public static final int nickname = 2131362159;
        public static final int nickname_description = 2131361954;
        public static final int no_data = 2131362250;
        public static final int no_downloads = 2131361816;
        public static final int no_internet = 2131361867;
        public static final int no_more_messages = 2131362141;
        public static final int no_net = 2131362275;
        public static final int no_sys_notice = 2131362274;
        public static final int not_add_myself = 2131362000;
        public static final int not_connect_to_server = 2131362020;
        public static final int not_delete_myself = 2131362061;
        public static final int not_download = 2131361996;
        public static final int notification_download_complete = 2131361805;
        public static final int notification_download_failed = 2131361806;
        public static final int notification_filename_extras = 2131361804;
        public static final int notification_filename_separator = 2131361803;
        public static final int notification_need_wifi_for_size = 2131361807;
        public static final int notify = 2131361941;
        public static final int now_newversion = 2131362271;
        public static final int now_refresh_list = 2131361951;
        public static final int np_number_picker_decrement_button = 2131362178;
        public static final int np_number_picker_increment_button = 2131362177;
        public static final int np_number_picker_increment_scroll_action = 2131362176;
        public static final int np_number_picker_increment_scroll_mode = 2131362175;
        public static final int ok = 2131361909;
        public static final int oop_error = 2131361866;
        public static final int order_buy_now = 2131362312;
        public static final int order_confirm = 2131362310;
        public static final int order_confirm_ = 2131362311;
        public static final int order_detail = 2131362318;
        public static final int order_evalute = 2131362315;
        public static final int password = 2131361984;
        public static final int pause_download = 2131361840;
        public static final int pay_online = 2131362303;
        public static final int pay_result_callback_msg = 2131362439;
        public static final int people = 2131362041;
        public static final int permdesc_accessAllDownloads = 2131361801;
        public static final int permdesc_downloadCacheNonPurgeable = 2131361799;
        public static final int permdesc_downloadCompletedIntent = 2131361797;
        public static final int permdesc_downloadManager = 2131361793;
        public static final int permdesc_downloadManagerAdvanced = 2131361795;
        public static final int permlab_accessAllDownloads = 2131361800;
        public static final int permlab_downloadCacheNonPurgeable = 2131361798;
        public static final int permlab_downloadCompletedIntent = 2131361796;
        public static final int permlab_downloadManager = 2131361792;
        public static final int permlab_downloadManagerAdvanced = 2131361794;
        public static final int personal_info = 2131362187;
        public static final int personl_info = 2131362188;
        public static final int photo = 2131362259;
        public static final int picture = 2131361918;
        public static final int please_check = 2131362007;
        public static final int please_set_the_current = 2131362074;
        public static final int profect_info = 2131362305;
        public static final int prompt = 2131361911;
        public static final int pull_to_refresh = 2131362252;
        public static final int pull_to_refresh_from_bottom_pull_label = 2131361849;
        public static final int pull_to_refresh_from_bottom_refreshing_label = 2131361851;
        public static final int pull_to_refresh_from_bottom_release_label = 2131361850;
        public static final int pull_to_refresh_pull_label = 2131361846;
        public static final int pull_to_refresh_refreshing_label = 2131361848;
        public static final int pull_to_refresh_release_label = 2131361847;
        public static final int pullup_to_load = 2131362264;
        public static final int push_nick = 2131361961;
        public static final int qrcode = 2131362280;
        public static final int receive_the_passthrough = 2131362079;
        public static final int recoding_fail = 2131361930;
        public static final int recording_video = 2131361916;
        public static final int refresh_fail = 2131362263;
        public static final int refresh_succeed = 2131362262;
        public static final int refreshing = 2131362261;
        public static final int refreshing_group_list = 2131362152;
        public static final int refund_app = 2131362304;
        public static final int register = 2131361985;
        public static final int registration_failed_without_permission = 2131362099;
        public static final int relay_call = 2131362126;
        public static final int release_to_cancel = 2131361892;
        public static final int release_to_load = 2131362265;
        public static final int release_to_refresh = 2131362253;
        public static final int remove_download = 2131361838;
        public static final int remove_group_of = 2131362055;
        public static final int resend = 2131361901;
        public static final int restart_receiver = 2131361865;
        public static final int resume_download = 2131361841;
        public static final int retry_download = 2131361844;
        public static final int rigist = 2131362191;
        public static final int robot_chat = 2131362157;
        public static final int save = 2131361879;
        public static final int save_new_nickname = 2131361953;
        public static final int sd_card_does_not_exist = 2131362021;
        public static final int search = 2131361958;
        public static final int search_header = 2131361928;
        public static final int search_new = 2131362130;
        public static final int search_pubic_group = 2131362147;
        public static final int searching = 2131362154;
        public static final int sel_link = 2131362313;
        public static final int sel_loc = 2131362317;
        public static final int sel_sex = 2131362490;
        public static final int select_contacts = 2131361931;
        public static final int send_fail = 2131361893;
        public static final int send_failure_please = 2131362029;
        public static final int send_successful = 2131362003;
        public static final int send_the_request_is = 2131362067;
        public static final int server_not_response = 2131361871;
        public static final int set = 2131361940;
        public static final int set_suc = 2131362488;
        public static final int setting = 2131361950;
        public static final int setting_nickname = 2131362164;
        public static final int shake = 2131361944;
        public static final int share_no_wx_component = 2131362521;
        public static final int share_no_wx_component_ = 2131362450;
        public static final int share_no_wx_sdkint_ = 2131362451;
        public static final int session = 2131361948;
        public static final int socket_timeout = 2131361870;
        public static final int sure_to_empty_this = 2131362058;
        public static final int sys_set = 2131362189;
        public static final int tb_munion_tip_download_prefix = 2131362288;
        public static final int temporary_does_not = 2131362070;
        public static final int text_ack_msg = 2131361876;
        public static final int text_delivered_msg = 2131361877;
        public static final int the_current_group = 2131362033;
        public static final int the_current_network = 2131362082;
        public static final int tips_decode_null = 2131362283;
        public static final int tips_open_camera_error = 2131362282;
        public static final int title_activity_auth = 2131362437;
        public static final int title_image_picker = 2131362284;
        public static final int title_user_profile = 2131362158;
        public static final int toast_nick_not_isnull = 2131362167;
        public static final int toast_no_support = 2131362163;
        public static final int toast_updatenick_fail = 2131362172;
        public static final int toast_updatenick_success = 2131362171;
        public static final int toast_updatephoto_fail = 2131362174;
        public static final int toast_updatephoto_success = 2131362173;
        public static final int trolley = 2131362290;
        public static final int tx_all = 2131362390;
        public static final int tx_all_order = 2131362362;
        public static final int tx_all_order_ = 2131362391;
        public static final int tx_also_sel = 2131362395;
        public static final int tx_brand = 2131362397;
        public static final int tx_buy_sum = 2131362404;
        public static final int tx_camera_p = 2131362426;
        public static final int tx_class_sx = 2131362374;
        public static final int tx_close = 2131362414;
        public static final int tx_code = 2131362204;
        public static final int tx_commuity = 2131362418;
        public static final int tx_community_info = 2131362452;
        public static final int tx_con_pwd = 2131362202;
        public static final int tx_copyright = 2131362217;
        public static final int tx_dd = 2131362421;
        public static final int tx_del_order = 2131362436;
        public static final int tx_err_say = 2131362377;
        public static final int tx_evalute_num = 2131362407;
        public static final int tx_forbid_refund = 2131362396;
        public static final int tx_get_code = 2131362233;
        public static final int tx_good_ = 2131362434;
        public static final int tx_good_class = 2131362398;
        public static final int tx_good_ep = 2131362403;
        public static final int This_user_is_already_your_friend = 2131362001;
        public static final int To_join_the_chat = 2131361981;
        public static final int Two_input_password = 2131362094;
        public static final int UMUpdateCheck = 2131362285;
        public static final int UPGRADE_NO_UPDATE = 2131362246;
        public static final int Upload_the_log = 2131361964;
        public static final int User_already_exists = 2131362098;
        public static final int User_name_cannot_be_empty = 2131362072;
        public static final int Version_number_is_wrong = 2131362105;
        public static final int Video_footage = 2131362071;
        public static final int Whether_the_public = 2131361970;
        public static final int Whether_to_empty_all_chats = 2131362025;
        public static final int Whether_to_send = 2131362091;
        public static final int tx_order_sum=0x7f0a0271;
        public static final int tx_order_wait_pay=0x7f0a0273;
        public static final int tx_order_wait_rev=0x7f0a0274;
        public static final int tx_order_wait_evalute=0x7f0a0276;
        public static final int tx_order_finish=0x7f0a027b;
        public static final int tx_order_closed=0x7f0a027c;
        public static final int bt_exit_profect=0x7f0a027d;
        public static final int tx_image_index=0x7f0a027e;
        public static final int tx_shsd=0x7f0a027f;
        public static final int tx_spzl=0x7f0a0280;
        public static final int tx_zjb=0x7f0a0281;
        public static final int hint_evalute_content=0x7f0a0283;
        public static final int bt_add_photo=0x7f0a0286;
        public static final int tx_trolley_empty=0x7f0a02f0;
        public static final int tx_trolley_nolog=0x7f0a02f1;
        public static final int tx_link_man=0x7f0a02f2;
        public static final int tx_link_man_hint=0x7f0a02f3;
        public static final int tx_send_tm=0x7f0a02f4;
        public static final int tx_hdfk=0x7f0a02f5;
        public static final int hint_order_bk=0x7f0a02f6;
        public static final int tx_order_no=0x7f0a02f7;
    }
    public static final class styleable {
        public static final int BGAMoocStyleRefreshView_mv_originalImg = 1;
        public static final int BGAMoocStyleRefreshView_mv_ultimateColor = 0;
        public static final int[] BGAMoocStyleRefreshView = {2130772081, 2130772082};
        public static final int BubbleView_angle = 1;
        public static final int BubbleView_arrowHeight = 2;
        public static final int BubbleView_arrowLocation = 5;
        public static final int BubbleView_arrowPosition = 3;
        public static final int BubbleView_arrowWidth = 0;
        public static final int BubbleView_bubbleColor = 4;
        public static final int[] BubbleView = {2130772117, 2130772118, 2130772119, 2130772120, 2130772121, 2130772122};
        public static final int CalendarPickerView_android_background = 0;
        public static final int CalendarPickerView_dayBackground = 2;
        public static final int CalendarPickerView_dayTextColor = 3;
        public static final int CalendarPickerView_dividerColor = 1;
        public static final int CalendarPickerView_headerTextColor = 5;
        public static final int CalendarPickerView_titleTextColor = 4;
        public static final int[] CalendarPickerView = {16842964, 2130771970, 2130771971, 2130771972, 2130771973, 2130771974};
        public static final int CirclePageIndicator_android_background = 1;
        public static final int CirclePageIndicator_android_orientation = 0;
        public static final int CirclePageIndicator_centered = 2;
        public static final int CirclePageIndicator_fillColor = 4;
        public static final int CirclePageIndicator_pageColor = 5;
        public static final int CirclePageIndicator_radius = 6;
        public static final int CirclePageIndicator_snap = 7;
        public static final int CirclePageIndicator_strokeColor = 8;
        public static final int CirclePageIndicator_strokeWidth = 3;
        public static final int[] CirclePageIndicator = {16842948, 16842964, 2130772138, 2130772140, 2130772142, 2130772143, 2130772144, 2130772145, 2130772146};
        public static final int EaseChatExtendMenu_numColumns = 0;
        public static final int[] EaseChatExtendMenu = {2130772070};
        public static final int EaseChatMessageList_msgListMyBubbleBackground = 0;
        public static final int EaseChatMessageList_msgListOtherBubbleBackground = 1;
        public static final int EaseChatMessageList_msgListShowUserAvatar = 2;
        public static final int EaseChatMessageList_msgListShowUserNick = 3;
        public static final int[] EaseChatMessageList = {2130772053, 2130772054, 2130772055, 2130772056};
        public static final int EaseContactList_ctsListInitialLetterBg = 3;
        public static final int EaseContactList_ctsListInitialLetterColor = 4;
        public static final int EaseContactList_ctsListPrimaryTextColor = 0;
        public static final int EaseContactList_ctsListPrimaryTextSize = 1;
        public static final int EaseContactList_ctsListShowSiderBar = 2;
        public static final int[] EaseContactList = {2130772063, 2130772064, 2130772065, 2130772066, 2130772067};
        public static final int EaseConversationList_cvsListPrimaryTextColor = 0;
        public static final int EaseConversationList_cvsListPrimaryTextSize = 3;
        public static final int EaseConversationList_cvsListSecondaryTextColor = 1;
        public static final int EaseConversationList_cvsListSecondaryTextSize = 4;
        public static final int EaseConversationList_cvsListTimeTextColor = 2;
        public static final int EaseConversationList_cvsListTimeTextSize = 5;
        public static final int[] EaseConversationList = {2130772057, 2130772058, 2130772059, 2130772060, 2130772061, 2130772062};
        public static final int EaseEmojiconMenu_bigEmojiconRows = 0;
        public static final int EaseEmojiconMenu_emojiconColumns = 1;
        public static final int[] EaseEmojiconMenu = {2130772068, 2130772069};
        public static final int EaseSwitchButton_switchCloseImage = 1;
        public static final int EaseSwitchButton_switchOpenImage = 0;
        public static final int EaseSwitchButton_switchStatus = 2;
        public static final int[] EaseSwitchButton = {2130772075, 2130772076, 2130772077};
        public static final int EaseTitleBar_titleBarBackground = 3;
        public static final int EaseTitleBar_titleBarLeftImage = 1;
        public static final int EaseTitleBar_titleBarRightImage = 2;
        public static final int EaseTitleBar_titleBarTitle = 0;
        public static final int[] EaseTitleBar = {2130772071, 2130772072, 2130772073, 2130772074};
        public static final int FlowLayout_LayoutParams_layout_horizontalSpacing = 1;
        public static final int FlowLayout_LayoutParams_layout_newLine = 0;
        public static final int FlowLayout_LayoutParams_layout_verticalSpacing = 2;
        public static final int[] FlowLayout_LayoutParams = {2130771986, 2130771987, 2130771988};
        public static final int FlowLayout_debugDraw = 3;
        public static final int FlowLayout_forientation = 2;
        public static final int FlowLayout_horizontalSpacing = 0;
        public static final int FlowLayout_verticalSpacing = 1;
        public static final int[] FlowLayout = {2130771982, 2130771983, 2130771984, 2130771985};
        public static final int LinePageIndicator_android_background = 0;
        public static final int LinePageIndicator_centered = 1;
        public static final int LinePageIndicator_gapWidth = 6;
        public static final int LinePageIndicator_lineWidth = 5;
        public static final int LinePageIndicator_selectedColor = 2;
        public static final int LinePageIndicator_strokeWidth = 3;
        public static final int LinePageIndicator_unselectedColor = 4;
        public static final int[] LinePageIndicator = {16842964, 2130772138, 2130772139, 2130772140, 2130772141, 2130772147, 2130772148};
        public static final int NumberPicker_android_fadingEdgeLength = 1;
        public static final int NumberPicker_android_maxHeight = 3;
        public static final int NumberPicker_android_maxWidth = 2;
        public static final int NumberPicker_android_minHeight = 5;
        public static final int NumberPicker_android_minWidth = 4;
        public static final int NumberPicker_android_orientation = 0;
        public static final int NumberPicker_flingable = 7;
        public static final int NumberPicker_selectionDivider = 8;
        public static final int NumberPicker_selectionDividerHeight = 9;
        public static final int NumberPicker_selectionDividersDistance = 10;
        public static final int NumberPicker_solidColor = 6;
        public static final int[] NumberPicker = {16842948, 16842976, 16843039, 16843040, 16843071, 16843072, 2130772127, 2130772128, 2130772129, 2130772130, 2130772131};
        public static final int PagerIndicator_padding_bottom = 13;
        public static final int PagerIndicator_padding_left = 10;
        public static final int PagerIndicator_padding_right = 11;
        public static final int PagerIndicator_padding_top = 12;
        public static final int PagerIndicator_selected_color = 2;
        public static final int PagerIndicator_selected_drawable = 4;
        public static final int PagerIndicator_selected_height = 7;
        public static final int PagerIndicator_selected_padding_bottom = 17;
        public static final int PagerIndicator_selected_padding_left = 14;
        public static final int PagerIndicator_selected_padding_right = 15;
        public static final int PagerIndicator_selected_padding_top = 16;
        public static final int PagerIndicator_selected_width = 6;
        public static final int PagerIndicator_shape = 1;
        public static final int PagerIndicator_unselected_color = 3;
        public static final int PagerIndicator_unselected_drawable = 5;
        public static final int PagerIndicator_unselected_height = 9;
        public static final int PagerIndicator_unselected_padding_bottom = 21;
        public static final int PagerIndicator_unselected_padding_left = 18;
        public static final int PagerIndicator_unselected_padding_right = 19;
        public static final int PagerIndicator_unselected_padding_top = 20;
        public static final int PagerIndicator_unselected_width = 8;
        public static final int PagerIndicator_visibility = 0;
        public static final int[] PagerIndicator = {2130772005, 2130772006, 2130772007, 2130772008, 2130772009, 2130772010, 2130772011, 2130772012, 2130772013, 2130772014, 2130772015, 2130772016, 2130772017, 2130772018, 2130772019, 2130772020, 2130772021, 2130772022, 2130772023, 2130772024, 2130772025, 2130772026};
        public static final int ProgressWheel_matProg_barColor = 1;
        public static final int ProgressWheel_matProg_barSpinCycleTime = 5;
        public static final int ProgressWheel_matProg_barWidth = 8;
        public static final int ProgressWheel_matProg_circleRadius = 6;
        public static final int ProgressWheel_matProg_fillRadius = 7;
        public static final int ProgressWheel_matProg_linearProgress = 9;
        public static final int ProgressWheel_matProg_progressIndeterminate = 0;
        public static final int ProgressWheel_matProg_rimColor = 2;
        public static final int ProgressWheel_matProg_rimWidth = 3;
        public static final int ProgressWheel_matProg_spinSpeed = 4;
        public static final int[] ProgressWheel = {2130772107, 2130772108, 2130772109, 2130772110, 2130772111, 2130772112, 2130772113, 2130772114, 2130772115, 2130772116};
        public static final int PullToRefresh_ptrAdapterViewBackground = 0;
        public static final int PullToRefresh_ptrDrawable = 6;
        public static final int PullToRefresh_ptrHeaderBackground = 1;
        public static final int PullToRefresh_ptrHeaderSubTextColor = 3;
        public static final int PullToRefresh_ptrHeaderTextColor = 2;
        public static final int PullToRefresh_ptrMode = 4;
        public static final int PullToRefresh_ptrShowIndicator = 5;
        public static final int[] PullToRefresh = {2130771994, 2130771995, 2130771996, 2130771997, 2130771998, 2130771999, 2130772000};
        public static final int RippleView_rv_alpha = 0;
        public static final int RippleView_rv_centered = 5;
        public static final int RippleView_rv_color = 4;
        public static final int RippleView_rv_framerate = 1;
        public static final int RippleView_rv_rippleDuration = 2;
        public static final int RippleView_rv_ripplePadding = 7;
        public static final int RippleView_rv_type = 6;
        public static final int RippleView_rv_zoom = 8;
        public static final int RippleView_rv_zoomDuration = 3;
        public static final int RippleView_rv_zoomScale = 9;
        public static final int[] RippleView = {2130772083, 2130772084, 2130772085, 2130772086, 2130772087, 2130772088, 2130772089, 2130772090, 2130772091, 2130772092};
        public static final int RoundedImageView_android_scaleType = 0;
        public static final int RoundedImageView_border_color = 3;
        public static final int RoundedImageView_border_width = 2;
        public static final int RoundedImageView_corner_radius = 1;
        public static final int RoundedImageView_mutate_background = 4;
        public static final int RoundedImageView_oval = 5;
        public static final int[] RoundedImageView = {16843037, 2130771989, 2130771990, 2130771991, 2130771992, 2130771993};
        public static final int SliderLayout_auto_cycle = 1;
        public static final int SliderLayout_indicator_visibility = 0;
        public static final int SliderLayout_pager_animation = 2;
        public static final int SliderLayout_pager_animation_span = 3;
        public static final int[] SliderLayout = {2130772001, 2130772002, 2130772003, 2130772004};
        public static final int SwipeBackLayout_edge_flag = 1;
        public static final int SwipeBackLayout_edge_size = 0;
        public static final int SwipeBackLayout_shadow_bottom = 4;
        public static final int SwipeBackLayout_shadow_left = 2;
        public static final int SwipeBackLayout_shadow_right = 3;
        public static final int[] SwipeBackLayout = {2130772029, 2130772030, 2130772031, 2130772032, 2130772033};
        public static final int SwipeLayout_drag_edge = 0;
        public static final int SwipeLayout_show_mode = 1;
        public static final int[] SwipeLayout = {2130771968, 2130771969};
        public static final int SwipeListView_swipeActionLeft = 8;
        public static final int SwipeListView_swipeActionRight = 9;
        public static final int SwipeListView_swipeAnimationTime = 1;
        public static final int SwipeListView_swipeBackView = 6;
        public static final int SwipeListView_swipeCloseAllItemsWhenMoveList = 4;
        public static final int SwipeListView_swipeDrawableChecked = 10;
        public static final int SwipeListView_swipeDrawableUnchecked = 11;
        public static final int SwipeListView_swipeFrontView = 5;
        public static final int SwipeListView_swipeMode = 7;
        public static final int SwipeListView_swipeOffsetLeft = 2;
        public static final int SwipeListView_swipeOffsetRight = 3;
        public static final int SwipeListView_swipeOpenOnLongPress = 0;
        public static final int[] SwipeListView = {2130772035, 2130772036, 2130772037, 2130772038, 2130772039, 2130772040, 2130772041, 2130772042, 2130772043, 2130772044, 2130772045, 2130772046};
        public static final int TagCloudView_tcvBackground = 0;
        public static final int TagCloudView_tcvBorder = 2;
        public static final int TagCloudView_tcvBorderItem = 4;
        public static final int TagCloudView_tcvCanTagClick = 12;
        public static final int TagCloudView_tcvEndText = 10;
        public static final int TagCloudView_tcvItemBorderHorizontal = 6;
        public static final int TagCloudView_tcvItemBorderVertical = 5;
        public static final int TagCloudView_tcvRightResId = 11;
        public static final int TagCloudView_tcvShowEndText = 8;
        public static final int TagCloudView_tcvShowRightImg = 9;
        public static final int TagCloudView_tcvSingleLine = 7;
        public static final int TagCloudView_tcvTagResId = 13;
        public static final int TagCloudView_tcvTextColor = 1;
        public static final int TagCloudView_tcvTextSize = 3;
        public static final int[] TagCloudView = {2130772093, 2130772094, 2130772095, 2130772096, 2130772097, 2130772098, 2130772099, 2130772100, 2130772101, 2130772102, 2130772103, 2130772104, 2130772105, 2130772106};
        public static final int Themes_PagerIndicatorStyle = 1;
        public static final int Themes_SliderStyle = 0;
        public static final int[] Themes = {2130772027, 2130772028};
        public static final int TitlePageIndicator_android_background = 2;
        public static final int TitlePageIndicator_android_textColor = 1;
        public static final int TitlePageIndicator_android_textSize = 0;
        public static final int TitlePageIndicator_clipPadding = 4;
        public static final int TitlePageIndicator_footerColor = 5;
        public static final int TitlePageIndicator_footerIndicatorHeight = 8;
        public static final int TitlePageIndicator_footerIndicatorStyle = 7;
        public static final int TitlePageIndicator_footerIndicatorUnderlinePadding = 9;
        public static final int TitlePageIndicator_footerLineHeight = 6;
        public static final int TitlePageIndicator_footerPadding = 10;
        public static final int TitlePageIndicator_linePosition = 11;
        public static final int TitlePageIndicator_selectedBold = 12;
        public static final int TitlePageIndicator_selectedColor = 3;
        public static final int TitlePageIndicator_titlePadding = 13;
        public static final int TitlePageIndicator_topPadding = 14;
        public static final int[] TitlePageIndicator = {16842901, 16842904, 16842964, 2130772139, 2130772149, 2130772150, 2130772151, 2130772152, 2130772153, 2130772154, 2130772155, 2130772156, 2130772157, 2130772158, 2130772159};
        public static final int ToggleButton_animate = 5;
        public static final int ToggleButton_borderWidth = 0;
        public static final int ToggleButton_offBorderColor = 1;
        public static final int ToggleButton_offColor = 2;
        public static final int ToggleButton_onColor = 3;
        public static final int ToggleButton_spotColor = 4;
        public static final int[] ToggleButton = {2130772047, 2130772048, 2130772049, 2130772050, 2130772051, 2130772052};
        public static final int UnderlinePageIndicator_android_background = 0;
        public static final int UnderlinePageIndicator_fadeDelay = 3;
        public static final int UnderlinePageIndicator_fadeLength = 4;
        public static final int UnderlinePageIndicator_fades = 2;
        public static final int UnderlinePageIndicator_selectedColor = 1;
        public static final int[] UnderlinePageIndicator = {16842964, 2130772139, 2130772160, 2130772161, 2130772162};
        public static final int ViewPagerIndicator_vpiCirclePageIndicatorStyle = 0;
        public static final int ViewPagerIndicator_vpiIconPageIndicatorStyle = 1;
        public static final int ViewPagerIndicator_vpiLinePageIndicatorStyle = 2;
        public static final int ViewPagerIndicator_vpiTabPageIndicatorStyle = 4;
        public static final int ViewPagerIndicator_vpiTitlePageIndicatorStyle = 3;
        public static final int ViewPagerIndicator_vpiUnderlinePageIndicatorStyle = 5;
        public static final int[] ViewPagerIndicator = {2130772132, 2130772133, 2130772134, 2130772135, 2130772136, 2130772137};
        public static final int calendar_cell_state_current_month = 1;
        public static final int calendar_cell_state_highlighted = 6;
        public static final int calendar_cell_state_range_first = 3;
        public static final int calendar_cell_state_range_last = 5;
        public static final int calendar_cell_state_range_middle = 4;
        public static final int calendar_cell_state_selectable = 0;
        public static final int calendar_cell_state_today = 2;
        public static final int[] calendar_cell = {2130771975, 2130771976, 2130771977, 2130771978, 2130771979, 2130771980, 2130771981};
        public static final int monindicator_circleRadius = 0;
        public static final int monindicator_circleSpacing = 1;
        public static final int monindicator_cycle = 2;
        public static final int[] monindicator = {2130772078, 2130772079, 2130772080};
    }
    public static final class anim {
        public static final int fade_in=0x7f040004;
        public static final int fade_out=0x7f040005;
        public static final int scan_loading=0x7f040014;
        public static final int slide_in_from_bottom=0x7f04001e;
        public static final int slide_out_to_bottom=0x7f040026;
    }
    public static final class array {
        public static final int cancle_reason=0x7f0c0000;
    }
    public static final class color {
        public static final int black_light=0x7f080014;
        public static final int popup_main_background=0x7f080015;
        public static final int red_bar=0x7f080016;
        public static final int white=0x7f080017;
    }
    public static final class style {
        public static final int dialog=0x7f0b000a;
        public static final int dialog_picker=0x7f0b0018;
        public static final int main_menu_animstyle=0x7f0b0019;
        public static final int transparentFrameWindowStyle=0x7f0b001a;
        public static final int transparentFrameWindowStyleFullScreen=0x7f0b001b;
    }
    public static final class xml {
        public static final int config = 0x7f050000;
    }
}
