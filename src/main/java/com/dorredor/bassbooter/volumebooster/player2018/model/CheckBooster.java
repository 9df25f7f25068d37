/*
 * Holds four independent on/off flags for media, phone, notification and alarm. They are set all
 * at once in the constructor and changed one at a time through setters. Serializable lets the
 * object travel in a Bundle or Intent, or be written with Java serialization. No flag depends on
 * another.
 */
package com.dorredor.bassbooter.volumebooster.player2018.model;

import java.io.Serializable;

public class CheckBooster implements Serializable {

    private boolean isCheckMedia;
    private boolean isCheckPhone;
    private boolean isCheckNotify;
    private boolean isCheckAlarm;

    /**
     * Argument order is media, phone, notify, alarm; swapping two still compiles because all are
     * booleans.
     */
    public CheckBooster(boolean isCheckMedia, boolean isCheckPhone, boolean isCheckNotify, boolean isCheckAlarm) {
        this.isCheckMedia = isCheckMedia;
        this.isCheckPhone = isCheckPhone;
        this.isCheckNotify = isCheckNotify;
        this.isCheckAlarm = isCheckAlarm;
    }

    public boolean isCheckMedia() {
        return isCheckMedia;
    }

    public void setCheckMedia(boolean checkMedia) {
        isCheckMedia = checkMedia;
    }

    public boolean isCheckPhone() {
        return isCheckPhone;
    }

    public void setCheckPhone(boolean checkPhone) {
        isCheckPhone = checkPhone;
    }

    public boolean isCheckNotify() {
        return isCheckNotify;
    }

    public void setCheckNotify(boolean checkNotify) {
        isCheckNotify = checkNotify;
    }

    public boolean isCheckAlarm() {
        return isCheckAlarm;
    }

    public void setCheckAlarm(boolean checkAlarm) {
        isCheckAlarm = checkAlarm;
    }
}
