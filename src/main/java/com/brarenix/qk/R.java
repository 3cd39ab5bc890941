package com.brarenix.qk;

public final class R {
    private R() {}

    public static final class anim {
        private anim() {}

        public static final int x_appear_to_left = 2130771968;
        public static final int x_appear_to_right = 2130771969;
        public static final int x_disappear_to_left = 2130771970;
        public static final int x_disappear_to_right = 2130771971;
    }

    public static final class color {
        private color() {}

        public static final int x_appDarkGrey = 2130837504;
        public static final int x_backbtn = 2130837505;
        public static final int x_background_gray = 2130837506;
        public static final int x_btn_blue = 2130837507;
        public static final int x_con_dialogblack = 2130837508;
        public static final int x_cut_line_gray = 2130837509;
        public static final int x_exit_bg = 2130837510;
        public static final int x_exit_btn_gray = 2130837511;
        public static final int x_line_gray = 2130837512;
        public static final int x_login_findpwd = 2130837513;
        public static final int x_login_namepwd = 2130837514;
        public static final int x_login_register_faststart = 2130837515;
        public static final int x_red = 2130837516;
        public static final int x_red_text = 2130837517;
        public static final int x_theme_color = 2130837518;
        public static final int x_tip_yellow = 2130837519;
        public static final int x_title_blue = 2130837520;
        public static final int x_txt_gray = 2130837521;
        public static final int x_txt_gray2 = 2130837522;
        public static final int x_txt_gray3 = 2130837523;
        public static final int x_userlist_hint = 2130837524;
        public static final int x_white = 2130837525;
    }

    public static final class dimen {
        private dimen() {}

        public static final int x_autologin_textsize = 2130903040;
        public static final int x_common_textsize_l = 2130903041;
        public static final int x_common_textsize_m = 2130903042;
        public static final int x_common_textsize_s = 2130903043;
        public static final int x_common_title_height = 2130903044;
    }

    public static final class drawable {
        private drawable() {}

        public static final int btn_com = 2130968576;
        public static final int btn_com_sel = 2130968577;
        public static final int button_com = 2130968578;
        public static final int dialogbg = 2130968579;
        public static final int icon = 2130968580;
        public static final int qk_game_load01 = 2130968581;
        public static final int qk_game_load02 = 2130968582;
        public static final int qk_game_load03 = 2130968583;
        public static final int qk_game_load04 = 2130968584;
        public static final int qk_game_load05 = 2130968585;
        public static final int qk_game_load06 = 2130968586;
        public static final int qk_game_load07 = 2130968587;
        public static final int qk_game_load08 = 2130968588;
        public static final int qk_game_loadbg = 2130968589;
        public static final int qk_game_loading = 2130968590;
        public static final int splash = 2130968591;
        public static final int x_c_payco = 2130968592;
        public static final int x_c_weixin = 2130968593;
        public static final int x_c_xmpay = 2130968594;
        public static final int x_c_zfb = 2130968595;
        public static final int x_common_corners_bg = 2130968596;
        public static final int x_common_input_clear = 2130968597;
        public static final int x_common_inputbox = 2130968598;
        public static final int x_common_password = 2130968599;
        public static final int x_common_vertical_divider = 2130968600;
        public static final int x_corner_button = 2130968601;
        public static final int x_corner_login_bg = 2130968602;
        public static final int x_corner_title = 2130968603;
        public static final int x_login_hidepwd = 2130968604;
        public static final int x_login_showpwd = 2130968605;
        public static final int x_login_user = 2130968606;
        public static final int x_pay_slt = 2130968607;
        public static final int x_r_close = 2130968608;
        public static final int x_register_iphone = 2130968609;
        public static final int x_s_corner_white_gray = 2130968610;
        public static final int xml_seat_shape = 2130968611;
    }

    public static final class id {
        private id() {}

