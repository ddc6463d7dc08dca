/*
 * Shows MediaInfo images as RecyclerView rows. The view type picks the row layout,
 * onBindViewHolder loads each item's path into its thumbnail with Glide, and a tap reports the
 * row's position to the StatusListener given to the constructor. A second holder type fills a
 * native ad template once an ad arrives.
 */
package com.selmetix.uploader.statusdownloader.mp3converter.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.selmetix.uploader.statusdownloader.mp3converter.R;
import com.selmetix.uploader.statusdownloader.mp3converter.StatusListener;
import com.selmetix.uploader.statusdownloader.mp3converter.model.MediaInfo;
import com.selmetix.uploader.statusdownloader.mp3converter.utils.Common;
import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;

import java.util.List;

public class ImagesAdapter extends RecyclerView.Adapter {

    private static final String TAG = "ImagesAdapter";
    /**
     * This is the caller's own list object. getItemCount and onBindViewHolder read it live, so any
     * change to it must be followed by a RecyclerView notify call or the positions go stale.
     */
    private List<MediaInfo> mediaInfoList;
    private Context context;
    /**
     * These are view type ids, and only their being distinct matters: onCreateViewHolder builds an
     * image row for CONTENT and an ad row for any other type.
     */
    private static final int CONTENT = 13, NATIVE = 21;
    private StatusListener itemClickListener;

    public ImagesAdapter(Context context, List<MediaInfo> mediaInfoList, StatusListener itemClickListener) {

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
            view = layoutInflater.inflate(R.layout.layout_image_item, viewGroup, false);
            viewHolder = new ImageViewHolder(view);
        } else {
            view = layoutInflater.inflate(R.layout.native_layout, viewGroup, false);
            viewHolder = new NativeAdViewHolder(view);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The type is asked again for this position so that only holders built from the image
        // layout are cast to ImageViewHolder.
        if (getItemViewType(position) == CONTENT) {
            ImageViewHolder imageViewHolder = (ImageViewHolder) viewHolder;

            MediaInfo mediaObject = mediaInfoList.get(position);
            // Glide is tied to the adapter's context, so loads follow its lifecycle, and into()
            // replaces whatever an earlier binding of a recycled holder showed.
            Glide.with(context)
                    .load(mediaObject.getPath())
                    .into(imageViewHolder.imageView_thumbnail);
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

    class ImageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView imageView_thumbnail;

        ImageViewHolder(View itemView) {
            super(itemView);
            imageView_thumbnail = itemView.findViewById(R.id.imageView_thumbnail);
            // The thumbnail and the whole row both route taps to the same onClick, so a tap
            // anywhere on the item is reported.
            imageView_thumbnail.setOnClickListener(this);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // This passes the current adapter position, which is RecyclerView.NO_POSITION (-1)
            // while the row is being removed; the listener gets it without a check.
            itemClickListener.onItemClick(getAdapterPosition());

        }
    }

    class NativeAdViewHolder extends RecyclerView.ViewHolder {

        public NativeAdViewHolder(View itemView) {
            super(itemView);

            // Building the holder starts an ad request at once, keyed by the native_id string
            // resource. When the ad arrives, the callback gives the my_template view a default
            // style and hands it the ad.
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
