// Stand-in for the start-up ad helper: no ad service here, so it shows nothing.
package com.dorredor.bassbooter.volumebooster.player2018.updates;

import android.app.Activity;

public class ScpMasterAd {

    public static void showAdsStartApp(Activity activity) {
        // No ad service: nothing is shown.
    }
}
