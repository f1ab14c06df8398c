/*
 * Holds drawable ids as public static final ints that other code reads directly; the class has no
 * methods and no instance state. Six lettered groups of blank finals get fixed literal ints in a
 * single static block, while the named fields after that block copy their values from R.drawable.
 * Reading any lettered field initializes the class first, which runs the static block once, so
 * every lettered value is set before any of them is seen.
 */
package app.resource;

/**
 * 贮存资源的 ids
 */
public final class DrawableIds {

    /**
     * Each field from here through drawableLowerZ1 is a blank final, so the compiler demands
     * exactly one assignment to it in the static block below: adding a field here without a
     * matching assignment, or assigning one twice, fails to compile. Since they are not set from
     * constant expressions they are not compile-time constants, so they cannot serve as switch
     * case labels, and callers read them at run time instead of having the numbers copied into
     * their own class files.
     */
    public static final int drawableA;
    public static final int drawableB;
    public static final int drawableC;
    public static final int drawableD;
    public static final int drawableE;
    public static final int drawableF;
    public static final int drawableG;
    public static final int drawableH;
    public static final int drawableI;
    public static final int drawableJ;
    public static final int drawableK;
    public static final int drawableL;
    public static final int drawableM;
    public static final int drawableN;
    public static final int drawableO;
    public static final int drawableP;
    public static final int drawableQ;
    public static final int drawableR;
    public static final int drawableS;
    public static final int drawableT;
    public static final int drawableU;
    public static final int drawableV;
    public static final int drawableW;
    public static final int drawableX;
    public static final int drawableY;
    public static final int drawableZ;

    /**
     * The zero-suffixed group holds 26 fields, drawableA0 through drawableZ0, and its values sit
     * above the plain group, starting at 2131232642 for drawableA0 against 2131232601 for
     * drawableZ.
     */
    public static final int drawableA0;
    public static final int drawableB0;
    public static final int drawableC0;
    public static final int drawableD0;
    public static final int drawableE0;
    public static final int drawableF0;
    public static final int drawableG0;
    public static final int drawableH0;
    public static final int drawableI0;
    public static final int drawableJ0;
    public static final int drawableK0;
    public static final int drawableL0;
    public static final int drawableM0;
    public static final int drawableN0;
    public static final int drawableO0;
    public static final int drawableP0;
    public static final int drawableQ0;
    public static final int drawableR0;
    public static final int drawableS0;
    public static final int drawableT0;
    public static final int drawableU0;
    public static final int drawableV0;
    public static final int drawableW0;
    public static final int drawableX0;
    public static final int drawableY0;
    public static final int drawableZ0;


    /**
     * This group ends at drawableU1, so it has 21 fields where every other lettered group has 26;
     * code that walks the groups by letter, or assumes the same length for each, must treat this
     * one separately to avoid naming fields that do not exist.
     */
    public static final int drawableA1;
    public static final int drawableB1;
    public static final int drawableC1;
    public static final int drawableD1;
    public static final int drawableE1;
    public static final int drawableF1;
    public static final int drawableG1;
    public static final int drawableH1;
    public static final int drawableI1;
    public static final int drawableJ1;
    public static final int drawableK1;
    public static final int drawableL1;
    public static final int drawableM1;
    public static final int drawableN1;
    public static final int drawableO1;
    public static final int drawableP1;
    public static final int drawableQ1;
    public static final int drawableR1;
    public static final int drawableS1;
    public static final int drawableT1;
    public static final int drawableU1;


