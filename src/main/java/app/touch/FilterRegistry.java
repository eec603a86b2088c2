/*
 * Collects static lookup tables: filter display names with matching icon resource IDs, a
 * FilterType enum of filter kinds, effect icons, and paired collage layout and preview drawable
 * arrays. Every table is read by index, and the arrays hold resource IDs rather than loaded
 * resources. Nothing here links the enum to the arrays, so a FilterType only reaches an array
 * entry through an offset that a caller applies. The static block only parses color strings when
 * the class is first initialized.
 */
package app.touch;

import android.graphics.Color;

import com.torbevex.birthdaysongmaker.R;

public class FilterRegistry {

    /**
     * Holds 55 display names. Indexes 32 through 53 all read "Blend", so a name alone cannot tell
     * those modes apart and a caller needs the index, for example to pick the matching icon. Index
     * 0 is "Normal" and index 54 is "Lookup".
     */
    public final static String[] filterNames = {
            "Normal", "1977", "Amaro", "Brannan", "Earlybird", "Hefe", "Hudson", "Inkwell", "Lomo", "LordKelvin", "Nashville", "Rise", "Sierra", "sutro", "Toaster", "Valencia", "Walden", "Xproll", "Contrast", "Invert", "Pixelation",
            "Hue", "Gamma", "Sepia", "Grayscale", "Sharpness", "SobelEdgeDetection", "Posterize", "GroupedFilters", "Monochrome", "Vignette",
            "ToneCurve", "Blend", "Blend", "Blend", "Blend",
            "Blend", "Blend", "Blend", "Blend", "Blend", "Blend", "Blend", "Blend", "Blend", "Blend", "Blend", "Blend",
            "Blend", "Blend", "Blend", "Blend", "Blend", "Blend", "Lookup"
    };
    /**
     * Holds 55 icon IDs, the same count as filterNames, and from index 1 on they follow the same
     * order, so one index reaches a name and its icon. Each blend position has its own icon: index
     * 32 is the difference blend and index 53 is chroma key. A new filter has to go into both
     * arrays at the same position.
     */
    public final static Integer[] filterIcons = {
            R.drawable.ifnashvillefilter, R.drawable.if1977filter, R.drawable.ifamarofilter, R.drawable.ifbrannanfilter, R.drawable.ifearlybirdfilter, R.drawable.ifhefefilter, R.drawable.ifhudsonfilter, R.drawable.ifinkwellfilter, R.drawable.iflomofilter, R.drawable.iflordkelvinfilter,
            R.drawable.ifnashvillefilter, R.drawable.ifrisefilter, R.drawable.ifsierrafilter, R.drawable.ifsutrofilter, R.drawable.iftoasterfilter,
            R.drawable.ifvalenciafilter, R.drawable.ifwaldenfilter, R.drawable.ifxprollfilter, R.drawable.contrastfilter, R.drawable.colorinvertfilter, R.drawable.pixelationfilter, R.drawable.huefilter,
            R.drawable.gammafilter, R.drawable.sepiafilter, R.drawable.grayscalefilter, R.drawable.sharpenfilter, R.drawable.sobeledgedetection, R.drawable.posterizefilter, R.drawable.filtergroup,
            R.drawable.monochromefilter, R.drawable.vignettefilter, R.drawable.tonecurvefilter, R.drawable.differenceblendfilter, R.drawable.colorburnblendfilter,
            R.drawable.colordodgeblendfilter, R.drawable.darkenblendfilter, R.drawable.dissolveblendfilter, R.drawable.exclusionblendfilter, R.drawable.hardlightblendfilter,
            R.drawable.lightenblendfilter, R.drawable.addblendfilter, R.drawable.divideblendfilter, R.drawable.multiplyblendfilter, R.drawable.overlayblendfilter,
            R.drawable.screenblendfilter, R.drawable.alphablendfilter, R.drawable.colorblendfilter, R.drawable.hueblendfilter, R.drawable.saturationblendfilter,
            R.drawable.luminosityblendfilter, R.drawable.linearburnblendfilter, R.drawable.softlightblendfilter, R.drawable.subtractblendfilter, R.drawable.chromakeyblendfilter,
            R.drawable.lookupfilter
    };
    /**
     * Holds 21 effect icon IDs, et0 through et20, where the position equals the number in the
     * resource name, so effectIcons[7] is et7.
     */
    public final static Integer[] effectIcons = {
            R.drawable.et0, R.drawable.et1, R.drawable.et2, R.drawable.et3, R.drawable.et4, R.drawable.et5, R.drawable.et6, R.drawable.et7, R.drawable.et8, R.drawable.et9,
            R.drawable.et10, R.drawable.et11, R.drawable.et12, R.drawable.et13, R.drawable.et14, R.drawable.et15, R.drawable.et16, R.drawable.et17, R.drawable.et18, R.drawable.et19,
            R.drawable.et20
    };
    /**
     * Declares 59 constants: 42 generic ones from NORMAL to LOOKUP_AMATORKA, then 17 with the I_
     * prefix. Ordinals follow this declaration order, which differs from filterNames, so ordinal()
     * is no direct index: CONTRAST has ordinal 1, while filterNames[1] is "1977". Inserting a
     * constant shifts every later ordinal.
     */
    public enum FilterType {
        NORMAL,
        CONTRAST,
        GAMMA,
        INVERT,
        PIXELATION,
        HUE,
        GRAYSCALE,
        SEPIA,
        SHARPEN,
        SOBEL_EDGE_DETECTION,
        /**
         * EMBOSS, SATURATION, EXPOSURE and HIGHLIGHT_SHADOW have no entry among the names in
         * filterNames.
         */
        EMBOSS,
        POSTERIZE,
        FILTER_GROUP,
        SATURATION,
        EXPOSURE,
        HIGHLIGHT_SHADOW,
        MONOCHROME,
        VIGNETTE,
        TONE_CURVE,
        /**
         * The 22 BLEND_ constants run in the same order as the blend icons at filterIcons indexes
         * 32 to 53, so for them the index is the ordinal plus 13. For example, BLEND_DIFFERENCE
         * has ordinal 19 and maps to 32, and BLEND_CHROMA_KEY has ordinal 40 and maps to 53.
         */
        BLEND_DIFFERENCE,
        BLEND_COLOR_BURN,
        BLEND_COLOR_DODGE,
        BLEND_DARKEN,
        BLEND_DISSOLVE,
        BLEND_EXCLUSION,
        BLEND_HARD_LIGHT,
        BLEND_LIGHTEN,
        BLEND_ADD,
        BLEND_DIVIDE,
        BLEND_MULTIPLY,
        BLEND_OVERLAY,
        BLEND_SCREEN,
        BLEND_ALPHA,
        BLEND_COLOR,
        BLEND_HUE,
        BLEND_SATURATION,
        BLEND_LUMINOSITY,
        BLEND_LINEAR_BURN,
        BLEND_SOFT_LIGHT,
        BLEND_SUBTRACT,
        BLEND_CHROMA_KEY,
        /**
         * Has ordinal 41, and the same offset of 13 reaches index 54, which is "Lookup" with the
         * lookup icon.
         */
        LOOKUP_AMATORKA,

