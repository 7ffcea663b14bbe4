/*
 * Ratio list entry: two ints forwarded to the superclass, plus a normal and an active display
 * label.
 */
package app.editor.adapter;

import d.l.a.a;

public class AspectRatioItem extends a {
    public String activeLabel;
    public String label;

    public AspectRatioItem(int x, int y, String label, String activeLabel) {
        super(x, y);
        this.activeLabel = activeLabel;
        this.label = label;
    }
}
