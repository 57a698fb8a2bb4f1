/*
 * Connects WebViewActivity's view fields and clicks to its layout through ButterKnife's Unbinder
 * contract. The constructor looks up each required view by id and writes it into the activity's
 * package-visible fields. It then attaches debouncing listeners that forward ll_refresh and
 * btn_title_left clicks to OnClick, which tells them apart by id. unbind undoes all of this and
 * may run only once.
 */
package com.lorleria.catering.activity.web;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.myapplibrary.BaseTitleBar;
import com.lorleria.catering.R;

public class WebViewActivity_ViewBinding implements Unbinder {
    private WebViewActivity target;

    private View view2131296581;
    private View view2131296325;

    public WebViewActivity_ViewBinding(WebViewActivity target) {
        // The decor view is the root, so lookups search the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public WebViewActivity_ViewBinding(final WebViewActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is absent or of another type; the quoted text
        // names the field in that message.
        target.web_view = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'web_view'", WebView.class);
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
        target.re_not_network = Utils.findRequiredViewAsType(source, R.id.re_not_network, "field 're_not_network'", RelativeLayout.class);
        target.re_content = Utils.findRequiredViewAsType(source, R.id.re_content, "field 're_content'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_refresh, "method 'OnClick'");
        view2131296581 = view;
        // DebouncingOnClickListener drops a click that arrives before the previous one has been
        // handled, so a double tap runs OnClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_title_left, "method 'OnClick'");
        view2131296325 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        WebViewActivity target = this.target;
        // A second call fails fast because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.web_view = null;
        target.titleBar = null;
        target.re_not_network = null;
        target.re_content = null;

        // Removing the listeners stops these views from holding the activity through the anonymous
        // listeners that capture target.
        view2131296581.setOnClickListener(null);
        view2131296581 = null;
        view2131296325.setOnClickListener(null);
        view2131296325 = null;
    }
}
