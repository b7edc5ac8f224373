package com.example.dianhun_lib;

public final class R {
    public static final class anim {
        public static final int come_in_from_bottom = 2131034118;
        public static final int come_out_to_bottom = 2131034119;
        public static final int dh_login_dialog_enter = 2131034124;
        public static final int dh_login_dialog_exit = 2131034125;
    }

    public static final class color {
        public static final int dh_login_back = 2131427340;
        public static final int dh_login_blue4876FF = 2131427341;
        public static final int dh_login_gray9C9FA5 = 2131427342;
        public static final int dh_login_grayCDD1DC = 2131427343;
        public static final int dh_login_transparent = 2131427344;
        public static final int dh_login_transparent50 = 2131427345;
        public static final int dh_login_white = 2131427346;
        public static final int dh_pay_back = 2131427348;
        public static final int dh_pay_gray333333 = 2131427349;
        public static final int dh_pay_gray666666 = 2131427350;
        public static final int dh_pay_grayD9D9D9 = 2131427351;
        public static final int dh_pay_grayf7f7f7 = 2131427352;
        public static final int dh_pay_transparent = 2131427353;
        public static final int dh_pay_transparent50 = 2131427354;
        public static final int dh_pay_white = 2131427355;
    }

    public static final class dimen {
        public static final int dh_pay_margin10 = 2131230758;
        public static final int dh_pay_margin15 = 2131230759;
        public static final int dh_pay_margin20 = 2131230760;
        public static final int dh_pay_margin30 = 2131230761;
        public static final int dh_pay_margin5 = 2131230762;
        public static final int dh_pay_padding10 = 2131230763;
        public static final int dh_pay_padding15 = 2131230764;
        public static final int dh_pay_padding20 = 2131230765;
        public static final int dh_pay_padding5 = 2131230766;
    }

    public static final class drawable {
        public static final int dh_close_black = 2130837601;
        public static final int dh_login_ic_close = 2130837618;
        public static final int dh_login_ic_goback = 2130837619;
        public static final int dh_nodata = 2130837621;
        public static final int dh_pay_btn_white_normal = 2130837624;
        public static final int dh_pay_btn_white_selector = 2130837625;
        public static final int dh_pay_btn_yellow_normal = 2130837626;
        public static final int dh_pay_btn_yellow_selector = 2130837627;
        public static final int dh_pay_div10_bg = 2130837628;
        public static final int dh_pay_div10_top_bg = 2130837629;
        public static final int dh_pay_ic_close = 2130837631;
        public static final int dh_pay_ic_goback = 2130837632;
        public static final int dh_progress = 2130837635;
        public static final int dh_refresh_black = 2130837637;
    }

    public static final class id {
        public static final int close_btn = 2131492947;
        public static final int dh_banklist = 2131492929;
        public static final int dh_banklist_container = 2131492926;
        public static final int dh_pay_item = 2131492954;
        public static final int dh_payitem_desc = 2131492957;
        public static final int dh_payitem_img = 2131492955;
        public static final int dh_payitem_title = 2131492956;
        public static final int dh_paylist = 2131492960;
        public static final int dh_paylist_btn = 2131492927;
        public static final int dh_paylist_container = 2131492958;
        public static final int dh_paylist_title = 2131492959;
        public static final int dh_seperator = 2131492928;
        public static final int dialog_btn01 = 2131492952;
        public static final int dialog_btn02 = 2131492953;
        public static final int dialog_twobtn_content = 2131492951;
        public static final int dialog_twobtn_title = 2131492950;
        public static final int dialog_twobtn_top_bg = 2131492949;
        public static final int header_tv = 2131492938;
        public static final int img_close = 2131492939;
        public static final int img_goback = 2131492937;
        public static final int layout_top = 2131492936;
        public static final int nodata_tv = 2131492945;
        public static final int nodata_view = 2131492942;
        public static final int pb_loading = 2131492941;
        public static final int progressBar1 = 2131492935;
        public static final int reload_btn = 2131492948;
        public static final int webview = 2131492940;
    }

