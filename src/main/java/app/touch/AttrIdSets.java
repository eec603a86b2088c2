/*
 * Holds three public integer arrays of attribute identifiers, with four, thirteen and one entries.
 * The final modifier fixes only the array references, so the entries themselves stay writable.
 */
package app.touch;

public final class AttrIdSets {
    public static final int[] firstIds = new int[]{
            2130969101,
            2130969102,
            2130969103,
            2130969409,
    };
    public static final int[] secondIds = new int[]{
            2130969526,
            2130969527,
            2130969528,
            2130969529,
            2130969530,
            2130969531,
            2130969532,
            2130969533,
            2130969534,
            2130969535,
            2130969536,
            2130969537,
            2130969538
    };

    public static final int[] thirdIds = new int[]{
            2130968901
    };
}
