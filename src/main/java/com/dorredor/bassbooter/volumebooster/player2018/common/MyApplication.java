/*
 * An Application subclass that, when the process starts, stores itself, one Gson instance, the
 * private "Pref" SharedPreferences and a single Editor in static fields for global access. The
 * static getters return null until onCreate has run, and the setters let any caller replace these
 * shared objects.
 */
package com.dorredor.bassbooter.volumebooster.player2018.common;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

public class MyApplication extends Application {


    private static MyApplication mInstance;
    private static Gson gson;
    private static SharedPreferences sharedPreferences;
    private static SharedPreferences.Editor editor;


    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        gson = new Gson();
        sharedPreferences = getSharedPreferences("Pref", Context.MODE_PRIVATE);
        // All callers share this one Editor, so edits made by different callers accumulate and are
        // saved together by whichever caller commits or applies.
        editor = sharedPreferences.edit();

    }

    public static synchronized MyApplication getInstance() {
        return mInstance;
    }

    public void setConnectivityListener(ConnectivityReceiver.ConnectivityReceiverListener listener) {
        // The listener is stored in a static field, so each call replaces the previously
        // registered listener.
        ConnectivityReceiver.connectivityReceiverListener = listener;
    }

    public static Gson getGson() {
        return gson;
    }

    public static void setGson(Gson gson) {
        MyApplication.gson = gson;
    }

    public static SharedPreferences getSharedPreferences() {
        return sharedPreferences;
    }

    public static void setSharedPreferences(SharedPreferences sharedPreferences) {
        MyApplication.sharedPreferences = sharedPreferences;
    }

    public static MyApplication getmInstance() {
        return mInstance;
    }

    public static void setmInstance(MyApplication mInstance) {
        MyApplication.mInstance = mInstance;
    }

    public static SharedPreferences.Editor getEditor() {
        return editor;
    }

    public static void setEditor(SharedPreferences.Editor editor) {
        MyApplication.editor = editor;
    }
}
