/*
 * Lets the user withdraw earnings to a bank card. Setup reads the token and user id from shared
 * preferences and the balance from the "walletBalance" extra, then loads the user's bank cards
 * into bankCardBeans. Tapping the type field opens a popup over that list, and picking a card
 * stores its name and id and shows the name. The withdraw button checks the amount and bank fields
 * in turn and sends them, and on success returns RESULT_OK with "Success" set to 1 and closes the
 * screen. The right title text opens the withdrawal record screen.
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
import java.util.List;

/**
 * 收益提现界面
 *
 */
public class CommissionWithdrawActivity extends BaseActivity {

    @BindView(R.id.commission_amount_tv)
    TextView balanceAmountTv;
    @BindView(R.id.withdraw_edt)
    EditText withdrawEdt;
    @BindView(R.id.type_tv)
    TextView typeTv;
    @BindView(R.id.opening_bank_edt)
    EditText openingBankEdt;
    @BindView(R.id.bankcard_number_edt)
    EditText cardNumberEdt;
    @BindView(R.id.real_name_edt)
    EditText realNameEdt;
    @BindView(R.id.bank_selected_tv)
    TextView selectedBankTv;
    /**
     * Read once in init and used by the withdraw request.
     */
    private String token, userId;
    private String selectBank;
    /**
     * Built on the first tap of the type field and reused afterwards.
     */
    private PopupWindow selectWithDrawPop;
    ListView             withdrawLv;
    /**
     * Cards from the server. The popup adapter reads this list directly.
     */
    ArrayList<BankCard> bankCardBeans=new ArrayList<>();

