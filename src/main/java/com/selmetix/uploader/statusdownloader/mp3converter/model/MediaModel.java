/*
 * Immutable holder for one status file's full path, as Common.getMediaList produces it.
 */
package com.selmetix.uploader.statusdownloader.mp3converter.model;

public class MediaModel {
    private final String path;

    public MediaModel(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
