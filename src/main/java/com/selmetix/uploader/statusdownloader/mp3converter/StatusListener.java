/*
 * Callback through which a list adapter reports a tapped row to its screen.
 */
package com.selmetix.uploader.statusdownloader.mp3converter;

public interface StatusListener {
    /**
     * Receives the adapter position of the tapped row.
     */
    void onItemClick(int position);
}
