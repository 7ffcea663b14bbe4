package app.photoeditor.listeners;

import com.talnemex.slideshow.video.maker.UI.photoeditor.EditImageActivity;
import com.talnemex.slideshow.video.maker.UI.photoeditor.filterscolor.DegreeSeekBar;

/**
 * Keeps the editing activity for degree change callbacks.
 */
public class DegreeSeekBarListener implements DegreeSeekBar.DegreeChangeListener {
    public final EditImageActivity activity;

    public DegreeSeekBarListener(EditImageActivity activity) {
        this.activity = activity;
    }
}
