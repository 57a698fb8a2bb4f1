package com.common.myapplibrary.mzbanner.holder;

import android.content.Context;
import android.view.View;

/**
 * Builds and fills one banner page.
 */
public interface MZViewHolder<T> {
    View createView(Context context);

    /**
     * Called right after createView, with the page index and its item.
     */
    void onBind(Context context, int position, T data);
}
