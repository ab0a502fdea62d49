package com.cyredex.mall.assistant;

public final class R {
  public static final class anim {
    public static final int dialog_push_in = 0x7f010026;

    public static final int dialog_push_out = 0x7f010027;

    public static final int em_progess = 0x7f010028;

    public static final int enter = 0x7f010029;

    public static final int exit = 0x7f01002a;
  }

  public static final class color {
    public static final int a_20pct_FFDD52 = 0x7f060000;

    public static final int black = 0x7f060022;

    public static final int color_0188FF = 0x7f060033;

    public static final int color_141414 = 0x7f060034;

    public static final int color_1AFF8812 = 0x7f060035;

    public static final int color_666666 = 0x7f060038;

    public static final int color_DDDDDD = 0x7f06003a;

    public static final int color_EEEEEEE = 0x7f06003b;

    public static final int color_F2F2F2 = 0x7f06003e;

    public static final int color_FF0E264A = 0x7f060040;

    public static final int color_FF0F254A = 0x7f060041;

    public static final int color_FF323232 = 0x7f060043;

    public static final int color_FF4926 = 0x7f060044;

    public static final int color_FF8812 = 0x7f060045;

    public static final int color_FF999999 = 0x7f060046;

    public static final int color_FFACACAC = 0x7f060047;

    public static final int color_FFACB189 = 0x7f060048;

    public static final int color_FFB4A077 = 0x7f060049;

    public static final int color_FFB6BBBD = 0x7f06004a;

    public static final int color_FFBABEBF = 0x7f06004b;

    public static final int color_FFBBBBBB = 0x7f06004c;

    public static final int color_FFBFBFBB = 0x7f06004d;

    public static final int color_FFCCCCCC = 0x7f06004e;

    public static final int color_FFD4D4D4 = 0x7f06004f;

    public static final int color_FFDADADA = 0x7f060050;

    public static final int color_FFDEDEDE = 0x7f060051;

    public static final int color_FFE0E0E0 = 0x7f060052;

    public static final int color_FFE5E5E5 = 0x7f060053;

    public static final int color_FFEF4142 = 0x7f060054;

    public static final int color_FFF1F0EB = 0x7f060055;

    public static final int color_FFF4931F = 0x7f060056;

    public static final int color_FFF4F4F4 = 0x7f060057;

    public static final int color_FFF8F8F8 = 0x7f060058;

    public static final int color_FFFC4C4C = 0x7f06005a;

    public static final int color_FFFFEEA1 = 0x7f06005b;

    public static final int color_FFFFF8D8 = 0x7f06005c;

    public static final int color_FFFFFFFF = 0x7f06005d;

    public static final int dc_dj_picking_CCCBC8 = 0x7f06007e;

    public static final int purple_200 = 0x7f060147;

    public static final int purple_500 = 0x7f060148;

    public static final int purple_700 = 0x7f060149;

    public static final int teal_200 = 0x7f06015e;

    public static final int teal_700 = 0x7f06015f;

    public static final int transparent = 0x7f060165;

    public static final int white = 0x7f060168;

    public static final int yellow_FFB200 = 0x7f06016d;

    public static final int yellow_FFB400 = 0x7f06016e;

    public static final int yellow_FFDD52 = 0x7f06016f;
  }

  public static final class dimen {
    public static final int album_item_height = 0x7f070051;

    public static final int common_line_space_3dp = 0x7f070056;

    public static final int dp_1 = 0x7f0700a7;

    public static final int dp_10 = 0x7f0700a8;

    public static final int dp_100 = 0x7f0700a9;

    public static final int dp_103 = 0x7f0700aa;

    public static final int dp_105 = 0x7f0700ab;

    public static final int dp_11 = 0x7f0700ac;

    public static final int dp_12 = 0x7f0700ad;

    public static final int dp_120 = 0x7f0700ae;

    public static final int dp_13 = 0x7f0700af;

    public static final int dp_14 = 0x7f0700b0;

    public static final int dp_15 = 0x7f0700b1;

    public static final int dp_16 = 0x7f0700b2;

    public static final int dp_17 = 0x7f0700b3;

