/*
 * Callbacks reporting a file's path, size and type on selection changes.
 */
package com.solririo.feicui.entity;

public interface UpdateSelectedStateListener {
    public void onSelected(String path, long size, FileType fileType);
    public void onUnselected(String path, long size, FileType fileType);
}