    /**
     * The Lower groups share only the letter pattern with the groups above; their values are
     * unrelated, for example drawableLowerA is 2131230983 while drawableA is 2131232078, so
     * neither can be derived from the other and each must be looked up by its own name.
     */
    public static final int drawableLowerA;
    public static final int drawableLowerB;
    public static final int drawableLowerC;
    public static final int drawableLowerD;
    public static final int drawableLowerE;
    public static final int drawableLowerF;
    public static final int drawableLowerG;
    public static final int drawableLowerH;
    public static final int drawableLowerI;
    public static final int drawableLowerJ;
    public static final int drawableLowerK;
    public static final int drawableLowerL;
    public static final int drawableLowerM;
    public static final int drawableLowerN;
    public static final int drawableLowerO;
    public static final int drawableLowerP;
    public static final int drawableLowerQ;
    public static final int drawableLowerR;
    public static final int drawableLowerS;
    public static final int drawableLowerT;
    public static final int drawableLowerU;
    public static final int drawableLowerV;
    public static final int drawableLowerW;
    public static final int drawableLowerX;
    public static final int drawableLowerY;
    public static final int drawableLowerZ;

    /**
     * Like drawableA0 to drawableZ0, this group has 26 fields, each assigned in the second run of
     * Lower assignments in the static block.
     */
    public static final int drawableLowerA0;
    public static final int drawableLowerB0;
    public static final int drawableLowerC0;
    public static final int drawableLowerD0;
    public static final int drawableLowerE0;
    public static final int drawableLowerF0;
    public static final int drawableLowerG0;
    public static final int drawableLowerH0;
    public static final int drawableLowerI0;
    public static final int drawableLowerJ0;
    public static final int drawableLowerK0;
    public static final int drawableLowerL0;
    public static final int drawableLowerM0;
    public static final int drawableLowerN0;
    public static final int drawableLowerO0;
    public static final int drawableLowerP0;
    public static final int drawableLowerQ0;
    public static final int drawableLowerR0;
    public static final int drawableLowerS0;
    public static final int drawableLowerT0;
    public static final int drawableLowerU0;
    public static final int drawableLowerV0;
    public static final int drawableLowerW0;
    public static final int drawableLowerX0;
    public static final int drawableLowerY0;
    public static final int drawableLowerZ0;

    /**
     * This group runs the full 26 letters to drawableLowerZ1, unlike drawableA1, which stops at
     * U1, so the Lower and upper one-suffixed groups differ in size by five.
     */
    public static final int drawableLowerA1;
    public static final int drawableLowerB1;
    public static final int drawableLowerC1;
    public static final int drawableLowerD1;
    public static final int drawableLowerE1;
    public static final int drawableLowerF1;
    public static final int drawableLowerG1;
    public static final int drawableLowerH1;
    public static final int drawableLowerI1;
    public static final int drawableLowerJ1;
    public static final int drawableLowerK1;
    public static final int drawableLowerL1;
    public static final int drawableLowerM1;
    public static final int drawableLowerN1;
    public static final int drawableLowerO1;
    public static final int drawableLowerP1;
    public static final int drawableLowerQ1;
    public static final int drawableLowerR1;
    public static final int drawableLowerS1;
    public static final int drawableLowerT1;
    public static final int drawableLowerU1;
    public static final int drawableLowerV1;
    public static final int drawableLowerW1;
    public static final int drawableLowerX1;
    public static final int drawableLowerY1;
    /**
     * drawableLowerZ1 is the last blank final; together the six groups hold 151 fields (26 + 26 +
     * 21 + 26 + 26 + 26), and the static block must assign every one of them.
     */
    public static final int drawableLowerZ1;

