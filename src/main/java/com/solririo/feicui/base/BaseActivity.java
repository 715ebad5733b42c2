/*
 * Template for the app's screens. onCreate registers the activity in two registries, sets the
 * layout from getLayoutId, binds ButterKnife fields, then calls init and initListenerAddData in
 * that order. onDestroy reverses the registration. It also offers wiring for the shared title bar
 * and a modal progress dialog.
 */
package com.solririo.feicui.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.solririo.feicui.R;
import com.solririo.feicui.utils.ActivityCollector;

import butterknife.ButterKnife;

public abstract class BaseActivity extends AppCompatActivity {

    protected Context mContext;
    protected Activity mActivity;
    protected TextView titleTv;
    protected TextView rightTv;
    private Dialog hud;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mActivity = this;
        // The activity joins both ActivityCollector and CoreApplication's ActivityControl, which
        // lets finishiAll close it. onDestroy removes it from both.
        ActivityCollector.getInstance().addActivity(this);
        CoreApplication.getApplication().getActivityControl().addActivity(this);
        setContentView(getLayoutId());
        // Binding must follow setContentView, because it looks views up in the content just set.
        // init runs afterwards, so subclasses see bound fields.
        ButterKnife.bind(this);
        init(savedInstanceState);
        initListenerAddData();
    }

    protected abstract int getLayoutId();

    protected abstract void init(Bundle savedInstanceState);

    protected abstract void initListenerAddData();

    /** Finds the shared title bar: its title, its right-hand text and the back button. */
    protected void setTitle() {
        // Any of these views may be missing from a layout: titleTv and rightTv are then null, and
        // the back button is skipped.
        titleTv = findViewById(R.id.title_tv);
        rightTv = findViewById(R.id.right_tv);
        View back = findViewById(R.id.back_img);
        if (back != null) {
            back.setOnClickListener(v -> finish());
        }
    }

    public Context getContext() {
        return mContext;
    }

    public void showHUD(String msg) {
        // The dialog is built once and reused. Later calls only change its text.
        if (hud == null) {
            LinearLayout box = new LinearLayout(this);
            box.setGravity(Gravity.CENTER);
            box.setPadding(40, 40, 40, 40);
            box.addView(new ProgressBar(this));
            TextView text = new TextView(this);
            // The id lets later calls find this text view again inside the reused dialog.
            text.setId(R.id.hud_msg);
            box.addView(text);
            hud = new Dialog(this);
            // Back and outside taps do not close it; only dismissHUD does.
            hud.setCancelable(false);
            hud.setContentView(box);
        }
        ((TextView) hud.findViewById(R.id.hud_msg)).setText(msg);
        // While the activity is finishing, the dialog is not shown, so no window opens for a
        // screen on its way out.
        if (!isFinishing()) {
            hud.show();
        }
    }

    public void dismissHUD() {
        // Does nothing when the dialog was never built or is already hidden.
        if (hud != null && hud.isShowing()) {
            hud.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before super.onDestroy so it does not outlive the activity's
        // window.
        dismissHUD();
        ActivityCollector.getInstance().removeActivity(this);
        CoreApplication.getApplication().getActivityControl().removeActivity(this);
        super.onDestroy();
    }
}
