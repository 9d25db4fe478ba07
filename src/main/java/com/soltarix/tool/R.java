package com.soltarix.tool;

public final class R {

    public static final class anim {
        public static int fade_in = 2130837532;
    }

    public static final class array {
        public static int com_google_android_gms_fonts_certs = 2130903041;
        public static int com_google_android_gms_fonts_certs_dev = 2130903042;
        public static int com_google_android_gms_fonts_certs_prod = 2130903043;
        public static int preloaded_fonts = 2130903048;
    }

    public static final class color {
        public static int black = 2131099682;
        public static int blue = 2131099683;
        public static int error_red = 2131099757;
        public static int gray = 2131099760;
        public static int hint_color = 2131099763;
        public static int ic_launcher_background = 2131099764;
        public static int purple_200 = 2131100430;
        public static int purple_500 = 2131100431;
        public static int purple_700 = 2131100432;
        public static int success_green = 2131100439;
        public static int teal_200 = 2131100446;
        public static int teal_700 = 2131100447;
        public static int white = 2131100450;
    }

    public static final class dimen {
        public static int activity_horizontal_margin = 2131165265;
        public static int activity_vertical_margin = 2131165266;
    }

    public static final class drawable {
        public static int border = 2131230842;
        public static int button_copy_background = 2131230851;
        public static int button_encrypt_background = 2131230852;
        public static int custom_ic = 2131230872;
        public static int edittext_background = 2131230878;
        public static int edittext_output_background = 2131230879;
        public static int encdec = 2131230880;
        public static int gradient_background = 2131230885;
        public static int ic_dashboard_black_24dp = 2131230895;
        public static int ic_google = 2131230896;
        public static int ic_home_black_24dp = 2131230897;
        public static int ic_launcher_background = 2131230899;
        public static int ic_launcher_foreground = 2131230900;
        public static int ic_menu = 2131230904;
        public static int ic_notifications_black_24dp = 2131230909;
        public static int ic_pause = 2131230913;
        public static int ic_play = 2131230914;
        public static int instaimg = 2131230917;
        public static int logo = 2131230918;
        public static int logout_ic = 2131230919;
        public static int no_internet = 2131231055;
        public static int running = 2131231069;
        public static int sch_ic = 2131231070;
        public static int share_ic = 2131231071;
        public static int telegram_ic = 2131231072;
        public static int tooltip_background = 2131231074;
        public static int yt = 2131231077;
    }

    public static final class font {
        public static int poppins_semibold = 2131296256;
    }

