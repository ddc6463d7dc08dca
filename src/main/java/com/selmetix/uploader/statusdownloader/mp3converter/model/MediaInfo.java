/*
 * Immutable holder for one media file path, used by the images adapter.
 */
package com.selmetix.uploader.statusdownloader.mp3converter.model;

public class MediaInfo {
    private final String path;

    public MediaInfo(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
