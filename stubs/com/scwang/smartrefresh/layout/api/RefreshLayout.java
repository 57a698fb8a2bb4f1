// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh): the refresh layout as the header creator sees it.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    /** Sets the header's colours from colour resource ids (primary, then accent). */
    RefreshLayout setPrimaryColorsId(int... colorIds);
}
