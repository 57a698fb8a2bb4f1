/*
 * Builds each row of a list of SortModel items in code as a vertical pair of text views: a grey
 * letter header above the name. getView reuses a recycled row through the ViewHolder kept in its
 * tag. It then shows the header only when the row's position is the first one
 * getPositionForSection finds for that row's first sort letter. Items therefore need equal letters
 * next to each other, or a later run of a letter gets no header.
 */
package com.common.myapplibrary.sortlist;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.myapplibrary.utils.DisplayUtil;

import java.util.List;

/**
 * Rows of the city list; the first city of each letter shows the letter above its name.
 */
public class SortAdapter extends BaseAdapter {
    private Context context;
    /**
     * Kept by reference: getCount and getView read it live, so changes to it need
     * notifyDataSetChanged.
     */
    private List<SortModel> list;

    public SortAdapter(Context context, List<SortModel> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.VERTICAL);
            holder = new ViewHolder();
            // 15dp in pixels, used for the header's sides and for all four sides of the name.
            int pad = DisplayUtil.dip2px(context, 15);
            holder.letter = new TextView(context);
            holder.letter.setBackgroundColor(Color.parseColor("#f2f2f2"));
            holder.letter.setTextColor(Color.parseColor("#666666"));
            holder.letter.setPadding(pad, DisplayUtil.dip2px(context, 4), pad, DisplayUtil.dip2px(context, 4));
            holder.name = new TextView(context);
            holder.name.setTextColor(Color.BLACK);
            holder.name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            holder.name.setPadding(pad, pad, pad, pad);
            row.addView(holder.letter);
            row.addView(holder.name);
            // The holder goes in the tag so a recycled row can give back its two text views
            // without a search.
            row.setTag(holder);
            convertView = row;
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SortModel model = list.get(position);
        // With letters A, A, B the search for 'A' gives 0 and the search for 'B' gives 2, so rows
        // 0 and 2 show a header and row 1 hides it.
        if (position == getPositionForSection(model.getSortLetters().charAt(0))) {
            holder.letter.setVisibility(View.VISIBLE);
            holder.letter.setText(model.getSortLetters());
        } else {
            // GONE rather than INVISIBLE, so a recycled row that once headed a group keeps no
            // empty space.
            holder.letter.setVisibility(View.GONE);
        }
        holder.name.setText(model.getName());
        return convertView;
    }

    /**
     * The first position whose sort letter is the given char, or -1 when none is.
     */
    public int getPositionForSection(int section) {
        // Linear scan from the top; getView calls it once per row, each call costing up to
        // getCount comparisons.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getSortLetters().toUpperCase().charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }

    private static class ViewHolder {
        TextView letter;
        TextView name;
    }
}
