package com.project.profitninja;

public final class R {
  private R() {}

  public static final class anim {
    private anim() {}

    public static int blink = 2130771980;
  }

  public static final class array {
    private array() {}

    public static int avatar_colors = 2130903041;
  }

  public static final class color {
    private color() {}

    public static int black = 2131099682;

    public static int blue = 2131099683;

    public static int green = 2131099770;

    public static int ic_launcher_background = 2131099773;

    public static int orange = 2131100431;

    public static int selected_item_color = 2131100450;

    public static int unselected_item_color = 2131100462;

    public static int white = 2131100463;

    public static int yellow = 2131100464;
  }

  public static final class dimen {
    private dimen() {}

    public static int padding_10dp = 2131166017;
  }

  public static final class drawable {
    private drawable() {}

    public static int app_update = 2131230841;

    public static int apple = 2131230842;

    public static int authentication_bg = 2131230843;

    public static int bg_btn_blue = 2131230847;

    public static int bg_gradient = 2131230848;

    public static int bg_input_box = 2131230849;

    public static int bg_input_underline = 2131230850;

    public static int bg_item = 2131230851;

    public static int bg_item_transaction = 2131230852;

    public static int bg_option_selected = 2131230853;

    public static int bg_option_unselected = 2131230854;

    public static int bg_referral_box = 2131230855;

    public static int bg_rounded_border = 2131230856;

    public static int bg_status_pending = 2131230857;

    public static int bottom_nav_text_selector = 2131230862;

    public static int bottomsheet_bg = 2131230864;

    public static int card_background = 2131230876;

    public static int circle_background = 2131230877;

    public static int crown = 2131230899;

    public static int demo_profile = 2131230903;

    public static int ekoo = 2131230911;

    public static int facebook = 2131230991;

    public static int gift = 2131230994;

    public static int google = 2131230995;

    public static int highlight_signal_bg = 2131230999;

    public static int ic_account = 2131231000;

    public static int ic_back = 2131231002;

    public static int ic_close = 2131231011;

    public static int ic_community = 2131231012;

    public static int ic_copy = 2131231013;

    public static int ic_done = 2131231014;

    public static int ic_email = 2131231015;

    public static int ic_eye = 2131231016;

    public static int ic_history = 2131231017;

    public static int ic_home = 2131231018;

    public static int ic_launcher_background = 2131231020;

    public static int ic_launcher_foreground = 2131231021;

    public static int ic_leaderboard = 2131231022;

    public static int ic_lock = 2131231023;

    public static int ic_pending_timer = 2131231035;

    public static int ic_rejected = 2131231036;

    public static int ic_search = 2131231037;

    public static int ic_share = 2131231039;

    public static int ic_timer = 2131231040;

    public static int ic_trader_id = 2131231041;

    public static int ic_vip = 2131231042;

    public static int item_leader_bg = 2131231044;

    public static int item_signal_bg = 2131231045;

    public static int logo = 2131231046;

    public static int placeholder = 2131231122;

    public static int qr = 2131231123;

    public static int rectangle_bg = 2131231126;

    public static int refresh = 2131231127;

    public static int ripple_button = 2131231128;

    public static int signals = 2131231132;

    public static int tab_dot_selector = 2131231133;

    public static int timer_bg = 2131231136;

    public static int top1 = 2131231139;

    public static int upi = 2131231141;

    public static int verified = 2131231142;
  }

  public static final class id {
    private id() {}

    public static int action_layout = 2131361856;

    public static int action_timer = 2131361863;

    public static int action_type = 2131361864;

    public static int backButton = 2131361890;

    public static int balanceAndFormCard = 2131361891;

    public static int bottom_navigation_bar = 2131361901;

    public static int btnAccessFree = 2131361911;

    public static int btnApplyRefund = 2131361912;

    public static int btnBack = 2131361913;

    public static int btnCalculate = 2131361914;

    public static int btnClose = 2131361915;

    public static int btnCommunity = 2131361916;

    public static int btnContinue = 2131361917;

    public static int btnCopy = 2131361918;

    public static int btnFullDetails = 2131361919;

    public static int btnGetStarted = 2131361920;