    public static final int dp_18 = 0x7f0700b4;

    public static final int dp_19 = 0x7f0700b5;

    public static final int dp_2 = 0x7f0700b6;

    public static final int dp_20 = 0x7f0700b7;

    public static final int dp_21 = 0x7f0700b8;

    public static final int dp_22 = 0x7f0700b9;

    public static final int dp_220 = 0x7f0700ba;

    public static final int dp_23 = 0x7f0700bb;

    public static final int dp_24 = 0x7f0700bc;

    public static final int dp_25 = 0x7f0700bd;

    public static final int dp_250 = 0x7f0700be;

    public static final int dp_26 = 0x7f0700bf;

    public static final int dp_268 = 0x7f0700c0;

    public static final int dp_27 = 0x7f0700c1;

    public static final int dp_28 = 0x7f0700c2;

    public static final int dp_29 = 0x7f0700c3;

    public static final int dp_3 = 0x7f0700c4;

    public static final int dp_30 = 0x7f0700c5;

    public static final int dp_300 = 0x7f0700c6;

    public static final int dp_34 = 0x7f0700c7;

    public static final int dp_35 = 0x7f0700c8;

    public static final int dp_4 = 0x7f0700c9;

    public static final int dp_40 = 0x7f0700ca;

    public static final int dp_44 = 0x7f0700cb;

    public static final int dp_45 = 0x7f0700cc;

    public static final int dp_5 = 0x7f0700cd;

    public static final int dp_50 = 0x7f0700ce;

    public static final int dp_53 = 0x7f0700cf;

    public static final int dp_55 = 0x7f0700d0;

    public static final int dp_58 = 0x7f0700d1;

    public static final int dp_6 = 0x7f0700d2;

    public static final int dp_60 = 0x7f0700d3;

    public static final int dp_65 = 0x7f0700d4;

    public static final int dp_7 = 0x7f0700d5;

    public static final int dp_70 = 0x7f0700d6;

    public static final int dp_75 = 0x7f0700d8;

    public static final int dp_76 = 0x7f0700d9;

    public static final int dp_78 = 0x7f0700da;

    public static final int dp_8 = 0x7f0700db;

    public static final int dp_80 = 0x7f0700dc;

    public static final int dp_85 = 0x7f0700dd;

    public static final int dp_86 = 0x7f0700de;

    public static final int dp_9 = 0x7f0700df;

    public static final int dp_90 = 0x7f0700e0;

    public static final int dp_95 = 0x7f0700e1;

    public static final int dp_poi5 = 0x7f0700e2;

    public static final int media_grid_size = 0x7f0702a4;

    public static final int media_grid_spacing = 0x7f0702a5;
  }

  public static final class drawable {
    public static final int bg_circle_0188ff = 0x7f080061;

    public static final int bg_seek_bar = 0x7f080064;

    public static final int bg_stroke_cccccc_conner999 = 0x7f080065;

    public static final int bg_white_solid = 0x7f080066;

    public static final int bg_white_solid_bottom_corner10 = 0x7f080067;

    public static final int bg_white_solid_connor10 = 0x7f080068;

    public static final int bg_white_solid_connor12 = 0x7f080069;

    public static final int bg_white_solid_corner10 = 0x7f08006a;

    public static final int bg_white_solid_top_corner10 = 0x7f08006b;

    public static final int ic_launcher_background = 0x7f08009e;

    public static final int ic_launcher_foreground = 0x7f08009f;

    public static final int launcher = 0x7f0800bf;

    public static final int picking_icon_flashlight_selector = 0x7f0800de;

    public static final int progress_bg = 0x7f0800df;

    public static final int scan_button_yellow = 0x7f0800ef;

    public static final int scan_edit = 0x7f0800f0;

    public static final int splash = 0x7f0800f2;

    public static final int toast_bg = 0x7f0800f4;

    public static final int white_circle_conner999 = 0x7f0800f8;

    public static final int white_circle_shape = 0x7f0800f9;
  }

  public static final class id {
    public static final int adapter_item_tag_key = 0x7f090053;

    public static final int bt_cancel = 0x7f090078;

