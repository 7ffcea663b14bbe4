/*
 * Holds a sticker pack's name, icon resource id, directory name and description, all of which the
 * constructor sets and plain getters and setters expose.
 */
package com.talnemex.slideshow.video.maker.data;

public class StickerData {
    public String StickerName;
    public int stickerIcon;
    public String stickerDirectoryName;
    public String stickerDiscription;
    /**
     * Not set by the constructor and without accessors, so it stays null unless it is assigned
     * directly.
     */
    public String size;

    public StickerData(String stickerName, int stickerIcon, String stickerDirectoryName, String stickerDiscription) {
        // The name is kept in the capitalised field StickerName, which getStickerName and
        // setStickerName read and write.
        StickerName = stickerName;
        this.stickerIcon = stickerIcon;
        this.stickerDirectoryName = stickerDirectoryName;
        this.stickerDiscription = stickerDiscription;
    }

    public String getStickerDirectoryName() {
        return stickerDirectoryName;
    }

    public String getStickerDiscription() {
        return stickerDiscription;
    }

    public int getStickerIcon() {
        return stickerIcon;
    }

    public String getStickerName() {
        return StickerName;
    }

    public void setStickerDirectoryName(String stickerDirectoryName) {
        this.stickerDirectoryName = stickerDirectoryName;
    }

    public void setStickerDiscription(String stickerDiscription) {
        this.stickerDiscription = stickerDiscription;
    }

    public void setStickerIcon(int stickerIcon) {
        this.stickerIcon = stickerIcon;
    }

    public void setStickerName(String stickerName) {
        StickerName = stickerName;
    }
}
