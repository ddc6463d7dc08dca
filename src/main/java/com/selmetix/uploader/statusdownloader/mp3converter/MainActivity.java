/*
 * Keeps the type of the list on screen so that a tap, reported back through StatusListener, can
 * tell StatusViewPager which list to rebuild. The viewer receives only a position and that type,
 * not any paths. Both screens therefore depend on Common.getMediaList returning the same files in
 * the same order for the same type.
 */
package com.selmetix.uploader.statusdownloader.mp3converter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selmetix.uploader.statusdownloader.mp3converter.adapters.ImagesAdapter;
import com.selmetix.uploader.statusdownloader.mp3converter.adapters.StatusAdapter;
import com.selmetix.uploader.statusdownloader.mp3converter.adapters.VideosAdapter;
import com.selmetix.uploader.statusdownloader.mp3converter.model.MediaInfo;
import com.selmetix.uploader.statusdownloader.mp3converter.model.MediaModel;
import com.selmetix.uploader.statusdownloader.mp3converter.utils.Common;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the status folder in a grid: the status list on start, the images or videos list from the
 * options menu. A tap in the images or videos list opens StatusViewPager at that position.
 */
public class MainActivity extends Activity implements StatusListener {

    private RecyclerView recyclerView;
    /**
     * Set by every showList call and read by onItemClick, so it always names the list currently
     * shown.
     */
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        recyclerView = findViewById(R.id.recycler_view);
        // Three thumbnails per grid row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        showList(Common.STATUS);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.images) {
            showList(Common.IMAGES);
        } else if (item.getItemId() == R.id.videos) {
            showList(Common.VIDEOS);
        } else if (item.getItemId() == R.id.status) {
            showList(Common.STATUS);
        } else {
            // Items other than the three list items go to the platform; the handled ones fall
            // through to return true.
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    private void showList(String type) {
        this.type = type;
        // The folder is rescanned on every call, so choosing a menu item again picks up files
        // added since.
        List<MediaModel> list = Common.getMediaList(type);
        if (Common.IMAGES.equals(type)) {
            // The images adapter takes MediaInfo, so each path is rewrapped in the same order,
            // keeping positions aligned with getMediaList(IMAGES) in the viewer.
            List<MediaInfo> images = new ArrayList<>();
            for (MediaModel mediaModel : list) {
                images.add(new MediaInfo(mediaModel.getPath()));
            }
            recyclerView.setAdapter(new ImagesAdapter(this, images, this));
        } else if (Common.VIDEOS.equals(type)) {
            recyclerView.setAdapter(new VideosAdapter(this, list, this));
        } else {
            // This branch covers STATUS and any other string; the adapter gets the type rather
            // than this activity as listener.
            recyclerView.setAdapter(new StatusAdapter(this, list, type));
        }
    }

    @Override
    public void onItemClick(int position) {
        // A row being removed reports NO_POSITION (-1); there is nothing to open for it.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        Intent intent = new Intent(this, StatusViewPager.class);
        // The position indexes the list that StatusViewPager rebuilds from the TYPE extra sent
        // with it.
        intent.putExtra("position", position);
        intent.putExtra("TYPE", type);
        // Only the images list sends "image"; the status and videos lists both send "video".
        intent.putExtra("ARG_MEDIA_TYPE", Common.IMAGES.equals(type) ? "image" : "video");
        startActivity(intent);
    }
}
