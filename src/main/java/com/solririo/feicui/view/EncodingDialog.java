/*
 * Dialog that shows a bitmap given by the caller in an ImageView, 80% of the screen wide. Unlike
 * the prompt dialogs, it closes on a back press or a touch outside.
 */
package com.solririo.feicui.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.WindowManager;
import android.widget.ImageView;

import com.solririo.feicui.R;
import com.solririo.feicui.utils.Utils;

public class EncodingDialog extends Dialog {
    private ImageView encodingImg;
    private Context mContext;

    public EncodingDialog(Context context) {
        super(context, R.style.MyDialog);
        mContext = context;
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        setContentView(R.layout.dialog_encoding);
        params.width = (int) ((Utils.getScreenWidth(context)) * 0.8);
        getWindow().setAttributes(params);
        getWindow().setWindowAnimations(R.style.DialogCentreAnim);
        initView();
    }

    private void initView() {
        encodingImg = (ImageView) findViewById(R.id.encoding_img);
    }

    /**
     * Shows bmp as given, with no scaling here; the image view exists because the constructor
     * already ran initView.
     */
    public void setQRCode(Bitmap bmp) {
        BitmapFactory.decodeResource(mContext.getResources(),
                R.drawable.icon_app);
        encodingImg.setImageBitmap(bmp);
    }
}