    public static final int bt_confirm = 0x7f090079;

    public static final int captcha_view = 0x7f090087;

    public static final int capture_container = 0x7f090089;

    public static final int capture_crop_view = 0x7f09008a;

    public static final int capture_preview = 0x7f090090;

    public static final int capture_scan_line = 0x7f090091;

    public static final int cart_indicator = 0x7f090092;

    public static final int cl_bottom = 0x7f0900a4;

    public static final int cl_content = 0x7f0900a5;

    public static final int cl_layout = 0x7f0900a6;

    public static final int dc_back_iv = 0x7f0900bf;

    public static final int dc_right_tv = 0x7f0900c0;

    public static final int dc_title_bar = 0x7f0900c1;

    public static final int dc_title_tv = 0x7f0900c2;

    public static final int divider = 0x7f0900d8;

    public static final int divider_middle = 0x7f0900d9;

    public static final int divider_top = 0x7f0900da;

    public static final int et_login_account = 0x7f0900ed;

    public static final int et_login_pwd = 0x7f0900ee;

    public static final int et_order_code = 0x7f0900ef;

    public static final int et_phone = 0x7f0900f0;

    public static final int et_pwd = 0x7f0900f1;

    public static final int et_pwd_1 = 0x7f0900f2;

    public static final int et_pwd_2 = 0x7f0900f3;

    public static final int et_pwd_3 = 0x7f0900f4;

    public static final int et_verify_code = 0x7f0900f5;

    public static final int ew_title_bar = 0x7f0900f6;

    public static final int ib_close = 0x7f09011e;

    public static final int ib_refresh = 0x7f09011f;

    public static final int iv_agreement = 0x7f090135;

    public static final int iv_arrow = 0x7f090136;

    public static final int iv_back = 0x7f090137;

    public static final int iv_bt = 0x7f09013a;

    public static final int iv_close = 0x7f09013d;

    public static final int iv_flash = 0x7f090142;

    public static final int iv_gallery = 0x7f090145;

    public static final int iv_goods_img = 0x7f090146;

    public static final int iv_input = 0x7f090147;

    public static final int iv_loading = 0x7f09014a;

    public static final int iv_mall = 0x7f09014b;

    public static final int iv_mask_center = 0x7f09014c;

    public static final int iv_mask_top = 0x7f09014d;

    public static final int iv_minus = 0x7f09014e;

    public static final int iv_nav = 0x7f09014f;

    public static final int iv_plus = 0x7f090151;

    public static final int iv_right = 0x7f090153;

    public static final int iv_see_what = 0x7f090155;

    public static final int iv_select = 0x7f090156;

    public static final int iv_shop_car = 0x7f090157;

    public static final int iv_show = 0x7f090158;

    public static final int iv_status = 0x7f09015a;

    public static final int iv_success_bg = 0x7f09015b;

    public static final int iv_top = 0x7f09015f;

    public static final int linearLoadingContent = 0x7f090174;

    public static final int ll_go_to_shopping_car = 0x7f09017c;

    public static final int ll_tips = 0x7f09017e;

    public static final int loadView = 0x7f090180;

    public static final int map_view = 0x7f09018f;

    public static final int pb_progress = 0x7f0901d0;

    public static final int progress = 0x7f0901d7;

    public static final int progress_bg = 0x7f0901d9;

    public static final int ptr_list = 0x7f0901dc;

    public static final int rcv_list = 0x7f09020a;

    public static final int real_container = 0x7f09020c;

    public static final int rl_scan_bottom_cart = 0x7f090218;

    public static final int seek_bar = 0x7f090234;

    public static final int tbv_title = 0x7f09026a;

    public static final int title_bar = 0x7f090285;

    public static final int title_view = 0x7f090287;

    public static final int toast_image = 0x7f090289;

    public static final int toast_msg = 0x7f09028a;

    public static final int tv_address_title = 0x7f09029b;

    public static final int tv_address_value = 0x7f09029c;

    public static final int tv_agree = 0x7f09029d;

    public static final int tv_agreement = 0x7f09029e;

    public static final int tv_bottom_tips = 0x7f0902a1;

