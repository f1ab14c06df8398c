/*
 * Collects resource ids in one final class: first a block of view ids written as fixed integer
 * literals, each tagged @IdRes, then drawable ids copied from the generated R class. There are no
 * methods or state; callers read a field by name. The literal block keeps its numbers whatever R
 * generates, while the drawable block follows R on every build. The drawables come in sets, mostly
 * digit images 0 to 9 with a prefix or dot in several colours and level styles, plus numbered
 * package, primary, secondary and tier images.
 */
package app.resources;

import com.ixlazo.R;

import androidx.annotation.IdRes;

/**
 * No constructor is declared, so Java adds a public no-argument one. Being final, the class can't
 * be subclassed, and an instance would hold nothing of its own because every member is static.
 */
public final class ResourceIds {
    @IdRes
    public static final int resId7f0801fa = 2131231226;
    /**
     * Each literal field is a static final int set from a constant, which Java treats as a
     * compile-time constant. Readers get the number inlined, so changing one requires recompiling
     * every class that reads it, and reading it does not initialise ResourceIds.
     */
    @IdRes
    public static final int resId7f080264 = 2131231332;
    @IdRes
    public static final int resId7f08034e = 2131231566;
    /**
     * The fields are not sorted by name or value. Since no field refers to another, reordering
     * them changes nothing.
     */
    @IdRes
    public static final int resId7f0801fd = 2131231229;
    @IdRes
    public static final int resId7f080265 = 2131231333;
    @IdRes
    public static final int resId7f08034f = 2131231567;
    @IdRes
    public static final int resId7f0801fe = 2131231230;
    @IdRes
    public static final int resId7f080266 = 2131231334;
    @IdRes
    public static final int resId7f080350 = 2131231568;
    @IdRes
    public static final int resId7f080201 = 2131231233;
    @IdRes
    public static final int resId7f080267 = 2131231335;
    @IdRes
    public static final int resId7f080351 = 2131231569;
    @IdRes
    public static final int resId7f080202 = 2131231234;
    @IdRes
    public static final int resId7f080268 = 2131231336;
    @IdRes
    public static final int resId7f080352 = 2131231570;
    @IdRes
    public static final int resId7f080205 = 2131231237;
    @IdRes
    public static final int resId7f080269 = 2131231337;
    @IdRes
    public static final int resId7f080353 = 2131231571;
    @IdRes
    public static final int resId7f080206 = 2131231238;
    @IdRes
    public static final int resId7f08026a = 2131231338;
    @IdRes
    public static final int resId7f080354 = 2131231572;
    /**
     * No two literals in this block share a value, so any set of them can serve as case labels in
     * one switch without a duplicate-label compile error.
     */
    @IdRes
    public static final int resId7f080209 = 2131231241;
    @IdRes
    public static final int resId7f08026b = 2131231339;
    @IdRes
    public static final int resId7f080355 = 2131231573;
    @IdRes
    public static final int resId7f08020a = 2131231242;
    @IdRes
    public static final int resId7f08026c = 2131231340;
    @IdRes
    public static final int resId7f080356 = 2131231574;
    @IdRes
    public static final int resId7f08020d = 2131231245;
    @IdRes
    public static final int resId7f08026d = 2131231341;
    @IdRes
    public static final int resId7f080357 = 2131231575;
    @IdRes
    public static final int resId7f08020e = 2131231246;
    @IdRes
    public static final int resId7f08026e = 2131231342;
    @IdRes
    public static final int resId7f080358 = 2131231576;
    @IdRes
    public static final int resId7f080211 = 2131231249;
    @IdRes
    public static final int resId7f08026f = 2131231343;
    @IdRes
    public static final int resId7f080359 = 2131231577;
    @IdRes
    public static final int resId7f080212 = 2131231250;
    @IdRes
    public static final int resId7f080270 = 2131231344;
    @IdRes
    public static final int resId7f08035a = 2131231578;
    @IdRes
    public static final int resId7f080215 = 2131231253;
    @IdRes
    public static final int resId7f080271 = 2131231345;
    @IdRes
    public static final int resId7f08035b = 2131231579;
    @IdRes
    public static final int resId7f080216 = 2131231254;
    @IdRes
    public static final int resId7f080272 = 2131231346;
    @IdRes
    public static final int resId7f08035c = 2131231580;
    @IdRes
    public static final int resId7f080219 = 2131231257;
    @IdRes
    public static final int resId7f080273 = 2131231347;
    @IdRes
    public static final int resId7f08035d = 2131231581;
    @IdRes
    public static final int resId7f08021a = 2131231258;
    @IdRes
    public static final int resId7f080274 = 2131231348;
    @IdRes
    public static final int resId7f08035e = 2131231582;
    /**
     * A field's name and its value are set independently. Renaming the field keeps the number, and
     * changing the number keeps the name, so callers that refer to it by name get the new value
     * after recompiling.
     */
    @IdRes
    public static final int resId7f080229 = 2131231273;
    @IdRes
    public static final int resId7f080275 = 2131231349;
    @IdRes
    public static final int resId7f08035f = 2131231583;
    @IdRes
    public static final int resId7f08022a = 2131231274;
    @IdRes
    public static final int resId7f080276 = 2131231350;
    @IdRes
    public static final int resId7f080360 = 2131231584;
    @IdRes
    public static final int resId7f08022b = 2131231275;
    @IdRes
    public static final int resId7f080277 = 2131231351;
    @IdRes
    public static final int resId7f08022c = 2131231276;
    @IdRes
    public static final int resId7f080278 = 2131231352;
    @IdRes
    public static final int resId7f08022d = 2131231277;
    @IdRes
    public static final int resId7f080279 = 2131231353;
    @IdRes
    public static final int resId7f08022e = 2131231278;
    @IdRes
    public static final int resId7f08027a = 2131231354;
    @IdRes
    public static final int resId7f08022f = 2131231279;
    @IdRes
    public static final int resId7f08027b = 2131231355;
    @IdRes
    public static final int resId7f080230 = 2131231280;
    @IdRes
    public static final int resId7f08027c = 2131231356;
    @IdRes
    public static final int resId7f080231 = 2131231281;
    @IdRes
    public static final int resId7f08027d = 2131231357;
    /**
     * The values are not contiguous and jump between ranges, so code that walks them must list
     * fields explicitly rather than add an offset to one field. For example, resId7f080100 holds
     * 2131230976 and the next field, resId7f080232, holds 2131231282.
     */
    @IdRes
    public static final int resId7f080100 = 2131230976;
    @IdRes
    public static final int resId7f080232 = 2131231282;
    @IdRes
    public static final int resId7f08027e = 2131231358;
    @IdRes
    public static final int resId7f080101 = 2131230977;
    @IdRes
    public static final int resId7f080233 = 2131231283;
    @IdRes
    public static final int resId7f08027f = 2131231359;
    @IdRes
    public static final int resId7f080102 = 2131230978;
    @IdRes
    public static final int resId7f080234 = 2131231284;
    @IdRes
    public static final int resId7f080280 = 2131231360;
    @IdRes
    public static final int resId7f080103 = 2131230979;
    @IdRes
    public static final int resId7f080235 = 2131231285;
    @IdRes
    public static final int resId7f080281 = 2131231361;
    @IdRes
    public static final int resId7f08013f = 2131231039;
    @IdRes
    public static final int resId7f080236 = 2131231286;
    @IdRes
    public static final int resId7f080285 = 2131231365;
    @IdRes
    public static final int resId7f080199 = 2131231129;
    @IdRes
    public static final int resId7f080237 = 2131231287;
    @IdRes
    public static final int resId7f080286 = 2131231366;
    @IdRes
    public static final int resId7f08019a = 2131231130;
    @IdRes
    public static final int resId7f080238 = 2131231288;
    @IdRes
    public static final int resId7f080287 = 2131231367;
    @IdRes
    public static final int resId7f08019b = 2131231131;
    @IdRes
    public static final int resId7f080239 = 2131231289;
    @IdRes
    public static final int resId7f080288 = 2131231368;
    @IdRes
    public static final int resId7f08019c = 2131231132;
    @IdRes
    public static final int resId7f08023a = 2131231290;
    @IdRes
    public static final int resId7f080289 = 2131231369;
    @IdRes
    public static final int resId7f0801ca = 2131231178;
    @IdRes
    public static final int resId7f08023b = 2131231291;
    @IdRes
    public static final int resId7f08028a = 2131231370;
    @IdRes
    public static final int resId7f0801cb = 2131231179;
    @IdRes
    public static final int resId7f08023c = 2131231292;
    @IdRes
    public static final int resId7f08028b = 2131231371;
    @IdRes
    public static final int resId7f0801da = 2131231194;
    /**
     * From here down, the middle field of each group runs by one, from 2131231317 up to
     * 2131231331. That is only how these literals are written; nothing in the class enforces it.
     */
    @IdRes
    public static final int resId7f080255 = 2131231317;
    @IdRes
    public static final int resId7f08028c = 2131231372;
    @IdRes
    public static final int resId7f0801dc = 2131231196;
    @IdRes
    public static final int resId7f080256 = 2131231318;
    /**
     * The third field of each group starts at resId7f080333 with 2131231539 and reaches
     * resId7f08033d with 2131231549. It then moves to resId7f08034b with 2131231563, so the
     * thirteen values in between have no field here.
     */
    @IdRes
    public static final int resId7f080333 = 2131231539;
    @IdRes
    public static final int resId7f0801dd = 2131231197;
    @IdRes
    public static final int resId7f080257 = 2131231319;
    @IdRes
    public static final int resId7f080334 = 2131231540;
    @IdRes
    public static final int resId7f0801de = 2131231198;
    @IdRes
    public static final int resId7f080258 = 2131231320;
    @IdRes
    public static final int resId7f080335 = 2131231541;
    @IdRes
    public static final int resId7f0801df = 2131231199;
    @IdRes
    public static final int resId7f080259 = 2131231321;
    @IdRes
    public static final int resId7f080336 = 2131231542;
    @IdRes
    public static final int resId7f0801e0 = 2131231200;
    @IdRes
    public static final int resId7f08025a = 2131231322;
    @IdRes
    public static final int resId7f080337 = 2131231543;
    @IdRes
    public static final int resId7f0801e1 = 2131231201;
    @IdRes
    public static final int resId7f08025b = 2131231323;
    @IdRes
    public static final int resId7f080338 = 2131231544;
    @IdRes
    public static final int resId7f0801e2 = 2131231202;
    @IdRes
    public static final int resId7f08025c = 2131231324;
    @IdRes
    public static final int resId7f080339 = 2131231545;
    @IdRes
    public static final int resId7f0801ed = 2131231213;
    @IdRes
    public static final int resId7f08025d = 2131231325;
    @IdRes
    public static final int resId7f08033a = 2131231546;
    @IdRes
    public static final int resId7f0801ee = 2131231214;
    @IdRes
    public static final int resId7f08025e = 2131231326;
    @IdRes
    public static final int resId7f08033b = 2131231547;
    @IdRes
    public static final int resId7f0801f2 = 2131231218;
    @IdRes
    public static final int resId7f08025f = 2131231327;
    @IdRes
    public static final int resId7f08033c = 2131231548;
    @IdRes
    public static final int resId7f0801f3 = 2131231219;
    @IdRes
    public static final int resId7f080260 = 2131231328;
    @IdRes
    public static final int resId7f08033d = 2131231549;
    @IdRes
    public static final int resId7f0801f6 = 2131231222;
    @IdRes
    public static final int resId7f080261 = 2131231329;
    @IdRes
    public static final int resId7f08034b = 2131231563;
    @IdRes
    public static final int resId7f0801f7 = 2131231223;
    @IdRes
    public static final int resId7f080262 = 2131231330;
    @IdRes
    public static final int resId7f08034c = 2131231564;
    @IdRes
    public static final int resId7f0801f9 = 2131231225;
    @IdRes
    public static final int resId7f080263 = 2131231331;
    @IdRes
    public static final int resId7f08034d = 2131231565;
    public static final int goldDigit0 = R.drawable.gold_digit0;
    public static final int goldDigit1 = R.drawable.gold_digit1;
    public static final int goldDigit2 = R.drawable.gold_digit2;
    public static final int goldDigit3 = R.drawable.gold_digit3;
    public static final int goldDigit4 = R.drawable.gold_digit4;
    public static final int goldDigit5 = R.drawable.gold_digit5;
    public static final int goldDigit6 = R.drawable.gold_digit6;
    public static final int goldDigit7 = R.drawable.gold_digit7;
    public static final int goldDigit8 = R.drawable.gold_digit8;
    public static final int goldDigit9 = R.drawable.gold_digit9;
    /**
     * goldPrefix is the eleventh member of the gold set. whitePrefix and yellowPrefix take the
     * same place in their sets, so the three colours line up name for name.
     */
    public static final int goldPrefix = R.drawable.gold_prefix;
    public static final int ic_notification = R.drawable.ic_notification;
    /**
     * levelA, levelB and levelC, with levelS and levelSS further down, are five grade drawables.
     * Alphabetical order puts the four level digit sets between C and S, so the grades are not
     * declared together.
     */
    public static final int levelA = R.drawable.level_a;
    public static final int levelB = R.drawable.level_b;
    public static final int levelC = R.drawable.level_c;
    /**
     * Each of the four level styles, One through Four, has ten digit drawables 0 to 9 and one dot,
     * eleven fields per style. Text order lists them Four, One, Three, Two rather than by number.
     */
    public static final int levelFourDigit0 = R.drawable.level_four_digit0;
    public static final int levelFourDigit1 = R.drawable.level_four_digit1;
    public static final int levelFourDigit2 = R.drawable.level_four_digit2;
    public static final int levelFourDigit3 = R.drawable.level_four_digit3;
    public static final int levelFourDigit4 = R.drawable.level_four_digit4;
    public static final int levelFourDigit5 = R.drawable.level_four_digit5;
    public static final int levelFourDigit6 = R.drawable.level_four_digit6;
    public static final int levelFourDigit7 = R.drawable.level_four_digit7;
    public static final int levelFourDigit8 = R.drawable.level_four_digit8;
    public static final int levelFourDigit9 = R.drawable.level_four_digit9;
    public static final int levelFourDot = R.drawable.level_four_dot;
    public static final int levelOneDigit0 = R.drawable.level_one_digit0;
    public static final int levelOneDigit1 = R.drawable.level_one_digit1;
    public static final int levelOneDigit2 = R.drawable.level_one_digit2;
    public static final int levelOneDigit3 = R.drawable.level_one_digit3;
    public static final int levelOneDigit4 = R.drawable.level_one_digit4;
    public static final int levelOneDigit5 = R.drawable.level_one_digit5;
    public static final int levelOneDigit6 = R.drawable.level_one_digit6;
    public static final int levelOneDigit7 = R.drawable.level_one_digit7;
    public static final int levelOneDigit8 = R.drawable.level_one_digit8;
    public static final int levelOneDigit9 = R.drawable.level_one_digit9;
    public static final int levelOneDot = R.drawable.level_one_dot;
    public static final int levelS = R.drawable.level_s;
    public static final int levelSS = R.drawable.level_ss;
    public static final int levelThreeDigit0 = R.drawable.level_three_digit0;
    public static final int levelThreeDigit1 = R.drawable.level_three_digit1;
    public static final int levelThreeDigit2 = R.drawable.level_three_digit2;
    public static final int levelThreeDigit3 = R.drawable.level_three_digit3;
    public static final int levelThreeDigit4 = R.drawable.level_three_digit4;
    public static final int levelThreeDigit5 = R.drawable.level_three_digit5;
    public static final int levelThreeDigit6 = R.drawable.level_three_digit6;
    public static final int levelThreeDigit7 = R.drawable.level_three_digit7;
    public static final int levelThreeDigit8 = R.drawable.level_three_digit8;
    public static final int levelThreeDigit9 = R.drawable.level_three_digit9;
    public static final int levelThreeDot = R.drawable.level_three_dot;
    public static final int levelTwoDigit0 = R.drawable.level_two_digit0;
    public static final int levelTwoDigit1 = R.drawable.level_two_digit1;
    public static final int levelTwoDigit2 = R.drawable.level_two_digit2;
    public static final int levelTwoDigit3 = R.drawable.level_two_digit3;
    public static final int levelTwoDigit4 = R.drawable.level_two_digit4;
    public static final int levelTwoDigit5 = R.drawable.level_two_digit5;
    public static final int levelTwoDigit6 = R.drawable.level_two_digit6;
    public static final int levelTwoDigit7 = R.drawable.level_two_digit7;
    public static final int levelTwoDigit8 = R.drawable.level_two_digit8;
    public static final int levelTwoDigit9 = R.drawable.level_two_digit9;
    public static final int levelTwoDot = R.drawable.level_two_dot;
    /**
     * The package sets start at 1 and end at 10, unlike the digit sets that start at 0, and text
     * order puts packageAlt10 right after packageAlt1. A value of 0 has no field, and packageAlt1
     * through packageAlt10 cover n from 1 to 10.
     */
    public static final int packageAlt1 = R.drawable.package_alt1;
    public static final int packageAlt10 = R.drawable.package_alt10;
    public static final int packageAlt2 = R.drawable.package_alt2;
    public static final int packageAlt3 = R.drawable.package_alt3;
    public static final int packageAlt4 = R.drawable.package_alt4;
    public static final int packageAlt5 = R.drawable.package_alt5;
    public static final int packageAlt6 = R.drawable.package_alt6;
    public static final int packageAlt7 = R.drawable.package_alt7;
    public static final int packageAlt8 = R.drawable.package_alt8;
    public static final int packageAlt9 = R.drawable.package_alt9;
    /**
     * packageDefault1 to packageDefault10 match the alt set one for one, so the same n selects the
     * matching image in either set.
     */
    public static final int packageDefault1 = R.drawable.package_default1;
    public static final int packageDefault10 = R.drawable.package_default10;
    public static final int packageDefault2 = R.drawable.package_default2;
    public static final int packageDefault3 = R.drawable.package_default3;
    public static final int packageDefault4 = R.drawable.package_default4;
    public static final int packageDefault5 = R.drawable.package_default5;
    public static final int packageDefault6 = R.drawable.package_default6;
    public static final int packageDefault7 = R.drawable.package_default7;
    public static final int packageDefault8 = R.drawable.package_default8;
    public static final int packageDefault9 = R.drawable.package_default9;
    /**
     * primary0 to primary11 and secondary0 to secondary11 hold twelve drawables each, numbered
     * from 0. As with the package set, primary10 and primary11 are declared right after primary1.
     */
    public static final int primary0 = R.drawable.primary0;
    public static final int primary1 = R.drawable.primary1;
    public static final int primary10 = R.drawable.primary10;
    public static final int primary11 = R.drawable.primary11;
    public static final int primary2 = R.drawable.primary2;
    public static final int primary3 = R.drawable.primary3;
    public static final int primary4 = R.drawable.primary4;
    public static final int primary5 = R.drawable.primary5;
    public static final int primary6 = R.drawable.primary6;
    public static final int primary7 = R.drawable.primary7;
    public static final int primary8 = R.drawable.primary8;
    public static final int primary9 = R.drawable.primary9;
    public static final int secondary0 = R.drawable.secondary0;
    public static final int secondary1 = R.drawable.secondary1;
    public static final int secondary10 = R.drawable.secondary10;
    public static final int secondary11 = R.drawable.secondary11;
    public static final int secondary2 = R.drawable.secondary2;
    public static final int secondary3 = R.drawable.secondary3;
    public static final int secondary4 = R.drawable.secondary4;
    public static final int secondary5 = R.drawable.secondary5;
    public static final int secondary6 = R.drawable.secondary6;
    public static final int secondary7 = R.drawable.secondary7;
    public static final int secondary8 = R.drawable.secondary8;
    public static final int secondary9 = R.drawable.secondary9;
    /**
     * tier1, tier2 and tier3 are numbered images, and tierDefault is a fourth, separately named
     * drawable rather than a tier0.
     */
    public static final int tier1 = R.drawable.tier1;
    public static final int tier2 = R.drawable.tier2;
    public static final int tier3 = R.drawable.tier3;
    public static final int tierDefault = R.drawable.tier_default;
    /**
     * whiteDigit0 to whiteDigit9 with whitePrefix, and the yellow fields below, follow the gold
     * set's shape of ten digits plus a prefix. Code choosing a colour can swap one set of eleven
     * ids for another.
     */
    public static final int whiteDigit0 = R.drawable.white_digit0;
    public static final int whiteDigit1 = R.drawable.white_digit1;
    public static final int whiteDigit2 = R.drawable.white_digit2;
    public static final int whiteDigit3 = R.drawable.white_digit3;
    public static final int whiteDigit4 = R.drawable.white_digit4;
    public static final int whiteDigit5 = R.drawable.white_digit5;
    public static final int whiteDigit6 = R.drawable.white_digit6;
    public static final int whiteDigit7 = R.drawable.white_digit7;
    public static final int whiteDigit8 = R.drawable.white_digit8;
    public static final int whiteDigit9 = R.drawable.white_digit9;
    public static final int whitePrefix = R.drawable.white_prefix;
    /**
     * Adding a colour means another eleven fields in this pattern plus matching drawables in the
     * resources, or the R references fail to compile.
     */
    public static final int yellowDigit0 = R.drawable.yellow_digit0;
    public static final int yellowDigit1 = R.drawable.yellow_digit1;
    public static final int yellowDigit2 = R.drawable.yellow_digit2;
    public static final int yellowDigit3 = R.drawable.yellow_digit3;
    public static final int yellowDigit4 = R.drawable.yellow_digit4;
    public static final int yellowDigit5 = R.drawable.yellow_digit5;
    public static final int yellowDigit6 = R.drawable.yellow_digit6;
    public static final int yellowDigit7 = R.drawable.yellow_digit7;
    public static final int yellowDigit8 = R.drawable.yellow_digit8;
    public static final int yellowDigit9 = R.drawable.yellow_digit9;
    public static final int yellowPrefix = R.drawable.yellow_prefix;
}
