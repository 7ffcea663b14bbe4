/*
 * Turns each scroll of the degree bar into a new level for the adjustment selected in the adjust
 * adapter, then re-renders the photo with that filter config.
 */
package app.photoeditor.listeners;

import com.talnemex.slideshow.video.maker.UI.photoeditor.EditImageActivity;
import com.talnemex.slideshow.video.maker.UI.photoeditor.filterscolor.DegreeSeekBar;

/**
 * Applies the adjust bar's value as the selected adjustment's level.
 */
public class DegreeSeekBarListener implements DegreeSeekBar.DegreeChangeListener {
    public final EditImageActivity activity;

    public DegreeSeekBarListener(EditImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScroll(int degrees) {
        // The level must be set first, because getCurrentConfig on the next line reads it.
        activity.adjustAdapter.setCurrentLevel(degrees);
        activity.photoEditorView.setFilterEffect(activity.adjustAdapter.getCurrentConfig());
    }
}