    public static int btnHelp = 2131361921;

    public static int btnJoin = 2131361922;

    public static int btnLogout = 2131361923;

    public static int btnPaymentMethod = 2131361924;

    public static int btnPrivacyPolicy = 2131361925;

    public static int btnQr = 2131361926;

    public static int btnRedeem = 2131361927;

    public static int btnReferEarn = 2131361928;

    public static int btnRefundPolicy = 2131361929;

    public static int btnRiskManagement = 2131361930;

    public static int btnScreenshot = 2131361931;

    public static int btnSendRequest = 2131361932;

    public static int btnShare = 2131361933;

    public static int btnSignup = 2131361934;

    public static int btnSkip = 2131361935;

    public static int btnTerms = 2131361936;

    public static int btnTick = 2131361937;

    public static int btnUpdate = 2131361938;

    public static int btnUpgrade = 2131361939;

    public static int btnUpi = 2131361940;

    public static int btnUpload = 2131361941;

    public static int btnUsefulLinks = 2131361942;

    public static int btnWithdrawFunds = 2131361943;

    public static int btn_back = 2131361944;

    public static int btn_close = 2131361945;

    public static int btn_copy = 2131361946;

    public static int btn_send = 2131361947;

    public static int btn_share = 2131361948;

    public static int btn_submit = 2131361949;

    public static int btn_submit_refer = 2131361950;

    public static int cardContainer = 2131361958;

    public static int cardWebView = 2131361959;

    public static int closeBtn = 2131361978;

    public static int container = 2131361984;

    public static int countdownLayout = 2131361992;

    public static int duration = 2131362031;

    public static int editTraderId = 2131362037;

    public static int editUsername = 2131362038;

    public static int edt_username = 2131362041;

    public static int emojiStatus = 2131362044;

    public static int etAmount = 2131362052;

    public static int etBinanceId = 2131362053;

    public static int etCapital = 2131362054;

    public static int etEmail = 2131362055;

    public static int etPassword = 2131362056;

    public static int etTraderId = 2131362057;

    public static int etUsername = 2131362058;

    public static int et_amount = 2131362059;

    public static int et_binance_id = 2131362060;

    public static int et_email = 2131362061;

    public static int et_refer_code = 2131362062;

    public static int et_trader_id = 2131362063;

    public static int fragment_container = 2131362137;

    public static int fragment_text = 2131362139;

    public static int freePlanLayout = 2131362140;

    public static int headerLayout = 2131362153;

    public static int history_progress = 2131362157;

    public static int ic_vip = 2131362163;

    public static int iconSignIn = 2131362165;

    public static int icon_history = 2131362167;

    public static int icon_home = 2131362168;

    public static int icon_leaderboard = 2131362169;

    public static int icon_profile = 2131362171;

    public static int icon_refer = 2131362172;

    public static int imageQr = 2131362177;

    public static int image_screenshot = 2131362179;

    public static int imgAvatar = 2131362180;

    public static int img_banner = 2131362181;

    public static int img_update_icon = 2131362182;

    public static int infoText = 2131362187;

    public static int item_container = 2131362192;

    public static int iv_refresh = 2131362194;

    public static int iv_status = 2131362195;

    public static int leaderboardContainer = 2131362200;

    public static int left_section = 2131362203;

    public static int main = 2131362214;

    public static int noticeLyt = 2131362293;

    public static int optionLayout = 2131362315;

    public static int optionOne = 2131362316;

    public static int optionTwo = 2131362317;

    public static int pair_name = 2131362328;

    public static int paymentArea = 2131362337;

    public static int payment_amount = 2131362338;

    public static int payment_image = 2131362339;

    public static int payment_status = 2131362340;

    public static int payment_time = 2131362341;

    public static int playerView = 2131362347;

    public static int premiumPlanLayout = 2131362351;

    public static int profile_image = 2131362353;

    public static int progressBar = 2131362354;

    public static int r1 = 2131362358;

    public static int recyclerLeaderboard = 2131362362;

    public static int recycler_history = 2131362363;

    public static int recyclerview = 2131362364;

    public static int refundFormLayout = 2131362365;

    public static int resultBox = 2131362370;

