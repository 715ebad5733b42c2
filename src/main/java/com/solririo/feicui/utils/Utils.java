/*
 * Holds helpers used across the app: phone-number checks, login and network state, bitmap and
 * clipboard utilities, screen metrics, package checks, process names and content Uri paths. Only
 * getVerification is an instance method. It starts a request through BaseModel, runs it on the io
 * scheduler, delivers results on the main thread and unwraps the envelope with ErrorTransformer
 * before the listener hears of it. Session values such as Token, uid and islogin come from
 * SpUtils.
 */
package com.solririo.feicui.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.CountDownTimer;
import android.provider.MediaStore;
import android.widget.TextView;

import com.solririo.feicui.base.BaseModel;
import com.solririo.feicui.base.BaseObserver;
import com.solririo.feicui.http.ExceptionHandler;
import com.solririo.feicui.http.HttpServiceInstance;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.util.regex.Pattern;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class Utils {

    /**
     * Callback of getVerification. getSuccess receives the data as text, and onComplte follows at
     * the end of both a successful stream and an error.
     */
    public interface GetVerificationSuccessListener {
        void getSuccess(String code);

        void onError();

        void onComplte();
    }

    /** Asks the server to text a code to the phone; counts down on the optional view meanwhile. */
    public void getVerification(Context context, String phone, TextView countdownView, GetVerificationSuccessListener listener) {
        if (countdownView != null) {
            countdownView.setEnabled(false);
            // Runs for 60 seconds with a tick each second, showing 重新获取 followed by the whole
            // seconds left, and then re-enables the view. It runs whether or not the request
            // succeeds.
            new CountDownTimer(60000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    countdownView.setText("重新获取" + millisUntilFinished / 1000);
                }

                @Override
                public void onFinish() {
                    countdownView.setEnabled(true);
                    countdownView.setText("重新获取");
                }
            }.start();
        }
        // The token and uid are read from SpUtils; missing values are sent as empty strings.
        new BaseModel().getVerification(SpUtils.getString(context, "Token"), phone, SpUtils.getString(context, "uid"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(new HttpServiceInstance.ErrorTransformer<>())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    public void onNext(Object code) {
                        // The data is passed on through String.valueOf, so a numeric value arrives
                        // as its digits.
                        listener.getSuccess(String.valueOf(code));
                    }

                    @Override
                    public void onError(ExceptionHandler.ResponeThrowable e) {
                        // For a failed envelope the msg comes from the server. onComplte is called
                        // here too, so callers can rely on it ending every request.
                        ToastUtils.showShort(context, e.getMsg());
                        listener.onError();
                        listener.onComplte();
                    }

                    @Override
                    public void onComplete() {
                        listener.onComplte();
                    }
                });
    }

    public static boolean isMobilePhone(String phone) {
        // Eleven digits, the first 1 and the second 3 to 9: 13812345678 passes, while 12812345678
        // and any ten-digit number do not. Null gives false.
        return phone != null && Pattern.matches("^1[3-9]\\d{9}$", phone);
    }

    public static boolean userIsLogin(Context context) {
        return SpUtils.getBoolean(context, "islogin", false);
    }

    public static boolean netWorkisConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing manager counts as no network.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality of 100 does not change the bytes. The bitmap is recycled
        // only after compression, when its pixels have already been written out.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        if (needRecycle) {
            bmp.recycle();
        }
        return out.toByteArray();
    }

    public static String buildTransaction(String type) {
        // E.g. type img at time 1700000000000 gives img1700000000000; a null type gives only the
        // time.
        return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    public static boolean checkAliPayInstalled(Context context) {
        // True when some installed app handles the alipays scheme. This is found by resolving a
        // view intent, not by package name.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("alipays://platformapi/startApp"));
        return intent.resolveActivity(context.getPackageManager()) != null;
    }

    public static boolean isWeChatAvailable(Context context) {
        try {
            // Looked up by package name; NameNotFoundException means the package is not installed.
            context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void copyContentToClipboard(String content, Context context) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        manager.setPrimaryClip(ClipData.newPlainText("Label", content));
    }

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.75 is 27.5,
        // and adding 0.5 gives 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getStatusBarHeightCompat(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // An identifier of 0 means the platform has no such dimen, and the height is then 0.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Empty when the package lookup fails.
            return "";
        }
    }

    public static String getProcessName(int pid) {
        // cmdline holds the arguments separated by NUL bytes; the text before the first NUL,
        // trimmed, is the process name.
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"))) {
            String name = reader.readLine();
            if (name == null) {
                // An empty file yields null.
                return null;
            }
            int end = name.indexOf('\0');
            return (end >= 0 ? name.substring(0, end) : name).trim();
        } catch (IOException e) {
            // Null when the file can't be read, for example for a pid that no longer exists.
            return null;
        }
    }

    public static String getPathFromUri(Context context, Uri uri) {
        // File Uris already carry the path.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        // Other Uris are asked for their DATA column, and the first row's value is returned, which
        // may itself be null. A query failure is logged and then, like an empty result, falls back
        // to the Uri's own path.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
            RDZLog.i(e.getMessage());
        }
        return uri.getPath();
    }

    public static void sendSmsWithBody(Context context, String number, String body) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + number));
        intent.putExtra("sms_body", body);
        // Needed when the context is not an activity, since starting an activity from elsewhere
        // requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
