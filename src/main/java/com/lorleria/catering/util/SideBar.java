package com.lorleria.catering.util;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 城市列表右侧的字母索引条: the library's A-Z bar, under the app's package.
 */
public class SideBar extends com.common.myapplibrary.sortlist.SideBar {

    /**
     * It adds no behaviour; both constructors pass straight to the library bar.
     */
    public SideBar(Context context) {
        super(context);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
