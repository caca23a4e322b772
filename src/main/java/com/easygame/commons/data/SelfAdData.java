package com.easygame.commons.data;

import java.io.Serializable;

/**
 * One self-promotion ad from the config: the app it promotes, where it shows and what it shows.
 * type is an AdType (or "icon", "more"); page is the placement it is limited to, empty for all;
 * icon and image are resource paths on the ad server; url is where a click goes.
 */
public class SelfAdData implements Serializable {
    private static final long serialVersionUID = 1L;

    public int id;
    public String pkg;
    public String type;
    public String page;
    public String title;
    public String desc;
    public String cta;
    public String icon;
    public String image;
    public String url;
    public int coins;
    public int subType;
}
