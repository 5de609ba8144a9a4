package net.telrinix.app;

/** Resource identifiers. */
public final class R {
    private R() {}

    public static final class color {
        public static int primary       = 2131034865;
        public static int primary_dark  = 2131034866;
        public static int accent        = 2131034137;
        public static int background    = 2131034142;
        public static int surface       = 2131034882;
        public static int surface_light = 2131034883;
        public static int text_primary  = 2131034891;
        public static int text_secondary= 2131034892;
        public static int text_hint     = 2131034890;
        public static int error         = 2131034204;
        public static int success       = 2131034881;
        public static int nav_item_color       = 2131034862;
        public static int white         = 2131034895;
        public static int black         = 2131034147;

        private color() {}
    }

    public static final class string {
        public static int app_name        = 2131886108;
        public static int nav_apps        = 2131886238;
        public static int nav_search      = 2131886240;
        public static int nav_profile     = 2131886239;

        private string() {}
    }

    public static final class drawable {
        public static int ic_app_placeholder = 2131165331;
        public static int bg_app_chip = 2131165305;
        public static int bg_app_icon = 2131165306;
        public static int bg_banner = 2131165307;
        public static int bg_card = 2131165308;
        public static int bg_category_chip = 2131165309;
        public static int bg_error = 2131165310;
        public static int bg_info_card = 2131165311;
        public static int bg_skeleton = 2131165312;
        public static int gradient_blue = 2131165326;
        public static int gradient_green = 2131165327;
        public static int gradient_orange = 2131165328;
        public static int gradient_purple = 2131165329;
        public static int gradient_red = 2131165330;
        public static int ic_apps = 2131165332;
        public static int ic_arrow_left = 2131165334;
        public static int ic_category = 2131165341;
        public static int ic_chat = 2131165342;
        public static int ic_chevron = 2131165343;
        public static int ic_download = 2131165346;
        public static int ic_heart = 2131165347;
        public static int ic_heart_outline = 2131165348;
        public static int ic_home = 2131165349;
        public static int ic_image_tut = 2131165350;
        public static int ic_launcher_background = 2131165352;
        public static int ic_launcher_foreground = 2131165353;
        public static int ic_library = 2131165354;
        public static int ic_logout = 2131165355;
        public static int ic_more = 2131165359;
        public static int ic_person = 2131165364;
        public static int ic_play_tut = 2131165365;
        public static int ic_search = 2131165366;

        private drawable() {}
    }

    public static final class style {
        public static int Theme_TelriNix             = 2131952241;
        public static int Theme_TelriNix_NoActionBar = 2131952242;
        public static int Widget_TelriNix_BottomNav_ActiveIndicator = 2131952733;

        private style() {}
    }

    public static final class layout {
        public static int activity_main      = 2131492893;
        public static int activity_login     = 2131492892;
        public static int fragment_home      = 2131492912;
        public static int fragment_categories= 2131492911;
        public static int fragment_search    = 2131492916;
        public static int fragment_library   = 2131492913;
        public static int fragment_more      = 2131492914;
        public static int fragment_profile   = 2131492915;
        public static int fragment_app_detail= 2131492910;
        public static int item_app           = 2131492919;
        public static int item_app_card      = 2131492920;
        public static int item_banner        = 2131492921;
        public static int item_section_header= 2131492923;
        public static int item_update_row    = 2131492924;
        public static int item_category_card = 2131492922;

        private layout() {}
    }

