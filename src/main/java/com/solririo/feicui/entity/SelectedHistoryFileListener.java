/*
 * Callbacks for selecting or unselecting a history file by type and position.
 */
package com.solririo.feicui.entity;

public interface SelectedHistoryFileListener {
    void onSelected(int type, int position);

    void onUnselected(int type, int position);
}
