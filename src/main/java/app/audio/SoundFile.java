/*
 * Parses an MP3 file held fully in memory. read walks the bytes looking for frame headers,
 * skipping an ID3v2 tag and any bytes that do not form a valid layer III header. For each audio
 * frame it records the offset, length and level in three parallel arrays. The first valid frame
 * fixes the MPEG version and sample rate, and later headers of another version are treated as
 * false syncs. writeFile copies a run of the recorded frames back out.
 */
package app.audio;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

/**
 * An MP3 file read frame by frame (MPEG-1, 2 and 2.5 layer III, with or without an ID3v2 tag).
 * A frame's level is the largest global_gain of its granules that carry audio data (0 when silent).
 */
public class SoundFile {

    public interface ProgressListenerCallback {
        /** Called while reading with the fraction done (0..1); false stops reading. */
        boolean shouldContinue(double fractionComplete);
    }

    /**
     * Bitrates in kbit/s by index: row 0 for MPEG-1 layer III, row 1 for MPEG-2 and 2.5 layer III.
     * Index 0 (free format) and index 15 are rejected before the lookup.
     */
    private static final int[][] BITRATES = {
            {0, 32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320},
            {0, 8, 16, 24, 32, 40, 48, 56, 64, 80, 96, 112, 128, 144, 160}};
    /**
     * MPEG-1 rates by index. MPEG-2 halves them and MPEG-2.5 quarters them, so index 0 gives 22050
     * and 11025.
     */
    private static final int[] SAMPLE_RATES = {44100, 48000, 32000};

    private byte[] data;
    private int numFrames;
    private int[] frameOffsets = new int[64];
    private int[] frameLens = new int[64];
    private int[] frameGains = new int[64];
    private int sampleRate;
    private int samplesPerFrame;

    /** Reads an MP3 file; null when the name has no extension or one other than mp3. */
    public static SoundFile create(String path, ProgressListenerCallback callback) throws IOException {
        String name = new File(path).getName().toLowerCase();
        int dot = name.lastIndexOf('.');
        if (dot < 0 || !name.substring(dot + 1).equals("mp3")) {
            return null;
        }
        SoundFile soundFile = new SoundFile();
        soundFile.read(new File(path), callback);
        return soundFile;
    }

