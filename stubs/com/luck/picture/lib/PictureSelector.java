// Stand-in for PictureSelector 2.x (not served here): only the members this app calls.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * The gallery app is not here: forResult opens nothing and answers the activity's onActivityResult on the main
 * looper, RESULT_OK with the paths handed to {@link #setPendingResult} (at most maxSelectNum of them), else
 * RESULT_CANCELED as when the user backs out.
 */
public final class PictureSelector {
    public static final String EXTRA_RESULT_SELECTION = "extra_result_media";
    private static List<String> pendingPaths;

    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(this, mimeType);
    }

    Activity getActivity() {
        return activity;
    }

    /** Test/start hook: the files the next picker "chooses" (one use; null = the user cancels). */
    public static synchronized void setPendingResult(List<String> paths) {
        pendingPaths = paths == null ? null : new ArrayList<>(paths);
    }

    static synchronized List<String> takePendingResult() {
        List<String> paths = pendingPaths;
        pendingPaths = null;
        return paths;
    }

    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        ArrayList<String> paths = data == null ? null : data.getStringArrayListExtra(EXTRA_RESULT_SELECTION);
        if (paths != null) {
            for (String path : paths) {
                result.add(new LocalMedia(path));
            }
        }
        return result;
    }
}
