/*
 * Callback contract that hands a clicked MediaInfo item to its receiver.
 */
package com.selmetix.uploader.statusdownloader.mp3converter.adapters;

import com.selmetix.uploader.statusdownloader.mp3converter.model.MediaInfo;

public interface OnItemClickListener {
    void onItemClick(MediaInfo item);
}
