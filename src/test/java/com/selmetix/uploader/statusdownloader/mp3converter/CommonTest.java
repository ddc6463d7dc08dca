/*
 * Robolectric tests of Common over files written into the emulated external storage. statusFile is
 * also used by MainActivityTest. It writes a real PNG for image names. For .mp4 names it leaves
 * the file empty and registers a duration for that path with the shadow MediaMetadataRetriever, so
 * getDuration works without real video data.
 */
package com.selmetix.uploader.statusdownloader.mp3converter;

import static android.media.MediaMetadataRetriever.METADATA_KEY_DURATION;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.os.Environment;

import com.selmetix.uploader.statusdownloader.mp3converter.model.MediaModel;
import com.selmetix.uploader.statusdownloader.mp3converter.utils.Common;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CommonTest {

    /** Writes a status file: a .mp4 gets a 75 s duration, any other name a small PNG. */
    static String statusFile(String name) throws IOException {
        File folder = new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses");
        // A fresh sandbox has no status folder; if it already exists, the result is ignored.
        folder.mkdirs();
        File file = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (name.endsWith(".mp4")) {
                // 75000 ms is what getDuration turns into "01:15"; the shadow answers by path, so
                // the empty file needs no content.
                ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(file.getPath()), METADATA_KEY_DURATION, "75000");
            } else {
                // A decodable 8x8 image, so Glide has something to load in the activity tests;
                // .nomedia gets one too.
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        return file.getPath();
    }

    @Test
    public void imageFileIsToldByName() {
        assertTrue(Common.isImageFile("/s/a.jpg"));
        assertFalse(Common.isImageFile("/s/a.mp4"));
    }

    @Test
    public void durationReadsMinutesAndSecondsAndThrowsWithoutOne() throws IOException {
        assertEquals("01:15", Common.getDuration(new File(statusFile("a.mp4"))));
        // This path was never registered with the shadow, so the retriever has no data and
        // getDuration throws.
        assertThrows(Exception.class, () -> Common.getDuration(new File("/s/none.mp4")));
    }

    @Test
    public void eachListHoldsOnlyItsOwnFilesByName() throws IOException {
        // Files are created out of name order (d, c, b, a), so the assertions test the sort, not
        // creation order.
        String d = statusFile("d.mp4"), c = statusFile("c.png"), b = statusFile("b.mp4"), a = statusFile("a.jpg");
        // Neither an image nor a .mp4, so it must appear in no list.
        statusFile(".nomedia");
        assertEquals(List.of(a, b, c, d), paths(Common.getMediaList(Common.STATUS)));
        assertEquals(List.of(a, c), paths(Common.getMediaList(Common.IMAGES)));
        assertEquals(List.of(b, d), paths(Common.getMediaList(Common.VIDEOS)));
    }

    /**
     * Reduces models to paths so lists compare with assertEquals.
     */
    private static List<String> paths(List<MediaModel> list) {
        List<String> paths = new ArrayList<>();
        for (MediaModel mediaModel : list) {
            paths.add(mediaModel.getPath());
        }
        return paths;
    }
}
