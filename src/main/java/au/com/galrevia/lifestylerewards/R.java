package au.com.galrevia.lifestylerewards;

public final class R {
    public static final class anim {
        public static final int card_animation = 2130968576;
        public static final int gd_grow_from_bottom = 2130968577;
        public static final int gd_grow_from_bottomleft_to_topright = 2130968578;
        public static final int gd_grow_from_bottomright_to_topleft = 2130968579;
        public static final int gd_grow_from_top = 2130968580;
        public static final int gd_grow_from_topleft_to_bottomright = 2130968581;
        public static final int gd_grow_from_topright_to_bottomleft = 2130968582;
        public static final int gd_rack = 2130968583;
        public static final int gd_shrink_from_bottom = 2130968584;
        public static final int gd_shrink_from_bottomleft_to_topright = 2130968585;
        public static final int gd_shrink_from_bottomright_to_topleft = 2130968586;
        public static final int gd_shrink_from_top = 2130968587;
        public static final int gd_shrink_from_topleft_to_bottomright = 2130968588;
        public static final int gd_shrink_from_topright_to_bottomleft = 2130968589;
        public static final int popup_hide = 2130968590;
        public static final int popup_show = 2130968591;
    }

    public static final class array {
        public static final int categories_array = 2131492865;
        public static final int states_array = 2131492864;
        public static final int ws_url_array = 2131492866;
    }

    public static final class attr {
        public static final int activeDot = 2130772089;
        public static final int adSize = 2130771968;
        public static final int adSizes = 2130771969;
        public static final int adUnitId = 2130771970;
        public static final int appTheme = 2130771990;
        public static final int buyButtonAppearance = 2130771997;
        public static final int buyButtonHeight = 2130771994;
        public static final int buyButtonText = 2130771996;
        public static final int buyButtonWidth = 2130771995;
        public static final int cameraBearing = 2130771975;
        public static final int cameraTargetLat = 2130771976;
        public static final int cameraTargetLng = 2130771977;
        public static final int cameraTilt = 2130771978;
        public static final int cameraZoom = 2130771979;
        public static final int circleCrop = 2130771973;
        public static final int clBackButtonBackground = 2130772101;
        public static final int clBackgroundColor = 2130772094;
        public static final int clHeaderBackButtonStyle = 2130772100;
        public static final int clHeaderBackground = 2130772098;
        public static final int clHeaderHeight = 2130772096;
        public static final int clHeaderStyle = 2130772095;
        public static final int clHeaderTextSize = 2130772097;
        public static final int clHeaderTitleStyle = 2130772099;
        public static final int defaultSrc = 2130772085;
        public static final int dividerDrawable = 2130772077;
        public static final int dividerWidth = 2130772078;
        public static final int dotCount = 2130772088;
        public static final int dotDrawable = 2130772090;
        public static final int dotSpacing = 2130772091;
        public static final int dotType = 2130772093;
        public static final int drawable = 2130772072;
        public static final int enabled = 2130772069;
        public static final int environment = 2130771991;
        public static final int fragmentMode = 2130771993;
        public static final int fragmentStyle = 2130771992;
        public static final int gdActionBarApplicationDrawable = 2130772051;
        public static final int gdActionBarBackground = 2130772047;
        public static final int gdActionBarDividerDrawable = 2130772049;
        public static final int gdActionBarDividerStyle = 2130772058;
        public static final int gdActionBarDividerWidth = 2130772050;
        public static final int gdActionBarHomeDrawable = 2130772052;
        public static final int gdActionBarItemBackground = 2130772048;
        public static final int gdActionBarItemColorAlt = 2130772054;
        public static final int gdActionBarItemColorNormal = 2130772053;
        public static final int gdActionBarItemStyle = 2130772059;
        public static final int gdActionBarMaxItems = 2130772055;
        public static final int gdActionBarStyle = 2130772056;
        public static final int gdActionBarTitleColor = 2130772046;
        public static final int gdActionBarTitleStyle = 2130772057;
        public static final int gdDescriptionItemViewStyle = 2130772022;
        public static final int gdDrawableHeight = 2130772011;
        public static final int gdDrawableItemViewStyle = 2130772027;
        public static final int gdDrawableItemViewStyleDrawable = 2130772029;
        public static final int gdDrawableItemViewStyleText = 2130772028;
        public static final int gdDrawableMargin = 2130772012;
        public static final int gdDrawableWidth = 2130772010;
        public static final int gdItemViewPreferredHalfHeight = 2130772017;
        public static final int gdItemViewPreferredHeight = 2130772016;
        public static final int gdItemViewPreferredPaddingLeft = 2130772018;
        public static final int gdLongTextItemViewStyle = 2130772021;
        public static final int gdPageIndicatorStyle = 2130772068;
        public static final int gdProgressBarHeight = 2130772014;
        public static final int gdProgressBarMargin = 2130772015;
        public static final int gdProgressBarWidth = 2130772013;
        public static final int gdProgressItemViewStyle = 2130772024;
        public static final int gdProgressItemViewStyleProgressBar = 2130772026;
        public static final int gdProgressItemViewStyleText = 2130772025;
        public static final int gdQuickActionBarItemStyle = 2130772065;
        public static final int gdQuickActionBarStyle = 2130772064;
        public static final int gdQuickActionGridItemStyle = 2130772067;
        public static final int gdQuickActionGridStyle = 2130772066;
        public static final int gdSegmentBackground = 2130772042;
        public static final int gdSegmentCheckmark = 2130772043;
        public static final int gdSegmentTextColor = 2130772040;
        public static final int gdSegmentTextSize = 2130772041;
        public static final int gdSegmentedBarStyle = 2130772044;
        public static final int gdSegmentedHostStyle = 2130772045;
        public static final int gdSeparatorItemViewPreferredHeight = 2130772019;
        public static final int gdSeparatorItemViewStyle = 2130772023;
        public static final int gdSubtextItemViewStyle = 2130772033;
        public static final int gdSubtextItemViewStyleSubtext = 2130772035;
        public static final int gdSubtextItemViewStyleText = 2130772034;
        public static final int gdSubtitleItemViewStyle = 2130772030;
        public static final int gdSubtitleItemViewStyleSubtitle = 2130772032;
        public static final int gdSubtitleItemViewStyleText = 2130772031;
        public static final int gdTabIndicatorBackground = 2130772062;
        public static final int gdTabIndicatorHeight = 2130772060;
        public static final int gdTabIndicatorStyle = 2130772063;
        public static final int gdTabIndicatorTextAppearance = 2130772061;
        public static final int gdTextAppearance = 2130772005;
        public static final int gdTextAppearanceLarge = 2130772006;
        public static final int gdTextAppearanceMedium = 2130772007;
        public static final int gdTextAppearanceSeparator = 2130772009;
        public static final int gdTextAppearanceSmall = 2130772008;
        public static final int gdTextItemViewStyle = 2130772020;
        public static final int gdThumbnailItemViewStyle = 2130772036;
        public static final int gdThumbnailItemViewStyleSubtitle = 2130772038;
        public static final int gdThumbnailItemViewStyleText = 2130772037;
        public static final int gdThumbnailItemViewStyleThumbnail = 2130772039;
        public static final int gravity = 2130772092;
        public static final int homeDrawable = 2130772083;
        public static final int imageAspectRatio = 2130771972;
        public static final int imageAspectRatioAdjust = 2130771971;
        public static final int inDensity = 2130772087;
        public static final int isInProgress = 2130772071;
        public static final int liteMode = 2130771980;
        public static final int mapType = 2130771974;
        public static final int maskedWalletDetailsBackground = 2130772000;
        public static final int maskedWalletDetailsButtonBackground = 2130772002;
        public static final int maskedWalletDetailsButtonTextAppearance = 2130772001;
        public static final int maskedWalletDetailsHeaderTextAppearance = 2130771999;
        public static final int maskedWalletDetailsLogoImageType = 2130772004;
        public static final int maskedWalletDetailsLogoTextColor = 2130772003;
        public static final int maskedWalletDetailsTextAppearance = 2130771998;
        public static final int maxItems = 2130772084;
        public static final int segmentedBar = 2130772079;
        public static final int segmentedContentView = 2130772080;
        public static final int subtext = 2130772074;
        public static final int subtitle = 2130772073;
        public static final int text = 2130772070;
        public static final int thumbnail = 2130772075;
        public static final int thumbnailURL = 2130772076;
        public static final int title = 2130772081;
        public static final int type = 2130772082;
        public static final int uiCompass = 2130771981;
        public static final int uiMapToolbar = 2130771989;
        public static final int uiRotateGestures = 2130771982;
        public static final int uiScrollGestures = 2130771983;
        public static final int uiTiltGestures = 2130771984;
        public static final int uiZoomControls = 2130771985;
        public static final int uiZoomGestures = 2130771986;
        public static final int url = 2130772086;
        public static final int useViewLifecycle = 2130771987;
        public static final int zOrderOnTop = 2130771988;
    }

