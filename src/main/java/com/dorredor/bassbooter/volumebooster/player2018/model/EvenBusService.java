package com.dorredor.bassbooter.volumebooster.player2018.model;

/**
 * An EventBus message: one of ServiceConfig's EVE_* names, or a playback position whose content
 * is the position in milliseconds.
 */
public class EvenBusService {

    private String msg;
    private Object content;

    public EvenBusService(String msg, Object content) {
        this.msg = msg;
        this.content = content;
    }

    public String getMsg() {
        return msg;
    }

    public Object getContent() {
        return content;
    }
}
