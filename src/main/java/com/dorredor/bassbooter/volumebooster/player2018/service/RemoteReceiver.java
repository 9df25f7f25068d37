/*
 * Turns hardware media-button presses into the app's own broadcasts: the play/pause, next and
 * previous keys are re-sent through ServiceConfig.broadcastIntent with an empty value.
 */
package com.dorredor.bassbooter.volumebooster.player2018.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

public class RemoteReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if(Intent.ACTION_MEDIA_BUTTON.equals(intent.getAction())){
            KeyEvent keyEvent = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
            // Only ACTION_DOWN is handled, so a press that delivers both a down and an up event
            // fires one action; all other key codes are ignored.
            if(keyEvent != null  && keyEvent.getAction() == KeyEvent.ACTION_DOWN){
                switch (keyEvent.getKeyCode()){
                    case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:ServiceConfig.broadcastIntent(context, ServiceConfig.ACITON_PLAY,"");break;
                    case KeyEvent.KEYCODE_MEDIA_NEXT:ServiceConfig.broadcastIntent(context, ServiceConfig.ACITON_NEXT,"");break;
                    case KeyEvent.KEYCODE_MEDIA_PREVIOUS:ServiceConfig.broadcastIntent(context, ServiceConfig.ACITON_PREVIOUS,"");break;
                }
            }
        }
    }
}
