/*
 * Custom view that draws a waveform from a SoundFile's frame levels. setSoundFile clears the
 * heights, recomputeHeights turns gains into heights, and setParameters moves the selection,
 * scroll and play position and redraws. One frame is one pixel column, so positions are frame
 * indexes and the seconds conversions use samples per frame over the sample rate.
 */
package app.audio;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Arrays;

/**
 * Draws one level per frame of a SoundFile, one pixel column per frame, from the scroll offset on;
 * the selection (start to end) is highlighted between its two markers, the play position is a line.
 */
public class WaveformView extends View {

    private final Paint paint = new Paint();
    private SoundFile soundFile;
    private float[] heights;
    private float density = 1;
    private int start;
    private int end;
    private int offset;
    private int playPos = -1;

    public WaveformView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSoundFile(SoundFile soundFile) {
        this.soundFile = soundFile;
        // Until recomputeHeights runs, onDraw draws nothing.
        heights = null;
    }

    /**
     * Heights 0..1 as amplitudes: a global_gain step is a quarter power of 2. Each frame takes the median
     * gain of itself and its two neighbours, so a lone spike (such as an encoder's first frame) drops out,
     * and the loudest tenth of the sounding frames reaches full height, so a few loud frames do not
     * flatten the rest. Silent frames (gain 0) stay at the base line.
     */
    public void recomputeHeights(float density) {
        this.density = density;
        int[] gains = soundFile.getFrameGains();
        int frames = soundFile.getNumFrames();
        int[] levels = new int[frames];
        for (int i = 0; i < frames; i++) {
            int before = gains[Math.max(0, i - 1)], after = gains[Math.min(frames - 1, i + 1)];
            // Median of three: gains 10, 90, 12 give max(min(10, 90), min(90, 12)) = 12. At the
            // ends, the frame stands in for its missing neighbour.
            levels[i] = Math.max(Math.min(before, gains[i]), Math.min(Math.max(before, gains[i]), after));
        }
        int[] sounding = Arrays.stream(levels).filter(level -> level > 0).sorted().toArray();
        // Takes the level at the 90th-percentile index; with 20 sounding frames that is sorted
        // index 18.
        int max = sounding.length == 0 ? 0 : sounding[sounding.length * 9 / 10];
        heights = new float[frames];
        for (int i = 0; i < frames; i++) {
            // A level 4 steps below max gives 2^-1 = 0.5, and any level at or above max is capped
            // at 1.
            heights[i] = levels[i] == 0 ? 0 : (float) Math.min(1, Math.pow(2, (levels[i] - max) / 4.0));
        }
    }

    public int maxPos() {
        return soundFile.getNumFrames();
    }

    public int secondsToPixels(double seconds) {
        return secondsToFrames(seconds);
    }

    public double pixelsToSeconds(int pixels) {
        // For example, 1152 samples per frame at 44100 Hz is about 0.026 s per pixel.
        return pixels * (double) soundFile.getSamplesPerFrame() / soundFile.getSampleRate();
    }

    public int secondsToFrames(double seconds) {
        // Rounds to the nearest frame: 1 s at 44100 Hz and 1152 samples per frame is 38.28 + 0.5,
        // giving 38.
        return (int) (seconds * soundFile.getSampleRate() / soundFile.getSamplesPerFrame() + 0.5);
    }

    /** Selection markers, scroll offset and play position (-1 when not playing), in pixels. */
    public void setParameters(int start, int end, int offset, int playPos) {
        this.start = start;
        this.end = end;
        this.offset = offset;
        this.playPos = playPos;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (heights == null) {
            return;
        }
        int middle = getHeight() / 2;
        // Leaves 12·density at the top and bottom for the marker circles, which have radius
        // 6·density.
        int half = middle - (int) (12 * density);
        for (int x = 0; x < getWidth() && offset + x < heights.length; x++) {
            int i = offset + x;
            paint.setColor(i >= start && i < end ? 0xff2196f3 : 0xff9e9e9e);
            // At least 1 px, so silent frames still show a base line.
            float h = Math.max(1, heights[i] * half);
            canvas.drawLine(x, middle - h, x, middle + h, paint);
        }
        paint.setColor(Color.RED);
        paint.setStrokeWidth(2 * density);
        for (int pos : new int[] {start, end}) {
            canvas.drawLine(pos - offset, 0, pos - offset, getHeight(), paint);
            canvas.drawCircle(pos - offset, pos == start ? 6 * density : getHeight() - 6 * density, 6 * density, paint);
        }
        if (playPos >= 0) {
            paint.setColor(Color.WHITE);
            canvas.drawLine(playPos - offset, 0, playPos - offset, getHeight(), paint);
        }
        // The paint is shared across draws, so resetting the width keeps the next pass's waveform
        // lines as hairlines.
        paint.setStrokeWidth(0);
    }
}
