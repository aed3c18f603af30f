// Stand-in for Google Mobile Ads (play-services-ads is not served): it serves no ads and takes no network.
// The banner stays an empty view that the layout sizes and colours.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * loadAd does nothing and the listener is dropped; the SDK loads a banner and reports to the
 * listener.
 */
public class AdView extends FrameLayout {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest adRequest) {
    }

    public void setAdListener(AdListener adListener) {
    }
}