    public static final int tv_cancel = 0x7f0902a4;

    public static final int tv_cart_badge = 0x7f0902a5;

    public static final int tv_clear_cache = 0x7f0902a7;

    public static final int tv_code_1 = 0x7f0902a8;

    public static final int tv_code_2 = 0x7f0902a9;

    public static final int tv_code_3 = 0x7f0902aa;

    public static final int tv_code_4 = 0x7f0902ab;

    public static final int tv_confirm = 0x7f0902ac;

    public static final int tv_content = 0x7f0902ad;

    public static final int tv_content_count = 0x7f0902ae;

    public static final int tv_detail = 0x7f0902af;

    public static final int tv_device_permission_desc = 0x7f0902b0;

    public static final int tv_device_permission_title = 0x7f0902b1;

    public static final int tv_disagree = 0x7f0902b2;

    public static final int tv_enter_code_title = 0x7f0902b4;

    public static final int tv_error_tip = 0x7f0902b5;

    public static final int tv_flash = 0x7f0902b6;

    public static final int tv_forget_pwd = 0x7f0902b8;

    public static final int tv_goods_count = 0x7f0902b9;

    public static final int tv_goods_market_price = 0x7f0902ba;

    public static final int tv_goods_name = 0x7f0902bb;

    public static final int tv_goods_price = 0x7f0902bc;

    public static final int tv_goods_sale_price = 0x7f0902bd;

    public static final int tv_gps_permission_desc = 0x7f0902be;

    public static final int tv_gps_permission_title = 0x7f0902bf;

    public static final int tv_help = 0x7f0902c1;

    public static final int tv_i_know = 0x7f0902c2;

    public static final int tv_know = 0x7f0902c7;

    public static final int tv_left = 0x7f0902c8;

    public static final int tv_loading = 0x7f0902c9;

    public static final int tv_login_type = 0x7f0902ca;

    public static final int tv_logout = 0x7f0902cb;

    public static final int tv_mall_name = 0x7f0902cc;

    public static final int tv_modify_password = 0x7f0902ce;

    public static final int tv_name = 0x7f0902d0;

    public static final int tv_new_version = 0x7f0902d1;

    public static final int tv_new_version_title = 0x7f0902d2;

    public static final int tv_next = 0x7f0902d3;

    public static final int tv_permission_title = 0x7f0902d4;

    public static final int tv_phone_num = 0x7f0902d5;

    public static final int tv_policy = 0x7f0902d7;

    public static final int tv_privacy = 0x7f0902d8;

    public static final int tv_reload = 0x7f0902de;

    public static final int tv_resend_code = 0x7f0902df;

    public static final int tv_right = 0x7f0902e0;

    public static final int tv_status = 0x7f0902e1;

    public static final int tv_status_desc = 0x7f0902e2;

    public static final int tv_storage_permission_desc = 0x7f0902e3;

    public static final int tv_storage_permission_title = 0x7f0902e4;

    public static final int tv_sub_title = 0x7f0902e5;

    public static final int tv_success_text = 0x7f0902e6;

    public static final int tv_switch = 0x7f0902e7;

    public static final int tv_tel_title = 0x7f0902e8;

    public static final int tv_tel_value = 0x7f0902e9;

    public static final int tv_text = 0x7f0902ea;

    public static final int tv_tip = 0x7f0902eb;

    public static final int tv_tips = 0x7f0902ec;

    public static final int tv_title = 0x7f0902ed;

    public static final int tv_top = 0x7f0902ef;

    public static final int tv_top_title = 0x7f0902f0;

    public static final int tv_type_1 = 0x7f0902f1;

    public static final int tv_type_2 = 0x7f0902f2;

    public static final int tv_unpair = 0x7f0902f3;

    public static final int tv_update_1 = 0x7f0902f4;

    public static final int tv_update_content = 0x7f0902f5;

    public static final int tv_update_content_title = 0x7f0902f6;

    public static final int tv_update_p_content = 0x7f0902f7;

    public static final int tv_update_p_title = 0x7f0902f8;

    public static final int tv_version_name = 0x7f0902f9;

