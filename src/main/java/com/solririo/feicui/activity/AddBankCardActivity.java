/*
 * Screen for adding a bank card. Tapping the bank field opens a bottom popup list of five fixed
 * bank names, each with a matching icon. The chosen name is stored in selectBank and shown in
 * selectBankTv. The add button checks that every input is filled, then posts them through
 * BaseModel.addBankCard with the token read in initListenerAddData. Success returns RESULT_OK with
 * extra "AddState" = 1 and finishes.
 */
package com.solririo.feicui.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solririo.feicui.R;
import com.solririo.feicui.adapter.CommonAdapter;
import com.solririo.feicui.base.BaseActivity;
import com.solririo.feicui.base.BaseModel;
import com.solririo.feicui.base.BaseObserver;
import com.solririo.feicui.bean.BankCard;
import com.solririo.feicui.http.ExceptionHandler;
import com.solririo.feicui.http.HttpServiceInstance;
import com.solririo.feicui.utils.SpUtils;
import com.solririo.feicui.utils.ToastUtils;
import com.solririo.feicui.view.ViewHolder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class AddBankCardActivity extends BaseActivity {
    @BindView(R.id.select_bank_tv)
    TextView selectBankTv;
    @BindView(R.id.real_name_edt)
    EditText realNameEdt;
    @BindView(R.id.bankcard_number_edt)
    EditText bankCardNumberEddt;
    @BindView(R.id.opening_bank_edt)
    EditText openingBankEdt;
    ListView withdrawLv;
    CommonAdapter<BankCard> adapter;
    ArrayList<BankCard> bankCardBeans;
    private PopupWindow selectWithDrawPop;
    /**
     * Empty until initListenerAddData reads it from SpUtils under "Token".
     */
    private String token = "";
    BaseModel model = new BaseModel();

    /**
     * An empty string means no bank has been picked, and it blocks the add request until a list
     * item is tapped.
     */
    private String selectBank = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_bankcard;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle();
        titleTv.setText("添加银行卡");
    }

    @Override
    protected void initListenerAddData() {
        token = SpUtils.getString(mContext, "Token");
    }

    @OnClick({R.id.select_bank_tv, R.id.abb_bankcard_btn})
    public void onClick(View view) {
        if (view.getId() == R.id.select_bank_tv) {
            // getBankCardList builds the popup synchronously, so selectWithDrawPop is non-null
            // when the next line shows it.
            getBankCardList();
            selectWithDrawPop.showAtLocation(selectBankTv, Gravity.BOTTOM, 0, 0);
        } else if (view.getId() == R.id.abb_bankcard_btn) {
            String realName = realNameEdt.getText().toString().trim();
            String cardNumber = bankCardNumberEddt.getText().toString().trim();
            String openingBank = openingBankEdt.getText().toString().trim();

            // Checks run in the order bank, name, card number, opening bank. The first empty value
            // shows its own toast and stops the add.
            if (TextUtils.isEmpty(selectBank)) {
                ToastUtils.showShort(mContext, "请选择银行");
                return;
            }

            if (TextUtils.isEmpty(realName)) {
                ToastUtils.showShort(mContext, "请输入您的姓名");
                return;
            }

            if (TextUtils.isEmpty(cardNumber)) {
                ToastUtils.showShort(mContext, "请输入银行卡号");
                return;
            }

            if (TextUtils.isEmpty(openingBank)) {
                ToastUtils.showShort(mContext, "请输入开户行");
                return;
            }

            // The argument order differs from the order read above: openingBank comes before
            // cardNumber and fills the subbranchCity parameter.
            addBank(token, selectBank, realName, openingBank, cardNumber);
        }
    }

    private void getBankCardList() {
        // The list is rebuilt on every call, and its order fixes the item positions the click
        // listener reads.
        bankCardBeans = new ArrayList<>();
        BankCard bankCard1 = new BankCard();
        bankCard1.setBankName("中国建设银行");

        BankCard bankCard2 = new BankCard();
        bankCard2.setBankName("中国银行");

        BankCard bankCard3 = new BankCard();
        bankCard3.setBankName("中国农业银行");

        BankCard bankCard4 = new BankCard();
        bankCard4.setBankName("中国工商银行");

        BankCard bankCard5 = new BankCard();
        bankCard5.setBankName("中国招商银行");

        bankCardBeans.add(bankCard1);
        bankCardBeans.add(bankCard2);
        bankCardBeans.add(bankCard3);
        bankCardBeans.add(bankCard4);
        bankCardBeans.add(bankCard5);

        View inflate = getLayoutInflater().inflate(R.layout.view_popup_common, null);
        TextView selectTitle = inflate.findViewById(R.id.select_title_tv);
        selectTitle.setText("请选择转入方式");
        ImageView closedSelectorPop = inflate.findViewById(R.id.close_selector_img);
        withdrawLv = inflate.findViewById(R.id.select_address_lv);
        closedSelectorPop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectWithDrawPop.dismiss();
            }
        });

        // The popup window and adapter are created only on the first call. Later calls keep them,
        // and the adapter keeps the list it was constructed with.
        if (selectWithDrawPop == null) {
            // A width and height of -1 match the parent, and true makes the popup focusable. The
            // BitmapDrawable background plus outside touch lets a tap outside the popup dismiss
            // it.
            selectWithDrawPop = new PopupWindow(inflate, -1, -1, true);
            selectWithDrawPop.setBackgroundDrawable(new BitmapDrawable());
            selectWithDrawPop.setAnimationStyle(R.style.PickStyle);
            selectWithDrawPop.setOutsideTouchable(true);
            selectWithDrawPop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            adapter = new CommonAdapter<BankCard>(mContext, bankCardBeans, R.layout.item_select_bank) {
                @Override
                public void convert(ViewHolder holder, BankCard bankCard) {
                    holder.setText(R.id.bank_name_tv, bankCard.getBankName());
                    String bankName = bankCard.getBankName();
                    ImageView bankIconImg = holder.getConvertView().findViewById(R.id.bank_icon_img);
                    // The icon is chosen by exact match against the five fixed names; a name that
                    // matches none of them keeps the row's existing background.
                    if (bankName.equals("中国建设银行")) {
                        bankIconImg.setBackgroundResource(R.drawable.icon_construct_bank);
                    } else if (bankName.equals("中国银行")) {
                        bankIconImg.setBackgroundResource(R.drawable.icon_boc);
                    } else if (bankName.equals("中国农业银行")) {
                        bankIconImg.setBackgroundResource(R.drawable.icon_abc);
                    } else if (bankName.equals("中国工商银行")) {
                        bankIconImg.setBackgroundResource(R.drawable.icon_icbc);
                    } else if (bankName.equals("中国招商银行")) {
                        bankIconImg.setBackgroundResource(R.drawable.icon_cmbc);
                    }
                }
            };

            withdrawLv.setAdapter(adapter);
        }

        // Acts only while the popup is showing. The position indexes the list from the latest
        // call, which holds the same five names in the same order as the adapter's list.
        withdrawLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (selectWithDrawPop.isShowing()) {
                    selectWithDrawPop.dismiss();
                    selectBank = bankCardBeans.get(position).getBankName();
                    selectBankTv.setText(selectBank);
                }
            }
        });
    }

    /**
     * subbranchCity receives the opening-bank text from onClick. The request runs on the io
     * scheduler and maps errors through ErrorTransformer. An error shows the server message and
     * leaves the form open; success toasts, returns RESULT_OK with "AddState" = 1 and finishes.
     */
    private void addBank(String token, String bankName, String peopleName, String subbranchCity, String cardNumber) {
        model.addBankCard(token, bankName, peopleName, subbranchCity, cardNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(new HttpServiceInstance.ErrorTransformer<>())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onError(ExceptionHandler.ResponeThrowable throwable) {
                        ToastUtils.showShort(mContext, throwable.getMsg());
                    }

                    @Override
                    public void onNext(Object entity) {
                        super.onNext(entity);
                        ToastUtils.showShort(mContext, "添加银行卡成功");
                        Intent intent = new Intent();
                        intent.putExtra("AddState", 1);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                });
    }
}