    public static final class id {
        public static int CustomSms = 2131361796;
        public static int Downloadbtn = 2131361797;
        public static int Downloadimg = 2131361798;
        public static int Downloadtxt = 2131361799;
        public static int EncDecBtn = 2131361800;
        public static int EncDecImg = 2131361801;
        public static int EncDecTxt = 2131361802;
        public static int FileSize = 2131361804;
        public static int GetLinkBtn = 2131361805;
        public static int HomeName = 2131361806;
        public static int Nointernetmsg = 2131361809;
        public static int ReelId = 2131361810;
        public static int ScheduleSms = 2131361816;
        public static int TeleImage = 2131361819;
        public static int VidLink = 2131361820;
        public static int WhatsappBtn = 2131361821;
        public static int appName = 2131361894;
        public static int audioOnlyOption = 2131361898;
        public static int audioPlayerLayout = 2131361899;
        public static int banner_ad = 2131361905;
        public static int banner_ad_container = 2131361906;
        public static int clothingImage = 2131361947;
        public static int constraintLayout = 2131361952;
        public static int copyBtn = 2131361959;
        public static int cusimg = 2131361964;
        public static int custom = 2131361965;
        public static int decryptBtn = 2131361973;
        public static int downloadBtn = 2131361990;
        public static int downloadInBrowser = 2131361991;
        public static int encryptBtn = 2131362010;
        public static int frameLayout = 2131362039;
        public static int goToHomeButton = 2131362045;
        public static int inputText = 2131362071;
        public static int instaDownload = 2131362072;
        public static int instaDownloadimg = 2131362073;
        public static int instaDownloadimgtxt = 2131362074;
        public static int login = 2131362093;
        public static int logo = 2131362094;
        public static int logout_button = 2131362095;
        public static int logoutimg = 2131362096;
        public static int logouttext = 2131362097;
        public static int main = 2131362100;
        public static int mediaTypeGroup = 2131362126;
        public static int messageInp = 2131362130;
        public static int mobile_navigation = 2131362133;
        public static int name = 2131362165;
        public static int name_desc = 2131362166;
        public static int navigation_dashboard = 2131362175;
        public static int navigation_home = 2131362177;
        public static int navigation_notifications = 2131362178;
        public static int noInternetLayout = 2131362182;
        public static int nointernet = 2131362185;
        public static int note = 2131362189;
        public static int outputContainer = 2131362211;
        public static int outputText = 2131362212;
        public static int phoneinp = 2131362226;
        public static int playPauseButton = 2131362228;
        public static int profileImageView = 2131362232;
        public static int qualitySizeText = 2131362235;
        public static int row1 = 2131362246;
        public static int row2 = 2131362247;
        public static int row3 = 2131362248;
        public static int row4 = 2131362249;
        public static int row5 = 2131362250;
        public static int schedulesms_img = 2131362257;
        public static int schedulesms_name = 2131362258;
        public static int seekBar = 2131362275;
        public static int sendBtn = 2131362279;
        public static int share = 2131362280;
        public static int shareimg = 2131362283;
        public static int sharetxt = 2131362284;
        public static int signInButton = 2131362289;
        public static int signintext = 2131362290;
        public static int slogan = 2131362297;
        public static int subtext = 2131362326;
        public static int swipeContainer = 2131362328;
        public static int telegramBtn = 2131362343;
        public static int telegramname = 2131362344;
        public static int text = 2131362345;
        public static int thumbnailImage = 2131362361;
        public static int timeInp = 2131362363;
        public static int title = 2131362364;
        public static int titleText = 2131362366;
        public static int tooltip = 2131362369;
        public static int videoAudioOption = 2131362391;
        public static int videoPreview = 2131362392;
        public static int webView = 2131362402;
    }

    public static final class layout {
        public static int activity_customsms = 2131558428;
        public static int activity_download_vid = 2131558429;
        public static int activity_enc_dec = 2131558430;
        public static int activity_home = 2131558431;
        public static int activity_insta_download = 2131558432;
        public static int activity_login = 2131558433;
        public static int activity_main = 2131558434;
        public static int activity_schedule_sms = 2131558435;
        public static int activity_splash = 2131558436;
        public static int no_internet_layout = 2131558517;
    }

    public static final class mipmap {
        public static int ic_launcher = 2131689472;
        public static int ic_launcher_foreground = 2131689473;
        public static int ic_launcher_round = 2131689474;
    }

    public static final class navigation {
        public static int mobile_navigation = 2131755008;
    }

    public static final class string {
        public static int FuxtoolWeb = 2131951617;
        public static int access_key_required_message = 2131951645;
        public static int access_key_required_title = 2131951646;
        public static int app_logo_desc = 2131951650;
        public static int app_name = 2131951651;
        public static int app_version = 2131951652;
        public static int client_id = 2131951671;
        public static int cussmshost = 2131951692;
        public static int customsms = 2131951693;
        public static int default_web_client_id = 2131951696;
        public static int fuxTelegram = 2131951731;
        public static int gcm_defaultSenderId = 2131951732;
        public static int google_api_key = 2131951736;
        public static int google_app_id = 2131951737;
        public static int google_crash_reporting_api_key = 2131951738;
        public static int google_storage_bucket = 2131951739;
        public static int project_id = 2131951856;
        public static int schedulesms = 2131951857;
        public static int share_chooser_title = 2131951862;
        public static int share_error = 2131951863;
        public static int share_message = 2131951864;
        public static int share_subject = 2131951865;
        public static int sign_in_with_google = 2131951868;
        public static int title_dashboard = 2131951870;
        public static int title_home = 2131951871;
        public static int title_notifications = 2131951872;
        public static int unity_game_id = 2131951873;
        public static int update_btn = 2131951874;
        public static int update_message = 2131951875;
        public static int update_title = 2131951876;
        public static int versionUrl = 2131951877;
    }

    public static final class style {
        public static int Theme_FuxTool = 2132017708;
    }

    public static final class xml {
        public static int backup_rules = 2132148224;
        public static int data_extraction_rules = 2132148225;
        public static int network_security_config = 2132148227;
    }

    private R() {
    }
}