    public static final int tv_version_name_title = 0x7f0902fa;

    public static final int v_account_line = 0x7f090304;

    public static final int v_line_1 = 0x7f090306;

    public static final int v_line_2 = 0x7f090307;

    public static final int v_line_3 = 0x7f090308;

    public static final int v_pwd_line = 0x7f09030a;

    public static final int v_version_click = 0x7f09030b;

    public static final int view_line = 0x7f09030f;

    public static final int viewfinder_view = 0x7f090312;

    public static final int vs_input = 0x7f090316;

    public static final int vs_layout = 0x7f090317;

    public static final int vs_left_layout = 0x7f090318;

    public static final int xwb_web = 0x7f090320;
  }

  public static final class layout {
    public static final int activity_launcher = 0x7f0c001c;

    public static final int activity_login = 0x7f0c001d;

    public static final int activity_main = 0x7f0c001e;

    public static final int activity_map = 0x7f0c001f;

    public static final int activity_printer_pair = 0x7f0c0023;

    public static final int activity_qr_scan = 0x7f0c0024;

    public static final int activity_web = 0x7f0c0029;

    public static final int base_exlistview = 0x7f0c002b;

    public static final int base_loading = 0x7f0c002c;

    public static final int captcha_dialog = 0x7f0c002f;

    public static final int dialog_loading = 0x7f0c0044;

    public static final int dialog_nav_type = 0x7f0c0045;

    public static final int dialog_printer_loading = 0x7f0c0046;

    public static final int dialog_select_mart = 0x7f0c0048;

    public static final int em_forget_pwd_phone = 0x7f0c0049;

    public static final int em_load_more = 0x7f0c004a;

    public static final int em_modify_pwd_activity = 0x7f0c004b;

    public static final int em_permission_desc_activity = 0x7f0c004c;

    public static final int em_privacy_policy_activity = 0x7f0c004d;

    public static final int em_toast = 0x7f0c004e;

    public static final int em_update_progress_dialog = 0x7f0c004f;

    public static final int em_update_prompt_dialog = 0x7f0c0050;

    public static final int em_url_banner_activity = 0x7f0c0051;

    public static final int em_verify_code_activity = 0x7f0c0052;

    public static final int emart_common_dialog = 0x7f0c0053;

    public static final int goods_count_dialog = 0x7f0c0060;

    public static final int item_child_printer = 0x7f0c0061;

    public static final int item_group_printer = 0x7f0c0063;

    public static final int item_select_mart = 0x7f0c0064;

    public static final int package_goods_dialog = 0x7f0c009c;

    public static final int picking_scan_input = 0x7f0c00a0;

    public static final int setting_activity = 0x7f0c00ad;

    public static final int title_scan = 0x7f0c00bd;

    public static final int view_conmon_error = 0x7f0c00c5;

    public static final int view_emart_header = 0x7f0c00c6;

    public static final int view_password = 0x7f0c00c7;

    public static final int view_title_bar = 0x7f0c00ca;
  }

  public static final class mipmap {
    public static final int ic_launcher = 0x7f0e0014;

    public static final int ic_launcher_round = 0x7f0e0015;

    public static final int icon_back_black = 0x7f0e0018;

    public static final int icon_bluetooth = 0x7f0e0019;

    public static final int icon_cash_closed = 0x7f0e001a;

    public static final int icon_cash_grayclose = 0x7f0e001b;

    public static final int icon_cash_open = 0x7f0e001c;

    public static final int icon_cash_refresh = 0x7f0e001d;

    public static final int icon_cash_sigh = 0x7f0e001e;

    public static final int icon_check_small_off = 0x7f0e001f;

    public static final int icon_check_small_on = 0x7f0e0020;

    public static final int icon_checkbox_normal = 0x7f0e0021;

    public static final int icon_checkbox_selected = 0x7f0e0022;

    public static final int icon_close_black = 0x7f0e0023;

    public static final int icon_dot_more = 0x7f0e0024;

    public static final int icon_edit_clear = 0x7f0e0025;

    public static final int icon_edit_cleared = 0x7f0e0026;

    public static final int icon_end_red = 0x7f0e0027;