    public static final class color {
        public static final int black = 2131230748;
        public static final int button_color = 2131230747;
        public static final int clBackgroundColor = 2131230745;
        public static final int common_action_bar_splitter = 2131230729;
        public static final int common_signin_btn_dark_text_default = 2131230720;
        public static final int common_signin_btn_dark_text_disabled = 2131230722;
        public static final int common_signin_btn_dark_text_focused = 2131230723;
        public static final int common_signin_btn_dark_text_pressed = 2131230721;
        public static final int common_signin_btn_default_background = 2131230728;
        public static final int common_signin_btn_light_text_default = 2131230724;
        public static final int common_signin_btn_light_text_disabled = 2131230726;
        public static final int common_signin_btn_light_text_focused = 2131230727;
        public static final int common_signin_btn_light_text_pressed = 2131230725;
        public static final int common_signin_btn_text_dark = 2131230749;
        public static final int common_signin_btn_text_light = 2131230750;
        public static final int default_color = 2131230746;
        public static final int gd_action_bar_divider_tint = 2131230744;
        public static final int gd_action_bar_tint = 2131230743;
        public static final int wallet_bright_foreground_disabled_holo_light = 2131230735;
        public static final int wallet_bright_foreground_holo_dark = 2131230730;
        public static final int wallet_bright_foreground_holo_light = 2131230736;
        public static final int wallet_dim_foreground_disabled_holo_dark = 2131230732;
        public static final int wallet_dim_foreground_holo_dark = 2131230731;
        public static final int wallet_dim_foreground_inverse_disabled_holo_dark = 2131230734;
        public static final int wallet_dim_foreground_inverse_holo_dark = 2131230733;
        public static final int wallet_highlighted_text_holo_dark = 2131230740;
        public static final int wallet_highlighted_text_holo_light = 2131230739;
        public static final int wallet_hint_foreground_holo_dark = 2131230738;
        public static final int wallet_hint_foreground_holo_light = 2131230737;
        public static final int wallet_holo_blue_light = 2131230741;
        public static final int wallet_link_text_light = 2131230742;
        public static final int wallet_primary_text_holo_light = 2131230751;
        public static final int wallet_secondary_text_holo_dark = 2131230752;
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131427352;
        public static final int activity_vertical_margin = 2131427353;
        public static final int gd_action_bar_height = 2131427339;
        public static final int gd_arrow_offset = 2131427340;
        public static final int gd_drawable_height = 2131427334;
        public static final int gd_drawable_margin = 2131427335;
        public static final int gd_drawable_width = 2131427333;
        public static final int gd_item_view_half_height = 2131427331;
        public static final int gd_item_view_height = 2131427330;
        public static final int gd_item_view_padding_left = 2131427332;
        public static final int gd_progress_bar_height = 2131427337;
        public static final int gd_progress_bar_margin = 2131427338;
        public static final int gd_progress_bar_width = 2131427336;
        public static final int gd_separator_item_view_height = 2131427328;
        public static final int gd_separator_item_view_padding_left = 2131427329;
        public static final int member_btn_vert_height = 2131427344;
        public static final int member_btn_vert_width = 2131427345;
        public static final int member_button_height = 2131427341;
        public static final int member_button_icon_width = 2131427343;
        public static final int member_button_left_width = 2131427342;
        public static final int tab_height = 2131427346;
        public static final int toolbar_height = 2131427347;
        public static final int toolbar_width = 2131427348;
        public static final int thumbnail_size = 2131427349;
        public static final int thumbnail_size2 = 2131427350;
        public static final int thumbnail_radius = 2131427351;
    }

