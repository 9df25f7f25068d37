// Stand-in for the ad SDK start-up helper: no ad service here, so starting it does nothing.
package com.dorredor.bassbooter.volumebooster.player2018.updates;

import android.app.Activity;

public class PreScmTeam {

    public static void startApp(Activity activity) {
        // No ad service: nothing to start.
    }
}
