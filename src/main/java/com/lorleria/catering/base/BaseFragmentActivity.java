package com.lorleria.catering.base;

import android.content.Intent;
import android.os.Bundle;

/**
 * The app's FragmentActivity base: the library's BaseFragmentActivity plus starting for a result
 * and a loading flag the child fragments reset.
 */
public abstract class BaseFragmentActivity extends com.common.myapplibrary.BaseFragmentActivity {
    /**
     * Set from outside through setLoad; this class only stores it.
     */
    protected boolean isLoad;

    public void setLoad(boolean isLoad) {
        this.isLoad = isLoad;
    }

    /**
     * 内部启动activity，带回调值
     */
    protected void mystartActivityForResult(final Class<?> targetClass, int requestCode) {
        mystartActivityForResult(targetClass, null, requestCode);
    }

    protected void mystartActivityForResult(final Class<?> targetClass, final Bundle bundle, int requestCode) {
        final Intent intent = new Intent();
        intent.setClass(this, targetClass);
        // A null bundle starts the target with no extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // The result comes back to onActivityResult with the same requestCode.
        startActivityForResult(intent, requestCode);
    }
}
