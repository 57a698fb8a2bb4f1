/*
 * Turns each string of a list into a tag view for a FlowLayout, inflating the layout id given at
 * construction.
 */
package com.lorleria.catering.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class ShowTagAdapter extends TagAdapter<String> {
    private LayoutInflater inflater;
    private int layoutId;

    public ShowTagAdapter(Context context, int LayoutId, List<String> datas) {
        super(datas);
        this.layoutId = LayoutId;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(FlowLayout parent, int position, String o) {
        // The layout's root must be a TextView for this cast; passing parent with false applies
        // the FlowLayout's layout params without attaching the view.
        TextView t = (TextView) inflater.inflate(layoutId, parent, false);
        t.setText(o);
        return t;
    }
}
