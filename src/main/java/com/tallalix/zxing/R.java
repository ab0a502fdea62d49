package com.tallalix.zxing;

public final class R {
    public static final class color {
        public static final int possible_result_points = 2131099963;
        public static final int result_points = 2131099981;
        public static final int result_view = 2131099983;
        public static final int viewfinder_laser = 2131100006;
        public static final int viewfinder_mask = 2131100007;
        public static final int contents_text = 2131099773;
        public static final int encode_view = 2131099864;
        public static final int result_minor_text = 2131099980;
        public static final int result_text = 2131099982;
        public static final int status_text = 2131099991;
        public static final int transparent = 2131100005;
    }

    public static final class dimen {
        public static final int half_padding = 2131165420;
        public static final int standard_padding = 2131166043;
    }

    public static final class drawable {
        public static final int flash_default = 2131230857;
        public static final int flash_open = 2131230858;
        public static final int qr_scan_mask = 2131230947;
        public static final int qrcode_scan_corner = 2131230948;
        public static final int qrcode_scan_line = 2131230949;
    }

    public static final class id {
        public static final int auto_focus = 2131296357;
        public static final int capture_container = 2131296393;
        public static final int capture_crop_view = 2131296394;
        public static final int capture_flash = 2131296395;
        public static final int capture_mask_bottom = 2131296396;
        public static final int capture_mask_left = 2131296397;
        public static final int capture_mask_right = 2131296398;
        public static final int capture_mask_top = 2131296399;
        public static final int capture_preview = 2131296400;
        public static final int capture_scan_line = 2131296401;
        public static final int decode = 2131296453;
        public static final int decode_failed = 2131296454;
        public static final int decode_stop = 2131296455;
        public static final int decode_succeeded = 2131296456;
        public static final int quit = 2131296772;
        public static final int restart_preview = 2131296784;
        public static final int result_view = 2131296785;
        public static final int return_scan_result = 2131296786;
        public static final int status_view = 2131296859;
        public static final int viewfinder_view = 2131297042;
        public static final int tv_tip = 2131297003;
    }

    public static final class layout {
        public static final int activity_qr_scan = 2131492900;
        public static final int activity_qr_scan_v = 2131492901;
        public static final int capture = 2131492912;
    }

    public static final class raw {
        public static final int notificationsound = 2131755008;
        public static final int qr_sacn = 2131755009;
    }

