package com.easygame.commons.self;

import com.easygame.commons.data.SelfAdData;

/**
 * The host's listener for clicks on the self-promotion icon (AdFacade2.showIcon).
 */
public interface IconClickListener {
    void onIconClick(SelfAdData data);
}
