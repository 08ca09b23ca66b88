package com.mivolia.quotesapp;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static int backgroundme = 2131230845;
        public static int black_border = 2131230846;
        public static int bold = 2131230847;
        public static int calculator = 2131230856;
        public static int copy = 2131230876;
        public static int favorite = 2131230882;
        public static int girl = 2131230883;
        public static int home_white = 2131230886;
        public static int ic_launcher_background = 2131230897;
        public static int ic_launcher_foreground = 2131230898;
        public static int information = 2131230908;
        public static int lady = 2131230909;
        public static int like = 2131230910;
        public static int logo = 2131230911;
        public static int more = 2131230933;
        public static int no_internet = 2131230972;
        public static int quotation = 2131230988;
        public static int random_message = 2131230989;
        public static int send = 2131230990;
        public static int setting = 2131230991;
        public static int unlike = 2131230995;

        private drawable() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131689472;
        public static int ic_launcher_foreground = 2131689473;
        public static int ic_launcher_round = 2131689474;

        private mipmap() {
        }
    }

    public static final class anim {
        public static int fade_in = 2130771996;

        private anim() {
        }
    }

    public static final class layout {
        public static int activity_category = 2131558428;
        public static int activity_chat = 2131558429;
        public static int activity_main = 2131558430;
        public static int activity_no_internet = 2131558431;
        public static int dialog_call = 2131558451;
        public static int fragment_cateogry = 2131558452;
        public static int fragment_favorite = 2131558453;
        public static int fragment_more = 2131558454;
        public static int fragment_quote_list = 2131558455;
        public static int fragment_setting = 2131558456;
        public static int item_bot = 2131558459;
        public static int item_sender = 2131558460;
        public static int list_category = 2131558461;
        public static int love_calculaotor = 2131558462;
        public static int loyalty_meter_yes = 2131558463;
        public static int message_bubble = 2131558483;
        public static int multi_text = 2131558516;
        public static int quote_layout = 2131558524;
        public static int random_message = 2131558525;

        private layout() {
        }
    }

    public static final class id {
        public static int aboutUs = 2131361806;
        public static int action_categoryFragment_to_quoteListFragment = 2131361852;
        public static int backgroundLayout = 2131361887;
        public static int botTextView = 2131361895;
        public static int buttonSubmitQuiz = 2131361907;
        public static int calculateButton = 2131361909;
        public static int callIcon = 2131361910;
        public static int categoryFragment = 2131361914;
        public static int categoryLayout = 2131361915;
        public static int changeText = 2131361924;
        public static int chatBot = 2131361925;
        public static int chatContainer = 2131361926;
        public static int chatScrollView = 2131361927;
        public static int clearText = 2131361932;
        public static int copyButton = 2131361948;
        public static int deleteIcon = 2131361962;
        public static int emojiImage = 2131361996;
        public static int emptyFavorite = 2131361997;
        public static int emptyText = 2131361998;
        public static int favBtn = 2131362008;
        public static int favoriteFragment = 2131362009;
        public static int favoriteRecycler = 2131362010;
        public static int fragmentContainerView = 2131362024;
        public static int generateMessageBtn = 2131362028;
        public static int generate_button = 2131362029;
        public static int headBackGround = 2131362040;
        public static int header = 2131362041;
        public static int headingTitle = 2131362043;
        public static int hint_recycler = 2131362046;
        public static int hint_text = 2131362047;
        public static int homeBtn = 2131362050;
        public static int homeButton = 2131362051;
        public static int infoIcon = 2131362066;
        public static int infoText = 2131362067;
        public static int inputContainer = 2131362068;
        public static int input_count = 2131362069;
        public static int input_text = 2131362070;
        public static int likeButton = 2131362083;
        public static int linearLayout = 2131362087;
        public static int loadingAnimation = 2131362090;
        public static int loveCalculator = 2131362093;
        public static int loyalty_meter = 2131362094;
        public static int main = 2131362097;
        public static int messageInput = 2131362124;
        public static int messageList = 2131362125;
        public static int messageText = 2131362126;
        public static int moreBtn = 2131362135;
        public static int moreFragment = 2131362136;
        public static int multi_line_text = 2131362161;
        public static int multi_text = 2131362162;
        public static int nav_graph = 2131362165;
        public static int partnerNameInput = 2131362214;
        public static int privacyPolicy = 2131362224;
        public static int profilePic = 2131362225;
        public static int quizLinearLayout = 2131362228;
        public static int quizScrollView = 2131362229;
        public static int quoteListFragment = 2131362230;
        public static int quoteOption = 2131362231;
        public static int randomMessage = 2131362233;
        public static int recyclerView = 2131362236;
        public static int relativeLayout2 = 2131362237;
        public static int resultBox = 2131362240;
        public static int resultText = 2131362241;
        public static int sendButton = 2131362274;
        public static int senderTextView = 2131362275;
        public static int settingBtn = 2131362276;
        public static int settingFragment = 2131362277;
        public static int spinnerQ1 = 2131362298;
        public static int spinnerQ10 = 2131362299;
        public static int spinnerQ11 = 2131362300;
        public static int spinnerQ12 = 2131362301;
        public static int spinnerQ13 = 2131362302;
        public static int spinnerQ14 = 2131362303;
        public static int spinnerQ15 = 2131362304;
        public static int spinnerQ2 = 2131362305;
        public static int spinnerQ3 = 2131362306;
        public static int spinnerQ4 = 2131362307;
        public static int spinnerQ5 = 2131362308;
        public static int spinnerQ6 = 2131362309;
        public static int spinnerQ7 = 2131362310;
        public static int spinnerQ8 = 2131362311;
        public static int spinnerQ9 = 2131362312;
        public static int termsAndCondition = 2131362350;
        public static int textCopy = 2131362353;
        public static int textEnglish = 2131362355;
        public static int textHome = 2131362356;
        public static int textLove = 2131362357;
        public static int textMore = 2131362358;
        public static int textQuote = 2131362359;
        public static int textSetting = 2131362360;
        public static int userName = 2131362398;
        public static int userStatus = 2131362399;
        public static int yourNameInput = 2131362421;

        private id() {
        }
    }

    public static final class raw {
        public static int audiofile = 2131886080;
        public static int loading = 2131886081;

        private raw() {
        }
    }

    public static final class color {
        public static int black = 2131099681;
        public static int ic_launcher_background = 2131099759;
        public static int red = 2131100424;
        public static int white = 2131100439;

        private color() {
        }
    }

    public static final class font {
        public static int abhaya_libre_bold = 2131296256;
        public static int abril_fatface = 2131296257;
        public static int aclonica = 2131296258;
        public static int adamina = 2131296259;
        public static int agbalumo = 2131296260;
        public static int inter_tight = 2131296261;
        public static int inter_tight_semibold = 2131296262;
        public static int tai_heritage_pro = 2131296263;

        private font() {
        }
    }

    public static final class string {
        public static int app_id = 2131951644;
        public static int app_name = 2131951645;
        public static int app_open = 2131951646;
        public static int dIalougeHead = 2131951684;
        public static int developed_by_kritish_devkota = 2131951686;
        public static int dialougeText = 2131951687;
        public static int hello_blank_fragment = 2131951696;
        public static int interstitial_ads = 2131951699;
        public static int loyalty_check = 2131951701;
        public static int message = 2131951740;
        public static int native_advanced = 2131951803;
        public static int no_internet = 2131951809;
        public static int title_heading = 2131951840;
        public static int todo = 2131951841;

        private string() {
        }
    }

    public static final class style {
        public static int Base_Theme_QuotesApp = 2132017272;
        public static int Theme_QuotesApp = 2132017782;

        private style() {
        }
    }

    public static final class array {
        public static int com_google_android_gms_fonts_certs = 2130903040;
        public static int com_google_android_gms_fonts_certs_dev = 2130903041;
        public static int com_google_android_gms_fonts_certs_prod = 2130903042;
        public static int preloaded_fonts = 2130903043;

        private array() {
        }
    }

    public static final class navigation {
        public static int nav_graph = 2131755008;

        private navigation() {
        }
    }

    public static final class xml {
        public static int backup_rules = 2132148224;
        public static int data_extraction_rules = 2132148225;

        private xml() {
        }
    }
}
