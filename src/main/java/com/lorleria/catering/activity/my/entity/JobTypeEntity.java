/*
 * Mutable holder for one picked position type: its text plus two int positions, which the type
 * screen sets through the setters.
 */
package com.lorleria.catering.activity.my.entity;

/**
 * A chosen position type on the type screen (not parsed).
 */
public class JobTypeEntity {
    private String content;
    /**
     * Both positions start at 0 until they are set, so an unset entity reads the same as one that
     * points at position 0.
     */
    private int parentPosition;
    private int childPosition;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getParentPosition() {
        return parentPosition;
    }

    public void setParentPosition(int parentPosition) {
        this.parentPosition = parentPosition;
    }

    public int getChildPosition() {
        return childPosition;
    }

    public void setChildPosition(int childPosition) {
        this.childPosition = childPosition;
    }
}
