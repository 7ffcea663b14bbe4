/*
 * selectedIndex is static and shared by every instance, while selectedResId belongs to each
 * instance.
 */
package app.video.frame.data;

/**
 * The frame overlay chosen on the theme screen: its list index and drawable (-1 = none).
 */
public class SelectionStore {
    public static int selectedIndex = 0;
    public int selectedResId = -1;
}
