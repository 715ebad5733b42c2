/*
 * Fills HomeLiveStreamingFragment's view fields from the given root view, and unbind clears them.
 * The constructor resolves each id with findRequiredViewAsType, which fails with an exception
 * naming the field if the view is missing or has the wrong type. The fragment can use its fields
 * only after construction succeeds and before unbind. unbind clears the target reference first,
 * then sets every field to null, so the fragment's view references do not outlive the binding.
 */
package com.solririo.feicui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solririo.feicui.R;
import com.solririo.feicui.view.AnimatedGifImageView;
import com.solririo.feicui.view.CustomGridView;
import com.solririo.feicui.view.ListViewForScrollView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.stx.xhb.xbanner.XBanner;

public class HomeLiveStreamingFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by the first unbind; null here marks the bindings as
   * already released.
   */
  private HomeLiveStreamingFragment target;

  /**
   * Every lookup is required, so the layout passed as source must contain all of these ids with
   * matching view types, or construction stops at the first one that fails.
   */
  public HomeLiveStreamingFragment_ViewBinding(HomeLiveStreamingFragment target, View source) {
    this.target = target;

    // The refresh container and the banner are bound first; the rest follow one live room after
    // another.
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.adv_banner, "field 'banner'", XBanner.class);
    // Rooms 1 to 3 each bind the same set of views: room image, host image, animated GIF view,
    // online count, nickname, address and room name. The GIF and host lookups come in a different
    // order for room 1 than for rooms 2 and 3.
    target.live1RoomImg = Utils.findRequiredViewAsType(source, R.id.live_room1_img, "field 'live1RoomImg'", RoundedImageView.class);
    target.liveHost1Img = Utils.findRequiredViewAsType(source, R.id.live1_host_img, "field 'liveHost1Img'", RoundedImageView.class);
    target.live1AnimatedFit = Utils.findRequiredViewAsType(source, R.id.living1_stream_img, "field 'live1AnimatedFit'", AnimatedGifImageView.class);
    target.online1NumberTv = Utils.findRequiredViewAsType(source, R.id.online1_number_tv, "field 'online1NumberTv'", TextView.class);
    target.live1NickNameTv = Utils.findRequiredViewAsType(source, R.id.live1_nick_name_tv, "field 'live1NickNameTv'", TextView.class);
    target.live1AddressTv = Utils.findRequiredViewAsType(source, R.id.live1_address_tv, "field 'live1AddressTv'", TextView.class);
    target.live1RoomNameTv = Utils.findRequiredViewAsType(source, R.id.live1_name_tv, "field 'live1RoomNameTv'", TextView.class);
    target.live2RoomImg = Utils.findRequiredViewAsType(source, R.id.live_room2_img, "field 'live2RoomImg'", RoundedImageView.class);
    target.live2AnimatedFit = Utils.findRequiredViewAsType(source, R.id.living2_stream_img, "field 'live2AnimatedFit'", AnimatedGifImageView.class);
    target.liveHost2Img = Utils.findRequiredViewAsType(source, R.id.live2_host_img, "field 'liveHost2Img'", RoundedImageView.class);
    target.online2NumberTv = Utils.findRequiredViewAsType(source, R.id.online2_number_tv, "field 'online2NumberTv'", TextView.class);
    target.live2NickNameTv = Utils.findRequiredViewAsType(source, R.id.live2_nick_name_tv, "field 'live2NickNameTv'", TextView.class);
    target.live2AddressTv = Utils.findRequiredViewAsType(source, R.id.live2_address_tv, "field 'live2AddressTv'", TextView.class);
    target.live2RoomNameTv = Utils.findRequiredViewAsType(source, R.id.live2_name_tv, "field 'live2RoomNameTv'", TextView.class);
    target.live3RoomImg = Utils.findRequiredViewAsType(source, R.id.live_room3_img, "field 'live3RoomImg'", RoundedImageView.class);
    target.live3AnimatedFit = Utils.findRequiredViewAsType(source, R.id.living3_stream_img, "field 'live3AnimatedFit'", AnimatedGifImageView.class);
    target.liveHost3Img = Utils.findRequiredViewAsType(source, R.id.live3_host_img, "field 'liveHost3Img'", RoundedImageView.class);
    target.online3NumberTv = Utils.findRequiredViewAsType(source, R.id.online3_number_tv, "field 'online3NumberTv'", TextView.class);
    target.live3NickNameTv = Utils.findRequiredViewAsType(source, R.id.live3_nick_name_tv, "field 'live3NickNameTv'", TextView.class);
    target.live3AddressTv = Utils.findRequiredViewAsType(source, R.id.live3_address_tv, "field 'live3AddressTv'", TextView.class);
    target.live3RoomNameTv = Utils.findRequiredViewAsType(source, R.id.live3_name_tv, "field 'live3RoomNameTv'", TextView.class);
    // The three advertisement images are bound by id after the rooms and have no per-room
    // counterparts.
    target.advertisement1Img = Utils.findRequiredViewAsType(source, R.id.advertisement1_img, "field 'advertisement1Img'", RoundedImageView.class);
    target.advertisement2Img = Utils.findRequiredViewAsType(source, R.id.advertisement2_img, "field 'advertisement2Img'", RoundedImageView.class);
    target.advertisement3Img = Utils.findRequiredViewAsType(source, R.id.advertisement3_img, "field 'advertisement3Img'", RoundedImageView.class);
    // Each room also gets a resting image and a status text, bound in pairs for rooms 1, 2 and 3.
    target.live1Resting = Utils.findRequiredViewAsType(source, R.id.live1_resting_img, "field 'live1Resting'", ImageView.class);
    target.live1StatusTv = Utils.findRequiredViewAsType(source, R.id.live1_status_tv, "field 'live1StatusTv'", TextView.class);
    target.live2Resting = Utils.findRequiredViewAsType(source, R.id.live2_resting_img, "field 'live2Resting'", ImageView.class);
    target.live2StatusTv = Utils.findRequiredViewAsType(source, R.id.live2_status_tv, "field 'live2StatusTv'", TextView.class);
    target.live3Resting = Utils.findRequiredViewAsType(source, R.id.live3_resting_img, "field 'live3Resting'", ImageView.class);
    target.live3StatusTv = Utils.findRequiredViewAsType(source, R.id.live3_status_tv, "field 'live3StatusTv'", TextView.class);
    // The grid and the list use custom view types, so the layout must declare exactly these
    // classes for the type check to pass.
    target.liveListGridView = Utils.findRequiredViewAsType(source, R.id.home_live_list_grid, "field 'liveListGridView'", CustomGridView.class);
    target.homeLiveListView = Utils.findRequiredViewAsType(source, R.id.home_live_list_view, "field 'homeLiveListView'", ListViewForScrollView.class);
  }

  @Override
  public void unbind() {
    HomeLiveStreamingFragment target = this.target;
    // Calling unbind twice throws IllegalStateException instead of clearing fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a call that throws partway still counts as unbound.
    this.target = null;

    // Every field the constructor set is set to null here in the same grouping, so a field added
    // above also needs a matching line here.
    target.mSmartRefreshLayout = null;
    target.banner = null;
    target.live1RoomImg = null;
    target.liveHost1Img = null;
    target.live1AnimatedFit = null;
    target.online1NumberTv = null;
    target.live1NickNameTv = null;
    target.live1AddressTv = null;
    target.live1RoomNameTv = null;
    target.live2RoomImg = null;
    target.live2AnimatedFit = null;
    target.liveHost2Img = null;
    target.online2NumberTv = null;
    target.live2NickNameTv = null;
    target.live2AddressTv = null;
    target.live2RoomNameTv = null;
    target.live3RoomImg = null;
    target.live3AnimatedFit = null;
    target.liveHost3Img = null;
    target.online3NumberTv = null;
    target.live3NickNameTv = null;
    target.live3AddressTv = null;
    target.live3RoomNameTv = null;
    target.advertisement1Img = null;
    target.advertisement2Img = null;
    target.advertisement3Img = null;
    target.live1Resting = null;
    target.live1StatusTv = null;
    target.live2Resting = null;
    target.live2StatusTv = null;
    target.live3Resting = null;
    target.live3StatusTv = null;
    target.liveListGridView = null;
    target.homeLiveListView = null;
  }
}
