/*
 * Carries one track's fields between the screens and MyService and is filled only through setters;
 * it declares no serialVersionUID, so Java derives one from the class shape, and a Song serialized
 * before a field change no longer reads back after it.
 */
package com.dorredor.bassbooter.volumebooster.player2018.model;

import java.io.Serializable;

/**
 * One track read from MediaStore. Serializable so it can travel in intent extras and EventBus
 * posts.
 */
public class Song implements Serializable {

    /**
     * An unset long reads as 0 and an unset String as null; no setter here checks or trims its
     * value.
     */
    private long id;
    private String title;
    private String arctis;
    private String data;
    private long duration;
    private String album;
    private long idAlbum;
    private String uriImage;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getArctis() {
        return arctis;
    }

    public void setArctis(String arctis) {
        this.arctis = arctis;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public void setIdAlbum(long idAlbum) {
        this.idAlbum = idAlbum;
    }

    public String getUriImage() {
        return uriImage;
    }

    public void setUriImage(String uriImage) {
        this.uriImage = uriImage;
    }
}
