package com.welmeren.presentation.configuration;

import com.fennozo.tv.R;

/**
 * Fixed bottom-navigation tabs in declaration order. Each one pairs a title and an icon resource
 * with a content type and a request path.
 */
public enum MenuUiItem {
    TAB1(R.string.title_btm_nav_1, R.drawable.ic_home, MenuItemTypes.SECTION, "home2"),
    TAB2(R.string.title_btm_nav_2, R.drawable.ic_livetv, MenuItemTypes.SECTION, "epg-nocache/now-next"),
    TAB3(R.string.title_btm_nav_3, R.drawable.ic_radio, MenuItemTypes.RADIO, "radio"),
    TAB4(R.string.title_btm_nav_4, R.drawable.ic_ondemand, MenuItemTypes.SECTION, "vod/2584");

    private final int titleRes;
    private final int iconRes;
    private final MenuItemTypes type;
    private final String path;

    MenuUiItem(int titleRes, int iconRes, MenuItemTypes type, String path) {
        this.titleRes = titleRes;
        this.iconRes = iconRes;
        this.type = type;
        this.path = path;
    }

    public int getTitleRes() {
        return titleRes;
    }

    public int getIconRes() {
        return iconRes;
    }

    public MenuItemTypes getType() {
        return type;
    }

    public String getPath() {
        return path;
    }

    /**
     * Returns 0 for every tab.
     */
    public int getBadgeCount() {
        return 0;
    }
}
