package com.umeng.message.lib;

public final class R {
    private R() {
    }

    public static final class style {
        private style() {
        }

        public static final int upsdkDlDialog = 2131821081;
    }

    public static final class string {
        private string() {
        }

        public static final int hms_abort = 2131755078;
        public static final int hms_abort_message = 2131755079;
        public static final int hms_bindfaildlg_message = 2131755080;
        public static final int hms_bindfaildlg_title = 2131755081;
        public static final int hms_cancel = 2131755082;
        public static final int hms_check_failure = 2131755083;
        public static final int hms_check_no_update = 2131755084;
        public static final int hms_checking = 2131755085;
        public static final int hms_confirm = 2131755086;
        public static final int hms_download_failure = 2131755087;
        public static final int hms_download_no_space = 2131755088;
        public static final int hms_download_retry = 2131755089;
        public static final int hms_downloading = 2131755090;
        public static final int hms_downloading_loading = 2131755091;
        public static final int hms_downloading_new = 2131755092;
        public static final int hms_gamebox_name = 2131755093;
        public static final int hms_install = 2131755094;
        public static final int hms_install_message = 2131755095;
        public static final int hms_push_channel = 2131755096;
        public static final int hms_retry = 2131755097;
        public static final int hms_update = 2131755098;
        public static final int hms_update_message = 2131755099;
        public static final int hms_update_message_new = 2131755100;
        public static final int hms_update_title = 2131755101;
        public static final int upsdk_app_dl_installing = 2131755276;
        public static final int upsdk_app_download_info_new = 2131755277;
        public static final int upsdk_app_size = 2131755278;
        public static final int upsdk_app_version = 2131755279;
        public static final int upsdk_cancel = 2131755280;
        public static final int upsdk_checking_update_prompt = 2131755281;
        public static final int upsdk_choice_update = 2131755282;
        public static final int upsdk_connect_server_fail_prompt_toast = 2131755283;
        public static final int upsdk_detail = 2131755284;
        public static final int upsdk_getting_message_fail_prompt_toast = 2131755285;
        public static final int upsdk_install = 2131755286;
        public static final int upsdk_no_available_network_prompt_toast = 2131755287;
        public static final int upsdk_ota_app_name = 2131755288;
        public static final int upsdk_ota_cancel = 2131755289;
        public static final int upsdk_ota_force_cancel_new = 2131755290;
        public static final int upsdk_ota_notify_updatebtn = 2131755291;
        public static final int upsdk_ota_title = 2131755292;
        public static final int upsdk_storage_utils = 2131755293;
        public static final int upsdk_third_app_dl_cancel_download_prompt_ex = 2131755294;
        public static final int upsdk_third_app_dl_install_failed = 2131755295;
        public static final int upsdk_third_app_dl_sure_cancel_download = 2131755296;
        public static final int upsdk_update_check_no_new_version = 2131755297;
        public static final int upsdk_updating = 2131755298;
    }

    public static final class layout {
        private layout() {
        }

        public static final int hms_download_progress = 2131492924;
        public static final int hwpush_buttons_layout = 2131492985;
        public static final int hwpush_icons_layout = 2131492986;
        public static final int hwpush_layout2 = 2131492987;
        public static final int hwpush_layout4 = 2131492988;
        public static final int hwpush_layout7 = 2131492989;
        public static final int hwpush_layout8 = 2131492990;
        public static final int push_expandable_big_image_notification = 2131493165;
        public static final int push_expandable_big_text_notification = 2131493166;
        public static final int push_pure_pic_notification = 2131493167;
        public static final int upsdk_app_dl_progress_dialog = 2131493187;
        public static final int upsdk_ota_update_view = 2131493188;
        public static final int upush_bar_image_notification = 2131493189;
        public static final int upush_notification = 2131493190;
    }

    public static final class id {
        private id() {
        }

        public static final int action = 2131296305;
        public static final int allsize_textview = 2131296372;
        public static final int appsize_textview = 2131296380;
        public static final int big_pic = 2131296408;
        public static final int cancel_bg = 2131296442;
        public static final int cancel_imageview = 2131296443;
        public static final int content_layout = 2131296528;
        public static final int content_textview = 2131296529;
        public static final int divider = 2131296593;
        public static final int download_info_progress = 2131296594;
        public static final int hms_message_text = 2131296690;
        public static final int hms_progress_bar = 2131296691;
        public static final int hms_progress_text = 2131296692;
        public static final int icon = 2131296700;
        public static final int line1 = 2131296778;
        public static final int line3 = 2131296780;
        public static final int linear_buttons = 2131296789;
        public static final int linear_icons = 2131296790;
        public static final int name_layout = 2131296881;
        public static final int name_textview = 2131296882;
        public static final int notification_bar_image = 2131296898;
        public static final int notification_large_icon1 = 2131296899;
        public static final int notification_large_icon2 = 2131296900;
        public static final int notification_text = 2131296903;
        public static final int notification_title = 2131296904;
        public static final int push_big_bigtext_defaultView = 2131297008;
        public static final int push_big_bigview_defaultView = 2131297009;
        public static final int push_big_defaultView = 2131297010;
        public static final int push_big_notification = 2131297011;
        public static final int push_big_notification_content = 2131297012;
        public static final int push_big_notification_date = 2131297013;
        public static final int push_big_notification_icon = 2131297014;
        public static final int push_big_notification_icon2 = 2131297015;
        public static final int push_big_notification_title = 2131297016;
        public static final int push_big_pic_default_Content = 2131297017;
        public static final int push_big_text_notification_area = 2131297018;
        public static final int push_pure_bigview_banner = 2131297019;
        public static final int push_pure_bigview_expanded = 2131297020;
        public static final int right_btn = 2131297066;
        public static final int scroll_layout = 2131297102;
        public static final int size_layout = 2131297170;
        public static final int small_btn = 2131297174;
        public static final int smallicon = 2131297177;
        public static final int status_bar_latest_event_content = 2131297220;
        public static final int text = 2131297249;
        public static final int third_app_dl_progress_text = 2131297261;
        public static final int third_app_dl_progressbar = 2131297262;
        public static final int third_app_warn_text = 2131297263;
        public static final int title = 2131297281;
        public static final int upush_notification1 = 2131297368;
        public static final int upush_notification2 = 2131297369;
        public static final int version_layout = 2131297385;
        public static final int version_textview = 2131297386;
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int stat_sys_third_app_notify = 2131231236;
        public static final int upsdk_btn_emphasis_normal_layer = 2131231305;
        public static final int upsdk_cancel_bg = 2131231306;
        public static final int upsdk_cancel_normal = 2131231307;
        public static final int upsdk_cancel_pressed_bg = 2131231308;
        public static final int upsdk_third_download_bg = 2131231309;
        public static final int upsdk_update_all_button = 2131231310;
    }

    public static final class dimen {
        private dimen() {
        }

        public static final int emui_master_body_2 = 2131165709;
        public static final int emui_master_subtitle = 2131165710;
        public static final int margin_l = 2131165724;
        public static final int margin_m = 2131165725;
        public static final int margin_xs = 2131165726;
    }

    public static final class color {
        private color() {
        }

        public static final int emui_color_gray_1 = 2131099716;
        public static final int emui_color_gray_10 = 2131099717;
        public static final int emui_color_gray_7 = 2131099718;
        public static final int upsdk_blue_text_007dff = 2131099900;
        public static final int upsdk_category_button_select_pressed = 2131099901;
        public static final int upsdk_white = 2131099902;
    }
}
