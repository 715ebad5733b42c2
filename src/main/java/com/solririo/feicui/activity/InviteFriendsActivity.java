/*
 * Invite-and-rebate screen: init builds a two-tab pager of a ranking list and invite records and
 * reads the saved user id, token and nickname, and onClick routes the buttons. The send-to-friends
 * button posts a mini-program card through the WeChat SDK. The QR-code button and the
 * send-to-circle button both go through getLiveRoomQrCode, which fetches a string from the server
 * and draws it as a QR bitmap, then either shows it in a dialog or renders it into an inflated
 * share card, saves that card as a PNG and opens the WeChat timeline share screen. getShareBitmap
 * must run before that share path, because it prepares the view fields the callback draws into.
 */
package com.solririo.feicui.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.bumptech.glide.Glide;
import com.solririo.feicui.R;
import com.solririo.feicui.adapter.BaseFragmentPagerAdapter;
import com.solririo.feicui.base.AppConstant;
import com.solririo.feicui.base.BaseActivity;
import com.solririo.feicui.base.BaseModel;
import com.solririo.feicui.base.BaseObserver;
import com.solririo.feicui.fragment.EarnRankListFragment;
import com.solririo.feicui.fragment.InviteTaskFragment;
import com.solririo.feicui.http.ExceptionHandler;
import com.solririo.feicui.http.HttpServiceInstance;
import com.solririo.feicui.utils.SpUtils;
import com.solririo.feicui.utils.Utils;
import com.solririo.feicui.view.CustomViewPager;
import com.solririo.feicui.view.EncodingDialog;
import com.solririo.feicui.view.RewardRuleDialog;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class InviteFriendsActivity extends BaseActivity {

    @BindView(R.id.total_return_tv)
    TextView totalReturnTv;
    @BindView(R.id.can_withdraw_tv)
    TextView canWithDrawTv;
    @BindView(R.id.total_withdraw_tv)
    TextView totalWithDrawTv;
    @BindView(R.id.product_encoding)
    TextView productEncoding;

    BaseModel baseModel = new BaseModel();
    private String userId;
    private String token;

    @BindView(R.id.invite_scrollview)
    ScrollView inviteScrollview;

    @BindView(R.id.invite_tab)
    XTabLayout inviteTab;
    @BindView(R.id.my_invite_viewpager)
    CustomViewPager inviteViewPager;

    private BaseFragmentPagerAdapter mAdapter;
    private List<Fragment> mFragments;

    /**
     * Set by getShareBitmap; the share path of getLiveRoomQrCode draws the card only when this is
     * non-null.
     */
    ImageView saveQrCodeImg;
    ImageView cardPictureImg;
    TextView liveRoomTitleTv;
    private String nickName;
    /**
     * Created on the first QR display and reused for later ones.
     */
    EncodingDialog encodingDialog;
    RewardRuleDialog rewardRuleDialog;
    /**
     * The PNG written by the latest share; the timeline share intent reads it back after the
     * write.
     */
    private File saveFile;
    private String saveFileName;

    /**
     * Root of the inflated share card; it is never attached to the window, which is why the
     * callback measures and lays it out by hand.
     */
    View view;

    /**
     * Serves as both the encoder's size and the pixel buffer's row stride, so 500 × 500 gives a
     * buffer of 250,000 ints.
     */
    private int QR_WIDTH = 500;//分享二维码的宽
    private int QR_HEIGHT = 500;

    /**
     * Snapshot of the share card, assigned inside the network callback.
     */
    Bitmap mBitmap = null;//分享图片

    /**
     * Passed to the withdraw screen as the "walletBalance" extra.
     */
    private double balance;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invite_rebate;
    }

    @Override
    protected void initListenerAddData() {
        // Reads the same "uid" preference that init reads.
        userId = SpUtils.getString(mContext, "uid");
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle();
        titleTv.setText("邀请返利");
        userId = SpUtils.getString(mContext, "uid");
        token = SpUtils.getString(mContext, "Token");
        nickName = SpUtils.getString(mContext, "weChat_nickname");
        // Titles line up by index with the fragments added below, so the two lists must change
        // together.
        String[] mTitles = {"排行榜","邀请记录"};
        mFragments = new ArrayList<Fragment>();
        mFragments.add(new EarnRankListFragment());
        mFragments.add(new InviteTaskFragment());


        mAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), mTitles, mFragments);
        inviteViewPager.setAdapter(mAdapter);
        inviteTab.setTabMode(1);
        inviteTab.setxTabDisplayNum(2);
        // A zero-height indicator means no underline is drawn under the selected tab.
        inviteTab.setSelectedTabIndicatorHeight(0);
        // Links tab selection and pager swipes in both directions; the adapter is set first so the
        // tabs take their titles from it.
        inviteTab.setupWithViewPager(inviteViewPager);

    }

    /**
     * 获取直播间二维码
     *
     * @param tag 1：弹窗显示二维码；其他：生成分享图并分享到朋友圈
     */
    private Bitmap getLiveRoomQrCode(int tag) {
        // Only the share path shows a progress HUD, so every exit below dismisses it only when tag
        // is not 1.
        if (tag != 1)
            showHUD("正在分享");

        // The user id is sent as a query string apart from the page path; a user id of 42, for
        // example, gives "?userId=42".
        String path = "?userId=" + userId;

        // Uses the same page path as the friend-share card, so both lead to the same mini-program
        // page.
        baseModel.getLiveRoomQRCode(token, userId, path, "/pages/index/index")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(new HttpServiceInstance.ErrorTransformer<>())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    public void onError(ExceptionHandler.ResponeThrowable responeThrowable) {
                        if (tag != 1)
                            dismissHUD();
                    }

                    @Override
                    public void onNext(Object obj) {
                        super.onNext(obj);
                        String content = "";
                        if (obj == null) {
                            content = "";
                        } else {
                            content = obj.toString();
                        }
                        Log.e("xx", "分享二维码返回=" + content);
                        // A null response has become the empty string, and an empty result ends
                        // here without drawing anything.
                        if (TextUtils.isEmpty(content)) {
                            if (tag != 1)
                                dismissHUD();
                            return;
                        }
                        Bitmap mQRCode = null;
                        try {
                            Hashtable<EncodeHintType, String> hints = new Hashtable<EncodeHintType, String>();
                            // The UTF-8 hint lets non-ASCII content encode correctly.
                            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
                            BitMatrix bitMatrix = new QRCodeWriter().encode(content,
                                    BarcodeFormat.QR_CODE, QR_WIDTH, QR_HEIGHT, hints);
                            // The buffer is row-major, so module (x, y) lands at y * 500 + x and
                            // (3, 2) is index 1003; set modules become opaque black and the rest
                            // opaque white.
                            int[] pixels = new int[QR_WIDTH * QR_HEIGHT];
                            for (int y = 0; y < QR_HEIGHT; y++) {
                                for (int x = 0; x < QR_WIDTH; x++) {
                                    if (bitMatrix.get(x, y)) {
                                        pixels[y * QR_WIDTH + x] = 0xff000000;
                                    } else {
                                        pixels[y * QR_WIDTH + x] = 0xffffffff;
                                    }
                                }
                            }
                            mQRCode = Bitmap.createBitmap(QR_WIDTH, QR_HEIGHT, Bitmap.Config.ARGB_8888);
                            // The stride equals the width because each row holds exactly QR_WIDTH
                            // pixels.
                            mQRCode.setPixels(pixels, 0, QR_WIDTH, 0, 0, QR_WIDTH, QR_HEIGHT);
                        } catch (WriterException e) {
                            // On an encoding failure mQRCode stays null, and that null is still
                            // passed on below.
                            e.printStackTrace();
                        }
                        if (tag == 1) {
                            if (encodingDialog == null) {
                                encodingDialog = new EncodingDialog(mContext);
                            }
                            // The reused dialog is given the newly drawn code each time.
                            encodingDialog.setQRCode(mQRCode);
                            encodingDialog.show();
                        }
                        else if (saveQrCodeImg != null) {
                            saveQrCodeImg.setImageBitmap(mQRCode);
                            // ll_layout inside the inflated card is the region saved as the image.
                            View mSaveView = view.findViewById(R.id.ll_layout);
                            mSaveView.setDrawingCacheEnabled(true);
                            // UNSPECIFIED lets the detached card take its natural size, and the
                            // layout call then applies that size; without both, the drawing cache
                            // would have nothing to draw.
                            mSaveView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                            mSaveView.layout(0, 0, mSaveView.getMeasuredWidth(), mSaveView.getMeasuredHeight());
                            // Copies the cache because disabling it on the next line may release
                            // the cached bitmap.
                            mBitmap = Bitmap.createBitmap(mSaveView.getDrawingCache());
                            mSaveView.setDrawingCacheEnabled(false);
                            if (mBitmap != null) {
                                ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                                // PNG is lossless, so the quality value of 100 does not change the
                                // output.
                                mBitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                                byte[] bytes = outputStream.toByteArray();
                                // The card goes into the shared camera folder, created if missing,
                                // under a name made of the current time in milliseconds plus
                                // ".png".
                                File appDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsoluteFile();
                                if (!appDir.exists()) {
                                    appDir.mkdir();
                                }
                                saveFileName = System.currentTimeMillis() + ".png";
                                saveFile = new File(appDir, saveFileName);
                                FileOutputStream fos = null;
                                try {
                                    fos = new FileOutputStream(saveFile);
                                    fos.write(bytes, 0, bytes.length);
                                    fos.flush();
                                    // On older targets the file is also inserted into the media
                                    // store here; it is announced to the media scanner so galleries
                                    // list it.
                                    if (!(mContext.getApplicationInfo().targetSdkVersion >= 24 && Build.VERSION.SDK_INT >= 24)) {
                                        MediaStore.Images.Media.insertImage(InviteFriendsActivity.this.getApplication().getContentResolver(),
                                                saveFile.getAbsolutePath(), saveFileName, null);
                                    }
                                    // Tells the media scanner about the new file.
                                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                    intent.setData(Uri.fromFile(saveFile));
                                    InviteFriendsActivity.this.getContext().sendBroadcast(intent);
                                    if (mBitmap != null) {
                                        // The share intent is built and started inside a runnable
                                        // passed to runOnUiThread, after the HUD is hidden.
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                dismissHUD();
                                                Intent intent = new Intent();
                                                // The explicit component opens the WeChat timeline
                                                // share screen directly instead of showing an app
                                                // chooser.
                                                ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI");
                                                intent.setComponent(comp);
                                                intent.setAction(Intent.ACTION_SEND);
                                                intent.setType("image/*;text/plain");
                                                intent.putExtra("Kdescription", "我在星河珠宝直播，赶紧来围观！");
                                                File file = saveFile;
                                                Uri uri = null;
                                                if (null != file) {
                                                    try {
                                                        if (mContext.getApplicationInfo().targetSdkVersion >= 24 && Build.VERSION.SDK_INT >= 24) {
                                                            //适配android 7.0的一些参数设置
                                                            uri = Uri.parse(MediaStore.Images.Media.insertImage(mContext.getContentResolver(), saveFile.getAbsolutePath(), saveFileName, null));
                                                        } else {
                                                            uri = Uri.fromFile(saveFile);
                                                        }
                                                        intent.putExtra(Intent.EXTRA_STREAM, uri);
                                                    } catch (FileNotFoundException e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                                // NEW_TASK lets mContext start the activity even
                                                // when it is not an activity context.
                                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                // On API 23 and above the action and stream are set
                                                // again; uri is still null here if saveFile was null
                                                // or the insert threw.
                                                if (Build.VERSION.SDK_INT > 22) {
                                                    intent.setAction(Intent.ACTION_SEND);
                                                    intent.putExtra(Intent.EXTRA_STREAM, uri);
                                                }
                                                mContext.startActivity(intent);
                                            }
                                        });
                                    }
                                } catch (FileNotFoundException e) {
                                    e.printStackTrace();
                                    // A write failure hides the HUD, and nothing is shared.
                                    dismissHUD();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    dismissHUD();
                                } finally {
                                    // The stream is closed whether or not the write succeeded.
                                    if (fos != null) {
                                        try {
                                            fos.close();
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }
                        }
                    }
                });
        // The request finishes asynchronously, so this returns whatever mBitmap held when the call
        // was made, which is null on the first share; the callers here ignore the result.
        return mBitmap;
    }

    /**
     * Converts hex text to bytes, two digits per byte with the high digit first and either case
     * accepted: "1A2f" gives {0x1A, 0x2F}, and "ff" gives 15 << 4 | 15 = 255, stored as the byte
     * -1. With an odd length the last digit is dropped, so "abc" yields one byte.
     */
    public static byte[] toByteArray(String hexString) {
        hexString = hexString.toLowerCase();
        final byte[] byteArray = new byte[hexString.length() / 2];
        int k = 0;
        for (int i = 0; i < byteArray.length; i++) {
            //因为是16进制，最多只会占用4位，转换成字节需要两个16进制的字符，高位在先
            byte high = (byte) (Character.digit(hexString.charAt(k), 16) & 0xff);
            byte low = (byte) (Character.digit(hexString.charAt(k + 1), 16) & 0xff);
            byteArray[i] = (byte) (high << 4 | low);
            k += 2;
        }
        return byteArray;
    }


    /**
     * Builds the share card off-screen with its background image, title, and the user's saved
     * avatar and nickname. It then requests the QR code with tag 2 so the callback draws the code
     * into this card and shares it.
     */
    private void getShareBitmap() {
        view = getLayoutInflater().inflate(R.layout.item_share_liveroom, null);
        cardPictureImg = view.findViewById(R.id.live_room_card_picture); //邀请卡背景图
        saveQrCodeImg = view.findViewById(R.id.qr_code_img);
        liveRoomTitleTv = view.findViewById(R.id.live_title_tv);

        liveRoomTitleTv.setText("我在星河珠宝直播");

        ImageView userHeadImg = view.findViewById(R.id.user_head_img);
        Glide.with(mContext)
                .load(SpUtils.getString(mContext, "weChat_head"))
                .into(userHeadImg);
        TextView nickNameTv = view.findViewById(R.id.nick_name_tv);
        nickNameTv.setText(nickName);
        cardPictureImg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.liverom_card_picture));
        getLiveRoomQrCode(2);

    }

    /**
     * ButterKnife binds these five ids to this method, and each branch picks its action by view
     * id.
     */
    @OnClick({R.id.goto_withdraw_tv, R.id.send_to_friends_tv, R.id.send_to_circle_tv, R.id.product_encoding, R.id.reward_rule_tv})
    void onClick(View v) {
        if (v.getId() == R.id.goto_withdraw_tv) {
            Intent intent = new Intent(mContext, CommissionWithdrawActivity.class);
            intent.putExtra("walletBalance", balance);
            // Request code 3008 comes back through onActivityResult, which only passes it on to
            // the superclass.
            startActivityForResult(intent, 3008);

        } else if (v.getId() == R.id.send_to_friends_tv) {
            //分享给好友
            WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
            miniProgramObj.webpageUrl = " "; // 兼容低版本微信
            miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;// 正式版:0，测试版:1，体验版:2
            //直播小程序原始id
            miniProgramObj.userName = "YOUR_MINI_PROGRAM_ID";
            //跳转到小程序指定直播间
            miniProgramObj.path = "/pages/index/index?userId=" + userId;
            WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
            msg.title = "星河珠宝-源头直播购，专家级主播把关";
            msg.description = "正在直播";
            // The card image is scaled to 500 × 500 for the thumbnail; createScaledBitmap can
            // return the same bitmap when no scaling is needed, so the original is recycled only
            // when a new one was made.
            Bitmap bmp = BitmapFactory.decodeResource(mContext.getResources(),
                    R.drawable.liverom_card_picture);
            Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 500, 500, true);
            if (bmp != thumbBmp) {
                bmp.recycle();
            }
            msg.thumbData = Utils.bmpToByteArray(thumbBmp, true);
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The transaction string lets the SDK's response be matched to this request.
            req.transaction = Utils.buildTransaction("miniProgram");
            req.message = msg;
            // Scene 0 sends the card to a chat rather than the timeline, matching the
            // send-to-friends button.
            req.scene = 0;
            AppConstant.wx_api.sendReq(req);

        } else if (v.getId() == R.id.send_to_circle_tv) {
            getShareBitmap();
        } else if (v.getId() == R.id.product_encoding) {
            //显示二维码
            getLiveRoomQrCode(1);
        } else if (v.getId() == R.id.reward_rule_tv) {
            // The dialog is created once and reused, and the cancel listener is set again on each
            // click, replacing the earlier one.
            if (rewardRuleDialog == null) {
                rewardRuleDialog = new RewardRuleDialog(mContext);
            }
            //取消
            rewardRuleDialog.setOnClickCancelListener(new RewardRuleDialog.OnClickCancelListener() {
                @Override
                public void onClick() {
                    rewardRuleDialog.dismiss();
                }
            });
            rewardRuleDialog.show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
