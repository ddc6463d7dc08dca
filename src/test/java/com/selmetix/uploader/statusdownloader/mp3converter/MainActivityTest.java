/*
 * Robolectric tests that drive MainActivity through its options menu over files made by
 * CommonTest.statusFile. They check what each adapter binds into its rows and follow a tap into
 * StatusViewPager. Rows are read as RecyclerView children by index, so the few files must all be
 * laid out at once for the indexes to match list positions.
 */
package com.selmetix.uploader.statusdownloader.mp3converter;

import static com.selmetix.uploader.statusdownloader.mp3converter.CommonTest.statusFile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Set by showList; tap reads the activities it started.
     */
    private MainActivity activity;

    /** Starts the app over a.jpg, b.mp4 and c.png and shows the list that the menu item names. */
    private RecyclerView showList(int menuItem) throws IOException {
        // These names sort to a, b, c: in the status list row 1 is the video, and the images list
        // holds a.jpg and c.png.
        statusFile("a.jpg");
        statusFile("b.mp4");
        statusFile("c.png");
        activity = Robolectric.setupActivity(MainActivity.class);
        // clickMenuItem returns the result of onOptionsItemSelected, which is true for the three
        // list items.
        assertTrue(shadowOf(activity).clickMenuItem(menuItem));
        // Runs the main looper's pending work so the new adapter's rows exist before they are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.findViewById(R.id.recycler_view);
    }

    /** Taps the row and checks the viewer intent's extras. */
    private Intent tap(View row, int position, String type, String mediaType) {
        row.performClick();
        // Takes and consumes the next started intent; if the tap started nothing, it is null and
        // the next line fails.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(StatusViewPager.class.getName(), intent.getComponent().getClassName());
        // The default of -1 makes a missing extra fail rather than pass as position 0.
        assertEquals(position, intent.getIntExtra("position", -1));
        assertEquals(type, intent.getStringExtra("TYPE"));
        assertEquals(mediaType, intent.getStringExtra("ARG_MEDIA_TYPE"));
        return intent;
    }

    /** Glide loads off the main thread: idle the main looper until the drawable arrives. */
    private static void assertGlideFills(ImageView view) throws InterruptedException {
        // Up to 100 rounds of 50 ms, about 5 s, before assertNotNull reports the image unfilled.
        for (int i = 0; i < 100 && view.getDrawable() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(view.getDrawable());
    }

    @Test
    public void statusListShowsDurationOnVideoRowsAndOpensTheViewer() throws Exception {
        RecyclerView list = showList(R.id.status);
        assertEquals(3, list.getChildCount());
        // Row 0 is a.jpg, whose media layout is hidden; row 1 is b.mp4, which shows it with the
        // registered 75 s as "01:15".
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.media_layout).getVisibility());
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.media_layout).getVisibility());
        assertEquals("01:15", ((TextView) list.getChildAt(1).findViewById(R.id.duration_text)).getText().toString());
        assertGlideFills(list.getChildAt(0).findViewById(R.id.image));
        tap(list.getChildAt(1), 1, "status", "video");
    }

    @Test
    public void imagesListShowsOnlyImagesAndOpensTheViewerAtTheTappedOne() throws Exception {
        RecyclerView list = showList(R.id.images);
        // Only a.jpg and c.png qualify as images; b.mp4 is left out.
        assertEquals(2, list.getChildCount());
        assertGlideFills(list.getChildAt(0).findViewById(R.id.imageView_thumbnail));
        assertGlideFills(list.getChildAt(1).findViewById(R.id.imageView_thumbnail));
        tap(list.getChildAt(1), 1, "images", "image");
    }

    @Test
    public void videosListShowsDurationsAndOpensTheViewerAtTheTappedOne() throws Exception {
        // Added before showList so the videos list is b.mp4 then d.mp4, making row 1 the d file.
        statusFile("d.mp4");
        RecyclerView list = showList(R.id.videos);
        assertEquals(2, list.getChildCount());
        assertEquals("01:15", ((Button) list.getChildAt(1).findViewById(R.id.video)).getText().toString());
        tap(list.getChildAt(1), 1, "videos", "video");
    }

    @Test
    public void viewerOpensTheTappedPageOfThatList() throws Exception {
        Intent intent = tap(showList(R.id.status).getChildAt(1), 1, "status", "video");
        // The viewer is started with the very intent the tap produced, so it reads the same
        // extras.
        ViewPager pager = Robolectric.buildActivity(StatusViewPager.class, intent).setup().get().findViewById(R.id.view_pager);
        // TYPE "status" rebuilds the full list of a.jpg, b.mp4 and c.png.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        int videos = 0;
        // With the default offscreen limit of one, pages 0 to 2 are all built; only b.mp4 is a
        // video, and as the primary page it should be playing.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page instanceof VideoView) {
                videos++;
                assertTrue(((VideoView) page).isPlaying());
            } else {
                assertGlideFills((ImageView) page);
            }
        }
        assertEquals(1, videos);
    }
}