        /**
         * The 17 I_ constants start at ordinal 42 and repeat the sequence of filterNames indexes 1
         * to 17, so here the index is the ordinal minus 41: I_1977 maps to 1 and I_XPROII maps to
         * 17.
         */
        I_1977,
        I_AMARO,
        I_BRANNAN,
        I_EARLYBIRD,
        I_HEFE,
        I_HUDSON,
        I_INKWELL,
        I_LOMO,
        I_LORDKELVIN,
        I_NASHVILLE,
        I_RISE,
        I_SIERRA,
        I_SUTRO,
        I_TOASTER,
        I_VALENCIA,
        I_WALDEN,
        I_XPROII

    }
    static {
        // results are not kept
        Color.parseColor("#ff6be2e5");
        // These calls run once, in source order together with the static field initializers, when
        // the class is first initialized. A string that Color.parseColor rejects would throw at
        // that point and leave the whole class unusable, so each entry must stay in a form it
        // accepts, such as #AARRGGBB.
        Color.parseColor("#ff6be2e5");
        Color.parseColor("#ffbce0fe");
        Color.parseColor("#ff9bfeb5");
        Color.parseColor("#fff6ded8");
        Color.parseColor("#ffed5481");
        Color.parseColor("#ffbaeee1");
        Color.parseColor("#fff88f94");
        Color.parseColor("#ffefa6f9");
        Color.parseColor("#fff7b1d6");
        Color.parseColor("#ffc7e8ef");
        Color.parseColor("#ffdbb4f0");
        Color.parseColor("#ffd8ecad");
        Color.parseColor("#fff7b1d6");
        Color.parseColor("#fff1d9b5");
        Color.parseColor("#fff095b0");
        Color.parseColor("#ffc9e6f2");
        Color.parseColor("#ffefc7b8");
        Color.parseColor("#ffecb6ae");
        Color.parseColor("#ffafbff1");
        Color.parseColor("#ffd9bfff");
        Color.parseColor("#ff82e4ff");
        Color.parseColor("#ff7becc8");
        Color.parseColor("#ff87acf4");
        Color.parseColor("#ffefa999");
        Color.parseColor("#ffde91ea");
        Color.parseColor("#fff4fdb5");
        Color.parseColor("#ff6cdba5");
        Color.parseColor("#ffeccede");
        Color.parseColor("#ff97a8f6");
        Color.parseColor("#ff6adc30");
        Color.parseColor("#fffbfbe5");
        Color.parseColor("#ff14dde7");
        Color.parseColor("#ff9bed9a");
        Color.parseColor("#ffbab08f");
        Color.parseColor("#ff30a6fe");
        Color.parseColor("#ffebca9b");
        Color.parseColor("#fffff9d7");
        Color.parseColor("#ffde98dd");
        Color.parseColor("#ff784dd4");
        Color.parseColor("#ffefffff");
        Color.parseColor("#ff65c3de");
        Color.parseColor("#ffdad8f0");
        Color.parseColor("#fffddae1");
        Color.parseColor("#ffebedc5");
        Color.parseColor("#ff2cbfe5");
        Color.parseColor("#ffb23f8a");
        Color.parseColor("#ff506293");
        Color.parseColor("#ff44889f");
        Color.parseColor("#ff5b248c");
        Color.parseColor("#ffd8a4a6");
        Color.parseColor("#ffdae2f9");
        Color.parseColor("#ff114f5c");
        Color.parseColor("#ff73b37f");
        Color.parseColor("#ffec4161");
        Color.parseColor("#ffffefb8");
        Color.parseColor("#ff7474bc");
        Color.parseColor("#ff3488c4");
        Color.parseColor("#ffd42722");
        Color.parseColor("#ff46589a");
    }
    /**
     * The collage tables come in numbered pairs: collageLayoutsN holds layout IDs and
     * collageDrawablesN holds drawable IDs with the same suffixes, in the same order and of equal
     * length, so position i in one pairs with position i in the other. Groups 1, 2 and 7 hold
     * three entries each.
     */
    public final static int[] collageLayouts1 = {
            R.layout.n_collage_1_1, R.layout.n_collage_1_2, R.layout.n_collage_1_3
    };
    /**
     * Has the same three suffixes as collageLayouts1, and any change to either array has to be
     * made in both.
     */
    public final static int[] collageDrawables1 = {
            R.drawable.n_1_1_n, R.drawable.n_1_2_n, R.drawable.n_1_3_n
    };
    public final static int[] collageLayouts2 = {
            R.layout.n_collage_2_1, R.layout.n_collage_2_2, R.layout.n_collage_2_3
    };
    public final static int[] collageDrawables2 = {
            R.drawable.n_2_1_n, R.drawable.n_2_2_n, R.drawable.n_2_3_n
    };
    /**
     * Holds ten entries without gaps, so collageLayouts3[i] has suffix i+1.
     */
    public final static int[] collageLayouts3 = {
            R.layout.n_collage_3_1, R.layout.n_collage_3_2, R.layout.n_collage_3_3, R.layout.n_collage_3_4, R.layout.n_collage_3_5, R.layout.n_collage_3_6, R.layout.n_collage_3_7, R.layout.n_collage_3_8, R.layout.n_collage_3_9, R.layout.n_collage_3_10
    };
    public final static int[] collageDrawables3 = {
            R.drawable.n_3_1_n, R.drawable.n_3_2_n, R.drawable.n_3_3_n, R.drawable.n_3_4_n, R.drawable.n_3_5_n, R.drawable.n_3_6_n, R.drawable.n_3_7_n, R.drawable.n_3_8_n, R.drawable.n_3_9_n, R.drawable.n_3_10_n
    };
    /**
     * Holds 25 entries without gaps, and index 24 holds suffix 25.
     */
    public final static int[] collageLayouts4 = {
            R.layout.n_collage_4_1, R.layout.n_collage_4_2, R.layout.n_collage_4_3, R.layout.n_collage_4_4, R.layout.n_collage_4_5, R.layout.n_collage_4_6, R.layout.n_collage_4_7, R.layout.n_collage_4_8, R.layout.n_collage_4_9, R.layout.n_collage_4_10,
            R.layout.n_collage_4_11, R.layout.n_collage_4_12, R.layout.n_collage_4_13, R.layout.n_collage_4_14, R.layout.n_collage_4_15, R.layout.n_collage_4_16, R.layout.n_collage_4_17, R.layout.n_collage_4_18, R.layout.n_collage_4_19, R.layout.n_collage_4_20,
            R.layout.n_collage_4_21, R.layout.n_collage_4_22, R.layout.n_collage_4_23, R.layout.n_collage_4_24, R.layout.n_collage_4_25
    };
    public final static int[] collageDrawables4 = {
            R.drawable.n_4_1_n, R.drawable.n_4_2_n, R.drawable.n_4_3_n, R.drawable.n_4_4_n, R.drawable.n_4_5_n, R.drawable.n_4_6_n, R.drawable.n_4_7_n, R.drawable.n_4_8_n, R.drawable.n_4_9_n, R.drawable.n_4_10_n,
            R.drawable.n_4_11_n, R.drawable.n_4_12_n, R.drawable.n_4_13_n, R.drawable.n_4_14_n, R.drawable.n_4_15_n, R.drawable.n_4_16_n, R.drawable.n_4_17_n, R.drawable.n_4_18_n, R.drawable.n_4_19_n, R.drawable.n_4_20_n,
            R.drawable.n_4_21_n, R.drawable.n_4_22_n, R.drawable.n_4_23_n, R.drawable.n_4_24_n, R.drawable.n_4_25_n
    };
    /**
     * Holds 22 entries with suffixes 9, 10 and 18 absent, so after index 7 the index no longer
     * equals the suffix minus one: collageLayouts5[8] is n_collage_5_11 and collageLayouts5[15] is
     * n_collage_5_19.
     */
    public final static int[] collageLayouts5 = {
            R.layout.n_collage_5_1, R.layout.n_collage_5_2, R.layout.n_collage_5_3, R.layout.n_collage_5_4, R.layout.n_collage_5_5, R.layout.n_collage_5_6, R.layout.n_collage_5_7, R.layout.n_collage_5_8,
            R.layout.n_collage_5_11, R.layout.n_collage_5_12, R.layout.n_collage_5_13, R.layout.n_collage_5_14, R.layout.n_collage_5_15, R.layout.n_collage_5_16, R.layout.n_collage_5_17, R.layout.n_collage_5_19, R.layout.n_collage_5_20,
            R.layout.n_collage_5_21, R.layout.n_collage_5_22, R.layout.n_collage_5_23, R.layout.n_collage_5_24, R.layout.n_collage_5_25
    };
    /**
     * Skips the same suffixes as collageLayouts5, which keeps both arrays aligned at 22 entries.
     */
    public final static int[] collageDrawables5 = {
            R.drawable.n_5_1_n, R.drawable.n_5_2_n, R.drawable.n_5_3_n, R.drawable.n_5_4_n, R.drawable.n_5_5_n, R.drawable.n_5_6_n, R.drawable.n_5_7_n, R.drawable.n_5_8_n,
            R.drawable.n_5_11_n, R.drawable.n_5_12_n, R.drawable.n_5_13_n, R.drawable.n_5_14_n, R.drawable.n_5_15_n, R.drawable.n_5_16_n, R.drawable.n_5_17_n, R.drawable.n_5_19_n, R.drawable.n_5_20_n,
            R.drawable.n_5_21_n, R.drawable.n_5_22_n, R.drawable.n_5_23_n, R.drawable.n_5_24_n, R.drawable.n_5_25_n
    };
    /**
     * Holds nine entries with suffixes 2, 4 and 7 to 13, so index 0 is n_collage_6_2 and index 2
     * is n_collage_6_7.
     */
    public final static int[] collageLayouts6 = {
            R.layout.n_collage_6_2, R.layout.n_collage_6_4, R.layout.n_collage_6_7, R.layout.n_collage_6_8, R.layout.n_collage_6_9, R.layout.n_collage_6_10, R.layout.n_collage_6_11, R.layout.n_collage_6_12, R.layout.n_collage_6_13
    };
    /**
     * Uses the same nine suffixes in the same order.
     */
    public final static int[] collageDrawables6 = {
            R.drawable.n_6_2_n, R.drawable.n_6_4_n, R.drawable.n_6_7_n, R.drawable.n_6_8_n, R.drawable.n_6_9_n, R.drawable.n_6_10_n, R.drawable.n_6_11_n, R.drawable.n_6_12_n, R.drawable.n_6_13_n
    };
    public final static int[] collageLayouts7 = {
            R.layout.n_collage_7_1, R.layout.n_collage_7_2, R.layout.n_collage_7_3
    };
    public final static int[] collageDrawables7 = {
            R.drawable.n_7_1_n, R.drawable.n_7_2_n, R.drawable.n_7_3_n
    };
    /**
     * Holds ten entries, suffixes 1 to 10.
     */
    public final static int[] collageLayouts8 = {
            R.layout.n_collage_8_1, R.layout.n_collage_8_2, R.layout.n_collage_8_3, R.layout.n_collage_8_4, R.layout.n_collage_8_5, R.layout.n_collage_8_6, R.layout.n_collage_8_7, R.layout.n_collage_8_8, R.layout.n_collage_8_9, R.layout.n_collage_8_10
    };
    public final static int[] collageDrawables8 = {
            R.drawable.n_8_1_n, R.drawable.n_8_2_n, R.drawable.n_8_3_n, R.drawable.n_8_4_n, R.drawable.n_8_5_n, R.drawable.n_8_6_n, R.drawable.n_8_7_n, R.drawable.n_8_8_n, R.drawable.n_8_9_n, R.drawable.n_8_10_n
    };
    public final static int[] collageLayouts9 = {
            R.layout.n_collage_9_1, R.layout.n_collage_9_2, R.layout.n_collage_9_3, R.layout.n_collage_9_4, R.layout.n_collage_9_5, R.layout.n_collage_9_6, R.layout.n_collage_9_7, R.layout.n_collage_9_8, R.layout.n_collage_9_9, R.layout.n_collage_9_10, R.layout.n_collage_9_11
    };
    /**
     * Matches collageLayouts9 entry for entry, 11 in all.
     */
    public final static int[] collageDrawables9 = {
            R.drawable.n_9_1_n, R.drawable.n_9_2_n, R.drawable.n_9_3_n, R.drawable.n_9_4_n, R.drawable.n_9_5_n, R.drawable.n_9_6_n, R.drawable.n_9_7_n, R.drawable.n_9_8_n, R.drawable.n_9_9_n, R.drawable.n_9_10_n, R.drawable.n_9_11_n
    };
}