    BaseModel     model = new BaseModel();   //调用基础网络请求模型
    private double        balance;
    /**
     * Id of the card picked in the popup.
     */
    private int           withdrawBankCardId;
    /**
     * Stays null until the popup is first built, so cards that arrive earlier are shown once the
     * adapter is made.
     */
    CommonAdapter<BankCard> adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_commission_withdraw;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle();
        titleTv.setText("收益提现");
        rightTv.setText("提现记录");
        token = SpUtils.getString(mContext, "Token");
        userId = SpUtils.getString(mContext, "uid");
        // A missing extra gives 0, shown as "￥0.0". A balance of 12.5 shows as "￥12.5".
        balance = getIntent().getDoubleExtra("walletBalance", 0);
        balanceAmountTv.setText("￥"+balance);
    }

    @Override
    protected void initListenerAddData() {
        getBankCardList();
    }

    private void getBankCardList() {
        // The token is read again from preferences instead of being taken from the field.
        String token = SpUtils.getString(mContext, "Token");
        model.getBankCardList(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(new HttpServiceInstance.ErrorTransformer<>())
                .subscribe(new BaseObserver<List<BankCard>>() {
                    @Override
                    public void onNext(List<BankCard> bankCards) {
                        super.onNext(bankCards);
                        // A null or empty result leaves the list as it is. Otherwise the cards are
                        // appended and an existing adapter is notified.
                        if (bankCards != null) {
                            if (bankCards.size() > 0) {
                                bankCardBeans.addAll(bankCards);
                                if (adapter != null) {
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }

                    // On failure nothing is shown and the card list stays as it was.
                    @Override
                    public void onError(ExceptionHandler.ResponeThrowable responeThrowable) {
                    }
                });
    }


    @OnClick({R.id.type_tv, R.id.withdraw_right_now_btn,R.id.right_tv})
    public void onClick(View v) {
        if (v.getId() == R.id.type_tv) {
            // The popup is built before it is shown, since it is null until the first call.
            initWithDrawPop();
            selectWithDrawPop.showAtLocation(typeTv, Gravity.BOTTOM, 0, 0);
        } else if (v.getId() == R.id.withdraw_right_now_btn) {
            String withdrawCash = withdrawEdt.getText().toString().trim();
            String openingBank = openingBankEdt.getText().toString().trim();
            String bankcardNumber = cardNumberEdt.getText().toString().trim();
            String realName = realNameEdt.getText().toString().trim();
            // Checks run in this order: amount, card number, opening bank, then name. The first
            // check that fails shows its toast and stops.
            if (TextUtils.isEmpty(withdrawCash)) {
                ToastUtils.showShort(mContext, "请输入提现金额");
                return;
            }
            // The amount is read as a number, and zero is refused, as with "0" or "000".
            double amount;
            try {
                amount = Double.parseDouble(withdrawCash);
            } catch (NumberFormatException e) {
                ToastUtils.showShort(mContext, "请输入提现金额");
                return;
            }
            if (amount == 0) {
                ToastUtils.showShort(mContext, "提现金额请大于0");
                return;
            }
            if (TextUtils.isEmpty(bankcardNumber)) {
                ToastUtils.showShort(mContext, "请输入银行卡号");
                return;
            }
            if (TextUtils.isEmpty(openingBank)) {
                ToastUtils.showShort(mContext, "请输入开户行");
                return;
            }

            if (TextUtils.isEmpty(realName)) {
                ToastUtils.showShort(mContext, "请输入姓名");
                return;
            }
            // The amount is passed on as the typed text, not the parsed number, so "10.50" is sent
            // as "10.50".
            withdrawCommission(withdrawCash, openingBank, realName, bankcardNumber);
        }else if (v.getId()==R.id.right_tv){
           // Opens the withdrawal record list.
           startActivity(new Intent(mContext,WithDrawRecordActivity.class));
        }
    }

    /**
     * 提现弹框
     */
    private void initWithDrawPop() {
        // A new content view is inflated on every call, and the title and close button are set on
        // it.
        View contentView = getLayoutInflater().inflate(R.layout.view_popup_common, null);
        TextView selectTitle = (TextView) contentView.findViewById(R.id.select_title_tv);
        selectTitle.setText("请选择转入方式");
        ImageView closeSelectImg = (ImageView) contentView.findViewById(R.id.close_selector_img);
        withdrawLv = (ListView) contentView.findViewById(R.id.select_address_lv);

        closeSelectImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectWithDrawPop.dismiss();
            }
        });
        // The popup and its adapter are made only on the first call, using that call's content
        // view.
        if (selectWithDrawPop == null) {
            // -1 is MATCH_PARENT, so the popup fills the screen. true makes it focusable.
            selectWithDrawPop = new PopupWindow(contentView, -1, -1, true);
            // A background drawable with outside touch turned on lets a touch outside the content
            // dismiss the popup.
            selectWithDrawPop.setBackgroundDrawable(new BitmapDrawable());
            selectWithDrawPop.setAnimationStyle(R.style.PickStyle);
            selectWithDrawPop.setOutsideTouchable(true);
            selectWithDrawPop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            // The adapter works on bankCardBeans itself, so cards added later show up after
            // notifyDataSetChanged.
            adapter = new CommonAdapter<BankCard>(mContext, bankCardBeans, R.layout.item_withdraw_bankcard) {
                @Override
                public void convert(ViewHolder holder, final BankCard bean) {
                    holder.setText(R.id.bank_name_tv, bean.getBankName());
                    String bankName = bean.getBankName();
                    ImageView view = (ImageView) holder.getConvertView().findViewById(R.id.bank_icon_img);
                    holder.setText(R.id.card_no_tv, bean.getBankCardNumber());
                    // The icon is picked by exact bank name. Any other name sets no icon.
                    if (bankName.equals("中国建设银行")){
                        view.setBackgroundResource(R.drawable.icon_construct_bank);
                    }else if (bankName.equals("中国银行")){
                        view.setBackgroundResource(R.drawable.icon_boc);
                    }else if (bankName.equals("中国农业银行")){
                        view.setBackgroundResource(R.drawable.icon_abc);
                    }else if (bankName.equals("中国工商银行")){
                        view.setBackgroundResource(R.drawable.icon_icbc);
                    }else if (bankName.equals("中国招商银行")){
                        view.setBackgroundResource(R.drawable.icon_cmbc);
                    }
                }
            };
            withdrawLv.setAdapter(adapter);
        }

        withdrawLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // A pick counts only while the popup is showing. It closes the popup, then takes
                // the name and id from the card at that position.
                if (selectWithDrawPop.isShowing()) {
                    selectWithDrawPop.dismiss();
                    selectBank = bankCardBeans.get(position).getBankName();
                    withdrawBankCardId=bankCardBeans.get(position).getId();
                    selectedBankTv.setText(selectBank);
                }
            }
        });
    }

    private void withdrawCommission(String withdrawCash, String openingBank, String realName, String bankcardNumber) {
        // Sends the token, user id, amount text, opening bank, real name and card number.
        model.withDrawCommission(token, userId, withdrawCash, openingBank, realName, bankcardNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(new HttpServiceInstance.ErrorTransformer<>())
                .subscribe(new BaseObserver() {

                    @Override
                    public void onNext(Object o) {
                        super.onNext(o);
                        // On success the caller gets RESULT_OK with "Success" set to 1 before the
                        // screen closes.
                        ToastUtils.showShort(mContext,"提现成功");
                        Intent mIntent=new Intent();
                        mIntent.putExtra("Success",1);
                        setResult(RESULT_OK,mIntent);
                        finish();
                    }

                    // A failure shows nothing and leaves the screen open.
                    @Override
                    public void onError(ExceptionHandler.ResponeThrowable responeThrowable) {

                    }
                });
    }
}
