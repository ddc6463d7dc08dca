// Stand-in for the ad service's AdRequest, not the real library: only the members the adapters call.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
