// Stand-in for the ads library's ad listener, which no registry serves.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }
}
