/*
 * Loads the user's interest categories and shows each top-level group as a list row holding a grid
 * of its items, where only one item may be checked. init registers with EventBus and reads the
 * token and uid from SpUtils, and the request in getInterestedGoods uses both. The response is
 * flattened into allGoodsCategoryResults, whose checked flags are shared by the checkbox listeners
 * and the confirm button. Confirm sends the checked item to HasSelectInterestedGoodsActivity, and
 * a "submitInterestedSuccess" event closes this screen. onDestroy undoes the EventBus registration
 * made in init.
 */
package com.solririo.feicui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.solririo.feicui.R;
import com.solririo.feicui.adapter.CommonAdapter;
import com.solririo.feicui.base.BaseActivity;
import com.solririo.feicui.base.BaseModel;
import com.solririo.feicui.base.BaseObserver;
import com.solririo.feicui.bean.InterestedCategory;
import com.solririo.feicui.bean.InterestedCategory.CategoryResult1;
import com.solririo.feicui.http.ExceptionHandler;
import com.solririo.feicui.http.HttpServiceInstance;
import com.solririo.feicui.utils.SpUtils;
import com.solririo.feicui.utils.ToastUtils;
import com.solririo.feicui.view.CustomGridView;
import com.solririo.feicui.view.ViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelectInterestedGoodsActivity extends BaseActivity {
    @BindView(R.id.interested_list_view)
    ListView interestedListView;

    /**
     * Source of the category request. getInterestedCategory returns a stream that
     * getInterestedGoods schedules and subscribes to.
     */
    private BaseModel baseModel = new BaseModel();

    /**
     * Read in init under the keys "Token" and "uid", and sent with the category request, so init
     * must run before getInterestedGoods.
     */
    private String token, userId;

    //    存放全部的感兴趣物品类别
    private List<CategoryResult1.CategoryResult2> allGoodsCategoryResults = new ArrayList<>();

    /**
     * Each run of a grid adapter's convert appends its box, so a recycled box can appear here more
     * than once. The checked handler walks this list to uncheck the boxes of other items.
     */
    private List<CheckBox> boxList = new ArrayList<>();

    /**
     * Set by the confirm button to the checked item, then passed as the extra for the next screen.
     */
    private CategoryResult1.CategoryResult2 categoryResult2;

    /**
     * Stays null until a non-empty response arrives, so before that the list has no adapter.
     */
    private CommonAdapter<CategoryResult1> commonAdapter = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_interested;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        setTitle();
        titleTv.setText("选择您感兴趣的内容");
        token = SpUtils.getString(mContext, "Token");
        userId = SpUtils.getString(mContext, "uid");
    }

    @Override
    protected void initListenerAddData() {
        getInterestedGoods();
    }

    @OnClick({R.id.confirm_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.confirm_btn:
                // The same toast shows while the data is still loading, because the list is then
                // empty.
                if (isAllUnselected()) {
                    ToastUtils.showShort(mContext, "请至少选择一个感兴趣的物品");
                } else {
                    // Keeps the last checked item found. Checking a box clears all others, so
                    // normally one match is found; for example, if only index 3 is checked,
                    // categoryResult2 becomes item 3.
                    for (int i = 0; i < allGoodsCategoryResults.size(); i++) {
                        if (allGoodsCategoryResults.get(i).isChecked()) {
                            Log.e("xx", "选择位置==" + i);
                            categoryResult2 = allGoodsCategoryResults.get(i);
                        }
                    }
                    Intent intent = new Intent(mContext, HasSelectInterestedGoodsActivity.class);
                    Bundle bundle = new Bundle();
                    // Passed by Serializable under the key "CategoryResult2", which the next
                    // activity must read back with the same key.
                    bundle.putSerializable("CategoryResult2", categoryResult2);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                break;
        }
    }

    //    判断是否全部不选中
    public boolean isAllUnselected() {
        // Returns true for an empty list as well, which is what blocks confirm before the data has
        // loaded.
        for (int i = 0; i < allGoodsCategoryResults.size(); i++) {
            if (allGoodsCategoryResults.get(i).isChecked()) {
                return false;
            }
        }
        return true;
    }

    private void getInterestedGoods() {
        // The request runs on the IO thread, and results come back on the main thread so the
        // adapters can touch views. ErrorTransformer is applied before subscribing, and it
        // delivers failures to onError with a ResponeThrowable.
        baseModel.getInterestedCategory(token, userId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).compose(new HttpServiceInstance.ErrorTransformer<List<InterestedCategory>>())
                .subscribe(new BaseObserver<List<InterestedCategory>>() {
                    @Override
                    public void onNext(List<InterestedCategory> categories) {
                        super.onNext(categories);
                        // A null or empty response leaves the screen without any adapter.
                        if (categories != null && categories.size() > 0) {
                            // Only the first InterestedCategory is used, and its children become
                            // the rows of the list.
                            List<CategoryResult1> categoryResult1List = categories.get(0).getCategoryResList();
                            for (int i = 0; i < categoryResult1List.size(); i++) {
                                CategoryResult1 categoryResult1 = categoryResult1List.get(i);
                                // Flattens every group's items into one list, so selection checks
                                // can span all groups without walking the tree.
                                allGoodsCategoryResults.addAll(categoryResult1.getCategoryResList());
                            }
                            if (categoryResult1List.size() > 0) {
                                // The outer adapter builds one row per group, showing the group
                                // name and a grid of that group's items.
                                commonAdapter = new CommonAdapter<CategoryResult1>(mContext, categoryResult1List, R.layout.item_select_interested) {
                                    @Override
                                    public void convert(ViewHolder viewHolder, CategoryResult1 categoryResult1) {
                                        viewHolder.setText(R.id.goods_category_name_tv, categoryResult1.getName());
                                        List<CategoryResult1.CategoryResult2> goodsListCategoryResult2List = categoryResult1.getCategoryResList();
                                        // A new grid adapter is built each time a row is bound, so
                                        // the grid always reflects the current checked flags.
                                        CustomGridView categoryContentGridView = (CustomGridView) viewHolder.getConvertView().findViewById(R.id.category_content_gridview);
                                        Log.e("xx", "饰品数量===" + goodsListCategoryResult2List.size());
                                        CommonAdapter<CategoryResult1.CategoryResult2> categoryResult2CommonAdapter = new CommonAdapter<CategoryResult1.CategoryResult2>(mContext, goodsListCategoryResult2List, R.layout.item_interested_goods) {
                                            @Override
                                            public void convert(ViewHolder holder, CategoryResult1.CategoryResult2 categoryResult2) {
                                                holder.setText(R.id.interested_goods_name_tv, categoryResult2.getName());
                                                RoundedImageView image = (RoundedImageView) holder.getConvertView().findViewById(R.id.interested_goods_image);
                                                Log.e("xx", "饰品图片===" + categoryResult2.getPicture());
                                                Glide.with(mContext).load(categoryResult2.getPicture()).into(image);
                                                CheckBox cb = (CheckBox) holder.getConvertView().findViewById(R.id.interested_goods_cb);
                                                // The model is stored on the box so the listener can
                                                // recover the item from the button alone.
                                                cb.setTag(categoryResult2);
                                                boxList.add(cb);
                                                // The listener is attached before the state is
                                                // restored below, so a restore that changes the box
                                                // also runs this listener.
                                                cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                                    @Override
                                                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                                        // The tag is the same object that is held in
                                                        // allGoodsCategoryResults, which is why the identity
                                                        // checks below work.
                                                        final CategoryResult1.CategoryResult2 goodsResult2 = (CategoryResult1.CategoryResult2) buttonView.getTag();
                                                        // Unchecking clears the item's model. Checking an item
                                                        // clears every other item.
                                                        if (isChecked) {
                                                            for (int i1 = 0; i1 < allGoodsCategoryResults.size(); i1++) {
                                                                // Matches by identity, so only this item stays
                                                                // checked, even across groups.
                                                                if (allGoodsCategoryResults.get(i1) != goodsResult2) {
                                                                    allGoodsCategoryResults.get(i1).setChecked(false);
                                                                }
                                                            }
                                                            goodsResult2.setChecked(true);
                                                            // Unchecks the boxes of other items in every group,
                                                            // then refreshes this grid.
                                                            for (CheckBox box : boxList) {
                                                                if (box.getTag() != goodsResult2) {
                                                                    box.setChecked(false);
                                                                }
                                                            }
                                                            notifyDataSetChanged();
                                                            // Sets this box checked again after the other boxes
                                                            // and the grid have been reset.
                                                            buttonView.setChecked(isChecked);
                                                        } else {
                                                            // Unchecking leaves no item selected, and the
                                                            // confirm button rejects that case with a toast.
                                                            goodsResult2.setChecked(false);
                                                        }
                                                    }
                                                });
                                                // Views are reused as the grid scrolls, so each bind
                                                // copies the model's flag onto the box.
                                                if (categoryResult2.isChecked()) {
                                                    cb.setChecked(true);
                                                } else {
                                                    cb.setChecked(false);
                                                }

                                            }
                                        };
                                        categoryResult2CommonAdapter.notifyDataSetChanged();
                                        // Any previous adapter on a reused row's grid is replaced
                                        // here.
                                        categoryContentGridView.setAdapter(categoryResult2CommonAdapter);
                                    }
                                };
                                commonAdapter.notifyDataSetChanged();
                                // The list is filled only after allGoodsCategoryResults holds
                                // every item, so the listeners see the full list.
                                interestedListView.setAdapter(commonAdapter);
                            }
                        }
                    }

                    // Does nothing with the error, so a failed load leaves the list empty.
                    @Override
                    public void onError(ExceptionHandler.ResponeThrowable responeThrowable) {

                    }
                });
    }

    /**
     * Delivered on the main thread, and only the exact string "submitInterestedSuccess" closes
     * this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String event) {
        if (event.equals("submitInterestedSuccess")) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy, and pairs with the register call in init.
        EventBus.getDefault().unregister(this);
    }

}