    public int getNumFrames() {
        return numFrames;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public int getSamplesPerFrame() {
        return samplesPerFrame;
    }

    /**
     * Returns the backing array, which may be longer than getNumFrames; only the first
     * getNumFrames entries are valid.
     */
    public int[] getFrameGains() {
        return frameGains;
    }

    private void read(File file, ProgressListenerCallback callback) throws IOException {
        data = Files.readAllBytes(file.toPath());
        int pos = 0;
        if (data.length >= 10 && data[0] == 'I' && data[1] == 'D' && data[2] == '3') {
            // ID3v2: a 10-byte header, a syncsafe size, and a 10-byte footer when flag 0x10 is set
            pos = 10 + ((data[6] & 0x7f) << 21 | (data[7] & 0x7f) << 14 | (data[8] & 0x7f) << 7 | (data[9] & 0x7f));
            if ((data[5] & 0x10) != 0) {
                pos += 10;
            }
        }
        int version = -1;
        while (pos + 4 <= data.length) {
            int header = (data[pos] & 0xff) << 24 | (data[pos + 1] & 0xff) << 16 | (data[pos + 2] & 0xff) << 8 | (data[pos + 3] & 0xff);
            int ver = header >>> 19 & 3;          // 0 = MPEG-2.5, 2 = MPEG-2, 3 = MPEG-1
            int layer = header >>> 17 & 3;        // 1 = layer III
            int bitrateIndex = header >>> 12 & 15;
            int rateIndex = header >>> 10 & 3;
            // A failed check moves on by one byte, so the scan resyncs byte by byte through junk
            // or a damaged frame.
            if ((header & 0xffe00000) != 0xffe00000 || ver == 1 || layer != 1 || bitrateIndex == 0
                    || bitrateIndex == 15 || rateIndex == 3 || (version >= 0 && ver != version)) {
                pos++;
                continue;
            }
            boolean mpeg1 = ver == 3;
            int rate = SAMPLE_RATES[rateIndex] >> (mpeg1 ? 0 : ver == 2 ? 1 : 2);
            // For example, MPEG-1 at 128 kbit/s and 44100 Hz gives 144000 · 128 / 44100 = 417 in
            // integer division, plus 1 when the padding bit is set.
            int length = (mpeg1 ? 144000 : 72000) * BITRATES[mpeg1 ? 0 : 1][bitrateIndex] / rate + (header >>> 9 & 1);
            // A last frame cut short by the end of the file ends the scan and is not recorded.
            if (pos + length > data.length) {
                break;
            }
            version = ver;
            sampleRate = rate;
            samplesPerFrame = mpeg1 ? 1152 : 576;
            int channels = (header >>> 6 & 3) == 3 ? 1 : 2;
            // The side info follows the 4-byte header, plus a 2-byte CRC when the protection bit
            // is 0.
            int sideInfo = pos + 4 + ((header >>> 16 & 1) == 0 ? 2 : 0);
            int sideLength = mpeg1 ? (channels == 1 ? 17 : 32) : (channels == 1 ? 9 : 17);
            // Tag frames are kept out of the levels and out of writeFile, but pos still advances
            // past them.
            if (!isTag(sideInfo + sideLength) && !isTag(pos + 36)) {
                addFrame(pos, length, gain(sideInfo, mpeg1, channels));
            }
            pos += length;
            // The callback must not be null, since it is asked after every accepted frame.
            // Returning false stops at once, with no error even if no frame was found.
            if (!callback.shouldContinue((double) pos / data.length)) {
                return;
            }
        }
        if (numFrames == 0) {
            throw new IOException("No MP3 frames in " + file.getName());
        }
    }

    /** Frames with a Xing or Info tag (after the side info) or a VBRI tag (at 36) carry no audio. */
    private boolean isTag(int at) {
        String tag = at + 4 <= data.length ? new String(data, at, 4, StandardCharsets.ISO_8859_1) : "";
        return tag.equals("Xing") || tag.equals("Info") || tag.equals("VBRI");
    }

    private int gain(int sideInfo, boolean mpeg1, int channels) {
        // Skips main_data_begin, the private bits and, for MPEG-1, scfsi. For example, MPEG-1
        // stereo skips 9 + 3 + 8 = 20 bits.
        int bit = sideInfo * 8 + (mpeg1 ? (channels == 1 ? 18 : 20) : (channels == 1 ? 9 : 10));
        // Bits per granule and channel. global_gain sits 21 bits in, after part2_3_length (12
        // bits) and big_values (9 bits).
        int granuleBits = mpeg1 ? 59 : 63;
        int level = 0;
        for (int i = 0; i < (mpeg1 ? 2 : 1) * channels; i++, bit += granuleBits) {
            // A part2_3_length of 0 means the granule has no audio bits, so its gain is ignored.
            if (bits(bit, 12) > 0) {
                level = Math.max(level, bits(bit + 21, 8));
            }
        }
        return level;
    }

    private int bits(int bit, int count) {
        int value = 0;
        for (int i = bit; i < bit + count; i++) {
            value = value << 1 | (data[i >> 3] >> (7 - (i & 7)) & 1);
        }
        return value;
    }

    private void addFrame(int offset, int length, int level) {
        if (numFrames == frameOffsets.length) {
            frameOffsets = Arrays.copyOf(frameOffsets, numFrames * 2);
            frameLens = Arrays.copyOf(frameLens, numFrames * 2);
            frameGains = Arrays.copyOf(frameGains, numFrames * 2);
        }
        frameOffsets[numFrames] = offset;
        frameLens[numFrames] = length;
        frameGains[numFrames++] = level;
    }

    /** Writes the frames startFrame .. startFrame + numFrames - 1 as an MP3 file. */
    public void writeFile(File outputFile, int startFrame, int numFrames) throws IOException {
        try (OutputStream out = new FileOutputStream(outputFile)) {
            // Frames past the last recorded one are dropped. The output holds only raw frames,
            // without the ID3 tag or the tag frames.
            for (int i = startFrame; i < Math.min(startFrame + numFrames, this.numFrames); i++) {
                out.write(data, frameOffsets[i], frameLens[i]);
            }
        }
    }
}
