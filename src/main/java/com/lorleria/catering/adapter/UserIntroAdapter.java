/*
 * Shows intro tags in a FlowLayout, drawing the last list position as an add-tag view instead of a
 * text tag.
 */
package com.lorleria.catering.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lorleria.catering.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class UserIntroAdapter extends TagAdapter {
    private LayoutInflater inflater;

    public UserIntroAdapter(Context context, List datas) {
        super(datas);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(FlowLayout parent, int position, Object o) {
        // The last item's value is never shown; the add view is hidden only when it sits at index
        // 3, that is for a four-item list, and any other count shows it.
        if (position == getCount() - 1) {
            View view = inflater.inflate(R.layout.user_intro_add_tag_layout, parent, false);
            if (position == 3) {
                view.setVisibility(View.GONE);
            } else {
                view.setVisibility(View.VISIBLE);
            }
            return view;
        }
        // Every other item must be a String and the tag layout's root a TextView, or the casts
        // throw ClassCastException.
        TextView t = (TextView) inflater.inflate(R.layout.user_intro_tag_layout, parent, false);
        t.setText((String) o);
        return t;
    }
}
