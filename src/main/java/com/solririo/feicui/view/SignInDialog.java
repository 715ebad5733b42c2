/*
 * Shows a cancelable dialog with a row of seven day cells and highlights the first mDay of them.
 * The constructor loads the layout, sizes the window to 80% of the screen width, then calls
 * initView. initView binds every cell view, colors the leading cells according to mDay, and sends
 * a click on the outer layout to an optional callback. mDay is fixed at construction, so showing a
 * different count needs a new dialog. The callback can be registered any time before the click
 * happens.
 */
package com.solririo.feicui.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solririo.feicui.R;
import com.solririo.feicui.base.BaseModel;
import com.solririo.feicui.utils.Utils;

public class SignInDialog extends Dialog {

    /**
     * Null until setOnClickCancelListener is called; the click handler checks for null, so the
     * dialog works without one.
     */
    private OnClickCancelListener onClickCancelListener;
    private BaseModel baseModel = new BaseModel();
    /**
     * Context passed to the constructor, kept so initView can read color resources and the
     * constructor can read the screen width.
     */
    private Context mContext;
    /**
     * Number of leading day cells drawn as highlighted. Only the values 1 to 7 change anything;
     * any other value leaves every cell with its layout default look.
     */
    private int mDay;

    /**
     * signInLayout is the click target for the callback; the other seven are the backgrounds of
     * the day cells, in order from first to seventh.
     */
    private LinearLayout signInLayout, signInFirstDayLayout, signInSecondDayLayout, signInThirdDayLayout
            , signInFourthDayLayout, signInFifthDayLayout, signInSaturdayLayout, signInSundayLayout;
    /**
     * Label text of each of the seven cells, in the same order as the layouts.
     */
    private TextView firstDayTv, secondDayTv, thirdDayTv, fourthDayTv, fifthDayTv
            , saturdayTv, sundayTv;
    /**
     * Value text of each cell, bound to ids numbered 1 to 7 in the same order.
     */
    private TextView firstDayValueTv, secondDayValueTv, thirdDayValueTv, fourthDayValueTv, fifthDayValueTv
                    , saturdayValueTv, sundayValueTv;

    public SignInDialog(Context context, int mDay) {
        super(context, R.style.MyDialog);
        mContext = context;
        this.mDay = mDay;

        // 设置可以触摸外面退出
        this.setCancelable(true);
        // Both cancel paths, the back key and a tap outside, close the dialog without going
        // through OnClickCancelListener.
        this.setCanceledOnTouchOutside(true);

        // getAttributes returns the window's current parameters; edits to lp only take effect once
        // they are passed back through setAttributes below.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        this.setContentView(R.layout.dialog_sign_in);
        // 设置window属性
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Width is 80% of the reported screen width, cast down to int, so 1080 gives 864; height
        // wraps the content.
        lp.width = (int) (Utils.getScreenWidth(mContext)*0.8);   //宽度设置为屏幕的0.8
        getWindow().setAttributes(lp);
        // Only horizontal gravity is set here; no vertical gravity bit is given.
        getWindow().setGravity(Gravity.CENTER_HORIZONTAL);

        // Must run after setContentView, because initView looks views up in the inflated layout
        // and would find nothing before it.
        initView();
    }

    /**
     * Callback for a click on the dialog's outer layout. The click handler does not dismiss the
     * dialog, so the implementer decides what happens next.
     */
    public interface OnClickCancelListener{
        void onClick();
    }

    /**
     * Replaces any earlier listener; passing null turns the click into a no-op.
     */
    public void setOnClickCancelListener(OnClickCancelListener onClickCancelListener){
        this.onClickCancelListener = onClickCancelListener;
    }

