/*
 * Runs a prize-wheel screen. A background thread swaps a decorative image once a second through a
 * main-thread Handler, and a request fetches how many draws remain. A tap on the start button asks
 * the server for a draw result, which is mapped to one of eight 45-degree sectors. The wheel image
 * spins ten full turns plus that sector's angle, and when the animation ends the same angle picks
 * the prize or no-prize dialog. The remaining count is fetched again after every result and gates
 * further taps, and a share button sends a mini-program card carrying the user id through the
 * WeChat SDK.
 */
package com.solririo.feicui.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.solririo.feicui.R;
import com.solririo.feicui.base.AppConstant;
import com.solririo.feicui.base.BaseActivity;
import com.solririo.feicui.base.BaseModel;
import com.solririo.feicui.base.BaseObserver;
import com.solririo.feicui.http.ExceptionHandler;
import com.solririo.feicui.http.HttpServiceInstance;
import com.solririo.feicui.utils.SpUtils;
import com.solririo.feicui.utils.ToastUtils;
import com.solririo.feicui.utils.Utils;
import com.solririo.feicui.view.GetPrizeDialog;
import com.solririo.feicui.view.NoPrizeDialog;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * * 幸运转盘
 */
public class LuckyTurntableActivity extends BaseActivity {
    /**
     * LuckyTurntableActivity_ViewBinding fills these six fields, and each id must match a view in
     * activity_lucky_turntable.
     */
    @BindView(R.id.remain_times_tv)
    TextView luckDrawNumberTv;
    @BindView(R.id.flicker_picture_img)
    ImageView flickerPictureImg;
    @BindView(R.id.start_rotate_img)
    ImageView startRotateImg;
    @BindView(R.id.rotate_prize_img)
    ImageView rotatePrizeImg;
    @BindView(R.id.share_to_wechat_img)
    ImageView shareToWeChatImg;
    @BindView(R.id.back_to_img)
    ImageView backToImg;
    /**
     * Supplies the draw-count and draw-result observables. Both are subscribed on the io scheduler
     * and observed on the main thread, so their callbacks may update views.
     */
    private BaseModel baseModel = new BaseModel();
    /**
     * Built in a field initializer, this handler binds to the looper of the thread that constructs
     * the activity, the main thread. That lets handleMessage change the image even though the
     * messages come from thread1.
     */
    Handler handler1 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Message 0 shows the second flicker frame and 1 shows the first, so the picture
            // alternates as thread1 alternates the codes.
            switch (msg.what) {
                case 0:
                    Log.e("xxxx", "what=" + what);
                    flickerPictureImg.setImageResource(R.drawable.icon_flicker_second);
                    break;
                case 1:
                    Log.e("xxxx", "what=" + what);
                    flickerPictureImg.setImageResource(R.drawable.icon_flicker_first);
                    break;
            }
            super.handleMessage(msg);

        }
    };

    /**
     * Counter incremented by thread1; its parity chooses which frame code is sent.
     */
    int what = 0;

    /**
     * Each pass posts what % 2 and then sleeps one second, so counts 0, 1, 2, 3 send 0, 1, 0, 1.
     * handler1 is copied to a local so a null set by onBackPressed or onDestroy just skips the
     * send. The loop ends only when an interrupt makes sleep throw.
     */
    Thread thread1 = new Thread(new Runnable() {
        @Override
        public void run() {
            while (true) {
                Handler handler = handler1;
                if (handler != null) {
                    // 发送消息改变图片
                    handler.sendEmptyMessage(what++ % 2);
                }
                try {
                    //每一秒执行一次run
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    // 页面销毁时结束闪烁线程
                    return;
                }
            }
        }
    });
    /**
     * noPrizeDialog is created on the first losing spin and then reused, since its text never
     * changes.
     */
    private GetPrizeDialog getPrizeDialog;
    private NoPrizeDialog noPrizeDialog;
    /**
     * token and userId come from shared preferences under "Token" and "uid" and are passed to both
     * draw requests.
     */
    private String token;
    private String userId;
    private String mUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lucky_turntable;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // A Thread can be started only once, so init must run at most once per activity instance.
        thread1.start();
        userId = SpUtils.getString(mContext, "uid");
    }

    @Override
    protected void initListenerAddData() {
        // Credentials are read here before the first request, and getLuckDrawNumber fills the
        // remaining-count label right away.
        token = SpUtils.getString(mContext, "Token");
        userId = SpUtils.getString(mContext, "uid");
        getLuckDrawNumber();
        shareToWeChatImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds a release-type mini-program share whose path ends with ?userId= and the
                // stored uid, so the opened page receives the sharer's id.
                WXMiniProgramObject miniProgram = new WXMiniProgramObject();
                miniProgram.webpageUrl = " ";                // 兼容低版本的网页链接
                miniProgram.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;// 正式版:0，测试版:1，体验版:2
                miniProgram.userName = "YOUR_MINI_PROGRAM_ID";     // 小程序原始id
                miniProgram.path = "/pages/loginPage/loginPage?userId="+userId;            //小程序页面路径

                WXMediaMessage msg = new WXMediaMessage(miniProgram);
                msg.title = "示例商城-源头直播购，每天参与抽大奖!";                    // 小程序消息title
                msg.description = "正在直播";               // 小程序消息desc

                // createScaledBitmap may return the source itself when no scaling is needed. The
                // original is therefore recycled only when a separate 500 by 500 copy exists,
                // because recycling a shared bitmap would also ruin thumbBmp.
                Bitmap bmp = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.liverom_card_picture);
                Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 500, 500, true);

                if (bmp != thumbBmp) {
                    bmp.recycle();
                }
                msg.thumbData = Utils.bmpToByteArray(thumbBmp, true);  // 小程序消息封面图片

                // The request targets a chat session and goes through the shared API object in
                // AppConstant, with a transaction string built from "miniProgram".
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = Utils.buildTransaction("miniProgram");
                req.message = msg;
                req.scene = SendMessageToWX.Req.WXSceneSession;  // 分享到会话
                AppConstant.wx_api.sendReq(req);

            }
        });
        startRotateImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // luckDrawNumber starts at 0 and becomes positive only after getLuckDrawNumber
                // succeeds, so taps before then show the no-draws toast.
                if (luckDrawNumber <= 0) {
                    ToastUtils.showShort(mContext, "抱歉，您当前没有抽奖次数");

                } else {
                    startLuckyTurntable();
                }
            }
        });
        // finish only closes the screen; thread1 is stopped later by the interrupt in onDestroy.
        backToImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Remaining draws as last reported by the server, written only in getLuckDrawNumber's onNext
     * on the main thread.
     */
    int luckDrawNumber;
    private void getLuckDrawNumber(){
        // Errors reach the empty onError, which leaves both the label and luckDrawNumber
        // unchanged.
        baseModel.getLuckyDrawNumber(token, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(new HttpServiceInstance.ErrorTransformer<>())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onError(ExceptionHandler.ResponeThrowable responeThrowable) {

                    }


                    @Override
                    public void onNext(Object o) {
                        super.onNext(o);
                        String string = o == null ? "" : o.toString();
                        // "0.0" sets luckDrawNumber to zero and updates the label.
                        if(string.equals("0.0")){
                            luckDrawNumber = 0;
                            luckDrawNumberTv.setText("剩余0次");
                        }else{
                            // Any other reply is parsed as a whole number, so "3" sets
                            // luckDrawNumber to 3 and the label to 剩余3次.
                            luckDrawNumber = Integer.parseInt(string);
                            luckDrawNumberTv.setText("剩余" + luckDrawNumber + "次");
                        }
                    }
                });
    }
    /**
     * Counts draw results for the log line only; nothing else reads it.
     */
    int rotateCount;
    private void startLuckyTurntable(){
        // Every result triggers getLuckDrawNumber again, so the label and the tap check reflect
        // the draw just used.
        baseModel.luckyTurntable(token, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(new HttpServiceInstance.ErrorTransformer<>())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onError(ExceptionHandler.ResponeThrowable responeThrowable) {

                    }

                    @Override
                    public void onNext(Object o) {
                        super.onNext(o);
                        String string = o == null ? "" : o.toString();
                        Log.e("xx","转盘"+string+"次数="+rotateCount++);
                        getLuckDrawNumber();
                        // Results map to angles as (67.5 - 45 × n) mod 360 for n from 0 to 7. For
                        // example, "2.0" gives 67.5 - 90 = -22.5, which is 337.5. A string not in
                        // this list starts no spin and shows no dialog.
                        if(string.equals("0")){
                            startRotate(67.5f);
                        }else if(string.equals("1.0")){
                            startRotate(22.5f);
                        }else if(string.equals("2.0")){
                            startRotate(337.5f);
                        }else if(string.equals("3.0")){
                            startRotate(292.5f);
                        }else if(string.equals("4.0")){
                            startRotate(247.5f);
                        }else if(string.equals("5.0")){
                            startRotate(202.5f);
                        }else if(string.equals("6.0")){
                            startRotate(157.5f);
                        }else if(string.equals("7.0")){
                            startRotate(112.5f);
                        }
                    }
                });
    }

    /**
     * Sets both the extra full turns and the duration scale: 10 adds 3600 degrees to the sector
     * angle and lasts 5000 ms.
     */
    int multiple = 10;

    /**
     * For mAngle 67.5 the spin goes to 3667.5 degrees and comes to rest at 67.5, because 3667.5 -
     * 10 × 360 = 67.5.
     */
    private void startRotate(float mAngle) {
        rotateAnim(360 * multiple + mAngle, mAngle);
    }

    /**
     * @param tAngle 扭动角度
     * @param mAngle 最终角度
     */

    public void rotateAnim(float tAngle, final float mAngle) {
        // The pivot is the image centre, at 0.5 of its own width and height. fromDegrees is 0, so
        // each spin restarts from the unrotated position rather than the previous resting angle.
        Animation rotate = new RotateAnimation(0, tAngle, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // Fill-after keeps the wheel at its final angle once the animation stops. Without it the
        // image would return to 0, and the sector shown would not match the dialog.
        rotate.setFillAfter(true);

        rotate.setDuration(multiple * 500);
        // Linear interpolation keeps the speed constant, so 3667.5 degrees over 5000 ms is about
        // 733.5 degrees per second.
        rotate.setInterpolator(new LinearInterpolator());

        rotatePrizeImg.startAnimation(rotate);

        rotate.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The float parameter is compared with double literals. Halves such as 67.5 are
                // exact in binary, so equality matches the value startRotate passed. These angles
                // must stay in step with the list in startLuckyTurntable. Each win gets a dialog with its own text.
                getPrizeDialog = null;
                // Angle 67.5, from result "0", is the only no-prize sector. The confirm listener
                // is set again on every spin, which simply replaces the previous one.
                if (mAngle == 67.5) {
                    if (noPrizeDialog == null) {
                        noPrizeDialog = new NoPrizeDialog(mContext, "您本次抽奖没有获得奖品");
                    }
                    noPrizeDialog.setOnClickConfirmListener(new NoPrizeDialog.OnClickConfirmListener() {
                        @Override
                        public void onClick() {
                            noPrizeDialog.dismiss();
                        }
                    });
                    noPrizeDialog.show();
                } else if (mAngle == 22.5) {
                    if (getPrizeDialog == null) {
                        getPrizeDialog = new GetPrizeDialog(mContext, "本次抽奖获得50元立减券");
                    }
                    getPrizeDialog.setOnClickConfirmListener(new GetPrizeDialog.OnClickConfirmListener() {
                        @Override
                        public void onClick() {
                            getPrizeDialog.dismiss();
                        }
                    });
                    getPrizeDialog.show();
                } else if (mAngle == 337.5) {
                    if (getPrizeDialog == null) {
                        getPrizeDialog = new GetPrizeDialog(mContext, "本次抽奖获得100元立减券");
                    }
                    getPrizeDialog.setOnClickConfirmListener(new GetPrizeDialog.OnClickConfirmListener() {
                        @Override
                        public void onClick() {
                            getPrizeDialog.dismiss();
                        }
                    });
                    getPrizeDialog.show();
                } else if (mAngle == 292.5) {
                    if (getPrizeDialog == null) {
                        getPrizeDialog = new GetPrizeDialog(mContext, "本次抽奖获得500元立减券");
                    }
                    getPrizeDialog.setOnClickConfirmListener(new GetPrizeDialog.OnClickConfirmListener() {
                        @Override
                        public void onClick() {
                            getPrizeDialog.dismiss();
                        }
                    });
                    getPrizeDialog.show();
                } else if (mAngle == 247.5) {
                    if (getPrizeDialog == null) {
                        getPrizeDialog = new GetPrizeDialog(mContext, "本次抽奖获得平安扣一个");
                    }
                    getPrizeDialog.setOnClickConfirmListener(new GetPrizeDialog.OnClickConfirmListener() {
                        @Override
                        public void onClick() {
                            getPrizeDialog.dismiss();
                        }
                    });
                    getPrizeDialog.show();
                } else if (mAngle == 202.5) {
                    if (getPrizeDialog == null) {
                        getPrizeDialog = new GetPrizeDialog(mContext, "本次抽奖获得佛公一个");
                    }
                    getPrizeDialog.setOnClickConfirmListener(new GetPrizeDialog.OnClickConfirmListener() {
                        @Override
                        public void onClick() {
                            getPrizeDialog.dismiss();
                        }
                    });
                    getPrizeDialog.show();
                } else if (mAngle == 157.5) {
                    if (getPrizeDialog == null) {
                        getPrizeDialog = new GetPrizeDialog(mContext, "本次抽奖获得翡翠手镯一个");
                    }
                    getPrizeDialog.setOnClickConfirmListener(new GetPrizeDialog.OnClickConfirmListener() {
                        @Override
                        public void onClick() {
                            getPrizeDialog.dismiss();
                        }
                    });
                    getPrizeDialog.show();
                } else if (mAngle == 112.5) {
                    if (getPrizeDialog == null) {
                        getPrizeDialog = new GetPrizeDialog(mContext, "本次抽奖获得翡翠观音一个");
                    }
                    getPrizeDialog.setOnClickConfirmListener(new GetPrizeDialog.OnClickConfirmListener() {
                        @Override
                        public void onClick() {
                            getPrizeDialog.dismiss();
                        }
                    });
                    getPrizeDialog.show();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Clearing handler1 makes thread1 skip its sends, but the thread keeps looping until
        // onDestroy interrupts it.
        if (handler1 != null) {
            handler1.removeCallbacks(thread1);
            handler1 = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler1 != null) {
            handler1.removeCallbacks(thread1);
            handler1 = null;
        }
        // Only the interrupt stops thread1; clearing handler1 alone just stops the image changes.
        thread1.interrupt();
    }

}
