/*
 * Lets a logged-in user edit their nickname, location, signature and avatar, with the fields
 * prefilled from values stored through SpUtils. Tapping the avatar row opens a full-screen popup.
 * Choosing gallery or camera there sets clickType, checks or requests the storage and camera
 * permissions, and starts the matching activity. onActivityResult compresses the chosen image,
 * shows it and uploads it; the returned name is kept in photoName. The title-bar save button sends
 * the trimmed text fields together with photoName, and on success posts a sticky "updateMineData"
 * event. The activity stays registered on EventBus from init until onDestroy, so an
 * "updateBindPhone" event can refresh the bound-phone row.
 */
package com.solririo.feicui.activity;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.solririo.feicui.R;
import com.solririo.feicui.base.BaseActivity;
import com.solririo.feicui.base.BaseModel;
import com.solririo.feicui.base.BaseObserver;
import com.solririo.feicui.base.CircleImageView;
import com.solririo.feicui.bean.UploadFileBean;
import com.solririo.feicui.http.ExceptionHandler;
import com.solririo.feicui.http.HttpServiceInstance;
import com.solririo.feicui.utils.CompressHelper;
import com.solririo.feicui.utils.PhotoUtil;
import com.solririo.feicui.utils.SpUtils;
import com.solririo.feicui.utils.ToastUtils;
import com.solririo.feicui.utils.Utils;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserInfoSettingActivity extends BaseActivity {
    /**
     * Last parsed upload response, replaced on each successful upload; photoName is copied from
     * it.
     */
    UploadFileBean uploadFileBean;
    /**
     * Path of the last picked or captured image, read from the MediaStore DATA column or resolved
     * from the camera Uri.
     */
    private String imgPath = "";
    /**
     * Set to a temporary Uri before the camera starts so onActivityResult can find the captured
     * file; a gallery result also overwrites it with the picked Uri.
     */
    private Uri imageUri;
    private File tempFile;
    private PopupWindow selectPhotoPop;
    /**
     * Request codes that tell onActivityResult which flow returned; REQUEST_CAMERA below is the
     * other one.
     */
    private final int REQUEST_PHOTO = 1;
    private final int REQUEST_CAMERA = 2;
    /**
     * Stays null until an upload returns a bean; saveUserInfoSetting sends whatever it holds at
     * that moment.
     */
    private String photoName;
    private String bindPhone;
    @BindView(R.id.user_head_img)
    CircleImageView userPhotoImg;
    @BindView(R.id.nick_name_edt)
    EditText nickNameEdt;//昵称
    @BindView(R.id.location_address_edt)
    EditText addressEdt;//所在地
    @BindView(R.id.personalized_sign_edt)
    EditText personalizedSignEdt;//个性签名
    @BindView(R.id.bind_phone_tv)
    TextView bindPhoneTv;
    /**
     * token and userId are loaded in initListenerAddData, while nickName, address and introduce
     * are filled only when save is tapped.
     */
    private String token, userId, nickName, address, introduce;//昵称，地址，个性签名
    private List<String> permissions;
    private BaseModel baseModel=new BaseModel();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_userinfo_setting;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy; keep the two calls paired.
        EventBus.getDefault().register(this);
        setTitle();
        titleTv.setText("资料设置");
        rightTv.setText("保存");
        rightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Values are trimmed before they are sent, so a nickname made only of spaces goes
                // out as an empty string.
                nickName = nickNameEdt.getText().toString().trim();
                address = addressEdt.getText().toString().trim();
                introduce = personalizedSignEdt.getText().toString().trim();
                saveUserInfoSetting();
            }
        });
        initPhotoError();
    }

    /**
     * Replaces the StrictMode VM policy for the whole process, not just for this activity.
     */
    private void initPhotoError() {
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
    }

    @Override
    protected void initListenerAddData() {
        token = SpUtils.getString(mContext, "Token");
        userId = SpUtils.getString(mContext, "uid");
        // Builds the popup before any click can call selectPhotoPop.showAtLocation.
        initSelectPhotoPop();
        addressEdt.setText(SpUtils.getString(mContext, "address"));
        // Loads the stored head image URL; if loading fails, Glide shows icon_default_header
        // instead.
        Glide.with(mContext).load(SpUtils.getString(mContext, "weChat_head")).error(R.drawable.icon_default_header).into(userPhotoImg);
        bindPhone = SpUtils.getString(mContext, "mobile");
        String trim = SpUtils.getString(mContext, "weChat_nickname");
        nickNameEdt.setText(trim);
        // Moves the cursor to the end of the prefilled nickname.
        nickNameEdt.setSelection(trim.length());
        String signature = SpUtils.getString(mContext, "signature");
        if (!TextUtils.isEmpty(signature)) {
            personalizedSignEdt.setText(signature);
        }
        // A bound number is shown and the row is disabled; otherwise the row shows the not-bound
        // label and stays enabled. onEventMainThread repeats this same logic.
        if (!TextUtils.isEmpty(bindPhone)) {
            bindPhoneTv.setEnabled(false);
            bindPhoneTv.setText(bindPhone);
        } else {
            bindPhoneTv.setText("未绑定");
            bindPhoneTv.setEnabled(true);
        }
    }

    @OnClick({R.id.upload_photo_img_layout, R.id.bind_phone_layout})
    public void onClick(View view) {
        if (view.getId() == R.id.upload_photo_img_layout) {
            selectPhotoPop.showAtLocation(userPhotoImg, Gravity.BOTTOM, 0, 0);
        } else if (view.getId() == R.id.bind_phone_layout) {

        }
    }

    /**
     * Inflates the chooser popup: bdTv picks from the gallery (clickType 1), gdTv takes a photo
     * (clickType 2) and cancleTv only dismisses the popup.
     */
    private void initSelectPhotoPop() {
        View view = getLayoutInflater().inflate(R.layout.view_dialog_selectphoto, null);
        TextView gdTv = (TextView) view.findViewById(R.id.view_location_tv_open_gd);
        TextView bdTv = (TextView) view.findViewById(R.id.view_location_tv_open_bd);
        TextView cancleTv = (TextView) view.findViewById(R.id.view_location_tv_open_cancle);
        bdTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectPhotoPop.dismiss();//相册
                clickType = 1;
                requestPermission();
            }
        });
        gdTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {//拍照
                // The popup is not dismissed here; the camera branch dismisses it after the
                // capture activity starts.
                clickType = 2;
                requestPermission();
            }
        });
        cancleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectPhotoPop.dismiss();//取消
            }
        });

        // The popup is full screen and focusable, so it takes key and touch input while it is
        // shown.
        selectPhotoPop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        // A background drawable is set together with setOutsideTouchable(true) because PopupWindow
        // relies on a background to dismiss on outside touches on older platform versions.
        selectPhotoPop.setBackgroundDrawable(new BitmapDrawable());
        //底部弹出
        selectPhotoPop.setAnimationStyle(R.style.PickStyle);
        selectPhotoPop.setOutsideTouchable(true);
        selectPhotoPop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

    }

    /**
     * If all three permissions are already granted, this starts the gallery (clickType 1) or the
     * camera (any other value) right away. Otherwise it asks for them with request code 100, and
     * listener runs the same branch once they are granted.
     */
    private void requestPermission() {
        permissions = new ArrayList<>();
        permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        permissions.add(Manifest.permission.CAMERA);
        if (AndPermission.hasPermission(this, permissions)) {
            if (clickType == 1) {
                Intent getImage = new Intent(Intent.ACTION_PICK, null);
                getImage.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(getImage, REQUEST_PHOTO);
            } else {
                // The Uri is stored before the camera launches because onActivityResult reads the
                // image from imageUri, not from the returned Intent.
                imageUri = PhotoUtil.getTempUri();
                startActivityForResult(PhotoUtil.takePicture(imageUri), REQUEST_CAMERA);
                selectPhotoPop.dismiss();
            }
        } else {
            AndPermission.with(this)
                    .requestCode(100)
                    .permission(Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.CAMERA)
                    .callback(listener)
                    .start();
        }
    }

    /**
     * Starts at -1 and is set by the popup buttons; it must keep its value while the permission
     * dialog is open, because listener reads it afterwards.
     */
    private int clickType = -1;
    /**
     * onSucceed acts only on request code 100 and repeats the launch branch of requestPermission,
     * so a change to one branch must be made in the other as well.
     */
    private PermissionListener listener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, List<String> grantedPermissions) {
            if (requestCode == 100) {
                if (clickType == 1) {
                    Intent getImage = new Intent(Intent.ACTION_PICK, null);
                    getImage.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                    startActivityForResult(getImage, REQUEST_PHOTO);
                } else {
                    imageUri = PhotoUtil.getTempUri();
                    startActivityForResult(PhotoUtil.takePicture(imageUri), REQUEST_CAMERA);
                    selectPhotoPop.dismiss();
                }
            }
        }

        @Override
        public void onFailed(int requestCode, List<String> deniedPermissions) {
        }
    };

    /**
     * Shows the HUD, uploads on the IO scheduler and handles the result on the main thread.
     * ErrorTransformer turns failures into ResponeThrowable for onError. Both the error path and
     * the success path dismiss the HUD.
     */
    private void uploadFile(String userToken, File file) {
        showHUD("");
        baseModel.uploadFile(userToken, userId, file,2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
               .compose(new HttpServiceInstance.ErrorTransformer<Object>())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onError(ExceptionHandler.ResponeThrowable responeThrowable) {
                        dismissHUD();
                        ToastUtils.showShort(mContext, responeThrowable.getMsg());
                    }

                    @Override
                    public void onNext(Object o) {
                        super.onNext(o);
                        dismissHUD();
                        String data = "";
                        if (o != null){
                            data=o.toString();
                        }
                        // Serialising the result with fastjson and parsing it again turns whatever
                        // object the response was decoded into, such as a map, into an
                        // UploadFileBean.
                        uploadFileBean = JSONObject.parseObject(JSONObject.toJSONString(o), UploadFileBean.class);
                        ToastUtils.showShort(mContext, "上传成功");
                        if (uploadFileBean != null) {
                            Log.e("xx", "上传返回===" + uploadFileBean.getName());
                            // photoName changes only when the bean parses; otherwise it keeps its
                            // previous value.
                            photoName = uploadFileBean.getName();
                        }
                    }
                });
    }

    /**
     * Sends the current field values plus photoName; on success it shows a toast and notifies the
     * rest of the app.
     */
    private void saveUserInfoSetting() {
        showHUD("");
        baseModel.settingUserInfo(token, userId, nickName, address, introduce, photoName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(new HttpServiceInstance.ErrorTransformer<Object>())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onError(ExceptionHandler.ResponeThrowable responeThrowable) {
                        dismissHUD();
                        ToastUtils.showShort(mContext, responeThrowable.getMsg());
                    }

                    @Override
                    public void onNext(Object o) {
                        super.onNext(o);
                        dismissHUD();
                        ToastUtils.showShort(mContext, "保存成功");
                        // A sticky post is kept by EventBus and is also delivered to subscribers
                        // that register after this point.
                        EventBus.getDefault().postSticky("updateMineData");
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String msg) {
        if (msg.equals("updateBindPhone")) {
            Log.e("xx", "更新绑定手机号");
            bindPhone = SpUtils.getString(mContext, "mobile");
            if (!TextUtils.isEmpty(bindPhone)) {
                bindPhoneTv.setEnabled(false);
                bindPhoneTv.setText(bindPhone);
            } else {
                bindPhoneTv.setText("未绑定");
                bindPhoneTv.setEnabled(true);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // 如果是直接从相册获取
            case REQUEST_PHOTO:
                // The picked Uri is queried for its file path. The original file is shown in the
                // avatar view, while a compressed copy is uploaded.
                if (data != null) {
                    Uri uri = data.getData();
                    imageUri = uri;
                    ContentResolver cr = this.getContentResolver();
                    Cursor cursor = cr.query(uri, null, null, null, null);
                    // The finally block closes the cursor even if getColumnIndexOrThrow throws
                    // because the provider has no DATA column.
                    try {
                        if (cursor != null && cursor.moveToFirst()) {
                            imgPath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                            // This local tempFile hides the field of the same name, so the field
                            // is not changed on the gallery path.
                            File tempFile = new File(imgPath);
                            File file = CompressHelper.getDefault(getApplicationContext()).compressToFile(tempFile);
                            Glide.with(mContext).load(imgPath).fitCenter().into(userPhotoImg);
                            uploadFile(token, file);

                        }
                    } finally {
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                }
                break;
            // 调用照相机返回图片文件
            case REQUEST_CAMERA:
                // Needs RESULT_OK and the Uri stored before launch; the Uri is turned into a file
                // path with Utils.getPathFromUri.
                if (resultCode == RESULT_OK && imageUri != null) {
                    imgPath = Utils.getPathFromUri(this, imageUri);
                    tempFile = new File(imgPath);
                    Intent intent = new Intent();
                    intent.setData(imageUri);
                    //压缩图片
                    File newFile = CompressHelper.getDefault(getApplicationContext()).compressToFile(tempFile);
                    Glide.with(mContext).load(imgPath).fitCenter().into(userPhotoImg);
                    uploadFile(token, newFile);
                }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without unregistering, EventBus would keep a reference to the destroyed activity and
        // deliver events that touch its released views.
        EventBus.getDefault().unregister(this);
    }
}
