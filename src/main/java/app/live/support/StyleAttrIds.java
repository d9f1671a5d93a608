/*
 * Holds twenty-seven public static int fields with fixed initial values. They are not final, so
 * the compiler does not inline them at use sites, any code can reassign them at run time, and
 * readers always see the current value. Most carry a doc comment that restates the initial value;
 * a few do not.
 */
package app.live.support;

public class StyleAttrIds {
    /**
     * 2130772031
     */
    public  static   int attrId1 = 2130772031;
    /**
     * 2130772073
     */
    public  static   int attrId2 = 2130772073;
    /**
     * 2130772093
     */
    public  static  int attrId3 = 2130772093;
    /**
     * 2130772077
     */
    public  static  int attrId4 = 2130772077;
    /**
     * 2130772076
     */
    public  static  int attrId5 = 2130772076;
    /**
     * Has no doc comment, unlike its neighbours, but is otherwise declared the same way.
     */
    public  static  int attrId6 = 2130772032;
    /**
     * 2130772028
     */
    public  static  int attrId7 = 2130772028;
    /**
     * 2130772081
     */
    public  static  int attrId8 = 2130772081;
    /**
     * 2130772030
     */
    public  static  int attrId9 = 2130772030;
    /**
     * 2130772084
     */
    public  static  int attrId10 = 2130772084;
    /**
     * 2130772014
     */
    public  static  int attrId11 = 2130772014;
    /**
     * 2130772087
     */
    public  static  int attrId12 = 2130772087;
    /**
     * 2130772029
     */
    public  static  int attrId13 = 2130772029;
    /**
     * 2130772075
     */
    public  static  int attrId14 = 2130772075;
    /**
     * Also without a doc comment; like every field here, it can be reassigned from anywhere.
     */
    public  static  int attrId15 = 2130772048;
    /**
     * 2130772083
     */
    public  static  int attrId16 = 2130772083;
    public  static  int attrId17 = 2130772074;
    public  static  int attrId18 = 2130772049;
    /**
     * 2130772080
     */
    public  static  int attrId19 = 2130772080;
    public  static  int attrId20 = 2130772082;
    /**
     * 2130772078
     */
    public  static  int attrId21 = 2130772078;
    /**
     * 2130772013
     */
    public  static  int attrId22 = 2130772013;
    /**
     * 2130772086
     */
    public  static  int attrId23 = 2130772086;
    public  static  int attrId24 = 2130772027;
    /**
     * 2130772085
     */
    public  static  int attrId25 = 2130772085;
    /**
     * 2130772019
     */
    public  static  int attrId26 = 2130772019;
    /**
     * 2130772094
     */
    public  static  int attrId27 = 2130772094;
}
