package com.easygame.commons.plugin;

/**
 * The ad types, as the config and the events name them.
 */
public final class AdType {
    public static final String TYPE_INTERSTITIAL = "interstitial";
    public static final String TYPE_VIDEO = "video";
    public static final String TYPE_BANNER = "banner";
    public static final String TYPE_NATIVE = "native";
    public static final String TYPE_SELFNATIVE = "selfnative";
    public static final String TYPE_PUSH = "push";
    public static final String TYPE_OFFER = "offer";
}