    public static final class drawable {
        public static final int ani_lifestyle_animated0001 = 2130837504;
        public static final int ani_lifestyle_animated0002 = 2130837505;
        public static final int ani_lifestyle_animated0003 = 2130837506;
        public static final int ani_lifestyle_animated0004 = 2130837507;
        public static final int ani_lifestyle_animated0005 = 2130837508;
        public static final int ani_lifestyle_animated0006 = 2130837509;
        public static final int ani_lifestyle_animated0007 = 2130837510;
        public static final int ani_lifestyle_animated0008 = 2130837511;
        public static final int ani_lifestyle_animated0009 = 2130837512;
        public static final int ani_lifestyle_animated0010 = 2130837513;
        public static final int ani_lifestyle_animated0011 = 2130837514;
        public static final int ani_lifestyle_animated0012 = 2130837515;
        public static final int ani_lifestyle_animated0013 = 2130837516;
        public static final int ani_lifestyle_animated0014 = 2130837517;
        public static final int ani_lifestyle_animated0015 = 2130837518;
        public static final int ani_lifestyle_animated0016 = 2130837519;
        public static final int ani_lifestyle_animated0017 = 2130837520;
        public static final int ani_lifestyle_animated0018 = 2130837521;
        public static final int ani_lifestyle_animated0019 = 2130837522;
        public static final int ani_lifestyle_animated0020 = 2130837523;
        public static final int ani_lifestyle_animated0021 = 2130837524;
        public static final int ani_lifestyle_animated0022 = 2130837525;
        public static final int ani_lifestyle_animated0023 = 2130837526;
        public static final int ani_lifestyle_animated0024 = 2130837527;
        public static final int ani_lifestyle_animated0025 = 2130837528;
        public static final int background = 2130837529;
        public static final int balloon_background = 2130837530;
        public static final int balloon_background2 = 2130837531;
        public static final int balloon_disclosure = 2130837532;
        public static final int balloon_overlay_bg_selector = 2130837533;
        public static final int balloon_overlay_close = 2130837534;
        public static final int balloon_overlay_focused = 2130837535;
        public static final int balloon_overlay_unfocused = 2130837536;
        public static final int bg2 = 2130837537;
        public static final int blue_dot = 2130837538;
        public static final int btn_alphabet = 2130837539;
        public static final int btn_alphabet_active = 2130837540;
        public static final int btn_alphabet_state = 2130837541;
        public static final int btn_arrow = 2130837542;
        public static final int btn_arrow_state = 2130837543;
        public static final int btn_arrow_touch = 2130837544;
        public static final int btn_back = 2130837545;
        public static final int btn_back_blue = 2130837546;
        public static final int btn_back_blue_state = 2130837547;
        public static final int btn_back_blue_touch = 2130837548;
        public static final int btn_back_green = 2130837549;
        public static final int btn_back_green_state = 2130837550;
        public static final int btn_back_green_touch = 2130837551;
        public static final int btn_back_lightblue = 2130837552;
        public static final int btn_back_lightblue_ori = 2130837553;
        public static final int btn_back_lightblue_state = 2130837554;
        public static final int btn_back_lightblue_touch = 2130837555;
        public static final int btn_back_lightblue_touch_ori = 2130837556;
        public static final int btn_back_orange = 2130837557;
        public static final int btn_back_orange_state = 2130837558;
        public static final int btn_back_orange_touch = 2130837559;
        public static final int btn_back_red = 2130837560;
        public static final int btn_back_red_state = 2130837561;
        public static final int btn_back_red_touch = 2130837562;
        public static final int btn_back_yellow = 2130837563;
        public static final int btn_back_yellow_state = 2130837564;
        public static final int btn_back_yellow_touch = 2130837565;
        public static final int btn_black_grad_state = 2130837566;
        public static final int btn_blue_state = 2130837567;
        public static final int btn_category = 2130837568;
        public static final int btn_category2 = 2130837569;
        public static final int btn_category2_active = 2130837570;
        public static final int btn_category_active = 2130837571;
        public static final int btn_category_state = 2130837572;
        public static final int btn_get_location = 2130837573;
        public static final int btn_get_location_state = 2130837574;
        public static final int btn_get_location_touch = 2130837575;
        public static final int btn_gradient_state = 2130837576;
        public static final int btn_login = 2130837577;
        public static final int btn_orange2_state = 2130837578;
        public static final int btn_orange_circle_state = 2130837579;
        public static final int btn_red_state = 2130837580;
        public static final int btn_refresh_green = 2130837581;
        public static final int btn_refresh_green_touch = 2130837582;
        public static final int btn_refresh_orange = 2130837583;
        public static final int btn_refresh_orange_touch = 2130837584;
        public static final int btn_retailer = 2130837585;
        public static final int btn_retailer_active = 2130837586;
        public static final int btn_rounded_orange_state = 2130837587;
        public static final int btn_search = 2130837588;
        public static final int btn_search_active = 2130837589;
        public static final int btn_search_state = 2130837590;
        public static final int bubble_blue = 2130837591;
        public static final int bubble_green = 2130837592;
        public static final int bubble_mask = 2130837593;
        public static final int bubble_orange = 2130837594;
        public static final int bubble_purple = 2130837595;
        public static final int bubble_red = 2130837596;
        public static final int bubble_shadow = 2130837597;
        public static final int bubble_white = 2130837598;
        public static final int button_blue = 2130837599;
        public static final int button_blue_shape = 2130837600;
        public static final int button_blue_touch = 2130837601;
        public static final int button_drop = 2130837602;
        public static final int button_gradient = 2130837603;
        public static final int button_gradient_touch = 2130837604;
        public static final int button_green_shape = 2130837605;
        public static final int button_lightblue_shape = 2130837606;
        public static final int button_lightorange_shape = 2130837607;
        public static final int button_lightpurple_shape = 2130837608;
        public static final int button_lightred_shape = 2130837609;
        public static final int button_new_shape = 2130837610;
        public static final int button_orange_shape = 2130837611;
        public static final int button_orangedark_shape = 2130837612;
        public static final int button_overlay_state = 2130837613;
        public static final int button_purple_shape = 2130837614;
        public static final int button_yam_shape = 2130837615;
        public static final int button_yellow_shape = 2130837616;
        public static final int card_anim = 2130837617;
        public static final int card_anim1 = 2130837618;
        public static final int card_anim10 = 2130837619;
        public static final int card_anim11 = 2130837620;
        public static final int card_anim12 = 2130837621;
        public static final int card_anim13 = 2130837622;
        public static final int card_anim14 = 2130837623;
        public static final int card_anim15 = 2130837624;
        public static final int card_anim16 = 2130837625;
        public static final int card_anim17 = 2130837626;
        public static final int card_anim18 = 2130837627;
        public static final int card_anim19 = 2130837628;
        public static final int card_anim2 = 2130837629;
        public static final int card_anim3 = 2130837630;
        public static final int card_anim4 = 2130837631;
        public static final int card_anim5 = 2130837632;
        public static final int card_anim6 = 2130837633;
        public static final int card_anim7 = 2130837634;
        public static final int card_anim8 = 2130837635;
        public static final int card_anim9 = 2130837636;
        public static final int card_bg = 2130837637;
        public static final int common_full_open_on_phone = 2130837638;
        public static final int common_ic_googleplayservices = 2130837639;
        public static final int common_signin_btn_icon_dark = 2130837640;
        public static final int common_signin_btn_icon_disabled_dark = 2130837641;
        public static final int common_signin_btn_icon_disabled_focus_dark = 2130837642;
        public static final int common_signin_btn_icon_disabled_focus_light = 2130837643;
        public static final int common_signin_btn_icon_disabled_light = 2130837644;
        public static final int common_signin_btn_icon_focus_dark = 2130837645;
        public static final int common_signin_btn_icon_focus_light = 2130837646;
        public static final int common_signin_btn_icon_light = 2130837647;
        public static final int common_signin_btn_icon_normal_dark = 2130837648;
        public static final int common_signin_btn_icon_normal_light = 2130837649;
        public static final int common_signin_btn_icon_pressed_dark = 2130837650;
        public static final int common_signin_btn_icon_pressed_light = 2130837651;
        public static final int common_signin_btn_text_dark = 2130837652;
        public static final int common_signin_btn_text_disabled_dark = 2130837653;
        public static final int common_signin_btn_text_disabled_focus_dark = 2130837654;
        public static final int common_signin_btn_text_disabled_focus_light = 2130837655;
        public static final int common_signin_btn_text_disabled_light = 2130837656;
        public static final int common_signin_btn_text_focus_dark = 2130837657;
        public static final int common_signin_btn_text_focus_light = 2130837658;
        public static final int common_signin_btn_text_light = 2130837659;
        public static final int common_signin_btn_text_normal_dark = 2130837660;
        public static final int common_signin_btn_text_normal_light = 2130837661;
        public static final int common_signin_btn_text_pressed_dark = 2130837662;
        public static final int common_signin_btn_text_pressed_light = 2130837663;
        public static final int darkgrey_left_rounded_rect = 2130837664;
        public static final int dialog_btn = 2130837665;
        public static final int dialog_btn_positive = 2130837666;
        public static final int dialog_shape = 2130837667;
        public static final int gd_action_bar_add = 2130837668;
        public static final int gd_action_bar_all_friends = 2130837669;
        public static final int gd_action_bar_compass = 2130837670;
        public static final int gd_action_bar_compose = 2130837671;
        public static final int gd_action_bar_edit = 2130837672;
        public static final int gd_action_bar_export = 2130837673;
        public static final int gd_action_bar_eye = 2130837674;
        public static final int gd_action_bar_gallery = 2130837675;
        public static final int gd_action_bar_group = 2130837676;
        public static final int gd_action_bar_help = 2130837677;
        public static final int gd_action_bar_home = 2130837678;
        public static final int gd_action_bar_info = 2130837679;
        public static final int gd_action_bar_item = 2130837680;
        public static final int gd_action_bar_item_focused = 2130837681;
        public static final int gd_action_bar_item_pressed = 2130837682;
        public static final int gd_action_bar_list = 2130837683;
        public static final int gd_action_bar_locate = 2130837684;
        public static final int gd_action_bar_locate_myself = 2130837685;
        public static final int gd_action_bar_mail = 2130837686;
        public static final int gd_action_bar_refresh = 2130837687;
        public static final int gd_action_bar_search = 2130837688;
        public static final int gd_action_bar_settings = 2130837689;
        public static final int gd_action_bar_share = 2130837690;
        public static final int gd_action_bar_slideshow = 2130837691;
        public static final int gd_action_bar_sort_alpha = 2130837692;
        public static final int gd_action_bar_sort_by_size = 2130837693;
        public static final int gd_action_bar_star = 2130837694;
        public static final int gd_action_bar_take_photo = 2130837695;
        public static final int gd_action_bar_talk = 2130837696;
        public static final int gd_action_bar_trashcan = 2130837697;
        public static final int gd_page_indicator_dot = 2130837698;
        public static final int gd_page_indicator_dot_focused = 2130837699;
        public static final int gd_page_indicator_dot_normal = 2130837700;
        public static final int gd_page_indicator_dot_normal_focused = 2130837701;
        public static final int gd_page_indicator_dot_normal_normal = 2130837702;
        public static final int gd_page_indicator_dot_normal_pressed = 2130837703;
        public static final int gd_page_indicator_dot_pressed = 2130837704;
        public static final int gd_page_indicator_dot_selected = 2130837705;
        public static final int gd_page_indicator_dot_selected_focused = 2130837706;
        public static final int gd_page_indicator_dot_selected_normal = 2130837707;
        public static final int gd_page_indicator_dot_selected_pressed = 2130837708;
        public static final int gd_quick_action_arrow_up = 2130837709;
        public static final int gd_quick_action_bar_arrow_down = 2130837710;
        public static final int gd_quick_action_bar_background = 2130837711;
        public static final int gd_quick_action_bar_bottom_frame = 2130837712;
        public static final int gd_quick_action_bar_grip_left = 2130837713;
        public static final int gd_quick_action_bar_grip_right = 2130837714;
        public static final int gd_quick_action_bar_item = 2130837715;
        public static final int gd_quick_action_bar_item_normal = 2130837716;
        public static final int gd_quick_action_bar_item_pressed = 2130837717;
        public static final int gd_quick_action_bar_item_selected = 2130837718;
        public static final int gd_quick_action_grid_arrow_down = 2130837719;
        public static final int gd_quick_action_grid_bg = 2130837720;
        public static final int gd_quick_action_grid_bottom_frame = 2130837721;
        public static final int gd_quick_action_grid_selector = 2130837722;
        public static final int gd_quick_action_grid_selector_focused = 2130837723;
        public static final int gd_quick_action_grid_selector_pressed = 2130837724;
        public static final int gd_quick_action_top_frame = 2130837725;
        public static final int gd_segment_checkmark = 2130837726;
        public static final int gd_segment_checkmark_off = 2130837727;
        public static final int gd_segment_checkmark_on = 2130837728;
        public static final int gd_segment_divider = 2130837729;
        public static final int gd_segment_label = 2130837730;
        public static final int gd_segment_label_focused = 2130837731;
        public static final int gd_segment_label_normal = 2130837732;
        public static final int gd_segment_label_pressed = 2130837733;
        public static final int gd_shadow_bottom = 2130837734;
        public static final int gd_shadow_top = 2130837735;
        public static final int gd_tab_indicator = 2130837736;
        public static final int gd_tab_indicator_normal = 2130837737;
        public static final int gd_tab_indicator_pressed = 2130837738;
        public static final int gd_tab_indicator_selected = 2130837739;
        public static final int gd_tab_indicator_unselected = 2130837740;
        public static final int grey_rounded_rect = 2130837741;
        public static final int header_bg_blue = 2130837742;
        public static final int header_bg_blue3 = 2130837743;
        public static final int header_bg_green = 2130837744;
        public static final int header_bg_lightblue = 2130837745;
        public static final int header_bg_orange = 2130837746;
        public static final int header_bg_red = 2130837747;
        public static final int header_bg_yellow = 2130837748;
        public static final int home_gift = 2130837749;
        public static final int home_myrewards = 2130837750;
        public static final int home_news = 2130837751;
        public static final int home_onlineshop = 2130837752;
        public static final int home_search = 2130837753;
        public static final int home_shownsave = 2130837754;
        public static final int home_vouchers = 2130837755;
        public static final int ic_card = 2130837756;
        public static final int ic_coupon = 2130837757;
        public static final int ic_download = 2130837758;
        public static final int ic_gear = 2130837759;
        public static final int ic_home = 2130837760;
        public static final int ic_hour_glass = 2130837761;
        public static final int ic_launcher = 2130837762;
        public static final int ic_map = 2130837763;
        public static final int ic_map_indicator_anim = 2130837764;
        public static final int ic_maps_indicator_current_position = 2130837765;
        public static final int ic_maps_indicator_current_position_anim = 2130837766;
        public static final int ic_maps_indicator_current_position_anim1 = 2130837767;
        public static final int ic_maps_indicator_current_position_anim2 = 2130837768;
        public static final int ic_maps_indicator_current_position_anim3 = 2130837769;
        public static final int ic_marker = 2130837770;
        public static final int ic_message = 2130837771;
        public static final int ic_message_state = 2130837772;
        public static final int ic_message_touch = 2130837773;
        public static final int ic_mouse = 2130837774;
        public static final int ic_nearby = 2130837775;
        public static final int ic_notification = 2130837776;
        public static final int ic_plus = 2130837777;
        public static final int ic_plus_state = 2130837778;
        public static final int ic_plus_touch = 2130837779;
        public static final int ic_plusone_medium_off_client = 2130837780;
        public static final int ic_plusone_small_off_client = 2130837781;
        public static final int ic_plusone_standard_off_client = 2130837782;
        public static final int ic_plusone_tall_off_client = 2130837783;
        public static final int ic_product = 2130837784;
        public static final int ic_setting = 2130837785;
        public static final int ic_star = 2130837786;
        public static final int ic_website = 2130837787;
        public static final int icon96 = 2130837788;
        public static final int icon_vouchers = 2130837789;
        public static final int login = 2130837790;
        public static final int login_bg = 2130837791;
        public static final int login_footer = 2130837792;
        public static final int login_header = 2130837793;
        public static final int login_middle_bc = 2130837794;
        public static final int map_marker = 2130837795;
        public static final int member_card = 2130837796;
        public static final int member_card_2 = 2130837797;
        public static final int membership_card = 2130837798;
        public static final int my_card_bg = 2130837799;
        public static final int mycard_bg = 2130837800;
        public static final int myrewards_allreward = 2130837801;
        public static final int nav_nearby_android = 2130837802;
        public static final int nav_nearby_off = 2130837803;
        public static final int nav_nearby_on = 2130837804;
        public static final int orange_dot = 2130837805;
        public static final int orange_rounded_rect = 2130837806;
        public static final int orangedark_rounded_rect = 2130837807;
        public static final int overlaydark_rounded_rect = 2130837808;
        public static final int park = 2130837809;
        public static final int partners = 2130837810;
        public static final int pink_shape = 2130837811;
        public static final int powered_by_google_dark = 2130837812;
        public static final int powered_by_google_light = 2130837813;
        public static final int rewards_attractions = 2130837814;
        public static final int rewards_daily = 2130837815;
        public static final int rewards_digitalcards = 2130837816;
        public static final int rewards_flights = 2130837817;
        public static final int rewards_gift = 2130837818;
        public static final int rewards_hotels = 2130837819;
        public static final int rewards_myrewards = 2130837820;
        public static final int rewards_news = 2130837821;
        public static final int rewards_onlineshop = 2130837822;
        public static final int rewards_points = 2130837823;
        public static final int rewards_rewardsplus = 2130837824;
        public static final int rewards_search = 2130837825;
        public static final int rewards_tickets = 2130837826;
        public static final int rewards_vouchers = 2130837827;
        public static final int rewards_weblink = 2130837828;
        public static final int right_arrow_2 = 2130837829;
        public static final int right_arrow_3 = 2130837830;
        public static final int round_corner_white = 2130837831;
        public static final int rounded_bg_blue = 2130837832;
        public static final int rounded_bg_green = 2130837833;
        public static final int rounded_bg_lightblue = 2130837834;
        public static final int rounded_bg_orange = 2130837835;
        public static final int rounded_bg_yellow = 2130837836;
        public static final int rounded_rect_overlay = 2130837837;
        public static final int rounded_rect_overlay_dark = 2130837838;
        public static final int rounded_rect_overlay_ori = 2130837839;
        public static final int row_arrow = 2130837840;
        public static final int row_arrow_vert = 2130837841;
        public static final int row_bg_blue = 2130837842;
        public static final int row_bg_blue_selected = 2130837843;
        public static final int row_bg_blue_state = 2130837844;
        public static final int row_bg_grey = 2130837845;
        public static final int row_bg_grey_selected = 2130837846;
        public static final int row_bg_grey_state = 2130837847;
        public static final int separator_vert = 2130837848;
        public static final int separator_vert_9_ori = 2130837849;
        public static final int setting_panel = 2130837850;
        public static final int setting_panel_about = 2130837851;
        public static final int splash = 2130837852;
        public static final int tab_bg = 2130837853;
        public static final int tab_bg_off = 2130837854;
        public static final int tab_bg_on = 2130837855;
        public static final int title_panel = 2130837856;
        public static final int toolbar_bg = 2130837857;
        public static final int web_link = 2130837858;
        public static final int website = 2130837859;
        public static final int website_small = 2130837860;
        public static final int welcome_bg = 2130837861;
    }