    public static final class string {
        public static final int button_add_contact = 2131820616;
        public static final int sbc_name = 2131820907;
        public static final int history_send = 2131820704;
        public static final int bookmark_picker_name = 2131820613;
        public static final int app_picker_name = 2131820575;
        public static final int button_ok = 2131820627;
        public static final int contents_phone = 2131820655;
        public static final int menu_encode_vcard = 2131820732;
        public static final int preferences_scanning_title = 2131820870;
        public static final int button_sms = 2131820640;
        public static final int button_show_map = 2131820639;
        public static final int menu_share = 2131820736;
        public static final int menu_settings = 2131820735;
        public static final int button_book_search = 2131820620;
        public static final int preferences_play_beep_title = 2131820866;
        public static final int result_uri = 2131820904;
        public static final int history_email_title = 2131820701;
        public static final int scan_qr_code_prompt = 2131820908;
        public static final int msg_default_mms_subject = 2131820743;
        public static final int button_dial = 2131820623;
        public static final int contents_text = 2131820657;
        public static final int button_web_search = 2131820643;
        public static final int preferences_remember_duplicates_summary = 2131820867;
        public static final int preferences_actions_title = 2131820834;
        public static final int app_name = 2131820574;
        public static final int result_tel = 2131820902;
        public static final int preferences_front_light_off = 2131820855;
        public static final int preferences_copy_to_clipboard_title = 2131820839;
        public static final int msg_default_format = 2131820741;
        public static final int preferences_search_country = 2131820871;
        public static final int button_custom_product_search = 2131820622;
        public static final int preferences_device_bug_workarounds_title = 2131820848;
        public static final int preferences_general_title = 2131820859;
        public static final int contents_email = 2131820653;
        public static final int history_clear_text = 2131820700;
        public static final int result_calendar = 2131820896;
        public static final int history_clear_one_history_text = 2131820699;
        public static final int preferences_bulk_mode_summary = 2131820837;
        public static final int history_empty_detail = 2131820703;
        public static final int result_wifi = 2131820905;
        public static final int msg_default_status = 2131820744;
        public static final int preferences_decode_1D_product_title = 2131820843;
        public static final int preferences_name = 2131820864;
        public static final int button_add_calendar = 2131820615;
        public static final int preferences_front_light_on = 2131820856;
        public static final int msg_sbc_page = 2131820757;
        public static final int result_isbn = 2131820899;
        public static final int msg_invalid_value = 2131820752;
        public static final int preferences_auto_open_web_title = 2131820836;
        public static final int preferences_bulk_mode_title = 2131820838;
        public static final int msg_google_books = 2131820749;
        public static final int preferences_disable_barcode_scene_mode_title = 2131820849;
        public static final int msg_intent_failed = 2131820751;
        public static final int wifi_changing_network = 2131820959;
        public static final int preferences_custom_product_search_summary = 2131820840;
        public static final int result_product = 2131820900;
        public static final int msg_error = 2131820748;
        public static final int msg_sbc_results = 2131820758;
        public static final int result_text = 2131820903;
        public static final int msg_encode_contents_failed = 2131820747;
        public static final int menu_history = 2131820734;
        public static final int menu_help = 2131820733;
        public static final int preferences_decode_Data_Matrix_title = 2131820845;
        public static final int history_empty = 2131820702;
        public static final int preferences_disable_continuous_focus_summary = 2131820850;
        public static final int preferences_decode_PDF417_title = 2131820846;
        public static final int menu_encode_mecard = 2131820731;
        public static final int preferences_supplemental_summary = 2131820872;
        public static final int msg_unmount_usb = 2131820764;
        public static final int button_search_book_contents = 2131820632;
        public static final int button_share_by_email = 2131820635;
        public static final int preferences_result_title = 2131820869;
        public static final int msg_bulk_mode_scanned = 2131820739;
        public static final int msg_default_type = 2131820746;
        public static final int history_title = 2131820705;
        public static final int preferences_decode_Aztec_title = 2131820844;
        public static final int button_email = 2131820624;
        public static final int msg_camera_framework_bug = 2131820740;
        public static final int preferences_disable_metering_title = 2131820853;
        public static final int preferences_disable_exposure_title = 2131820852;
        public static final int preferences_invert_scan_summary = 2131820862;
        public static final int msg_sure = 2131820763;
        public static final int button_product_search = 2131820631;
        public static final int preferences_supplemental_title = 2131820873;
        public static final int preferences_front_light_summary = 2131820857;
        public static final int button_wifi = 2131820644;
        public static final int button_mms = 2131820626;
        public static final int preferences_front_light_title = 2131820858;
        public static final int button_get_directions = 2131820625;
        public static final int msg_default_time = 2131820745;
        public static final int button_open_browser = 2131820628;
        public static final int preferences_front_light_auto = 2131820854;
        public static final int msg_redirect = 2131820753;
        public static final int button_share_by_sms = 2131820636;
        public static final int button_share_clipboard = 2131820637;
        public static final int button_share_contact = 2131820638;
        public static final int preferences_disable_continuous_focus_title = 2131820851;
        public static final int msg_sbc_failed = 2131820755;
        public static final int preferences_auto_focus_title = 2131820835;
        public static final int contents_location = 2131820654;
        public static final int contents_sms = 2131820656;
        public static final int msg_share_text = 2131820762;
        public static final int preferences_history_title = 2131820861;
        public static final int button_share_bookmark = 2131820634;
        public static final int button_share_app = 2131820633;
        public static final int button_cancel = 2131820621;
        public static final int preferences_invert_scan_title = 2131820863;
        public static final int msg_default_meta = 2131820742;
        public static final int preferences_remember_duplicates_title = 2131820868;
        public static final int result_geo = 2131820898;
        public static final int preferences_history_summary = 2131820860;
        public static final int msg_sbc_snippet_unavailable = 2131820760;
        public static final int preferences_decode_1D_industrial_title = 2131820842;
        public static final int preferences_decode_QR_title = 2131820847;
        public static final int preferences_orientation_title = 2131820865;
        public static final int preferences_vibrate_title = 2131820874;
        public static final int msg_sbc_book_not_searchable = 2131820754;
        public static final int preferences_custom_product_search_title = 2131820841;
        public static final int msg_sbc_searching_book = 2131820759;
        public static final int msg_share_explanation = 2131820761;
        public static final int contents_contact = 2131820652;
        public static final int msg_google_product = 2131820750;
        public static final int result_address_book = 2131820895;
        public static final int result_email_address = 2131820897;
        public static final int result_sms = 2131820901;
        public static final int msg_sbc_no_page_returned = 2131820756;
    }

    public static final class style {
        public static final int CaptureTheme = 2131886307;
    }
}
