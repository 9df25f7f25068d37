/*
 * Holds the string constants the app uses as broadcast actions and intent extra keys, plus a
 * helper that sends a broadcast.
 */
package com.dorredor.bassbooter.volumebooster.player2018.service;

import android.content.Context;
import android.content.Intent;

public class ServiceConfig {
    public static final String ACITON_PLAY = "action play";
    public static final String ACITON_CLOSE = "action close";
    public static final String ACITON_CLICK_NOTIFI = "action click notification";
    public static final String ACITON_NEXT = "action next";
    public static final String ACITON_PREVIOUS = "action previous";
    public static final String PUT_SONG_TO_DETAIL = "put song to main detail";
    public static final String POSITION_SONG = "position song";
    public static final String EVE_START_SERVICE = "start service";
    public static final String EVE_CLOSE_NOTIFI = "close notification";
    public static final String EVE_PLAY = "play song";
    public static final String EVE_PAUSE = "pause song";
    public static final String EVE_SHOW_EQUALIZER = "show tag equalizer";
    public static final String EQUALIZER_SETUP = "equalizer_setup";
    public static final String ACITION_SEEK_TO = "seek to seerBar";
    public static final String SAVE_RANDOM = "save random song";
    public static final String OPEN_APP_FROM_NOTIFI = "open app from notification";
    public static final String SAVE_REPLAY = "replay song";
    /**
     * The value is stored under the action string itself as the extra key, so a receiver reads it
     * with getStringExtra(action). The intent names no component, so any registered receiver whose
     * filter matches the action gets it.
     */
    public static void broadcastIntent(Context context,String action,String value){
        Intent intent = new Intent();
        intent.putExtra(action,value);
        intent.setAction(action);
        context.sendBroadcast(intent);
    }
}