    public static final class id {
        public static final int aboutUsView = 2131361944;
        public static final int adjust_height = 2131361800;
        public static final int adjust_width = 2131361801;
        public static final int appListLayout = 2131361847;
        public static final int balloon_close = 2131361799;
        public static final int balloon_disclosure = 2131361857;
        public static final int balloon_inner_layout = 2131361798;
        public static final int balloon_item_snippet = 2131361856;
        public static final int balloon_item_title = 2131361854;
        public static final int balloon_main_layout = 2131361853;
        public static final int book_now = 2131361816;
        public static final int bottom = 2131361829;
        public static final int btnArrow = 2131361855;
        public static final int btnBack = 2131361848;
        public static final int btnCategory = 2131361933;
        public static final int btnClientPortal = 2131361907;
        public static final int btnDetails = 2131361926;
        public static final int btnDialogCancel = 2131361868;
        public static final int btnDialogPositive = 2131361867;
        public static final int btnHotOffers = 2131361904;
        public static final int btnHotel = 2131361920;
        public static final int btnInstantRewards = 2131361899;
        public static final int btnLocate = 2131361840;
        public static final int btnLogin = 2131361893;
        public static final int btnLogout = 2131361954;
        public static final int btnNewOffers = 2131361905;
        public static final int btnNotifications = 2131361841;
        public static final int btnSearch = 2131361898;
        public static final int btnState = 2131361931;
        public static final int btndaily = 2131361922;
        public static final int btnflight = 2131361921;
        public static final int btngift = 2131361901;
        public static final int btnnews = 2131361908;
        public static final int btnshop = 2131361902;
        public static final int btnticket = 2131361919;
        public static final int btnvoucher = 2131361918;
        public static final int buyButton = 2131361812;
        public static final int buy_now = 2131361817;
        public static final int buy_with_google = 2131361818;
        public static final int cardView = 2131361911;
        public static final int categorySpinner = 2131361934;
        public static final int center = 2131361830;
        public static final int center_horizontal = 2131361831;
        public static final int center_vertical = 2131361832;
        public static final int classic = 2131361820;
        public static final int dashboard = 2131361823;
        public static final int dialogText = 2131361866;
        public static final int dialogTitle = 2131361865;
        public static final int donate_with_google = 2131361819;
        public static final int empty = 2131361824;
        public static final int etKeywords = 2131361935;
        public static final int etPassword = 2131361892;
        public static final int etUsername = 2131361891;
        public static final int frameLayout1 = 2131361960;
        public static final int gd_action_bar = 2131361795;
        public static final int gd_action_bar_content_view = 2131361797;
        public static final int gd_action_bar_home_item = 2131361869;
        public static final int gd_action_bar_host = 2131361796;
        public static final int gd_action_bar_item = 2131361871;
        public static final int gd_action_bar_item_progress_bar = 2131361872;
        public static final int gd_action_bar_title = 2131361870;
        public static final int gd_description = 2131361873;
        public static final int gd_drawable = 2131361874;
        public static final int gd_progress_bar = 2131361876;
        public static final int gd_segmented_bar = 2131361793;
        public static final int gd_segmented_content_view = 2131361794;
        public static final int gd_separator_text = 2131361885;
        public static final int gd_subtext = 2131361886;
        public static final int gd_subtitle = 2131361887;
        public static final int gd_text = 2131361875;
        public static final int gd_thumbnail = 2131361888;
        public static final int gdi_arrow_down = 2131361883;
        public static final int gdi_arrow_up = 2131361878;
        public static final int gdi_footer = 2131361882;
        public static final int gdi_grid = 2131361884;
        public static final int gdi_header = 2131361877;
        public static final int gdi_quick_action_items = 2131361881;
        public static final int gdi_rack = 2131361880;
        public static final int gdi_scroll = 2131361879;
        public static final int grayscale = 2131361821;
        public static final int hdpi = 2131361825;
        public static final int holo_dark = 2131361807;
        public static final int holo_light = 2131361808;
        public static final int hybrid = 2131361803;
        public static final int imageAsync = 2131361860;
        public static final int imgDot = 2131361936;
        public static final int innerMap = 2131361843;
        public static final int innerWeb = 2131361923;
        public static final int ivCard = 2131361912;
        public static final int ivCardAnim = 2131361916;
        public static final int ivHeader = 2131361890;
        public static final int layoutNearby = 2131361838;
        public static final int ldpi = 2131361826;
        public static final int left = 2131361833;
        public static final int listItem = 2131361858;
        public static final int listView = 2131361889;
        public static final int loginForm = 2131361894;
        public static final int mapOverlay = 2131361846;
        public static final int mapview = 2131361844;
        public static final int match_parent = 2131361814;
        public static final int mdpi = 2131361827;
        public static final int memberLayout = 2131361896;
        public static final int monochrome = 2131361822;
        public static final int multiple = 2131361836;
        public static final int navBar = 2131361917;
        public static final int none = 2131361802;
        public static final int normal = 2131361804;
        public static final int notification_count = 2131361849;
        public static final int page_indicator_other = 2131361863;
        public static final int paged_view = 2131361862;
        public static final int privacyView = 2131361946;
        public static final int production = 2131361809;
        public static final int progressBar = 2131361842;
        public static final int rExpiryDate = 2131361958;
        public static final int rNotification = 2131361956;
        public static final int rRotation = 2131361955;
        public static final int rUsername = 2131361957;
        public static final int rVersion = 2131361959;
        public static final int rewardsAlphabetList = 2131361852;
        public static final int rewardsAlphabetSwitcher = 2131361851;
        public static final int rewardsList = 2131361942;
        public static final int right = 2131361834;
        public static final int rowIcon = 2131361910;
        public static final int sandbox = 2131361810;
        public static final int satellite = 2131361805;
        public static final int selectedCategory = 2131361940;
        public static final int selectedState = 2131361938;
        public static final int selectionDetails = 2131361813;
        public static final int single = 2131361837;
        public static final int stateSpinner = 2131361932;
        public static final int strict_sandbox = 2131361811;
        public static final int survey = 2131361850;
        public static final int switcher = 2131361861;
        public static final int tabIcon = 2131361937;
        public static final int tableRow1 = 2131361897;
        public static final int tableRow2 = 2131361900;
        public static final int tableRow3 = 2131361903;
        public static final int tableRow4 = 2131361906;
        public static final int tcView = 2131361948;
        public static final int terrain = 2131361806;
        public static final int text = 2131361792;
        public static final int toggleNotification = 2131361951;
        public static final int toggleRotation = 2131361950;
        public static final int top = 2131361835;
        public static final int tvAboutUs = 2131361945;
        public static final int tvAddress = 2131361925;
        public static final int tvCategory = 2131361941;
        public static final int tvExpiryDate = 2131361914;
        public static final int tvFullName = 2131361913;
        public static final int tvHeader = 2131361929;
        public static final int tvHeaderTitle = 2131361943;
        public static final int tvItemTitle = 2131361859;
        public static final int tvLogin = 2131361895;
        public static final int tvMemberName = 2131361915;
        public static final int tvName = 2131361924;
        public static final int tvNoItems = 2131361928;
        public static final int tvPortal = 2131361909;
        public static final int tvPrivacy = 2131361947;
        public static final int tvRewardsName = 2131361930;
        public static final int tvState = 2131361939;
        public static final int tvTerms = 2131361949;
        public static final int tvTitle = 2131361839;
        public static final int tvUsername = 2131361952;
        public static final int tvVersion = 2131361953;
        public static final int webView = 2131361864;
        public static final int wrap_content = 2131361815;
        public static final int wsPrgress = 2131361927;
        public static final int wvContent = 2131361845;
        public static final int xhdpi = 2131361828;
    }

