/*
 * Plays a looping video in the player found in initView and fills a rounded, depth-animated banner
 * with pictures from getAdvBanner. The search button calls getSponsorTreasure and opens
 * WishesTreasureGoodsActivity with the one order returned, or SelectInterestedGoodsActivity when
 * the list is any other size. Players are released on pause and when the view is destroyed, and
 * the static player fields are set to null in onDestroy. getNetVideoBitmap is a separate static
 * helper that returns the first frame of a video at a URL.
 */
package com.solririo.feicui.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Outline;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;
import android.widget.VideoView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.solririo.feicui.R;
import com.solririo.feicui.activity.SelectInterestedGoodsActivity;
import com.solririo.feicui.activity.WishesTreasureGoodsActivity;
import com.solririo.feicui.base.BaseFragment;
import com.solririo.feicui.base.BaseModel;
import com.solririo.feicui.base.BaseObserver;
import com.solririo.feicui.bean.AdvBanner;
import com.solririo.feicui.bean.WishesOrder;
import com.solririo.feicui.http.ExceptionHandler;
import com.solririo.feicui.http.HttpServiceInstance;
import com.solririo.feicui.utils.SpUtils;
import com.solririo.feicui.view.JZVideoPlayerStandardLoopVideo;
import com.stx.xhb.xbanner.XBanner;
import com.stx.xhb.xbanner.transformers.Transformer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TreasureHunFragment extends BaseFragment {
	/**
	 * Static fields shared by all instances; onDestroy clears them.
	 */
	public static JZVideoPlayerStandardLoopVideo jcVideoPlayer;
	@BindView(R.id.treasure_banner) XBanner xBanner;
	@BindView(R.id.search_bill_btn) Button searchBillBtn;
	/**
	 * Read only by MyPlayerOnCompletionListener; this class never assigns it any view.
	 */
	public static VideoView playerView;

	private String token, userId;
	/**
	 * Nothing in this class changes it, so every sponsor-treasure request sends 0 here.
	 */
	private int page = 0;
	private BaseModel baseModel = new BaseModel();

	private ArrayList<Integer> imagesPath = new ArrayList<>();

	@Override
	protected void initView(View view) {
		// The player is found by hand rather than through the bindings and starts playing as soon
		// as the view is built.
		jcVideoPlayer = view.findViewById(R.id.video_player);
		jcVideoPlayer.setUp("https://media.example/liveRoom.mp4", "");
		jcVideoPlayer.setVideoImageDisplayType(1);
		jcVideoPlayer.startVideo();
	}

	/**
	 * Restarts playerView whenever playback completes, which loops the video; playerView must be
	 * non-null by then.
	 */
	class MyPlayerOnCompletionListener implements MediaPlayer.OnCompletionListener {
		public void onCompletion(MediaPlayer arg0) {
			playerView.start();
		}
	}

	private void getBanner() {
		baseModel.getAdvBanner(token, userId, "indexBanner")
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.compose(new HttpServiceInstance.ErrorTransformer<>())
				.subscribe(new BaseObserver<List<AdvBanner>>() {
					@Override public void onNext(List<AdvBanner> list) {
						super.onNext(list);
						// The response can arrive after the fragment is detached or its views
						// unbound; both cases are skipped.
						if (getActivity() != null && xBanner != null) {
							// A null or empty list leaves the banner as it was.
							if (list != null && list.size() > 0) {
								final List<String> imgs = new ArrayList<>();
								// URLs are kept in the list's order, so banner position i loads
								// the picture of item i.
								for (int i = 0; i < list.size(); i++) {
									imgs.add(list.get(i).getPicture());
								}
								// Clips the banner to a rectangle with 20-pixel rounded corners
								// over its full size.
								xBanner.setOutlineProvider(new ViewOutlineProvider() {
									@Override public void getOutline(View view, Outline outline) {
										outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), 20);
									}
								});
								xBanner.setClipToOutline(true);
								// 为xBanner绑定数据
								xBanner.setData(imgs, null);
								// xBanner适配数据
								xBanner.setmAdapter(new XBanner.XBannerAdapter() {
									@Override
									public void loadBanner(XBanner banner, Object model, View view, int position) {
										Glide.with(getActivity())
												.load(imgs.get(position))
												.fitCenter()
												.into((ImageView) view);
									}
								});

								xBanner.setPageTransformer(Transformer.Depth);
							}
						}
					}

					// A failed banner request shows nothing and keeps the banner as it was.
					@Override public void onError(ExceptionHandler.ResponeThrowable throwable) {
					}
				});
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_treasure_hunt;
	}

	@Override
	protected void initListenerAddData() {
		// Token and uid from the stored preferences are sent with both requests of this fragment.
		token = SpUtils.getString(mContext, "Token");
		userId = SpUtils.getString(mContext, "uid");

		searchBillBtn.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				getSponsorTreasure();
			}
		});
		getBanner();
	}

	private void getSponsorTreasure() {
		baseModel.getSponsorTreasure(token, userId, 0, page, 1)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.compose(new HttpServiceInstance.ErrorTransformer<>())
				.subscribe(new BaseObserver<List<WishesOrder>>() {
					@Override public void onNext(List<WishesOrder> list) {
						super.onNext(list);
						if (getActivity() != null) {
							// Exactly one order opens its detail screen with the order passed as a
							// Serializable extra; an empty list, for example, opens
							// SelectInterestedGoodsActivity.
							if (list.size() == 1) {
								WishesOrder wishesOrder = list.get(0);
								Intent intent = new Intent(mContext, WishesTreasureGoodsActivity.class);
								Bundle bundle = new Bundle();
								bundle.putSerializable("WishesOrder", wishesOrder);
								intent.putExtras(bundle);
								startActivity(intent);
							} else {
								startActivity(new Intent(mContext, SelectInterestedGoodsActivity.class));
							}
						}
					}

					@Override public void onError(ExceptionHandler.ResponeThrowable throwable) {
						if (getActivity() != null) {
							Toast.makeText(getActivity(), throwable.getMessage(), Toast.LENGTH_SHORT).show();
						}
					}
				});
	}

	@Override public void onDestroyView() {
		super.onDestroyView();
		// Releases the video player as the view goes away; onPause does the same, and onResume
		// does not start it again.
		JZVideoPlayerStandardLoopVideo.releaseAllVideos();
	}

	@Override public void onDestroy() {
		super.onDestroy();
		// Not in onDestroyView: the view is kept and shown again until the fragment is destroyed.
		jcVideoPlayer = null;
		playerView = null;
	}

	@Override public void onResume() {
		super.onResume();
	}

	@Override public void onPause() {
		super.onPause();
		JZVideoPlayerStandardLoopVideo.releaseAllVideos();
	}

	/**
	 * Returns null when setDataSource rejects the URL with IllegalArgumentException; release runs
	 * in finally on every path, and any other Throwable is rethrown unchanged.
	 */
	public static Bitmap getNetVideoBitmap(String videoUrl) {
		try {
			MediaMetadataRetriever retriever = new MediaMetadataRetriever();
			//根据url获取缩略图
			try {
				// The empty map sends no extra request headers with the URL.
				retriever.setDataSource(videoUrl, new HashMap());
				//返回 视频最开始的一帧
				return retriever.getFrameAtTime();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} finally {
				retriever.release();
			}
			return null;
		} catch (Throwable throwable) {
			// rethrow always throws, so this throw is never reached; it only ends the branch for
			// the compiler.
			throw rethrow(throwable);
		}
	}

	// Rethrows a checked exception (e.g. from release()) without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