    public static int roi_percent = 2131362377;

    public static int rootLayout = 2131362378;

    public static int scrollView = 2131362391;

    public static int second_amount = 2131362403;

    public static int second_first_letter = 2131362404;

    public static int second_username = 2131362405;

    public static int signalRecyclerView = 2131362416;

    public static int sliderImage = 2131362421;

    public static int spinnerLocation = 2131362431;

    public static int successOverlay = 2131362454;

    public static int t1 = 2131362457;

    public static int t2 = 2131362458;

    public static int tabDots = 2131362459;

    public static int tab_history = 2131362461;

    public static int tab_home = 2131362462;

    public static int tab_leaderboard = 2131362463;

    public static int tab_profile = 2131362464;

    public static int tab_refer = 2131362465;

    public static int tab_vip = 2131362466;

    public static int text_history = 2131362487;

    public static int text_home = 2131362488;

    public static int text_leaderboard = 2131362492;

    public static int text_profile = 2131362493;

    public static int text_refer = 2131362494;

    public static int text_vip = 2131362495;

    public static int third_amount = 2131362503;

    public static int third_first_letter = 2131362504;

    public static int third_username = 2131362505;

    public static int tipNote = 2131362509;

    public static int title = 2131362510;

    public static int topThreeContainer = 2131362516;

    public static int topper_amount = 2131362517;

    public static int topper_first_letter = 2131362518;

    public static int topper_name = 2131362519;

    public static int tvAmount = 2131362532;

    public static int tvCountdown = 2131362533;

    public static int tvDate = 2131362534;

    public static int tvDays = 2131362535;

    public static int tvFeeLabel = 2131362536;

    public static int tvFeeValue = 2131362537;

    public static int tvForgotPassword = 2131362538;

    public static int tvHours = 2131362539;

    public static int tvId = 2131362540;

    public static int tvLossAmount = 2131362541;

    public static int tvMinutes = 2131362542;

    public static int tvNoData = 2131362543;

    public static int tvNoticeText = 2131362544;

    public static int tvPaymentDetails = 2131362545;

    public static int tvPoints = 2131362546;

    public static int tvProfitAmount = 2131362547;

    public static int tvRank = 2131362548;

    public static int tvRules = 2131362549;

    public static int tvSeconds = 2131362550;

    public static int tvStatus = 2131362551;

    public static int tvTitle = 2131362552;

    public static int tvTraderNote = 2131362553;

    public static int tvUsername = 2131362554;

    public static int tv_balance = 2131362555;

    public static int tv_balance_amount = 2131362556;

    public static int tv_balance_label = 2131362557;

    public static int tv_capital = 2131362558;

    public static int tv_date = 2131362559;

    public static int tv_earned_status = 2131362560;

    public static int tv_email = 2131362561;

    public static int tv_friends_joined = 2131362562;

    public static int tv_leaderboard_title = 2131362563;

    public static int tv_location = 2131362564;

    public static int tv_message = 2131362565;

    public static int tv_min_loss = 2131362566;

    public static int tv_min_profit = 2131362567;

    public static int tv_name = 2131362568;

    public static int tv_no_data = 2131362569;

    public static int tv_paymentLink = 2131362570;

    public static int tv_referral_code = 2131362571;

    public static int tv_tick_level = 2131362572;

    public static int tv_title = 2131362573;

    public static int tv_total_earned = 2131362574;

    public static int tv_trader_id = 2131362575;

    public static int tv_username = 2131362576;

    public static int txtLogin = 2131362577;

    public static int txtSignup = 2131362578;

    public static int use_percent = 2131362585;

    public static int videoView = 2131362588;

    public static int viewPager = 2131362590;

    public static int viewPagerSlider = 2131362591;

    public static int webView = 2131362601;
  }

  public static final class layout {
    private layout() {}

    public static int activity_admin = 2131558428;

    public static int activity_join_vip = 2131558430;

    public static int activity_login = 2131558431;

    public static int activity_main = 2131558432;

    public static int activity_payment = 2131558433;

    public static int activity_qr = 2131558434;

    public static int activity_refer = 2131558435;

    public static int activity_refund = 2131558436;

