package com.easygame.commons.data;

import java.io.Serializable;

/**
 * An offer the user has opened: kept until its app's install is confirmed (hasInstall), so its
 * reward is granted once.
 */
public class TaskAdData implements Serializable {
    private static final long serialVersionUID = 1L;

    public String type;
    public SelfAdData adData;
    public boolean hasInstall;
}
