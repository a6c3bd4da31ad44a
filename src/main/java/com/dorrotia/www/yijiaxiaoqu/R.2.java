package com.dorrotia.www.yijiaxiaoqu;

/**
 * 自动生成的资源标识符类.
 * 包含应用中所有资源的ID.
 * 此类是自动生成的，不需要修改。
 */
public final class R {
	

    public static final class drawable {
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
}
