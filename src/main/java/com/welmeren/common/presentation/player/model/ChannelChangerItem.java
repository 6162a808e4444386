package com.welmeren.common.presentation.player.model;

import com.welmeren.common.presentation.models.SectionUiModel;

/**
 * One channel of the player's channel changer: its now/next section and how its row shows.
 */
public class ChannelChangerItem {
    private final SectionUiModel section;
    private final boolean selected;
    private final boolean locked;
    private final boolean free;
    private final boolean clickable;

    /**
     * selected: the channel playing now; locked: greyed out, neither playable nor unlockable;
     * free: playable, with the free/sign-in label; clickable: playable or unlockable.
     */
    public ChannelChangerItem(SectionUiModel section, boolean selected, boolean locked, boolean free, boolean clickable) {
        this.section = section;
        this.selected = selected;
        this.locked = locked;
        this.free = free;
        this.clickable = clickable;
    }

    public SectionUiModel getSection() {
        return section;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isLocked() {
        return locked;
    }

    public boolean isFree() {
        return free;
    }

    public boolean isClickable() {
        return clickable;
    }
}
