/*
 * Enum of editor tools. Reordering or removing constants shifts the ordinals of every constant
 * after them.
 */
package app.ads.tools;

/**
 * The photo editor's tools; NONE when no tool is open. BRUSH, ERASER and EMOJI (ordinals 1, 3, 5) are tools
 * this app does not offer: they keep the other constants at their ordinals.
 */
public enum EditTool {
    NONE, BRUSH, TEXT, ERASER, FILTER, EMOJI, CROP, STICKER, ADJUST
}
