/*
 * Formats millisecond durations as clock text, stores and loads a SettingsFucn object as JSON in
 * the "Pref" shared-preferences file, finds a song's position in a list by id, and converts dp to
 * pixels. The save and load methods must use the same tag to round-trip a value.
 */
package com.dorredor.bassbooter.volumebooster.player2018.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.util.TypedValue;

import com.dorredor.bassbooter.volumebooster.player2018.model.SettingsFucn;
import com.dorredor.bassbooter.volumebooster.player2018.model.Song;
import com.google.gson.Gson;

import java.util.ArrayList;

public class Untils {

    /**
     * Truncates to whole seconds and adds an hours field only above 60 minutes, so 3,725,000 ms
     * gives 3725 s and 62 min, shown as "01:02:05", while 150,000 ms gives "02:30".
     */
    public static String converstTime(float time){
        int second = (int) (time / 1000);
        int minute = second / 60;
        if (minute > 60) {
            return converstTwoNumber(minute / 60) + ":" + converstTwoNumber(minute % 60) + ":" + converstTwoNumber(second % 60);
        } else {
            return converstTwoNumber(minute) + ":" + converstTwoNumber(second % 60);
        }
    }

    /**
     * Pads only single-character strings, so 7 becomes "07" but 123 stays "123".
     */
    public static String converstTwoNumber(int number){
        String numberString = number + "";
        if(numberString.trim().length() == 1){
            numberString = "0" + numberString;
        }
        return numberString;
    }

    public static void saveSettings(Context context, String tag, SettingsFucn settingsFucn){
        Gson gson = new Gson();
        String json = gson.toJson(settingsFucn);
        SharedPreferences share = context.getSharedPreferences("Pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = share.edit();
        // commit writes synchronously on the calling thread.
        editor.putString(tag,json).commit();
    }

    public static SettingsFucn getSetting(Context context, String tag){

        SharedPreferences share = context.getSharedPreferences("Pref", Context.MODE_PRIVATE);
        // When the tag was never saved, the empty default makes Gson return null, so callers must
        // handle a null settings object.
        String json = share.getString(tag,"");
        Gson gson = new Gson();
        return gson.fromJson(json,SettingsFucn.class);
    }

    @SuppressLint("NewApi")
    public static int getIndexSong(Song song,ArrayList<Song> listSong) {
        // Matches by id, not by reference, and returns the first match or -1.
        for (int i = 0; i < listSong.size(); i++) {
            if (Long.compare(listSong.get(i).getId(), song.getId()) == 0) {
                return i;
            }
        }
        return -1;
    }

    public static int dpToPx(float dp, Resources resources) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics());
    }
}
