// Stand-in for the ads SDK, which is not rebuilt here: since no ad ever loads, nothing calls these.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }
}