    public static final class id {
        public static int nav_host_fragment   = 2131296596;
        public static int bottomNav           = 2131296355;
        public static int homeFragment        = 2131296490;
        public static int categoriesFragment  = 2131296374;
        public static int searchFragment      = 2131296689;
        public static int libraryFragment     = 2131296523;
        public static int moreFragment        = 2131296568;
        public static int profileFragment     = 2131296651;
        public static int appDetailFragment   = 2131296337;
        public static int nav_graph           = 2131296595;
        public static int swipeRefresh        = 2131296744;
        public static int rvContent           = 2131296672;
        public static int progressBar         = 2131296652;
        public static int tvError             = 2131296806;
        public static int btnRetry            = 2131296366;
        public static int ivBannerImage       = 2131296509;
        public static int ivSubIcon           = 2131296514;
        public static int ivHeroIcon          = 2131296511;
        public static int tvHeroBadge         = 2131296809;
        public static int tvHeroName          = 2131296811;
        public static int tvHeroMeta          = 2131296810;
        public static int rvFeatured          = 2131296673;
        public static int tvViewAll           = 2131296826;
        public static int rvNew               = 2131296676;
        public static int tvNewTitle          = 2131296815;
        public static int tvNewViewAll        = 2131296816;
        public static int tvMyUpdatesTitle    = 2131296813;
        public static int rvUpdates           = 2131296678;
        public static int tvStatus            = 2131296818;
        public static int tvTitle             = 2131296823;
        public static int rvMyUpdates         = 2131296675;
        public static int tvFooter            = 2131296808;
        public static int tvCode              = 2131296800;
        public static int tilCode             = 2131296776;
        public static int tilPhone            = 2131296777;
        public static int btnLogin            = 2131296364;
        public static int tvOr                = 2131296817;
        public static int btnGet              = 2131296362;
        public static int tilSearch           = 2131296778;
        public static int etSearch            = 2131296454;
        public static int tvAppName           = 2131296796;
        public static int tvCategory          = 2131296799;
        public static int tvDownloads         = 2131296804;
        public static int btnDownload         = 2131296361;
        public static int tvDescriptionLabel  = 2131296802;
        public static int tvDescription       = 2131296801;
        public static int tvVersion           = 2131296825;
        public static int tvAndroid           = 2131296795;
        public static int tvDevice            = 2131296803;
        public static int llInfo              = 2131296529;
        public static int tvMeta              = 2131296812;
        public static int tvName              = 2131296814;
        public static int btnHeroGet          = 2131296363;
        public static int heroCard            = 2131296485;
        public static int rowNewTitle         = 2131296666;
        public static int rvLibrary           = 2131296674;
        public static int emptyState          = 2131296447;
        public static int tvEmpty             = 2131296805;
        public static int btnLogout           = 2131296365;
        public static int rowProfile          = 2131296667;
        public static int iconsPreview        = 2131296495;
        public static int ivIcon              = 2131296512;
        public static int rvSearchResults     = 2131296677;
        public static int cardSubscription    = 2131296372;
        public static int tvSubStatus         = 2131296821;
        public static int tvSubDays           = 2131296820;
        public static int tvExpiry            = 2131296807;
        public static int skeletonContainer   = 2131296710;
        public static int tvCatName           = 2131296798;
        public static int tvCatCount          = 2131296797;
        public static int rowUpdatesTitle     = 2131296668;
        public static int rowWhatsapp         = 2131296669;
        public static int rowLogout           = 2131296665;
        public static int btnBack             = 2131296360;
        public static int ivAppIcon           = 2131296508;
        public static int llTutorials         = 2131296530;
        public static int ivFav               = 2131296510;
        public static int tvTutorialsLabel    = 2131296824;
        public static int iv_app_icon = 2131296515;
        public static int tv_app_name = 2131296828;
        public static int tv_app_description = 2131296827;
        public static int tv_app_version = 2131296830;
        public static int tv_app_size = 2131296829;
        public static int tv_section_title = 2131296832;
        public static int tv_section_count = 2131296831;
        public static int tabs = 2131296746;
        public static int bannerPager = 2131296347;
        public static int bannerDots          = 2131296346;
        public static int bannerContainer     = 2131296345;
        public static int cardRoot            = 2131296371;
        public static int etCode              = 2131296452;
        public static int etPhone             = 2131296453;
        public static int ivLogo              = 2131296513;
        public static int tvStoreName         = 2131296819;
        public static int tvSubtitle          = 2131296822;

        private id() {}
    }

    public static final class menu {
        public static int bottom_nav_menu = 2131623936;

        private menu() {}
    }

    public static final class mipmap {
        public static int ic_launcher       = 2131689472;
        public static int ic_launcher_round = 2131689473;

        private mipmap() {}
    }

    public static final class font {
        public static int tajawal_bold = 2131230720;

        private font() {}
    }

    public static final class xml {
        public static int network_security_config = 2132082688;

        private xml() {}
    }

    public static final class navigation {
        public static int nav_graph = 2131755008;

        private navigation() {}
    }
}
