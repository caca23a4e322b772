package com.easygame.commons.data;

/**
 * Which ad an event is about: the network's name and the ad type (see AdType).
 */
public class AdBase {
    public String name;
    public String type;

    public AdBase(String name, String type) {
        this.name = name;
        this.type = type;
    }
}
