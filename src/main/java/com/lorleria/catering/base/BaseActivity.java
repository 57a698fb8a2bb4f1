package com.lorleria.catering.base;

import android.view.View;

/**
 * The app's activity base: everything comes from the library's BaseActivity. The view bindings
 * route clicks to OnClick, which a screen overrides.
 */
public abstract class BaseActivity extends com.common.myapplibrary.BaseActivity {

    /**
     * Empty by default: a screen that doesn't override it ignores the clicks routed here.
     */
    protected void OnClick(View v) {
    }
}
