package app.ads.mediation;

import com.easygame.commons.data.AdBase;

/**
 * One configured ad unit as an adapter loads it: the network's id of the unit, and the page it
 * was last shown on.
 */
public class AdRequest2 extends AdBase {
    public String adId;
    public String page;

    public AdRequest2(String name, String type) {
        super(name, type);
    }
}
