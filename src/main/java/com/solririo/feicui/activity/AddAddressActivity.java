/*
 * Screen for creating a new receiving address, or for editing one passed in under the "Address"
 * extra. init reads the stored token and uid. When an AddressEntity arrives, init fills the form,
 * switches to edit mode and wires the right-hand button to a delete confirmation.
 * initListenerAddData then connects the default checkbox and the region picker, which together set
 * isDefault, the three region names and the combined region string. On save, onClick validates
 * through notNullInput and calls updateReceiveAddress or addReceiveAddress on the shared
 * BaseModel, depending on isEditAddress. Each successful request sets RESULT_OK with a marker
 * extra and closes the screen.
 */
package com.solririo.feicui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solririo.feicui.R;
import com.solririo.feicui.base.BaseActivity;
import com.solririo.feicui.base.BaseModel;
import com.solririo.feicui.base.BaseObserver;
import com.solririo.feicui.bean.AddressEntity;
import com.solririo.feicui.http.ExceptionHandler;
import com.solririo.feicui.http.HttpServiceInstance;
import com.solririo.feicui.utils.SpUtils;
import com.solririo.feicui.utils.ToastUtils;
import com.solririo.feicui.utils.Utils;
import com.solririo.feicui.view.DelteAddrDialog;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citypickerview.CityPickerView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AddAddressActivity extends BaseActivity {
    @BindView(R.id.receive_address_tv)
    TextView receiveAddressTv;
    @BindView(R.id.name_edt)
    EditText nameEdt;
    @BindView(R.id.mobile_edt)
    EditText mobileEdt;
    @BindView(R.id.detail_addr_edt)
    EditText detailAddrEdt;
    @BindView(R.id.select_districts_layout)
    LinearLayout districtsLayout;
    /**
     * Its checked state is mapped to isDefault by the listener set in initListenerAddData; init
     * checks it when the entity's isDefault is "2".
     */
    @BindView(R.id.switch_default_chk)  // CheckBox
            CheckBox defaultAddrSwicherChk;
    /**
     * Both are read from SpUtils in init under the keys "Token" and "uid", and are sent with the
     * add, update and delete requests.
     */
    private String token;
    private String userId;

    /**
     * Built by joining the province, city and district names with no separator. It is also the
     * region check in notNullInput, so it stays null until an entity, a picker selection or
     * onActivityResult sets it.
     */
    private String receiveAddress;  // 收货地址，默认为空
    private String consignee;     // 收货人
    private String phhoneNumber;  // 收货人电话号码

    /**
     * Only the checkbox listener changes it, and it is sent unchanged to both add and update.
     */
    private String isDefault = "1"; // 1 非默认， 2 默认地址
    private BaseModel model = new BaseModel();
    /**
     * A single picker instance: init initialises it, onClick shows it, and initListenerAddData
     * registers its selection callback.
     */
    CityPickerView mPicker = new CityPickerView();

    /**
     * Set only when an AddressEntity is passed in. It makes save call update instead of add, and
     * it keeps the delete button visible.
     */
    private boolean isEditAddress;  // 是否编辑地址
    /**
     * The three region names go to the server as separate values. In edit mode they come from the
     * entity, and any picker selection overwrites them.
     */
    private String provinceName;
    private String cityName;
    private String districtName;
    /**
     * Server id of the address being edited or deleted; it stays 0 in add mode, where no request
     * uses it.
     */
    private int addressId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_adress;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle();
        titleTv.setText("添加收货地址");
        rightTv.setText("删除");
        token = SpUtils.getString(mContext, "Token");
        userId = SpUtils.getString(mContext, "uid");
        Intent intent = getIntent();

        // A null extra means add mode; any non-null entity switches the screen to edit mode.
        AddressEntity addressEntity = (AddressEntity) intent.getSerializableExtra("Address");
        if (null != addressEntity) {
            isEditAddress = true;
            // For example, province "P", city "C" and district "D" give "PCD".
            receiveAddress = addressEntity.getProvince() + addressEntity.getCity() + addressEntity.getDistrict();
            provinceName = addressEntity.getProvince();
            cityName = addressEntity.getCity();
            districtName = addressEntity.getDistrict();


            addressId = addressEntity.getUserAddressId();
            consignee = addressEntity.getConsignee();
            phhoneNumber = addressEntity.getPhoneNumber();
            titleTv.setText("编辑收货地址");
            nameEdt.setText(consignee);
            // Moves the cursor to the end of the prefilled name, which requires consignee to be
            // non-null here.
            int length = consignee.length();
            nameEdt.setSelection(length);
            mobileEdt.setText(phhoneNumber);
            receiveAddressTv.setText(receiveAddress);
            detailAddrEdt.setText(addressEntity.getDetailAddress());

            // Only the value "2" checks the box. Any other value leaves it unchecked, and
            // isDefault keeps its initial "1".
            if (addressEntity.getIsDefault().equals("2")) {
                defaultAddrSwicherChk.setChecked(true);
            }
            // The right-hand button appears only in edit mode, with the delete label set at the
            // start of init.
            rightTv.setVisibility(View.VISIBLE);
            rightTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the token again at click time instead of using the field.
                    String token = SpUtils.getString(mContext, "Token");
                    DelteAddrDialog delteAddrDialog = new DelteAddrDialog(mContext);
                    delteAddrDialog.setContentText("是否确定删除此收货地址？");
                    delteAddrDialog.setOnClickCancelListener(new DelteAddrDialog.OnClickCancelListener() {
                        @Override
                        public void onClick() {
                            delteAddrDialog.dismiss();
                        }
                    });
                    // Confirm subscribes to the delete request on a new thread and handles the
                    // result on the main thread. On success it returns RESULT_OK with "DELETE" =
                    // "SUCCESS", so the caller can tell a deletion from an add or edit, then
                    // finishes.
                    delteAddrDialog.setOnClickConfirmListener(new DelteAddrDialog.OnClickConfirmListener() {
                        @Override
                        public void onClick() {
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    model.deleteReceiveAddress(token, userId, addressId).observeOn(AndroidSchedulers.mainThread())
                                            .compose(new HttpServiceInstance.ErrorTransformer<>()).subscribe(new BaseObserver() {
                                        @Override
                                        public void onError(ExceptionHandler.ResponeThrowable throwable) {
                                            ToastUtils.showShort(mContext, throwable.getMsg());
                                        }

                                        @Override
                                        public void onNext(Object entity) {
                                            super.onNext(entity);
                                            ToastUtils.showShort(mContext, "删除成功");
                                            Intent intent = new Intent();
                                            intent.putExtra("DELETE", "SUCCESS");
                                            setResult(RESULT_OK, intent);
                                            finish();
                                        }
                                    });
                                }
                            }).start();
                        }
                    });
                    delteAddrDialog.show();
                }
            });
        } else {
            // In add mode the delete button is hidden.
            rightTv.setVisibility(View.GONE);
        }

        // The picker needs this init and a config, here the default CityConfig, before onClick can
        // show it.
        mPicker.init(this);
        CityConfig cityConfig = new CityConfig.Builder().build();
        mPicker.setConfig(cityConfig);
    }


    @Override
    protected void initListenerAddData() {
       // Checked maps to "2" and unchecked to "1"; the value is read only when save is pressed.
       defaultAddrSwicherChk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    isDefault = "2";
                }else{
                    isDefault = "1";
                }
            }
        });

        // A selection overwrites all three names and the combined string, which is how edit mode
        // changes the region. Cancel leaves the previous values in place.
        mPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                cityName = city.getName();
                provinceName = province.getName();
                districtName = district.getName();
                receiveAddress = province.getName() + city.getName() + district.getName();
                receiveAddressTv.setText(receiveAddress);
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * Dispatches by view id for the three views that the binding class routes to this method.
     */
    @OnClick({R.id.back_img, R.id.select_districts_layout, R.id.save_address_btn})
    public void onClick(View view) {
        if (view.getId() == R.id.back_img) {
            // Plays the exit animation before finishing.
            overridePendingTransition(0, R.anim.activity_out);
            finish();
        } else if (view.getId() == R.id.select_districts_layout) {
            mPicker.showCityPicker();
        } else if (view.getId() == R.id.save_address_btn) {
            //收货人
            String contract = nameEdt.getText().toString().trim();
            //电话
            String phone = mobileEdt.getText().toString().trim();
            // The detailed address is trimmed but never validated, so an empty string is sent
            // as-is.
            String detailAddress = detailAddrEdt.getText().toString().trim();
            // Validates the name, the phone and the combined region string, not the detailed
            // address.
            if (notNullInput(contract, phone, receiveAddress)) {
                // Both branches show the HUD, subscribe on the io scheduler, observe on the main
                // thread and map errors through ErrorTransformer. They call dismissHUD in both
                // onError and onNext.
                if (isEditAddress) {
                    showHUD("");
                    model.updateReceiveAddress(token, userId, addressId, provinceName, cityName, districtName, contract, phone, isDefault, detailAddress)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .compose(new HttpServiceInstance.ErrorTransformer<>())
                            .subscribe(new BaseObserver() {
                                @Override
                                public void onError(ExceptionHandler.ResponeThrowable throwable) {
                                    dismissHUD();
                                    ToastUtils.showShort(mContext, throwable.getMsg());
                                }

                                @Override
                                public void onNext(Object o) {
                                    dismissHUD();
                                    Intent intent = new Intent();
                                    ToastUtils.showShort(mContext, "修改地址成功");
                                    // The caller receives "RESULT" = "SUCCESS" after both an add
                                    // and an edit.
                                    intent.putExtra("RESULT", "SUCCESS");
                                    setResult(RESULT_OK, intent);
                                    finish();
                                }
                            });
                } else {
                    showHUD("");
                    model.addReceiveAddress(token, userId, provinceName, cityName, districtName, contract, phone, isDefault, detailAddress)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .compose(new HttpServiceInstance.ErrorTransformer<>())
                            .subscribe(new BaseObserver() {
                                @Override
                                public void onError(ExceptionHandler.ResponeThrowable throwable) {
                                    dismissHUD();
                                    // When onError gets code 200 it only dismisses the HUD; any
                                    // other code also shows the server message.
                                    if (throwable.getCode() != 200)
                                        ToastUtils.showShort(mContext, throwable.getMsg());
                                }

                                @Override
                                public void onNext(Object o) {
                                    dismissHUD();
                                    Intent intent = new Intent();
                                    ToastUtils.showShort(mContext, "添加地址成功");
                                    intent.putExtra("RESULT", "SUCCESS");
                                    setResult(RESULT_OK, intent);
                                    finish();
                                }
                            });
                }
            }
        }
    }

    /**
     * Checks, in order: name present, phone present, phone format, address chosen. It stops at the first failure
     * with its own toast.
     */
    private boolean notNullInput(String contract, String phone, String detailAddress) {
        if (TextUtils.isEmpty(contract)) {
            ToastUtils.showShort(mContext, "请输入收货人名称");
            return false;
        }

        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShort(mContext, "请输入手机号码");
            return false;
        }

        // The format check runs only after the empty check, so an empty phone gets the
        // missing-number toast, not the format one.
        if (!Utils.isMobilePhone(phone)) {
            ToastUtils.showShort(mContext, "手机号格式错误");
            return false;
        }

        // This parameter receives receiveAddress from onClick, so it confirms that a region was
        // picked or loaded.
        if (TextUtils.isEmpty(detailAddress)) {
            ToastUtils.showShort(mContext, "请选择所在地区");
            return false;
        }

        return true;
    }


    /**
     * Request code 3004 with non-null data replaces only the combined region string with the
     * "address" extra; provinceName, cityName and districtName keep their current values.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (null != data && requestCode == 3004) {
            receiveAddress = data.getStringExtra("address");
        }

    }
}
