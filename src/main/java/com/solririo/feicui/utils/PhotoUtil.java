package com.solririo.feicui.utils;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;

/**
 * Camera capture: a file Uri for the picture to come, and the camera intent that writes into it.
 */
public class PhotoUtil {

    /**
     * A new file under the public Pictures directory, named by the current time, e.g.
     * IMG_1700000000000.jpg.
     */
    public static Uri getTempUri() {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        return Uri.fromFile(file);
    }

    /**
     * The camera writes the full-size picture to uri rather than returning a thumbnail.
     */
    public static Intent takePicture(Uri uri) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        return intent;
    }
}