        public static final int mydialog_btn1 = 2131034112;
        public static final int mydialog_btn2 = 2131034113;
        public static final int mydialog_message = 2131034114;
        public static final int mydialog_title = 2131034115;
        public static final int qk_img_loading = 2131034116;
        public static final int splash = 2131034117;
        public static final int x_login_faststart = 2131034118;
        public static final int x_login_findpwd = 2131034119;
        public static final int x_login_go = 2131034120;
        public static final int x_login_register = 2131034121;
        public static final int x_login_showpwd = 2131034122;
        public static final int x_login_showpwdImg = 2131034123;
        public static final int x_login_username = 2131034124;
        public static final int x_login_userpwd = 2131034125;
        public static final int x_login_view = 2131034126;
        public static final int x_pay_back = 2131034127;
        public static final int x_pay_c_name = 2131034128;
        public static final int x_pay_gv_rl_bg = 2131034129;
        public static final int x_pay_img = 2131034130;
        public static final int x_pay_main = 2131034131;
        public static final int x_pay_slt = 2131034132;
        public static final int x_pay_view = 2131034133;
        public static final int x_paybtn = 2131034134;
        public static final int x_paygridview = 2131034135;
        public static final int x_payhelpabout = 2131034136;
        public static final int x_paymaintitle = 2131034137;
        public static final int x_payorderinfo = 2131034138;
        public static final int x_payorderinfomsg = 2131034139;
        public static final int x_register_name = 2131034140;
        public static final int x_register_pwd = 2131034141;
        public static final int x_register_user_back = 2131034142;
        public static final int x_register_user_go = 2131034143;
        public static final int x_register_user_jump = 2131034144;
        public static final int x_register_user_view = 2131034145;
        public static final int x_regu_showpwd = 2131034146;
        public static final int x_regu_showpwdImg = 2131034147;
        public static final int x_rl_iv = 2131034148;
    }

    public static final class layout {
        private layout() {}

        public static final int logo_splash = 2131099648;
        public static final int mydialog = 2131099649;
        public static final int qk_game_view_loading = 2131099650;
        public static final int x_login_view = 2131099651;
        public static final int x_pay = 2131099652;
        public static final int x_pay_grid_item = 2131099653;
        public static final int x_pay_gridview = 2131099654;
        public static final int x_pay_main_layout = 2131099655;
        public static final int x_register_user_view = 2131099656;
        public static final int x_user_login = 2131099657;
    }

    public static final class string {
        private string() {}

