// Stand-in for flowlayout-lib (com.zhy.view.flowlayout): TagFlowLayout shows its adapter's views
// in rows, each inside a checkable TagView. While an OnTagClickListener is set, tapping a tag
// toggles its checked state (no new check beyond the max-select count; negative = no limit), then
// calls the listener with the TagView, which already shows the new state.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.HashSet;
import java.util.Set;

/**
 * When max-select is 1 and a tag is already checked, tapping another tag does nothing here, unlike
 * flowlayout-lib, which unchecks the old tag and checks the new one; checked positions are not
 * saved with the instance state either.
 */
public class TagFlowLayout extends FlowLayout {
    private TagAdapter adapter;
    private int maxSelectCount = -1;
    private OnTagClickListener onTagClickListener;

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagAdapter adapter) {
        this.adapter = adapter;
        adapter.layout = this;
        rebuild();
    }

    public void setMaxSelectCount(int count) {
        maxSelectCount = count;
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        onTagClickListener = listener;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setClickable(listener != null);
        }
    }

    /** Positions of the checked tags. */
    public Set<Integer> getSelectedList() {
        Set<Integer> selected = new HashSet<>();
        for (int i = 0; i < getChildCount(); i++) {
            if (((TagView) getChildAt(i)).isChecked()) {
                selected.add(i);
            }
        }
        return selected;
    }

    @SuppressWarnings("unchecked")
    void rebuild() {
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            View child = adapter.getView(this, i, adapter.getItem(i));
            final TagView tag = new TagView(getContext());
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            MarginLayoutParams tagLp = (MarginLayoutParams) (lp == null ? generateDefaultLayoutParams() : generateLayoutParams(lp));
            child.setDuplicateParentStateEnabled(true);
            tag.addView(child, new FrameLayout.LayoutParams(tagLp.width, tagLp.height));
            tag.setVisibility(child.getVisibility());
            if (adapter.getPreCheckedList().contains(i)) {
                tag.setChecked(true);
            }
            final int position = i;
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTagClicked(tag, position);
                }
            });
            tag.setClickable(onTagClickListener != null);
            addView(tag, tagLp);
        }
    }

    private void onTagClicked(TagView tag, int position) {
        if (tag.isChecked()) {
            tag.setChecked(false);
        } else if (maxSelectCount < 0 || getSelectedList().size() < maxSelectCount) {
            tag.setChecked(true);
        }
        if (onTagClickListener != null) {
            onTagClickListener.onTagClick(tag, position, this);
        }
    }
}
