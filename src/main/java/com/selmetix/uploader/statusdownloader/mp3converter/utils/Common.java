/*
 * Static helpers for both screens: the scan of the fixed status folder behind every list and the
 * viewer, file classification by name, a duration formatter and a connectivity check. getMediaList
 * is the only source of list order, so a position taken in MainActivity stays valid in
 * StatusViewPager as long as the folder does not change.
 */
package com.selmetix.uploader.statusdownloader.mp3converter.utils;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

import com.selmetix.uploader.statusdownloader.mp3converter.model.MediaModel;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class Common {

    /** The TYPE extra: which list a position belongs to. */
    public static final String STATUS = "status", IMAGES = "images", VIDEOS = "videos";

    /**
     * Returns false when no network is active, since getActiveNetworkInfo then returns null, and
     * otherwise whether that network reports itself connected.
     */
    public static boolean haveNetworkConnection(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** The video's length as minutes:seconds; throws where the file has no duration. */
    public static String getDuration(File file) throws IOException {
        // release(), not close(): the retriever is AutoCloseable only from API 29, below the minSdk.
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // A path that cannot be opened makes setDataSource throw IllegalArgumentException
            // before any parsing.
            retriever.setDataSource(file.getPath());
            // The key gives milliseconds as text, and integer division truncates: "75000" gives 75
            // s, so 1 minute and 15 seconds, "01:15". A file with no duration yields null, so
            // parseLong throws. Minutes are not wrapped into hours: 3700 s gives "61:40".
            long seconds = Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)) / 1000;
            return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
        } finally {
            retriever.release();
        }
    }

    public static boolean isImageFile(String path) {
        // Only the extension is consulted: "a.jpg" maps to image/jpeg, while an unknown extension
        // gives null and so false.
        String mimeType = URLConnection.guessContentTypeFromName(path);
        return mimeType != null && mimeType.startsWith("image");
    }

    /** The status folder's images (IMAGES), .mp4 files (VIDEOS) or both (STATUS), by name. */
    public static List<MediaModel> getMediaList(String type) {
        List<MediaModel> list = new ArrayList<>();
        // listFiles returns null when the folder is missing or unreadable, which yields an empty
        // list rather than an error.
        File[] files = new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses").listFiles();
        if (files == null) {
            return list;
        }
        // Files compare by path and all share one folder, so this orders them by name.
        Arrays.sort(files);
        for (File file : files) {
            // Videos are recognised only by a case-sensitive ".mp4" suffix; a name such as
            // ".nomedia" is neither and is skipped.
            boolean image = isImageFile(file.getName()), video = file.getName().endsWith(".mp4");
            // Any type other than IMAGES or VIDEOS, including null, keeps both kinds.
            if (IMAGES.equals(type) ? image : VIDEOS.equals(type) ? video : image || video) {
                list.add(new MediaModel(file.getPath()));
            }
        }
        return list;
    }
}