        public static final int app_name = 2131165184;
        public static final int app_sku = 2131165185;
        public static final int game_version = 2131165186;
        public static final int game_version_code = 2131165187;
        public static final int is_init = 2131165188;
        public static final int platform_id = 2131165189;
        public static final int platform_name = 2131165190;
        public static final int platform_tag = 2131165191;
        public static final int x_auto_login_failed = 2131165192;
        public static final int x_autologin_changeuser = 2131165193;
        public static final int x_autologin_useer = 2131165194;
        public static final int x_backto = 2131165195;
        public static final int x_backto_login = 2131165196;
        public static final int x_bind_fail = 2131165197;
        public static final int x_bind_suc = 2131165198;
        public static final int x_bindphone_des = 2131165199;
        public static final int x_bindphone_go = 2131165200;
        public static final int x_common_hint_phonenumber = 2131165201;
        public static final int x_confirm_cancel = 2131165202;
        public static final int x_confirm_ok = 2131165203;
        public static final int x_confirm_title = 2131165204;
        public static final int x_exit_cancel = 2131165205;
        public static final int x_exit_tip = 2131165206;
        public static final int x_exit_title = 2131165207;
        public static final int x_f_center = 2131165208;
        public static final int x_f_libao = 2131165209;
        public static final int x_f_switch = 2131165210;
        public static final int x_fastlogin_accout = 2131165211;
        public static final int x_fastlogin_accout_fail = 2131165212;
        public static final int x_fastlogin_pwd = 2131165213;
        public static final int x_findpwd_des = 2131165214;
        public static final int x_findpwd_help_phone = 2131165215;
        public static final int x_findpwd_help_qq = 2131165216;
        public static final int x_findpwd_help_title = 2131165217;
        public static final int x_findpwd_help_website = 2131165218;
        public static final int x_findpwd_helpfind = 2131165219;
        public static final int x_findpwd_phone_getcode_go = 2131165220;
        public static final int x_findpwd_phone_setpwd_go = 2131165221;
        public static final int x_findpwd_phone_setpwd_pwd = 2131165222;
        public static final int x_findpwd_phone_setpwd_title = 2131165223;
        public static final int x_findpwd_phone_setpwd_verify = 2131165224;
        public static final int x_findpwd_phone_title = 2131165225;
        public static final int x_findpwd_phonefind = 2131165226;
        public static final int x_function_not_impl = 2131165227;
        public static final int x_get_smscode_suc = 2131165228;
        public static final int x_jump_register_phone = 2131165229;
        public static final int x_jump_register_user = 2131165230;
        public static final int x_loading = 2131165231;
        public static final int x_login_des = 2131165232;
        public static final int x_login_fail = 2131165233;
        public static final int x_login_findpwd = 2131165234;
        public static final int x_login_firststart = 2131165235;
        public static final int x_login_go = 2131165236;
        public static final int x_login_register = 2131165237;
        public static final int x_login_suc = 2131165238;
        public static final int x_login_username = 2131165239;
        public static final int x_login_userpwd = 2131165240;
        public static final int x_need_login = 2131165241;
        public static final int x_pay_fail = 2131165242;
        public static final int x_pay_login_tip = 2131165243;
        public static final int x_pay_method_tip = 2131165244;
        public static final int x_pay_no_login = 2131165245;
        public static final int x_pay_select_tip = 2131165246;
        public static final int x_pay_suc = 2131165247;
        public static final int x_pay_t_alipay = 2131165248;
        public static final int x_pay_t_union = 2131165249;
        public static final int x_pay_t_weixin = 2131165250;
        public static final int x_pay_t_xcoin = 2131165251;
        public static final int x_pay_t_xcoin_tip = 2131165252;
        public static final int x_paybtn = 2131165253;
        public static final int x_payhelp = 2131165254;
        public static final int x_paynum = 2131165255;
        public static final int x_payordertype = 2131165256;
        public static final int x_paytitle = 2131165257;
        public static final int x_phonecode = 2131165258;
        public static final int x_phonenumber = 2131165259;
        public static final int x_plugin_install = 2131165260;
        public static final int x_real_id_hint = 2131165261;
        public static final int x_real_name_hint = 2131165262;
        public static final int x_realname_auth_fail = 2131165263;
        public static final int x_realname_auth_suc = 2131165264;
        public static final int x_realname_des = 2131165265;
        public static final int x_realname_go = 2131165266;
        public static final int x_register_fail = 2131165267;
        public static final int x_register_go = 2131165268;
        public static final int x_register_invalid_name_tip = 2131165269;
        public static final int x_register_nametip = 2131165270;
        public static final int x_register_phone_des = 2131165271;
        public static final int x_register_phone_send = 2131165272;
        public static final int x_register_pwdtip = 2131165273;
        public static final int x_register_suc = 2131165274;
        public static final int x_register_user_des = 2131165275;
        public static final int x_resetpwd_fail = 2131165276;
        public static final int x_resetpwd_suc = 2131165277;
        public static final int x_send_smscode_fail = 2131165278;
        public static final int x_updatast = 2131165279;
        public static final int x_user_list_title = 2131165280;
        public static final int x_usercenter = 2131165281;
        public static final int x_verify_fail = 2131165282;
    }

    public static final class style {
        private style() {}

        public static final int X_AlertDialog_Exit = 2131230720;
        public static final int qk_game_style_loading = 2131230721;
        public static final int x_account_list = 2131230722;
        public static final int x_account_list_Divider = 2131230723;
        public static final int x_account_list_Divider_Horizontal = 2131230724;
        public static final int x_autologin_dialog_anim = 2131230725;
        public static final int x_but_common = 2131230726;
        public static final int x_common_divide = 2131230727;
        public static final int x_common_horizontal_view = 2131230728;
        public static final int x_common_title = 2131230729;
        public static final int x_common_vertical_view = 2131230730;
        public static final int x_eighteensp = 2131230731;
    }

    public static final class xml {
        private xml() {}

        public static final int network_security_config = 2131296256;
    }
}