    public static final class integer {
        public static final int google_play_services_version = 2131296256;
    }

    public static final class layout {
        public static final int activity_nearby = 2130903040;
        public static final int activity_survey = 2130903041;
        public static final int alphabet_rewards_list = 2130903042;
        public static final int balloon_layout = 2130903043;
        public static final int balloon_overlay = 2130903044;
        public static final int category_list_item = 2130903045;
        public static final int competition_paged_item = 2130903046;
        public static final int competitions = 2130903047;
        public static final int custom_dialog1 = 2130903048;
        public static final int custom_dialog2 = 2130903049;
        public static final int direction_balloon_layout = 2130903050;
        public static final int gd_action_bar_dashboard = 2130903051;
        public static final int gd_action_bar_empty = 2130903052;
        public static final int gd_action_bar_item_base = 2130903053;
        public static final int gd_action_bar_item_loader = 2130903054;
        public static final int gd_action_bar_normal = 2130903055;
        public static final int gd_content_dashboard = 2130903056;
        public static final int gd_content_empty = 2130903057;
        public static final int gd_content_normal = 2130903058;
        public static final int gd_description_item_view = 2130903059;
        public static final int gd_drawable_item_view = 2130903060;
        public static final int gd_expandable_list_content_dashboard = 2130903061;
        public static final int gd_expandable_list_content_empty = 2130903062;
        public static final int gd_expandable_list_content_normal = 2130903063;
        public static final int gd_list_content_dashboard = 2130903064;
        public static final int gd_list_content_empty = 2130903065;
        public static final int gd_list_content_normal = 2130903066;
        public static final int gd_long_text_item_view = 2130903067;
        public static final int gd_progress_item_view = 2130903068;
        public static final int gd_quick_action_bar = 2130903069;
        public static final int gd_quick_action_bar_item = 2130903070;
        public static final int gd_quick_action_grid = 2130903071;
        public static final int gd_quick_action_grid_item = 2130903072;
        public static final int gd_segment = 2130903073;
        public static final int gd_separator_item_view = 2130903074;
        public static final int gd_subtext_item_view = 2130903075;
        public static final int gd_subtitle_item_view = 2130903076;
        public static final int gd_tab_content = 2130903077;
        public static final int gd_tab_indicator = 2130903078;
        public static final int gd_text_item_view = 2130903079;
        public static final int gd_thumbnail_item_view = 2130903080;
        public static final int hot_offers = 2130903081;
        public static final int hotels = 2130903082;
        public static final int instant_rewards = 2130903083;
        public static final int login = 2130903084;
        public static final int main = 2130903085;
        public static final int map = 2130903086;
        public static final int members_area = 2130903087;
        public static final int my_card = 2130903088;
        public static final int my_card_bg_anim = 2130903089;
        public static final int myreward = 2130903090;
        public static final int nearby = 2130903091;
        public static final int new_info_window = 2130903092;
        public static final int new_offers = 2130903093;
        public static final int new_reward_map = 2130903094;
        public static final int newnearby = 2130903095;
        public static final int news = 2130903096;
        public static final int news_list_item = 2130903097;
        public static final int notification_list_item = 2130903098;
        public static final int notifications = 2130903099;
        public static final int reward_list_item = 2130903100;
        public static final int reward_list_item2 = 2130903101;
        public static final int reward_list_section = 2130903102;
        public static final int reward_search_result = 2130903103;
        public static final int reward_section_none = 2130903104;
        public static final int rewards_category_list = 2130903105;
        public static final int rewards_details = 2130903106;
        public static final int rewards_in_category = 2130903107;
        public static final int rewards_map = 2130903108;
        public static final int rewards_search = 2130903109;
        public static final int search_result = 2130903110;
        public static final int searchnewnearby = 2130903111;
        public static final int searchnewnearbyresult = 2130903112;
        public static final int searchnewnearbyresult2 = 2130903113;
        public static final int settings = 2130903114;
        public static final int splash = 2130903115;
        public static final int tabview = 2130903116;
        public static final int text_bubble = 2130903117;
        public static final int toolbar_btn_view = 2130903118;
        public static final int voucher = 2130903119;
    }

    public static final class raw {
        public static final int gtm_analytics = 2131034112;
    }

    public static final class string {
        public static final int about_us = 2131165285;
        public static final int about_us2 = 2131165286;
        public static final int accept = 2131165186;
        public static final int all_categories = 2131165284;
        public static final int all_states = 2131165283;
        public static final int app_name = 2131165248;
        public static final int category = 2131165278;
        public static final int category_prompt = 2131165282;
        public static final int client_portal = 2131165276;
        public static final int client_portal2 = 2131165261;
        public static final int common_android_wear_notification_needs_update_text = 2131165193;
        public static final int common_android_wear_update_text = 2131165206;
        public static final int common_android_wear_update_title = 2131165204;
        public static final int common_google_play_services_enable_button = 2131165202;
        public static final int common_google_play_services_enable_text = 2131165201;
        public static final int common_google_play_services_enable_title = 2131165200;
        public static final int common_google_play_services_error_notification_requested_by_msg = 2131165195;
        public static final int common_google_play_services_install_button = 2131165199;
        public static final int common_google_play_services_install_text_phone = 2131165197;
        public static final int common_google_play_services_install_text_tablet = 2131165198;
        public static final int common_google_play_services_install_title = 2131165196;
        public static final int common_google_play_services_invalid_account_text = 2131165210;
        public static final int common_google_play_services_invalid_account_title = 2131165209;
        public static final int common_google_play_services_needs_enabling_title = 2131165194;
        public static final int common_google_play_services_network_error_text = 2131165208;
        public static final int common_google_play_services_network_error_title = 2131165207;
        public static final int common_google_play_services_notification_needs_installation_title = 2131165191;
        public static final int common_google_play_services_notification_needs_update_title = 2131165192;
        public static final int common_google_play_services_notification_ticker = 2131165190;
        public static final int common_google_play_services_unknown_issue = 2131165211;
        public static final int common_google_play_services_unsupported_text = 2131165213;
        public static final int common_google_play_services_unsupported_title = 2131165212;
        public static final int common_google_play_services_update_button = 2131165214;
        public static final int common_google_play_services_update_text = 2131165205;
        public static final int common_google_play_services_update_title = 2131165203;
        public static final int common_open_on_phone = 2131165217;
        public static final int common_signin_button_text = 2131165215;
        public static final int common_signin_button_text_long = 2131165216;
        public static final int competitions = 2131165256;
        public static final int competitions2 = 2131165260;
        public static final int create_calendar_message = 2131165189;
        public static final int create_calendar_title = 2131165188;
        public static final int decline = 2131165187;
        public static final int directions = 2131165304;
        public static final int expiry_date = 2131165292;
        public static final int gd_add = 2131165230;
        public static final int gd_all_friends = 2131165242;
        public static final int gd_compass = 2131165235;
        public static final int gd_compose = 2131165222;
        public static final int gd_edit = 2131165229;
        public static final int gd_export = 2131165223;
        public static final int gd_eye = 2131165241;
        public static final int gd_gallery = 2131165244;
        public static final int gd_go_home = 2131165219;
        public static final int gd_group = 2131165243;
        public static final int gd_help = 2131165236;
        public static final int gd_info = 2131165237;
        public static final int gd_list = 2131165239;
        public static final int gd_locate = 2131165228;
        public static final int gd_locate_myself = 2131165234;
        public static final int gd_mail = 2131165246;
        public static final int gd_pick_photo = 2131165227;
        public static final int gd_refresh = 2131165225;
        public static final int gd_search = 2131165220;
        public static final int gd_settings = 2131165238;
        public static final int gd_share = 2131165224;
        public static final int gd_slideshow = 2131165245;
        public static final int gd_sort_alpha = 2131165233;
        public static final int gd_sort_by_size = 2131165232;
        public static final int gd_star = 2131165231;
        public static final int gd_take_photo = 2131165226;
        public static final int gd_talk = 2131165221;
        public static final int gd_trashcan = 2131165240;
        public static final int hello = 2131165247;
        public static final int hot_product = 2131165266;
        public static final int hot_product2 = 2131165259;
        public static final int instant_rewards = 2131165255;
        public static final int instant_rewards2 = 2131165258;
        public static final int keywords = 2131165279;
        public static final int loading_error = 2131165307;
        public static final int location_map = 2131165305;
        public static final int lock_rotation = 2131165289;
        public static final int log_out = 2131165294;
        public static final int logged_as = 2131165291;
        public static final int login_cap = 2131165295;
        public static final int map_api_key = 2131165308;
        public static final int member_login = 2131165296;
        public static final int members_area = 2131165252;
        public static final int mobile_app_key = 2131165309;
        public static final int my_card = 2131165250;
        public static final int nearby = 2131165251;
        public static final int new_offers = 2131165254;
        public static final int new_offers2 = 2131165257;
        public static final int no_new_reward = 2131165303;
        public static final int no_notification = 2131165302;
        public static final int no_result = 2131165306;
        public static final int notification_name = 2131165249;
        public static final int notifications = 2131165299;
        public static final int password = 2131165298;
        public static final int privacy_policy = 2131165287;
        public static final int push_notification = 2131165290;
        public static final int reward_details = 2131165300;
        public static final int reward_gift = 2131165270;
        public static final int reward_my_reward_hotels = 2131165275;
        public static final int reward_my_reward_news_title = 2131165274;
        public static final int reward_my_reward_voucher_title = 2131165273;
        public static final int reward_myreward = 2131165264;
        public static final int reward_news = 2131165271;
        public static final int reward_on9shop = 2131165268;
        public static final int reward_sNs = 2131165267;
        public static final int reward_vouchers = 2131165269;
        public static final int reward_web = 2131165272;
        public static final int rewards_notifications = 2131165301;
        public static final int search = 2131165262;
        public static final int search2 = 2131165263;
        public static final int search_now = 2131165280;
        public static final int settings = 2131165253;
        public static final int state = 2131165277;
        public static final int state_prompt = 2131165281;
        public static final int store_picture_message = 2131165185;
        public static final int store_picture_title = 2131165184;
        public static final int tc = 2131165288;
        public static final int username = 2131165297;
        public static final int version = 2131165293;
        public static final int voucher = 2131165265;
        public static final int wallet_buy_button_place_holder = 2131165218;
        public static final int ws_general_url = 2131165310;
    }

