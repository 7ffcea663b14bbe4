/*
 * Holds seven public int arrays, each filled once in the static initializer when the class is
 * first loaded. The private constructor means no instance is ever created. Only
 * carouselPickerAttrs is built from a named R.attr constant; the other six hold literal values.
 */
package app.ads;

import com.talnemex.slideshow.video.maker.R;

public final class AttrIds {

    private AttrIds() {
    }

    public static final int[] carouselPickerAttrs;
    public static final int[] gridAttrs;
    public static final int[] itemAttrs;
    public static final int[] pairAttrs;
    public static final int[] tabAttrs;
    public static final int[] textAttrs;
    public static final int[] viewAttrs;

    static {
        // Each value's position in its array is its index, so reordering or inserting entries
        // changes what every later index refers to.
        carouselPickerAttrs = new int[]{R.attr.pageOverlap};
        itemAttrs = new int[]{
                2130903398,
                2130903399,
                2130903400,
                2130903401,
                2130903402
        };
        gridAttrs = new int[]{
                2130903466,
                2130903467,
                2130903468,
                2130903469,
                2130903470,
                2130903471,
                2130903472,
                2130903473
        };
        pairAttrs = new int[]{2130903114, 2130903115};
        tabAttrs = new int[]{2130903156, 2130903157, 2130903183, 2130904027, 2130904030};
        textAttrs = new int[]{2130903448, 2130903514, 2130903522, 2130903878, 2130903889, 2130903892, 2130904018};
        // This array holds fourteen entries.
        viewAttrs = new int[]{
                2130903989,
                2130903990,
                2130903991,
                2130903992,
                2130903993,
                2130903994,
                2130903995,
                2130903996,
                2130903997,
                2130903998,
                2130903999,
                2130904000,
                2130904001,
                2130904002
        };
    }
}
