package ship.speak.litegames;

public final class R {
    public static final class array {
        public static final int sn_tts_engines=0x7f030003;
    }
    public static final class attr {
        public static final int text = 0x7f0403fb;
        public static final int textColor = 0x7f040427;
        public static final int textSize = 0x7f040439;
    }
    public static final class id {
        public static final int btn_jubilant_merge_golden_egg = 0x7f0a00a9;
        public static final int btn_jubilant_share = 0x7f0a00aa;
        public static final int btn_jubilant_smash_golden_egg = 0x7f0a00ab;
        public static final int btn_knowledge_manor_backpack = 0x7f0a00ac;
        public static final int btn_knowledge_manor_help = 0x7f0a00ad;
        public static final int btn_share = 0x7f0a00d1;
        public static final int et_keyboard = 0x7f0a014b;
        public static final int gv_options = 0x7f0a01b1;
        public static final int ib_jubilant_backpack = 0x7f0a01bc;
        public static final int ib_jubilant_rank = 0x7f0a01bd;
        public static final int ib_jubilant_smash = 0x7f0a01be;
        public static final int ib_jubilant_start = 0x7f0a01bf;
        public static final int ib_knowledge_manor_addition_and_subtraction = 0x7f0a01c0;
        public static final int ib_knowledge_manor_keyboard = 0x7f0a01c1;
        public static final int ib_knowledge_manor_multiplication_and_division = 0x7f0a01c2;
        public static final int ib_knowledge_manor_pinyin = 0x7f0a01c3;
        public static final int iv_avatar = 0x7f0a01e7;
        public static final int ll_background_music_volume = 0x7f0a0201;
        public static final int ll_backpack = 0x7f0a0202;
        public static final int ll_credit = 0x7f0a0208;
        public static final int ll_environment_music_volume = 0x7f0a0209;
        public static final int ll_main = 0x7f0a020b;
        public static final int ll_options = 0x7f0a020c;
        public static final int ll_playing = 0x7f0a020e;
        public static final int ll_rank = 0x7f0a020f;
        public static final int ll_select_mode = 0x7f0a0211;
        public static final int ll_smash = 0x7f0a0212;
        public static final int ll_sound_volume = 0x7f0a0213;
        public static final int ll_tts_engine = 0x7f0a0215;
        public static final int lv_backpack = 0x7f0a021a;
        public static final int lv_props = 0x7f0a0226;
        public static final int lv_ranking = 0x7f0a0227;
        public static final int ptv_main = 0x7f0a02ab;
        public static final int rb_chapter_ranking = 0x7f0a02af;
        public static final int rb_coin_ranking = 0x7f0a02b0;
        public static final int rg_sort = 0x7f0a02ba;
        public static final int sb_background_music_volume = 0x7f0a02c7;
        public static final int sb_environment_music_volume = 0x7f0a02c8;
        public static final int sb_sound_volume = 0x7f0a02ca;
        public static final int sn_tts_engine = 0x7f0a02f0;
        public static final int tl_prop = 0x7f0a033d;
        public static final int tl_ranking = 0x7f0a033e;
        public static final int tv_credit = 0x7f0a0352;
        public static final int tv_credit_generic = 0x7f0a0354;
        public static final int tv_credit_platinum = 0x7f0a0355;
        public static final int tv_current_credit = 0x7f0a0356;
        public static final int tv_help = 0x7f0a035e;
        public static final int tv_jubilant_help = 0x7f0a0364;
        public static final int tv_knowledge_manor_welcome = 0x7f0a0365;
        public static final int tv_msg = 0x7f0a036b;
        public static final int tv_name = 0x7f0a036c;
        public static final int tv_number = 0x7f0a036f;
        public static final int tv_question = 0x7f0a0381;
        public static final int tv_self_ranking = 0x7f0a0389;
    }
    public static final class layout {
        public static final int activity_jubilant = 0x7f0d001e;
        public static final int activity_knowledge_manor = 0x7f0d001f;
        public static final int activity_no_ui_lite_game = 0x7f0d0022;
        public static final int activity_prop_store = 0x7f0d0023;
        public static final int activity_ranking_list = 0x7f0d0024;
        public static final int activity_settings = 0x7f0d0025;
        public static final int item_backpack = 0x7f0d007e;
        public static final int item_prop = 0x7f0d0090;
        public static final int item_ranking = 0x7f0d0091;
        public static final int item_tts = 0x7f0d0096;
    }
    public static final class mipmap {
        public static final int ic_jubilant_backpack = 0x7f0f0022;
        public static final int ic_jubilant_rank = 0x7f0f0023;
        public static final int ic_jubilant_smash = 0x7f0f0024;
        public static final int ic_jubilant_start = 0x7f0f0025;
        public static final int ic_knowledge_manor_addition_and_subtraction = 0x7f0f0026;
        public static final int ic_knowledge_manor_keyboard = 0x7f0f0027;
        public static final int ic_knowledge_manor_multiplication_and_division = 0x7f0f0028;
        public static final int ic_knowledge_manor_pinyin = 0x7f0f0029;
    }
    public static final class raw {
        public static final int buy_failure = 0x7f120000;
        public static final int buy_success = 0x7f120001;
    }
    public static final class string {
        public static final int btn_cancel = 0x7f13003c;
        public static final int btn_exit = 0x7f130055;
        public static final int btn_go_to_share = 0x7f130058;
        public static final int btn_jubilant_merge_golden_egg = 0x7f130060;
        public static final int btn_jubilant_share = 0x7f130061;
        public static final int btn_jubilant_smash_golden_egg = 0x7f130062;
        public static final int btn_knowledge_manor_backpack = 0x7f130063;
        public static final int btn_knowledge_manor_help = 0x7f130064;
        public static final int btn_next = 0x7f130070;
        public static final int btn_no = 0x7f130071;
        public static final int btn_ok = 0x7f130074;
        public static final int btn_restart = 0x7f130086;
        public static final int btn_share = 0x7f130093;
        public static final int btn_yes = 0x7f1300ad;
        public static final int cabin_rescue_blood_up = 0x7f1300b6;
        public static final int cabin_rescue_failure = 0x7f1300ae;
        public static final int cabin_rescue_failure2 = 0x7f1300af;
        public static final int cabin_rescue_intro = 0x7f1300b0;
        public static final int cabin_rescue_prepare = 0x7f1300b1;
        public static final int cabin_rescue_rule = 0x7f1300b2;
        public static final int cabin_rescue_start_tip = 0x7f1300b3;
        public static final int cabin_rescue_success = 0x7f1300b4;
        public static final int cabin_rescue_welcome = 0x7f1300b5;
        public static final int capture_number_failure = 0x7f1300bf;
        public static final int capture_number_finish = 0x7f1300c0;
        public static final int capture_number_non_prop = 0x7f1300c1;
        public static final int capture_number_start_tip = 0x7f1300c2;
        public static final int credit_generic = 0x7f1300cb;
        public static final int credit_platinum = 0x7f1300cc;
        public static final int crippled_hand_chapter = 0x7f1300cd;
        public static final int crippled_hand_failure = 0x7f1300ce;
        public static final int crippled_hand_non_prop = 0x7f1300cf;
        public static final int crippled_hand_rule = 0x7f1300d0;
        public static final int crippled_hand_select_prop = 0x7f1300d1;
        public static final int crippled_hand_start_tip = 0x7f1300d2;
        public static final int crippled_hand_success = 0x7f1300d3;
        public static final int dialog_exit = 0x7f1300dd;
        public static final int fishing_finish = 0x7f130137;
        public static final int fishing_fish_info = 0x7f130138;
        public static final int fishing_fished = 0x7f130139;
        public static final int fishing_hook = 0x7f13013a;
        public static final int fishing_middle_food = 0x7f13013b;
        public static final int fishing_playing = 0x7f13013c;
        public static final int fishing_require_rod = 0x7f13013d;
        public static final int fishing_run_away = 0x7f13013e;
        public static final int fishing_select_food = 0x7f13013f;
        public static final int fishing_select_rod = 0x7f130140;
        public static final int fishing_small_food = 0x7f130141;
        public static final int fishing_tip = 0x7f130142;
        public static final int fishing_welcome = 0x7f130143;
        public static final int fruits_endless = 0x7f130144;
        public static final int fruits_failure = 0x7f130145;
        public static final int fruits_regret = 0x7f130146;
        public static final int fruits_start_tip = 0x7f130147;
        public static final int fruits_welcome = 0x7f130148;
        public static final int fruits_winning = 0x7f130149;
        public static final int hunting_king_failure = 0x7f13014b;
        public static final int hunting_king_fist = 0x7f13014c;
        public static final int hunting_king_no_need_cartridge = 0x7f13014d;
        public static final int hunting_king_remaining_animals = 0x7f13014e;
        public static final int hunting_king_remaining_blood = 0x7f13014f;
        public static final int hunting_king_start_tip = 0x7f130150;
        public static final int hunting_king_success = 0x7f130151;
        public static final int hunting_king_welcome = 0x7f130152;
        public static final int ib_jubilant_backpack = 0x7f130155;
        public static final int ib_jubilant_rank = 0x7f130156;
        public static final int ib_jubilant_smash = 0x7f130157;
        public static final int ib_jubilant_start = 0x7f130158;
        public static final int ib_knowledge_manor_addition_and_subtraction = 0x7f130159;
        public static final int ib_knowledge_manor_keyboard = 0x7f13015a;
        public static final int ib_knowledge_manor_multiplication_and_division = 0x7f13015b;
        public static final int ib_knowledge_manor_pinyin = 0x7f13015c;
        public static final int info_countdown = 0x7f130176;
        public static final int jubilant_beast_attack_left = 0x7f13017e;
        public static final int jubilant_beast_attack_right = 0x7f13017f;
        public static final int jubilant_chapter = 0x7f130180;
        public static final int jubilant_congratulation = 0x7f130181;
        public static final int jubilant_current_blood = 0x7f130182;
        public static final int jubilant_failure = 0x7f130183;
        public static final int jubilant_help = 0x7f130184;
        public static final int jubilant_smash_failure = 0x7f130185;
        public static final int jubilant_smash_failure_no_golden_egg = 0x7f130186;
        public static final int jubilant_smash_success = 0x7f130187;
        public static final int jubilant_start_tip = 0x7f130188;
        public static final int jubilant_success = 0x7f130189;
        public static final int jubilant_success_no_props = 0x7f13018a;
        public static final int jubilant_welcome = 0x7f13018b;
        public static final int knowledge_manor_answer_correct = 0x7f13018c;
        public static final int knowledge_manor_answer_error = 0x7f13018d;
        public static final int knowledge_manor_div = 0x7f13018e;
        public static final int knowledge_manor_equal = 0x7f13018f;
        public static final int knowledge_manor_failure = 0x7f130190;
        public static final int knowledge_manor_help = 0x7f130191;
        public static final int knowledge_manor_keyboard = 0x7f130192;
        public static final int knowledge_manor_minus = 0x7f130193;
        public static final int knowledge_manor_mode_1 = 0x7f130194;
        public static final int knowledge_manor_mode_2 = 0x7f130195;
        public static final int knowledge_manor_mode_3 = 0x7f130196;
        public static final int knowledge_manor_mode_4 = 0x7f130197;
        public static final int knowledge_manor_mult = 0x7f130198;
        public static final int knowledge_manor_pinyin = 0x7f130199;
        public static final int knowledge_manor_plus = 0x7f13019a;
        public static final int knowledge_manor_prop = 0x7f13019b;
        public static final int knowledge_manor_success = 0x7f13019c;
        public static final int knowledge_manor_welcome = 0x7f13019d;
        public static final int mushroom_world_chapter = 0x7f1301e9;
        public static final int mushroom_world_failure = 0x7f1301ea;
        public static final int mushroom_world_help = 0x7f1301eb;
        public static final int mushroom_world_start_tip = 0x7f1301ec;
        public static final int mushroom_world_success = 0x7f1301ed;
        public static final int mushroom_world_tip = 0x7f1301ee;
        public static final int mushroom_world_toxic = 0x7f1301ef;
        public static final int mushroom_world_vip_locked = 0x7f1301f0;
        public static final int mushroom_world_welcome = 0x7f1301f1;
        public static final int sn_tts_engine = 0x7f130216;
        public static final int tab_cabin_rescue = 0x7f130218;
        public static final int tab_capture_number = 0x7f130219;
        public static final int tab_crippled_hand = 0x7f13021c;
        public static final int tab_fishing = 0x7f13021d;
        public static final int tab_fruits = 0x7f13021e;
        public static final int tab_hunting_king = 0x7f13021f;
        public static final int tab_jubilant = 0x7f130220;
        public static final int tab_knowledge_manor_addition_and_subtraction = 0x7f130221;
        public static final int tab_knowledge_manor_keyboard = 0x7f130222;
        public static final int tab_knowledge_manor_multiplication_and_division = 0x7f130223;
        public static final int tab_knowledge_manor_pinyin = 0x7f130224;
        public static final int tab_mushroom_world = 0x7f130226;
        public static final int toast_vip_prop = 0x7f130244;
        public static final int tv_background_music_volume = 0x7f13024c;
        public static final int tv_buy_prop = 0x7f130252;
        public static final int tv_credit_generic = 0x7f130263;
        public static final int tv_credit_platinum = 0x7f130264;
        public static final int tv_current_credit = 0x7f13026d;
        public static final int tv_delete_prop = 0x7f130274;
        public static final int tv_environment_music_volume = 0x7f130276;
        public static final int tv_jubilant_help = 0x7f130281;
        public static final int tv_jubilant_rank_info = 0x7f130282;
        public static final int tv_prop_credit = 0x7f13029c;
        public static final int tv_prop_name = 0x7f13029d;
        public static final int tv_prop_number = 0x7f13029e;
        public static final int tv_ranking_info = 0x7f1302a0;
        public static final int tv_ranking_name = 0x7f1302a1;
        public static final int tv_self_jubilant_rank = 0x7f1302ac;
        public static final int tv_self_ranking = 0x7f1302ad;
        public static final int tv_sound_volume = 0x7f1302ae;
        public static final int tv_tts_engine = 0x7f1302b9;
        public static final int app_jubilant = 0x7f13001e;
        public static final int app_knowledge_manor = 0x7f13001f;
        public static final int app_prop_store = 0x7f130021;
        public static final int app_ranking_list = 0x7f130022;
        public static final int app_settings = 0x7f130023;
        public static final int rb_chapter_ranking = 0x7f130209;
        public static final int rb_coin_ranking = 0x7f13020a;
    }
    public static final class style {
        public static final int App_Custom_Indicator = 0x7f140008;
        public static final int Theme_LiteGame = 0x7f14023b;
    }
    public static final class styleable {
        /**
         * Attributes of PrettyTextView: {@code text}, {@code textColor}, {@code textSize}.
         * @see #PrettyTextView_text
         * @see #PrettyTextView_textColor
         * @see #PrettyTextView_textSize
         */
        public static final int[] PrettyTextView = {
            0x7f0403fb, 0x7f040427, 0x7f040439
        };
        /**
         * <p>This symbol is the offset where the {@link ship.speak.litegames.R.attr#text}
         * attribute's value can be found in the {@link #PrettyTextView} array.
         * @see #PrettyTextView
         */
        public static final int PrettyTextView_text = 0;
        /**
         * <p>This symbol is the offset where the {@link ship.speak.litegames.R.attr#textColor}
         * attribute's value can be found in the {@link #PrettyTextView} array.
         * @see #PrettyTextView
         */
        public static final int PrettyTextView_textColor = 1;
        /**
         * <p>This symbol is the offset where the {@link ship.speak.litegames.R.attr#textSize}
         * attribute's value can be found in the {@link #PrettyTextView} array.
         * @see #PrettyTextView
         */
        public static final int PrettyTextView_textSize = 2;
    }
}
