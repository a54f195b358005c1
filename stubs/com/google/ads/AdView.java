// Stand-in for the ad library's banner view: no registry serves that library and the ad service is
// not rebuilt. It is a View so that the screens can add it to their layout; it loads and shows nothing.
package com.google.ads;

import android.app.Activity;
import android.view.View;

public class AdView extends View {

    public AdView(Activity activity, AdSize adSize, String adUnitId) {
        super(activity);
    }

    public void loadAd(AdRequest request) {
    }
}
