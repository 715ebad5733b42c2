// Stand-in for PictureSelector 2.x (not served here): only the members this app calls.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class PictureSelectionModel {
    private final PictureSelector selector;
    private int maxSelectNum = 9;

    /** The pending result stands for what the user picks, so the media type is not checked against it. */
    PictureSelectionModel(PictureSelector selector, int mimeType) {
        this.selector = selector;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    public void forResult(final int requestCode) {
        final Activity activity = selector.getActivity();
        List<String> paths = PictureSelector.takePendingResult();
        final Intent data;
        if (paths == null) {
            data = null;
        } else {
            ArrayList<String> chosen = new ArrayList<>(paths.subList(0, Math.min(paths.size(), Math.max(maxSelectNum, 0))));
            data = new Intent().putStringArrayListExtra(PictureSelector.EXTRA_RESULT_SELECTION, chosen);
        }
        final int resultCode = data == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK;
        // The library starts its picker screen with startActivityForResult; here nothing is
        // started, and the protected onActivityResult is called by reflection on a later
        // main-looper turn while the calling activity stays in front.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
            try {
                Method m = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                m.setAccessible(true);
                m.invoke(activity, requestCode, resultCode, data);
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                throw cause instanceof RuntimeException ? (RuntimeException) cause : new IllegalStateException(cause);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
    }
}
