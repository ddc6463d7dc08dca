/*
 * Lists status media from MediaModel paths in a RecyclerView, marking videos with an overlay and a
 * duration label. Tapping a row opens StatusViewPager at that row's index. The type string from
 * the constructor is forwarded unchanged as the TYPE extra on every click, and ARG_MEDIA_TYPE
 * tells the viewer whether the item is an image or a video.
 */
package com.selmetix.uploader.statusdownloader.mp3converter.adapters;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.selmetix.uploader.statusdownloader.mp3converter.R;
import com.selmetix.uploader.statusdownloader.mp3converter.StatusViewPager;
import com.selmetix.uploader.statusdownloader.mp3converter.model.MediaModel;
import com.selmetix.uploader.statusdownloader.mp3converter.utils.Common;
import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;

import java.io.File;
import java.util.List;

public class StatusAdapter extends RecyclerView.Adapter {
    Context context;
    /**
     * The list is held by reference. The position extra sent on click indexes into it, and
     * getItemCount reads its size live.
     */
    List<MediaModel> list;
    /**
     * The inflater is built once from the constructor's context and reused for every row.
     */
    LayoutInflater inflater;
    String type;
    /**
     * These are distinct view type ids: onCreateViewHolder builds a status row for CONTENT and an
     * ad row for anything else.
     */
    private static final int CONTENT = 13, NATIVE = 251;

    public StatusAdapter(Context context, List<MediaModel> list, String type) {
        this.context = context;
        this.list = list;
        this.type = type;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        View view;

        if (viewType == CONTENT) {
            Log.i("TAG", "content");
            view = inflater.inflate(R.layout.status_item, viewGroup, false);
            viewHolder = new StatusHolder(view);
        } else {
            view = inflater.inflate(R.layout.native_layout, viewGroup, false);
            viewHolder = new NativeAdViewHolder(view);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        if (getItemViewType(i) == CONTENT) {

            StatusHolder statusHolder = (StatusHolder) viewHolder;

            MediaModel mediaModel = list.get(i);

            File readPath = new File(mediaModel.getPath());

            // The check matches ".mp4" anywhere in the file name and is case-sensitive: "clip.mp4"
            // and "a.mp4.jpg" both show the video overlay, while "clip.MP4" does not.
            if (readPath.getName().contains(".mp4")) {
                statusHolder.videoLayout.setVisibility(View.VISIBLE);
            } else {
                statusHolder.videoLayout.setVisibility(View.GONE);
            }
            // From API level R the stored path string goes to Glide unchanged; below R, the path
            // as held by the File built above is used.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                Glide.with(context).load(list.get(i).getPath()).into(statusHolder.image);
            } else {
                Glide.with(context).load(readPath.getPath()).into(statusHolder.image);
            }

            // This zeroes any padding that the layout or an earlier binding left on the image.
            statusHolder.image.setPadding(0, 0, 0, 0);
            // A failed duration read is printed and clears the text a recycled holder showed before.
            try {
                String videoDuration = Common.getDuration(readPath);
                statusHolder.duration.setText(videoDuration);
            } catch (Exception e) {
                e.printStackTrace();
                statusHolder.duration.setText("");
            }

        }

    }

    @Override
    public int getItemViewType(int position) {
        // Position 1 also triggers Common.haveNetworkConnection, but every position, 1 included,
        // reports CONTENT.
        if (position == 1) {
            Common.haveNetworkConnection(context);
        }
        return CONTENT;

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class StatusHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView image;
        TextView duration;
        RelativeLayout videoLayout;

        public StatusHolder(View itemView) {
            super(itemView);

            image = itemView.findViewById(R.id.image);
            duration = itemView.findViewById(R.id.duration_text);
            videoLayout = itemView.findViewById(R.id.media_layout);
            // Only the row view gets a listener here; taps on the image reach it through the row.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // At NO_POSITION (-1) the row is being removed, so there is nothing to open.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            Intent iViewImage = new Intent(context, StatusViewPager.class);
            // This is the index into this adapter's list.
            iViewImage.putExtra("position", getAdapterPosition());
            // This is the constructor's type argument, passed through as is.
            iViewImage.putExtra("TYPE", type);
            // Any path that Common.isImageFile rejects is labelled "video", so the viewer always
            // receives exactly one of the two values.
            if (Common.isImageFile(list.get(getAdapterPosition()).getPath())) {
                iViewImage.putExtra("ARG_MEDIA_TYPE", "image");
            }else {
                iViewImage.putExtra("ARG_MEDIA_TYPE", "video");
            }
            // No FLAG_ACTIVITY_NEW_TASK is set, so Android expects the adapter's context to be an
            // Activity.
            context.startActivity(iViewImage);
        }
    }

    class NativeAdViewHolder extends RecyclerView.ViewHolder {

        public NativeAdViewHolder(View itemView) {
            super(itemView);

            // Building the holder starts an ad request at once with the native_id string resource.
            // When the ad loads, the callback gives my_template a default style and hands it the
            // ad.
            AdLoader adLoader = new AdLoader.Builder(context, context.getResources().getString(R.string.native_id)).forNativeAd(
                    new NativeAd.OnNativeAdLoadedListener(){
                        @Override
                        public void onNativeAdLoaded(NativeAd unifiedNativeAd) {
                            final NativeTemplateStyle styles = new NativeTemplateStyle.Builder().build();

                            final TemplateView mTemplate = itemView.findViewById(R.id.my_template);
                            mTemplate.setStyles(styles);
                            mTemplate.setNativeAd(unifiedNativeAd);

                        }
                    }).build();

            adLoader.loadAd(new AdRequest.Builder().build());
        }
    }

}
