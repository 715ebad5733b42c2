/*
 * Shows a small order panel pinned to the top-right of the screen and animated in from the right.
 * Tapping the pending-order row calls an optional pay listener. The tap does not dismiss the
 * panel, so whoever handles the tap decides when to close it.
 */
package com.solririo.feicui.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.solririo.feicui.R;

public class LiveRoomOrderDialog extends Dialog {

    private Context mContext;

    private LinearLayout liveRoomOrderRootView;
    private LinearLayout liveRoomOrderLayout;


    public LiveRoomOrderDialog(Context context) {
        super(context, R.style.style_dialog_no_fuzzy);
        this.mContext = context;
        setCancelable(false);
        setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        setContentView(R.layout.view_liveroom_order);
        liveRoomOrderRootView = findViewById(R.id.live_order_root_view);
        liveRoomOrderLayout = liveRoomOrderRootView.findViewById(R.id.wait_for_pay_order_layout);
        // With TOP gravity this y value moves the window down from the top edge by that many
        // pixels.
        lp.y = 750;
        getWindow().setAttributes(lp);


        // The gravity is stored in the same window attributes, so the y offset set above is
        // measured from the top edge.
        getWindow().setGravity(Gravity.RIGHT | Gravity.TOP);
        getWindow().setWindowAnimations(R.style.DialogRightInAnim);
        liveRoomOrderLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only calls the listener; the panel stays open after the tap.
                if (onClickToPayListener!=null){
                    onClickToPayListener.onClick();
                }
            }
        });

    }


    /**
     * 设置点击确定按钮
     */
    public interface OnClickToPayListener {
        void onClick();
    }

    private OnClickToPayListener onClickToPayListener;

    public void setOnClickConfirmListener(OnClickToPayListener onClickConfirmListener) {
        this.onClickToPayListener = onClickConfirmListener;
    }


}
