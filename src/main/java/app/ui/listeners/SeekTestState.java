/*
 * Static state shared with SeekTestThread's playback timing test: a fixed byte block that is
 * written many times to a test file, plus two timestamps. The polling loop sets seekStartTime, and
 * the completion listener sets completionTime.
 */
package app.ui.listeners;

import android.media.MediaPlayer;

public class SeekTestState {
    public static byte[] silenceBuffer = {
            (byte) 255, (byte) 251, 16, (byte) 196, 0, 3,
            (byte) 129, (byte) 244, 1, 38, 96,
            0, 64, 32, 89, (byte) 128,
            35, 72, 0, 9, 116, 0, 1, 18,
            3, (byte) 255, (byte) 255, (byte) 255, (byte) 255,
            (byte) 254, (byte) 159, 99, (byte) 191, (byte) 209,
            122, 63, 93, 1, (byte) 255, (byte) 255,
            (byte) 255, (byte) 255, (byte) 254, (byte) 141, (byte) 173,
            108, 49, 66, (byte) 195, 2, (byte) 199, 12, 9,
            (byte) 134, (byte) 131, (byte) 168, 122, 58, 104, 76, 65, 77, 69, 51, 46, 57, 56, 46, 50,
            0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0
    };
    /**
     * Volatile because these are written and read on different threads; 0 means the event has not
     * been seen yet.
     */
    public static volatile long seekStartTime = 0;
    public static volatile long completionTime = 0;

    /**
     * Records the wall-clock time at which the test player reports completion.
     */
    public static class CompletionListener implements MediaPlayer.OnCompletionListener {
        public synchronized void onCompletion(MediaPlayer mp) {
            completionTime = System.currentTimeMillis();
        }
    }
}