    public static final class layout {
        public static final int dh_bank_list = 2130968602;
        public static final int dh_login_dialog_login_waitting = 2130968605;
        public static final int dh_login_dialog_login_webview = 2130968606;
        public static final int dh_nodata_layout = 2130968608;
        public static final int dh_pay_dialog_notice_two_layout = 2130968609;
        public static final int dh_pay_dialog_pay_webview = 2130968610;
        public static final int dh_pay_dialog_waitting = 2130968611;
        public static final int dh_pay_dialog_wechat = 2130968612;
        public static final int dh_pay_item = 2130968613;
        public static final int dh_pay_list = 2130968614;
    }

    public static final class string {
        public static final int action_cancel = 2131099778;
        public static final int action_count = 2131099779;
        public static final int action_pay = 2131099780;
        public static final int action_share = 2131099781;
        public static final int action_sourch_null = 2131099782;
        public static final int action_stream = 2131099783;
        public static final int app_send = 2131099785;
        public static final int app_tip = 2131099786;
        public static final int bn_alipay_pay_name = 2131099787;
        public static final int bn_dotpay_name = 2131099788;
        public static final int bn_rechargpay_name = 2131099789;
        public static final int bn_upmp_pay_name = 2131099790;
        public static final int bn_wechat_name = 2131099791;
        public static final int btn_name = 2131099792;
        public static final int buy = 2131099793;
        public static final int click_bt_submit = 2131099794;
        public static final int dh_pay_app_name = 2131099799;
        public static final int dh_pay_continue_order_ = 2131099800;
        public static final int dh_pay_give_up_order_ = 2131099801;
        public static final int dh_pay_not_complete_ = 2131099802;
        public static final int dh_pay_notice_ = 2131099803;
        public static final int dh_paylist_cancel = 2131099804;
        public static final int dh_paylist_title = 2131099805;
        public static final int et_input_money = 2131099808;
        public static final int et_input_order_des = 2131099809;
        public static final int get_access_token_fail = 2131099811;
        public static final int get_access_token_succ = 2131099812;
        public static final int get_prepayid_fail = 2131099813;
        public static final int get_prepayid_succ = 2131099814;
        public static final int getting_access_token = 2131099815;
        public static final int getting_all_access = 2131099816;
        public static final int getting_prepayid = 2131099817;
        public static final int greater_one = 2131099818;
        public static final int loading = 2131099819;
        public static final int new_token = 2131099820;
        public static final int no_token_id = 2131099821;
        public static final int order_id = 2131099822;
        public static final int order_query = 2131099823;
        public static final int order_success = 2131099824;
        public static final int pay_result_callback_msg = 2131099825;
        public static final int paying = 2131099826;
        public static final int scan_text = 2131099828;
        public static final int select_pay_type = 2131099829;
        public static final int submit_pay = 2131099830;
        public static final int us = 2131099886;
        public static final int versions_check_no = 2131099887;
        public static final int versions_check_ok = 2131099888;
    }

    public static final class style {
        public static final int anim_from_bottom = 2131296399;
        public static final int dh_login_AppBaseTheme = 2131296403;
        public static final int dh_login_AppTheme = 2131296404;
        public static final int dh_login_CustomDialog = 2131296405;
        public static final int dh_login_CustomDialogAnim = 2131296406;
        public static final int dh_login_CustomProgressDialog = 2131296407;
        public static final int dh_login_EnterUpAndExitDownAnim = 2131296408;
        public static final int dh_login_font_login_white = 2131296409;
        public static final int dh_login_logindilaog = 2131296410;
        public static final int dh_pay_AppBaseTheme = 2131296411;
        public static final int dh_pay_AppTheme = 2131296412;
        public static final int dh_pay_CustomDialog = 2131296413;
        public static final int dh_pay_CustomProgressDialog = 2131296414;
        public static final int dh_pay_DialogNotice = 2131296415;
        public static final int dh_pay_logindilaog = 2131296416;
    }
}
