package com.common.myapplibrary.selectimage;

/**
 * One picked image: a local file path, or a server path containing "uploadFile".
 */
public class ImageItem {
    /**
     * Both kinds of path are plain strings; only the "uploadFile" substring tells them apart.
     */
    public String sourcePath;
}