    public static final class style {
        public static final int Bubble_TextAppearance_Dark = 2131099653;
        public static final int Bubble_TextAppearance_Light = 2131099654;
        public static final int ClusterIcon_TextAppearance = 2131099655;
        public static final int GreenDroid = 2131099662;
        public static final int GreenDroid_Animation = 2131099700;
        public static final int GreenDroid_Animation_PopDown = 2131099701;
        public static final int GreenDroid_Animation_PopDown_Center = 2131099704;
        public static final int GreenDroid_Animation_PopDown_Left = 2131099702;
        public static final int GreenDroid_Animation_PopDown_Right = 2131099703;
        public static final int GreenDroid_Animation_PopUp = 2131099705;
        public static final int GreenDroid_Animation_PopUp_Center = 2131099708;
        public static final int GreenDroid_Animation_PopUp_Left = 2131099706;
        public static final int GreenDroid_Animation_PopUp_Right = 2131099707;
        public static final int GreenDroid_Widget = 2131099663;
        public static final int GreenDroid_Widget_ActionBar = 2131099687;
        public static final int GreenDroid_Widget_ActionBar_Dashboard = 2131099688;
        public static final int GreenDroid_Widget_ActionBar_Empty = 2131099689;
        public static final int GreenDroid_Widget_ActionBar_Item = 2131099690;
        public static final int GreenDroid_Widget_ActionBar_Title = 2131099691;
        public static final int GreenDroid_Widget_ItemView = 2131099664;
        public static final int GreenDroid_Widget_ItemView_DescriptionItemView = 2131099667;
        public static final int GreenDroid_Widget_ItemView_DrawableItemView = 2131099669;
        public static final int GreenDroid_Widget_ItemView_DrawableItemView_Drawable = 2131099670;
        public static final int GreenDroid_Widget_ItemView_DrawableItemView_Text = 2131099671;
        public static final int GreenDroid_Widget_ItemView_LongTextItemView = 2131099666;
        public static final int GreenDroid_Widget_ItemView_ProgressItemView = 2131099672;
        public static final int GreenDroid_Widget_ItemView_ProgressItemView_ProgressBar = 2131099673;
        public static final int GreenDroid_Widget_ItemView_ProgressItemView_Text = 2131099674;
        public static final int GreenDroid_Widget_ItemView_SeparatorItemView = 2131099668;
        public static final int GreenDroid_Widget_ItemView_SubtextItemView = 2131099678;
        public static final int GreenDroid_Widget_ItemView_SubtextItemView_Subtext = 2131099680;
        public static final int GreenDroid_Widget_ItemView_SubtextItemView_Text = 2131099679;
        public static final int GreenDroid_Widget_ItemView_SubtitleItemView = 2131099675;
        public static final int GreenDroid_Widget_ItemView_SubtitleItemView_Subtitle = 2131099677;
        public static final int GreenDroid_Widget_ItemView_SubtitleItemView_Text = 2131099676;
        public static final int GreenDroid_Widget_ItemView_TextItemView = 2131099665;
        public static final int GreenDroid_Widget_ItemView_ThumbnailItemView = 2131099681;
        public static final int GreenDroid_Widget_ItemView_ThumbnailItemView_Subtitle = 2131099683;
        public static final int GreenDroid_Widget_ItemView_ThumbnailItemView_Text = 2131099682;
        public static final int GreenDroid_Widget_ItemView_ThumbnailItemView_Thumbnail = 2131099684;
        public static final int GreenDroid_Widget_PageIndicator = 2131099699;
        public static final int GreenDroid_Widget_QuickAction = 2131099693;
        public static final int GreenDroid_Widget_QuickAction_Bar = 2131099694;
        public static final int GreenDroid_Widget_QuickAction_Bar_Item = 2131099697;
        public static final int GreenDroid_Widget_QuickAction_Grid = 2131099695;
        public static final int GreenDroid_Widget_QuickAction_Grid_Item = 2131099698;
        public static final int GreenDroid_Widget_QuickAction_Item = 2131099696;
        public static final int GreenDroid_Widget_SegmentedBar = 2131099685;
        public static final int GreenDroid_Widget_SegmentedHost = 2131099686;
        public static final int GreenDroid_Widget_TabIndicator = 2131099692;
        public static final int Header = 2131099720;
        public static final int HeaderBackButton = 2131099722;
        public static final int HeaderTitle = 2131099721;
        public static final int MemberButton = 2131099732;
        public static final int SettingArrow1 = 2131099730;
        public static final int SettingArrow2 = 2131099731;
        public static final int SettingRect1 = 2131099729;
        public static final int SettingText1 = 2131099725;
        public static final int SettingText2 = 2131099726;
        public static final int SettingText3 = 2131099727;
        public static final int SettingText4 = 2131099728;
        public static final int TextAppearance = 2131099656;
        public static final int TextAppearance_Large = 2131099657;
        public static final int TextAppearance_Medium = 2131099658;
        public static final int TextAppearance_Separator = 2131099660;
        public static final int TextAppearance_Small = 2131099659;
        public static final int TextAppearance_TabIndicator = 2131099661;
        public static final int Theme_CL = 2131099713;
        public static final int Theme_CL_Blue = 2131099715;
        public static final int Theme_CL_Green = 2131099717;
        public static final int Theme_CL_LightBlue = 2131099714;
        public static final int Theme_CL_Orange = 2131099716;
        public static final int Theme_CL_Yellow = 2131099718;
        public static final int Theme_CustomDialog = 2131099719;
        public static final int Theme_GreenDroid = 2131099709;
        public static final int Theme_GreenDroid_Light = 2131099711;
        public static final int Theme_GreenDroid_Light_NoTitleBar = 2131099712;
        public static final int Theme_GreenDroid_NoTitleBar = 2131099710;
        public static final int Theme_IAPTheme = 2131099648;
        public static final int ToTheLeft = 2131099723;
        public static final int ToTheRight = 2131099724;
        public static final int WalletFragmentDefaultButtonTextAppearance = 2131099651;
        public static final int WalletFragmentDefaultDetailsHeaderTextAppearance = 2131099650;
        public static final int WalletFragmentDefaultDetailsTextAppearance = 2131099649;
        public static final int WalletFragmentDefaultStyle = 2131099652;
    }

