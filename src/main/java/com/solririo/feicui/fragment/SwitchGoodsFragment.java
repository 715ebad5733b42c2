/*
 * Shows refund orders of type 4 in a pull-to-refresh list that loads ten per page, either for one
 * selected day or for all days. initListenerAddData reads the token, registers for sticky
 * StringEvents, loads page 0 and wires the refresh layout. Refresh and flag-3 events reset page
 * and clear the shared orderTaskList, and load-more increments page. getGoodsOrder appends each
 * non-empty result to orderTaskList, which the adapter shows directly, and steps page back when a
 * later page is empty or fails. Rows with isRefund 2 offer refuse (after a dialog) and agree
 * buttons that call afterSaleAction and then auto-refresh.
 */
package com.solririo.feicui.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.solririo.feicui.R;
import com.solririo.feicui.activity.OrderDetailActivity;
import com.solririo.feicui.adapter.CommonAdapter;
import com.solririo.feicui.base.BaseFragment;
import com.solririo.feicui.base.BaseModel;
import com.solririo.feicui.base.BaseObserver;
import com.solririo.feicui.bean.RefundOrder;
import com.solririo.feicui.bean.StringEvent;
import com.solririo.feicui.http.ExceptionHandler;
import com.solririo.feicui.http.HttpServiceInstance;
import com.solririo.feicui.utils.SpUtils;
import com.solririo.feicui.utils.ToastUtils;
import com.solririo.feicui.view.CancelOrderDialog;
import com.solririo.feicui.view.CustomGridView;
import com.solririo.feicui.view.ViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SwitchGoodsFragment extends BaseFragment {
	@BindView(R.id.mSmartRefreshLayout) SmartRefreshLayout mSmartRefreshLayout;
	@BindView(R.id.common_list_view) ListView commonListView;
	@BindView(R.id.null_data_tv) TextView nullDataTv;
	/**
	 * Null until the first non-empty page arrives; getGoodsOrder builds it then, over
	 * orderTaskList itself, so appending to that list and notifying is enough to show later pages.
	 */
	CommonAdapter<RefundOrder> commonAdapter;
	private String token, orderTime;
	BaseModel model = new BaseModel();
	/**
	 * Backs both the adapter and the item-click lookup; refresh and filter events clear it in
	 * place rather than replacing it, so the adapter keeps seeing the same list.
	 */
	private List<RefundOrder> orderTaskList = new ArrayList<>();
	/**
	 * Zero-based index of the last page requested; load-more raises it before the request, and
	 * getGoodsOrder lowers it again if that page comes back empty or fails.
	 */
	private int page = 0;

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_delivery_ing;
	}

	@Override
	protected void initView(View view) {

	}

	@Override
	protected void initListenerAddData() {
		// The stored token is passed as the suid of every list request and as the token of the
		// refund actions.
		token = SpUtils.getString(mContext, "Token");
		// Registering delivers any stored sticky StringEvent on the spot, so orderTime may already
		// be set when the first load below runs.
		EventBus.getDefault().register(this);
		// orderTime is null until a StringEvent arrives; until then no date range is sent.
		getGoodsOrder(token, 4, page);
		smartRefreshListener();

		// The clicked position indexes orderTaskList directly, which holds because the adapter
		// shows that same list with no header rows.
		commonListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(mContext, OrderDetailActivity.class);
				intent.putExtra("orderId", orderTaskList.get(position).getId());
				startActivity(intent);
			}
		});
	}

	/**
	 * Sticky, so a filter posted before this fragment registered still reaches it.
	 */
	@Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
	public void onEventupdate(StringEvent msg) {
		Log.e("xx", "筛选更新");
		// orderTime is taken from every event, whatever its flag, so a day chosen for another flag
		// also sets the range of this fragment's next load.
		orderTime = msg.getSelectTime();
		// Flag 3 is this tab: reload its type from the first page for that day.
		if (msg.getFlag() == 3) {
			page = 0;
			orderTaskList.clear();
			getGoodsOrder(token, 4, page);
		}
	}

	@Override
	public void onDestroy() {
		// Pairs with the register call in initListenerAddData.
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	@OnClick({})
	void onClick(View view) {
	}

	private void smartRefreshListener() {
		mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
			@Override public void onRefresh(RefreshLayout refreshlayout) {
				// The list is cleared and the adapter notified at once, so old rows vanish before
				// page 0 is fetched again.
				page = 0;
				orderTaskList.clear();
				if (commonAdapter != null) {
					commonAdapter.notifyDataSetChanged();
				}
				getGoodsOrder(token, 4, page);
				// finishRefresh runs as soon as the request is started, not when its result
				// arrives; the same holds for finishLoadMore below.
				refreshlayout.finishRefresh();
			}

			@Override public void onLoadMore(RefreshLayout refreshlayout) {
				// Example: with page at 1, load-more asks for page 2; if that page is empty or
				// fails, getGoodsOrder sets page back to 1, so the next load-more asks for page 2
				// again.
				page += 1;
				getGoodsOrder(token, 4, page);
				refreshlayout.finishLoadMore();
			}
		});
	}

	/**
	 * The final page parameter shadows the field; the callbacks compare the two to tell whether a
	 * newer request has changed the field since.
	 */
	private void getGoodsOrder(String suid, int type, final int page) {
		// Covers the whole day of orderTime: for a day D the range is "D 00:00:00" to "D
		// 23:59:59", and every day while orderTime is null. The page size is 10.
		model.getAfterSaleOrder(suid, type, orderTime == null ? null : orderTime + " 00:00:00", orderTime == null ? null : orderTime + " 23:59:59", page, 10)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.compose(new HttpServiceInstance.ErrorTransformer<>())
				.subscribe(new BaseObserver<List<RefundOrder>>() {
					@Override public void onError(ExceptionHandler.ResponeThrowable throwable) {
						ToastUtils.showShort(mContext, throwable.getMsg());
						// Steps back only if no newer call changed the field: a failed page 3 with
						// the field still 3 leaves it at 2, but after a refresh has reset it to 0
						// it is left alone; page 0 is never lowered.
						if (page > 0 && SwitchGoodsFragment.this.page == page) {
							SwitchGoodsFragment.this.page = page - 1;
						}
					}

					@Override public void onNext(List<RefundOrder> orderTasks) {
						super.onNext(orderTasks);
						if (orderTasks.size() == 0) {
							if (page > 0 && SwitchGoodsFragment.this.page == page) {
								SwitchGoodsFragment.this.page = page - 1;
							}
							// An empty page hides the list only when nothing has been gathered; an
							// empty later page leaves the rows already shown in place.
							if (orderTaskList.size() == 0) {
								mSmartRefreshLayout.setVisibility(View.GONE);
								nullDataTv.setVisibility(View.VISIBLE);
							}
						} else {
							mSmartRefreshLayout.setVisibility(View.VISIBLE);
							nullDataTv.setVisibility(View.GONE);
							orderTaskList.addAll(orderTasks);
							// The first non-empty page builds the adapter over the whole accumulated
							// list and sets it on the list view; later pages only notify it.
							if (commonAdapter == null || commonListView.getAdapter() == null) {
								commonAdapter = new CommonAdapter<RefundOrder>(mContext, orderTaskList, R.layout.item_refund_order) {
									// Runs for each row as it is bound, so every widget state
									// below is set again from the order of that row.
									@Override public void convert(ViewHolder holder, RefundOrder orderTask) {
										holder.setText(R.id.order_number_tv, "订单编号：" + orderTask.getOrderNumber());
										holder.setText(R.id.goods_name_tv, orderTask.getGoodsSpecificationsInfoName());
										holder.setText(R.id.applyfor_name_tv, orderTask.getNickName());
										holder.setText(R.id.applyfor_reason_tv, orderTask.getNoteInfo());
										holder.setText(R.id.applyfor_time_tv, orderTask.getTime());

										holder.setOnClickListener(R.id.consult_with_tv, new View.OnClickListener() {
											@Override public void onClick(View v) {

											}
										});

										RoundedImageView goodsImage = (RoundedImageView) holder.getConvertView().findViewById(R.id.goods_specification_img);
										// The product image is loaded only when its URL is
										// non-empty.
										if (!TextUtils.isEmpty(orderTask.getGoodsSpecificationsInfoPicture())) {
											Glide.with(mContext)
													.load(orderTask.getGoodsSpecificationsInfoPicture())
													.into(goodsImage);
										}

										CustomGridView gridView = (CustomGridView) holder.getConvertView().findViewById(R.id.refund_image_grid);
										// A new picture adapter is made on each bind, over the
										// order's picture URLs, and each grid cell loads its URL
										// with Glide.
										CommonAdapter<String> imageAdapter = new CommonAdapter<String>(mContext, orderTask.getPictures(), R.layout.item_refund_image) {
											@Override public void convert(ViewHolder holder, String s) {
												RoundedImageView image = (RoundedImageView) holder.getConvertView().findViewById(R.id.refund_goods_img);
												Glide.with(mContext)
														.load(s)
														.into(image);
											}
										};
										imageAdapter.notifyDataSetChanged();
										gridView.setAdapter(imageAdapter);

										orderTask.getNumber();
										holder.setText(R.id.goods_info_tv, "订单支付金额" + orderTask.getPayPrice());
										holder.setText(R.id.pay_price_tv, "退款金额￥" + orderTask.getPrice());
										TextView orderStatusTv = ((TextView) holder.getConvertView().findViewById(R.id.order_status_tv));
										RelativeLayout operationLayout = (RelativeLayout) holder.getConvertView().findViewById(R.id.goods_operation_layout);
										TextView refuseTv = (TextView) holder.getConvertView().findViewById(R.id.refuse_tv);
										TextView agreeTv = (TextView) holder.getConvertView().findViewById(R.id.agree_tv);
										// Both buttons carry the row's order; the refuse and agree
										// handlers read the order id from agreeTv's tag.
										refuseTv.setTag(orderTask);
										agreeTv.setTag(orderTask);
										// isRefund 2 shows red pending text and both buttons; 3, 4
										// and 5 show their own status text with the buttons
										// hidden; the operation layout is shown in all four.
										if (orderTask.getIsRefund() == 2) {
											orderStatusTv.setText("待处理");
											refuseTv.setText("拒绝");
											orderStatusTv.setTextColor(mContext.getResources().getColor(R.color.red));
											operationLayout.setVisibility(View.VISIBLE);
											refuseTv.setVisibility(View.VISIBLE);
											agreeTv.setVisibility(View.VISIBLE);

											refuseTv.setOnClickListener(new View.OnClickListener() {
												@Override public void onClick(View v) {
													// Refusing needs confirmation in a dialog; its
													// cancel button only dismisses it and sends nothing.
													final CancelOrderDialog cancelDialog = new CancelOrderDialog(mContext);
													cancelDialog.setContentText("是否拒绝该订单的请求？");
													cancelDialog.setOnClickCancelListener(new CancelOrderDialog.OnClickCancelListener() {
														@Override public void onClick() {
															cancelDialog.dismiss();
														}
													});
													cancelDialog.setOnClickConfirmListener(new CancelOrderDialog.OnClickConfirmListener() {
														@Override public void onClick() {
															// The request is subscribed on this new thread since
															// no subscribeOn is given; its results are observed
															// on the main thread.
															new Thread(new Runnable() {
																@Override public void run() {
																	int orderId = ((RefundOrder) agreeTv.getTag()).getId();
																	// Action 2 is sent on refuse; agree below sends
																	// action 1.
																	model.afterSaleAction(token, orderId, 2)
																			.observeOn(AndroidSchedulers.mainThread())
																			.compose(new HttpServiceInstance.ErrorTransformer<>())
																			.subscribe(new BaseObserver() {
																				@Override public void onError(ExceptionHandler.ResponeThrowable throwable) {
																					ToastUtils.showShort(mContext, throwable.getMsg());
																				}

																				@Override public void onNext(Object object) {
																					super.onNext(object);
																					ToastUtils.showShort(mContext, "拒绝成功");
																					// autoRefresh ends in onRefresh, which resets page,
																					// clears the list and reloads page 0, so the row
																					// shows its new status.
																					mSmartRefreshLayout.autoRefresh();
																					// Only the refuse path posts this sticky string
																					// event; agree does not.
																					EventBus.getDefault().postSticky("updateWaitForPay");
																				}
																			});
																}
															}).start();
														}
													});
													cancelDialog.show();
												}
											});

											// Agreeing sends its request at once, with no
											// confirmation dialog.
											agreeTv.setOnClickListener(new View.OnClickListener() {
												@Override public void onClick(View v) {
													new Thread(new Runnable() {
														@Override public void run() {
															int orderId = ((RefundOrder) agreeTv.getTag()).getId();
															model.afterSaleAction(token, orderId, 1)
																	.observeOn(AndroidSchedulers.mainThread())
																	.compose(new HttpServiceInstance.ErrorTransformer<>())
																	.subscribe(new BaseObserver() {
																		@Override public void onError(ExceptionHandler.ResponeThrowable throwable) {
																			ToastUtils.showShort(mContext, throwable.getMsg());
																		}

																		@Override public void onNext(Object object) {
																			super.onNext(object);
																			ToastUtils.showShort(mContext, "操作成功");
																			mSmartRefreshLayout.autoRefresh();
																		}
																	});
														}
													}).start();
												}
											});
										} else if (orderTask.getIsRefund() == 3) {
											orderStatusTv.setText("用户关闭");
											orderStatusTv.setTextColor(mContext.getResources().getColor(R.color.red));
											operationLayout.setVisibility(View.VISIBLE);
											refuseTv.setVisibility(View.GONE);
											agreeTv.setVisibility(View.GONE);
										} else if (orderTask.getIsRefund() == 4) {
											orderStatusTv.setText("操作成功");
											orderStatusTv.setTextColor(mContext.getResources().getColor(R.color.red));
											operationLayout.setVisibility(View.VISIBLE);
											refuseTv.setVisibility(View.GONE);
											agreeTv.setVisibility(View.GONE);
										} else if (orderTask.getIsRefund() == 5) {
											orderStatusTv.setText("商家已拒绝");
											orderStatusTv.setTextColor(mContext.getResources().getColor(R.color.red));
											operationLayout.setVisibility(View.VISIBLE);
											refuseTv.setVisibility(View.GONE);
											agreeTv.setVisibility(View.GONE);
										}
									}
								};
								commonAdapter.notifyDataSetChanged();
								// The adapter is set on the list view only here, after it is
								// built.
								commonListView.setAdapter(commonAdapter);
							} else {
								// Later pages reach this branch; orderTaskList already holds the
								// new items, so notifying redraws the list.
								commonAdapter.notifyDataSetChanged();
							}
						}
					}
				});
	}
}
