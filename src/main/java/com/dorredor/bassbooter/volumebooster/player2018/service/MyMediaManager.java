/*
 * Wraps one MediaPlayer: it builds a player for each song and passes seek, play, pause, stop and
 * position queries to it. Each method except the constructor and setVolume locks on the Context
 * given to the constructor, so threads take turns on the single player. The player field is null
 * before creatSong and after stop, and every method checks for that. Most methods also catch
 * exceptions and return false or 0 instead, and start, pause and stop clear MyService.AUTOPLAY.
 */
package com.dorredor.bassbooter.volumebooster.player2018.service;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

import com.dorredor.bassbooter.volumebooster.player2018.model.Song;

public class MyMediaManager {
    /**
     * Static, so the last song passed to creatSong is shared by every instance.
     */
    public static Song song;
    private Context context;
    private MediaPlayer mediaPlayer;

    public MyMediaManager(Context context){
        this.context = context;
    }
    /**
     * The old player is released before it is replaced, which frees its native resources.
     * MediaPlayer.create returns null when the source can't be prepared, and then the other
     * methods take their null paths.
     */
    public void creatSong(Song song){
        synchronized (context){
            this.song = song;
            if(mediaPlayer != null){
                mediaPlayer.release();
            }
            mediaPlayer= MediaPlayer.create(context,Uri.parse(song.getData()));
        }
    }
    public void seekTo(int mi){
        synchronized (context) {
            try {
                if (mediaPlayer != null) mediaPlayer.seekTo(mi);
            } catch (Exception e) {
            }
        }
    }
    public boolean isPlay(){
        synchronized (context) {
            try {
                if (mediaPlayer == null) return false;
                return mediaPlayer.isPlaying();
            } catch (Exception e) {
                return false;
            }
        }
    }
    public void start(){
        synchronized (context) {
            try {
                if (mediaPlayer != null) {
                    MyService.AUTOPLAY = false;
                    mediaPlayer.start();
                }
            } catch (Exception e) {
            }
        }
    }
    public void pause(){
        synchronized (context) {
            if (mediaPlayer != null) {
                MyService.AUTOPLAY = false;
                try {
                    mediaPlayer.pause();
                } catch (Exception e) {
                }
            }
        }
    }
    /**
     * Releases the player and nulls the field, so the other calls do nothing or return 0 or false
     * until creatSong runs again.
     */
    public void stop(){
        synchronized (context){
            if(mediaPlayer != null) {
                MyService.AUTOPLAY = false;
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }
    }
    /**
     * Position in milliseconds; 0 when there is no player or the call throws.
     */
    public int getCurretnDuration(){
        synchronized (context) {
            try {
                if (mediaPlayer == null) return 0;
                return mediaPlayer.getCurrentPosition();
            } catch (Exception e) {
                return 0;
            }
        }
    }
    public int getDuration(){
        synchronized (context) {
            try {
                if (mediaPlayer == null) return 0;
                return mediaPlayer.getDuration();
            } catch (Exception e) {
                return 0;
            }
        }
    }
    public MediaPlayer getMediaPlayer() {
        synchronized (context) {
            return mediaPlayer;
        }
    }

    public void setVolume(float left,float right){
        try{
            if (mediaPlayer != null)mediaPlayer.setVolume(left,right);
        }catch (Exception e){

        }
    }
}