    /**
     * Binds all cell views, then applies the highlight for mDay and attaches the click handler, in
     * that order.
     */
    private void initView() {
        // Each findViewById result is used without a null check, so every id here must exist in
        // the layout set in the constructor.
        signInLayout = findViewById(R.id.sign_in_layout);
        signInFirstDayLayout = findViewById(R.id.sign_first_day_layout);
        signInSecondDayLayout = findViewById(R.id.sign_second_day_layout);
        signInThirdDayLayout = findViewById(R.id.sign_third_day_layout);
        signInFourthDayLayout = findViewById(R.id.sign_fourth_day_layout);
        signInFifthDayLayout = findViewById(R.id.sign_fifth_day_layout);
        signInSaturdayLayout = findViewById(R.id.sign_saturday_layout);
        signInSundayLayout = findViewById(R.id.sign_sunday_layout);

        firstDayTv = findViewById(R.id.sign_first_day_tv);
        secondDayTv = findViewById(R.id.sign_second_day_tv);
        thirdDayTv = findViewById(R.id.sign_third_day_tv);
        fourthDayTv = findViewById(R.id.sign_fourth_day_tv);
        fifthDayTv = findViewById(R.id.sign_fifth_day_tv);
        saturdayTv = findViewById(R.id.sign_saturday_day_tv);
        sundayTv = findViewById(R.id.sign_sunday_day_tv);

        // Value ids are numbered by position: 6 is the sixth (saturday) cell and 7 is the seventh
        // (sunday) cell.
        firstDayValueTv = findViewById(R.id.cuiyou_value1_tv);
        secondDayValueTv = findViewById(R.id.cuiyou_value2_tv);
        thirdDayValueTv = findViewById(R.id.cuiyou_value3_tv);
        fourthDayValueTv = findViewById(R.id.cuiyou_value4_tv);
        fifthDayValueTv = findViewById(R.id.cuiyou_value5_tv);
        saturdayValueTv = findViewById(R.id.cuiyou_value6_tv);
        sundayValueTv = findViewById(R.id.cuiyou_value7_tv);

        // Each branch highlights cells 1 through mDay: a white label, a light red rounded
        // background and a white value. For example, mDay 3 highlights the first three cells and
        // leaves the other four untouched. There is no final else, so 0, negative values or values
        // above 7 highlight nothing.
        if(mDay == 1){
            firstDayTv.setTextColor(mContext.getResources().getColor(R.color.white));
            signInFirstDayLayout.setBackgroundResource(R.drawable.round_solid_light_red_10dp);
            firstDayValueTv.setTextColor(mContext.getResources().getColor(R.color.white));
        }else if(mDay == 2){
            firstDayTv.setTextColor(mContext.getResources().getColor(R.color.white));
            signInFirstDayLayout.setBackgroundResource(R.drawable.round_solid_light_red_10dp);
            firstDayValueTv.setTextColor(mContext.getResources().getColor(R.color.white));
            secondDayTv.setTextColor(mContext.getResources().getColor(R.color.white));
            signInSecondDayLayout.setBackgroundResource(R.drawable.round_solid_light_red_10dp);
            secondDayValueTv.setTextColor(mContext.getResources().getColor(R.color.white));
        }else if(mDay == 3){
            firstDayTv.setTextColor(mContext.getResources().getColor(R.color.white));
            signInFirstDayLayout.setBackgroundResource(R.drawable.round_solid_light_red_10dp);
            firstDayValueTv.setTextColor(mContext.getResources().getColor(R.color.white));
            secondDayTv.setTextColor(mContext.getResources().getColor(R.color.white));
            signInSecondDayLayout.setBackgroundResource(R.drawable.round_solid_light_red_10dp);
            secondDayValueTv.setTextColor(mContext.getResources().getColor(R.color.white));
            thirdDayTv.setTextColor(mContext.getResources().getColor(R.color.white));
            signInThirdDayLayout.setBackgroundResource(R.drawable.round_solid_light_red_10dp);
            thirdDayValueTv.setTextColor(mContext.getResources().getColor(R.color.white));
        }else if(mDay == 4){
            firstDayTv.setTextColor(mContext.getResources().getColor(R.color.white));
            signInFirstDayLayout.setBackgroundResource(R.drawable.round_solid_light_red_10dp);
            firstDayValueTv.setTextColor(mContext.getResources().getColor(R.color.white));
            secondDayTv.setTextColor(mContext.getResources().getColor(R.color.white));
            signInSecondDayLayout.setBackgroundResource(R.drawable.round_solid_light_red_10dp);
            secondDayValueTv.setTextColor(mContext.getResources().getColor(R.color.white));
            thirdDayTv.setTextColor(mContext.getResources().getColor(R.color.white));
            signInThirdDayLayout.setBackgroundResource(R.drawable.round_solid_light_red_10dp);
            thirdDayValueTv.setTextColor(mContext.getResources().getColor(R.color.white));
            fourthDayTv.setTextColor(mContext.getResources().getColor(R.color.white));
            signInFourthDayLayout.setBackgroundResource(R.drawable.round_solid_light_red_10dp);
            fourthDayValueTv.setTextColor(mContext.getResources().getColor(R.color.white));
        }else if(mDay == 5){
            firstDayTv.setTextColor(mContext.getResources().getColor(R.color.white));
            signInFirstDayLayout.setBackgroundResource(R.drawable.round_solid_light_red_10dp);
            firstDayValueTv.setTextColor(mContext.getResources().getColor(R.color.white));
            secondDayTv.setTextColor(mContext.getResources().getColor(R.color.white));
            signInSecondDayLayout.setBackgroundResource(R.drawable.round_solid_light_red_10dp);
            secondDayValueTv.setTextColor(mContext.getResources().getColor(R.color.white));
            thirdDayTv.setTextColor(mContext.getResources().getColor(R.color.white));
            signInThirdDayLayout.setBackgroundResource(R.drawable.round_solid_light_red_10dp);
            thirdDayValueTv.setTextColor(mContext.getResources().getColor(R.color.white));
            fourthDayTv.setTextColor(mContext.getResources().getColor(R.color.white));
            signInFourthDayLayout.setBackgroundResource(R.drawable.round_solid_light_red_10dp);
            fourthDayValueTv.setTextColor(mContext.getResources().getColor(R.color.white));
            fifthDayTv.setTextColor(mContext.getResources().getColor(R.color.white));
            signInFifthDayLayout.setBackgroundResource(R.drawable.round_solid_light_red_10dp);
            fifthDayValueTv.setTextColor(mContext.getResources().getColor(R.color.white));
        }else if(mDay == 6){
            firstDayTv.setTextColor(mContext.getResources().getColor(R.color.white));
            signInFirstDayLayout.setBackgroundResource(R.drawable.round_solid_light_red_10dp);
            firstDayValueTv.setTextColor(mContext.getResources().getColor(R.color.white));
            secondDayTv.setTextColor(mContext.getResources().getColor(R.color.white));
            signInSecondDayLayout.setBackgroundResource(R.drawable.round_solid_light_red_10dp);
            secondDayValueTv.setTextColor(mContext.getResources().getColor(R.color.white));
            thirdDayTv.setTextColor(mContext.getResources().getColor(R.color.white));
            signInThirdDayLayout.setBackgroundResource(R.drawable.round_solid_light_red_10dp);
            thirdDayValueTv.setTextColor(mContext.getResources().getColor(R.color.white));
            fourthDayTv.setTextColor(mContext.getResources().getColor(R.color.white));
            signInFourthDayLayout.setBackgroundResource(R.drawable.round_solid_light_red_10dp);
            fourthDayValueTv.setTextColor(mContext.getResources().getColor(R.color.white));
            fifthDayTv.setTextColor(mContext.getResources().getColor(R.color.white));
            signInFifthDayLayout.setBackgroundResource(R.drawable.round_solid_light_red_10dp);
            fifthDayValueTv.setTextColor(mContext.getResources().getColor(R.color.white));
            saturdayTv.setTextColor(mContext.getResources().getColor(R.color.white));
            signInSaturdayLayout.setBackgroundResource(R.drawable.round_solid_light_red_10dp);
            saturdayValueTv.setTextColor(mContext.getResources().getColor(R.color.white));
        }else if(mDay == 7){
            firstDayTv.setTextColor(mContext.getResources().getColor(R.color.white));
            signInFirstDayLayout.setBackgroundResource(R.drawable.round_solid_light_red_10dp);
            firstDayValueTv.setTextColor(mContext.getResources().getColor(R.color.white));
            secondDayTv.setTextColor(mContext.getResources().getColor(R.color.white));
            signInSecondDayLayout.setBackgroundResource(R.drawable.round_solid_light_red_10dp);
            secondDayValueTv.setTextColor(mContext.getResources().getColor(R.color.white));
            thirdDayTv.setTextColor(mContext.getResources().getColor(R.color.white));
            signInThirdDayLayout.setBackgroundResource(R.drawable.round_solid_light_red_10dp);
            thirdDayValueTv.setTextColor(mContext.getResources().getColor(R.color.white));
            fourthDayTv.setTextColor(mContext.getResources().getColor(R.color.white));
            signInFourthDayLayout.setBackgroundResource(R.drawable.round_solid_light_red_10dp);
            fourthDayValueTv.setTextColor(mContext.getResources().getColor(R.color.white));
            fifthDayTv.setTextColor(mContext.getResources().getColor(R.color.white));
            signInFifthDayLayout.setBackgroundResource(R.drawable.round_solid_light_red_10dp);
            fifthDayValueTv.setTextColor(mContext.getResources().getColor(R.color.white));
            saturdayTv.setTextColor(mContext.getResources().getColor(R.color.white));
            signInSaturdayLayout.setBackgroundResource(R.drawable.round_solid_light_red_10dp);
            saturdayValueTv.setTextColor(mContext.getResources().getColor(R.color.white));
            sundayTv.setTextColor(mContext.getResources().getColor(R.color.white));
            signInSundayLayout.setBackgroundResource(R.drawable.round_solid_light_red_10dp);
            sundayValueTv.setTextColor(mContext.getResources().getColor(R.color.white));
        }

        // The listener field is read at click time, not here, so a listener set after construction
        // is still called.
        signInLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the click does nothing and the dialog stays open.
                if(onClickCancelListener != null){
                    onClickCancelListener.onClick();
                }
            }
        });
    }
}
