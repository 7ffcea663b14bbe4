/*
 * Checks app.audio.SoundFile against MP3s whose facts ffmpeg and ffprobe report on their own.
 * mp3() makes a sine tone with lavfi plus any extra output options, and probe() counts packets and
 * returns one stream field as the reference for frame counts and durations. SoundFile.create takes
 * a path and a progress callback that gets fractions up to 1.0; a false return stops the read. The
 * tests cover the three MPEG versions' rates and frame sizes, gains that follow the volume, a cut
 * written with writeFile, null for a missing or unknown extension, and the progress rules.
 * SongEditActivityTest reuses mp3() and probe().
 */
package com.talnemex.slideshow.video.maker.song;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.audio.SoundFile;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** SoundFile's rules on MP3s made with Debian's ffmpeg. */
public class SoundFileTest {

    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    /** A 440 Hz tone of the given length, encoded with the given ffmpeg output options. */
    static File mp3(File out, int seconds, String... options) throws Exception {
        // Parent folders are created so callers can pass nested paths such as sub/beta.mp3.
        out.getParentFile().mkdirs();
        // -y overwrites any existing file; the extra options are added before the output path so
        // that ffmpeg applies them to that output.
        List<String> cmd = new ArrayList<>(Arrays.asList("ffmpeg", "-v", "error", "-y", "-f", "lavfi",
                "-i", "sine=frequency=440:duration=" + seconds));
        cmd.addAll(Arrays.asList(options));
        cmd.add(out.getPath());
        // inheritIO sends ffmpeg's errors to the test output, and a nonzero exit fails the test.
        assertEquals(0, new ProcessBuilder(cmd).inheritIO().start().waitFor());
        return out;
    }

    /** One stream field as ffprobe reports it after counting the packets. */
    static String probe(File file, String field) throws Exception {
        // -count_packets makes nb_read_packets available, and csv=p=0 prints only the value.
        Process p = new ProcessBuilder("ffprobe", "-v", "error", "-count_packets", "-select_streams", "a:0",
                "-show_entries", "stream=" + field, "-of", "csv=p=0", file.getPath()).start();
        // The output is read before waitFor so that a full pipe cannot stall ffprobe.
        String out = new String(p.getInputStream().readAllBytes()).trim();
        assertEquals(0, p.waitFor());
        return out;
    }

    private File file(String name) {
        return new File(dir.getRoot(), name);
    }

    private static void assertReads(File mp3, int sampleRate, int samplesPerFrame, double seconds) throws Exception {
        SoundFile sound = SoundFile.create(mp3.getPath(), f -> true);
        assertEquals(sampleRate, sound.getSampleRate());
        assertEquals(samplesPerFrame, sound.getSamplesPerFrame());
        assertEquals(Integer.parseInt(probe(mp3, "nb_read_packets")), sound.getNumFrames());
        // Frames × samples per frame ÷ rate gives the length: 40 s at 44100 Hz is about 1531
        // frames of 1152 samples.
        assertEquals(seconds, sound.getNumFrames() * samplesPerFrame / (double) sampleRate, 0.2);
    }

    @Test
    public void readsFrameCountRateAndDurationOfMpeg1And2And25() throws Exception {
        // MPEG-1 uses 1152 samples per frame, while MPEG-2 at 22050 Hz and MPEG-2.5 at 8000 Hz use
        // 576; the second file is also written without an ID3v2 tag.
        assertReads(mp3(file("tagged.mp3"), 40, "-b:a", "128k"), 44100, 1152, 40);
        assertReads(mp3(file("mpeg2.mp3"), 5, "-ar", "22050", "-b:a", "32k", "-id3v2_version", "0"), 22050, 576, 5);
        assertReads(mp3(file("mpeg25.mp3"), 5, "-ar", "8000", "-b:a", "16k"), 8000, 576, 5);
    }

    @Test
    public void levelsFollowTheLoudness() throws Exception {
        File mp3 = mp3(file("steps.mp3"), 6, "-af", "volume='if(lt(t,2),0,if(lt(t,4),0.1,1))':eval=frame");
        int[] gains = SoundFile.create(mp3.getPath(), f -> true).getFrameGains();
        // 44100 / 1152 rounds down to 38, so frame 38 is about 1 s in and silent, 114 is about 3 s
        // in at a tenth of the gain, and 190 is about 5 s in at full gain.
        int second = 44100 / 1152;
        assertEquals(0, gains[second]);
        assertTrue(gains[3 * second] > 0);
        assertTrue(gains[5 * second] > gains[3 * second]);
    }

    @Test
    public void aCutOfFramesKToKPlusNHasNFramesAndTheirLength() throws Exception {
        SoundFile sound = SoundFile.create(mp3(file("song.mp3"), 40, "-b:a", "128k").getPath(), f -> true);
        File cut = file("cut.mp3");
        // writeFile takes a first frame and a count, so 100 and 250 copy frames 100 to 349.
        sound.writeFile(cut, 100, 250);
        SoundFile again = SoundFile.create(cut.getPath(), f -> true);
        assertEquals(250, again.getNumFrames());
        assertArrayEquals(Arrays.copyOfRange(sound.getFrameGains(), 100, 350), Arrays.copyOf(again.getFrameGains(), 250));
        // 250 frames are 250 × 1152 / 44100, about 6.53 s.
        assertEquals(250 * 1152 / 44100.0, Double.parseDouble(probe(cut, "duration")), 0.05);
    }

    @Test
    public void aNameWithoutOrWithAnUnknownExtensionGivesNull() throws Exception {
        File song = mp3(file("song.mp3"), 2);
        // Both copies hold the same MP3 bytes, so only the name decides the result.
        Files.copy(song.toPath(), file("song").toPath());
        Files.copy(song.toPath(), file("song.wav").toPath());
        assertNull(SoundFile.create(file("song").getPath(), f -> true));
        assertNull(SoundFile.create(file("song.wav").getPath(), f -> true));
    }

    @Test
    public void progressRisesToOneAndReadingStopsOnFalse() throws Exception {
        File song = mp3(file("song.mp3"), 10);
        List<Double> seen = new ArrayList<>();
        SoundFile all = SoundFile.create(song.getPath(), seen::add);
        // Every reported fraction is higher than the one before, and the last one is exactly 1.0.
        for (int i = 1; i < seen.size(); i++) {
            assertTrue(seen.get(i) > seen.get(i - 1));
        }
        assertEquals(1.0, seen.get(seen.size() - 1), 0);

        int[] calls = {0};
        // The callback returns true on its first two calls and false on the third, and reading
        // stops with no fourth call.
        SoundFile part = SoundFile.create(song.getPath(), f -> ++calls[0] < 3);
        assertEquals(3, calls[0]);
        // A stopped read keeps at most three frames, against more than 300 for the whole 10 s.
        assertTrue(part.getNumFrames() <= 3 && all.getNumFrames() > 300);
    }
}
