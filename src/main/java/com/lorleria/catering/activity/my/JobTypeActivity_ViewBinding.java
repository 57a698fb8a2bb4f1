/*
 * Looks up JobTypeActivity's view fields by id under a root view and routes clicks on the submit
 * button, the title back button and the refresh view to the activity's OnClick. It must run after
 * the activity's layout exists, because each required lookup throws when its id is missing. unbind
 * reverses the work: it clears the fields and the three click listeners, and can run only once.
 */
package com.lorleria.catering.activity.my;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.view.MyRecyclerView;
import com.lorleria.catering.R;

public class JobTypeActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which makes a second unbind throw.
     */
    private JobTypeActivity target;

    /**
     * Keep the three clickable views so that unbind can remove their listeners.
     */
    private View view2131297076;
    private View view2131296325;
    private View view2131296581;

    public JobTypeActivity_ViewBinding(JobTypeActivity target) {
        // Uses the window's decor view as the root, so every id is looked up across the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public JobTypeActivity_ViewBinding(final JobTypeActivity target, View source) {
        this.target = target;

        View view;
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
        target.parent_recycler = Utils.findRequiredViewAsType(source, R.id.parent_recycler, "field 'parent_recycler'", MyRecyclerView.class);
        target.child_recycler = Utils.findRequiredViewAsType(source, R.id.child_recycler, "field 'child_recycler'", MyRecyclerView.class);
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", MyRecyclerView.class);
        // tv_submit is both a field and a click source, so it is found once, cast to TextView and
        // also given a listener.
        view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'OnClick'");
        target.tv_submit = Utils.castView(view, R.id.tv_submit, "field 'tv_submit'", TextView.class);
        view2131297076 = view;
        // DebouncingOnClickListener passes clicks to doClick and suppresses rapid repeat clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.re_parent = Utils.findRequiredViewAsType(source, R.id.re_parent, "field 're_parent'", RelativeLayout.class);
        target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
        target.re_not_network = Utils.findRequiredViewAsType(source, R.id.re_not_network, "field 're_not_network'", RelativeLayout.class);
        // The back button and the refresh view only get listeners; the activity has no fields for
        // them.
        view = Utils.findRequiredView(source, R.id.btn_title_left, "method 'OnClick'");
        view2131296325 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_refresh, "method 'OnClick'");
        view2131296581 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        JobTypeActivity target = this.target;
        // Guards against clearing the bindings twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.parent_recycler = null;
        target.child_recycler = null;
        target.recycler = null;
        target.tv_submit = null;
        target.re_parent = null;
        target.ll_content = null;
        target.re_not_network = null;

        // Removing the listeners stops these views from keeping a reference to the activity
        // through the click callbacks.
        view2131297076.setOnClickListener(null);
        view2131297076 = null;
        view2131296325.setOnClickListener(null);
        view2131296325 = null;
        view2131296581.setOnClickListener(null);
        view2131296581 = null;
    }
}
