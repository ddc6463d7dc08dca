/*
 * Pages through the same folder scan as MainActivity, so the position extra points at the tapped
 * file only while the folder is unchanged between the tap and this rebuild. Pages are created
 * lazily by the anonymous PagerAdapter. setPrimaryItem remembers the visible page, so playback
 * follows swipes: the old video pauses and the new one starts.
 */
package com.selmetix.uploader.statusdownloader.mp3converter;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.selmetix.uploader.statusdownloader.mp3converter.model.MediaModel;
import com.selmetix.uploader.statusdownloader.mp3converter.utils.Common;

import java.util.List;

/**
 * Rebuilds the list named by the TYPE extra and pages through it from the "position" extra: an
 * image page is filled by Glide, the current video page plays.
 */
public class StatusViewPager extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_status_view_pager);
        // A missing TYPE extra gives null, which getMediaList treats like STATUS, listing images
        // and videos together.
        List<MediaModel> list = Common.getMediaList(getIntent().getStringExtra("TYPE"));
        ViewPager viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(new PagerAdapter() {
            // The page last made primary; null until ViewPager first calls setPrimaryItem.
            private Object current;

            @Override
            public int getCount() {
                return list.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page view itself, so the view is its own key.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                String path = list.get(position).getPath();
                View page;
                // The kind is judged from the file name alone; every path that is not an image,
                // which in these lists means a .mp4, becomes a VideoView.
                if (Common.isImageFile(path)) {
                    page = new ImageView(StatusViewPager.this);
                    Glide.with(StatusViewPager.this).load(path).into((ImageView) page);
                } else {
                    page = new VideoView(StatusViewPager.this);
                    ((VideoView) page).setVideoPath(path);
                }
                // ViewPager expects instantiateItem to add the page to the container itself;
                // destroyItem undoes this.
                container.addView(page);
                return page;
            }

            @Override
            public void setPrimaryItem(ViewGroup container, int position, Object object) {
                // Only the page in view plays; the one swiped away pauses.
                if (object != current) {
                    if (current instanceof VideoView) {
                        ((VideoView) current).pause();
                    }
                    if (object instanceof VideoView) {
                        ((VideoView) object).start();
                    }
                    // ViewPager calls setPrimaryItem on every layout pass, so the identity check
                    // keeps the playing video from being restarted each time.
                    current = object;
                }
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // Without the extra this opens page 0; ViewPager clamps a position beyond the list to the
        // last page.
        viewPager.setCurrentItem(getIntent().getIntExtra("position", 0));
    }
}