    public static final int icon_help = 0x7f0e0028;

    public static final int icon_indicator_blue = 0x7f0e0029;

    public static final int icon_indicator_grey = 0x7f0e002a;

    public static final int icon_loading_small_brand = 0x7f0e002d;

    public static final int icon_loading_small_fail = 0x7f0e002e;

    public static final int icon_loading_small_load = 0x7f0e002f;

    public static final int icon_nav_back_black = 0x7f0e0030;

    public static final int icon_nav_back_white = 0x7f0e0031;

    public static final int icon_navigation_big_yellow = 0x7f0e0032;

    public static final int icon_overall_load_blue = 0x7f0e0033;

    public static final int icon_quantity_round_minus_disable = 0x7f0e0034;

    public static final int icon_quantity_round_minus_normal = 0x7f0e0035;

    public static final int icon_quantity_round_plus_disable = 0x7f0e0036;

    public static final int icon_quantity_round_plus_normal = 0x7f0e0037;

    public static final int icon_right = 0x7f0e0038;

    public static final int icon_scan_white = 0x7f0e0039;

    public static final int icon_slider_blue = 0x7f0e003a;

    public static final int icon_toast_error_white = 0x7f0e003b;

    public static final int icon_toast_notice_white = 0x7f0e003c;

    public static final int icon_toast_prompt_white = 0x7f0e003d;

    public static final int icon_toast_success_white = 0x7f0e003e;

    public static final int icon_toast_tips_white = 0x7f0e003f;

    public static final int image_nav_line = 0x7f0e0040;

    public static final int img_ip_no_load = 0x7f0e0041;

    public static final int img_ip_no_network = 0x7f0e0042;

    public static final int img_ip_no_search = 0x7f0e0043;

    public static final int img_jurisdiction_map = 0x7f0e0044;

    public static final int img_my_position = 0x7f0e0045;

    public static final int img_new_version_popup_bg = 0x7f0e0046;

    public static final int img_picking_big_white = 0x7f0e0047;

    public static final int img_scanning_background = 0x7f0e0049;

    public static final int picking_icon_entry = 0x7f0e0053;

    public static final int picking_icon_flashlight = 0x7f0e0054;

    public static final int picking_icon_flashlight_l = 0x7f0e0055;

    public static final int picking_icon_photo = 0x7f0e0056;
  }

  public static final class string {
    public static final int agree = 0x7f11001b;

    public static final int app_name = 0x7f11001e;

    public static final int complete = 0x7f11006b;

    public static final int disagree = 0x7f11007c;

    public static final int enter_account = 0x7f110081;

    public static final int enter_again = 0x7f110082;

    public static final int enter_phone = 0x7f110083;

    public static final int enter_phone_get_code = 0x7f110084;

    public static final int enter_pwd = 0x7f110085;

    public static final int enter_pwd_again = 0x7f110086;

    public static final int enter_verify_code = 0x7f110087;

    public static final int forget_pwd = 0x7f110098;

    public static final int i_know = 0x7f1100a2;

    public static final int know_that = 0x7f1100a9;

    public static final int load_empty = 0x7f1100aa;

    public static final int load_error = 0x7f1100ac;

    public static final int load_failed = 0x7f1100ad;

    public static final int load_no_network = 0x7f1100ae;

    public static final int login_agreed = 0x7f1100b0;

    public static final int login_forget_pwd_yet = 0x7f1100b1;

    public static final int login_get_verify_code = 0x7f1100b2;

    public static final int login_login_text = 0x7f1100b3;

    public static final int login_pwd_login = 0x7f1100b4;

    public static final int login_sub_title = 0x7f1100b5;

    public static final int login_title = 0x7f1100b6;

    public static final int login_verify_login = 0x7f1100b7;

    public static final int modify_pwd = 0x7f1100c1;

    public static final int not_installed_weixin = 0x7f110102;

    public static final int phone_verify = 0x7f11010b;

    public static final int picking_auth_needed = 0x7f110113;

    public static final int picking_input = 0x7f110114;

    public static final int picking_ok = 0x7f110115;

    public static final int picking_scan_auto_tip = 0x7f110116;