    static {
        // The literals are spread unevenly: drawableA is 2131232078 and drawableB is 2131232318, a
        // gap of 240, while drawableC through drawableN take the twelve consecutive values
        // 2131232571 to 2131232582. No assignment reads another field, so the order of statements
        // in this block does not change any value, but no id can be computed from a neighbour by
        // adding an offset.
        drawableA = 2131232078;
        drawableB = 2131232318;
        drawableC = 2131232571;
        drawableD = 2131232572;
        drawableE = 2131232573;
        drawableF = 2131232574;
        drawableG = 2131232575;
        drawableH = 2131232576;
        drawableI = 2131232577;
        drawableJ = 2131232578;
        drawableK = 2131232579;
        drawableL = 2131232580;
        drawableM = 2131232581;
        drawableN = 2131232582;
        // The consecutive run breaks here: drawableN is 2131232582 and drawableO is 2131232587,
        // five higher, and the step from drawableP to drawableQ skips 2131232589.
        drawableO = 2131232587;
        drawableP = 2131232588;
        drawableQ = 2131232590;
        drawableR = 2131232591;
        drawableS = 2131232592;
        drawableT = 2131232593;
        drawableU = 2131232594;
        drawableV = 2131232595;
        drawableW = 2131232598;
        drawableX = 2131232599;
        drawableY = 2131232600;
        drawableZ = 2131232601;

        // drawableA0 through drawableF0 are consecutive, 2131232642 to 2131232647, then drawableG0
        // jumps to 2131232652 and drawableI0 to 2131232670; from drawableI0 onward the values rise
        // by one each, except for the step from drawableN0 (2131232675) to drawableO0
        // (2131232677).
        drawableA0 = 2131232642;
        drawableB0 = 2131232643;
        drawableC0 = 2131232644;
        drawableD0 = 2131232645;
        drawableE0 = 2131232646;
        drawableF0 = 2131232647;
        drawableG0 = 2131232652;
        drawableH0 = 2131232655;
        drawableI0 = 2131232670;
        drawableJ0 = 2131232671;
        drawableK0 = 2131232672;
        drawableL0 = 2131232673;
        drawableM0 = 2131232674;
        drawableN0 = 2131232675;
        drawableO0 = 2131232677;
        drawableP0 = 2131232678;
        drawableQ0 = 2131232679;
        drawableR0 = 2131232680;
        drawableS0 = 2131232681;
        drawableT0 = 2131232682;
        drawableU0 = 2131232683;
        drawableV0 = 2131232684;
        drawableW0 = 2131232685;
        drawableX0 = 2131232686;
        drawableY0 = 2131232687;
        drawableZ0 = 2131232688;

        // The one-suffixed upper values climb from 2131232756 with irregular gaps, and the last
        // one, drawableU1 at 2131233158, is 338 above drawableT1 (2131232820); it is the largest
        // literal in the class and still fits an int, whose maximum is 2147483647.
        drawableA1 = 2131232756;
        drawableB1 = 2131232759;
        drawableC1 = 2131232760;
        drawableD1 = 2131232765;
        drawableE1 = 2131232767;
        drawableF1 = 2131232770;
        drawableG1 = 2131232771;
        drawableH1 = 2131232772;
        drawableI1 = 2131232778;
        drawableJ1 = 2131232780;
        drawableK1 = 2131232784;
        drawableL1 = 2131232785;
        drawableM1 = 2131232789;
        drawableN1 = 2131232790;
        drawableO1 = 2131232791;
        drawableP1 = 2131232799;
        drawableQ1 = 2131232800;
        drawableR1 = 2131232801;
        drawableS1 = 2131232802;
        drawableT1 = 2131232820;
        drawableU1 = 2131233158;


        // The plain Lower group holds the smallest literals, 2131230983 up to 2131232077, and its
        // last value is exactly one below drawableA (2131232078), so the plain Lower and plain
        // upper groups sit side by side without sharing any value.
        drawableLowerA = 2131230983;
        drawableLowerB = 2131231003;
        drawableLowerC = 2131231005;
        drawableLowerD = 2131231006;
        drawableLowerE = 2131231042;
        drawableLowerF = 2131231048;
        drawableLowerG = 2131231049;
        drawableLowerH = 2131231050;
        drawableLowerI = 2131231077;
        drawableLowerJ = 2131231078;
        drawableLowerK = 2131231079;
        drawableLowerL = 2131231080;
        drawableLowerM = 2131231081;
        drawableLowerN = 2131231082;
        drawableLowerO = 2131231143;
        drawableLowerP = 2131231177;
        drawableLowerQ = 2131231183;
        drawableLowerR = 2131231313;
        drawableLowerS = 2131231370;
        drawableLowerT = 2131231371;
        drawableLowerU = 2131231372;
        drawableLowerV = 2131231975;
        drawableLowerW = 2131232002;
        drawableLowerX = 2131232067;
        drawableLowerY = 2131232068;
        drawableLowerZ = 2131232077;

        // These values, 2131232603 to 2131232638, fall between drawableZ (2131232601) and
        // drawableA0 (2131232642), so in numeric order the groups interleave rather than following
        // declaration order.
        drawableLowerA0 = 2131232603;
        drawableLowerB0 = 2131232605;
        drawableLowerC0 = 2131232606;
        drawableLowerD0 = 2131232607;
        drawableLowerE0 = 2131232609;
        drawableLowerF0 = 2131232610;
        drawableLowerG0 = 2131232613;
        drawableLowerH0 = 2131232614;
        drawableLowerI0 = 2131232616;
        drawableLowerJ0 = 2131232617;
        drawableLowerK0 = 2131232620;
        drawableLowerL0 = 2131232621;
        drawableLowerM0 = 2131232623;
        drawableLowerN0 = 2131232624;
        drawableLowerO0 = 2131232625;
        drawableLowerP0 = 2131232627;
        drawableLowerQ0 = 2131232628;
        drawableLowerR0 = 2131232629;
        drawableLowerS0 = 2131232630;
        drawableLowerT0 = 2131232631;
        drawableLowerU0 = 2131232632;
        drawableLowerV0 = 2131232633;
        drawableLowerW0 = 2131232634;
        drawableLowerX0 = 2131232636;
        drawableLowerY0 = 2131232637;
        drawableLowerZ0 = 2131232638;

        // Likewise, 2131232689 to 2131232753 lie between drawableZ0 (2131232688) and drawableA1
        // (2131232756); drawableLowerA1 is exactly one above drawableZ0.
        drawableLowerA1 = 2131232689;
        drawableLowerB1 = 2131232698;
        drawableLowerC1 = 2131232699;
        drawableLowerD1 = 2131232700;
        drawableLowerE1 = 2131232702;
        drawableLowerF1 = 2131232708;
        drawableLowerG1 = 2131232710;
        drawableLowerH1 = 2131232713;
        drawableLowerI1 = 2131232714;
        drawableLowerJ1 = 2131232716;
        drawableLowerK1 = 2131232723;
        drawableLowerL1 = 2131232724;
        drawableLowerM1 = 2131232725;
        drawableLowerN1 = 2131232726;
        drawableLowerO1 = 2131232727;
        drawableLowerP1 = 2131232728;
        drawableLowerQ1 = 2131232729;
        drawableLowerR1 = 2131232731;
        drawableLowerS1 = 2131232734;
        drawableLowerT1 = 2131232735;
        drawableLowerU1 = 2131232736;
        drawableLowerV1 = 2131232737;
        drawableLowerW1 = 2131232750;
        drawableLowerX1 = 2131232751;
        drawableLowerY1 = 2131232752;
        // drawableLowerZ1 takes the last literal; after this statement all 151 lettered fields
        // have values, and class initialization completes before another class can read any of
        // them.
        drawableLowerZ1 = 2131232753;
    }
    /**
     * From here to the end, each field copies an entry of R.drawable instead of a literal. None of
     * them reads a lettered field, so their position relative to the static block does not change
     * any value. Upper-case, camelCase and snake_case names are mixed, so a search for one
     * spelling style will miss fields written in the others.
     */
    public static final int AVATAR_PLACEHOLDER = R.drawable.avatar_placeholder;
    public static final int BG_AGE_FEMALE = R.drawable.bg_age_female;
    public static final int BG_AGE_MALE = R.drawable.bg_age_male;
    public static final int DEFAULT_AWARD_ICON = R.drawable.default_award_icon;
    public static final int ICON_SEX_FEMALE = R.drawable.icon_sex_female;
    public static final int ICON_SEX_MALE = R.drawable.icon_sex_male;
    public static final int LUCKY_GIFT_AWARD_ICON = R.drawable.lucky_gift_award_icon;
    public static final int acceptCallIcon = R.drawable.accept_call_icon;
    public static final int ageBackground = R.drawable.age_background;
    public static final int ageBackgroundAlt = R.drawable.age_background_alt;
    public static final int ageBackgroundSex1 = R.drawable.age_background_sex1;
    public static final int ageBackgroundSexOne = R.drawable.age_background_sex_one;
    public static final int ageIcon = R.drawable.age_icon;
    public static final int ageIconAlt = R.drawable.age_icon_alt;
    public static final int ageIconSex1 = R.drawable.age_icon_sex1;
    public static final int ageIconSexOne = R.drawable.age_icon_sex_one;
    public static final int appliedIcon = R.drawable.applied_icon;
    public static final int applyIcon = R.drawable.apply_icon;
    public static final int audienceRankFirstBadge = R.drawable.audience_rank_first_badge;
    public static final int audienceRankSecondBadge = R.drawable.audience_rank_second_badge;
    public static final int audienceRankThirdBadge = R.drawable.audience_rank_third_badge;
    /**
     * avatarPlaceholder and AVATAR_PLACEHOLDER are both initialized from
     * R.drawable.avatar_placeholder, so they carry the same id; changing which entry one reads
     * leaves the other unchanged.
     */
    public static final int avatarPlaceholder = R.drawable.avatar_placeholder;
    public static final int bannerPlaceholder = R.drawable.banner_placeholder;
    public static final int bgCoupleChum = R.drawable.bg_couple_chum;
    public static final int bgCoupleSweetie = R.drawable.bg_couple_sweetie;
    public static final int bgCpChum = R.drawable.bg_cp_chum;
    public static final int bgCpSweetie = R.drawable.bg_cp_sweetie;
    public static final int bgGameAward = R.drawable.bg_game_award;
    public static final int bgLeaveMic = R.drawable.bg_leave_mic;
    public static final int bgLuckyGiftAward = R.drawable.bg_lucky_gift_award;
    public static final int bgMonthRank1 = R.drawable.bg_month_rank1;
    public static final int bgMonthRankOther = R.drawable.bg_month_rank_other;
    public static final int bgNormalGift = R.drawable.bg_normal_gift;
    public static final int bgSexFemale = R.drawable.bg_sex_female;
    public static final int bgSexMale = R.drawable.bg_sex_male;
    public static final int bgShowMsg = R.drawable.bg_show_msg;
    public static final int bgTodayRank1 = R.drawable.bg_today_rank1;
    public static final int bgTodayRank2 = R.drawable.bg_today_rank2;
    public static final int bgTodayRank3 = R.drawable.bg_today_rank3;
    public static final int bgWeekBox = R.drawable.bg_week_box;
    public static final int bgWeekBoxLuckyKing = R.drawable.bg_week_box_lucky_king;
    public static final int bgWeekRank1 = R.drawable.bg_week_rank1;
    public static final int bgWeekRankOther = R.drawable.bg_week_rank_other;
    /**
     * bg_live_enter_room_default and bg_live_enter_room_single keep the snake_case spelling of
     * their R.drawable entries while their neighbours use camelCase, so they must be referenced
     * with that exact spelling.
     */
    public static final int bg_live_enter_room_default = R.drawable.bg_live_enter_room_default;
    public static final int bg_live_enter_room_single = R.drawable.bg_live_enter_room_single;
    public static final int chatDefaultBackground = R.drawable.chat_default_background;
    public static final int chatNoticeBackground = R.drawable.chat_notice_background;
    public static final int checkedIcon = R.drawable.checked_icon;
    public static final int chumAgreeBackground = R.drawable.chum_agree_background;
    public static final int chumBottomImage = R.drawable.chum_bottom_image;
    public static final int chumContentBackground = R.drawable.chum_content_background;
    public static final int chumTopImage = R.drawable.chum_top_image;
    public static final int coinSellerBadge = R.drawable.coin_seller_badge;
    /**
     * coverPlaceholder1 through coverPlaceholder5 are five distinct fields, each read from its own
     * R.drawable entry; as with the seat icons there is no array, so a numbered choice has to be
     * mapped to a field by the caller.
     */
    public static final int coverPlaceholder1 = R.drawable.cover_placeholder1;
    public static final int coverPlaceholder2 = R.drawable.cover_placeholder2;
    public static final int coverPlaceholder3 = R.drawable.cover_placeholder3;
    public static final int coverPlaceholder4 = R.drawable.cover_placeholder4;
    public static final int coverPlaceholder5 = R.drawable.cover_placeholder5;
    public static final int cpApplyBgChum = R.drawable.cp_apply_bg_chum;
    public static final int cpApplyBgPlaymate = R.drawable.cp_apply_bg_playmate;
    public static final int cpApplyBgSweetie = R.drawable.cp_apply_bg_sweetie;
    public static final int cpDialogBg = R.drawable.cp_dialog_bg;
    public static final int cpDialogBgSweetie = R.drawable.cp_dialog_bg_sweetie;
    public static final int cpDividerChum = R.drawable.cp_divider_chum;
    public static final int cpDividerPlaymate = R.drawable.cp_divider_playmate;
    public static final int cpDividerSweetie = R.drawable.cp_divider_sweetie;
    public static final int cpIconChum = R.drawable.cp_icon_chum;
    public static final int cpIconPlaymate = R.drawable.cp_icon_playmate;
    public static final int cpIconSweetie = R.drawable.cp_icon_sweetie;
    public static final int dailyDividerBg = R.drawable.daily_divider_bg;
    public static final int defaultAvatar = R.drawable.default_avatar;
    public static final int defaultNameBackground = R.drawable.default_name_background;
    /**
     * Although these four start with drawable like the lettered fields, they are not part of the
     * static block: each copies an R.drawable entry, so they need no assignment there and carry no
     * literal.
     */
    public static final int drawableLiveRoleOther = R.drawable.drawable_live_role_other;
    public static final int drawableLiveRoleTwo = R.drawable.drawable_live_role_two;
    public static final int drawableNewVip = R.drawable.drawable_new_vip;
    public static final int drawableSvip = R.drawable.drawable_svip;
    public static final int emptySeat = R.drawable.empty_seat;
    public static final int emptySeatIndexThree = R.drawable.empty_seat_index_three;
    public static final int emptySeatIndexTwo = R.drawable.empty_seat_index_two;
    public static final int followedTagBackground = R.drawable.followed_tag_background;
    /**
     * gameAwardLevel1 to gameAwardLevel4, like luckyGiftAwardLevel and normalGiftLevel further
     * down, come in sets of four numbered fields; a level outside 1 to 4 has no field in any of
     * these sets.
     */
    public static final int gameAwardLevel1 = R.drawable.game_award_level1;
    public static final int gameAwardLevel2 = R.drawable.game_award_level2;
    public static final int gameAwardLevel3 = R.drawable.game_award_level3;
    public static final int gameAwardLevel4 = R.drawable.game_award_level4;
    public static final int gamePreviewPlaceholder = R.drawable.game_preview_placeholder;
    public static final int genderBackgroundFemale = R.drawable.gender_background_female;
    public static final int genderBackgroundMale = R.drawable.gender_background_male;
    public static final int genderIconFemale = R.drawable.gender_icon_female;
    public static final int genderIconMale = R.drawable.gender_icon_male;
    public static final int guideBodyBackground = R.drawable.guide_body_background;
    public static final int icAdminAdd = R.drawable.ic_admin_add;
    public static final int icAdminCancel = R.drawable.ic_admin_cancel;
    public static final int icLiveRoleAdmin = R.drawable.ic_live_role_admin;
    public static final int icLiveRoleSuper = R.drawable.ic_live_role_super;
    public static final int icMicBanned = R.drawable.ic_mic_banned;
    public static final int icMicMute = R.drawable.ic_mic_mute;
    public static final int icSexFemale = R.drawable.ic_sex_female;
    public static final int icSexMale = R.drawable.ic_sex_male;
    /**
     * icSvip reads the same entry, R.drawable.ic_svip, as ic_svip below, and icVip shares
     * R.drawable.ic_vip with ic_vip, so each pair carries one id under two names.
     */
    public static final int icSvip = R.drawable.ic_svip;
    public static final int icTopRankerDefault = R.drawable.ic_top_ranker_default;
    public static final int icVip = R.drawable.ic_vip;
    public static final int ic_live_role_2 = R.drawable.ic_live_role_2;
    public static final int ic_live_role_default = R.drawable.ic_live_role_default;
    public static final int ic_mic_applied = R.drawable.ic_mic_applied;
    public static final int ic_mic_apply = R.drawable.ic_mic_apply;
    public static final int ic_rank_1 = R.drawable.ic_rank_1;
    public static final int ic_rank_2 = R.drawable.ic_rank_2;
    public static final int ic_rank_3 = R.drawable.ic_rank_3;
    public static final int ic_svip = R.drawable.ic_svip;
    public static final int ic_vip = R.drawable.ic_vip;
    public static final int iconLiveRole2 = R.drawable.icon_live_role2;
    public static final int iconLiveRoleOther = R.drawable.icon_live_role_other;
    public static final int iconNewVip = R.drawable.icon_new_vip;
    public static final int iconRoomNameEdit = R.drawable.icon_room_name_edit;
    public static final int iconSvip = R.drawable.icon_svip;
    public static final int incomeIcon = R.drawable.income_icon;
    public static final int liveNameBackground = R.drawable.live_name_background;
    public static final int liveRoleBadge = R.drawable.live_role_badge;
    public static final int liveRoleDefaultIcon = R.drawable.live_role_default_icon;
    public static final int liveRoleTwoBadge = R.drawable.live_role_two_badge;
    public static final int liveRoleTwoIcon = R.drawable.live_role_two_icon;
    public static final int liveRoomDefaultBg = R.drawable.live_room_default_bg;
    public static final int luckyGiftAwardLevel1 = R.drawable.lucky_gift_award_level1;
    public static final int luckyGiftAwardLevel2 = R.drawable.lucky_gift_award_level2;
    public static final int luckyGiftAwardLevel3 = R.drawable.lucky_gift_award_level3;
    public static final int luckyGiftAwardLevel4 = R.drawable.lucky_gift_award_level4;
    public static final int micMuted = R.drawable.mic_muted;
    public static final int micOffIcon = R.drawable.mic_off_icon;
    public static final int micOnIcon = R.drawable.mic_on_icon;
    public static final int micOpen = R.drawable.mic_open;
    public static final int monthlyDividerBg = R.drawable.monthly_divider_bg;
    public static final int monthlyTabBarBg = R.drawable.monthly_tab_bar_bg;
    public static final int newPlayerBadge = R.drawable.new_player_badge;
    public static final int newVipBadge = R.drawable.new_vip_badge;
    public static final int normalGiftLevel1 = R.drawable.normal_gift_level1;
    public static final int normalGiftLevel2 = R.drawable.normal_gift_level2;
    public static final int normalGiftLevel3 = R.drawable.normal_gift_level3;
    public static final int normalGiftLevel4 = R.drawable.normal_gift_level4;
    public static final int onlineDividerBg = R.drawable.online_divider_bg;
    public static final int rankFilterMonth = R.drawable.rank_filter_month;
    public static final int rankFilterPersonal = R.drawable.rank_filter_personal;
    public static final int rankFilterToday = R.drawable.rank_filter_today;
    public static final int rankFilterWeek = R.drawable.rank_filter_week;
    /**
     * Each of the first three places has four separate fields here (plain, Badge, Frame, Icon),
     * each read from its own R.drawable name, so changing one does not affect the others.
     */
    public static final int rankFirst = R.drawable.rank_first;
    public static final int rankFirstBadge = R.drawable.rank_first_badge;
    public static final int rankFirstFrame = R.drawable.rank_first_frame;
    public static final int rankFirstIcon = R.drawable.rank_first_icon;
    public static final int rankSecond = R.drawable.rank_second;
    public static final int rankSecondBadge = R.drawable.rank_second_badge;
    public static final int rankSecondFrame = R.drawable.rank_second_frame;
    public static final int rankSecondIcon = R.drawable.rank_second_icon;
    public static final int rankThird = R.drawable.rank_third;
    public static final int rankThirdBadge = R.drawable.rank_third_badge;
    public static final int rankThirdFrame = R.drawable.rank_third_frame;
    public static final int rankThirdIcon = R.drawable.rank_third_icon;
    /**
     * seat_icon_0 through seat_icon_9 are ten separate fields rather than an array, so code
     * choosing an icon from a seat number has to map the number to a field itself, for example
     * seat number 3 to seat_icon_3.
     */
    public static final int seat_icon_0 = R.drawable.seat_icon_0;
    public static final int seat_icon_1 = R.drawable.seat_icon_1;
    public static final int seat_icon_2 = R.drawable.seat_icon_2;
    public static final int seat_icon_3 = R.drawable.seat_icon_3;
    public static final int seat_icon_4 = R.drawable.seat_icon_4;
    public static final int seat_icon_5 = R.drawable.seat_icon_5;
    public static final int seat_icon_6 = R.drawable.seat_icon_6;
    public static final int seat_icon_7 = R.drawable.seat_icon_7;
    public static final int seat_icon_8 = R.drawable.seat_icon_8;
    public static final int seat_icon_9 = R.drawable.seat_icon_9;
    public static final int svipBadge = R.drawable.svip_badge;
    public static final int sweetieAgreeBackground = R.drawable.sweetie_agree_background;
    public static final int sweetieBackground1 = R.drawable.sweetie_background1;
    public static final int sweetieBackground2 = R.drawable.sweetie_background2;
    public static final int sweetieBackground3 = R.drawable.sweetie_background3;
    public static final int sweetieBottomImage = R.drawable.sweetie_bottom_image;
    public static final int sweetieContentBackground = R.drawable.sweetie_content_background;
    public static final int sweetieMode3Background = R.drawable.sweetie_mode3_background;
    public static final int sweetieTopImage = R.drawable.sweetie_top_image;
    public static final int switchOff = R.drawable.switch_off;
    public static final int switchOn = R.drawable.switch_on;
    public static final int tabBarBg = R.drawable.tab_bar_bg;
    public static final int topRankFirstBg = R.drawable.top_rank_first_bg;
    public static final int topRankSecondBg = R.drawable.top_rank_second_bg;
    public static final int topRankThirdBg = R.drawable.top_rank_third_bg;
    public static final int uncheckedIcon = R.drawable.unchecked_icon;
    public static final int weeklyDividerBg = R.drawable.weekly_divider_bg;
    /**
     * The class ends with no lookup method and no collection of these fields, so each id is
     * reached by naming its field directly.
     */
    public static final int weeklyTabBarBg = R.drawable.weekly_tab_bar_bg;
}
