/*
 * Connects PositionFragment to its inflated layout. The constructor looks up the five view fields
 * by id and routes clicks on ll_refresh to the fragment's OnClick, and unbind undoes both. unbind
 * may run only once per binding, because it clears target and throws on a second call.
 */
package com.lorleria.catering.activity.my.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.myapplibrary.view.MyRecyclerView;
import com.lorleria.catering.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PositionFragment_ViewBinding implements Unbinder {
    private PositionFragment target;

    /**
     * Kept so unbind can detach the click listener installed here.
     */
    private View llRefreshView;

    public PositionFragment_ViewBinding(final PositionFragment target, View source) {
        this.target = target;

        // Each lookup throws with the quoted field name if the id is absent or has another view
        // type, so layout and fields must agree.
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", MyRecyclerView.class);
        target.re_content = Utils.findRequiredViewAsType(source, R.id.re_content, "field 're_content'", RelativeLayout.class);
        target.re_not_network = Utils.findRequiredViewAsType(source, R.id.re_not_network, "field 're_not_network'", RelativeLayout.class);
        target.layout_nodata = Utils.findRequiredViewAsType(source, R.id.layout_nodata, "field 'layout_nodata'", LinearLayout.class);
        target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SmartRefreshLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.ll_refresh, "method 'OnClick'");
        llRefreshView = view;
        // The debouncing listener drops rapid repeat taps, so one burst of taps triggers one
        // reload.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PositionFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared first, which makes a second unbind throw instead of clearing the
        // fields again.
        this.target = null;

        target.recycler = null;
        target.re_content = null;
        target.re_not_network = null;
        target.layout_nodata = null;
        target.refresh_layout = null;


        llRefreshView.setOnClickListener(null);
        llRefreshView = null;
    }
}
