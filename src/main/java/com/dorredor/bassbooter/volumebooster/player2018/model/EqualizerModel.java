package com.dorredor.bassbooter.volumebooster.player2018.model;

/**
 * One equalizer preset row of DialogEqualizer.
 */
public class EqualizerModel {

    private String name;

    public EqualizerModel(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
