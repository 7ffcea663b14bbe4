/*
 * Plain holder filled field by field; only track_data has a getter, the other fields are read
 * directly.
 */
package com.talnemex.slideshow.video.maker.data;

/**
 * One music track: its file path, title and length in milliseconds.
 */
public class MusicData {
    public String track_data;
    public String track_Title;
    public int track_duration;

    public String getTrack_data() {
        return track_data;
    }
}
