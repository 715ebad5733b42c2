/*
 * Builds and fills the greeting in the constructor, so the caller only has to show it.
 */
package com.solririo.feicui.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import com.solririo.feicui.R;
import com.solririo.feicui.utils.Utils;

/** Greets a member who enters the live room: "欢迎 name 进入直播间" with the member's level. */
public class WelcomeComeInDialog extends Dialog {

    public WelcomeComeInDialog(Context context, String nickName, int vipLevel) {
        super(context, R.style.MyDialog);
        setCancelable(true);
        // Back or a tap outside closes it.
        setCanceledOnTouchOutside(true);

        setContentView(R.layout.dialog_welcome_come_in);

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = (int) (Utils.getScreenWidth(context) * 0.8);
        lp.gravity = Gravity.CENTER;
        // No dimming, so the room behind stays fully visible.
        lp.dimAmount = 0f;
        getWindow().setAttributes(lp);
        getWindow().setWindowAnimations(R.style.DialogCentreAnim);

        TextView levelTv = findViewById(R.id.welcome_level_tv);
        TextView nameTv = findViewById(R.id.welcome_name_tv);
        // E.g. vipLevel 3 gives LV3.
        levelTv.setText("LV" + vipLevel);
        nameTv.setText("欢迎 " + nickName + " 进入直播间");
    }
}
