package com.common.myapplibrary.mzbanner.holder;

/**
 * Hands the banner a holder for each page it builds.
 */
public interface MZHolderCreator {
    /**
     * Called for every page the banner builds, so each call should return a new holder.
     */
    MZViewHolder createViewHolder();
}
