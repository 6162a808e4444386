/*
 * Fixes the app's four menu tabs. Each tab pairs a title resource id, an icon resource id, a
 * MenuItemTypes kind, a path string and a deep-link string resource, and the getters return these
 * unchanged.
 */
package com.welmeren.presentation.configuration;

import com.fennozo.tv.R;

public enum MenuUiItem {
    TAB1(R.string.title_btm_nav_1, R.drawable.ic_home, MenuItemTypes.SECTION, "home2", R.string.deep_link_1),
    TAB2(R.string.title_btm_nav_2, R.drawable.ic_livetv, MenuItemTypes.SECTION, "epg-nocache/now-next", R.string.deep_link_2),
    TAB3(R.string.title_btm_nav_3, R.drawable.ic_radio, MenuItemTypes.RADIO, "radio", R.string.deep_link_3),
    /**
     * These tabs use only SECTION and RADIO; no tab here has any of the other MenuItemTypes
     * values.
     */
    TAB4(R.string.title_btm_nav_4, R.drawable.ic_ondemand, MenuItemTypes.SECTION, "vod/2584", R.string.deep_link_4);

    private final int titleRes;
    private final int iconRes;
    private final MenuItemTypes type;
    /**
     * Unlike the int fields, this is a literal string such as "vod/2584", not a resource id.
     */
    private final String path;
    private final int deepLinkRes;

    MenuUiItem(int titleRes, int iconRes, MenuItemTypes type, String path, int deepLinkRes) {
        this.titleRes = titleRes;
        this.iconRes = iconRes;
        this.type = type;
        this.path = path;
        this.deepLinkRes = deepLinkRes;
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
     * The label a deep link names this tab by (tvchannel://label).
     */
    public int getDeepLinkRes() {
        return deepLinkRes;
    }

    /**
     * Returns 0 for every tab, whatever its type.
     */
    public int getBadgeCount() {
        return 0;
    }
}