    public static final int picking_scan_choose = 0x7f110117;

    public static final int picking_scan_edit_empty_tips = 0x7f110118;

    public static final int picking_scan_edit_hint = 0x7f110119;

    public static final int picking_scan_find_fail_tip = 0x7f11011a;

    public static final int picking_scan_flash_close = 0x7f11011b;

    public static final int picking_scan_flash_open = 0x7f11011c;

    public static final int picking_scan_help_title = 0x7f11011d;

    public static final int picking_scan_no_auth = 0x7f11011e;

    public static final int picking_scan_switch = 0x7f11011f;

    public static final int picking_scan_title = 0x7f110120;

    public static final int printer_connected = 0x7f11014c;

    public static final int printer_connecting = 0x7f11014d;

    public static final int printer_refresh = 0x7f11014e;

    public static final int printer_refreshing = 0x7f11014f;

    public static final int printer_title_name = 0x7f110150;

    public static final int printer_toast_connect_error = 0x7f110151;

    public static final int printer_toast_connected = 0x7f110152;

    public static final int printer_toast_disconnect = 0x7f110153;

    public static final int printer_toast_unpair = 0x7f110154;

    public static final int printer_unpair = 0x7f110155;

    public static final int privacy_click = 0x7f110156;

    public static final int privacy_policy = 0x7f110157;

    public static final int private_agreement = 0x7f110158;

    public static final int progress_loading = 0x7f110159;

    public static final int pwd_is_not_same = 0x7f11015a;

    public static final int reload = 0x7f11015b;

    public static final int resend = 0x7f11015c;

    public static final int resend_count_down = 0x7f11015d;

    public static final int reset_pwd = 0x7f11015e;

    public static final int select_mart = 0x7f11016e;

    public static final int set_pwd = 0x7f110172;

    public static final int text_continue = 0x7f110189;

    public static final int text_skip = 0x7f11018a;

    public static final int user_agreement = 0x7f110193;

    public static final int verify_code_sub_title = 0x7f110194;
  }

  public static final class style {
    public static final int EMart_Style_0188FF_28 = 0x7f1200f7;

    public static final int EMart_Style_0188FF_32 = 0x7f1200f8;

    public static final int EMart_Style_0188FF_36 = 0x7f1200f9;

    public static final int EMart_Style_FF323232_24 = 0x7f1200e7;

    public static final int EMart_Style_FF323232_28 = 0x7f1200e8;

    public static final int EMart_Style_FF323232_32 = 0x7f1200e9;

    public static final int EMart_Style_FF323232_36 = 0x7f1200ea;

    public static final int EMart_Style_FF323232_40 = 0x7f1200eb;

    public static final int EMart_Style_FF323232_48 = 0x7f1200ec;

    public static final int EMart_Style_FF999999_24 = 0x7f1200ed;

    public static final int EMart_Style_FF999999_26 = 0x7f1200ee;

    public static final int EMart_Style_FF999999_28 = 0x7f1200ef;

    public static final int EMart_Style_FF999999_32 = 0x7f1200f0;

    public static final int EMart_Style_FFFFB200_32 = 0x7f1200f1;

    public static final int EMart_Style_FFFFFFFF_24 = 0x7f1200f2;

    public static final int EMart_Style_FFFFFFFF_28 = 0x7f1200f3;

    public static final int EMart_Style_FFFFFFFF_32 = 0x7f1200f4;

    public static final int EMart_Style_WhiteText_Title = 0x7f1200f5;

    public static final int EMart_Style_white_32 = 0x7f1200f6;

    public static final int SplashStyle = 0x7f120143;

    public static final int Theme_AppTheme = 0x7f1201eb;

    public static final int Theme_MyApplication = 0x7f120225;

    public static final int base_DialogTheme = 0x7f120310;
  }

  public static final class xml {
    public static final int backup_rules = 0x7f140000;

    public static final int data_extraction_rules = 0x7f140001;

    public static final int file_paths_public = 0x7f140002;

    public static final int network_security_config = 0x7f140004;

    public static final int provider_paths = 0x7f140006;
  }
}
