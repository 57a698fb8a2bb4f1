package com.common.myapplibrary.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * A RecyclerView that lays its rows out in a vertical list by itself.
 */
public class MyRecyclerView extends RecyclerView {

    public MyRecyclerView(Context context) {
        // Every constructor ends in the three-argument one, so each path gets the layout manager.
        this(context, null);
    }

    public MyRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Set at construction; a layout manager set later replaces this one.
        setLayoutManager(new LinearLayoutManager(context));
    }
}
