package com.dorredor.bassbooter.volumebooster.player2018.model;

/**
 * A named setting that Untils stores as JSON. Its presence under a tag is the setting's value.
 */
public class SettingsFucn {

    private String name;

    public SettingsFucn(String name) {
        this.name = name;
    }
}
