/*
 * Shows MediaModel videos as RecyclerView rows, each with a Glide thumbnail and a duration label
 * read through Common.getDuration. A tap on the thumbnail or the row reports the adapter position
 * to the StatusListener given to the constructor. A second holder type requests a native ad as
 * soon as it is built and fills its template when the ad arrives.
 */
package com.selmetix.uploader.statusdownloader.mp3converter.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.selmetix.uploader.statusdownloader.mp3converter.R;
import com.selmetix.uploader.statusdownloader.mp3converter.StatusListener;
import com.selmetix.uploader.statusdownloader.mp3converter.model.MediaModel;
import com.selmetix.uploader.statusdownloader.mp3converter.utils.Common;
import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;

import java.io.File;
import java.util.List;

public class VideosAdapter extends RecyclerView.Adapter {

    private static final String TAG = "VideosAdapter";
    /**
     * The caller's list is kept by reference, so changes to it need a RecyclerView notify call
     * before positions and counts match again.
     */
    private List<MediaModel> mediaInfoList;
    private Context context;
    /**
     * These are view type ids, and only their being distinct matters: CONTENT yields a video row
     * and any other type yields an ad row.
     */
    private static final int CONTENT = 13, NATIVE = 251;
    private StatusListener itemClickListener;

    public VideosAdapter(Context context, List<MediaModel> mediaInfoList, StatusListener itemClickListener) {

        this.context = context;
        this.mediaInfoList = mediaInfoList;
        this.itemClickListener = itemClickListener;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());

        View view;
        RecyclerView.ViewHolder viewHolder;

        if (viewType == CONTENT) {
            Log.i("TAG", "content");
            view = layoutInflater.inflate(R.layout.layout_video_item, viewGroup, false);
            viewHolder = new VideoViewHolder(view);
        } else {
            view = layoutInflater.inflate(R.layout.native_layout, viewGroup, false);
            viewHolder = new NativeAdViewHolder(view);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The type is asked again here so that only holders built from the video layout are cast
        // to VideoViewHolder.
        if (getItemViewType(i) == CONTENT) {

            VideoViewHolder videoViewHolder = (VideoViewHolder) viewHolder;

            // The same path feeds both the duration lookup and the thumbnail load below.
            MediaModel mediaObject = mediaInfoList.get(i);

            // A failed duration read is printed and clears the text from the holder's previous
            // binding.
            try {
                String videoDuration = Common.getDuration(new File(mediaObject.getPath()));
                videoViewHolder.videoLength.setText(videoDuration);
            } catch (Exception e) {
                e.printStackTrace();
                videoViewHolder.videoLength.setText("");
            }

            // The thumbnail is loaded after the duration is set, and into() replaces any image a
            // recycled holder still carries.
            Glide.with(context)
                    .load(mediaObject.getPath())
                    .into(videoViewHolder.imageView_thumbnail);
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
        return mediaInfoList.size();
    }

    class VideoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView imageView_thumbnail;
        /**
         * The duration is shown as the text of the Button with the video id in the row layout.
         */
        Button videoLength;

        VideoViewHolder(View itemView) {
            super(itemView);
            videoLength = itemView.findViewById(R.id.video);
            imageView_thumbnail = itemView.findViewById(R.id.imageView_thumbnail);
            // The thumbnail and the whole row share one onClick, so a tap on either is reported
            // the same way.
            imageView_thumbnail.setOnClickListener(this);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // This passes getAdapterPosition as is, which is RecyclerView.NO_POSITION (-1) while
            // the row is being removed.
            itemClickListener.onItemClick(getAdapterPosition());

        }
    }

    class NativeAdViewHolder extends RecyclerView.ViewHolder {

        public NativeAdViewHolder(View itemView) {
            super(itemView);

            // The ad request starts in the constructor with the native_id string resource. The
            // load callback styles my_template with defaults and sets the ad on it.
            AdLoader adLoader = new AdLoader.Builder(context, context.getResources().getString(R.string.native_id)).forNativeAd(
                    new NativeAd.OnNativeAdLoadedListener() {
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