    public static int activity_register = 2131558437;

    public static int activity_reisk_managment = 2131558438;

    public static int activity_signup = 2131558439;

    public static int activity_splash = 2131558440;

    public static int activity_web = 2131558441;

    public static int activity_welcome = 2131558442;

    public static int activity_withdraw = 2131558443;

    public static int bottom_payment_options = 2131558444;

    public static int bottom_sheet_vip_rules = 2131558445;

    public static int dialog_app_update = 2131558465;

    public static int fragment_account = 2131558479;

    public static int fragment_history = 2131558480;

    public static int fragment_home = 2131558481;

    public static int fragment_item = 2131558482;

    public static int fragment_leader = 2131558483;

    public static int fragment_refer = 2131558484;

    public static int fragment_vip = 2131558485;

    public static int free_plan_layout = 2131558486;

    public static int item_history = 2131558489;

    public static int item_joiner = 2131558490;

    public static int item_leaderboard_user = 2131558491;

    public static int item_signal = 2131558492;

    public static int item_slider = 2131558493;

    public static int item_top_user = 2131558494;

    public static int item_transaction = 2131558495;

    public static int item_video_slide = 2131558496;

    public static int layout_redeem_bottom_sheet = 2131558497;

    public static int premium_plan_layout = 2131558565;

    public static int tab_history = 2131558572;

    public static int tab_home = 2131558573;

    public static int tab_leaderboard = 2131558574;

    public static int tab_profile = 2131558575;

    public static int tab_refer = 2131558576;

    public static int tab_vip = 2131558577;

    public static int update_profile_bottom_sheet = 2131558578;
  }

  public static final class mipmap {
    private mipmap() {}

    public static int ic_launcher = 2131689472;

    public static int ic_launcher_foreground = 2131689473;

    public static int ic_launcher_round = 2131689474;
  }

  public static final class raw {
    private raw() {}

    public static int first = 2131820548;

    public static int second = 2131820553;

    public static int splash_video = 2131820554;

    public static int third = 2131820556;
  }

  public static final class string {
    private string() {}

    public static int app_name = 2131886110;

    public static int application_json = 2131886112;

    public static int default_web_client_id = 2131886151;

    public static int email = 2131886153;

    public static int firebase_database_url = 2131886223;

    public static int forgot_password = 2131886224;

    public static int gcm_defaultSenderId = 2131886225;

    public static int get_started = 2131886229;

    public static int google_api_key = 2131886230;

    public static int google_app_id = 2131886231;

    public static int google_crash_reporting_api_key = 2131886232;

    public static int google_storage_bucket = 2131886233;

    public static int hello_blank_fragment = 2131886234;

    public static int history = 2131886236;

    public static int home = 2131886237;

    public static int join_fee = 2131886240;

    public static int leaderboard = 2131886241;

    public static int one_signal_app_id = 2131886357;

    public static int or_sign_in_with = 2131886358;

    public static int password = 2131886359;

    public static int profile = 2131886372;

    public static int project_id = 2131886373;

    public static int refer = 2131886374;

    public static int sign_in_apple = 2131886381;

    public static int sign_in_facebook = 2131886382;

    public static int sign_in_google = 2131886383;

    public static int sign_in_icon = 2131886384;

    public static int sign_in_subtitle = 2131886385;

    public static int sign_in_with_email = 2131886386;

    public static int underline_qr_text = 2131886388;

    public static int upi_merchant = 2131886389;

    public static int upi_public_key = 2131886390;

    public static int upi_secret_key = 2131886391;

    public static int vip = 2131886392;

    public static int vip_rules = 2131886393;
  }

  public static final class style {
    private style() {}

    public static int Base_Theme_ProfitNinja = 2131951736;

    public static int BottomSheetTheme = 2131951904;

    public static int CustomBottomSheetStyle = 2131951909;

    public static int ProfileMenuItem = 2131951977;

    public static int Theme_ProfitNinja = 2131952289;

    public static int TimerBox = 2131952405;
  }

  public static final class xml {
    private xml() {}

    public static int backup_rules = 2132082688;

    public static int data_extraction_rules = 2132082689;
  }
}
