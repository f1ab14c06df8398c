package app.ids;

// View resource identifiers.
final public class ViewIds
{
/**
 * Every field here is a compile-time constant int. Users get the literal inlined, so a changed
 * value only takes effect once all dependent classes are recompiled. A constant can also serve as
 * a switch case label, where two equal values would fail to compile. Keep every value in this
 * class unique.
 */
public static final int resIdA = 2131362119;
/**
 * Each letter has an unsuffixed id and numbered ids 0 to 4. Within one suffix, the values grow
 * with the letter. For example, resIdA0 is 2131362696 and resIdB0 is 2131362697. No code shown
 * relies on this order, so it need not be kept when ids change.
 */
public static final int resIdA0 = 2131362696;
public static final int resIdA1 = 2131362953;
public static final int resIdA2 = 2131363453;
public static final int resIdA3 = 2131363930;
public static final int resIdA4 = 2131364193;
/**
 * The values are not contiguous across letters. resIdA is 2131362119 and resIdB is 2131362122, a
 * gap of 3. Arithmetic on one id does not reach the next, so each field must be named directly.
 */
public static final int resIdB = 2131362122;
public static final int resIdB0 = 2131362697;
public static final int resIdB1 = 2131362954;
public static final int resIdB2 = 2131363475;
public static final int resIdB3 = 2131363934;
public static final int resIdB4 = 2131364196;
public static final int resIdC = 2131362134;
public static final int resIdC0 = 2131362698;
public static final int resIdC1 = 2131362955;
public static final int resIdC2 = 2131363490;
public static final int resIdC3 = 2131363936;
public static final int resIdC4 = 2131364197;
public static final int resIdD = 2131362142;
public static final int resIdD0 = 2131362699;
public static final int resIdD1 = 2131362956;
public static final int resIdD2 = 2131363511;
public static final int resIdD3 = 2131363939;
public static final int resIdD4 = 2131364198;
public static final int resIdE = 2131362151;
public static final int resIdE0 = 2131362700;
public static final int resIdE1 = 2131362957;
public static final int resIdE2 = 2131363519;
public static final int resIdE3 = 2131363947;
public static final int resIdE4 = 2131364203;
/**
 * Gaps between neighbours vary widely. resIdE0 is 2131362700 and resIdF0 is 2131362707, a gap of
 * 7. Only equality comparisons on these values are meaningful.
 */
public static final int resIdF = 2131362152;
public static final int resIdF0 = 2131362707;
public static final int resIdF1 = 2131362959;
public static final int resIdF2 = 2131363522;
public static final int resIdF3 = 2131363952;
public static final int resIdF4 = 2131364218;
public static final int resIdG = 2131362155;
public static final int resIdG0 = 2131362708;
public static final int resIdG1 = 2131362967;
public static final int resIdG2 = 2131363530;
public static final int resIdG3 = 2131363960;
public static final int resIdG4 = 2131364219;
public static final int resIdH = 2131362180;
public static final int resIdH0 = 2131362709;
public static final int resIdH1 = 2131362976;
public static final int resIdH2 = 2131363532;
public static final int resIdH3 = 2131363980;
public static final int resIdH4 = 2131364221;
public static final int resIdI = 2131362187;
public static final int resIdI0 = 2131362710;
public static final int resIdI1 = 2131362977;
public static final int resIdI2 = 2131363536;
public static final int resIdI3 = 2131363981;
public static final int resIdI4 = 2131364222;
public static final int resIdJ = 2131362214;
public static final int resIdJ0 = 2131362711;
public static final int resIdJ1 = 2131362978;
public static final int resIdJ2 = 2131363540;
public static final int resIdJ3 = 2131363982;
public static final int resIdJ4 = 2131364227;
public static final int resIdK = 2131362233;
public static final int resIdK0 = 2131362713;
public static final int resIdK1 = 2131362985;
public static final int resIdK2 = 2131363541;
public static final int resIdK3 = 2131363983;
public static final int resIdK4 = 2131364233;
/**
 * Neighbouring ids may differ by just 1, as resIdL and resIdM do (2131362260, 2131362261). A typo
 * of one digit can therefore silently alias another view.
 */
public static final int resIdL = 2131362260;
public static final int resIdL0 = 2131362715;
public static final int resIdL1 = 2131363054;
public static final int resIdL2 = 2131363542;
public static final int resIdL3 = 2131363984;
public static final int resIdL4 = 2131364234;
public static final int resIdM = 2131362261;
public static final int resIdM0 = 2131362720;
public static final int resIdM1 = 2131363057;
public static final int resIdM2 = 2131363543;
public static final int resIdM3 = 2131363987;
public static final int resIdM4 = 2131364235;
public static final int resIdN = 2131362262;
public static final int resIdN0 = 2131362721;
public static final int resIdN1 = 2131363058;
public static final int resIdN2 = 2131363546;
public static final int resIdN3 = 2131363990;
public static final int resIdN4 = 2131364240;
public static final int resIdO = 2131362293;
public static final int resIdO0 = 2131362723;
public static final int resIdO1 = 2131363059;
public static final int resIdO2 = 2131363550;
public static final int resIdO3 = 2131363991;
public static final int resIdO4 = 2131364241;
public static final int resIdP = 2131362313;
public static final int resIdP0 = 2131362725;
public static final int resIdP1 = 2131363060;
public static final int resIdP2 = 2131363551;
public static final int resIdP3 = 2131363993;
public static final int resIdP4 = 2131364246;
public static final int resIdQ = 2131362314;
public static final int resIdQ0 = 2131362726;
public static final int resIdQ1 = 2131363061;
public static final int resIdQ2 = 2131363562;
public static final int resIdQ3 = 2131364000;
public static final int resIdQ4 = 2131364247;
public static final int resIdR = 2131362315;
public static final int resIdR0 = 2131362728;
public static final int resIdR1 = 2131363072;
public static final int resIdR2 = 2131363590;
public static final int resIdR3 = 2131364003;
public static final int resIdR4 = 2131364253;
public static final int resIdS = 2131362323;
public static final int resIdS0 = 2131362731;
public static final int resIdS1 = 2131363076;
public static final int resIdS2 = 2131363591;
public static final int resIdS3 = 2131364014;
public static final int resIdS4 = 2131364260;
public static final int resIdT = 2131362330;
public static final int resIdT0 = 2131362751;
public static final int resIdT1 = 2131363078;
public static final int resIdT2 = 2131363628;
public static final int resIdT3 = 2131364015;
public static final int resIdT4 = 2131364295;
public static final int resIdU = 2131362332;
public static final int resIdU0 = 2131362758;
public static final int resIdU1 = 2131363083;
public static final int resIdU2 = 2131363688;
public static final int resIdU3 = 2131364016;
public static final int resIdU4 = 2131364296;
public static final int resIdV = 2131362334;
public static final int resIdV0 = 2131362765;
public static final int resIdV1 = 2131363090;
public static final int resIdV2 = 2131363694;
public static final int resIdV3 = 2131364017;
public static final int resIdV4 = 2131364297;
public static final int resIdW = 2131362338;
public static final int resIdW0 = 2131362769;
public static final int resIdW1 = 2131363092;
public static final int resIdW2 = 2131363715;
public static final int resIdW3 = 2131364020;
public static final int resIdW4 = 2131364298;
public static final int resIdX = 2131362340;
public static final int resIdX0 = 2131362771;
public static final int resIdX1 = 2131363098;
public static final int resIdX2 = 2131363720;
public static final int resIdX3 = 2131364021;
public static final int resIdX4 = 2131364299;
/**
 * Each value must match the identifier the packaged resources assign to its view. A number that
 * matches no view makes lookups by this id find nothing.
 */
public static final int resIdY = 2131362402;
public static final int resIdY0 = 2131362775;
public static final int resIdY1 = 2131363110;
public static final int resIdY2 = 2131363721;
public static final int resIdY3 = 2131364037;
public static final int resIdY4 = 2131364300;
public static final int resIdZ = 2131362416;
public static final int resIdZ0 = 2131362778;
public static final int resIdZ1 = 2131363127;
public static final int resIdZ2 = 2131363728;
public static final int resIdZ3 = 2131364040;
/**
 * This is the last uppercase entry. The lowercase group below follows the same pattern, with
 * values numbered up to 5.
 */
public static final int resIdZ4 = 2131364302;

/**
 * The lowercase ids sit in the same numeric space as the uppercase ones. For example, resIdLowerA0
 * (2131362418) lies between resIdZ (2131362416) and resIdZ0 (2131362778). Uniqueness must
 * therefore hold across both groups, not within each alone.
 */
public static final int resIdLowerA = 2131361904;
public static final int resIdLowerA0 = 2131362418;
public static final int resIdLowerA1 = 2131362786;
public static final int resIdLowerA2 = 2131363128;
public static final int resIdLowerA3 = 2131363729;
public static final int resIdLowerA4 = 2131364042;
/**
 * Only letters A through U carry a suffix 5. V through Z stop at 4, so no field such as
 * resIdLowerV5 exists.
 */
public static final int resIdLowerA5 = 2131364303;
public static final int resIdLowerB = 2131361915;
public static final int resIdLowerB0 = 2131362419;
public static final int resIdLowerB1 = 2131362805;
public static final int resIdLowerB2 = 2131363131;
public static final int resIdLowerB3 = 2131363743;
public static final int resIdLowerB4 = 2131364045;
public static final int resIdLowerB5 = 2131364307;
public static final int resIdLowerC = 2131361916;
public static final int resIdLowerC0 = 2131362423;
public static final int resIdLowerC1 = 2131362806;
public static final int resIdLowerC2 = 2131363132;
public static final int resIdLowerC3 = 2131363745;
public static final int resIdLowerC4 = 2131364046;
public static final int resIdLowerC5 = 2131364313;
public static final int resIdLowerD = 2131361919;
public static final int resIdLowerD0 = 2131362451;
public static final int resIdLowerD1 = 2131362807;
public static final int resIdLowerD2 = 2131363133;
public static final int resIdLowerD3 = 2131363747;
public static final int resIdLowerD4 = 2131364054;
public static final int resIdLowerD5 = 2131364314;
public static final int resIdLowerE = 2131361920;
public static final int resIdLowerE0 = 2131362452;
public static final int resIdLowerE1 = 2131362808;
public static final int resIdLowerE2 = 2131363136;
public static final int resIdLowerE3 = 2131363753;
public static final int resIdLowerE4 = 2131364055;
public static final int resIdLowerE5 = 2131364316;
public static final int resIdLowerF = 2131361925;
public static final int resIdLowerF0 = 2131362472;
public static final int resIdLowerF1 = 2131362813;
public static final int resIdLowerF2 = 2131363140;
public static final int resIdLowerF3 = 2131363758;
public static final int resIdLowerF4 = 2131364077;
public static final int resIdLowerF5 = 2131364317;
public static final int resIdLowerG = 2131361933;
public static final int resIdLowerG0 = 2131362473;
public static final int resIdLowerG1 = 2131362817;
public static final int resIdLowerG2 = 2131363183;
public static final int resIdLowerG3 = 2131363766;
public static final int resIdLowerG4 = 2131364088;
public static final int resIdLowerG5 = 2131364324;
public static final int resIdLowerH = 2131361956;
public static final int resIdLowerH0 = 2131362474;
public static final int resIdLowerH1 = 2131362818;
public static final int resIdLowerH2 = 2131363184;
public static final int resIdLowerH3 = 2131363782;
public static final int resIdLowerH4 = 2131364089;
public static final int resIdLowerH5 = 2131364338;
/**
 * A gap here is large. resIdLowerH is 2131361956 and resIdLowerI is 2131362002, a difference of
 * 46. Values need no spacing pattern, only uniqueness.
 */
public static final int resIdLowerI = 2131362002;
public static final int resIdLowerI0 = 2131362574;
public static final int resIdLowerI1 = 2131362827;
public static final int resIdLowerI2 = 2131363302;
public static final int resIdLowerI3 = 2131363797;
public static final int resIdLowerI4 = 2131364090;
public static final int resIdLowerI5 = 2131364347;
public static final int resIdLowerJ = 2131362004;
public static final int resIdLowerJ0 = 2131362576;
public static final int resIdLowerJ1 = 2131362828;
public static final int resIdLowerJ2 = 2131363318;
public static final int resIdLowerJ3 = 2131363819;
public static final int resIdLowerJ4 = 2131364105;
public static final int resIdLowerJ5 = 2131364358;
public static final int resIdLowerK = 2131362006;
public static final int resIdLowerK0 = 2131362578;
public static final int resIdLowerK1 = 2131362832;
public static final int resIdLowerK2 = 2131363319;
public static final int resIdLowerK3 = 2131363825;
public static final int resIdLowerK4 = 2131364111;
public static final int resIdLowerK5 = 2131364360;
public static final int resIdLowerL = 2131362018;
public static final int resIdLowerL0 = 2131362579;
public static final int resIdLowerL1 = 2131362833;
public static final int resIdLowerL2 = 2131363320;
public static final int resIdLowerL3 = 2131363828;
public static final int resIdLowerL4 = 2131364119;
public static final int resIdLowerL5 = 2131364364;
public static final int resIdLowerM = 2131362023;
public static final int resIdLowerM0 = 2131362580;
public static final int resIdLowerM1 = 2131362834;
public static final int resIdLowerM2 = 2131363321;
public static final int resIdLowerM3 = 2131363830;
public static final int resIdLowerM4 = 2131364121;
public static final int resIdLowerM5 = 2131364365;
public static final int resIdLowerN = 2131362032;
public static final int resIdLowerN0 = 2131362590;
public static final int resIdLowerN1 = 2131362835;
public static final int resIdLowerN2 = 2131363322;
public static final int resIdLowerN3 = 2131363831;
public static final int resIdLowerN4 = 2131364122;
public static final int resIdLowerN5 = 2131364369;
public static final int resIdLowerO = 2131362033;
public static final int resIdLowerO0 = 2131362619;
public static final int resIdLowerO1 = 2131362838;
public static final int resIdLowerO2 = 2131363377;
public static final int resIdLowerO3 = 2131363833;
public static final int resIdLowerO4 = 2131364128;
public static final int resIdLowerO5 = 2131364381;
public static final int resIdLowerP = 2131362037;
public static final int resIdLowerP0 = 2131362620;
public static final int resIdLowerP1 = 2131362843;
public static final int resIdLowerP2 = 2131363382;
public static final int resIdLowerP3 = 2131363855;
public static final int resIdLowerP4 = 2131364129;
public static final int resIdLowerP5 = 2131364385;
public static final int resIdLowerQ = 2131362056;
public static final int resIdLowerQ0 = 2131362633;
public static final int resIdLowerQ1 = 2131362862;
public static final int resIdLowerQ2 = 2131363383;
public static final int resIdLowerQ3 = 2131363856;
public static final int resIdLowerQ4 = 2131364131;
public static final int resIdLowerQ5 = 2131364393;
public static final int resIdLowerR = 2131362058;
public static final int resIdLowerR0 = 2131362653;
public static final int resIdLowerR1 = 2131362869;
public static final int resIdLowerR2 = 2131363384;
public static final int resIdLowerR3 = 2131363857;
public static final int resIdLowerR4 = 2131364134;
public static final int resIdLowerR5 = 2131364399;
public static final int resIdLowerS = 2131362059;
public static final int resIdLowerS0 = 2131362654;
public static final int resIdLowerS1 = 2131362873;
public static final int resIdLowerS2 = 2131363385;
public static final int resIdLowerS3 = 2131363871;
public static final int resIdLowerS4 = 2131364143;
public static final int resIdLowerS5 = 2131364402;
public static final int resIdLowerT = 2131362101;
public static final int resIdLowerT0 = 2131362655;
public static final int resIdLowerT1 = 2131362886;
public static final int resIdLowerT2 = 2131363398;
public static final int resIdLowerT3 = 2131363876;
public static final int resIdLowerT4 = 2131364144;
public static final int resIdLowerT5 = 2131364406;
public static final int resIdLowerU = 2131362105;
public static final int resIdLowerU0 = 2131362689;
public static final int resIdLowerU1 = 2131362889;
public static final int resIdLowerU2 = 2131363421;
public static final int resIdLowerU3 = 2131363881;
public static final int resIdLowerU4 = 2131364149;
public static final int resIdLowerU5 = 2131364429;
public static final int resIdLowerV = 2131362106;
public static final int resIdLowerV0 = 2131362691;
public static final int resIdLowerV1 = 2131362890;
public static final int resIdLowerV2 = 2131363443;
public static final int resIdLowerV3 = 2131363882;
public static final int resIdLowerV4 = 2131364150;
/**
 * Suffix 5 ends with resIdLowerU5. From this letter on, each group has six fields instead of
 * seven.
 */
public static final int resIdLowerW = 2131362108;
public static final int resIdLowerW0 = 2131362692;
public static final int resIdLowerW1 = 2131362893;
public static final int resIdLowerW2 = 2131363446;
public static final int resIdLowerW3 = 2131363896;
public static final int resIdLowerW4 = 2131364165;
public static final int resIdLowerX = 2131362110;
public static final int resIdLowerX0 = 2131362693;
public static final int resIdLowerX1 = 2131362894;
public static final int resIdLowerX2 = 2131363449;
public static final int resIdLowerX3 = 2131363904;
public static final int resIdLowerX4 = 2131364175;
public static final int resIdLowerY = 2131362112;
public static final int resIdLowerY0 = 2131362694;
public static final int resIdLowerY1 = 2131362906;
public static final int resIdLowerY2 = 2131363451;
public static final int resIdLowerY3 = 2131363905;
public static final int resIdLowerY4 = 2131364180;
public static final int resIdLowerZ = 2131362115;
public static final int resIdLowerZ0 = 2131362695;
public static final int resIdLowerZ1 = 2131362946;
public static final int resIdLowerZ2 = 2131363452;
public static final int resIdLowerZ3 = 2131363916;
/**
 * This is the final entry. Adding a field needs a value not used by any other field in this class,
 * since collisions are not detected here unless the ids meet in one switch.
 */
public static final int resIdLowerZ4 = 2131364189;
}