    public static final class styleable {
        public static final int ActionBar_dividerDrawable = 0;
        public static final int ActionBar_dividerWidth = 1;
        public static final int ActionBar_homeDrawable = 4;
        public static final int ActionBar_maxItems = 5;
        public static final int ActionBar_title = 2;
        public static final int ActionBar_type = 3;
        public static final int AdsAttrs_adSize = 0;
        public static final int AdsAttrs_adSizes = 1;
        public static final int AdsAttrs_adUnitId = 2;
        public static final int AsyncImageView_defaultSrc = 0;
        public static final int AsyncImageView_inDensity = 2;
        public static final int AsyncImageView_url = 1;
        public static final int DrawableItem_drawable = 0;
        public static final int Item_enabled = 0;
        public static final int LoadingImageView_circleCrop = 2;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int LoadingImageView_imageAspectRatioAdjust = 0;
        public static final int MapAttrs_cameraBearing = 1;
        public static final int MapAttrs_cameraTargetLat = 2;
        public static final int MapAttrs_cameraTargetLng = 3;
        public static final int MapAttrs_cameraTilt = 4;
        public static final int MapAttrs_cameraZoom = 5;
        public static final int MapAttrs_liteMode = 6;
        public static final int MapAttrs_mapType = 0;
        public static final int MapAttrs_uiCompass = 7;
        public static final int MapAttrs_uiMapToolbar = 15;
        public static final int MapAttrs_uiRotateGestures = 8;
        public static final int MapAttrs_uiScrollGestures = 9;
        public static final int MapAttrs_uiTiltGestures = 10;
        public static final int MapAttrs_uiZoomControls = 11;
        public static final int MapAttrs_uiZoomGestures = 12;
        public static final int MapAttrs_useViewLifecycle = 13;
        public static final int MapAttrs_zOrderOnTop = 14;
        public static final int PageIndicator_activeDot = 1;
        public static final int PageIndicator_dotCount = 0;
        public static final int PageIndicator_dotDrawable = 2;
        public static final int PageIndicator_dotSpacing = 3;
        public static final int PageIndicator_dotType = 5;
        public static final int PageIndicator_gravity = 4;
        public static final int ProgressItem_isInProgress = 0;
        public static final int SegmentedBar_dividerDrawable = 0;
        public static final int SegmentedBar_dividerWidth = 1;
        public static final int SegmentedHost_segmentedBar = 0;
        public static final int SegmentedHost_segmentedContentView = 1;
        public static final int SubtextItem_subtext = 0;
        public static final int SubtitleItem_subtitle = 0;
        public static final int TextItem_text = 0;
        public static final int ThumbnailItem_thumbnail = 0;
        public static final int ThumbnailItem_thumbnailURL = 1;
        public static final int WalletFragmentOptions_appTheme = 0;
        public static final int WalletFragmentOptions_environment = 1;
        public static final int WalletFragmentOptions_fragmentMode = 3;
        public static final int WalletFragmentOptions_fragmentStyle = 2;
        public static final int WalletFragmentStyle_buyButtonAppearance = 3;
        public static final int WalletFragmentStyle_buyButtonHeight = 0;
        public static final int WalletFragmentStyle_buyButtonText = 2;
        public static final int WalletFragmentStyle_buyButtonWidth = 1;
        public static final int WalletFragmentStyle_maskedWalletDetailsBackground = 6;
        public static final int WalletFragmentStyle_maskedWalletDetailsButtonBackground = 8;
        public static final int WalletFragmentStyle_maskedWalletDetailsButtonTextAppearance = 7;
        public static final int WalletFragmentStyle_maskedWalletDetailsHeaderTextAppearance = 5;
        public static final int WalletFragmentStyle_maskedWalletDetailsLogoImageType = 10;
        public static final int WalletFragmentStyle_maskedWalletDetailsLogoTextColor = 9;
        public static final int WalletFragmentStyle_maskedWalletDetailsTextAppearance = 4;
        /** Attributes that can be used with a ActionBar
           <p>Includes the following styleable attributes:
           <ul>
           <li>{@link #ActionBar_dividerDrawable au.com.galrevia.lifestylerewards:dividerDrawable}</li>
           <li>{@link #ActionBar_dividerWidth au.com.galrevia.lifestylerewards:dividerWidth}</li>
           <li>{@link #ActionBar_homeDrawable au.com.galrevia.lifestylerewards:homeDrawable}</li>
           <li>{@link #ActionBar_maxItems au.com.galrevia.lifestylerewards:maxItems}</li>
           <li>{@link #ActionBar_title au.com.galrevia.lifestylerewards:title}</li>
           <li>{@link #ActionBar_type au.com.galrevia.lifestylerewards:type}</li>
           </ul>
           @see #ActionBar_dividerDrawable
           @see #ActionBar_dividerWidth
           @see #ActionBar_homeDrawable
           @see #ActionBar_maxItems
           @see #ActionBar_title
           @see #ActionBar_type
         */
        public static final int[] ActionBar = {
            0x7f01006d, 0x7f01006e, 0x7f010071, 0x7f010072,
            0x7f010073, 0x7f010074
        };
        /** Attributes that can be used with a AdsAttrs
           <p>Includes the following styleable attributes:
           <ul>
           <li>{@link #AdsAttrs_adSize au.com.galrevia.lifestylerewards:adSize}</li>
           <li>{@link #AdsAttrs_adSizes au.com.galrevia.lifestylerewards:adSizes}</li>
           <li>{@link #AdsAttrs_adUnitId au.com.galrevia.lifestylerewards:adUnitId}</li>
           </ul>
           @see #AdsAttrs_adSize
           @see #AdsAttrs_adSizes
           @see #AdsAttrs_adUnitId
         */
        public static final int[] AdsAttrs = {
            0x7f010000, 0x7f010001, 0x7f010002
        };
        /** Attributes that can be used with a AsyncImageView
           <p>Includes the following styleable attributes:
           <ul>
           <li>{@link #AsyncImageView_defaultSrc au.com.galrevia.lifestylerewards:defaultSrc}</li>
           <li>{@link #AsyncImageView_inDensity au.com.galrevia.lifestylerewards:inDensity}</li>
           <li>{@link #AsyncImageView_url au.com.galrevia.lifestylerewards:url}</li>
           </ul>
           @see #AsyncImageView_defaultSrc
           @see #AsyncImageView_inDensity
           @see #AsyncImageView_url
         */
        public static final int[] AsyncImageView = {
            0x7f010075, 0x7f010076, 0x7f010077
        };
        public static final int[] DescriptionItem = {
        };
        /** Attributes that can be used with a DrawableItem
           <p>Includes the following styleable attributes:
           <ul>
           <li>{@link #DrawableItem_drawable au.com.galrevia.lifestylerewards:drawable}</li>
           </ul>
           @see #DrawableItem_drawable
         */
        public static final int[] DrawableItem = {
            0x7f010068
        };
        /** Attributes that can be used with a Item
           <p>Includes the following styleable attributes:
           <ul>
           <li>{@link #Item_enabled au.com.galrevia.lifestylerewards:enabled}</li>
           </ul>
           @see #Item_enabled
         */
        public static final int[] Item = {
            0x7f010065
        };
        /** Attributes that can be used with a LoadingImageView
           <p>Includes the following styleable attributes:
           <ul>
           <li>{@link #LoadingImageView_circleCrop au.com.galrevia.lifestylerewards:circleCrop}</li>
           <li>{@link #LoadingImageView_imageAspectRatio au.com.galrevia.lifestylerewards:imageAspectRatio}</li>
           <li>{@link #LoadingImageView_imageAspectRatioAdjust au.com.galrevia.lifestylerewards:imageAspectRatioAdjust}</li>
           </ul>
           @see #LoadingImageView_circleCrop
           @see #LoadingImageView_imageAspectRatio
           @see #LoadingImageView_imageAspectRatioAdjust
         */
        public static final int[] LoadingImageView = {
            0x7f010003, 0x7f010004, 0x7f010005
        };
        public static final int[] LongTextItem = {
        };
        /** Attributes that can be used with a MapAttrs
           <p>Includes the following styleable attributes:
           <ul>
           <li>{@link #MapAttrs_cameraBearing au.com.galrevia.lifestylerewards:cameraBearing}</li>
           <li>{@link #MapAttrs_cameraTargetLat au.com.galrevia.lifestylerewards:cameraTargetLat}</li>
           <li>{@link #MapAttrs_cameraTargetLng au.com.galrevia.lifestylerewards:cameraTargetLng}</li>
           <li>{@link #MapAttrs_cameraTilt au.com.galrevia.lifestylerewards:cameraTilt}</li>
           <li>{@link #MapAttrs_cameraZoom au.com.galrevia.lifestylerewards:cameraZoom}</li>
           <li>{@link #MapAttrs_liteMode au.com.galrevia.lifestylerewards:liteMode}</li>
           <li>{@link #MapAttrs_mapType au.com.galrevia.lifestylerewards:mapType}</li>
           <li>{@link #MapAttrs_uiCompass au.com.galrevia.lifestylerewards:uiCompass}</li>
           <li>{@link #MapAttrs_uiMapToolbar au.com.galrevia.lifestylerewards:uiMapToolbar}</li>
           <li>{@link #MapAttrs_uiRotateGestures au.com.galrevia.lifestylerewards:uiRotateGestures}</li>
           <li>{@link #MapAttrs_uiScrollGestures au.com.galrevia.lifestylerewards:uiScrollGestures}</li>
           <li>{@link #MapAttrs_uiTiltGestures au.com.galrevia.lifestylerewards:uiTiltGestures}</li>
           <li>{@link #MapAttrs_uiZoomControls au.com.galrevia.lifestylerewards:uiZoomControls}</li>
           <li>{@link #MapAttrs_uiZoomGestures au.com.galrevia.lifestylerewards:uiZoomGestures}</li>
           <li>{@link #MapAttrs_useViewLifecycle au.com.galrevia.lifestylerewards:useViewLifecycle}</li>
           <li>{@link #MapAttrs_zOrderOnTop au.com.galrevia.lifestylerewards:zOrderOnTop}</li>
           </ul>
           @see #MapAttrs_cameraBearing
           @see #MapAttrs_cameraTargetLat
           @see #MapAttrs_cameraTargetLng
           @see #MapAttrs_cameraTilt
           @see #MapAttrs_cameraZoom
           @see #MapAttrs_liteMode
           @see #MapAttrs_mapType
           @see #MapAttrs_uiCompass
           @see #MapAttrs_uiMapToolbar
           @see #MapAttrs_uiRotateGestures
           @see #MapAttrs_uiScrollGestures
           @see #MapAttrs_uiTiltGestures
           @see #MapAttrs_uiZoomControls
           @see #MapAttrs_uiZoomGestures
           @see #MapAttrs_useViewLifecycle
           @see #MapAttrs_zOrderOnTop
         */
        public static final int[] MapAttrs = {
            0x7f010006, 0x7f010007, 0x7f010008, 0x7f010009,
            0x7f01000a, 0x7f01000b, 0x7f01000c, 0x7f01000d,
            0x7f01000e, 0x7f01000f, 0x7f010010, 0x7f010011,
            0x7f010012, 0x7f010013, 0x7f010014, 0x7f010015
        };
        /** Attributes that can be used with a PageIndicator
           <p>Includes the following styleable attributes:
           <ul>
           <li>{@link #PageIndicator_activeDot au.com.galrevia.lifestylerewards:activeDot}</li>
           <li>{@link #PageIndicator_dotCount au.com.galrevia.lifestylerewards:dotCount}</li>
           <li>{@link #PageIndicator_dotDrawable au.com.galrevia.lifestylerewards:dotDrawable}</li>
           <li>{@link #PageIndicator_dotSpacing au.com.galrevia.lifestylerewards:dotSpacing}</li>
           <li>{@link #PageIndicator_dotType au.com.galrevia.lifestylerewards:dotType}</li>
           <li>{@link #PageIndicator_gravity au.com.galrevia.lifestylerewards:gravity}</li>
           </ul>
           @see #PageIndicator_activeDot
           @see #PageIndicator_dotCount
           @see #PageIndicator_dotDrawable
           @see #PageIndicator_dotSpacing
           @see #PageIndicator_dotType
           @see #PageIndicator_gravity
         */
        public static final int[] PageIndicator = {
            0x7f010078, 0x7f010079, 0x7f01007a, 0x7f01007b,
            0x7f01007c, 0x7f01007d
        };
        /** Attributes that can be used with a ProgressItem
           <p>Includes the following styleable attributes:
           <ul>
           <li>{@link #ProgressItem_isInProgress au.com.galrevia.lifestylerewards:isInProgress}</li>
           </ul>
           @see #ProgressItem_isInProgress
         */
        public static final int[] ProgressItem = {
            0x7f010067
        };
        /** Attributes that can be used with a SegmentedBar
           <p>Includes the following styleable attributes:
           <ul>
           <li>{@link #SegmentedBar_dividerDrawable au.com.galrevia.lifestylerewards:dividerDrawable}</li>
           <li>{@link #SegmentedBar_dividerWidth au.com.galrevia.lifestylerewards:dividerWidth}</li>
           </ul>
           @see #SegmentedBar_dividerDrawable
           @see #SegmentedBar_dividerWidth
         */
        public static final int[] SegmentedBar = {
            0x7f01006d, 0x7f01006e
        };
        /** Attributes that can be used with a SegmentedHost
           <p>Includes the following styleable attributes:
           <ul>
           <li>{@link #SegmentedHost_segmentedBar au.com.galrevia.lifestylerewards:segmentedBar}</li>
           <li>{@link #SegmentedHost_segmentedContentView au.com.galrevia.lifestylerewards:segmentedContentView}</li>
           </ul>
           @see #SegmentedHost_segmentedBar
           @see #SegmentedHost_segmentedContentView
         */
        public static final int[] SegmentedHost = {
            0x7f01006f, 0x7f010070
        };
        public static final int[] SeparatorItem = {
        };
        /** Attributes that can be used with a SubtextItem
           <p>Includes the following styleable attributes:
           <ul>
           <li>{@link #SubtextItem_subtext au.com.galrevia.lifestylerewards:subtext}</li>
           </ul>
           @see #SubtextItem_subtext
         */
        public static final int[] SubtextItem = {
            0x7f01006a
        };
        /** Attributes that can be used with a SubtitleItem
           <p>Includes the following styleable attributes:
           <ul>
           <li>{@link #SubtitleItem_subtitle au.com.galrevia.lifestylerewards:subtitle}</li>
           </ul>
           @see #SubtitleItem_subtitle
         */
        public static final int[] SubtitleItem = {
            0x7f010069
        };
        /** Attributes that can be used with a TextItem
           <p>Includes the following styleable attributes:
           <ul>
           <li>{@link #TextItem_text au.com.galrevia.lifestylerewards:text}</li>
           </ul>
           @see #TextItem_text
         */
        public static final int[] TextItem = {
            0x7f010066
        };
        /** Attributes that can be used with a ThumbnailItem
           <p>Includes the following styleable attributes:
           <ul>
           <li>{@link #ThumbnailItem_thumbnail au.com.galrevia.lifestylerewards:thumbnail}</li>
           <li>{@link #ThumbnailItem_thumbnailURL au.com.galrevia.lifestylerewards:thumbnailURL}</li>
           </ul>
           @see #ThumbnailItem_thumbnail
           @see #ThumbnailItem_thumbnailURL
         */
        public static final int[] ThumbnailItem = {
            0x7f01006b, 0x7f01006c
        };
        /** Attributes that can be used with a WalletFragmentOptions
           <p>Includes the following styleable attributes:
           <ul>
           <li>{@link #WalletFragmentOptions_appTheme au.com.galrevia.lifestylerewards:appTheme}</li>
           <li>{@link #WalletFragmentOptions_environment au.com.galrevia.lifestylerewards:environment}</li>
           <li>{@link #WalletFragmentOptions_fragmentMode au.com.galrevia.lifestylerewards:fragmentMode}</li>
           <li>{@link #WalletFragmentOptions_fragmentStyle au.com.galrevia.lifestylerewards:fragmentStyle}</li>
           </ul>
           @see #WalletFragmentOptions_appTheme
           @see #WalletFragmentOptions_environment
           @see #WalletFragmentOptions_fragmentMode
           @see #WalletFragmentOptions_fragmentStyle
         */
        public static final int[] WalletFragmentOptions = {
            0x7f010016, 0x7f010017, 0x7f010018, 0x7f010019
        };
        /** Attributes that can be used with a WalletFragmentStyle
           <p>Includes the following styleable attributes:
           <ul>
           <li>{@link #WalletFragmentStyle_buyButtonAppearance au.com.galrevia.lifestylerewards:buyButtonAppearance}</li>
           <li>{@link #WalletFragmentStyle_buyButtonHeight au.com.galrevia.lifestylerewards:buyButtonHeight}</li>
           <li>{@link #WalletFragmentStyle_buyButtonText au.com.galrevia.lifestylerewards:buyButtonText}</li>
           <li>{@link #WalletFragmentStyle_buyButtonWidth au.com.galrevia.lifestylerewards:buyButtonWidth}</li>
           <li>{@link #WalletFragmentStyle_maskedWalletDetailsBackground au.com.galrevia.lifestylerewards:maskedWalletDetailsBackground}</li>
           <li>{@link #WalletFragmentStyle_maskedWalletDetailsButtonBackground au.com.galrevia.lifestylerewards:maskedWalletDetailsButtonBackground}</li>
           <li>{@link #WalletFragmentStyle_maskedWalletDetailsButtonTextAppearance au.com.galrevia.lifestylerewards:maskedWalletDetailsButtonTextAppearance}</li>
           <li>{@link #WalletFragmentStyle_maskedWalletDetailsHeaderTextAppearance au.com.galrevia.lifestylerewards:maskedWalletDetailsHeaderTextAppearance}</li>
           <li>{@link #WalletFragmentStyle_maskedWalletDetailsLogoImageType au.com.galrevia.lifestylerewards:maskedWalletDetailsLogoImageType}</li>
           <li>{@link #WalletFragmentStyle_maskedWalletDetailsLogoTextColor au.com.galrevia.lifestylerewards:maskedWalletDetailsLogoTextColor}</li>
           <li>{@link #WalletFragmentStyle_maskedWalletDetailsTextAppearance au.com.galrevia.lifestylerewards:maskedWalletDetailsTextAppearance}</li>
           </ul>
           @see #WalletFragmentStyle_buyButtonAppearance
           @see #WalletFragmentStyle_buyButtonHeight
           @see #WalletFragmentStyle_buyButtonText
           @see #WalletFragmentStyle_buyButtonWidth
           @see #WalletFragmentStyle_maskedWalletDetailsBackground
           @see #WalletFragmentStyle_maskedWalletDetailsButtonBackground
           @see #WalletFragmentStyle_maskedWalletDetailsButtonTextAppearance
           @see #WalletFragmentStyle_maskedWalletDetailsHeaderTextAppearance
           @see #WalletFragmentStyle_maskedWalletDetailsLogoImageType
           @see #WalletFragmentStyle_maskedWalletDetailsLogoTextColor
           @see #WalletFragmentStyle_maskedWalletDetailsTextAppearance
         */
        public static final int[] WalletFragmentStyle = {
            0x7f01001a, 0x7f01001b, 0x7f01001c, 0x7f01001d,
            0x7f01001e, 0x7f01001f, 0x7f010020, 0x7f010021,
            0x7f010022, 0x7f010023, 0x7f010024
        };
    }
}
