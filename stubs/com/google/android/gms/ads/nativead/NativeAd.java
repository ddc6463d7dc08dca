// Stand-in for the ad service's NativeAd, not the real library: only the members the adapters call.
package com.google.android.gms.ads.nativead;

public abstract class NativeAd {

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
