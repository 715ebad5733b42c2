/*
 * Plays a vertically paged feed of bundled video clips, one clip per full page.
 * initListenerAddData connects a MyLayoutManager and the inner MyAdapter to the RecyclerView, and
 * the page listener drives playback. A selected page calls playVideo on child 0, and a released
 * page calls releaseVideo on child 0 or 1. The adapter binds each item to a thumbnail and a raw
 * video resource chosen by position. playVideo and releaseVideo share the videoView, imgPlay and
 * imgThumb fields, and each call points them at the item it handles.
 */
package com.solririo.feicui.activity;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.solririo.feicui.R;
import com.solririo.feicui.base.BaseActivity;
import com.solririo.feicui.base.BaseModel;
import com.solririo.feicui.bean.InviteData;
import com.solririo.feicui.view.MyLayoutManager;
import com.solririo.feicui.view.MySurfaceView;
import com.solririo.feicui.view.OnViewPagerListener;

import java.util.ArrayList;
import java.util.List;

public class DiscoveryVideoActivity extends BaseActivity {

    @BindView(R.id.discovery_recyclerView)
    RecyclerView mRecyclerView;

    private MyAdapter mAdapter;
    private BaseModel baseModel=new BaseModel();
     /**
      * Lays items out vertically and not reversed. Its OnViewPagerListener is the only place that
      * calls playVideo and releaseVideo.
      */
     MyLayoutManager myLayoutManager;
    private List<InviteData> inviteDataList = new ArrayList<>();

    //视频播放
     MySurfaceView videoView;
     /**
      * These, together with videoView above, are reassigned on each playVideo and releaseVideo
      * call. The click handlers read videoView at click time, so they use whichever view was
      * stored most recently.
      */
     ImageView imgPlay;
     ImageView imgThumb;

    @Override
    protected void init(Bundle savedInstanceState) {
        // Turns on hardware acceleration for the whole window that hosts the video surfaces.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
    }

    @Override
    protected void initListenerAddData() {
        //新建布局管理器
          myLayoutManager = new MyLayoutManager(mContext, OrientationHelper.VERTICAL, false);
        //设置适配器
         mAdapter = new MyAdapter(mContext);
        // Without a layout manager the RecyclerView lays out and shows no items.
        mRecyclerView.setLayoutManager(myLayoutManager);
        mRecyclerView.setAdapter(mAdapter);

        //监听事件
        myLayoutManager.setOnViewPagerListener(new OnViewPagerListener() {
            @Override
            public void onInitComplete() {
            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
                Log.e("xx","释放位置:"+position+" 下一页:"+isNext);
                // Maps the swipe direction to an index among the views currently attached to the
                // RecyclerView, not to an adapter position. Moving forward releases child 0 and
                // moving back releases child 1; position is only logged.
                int index=0;
                if (isNext){
                    index=0;
                }else {
                    index=1;
                }
                releaseVideo(index);
            }

            @Override
            public void onPageSelected(int position, boolean isBottom) {
                Log.e("xx","选择位置:"+position+" 下一页:"+isBottom);
                // Always starts child 0 of the RecyclerView; position and isBottom are only
                // logged.
                playVideo(0);
            }
        });

    }

    /**
     * 播放当前视频
     * @param index
     */
    private void playVideo(int index) {
        // getChildAt takes an index into the currently attached child views, not an adapter
        // position.
        View itemView = mRecyclerView.getChildAt(index);

        videoView = (MySurfaceView) itemView. findViewById(R.id.video_view);
        imgPlay =  itemView.findViewById(R.id.img_play);
        imgThumb = (ImageView) itemView. findViewById(R.id.img_thumb);
        // A one-element array lets the anonymous OnInfoListener below store the player, because a
        // local captured by an inner class must be effectively final.
        final MediaPlayer[] meidiaPlayer = new MediaPlayer[1];
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {

            }
        });

        // On each info event from the player, the clip is set to loop and the thumbnail fades out
        // over 200 ms to reveal the video. Returning false reports the event as not handled.
        videoView.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mediaPlayer, int i, int i1) {
                meidiaPlayer[0]=mediaPlayer;
                mediaPlayer.setLooping(true);//设置循环播放

                imgThumb.animate().alpha(0).setDuration(200).start();

                return false;
            }
        });
        videoView.playStart();

        // Tapping the item toggles playback. A playing clip pauses and the play icon shows at 70%
        // opacity; a paused clip restarts and the icon fades out. The choice uses
        // videoView.isPlaying(), not the isPlaying field.
        itemView.setOnClickListener(new View.OnClickListener() {
            boolean isPlaying = true;
            @Override
            public void onClick(View view) {
                if (videoView.isPlaying()) {
                    imgPlay.animate().alpha(0.7f).start();
                    videoView.playOnPause();
                    isPlaying = false;
                } else {
                    imgPlay.animate().alpha(0f).start();
                    videoView.playReStart();
                    isPlaying = true;
                }
            }
        });
        // Same toggle as the item click above, installed on the play icon itself.
        imgPlay.setOnClickListener(new View.OnClickListener() {
            boolean isPlaying = true;
            @Override
            public void onClick(View v) {
                if (videoView.isPlaying()) {
                    imgPlay.animate().alpha(0.7f).start();
                    videoView.playOnPause();
                    isPlaying = false;
                } else {
                    imgPlay.animate().alpha(0f).start();
                    videoView.playReStart();
                    isPlaying = true;
                }
            }
        });

    }
    /**
     * 释放视频
     * @param index
     */
    private void releaseVideo(int index) {
        // Puts the item back to its idle look before stopping: the play icon is hidden and the
        // thumbnail is fully shown again, so the still image covers the surface until the next
        // info event fades it.
        View itemView = mRecyclerView.getChildAt(index);
        videoView = (MySurfaceView) itemView.findViewById(R.id.video_view);
        imgThumb = (ImageView)  itemView.findViewById(R.id.img_thumb);
          imgPlay = (ImageView) itemView.findViewById(R.id.img_play);
        imgPlay.animate().alpha(0).start();
        imgThumb.animate().alpha(1).start();

        videoView.stopPlay();

    }

     /**
      * Serves a fixed number of pages from two parallel 7-entry arrays; the thumbnail and the
      * video for a page share the same array index.
      */
     class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {
        //图片资源
        private int[] imgs = new int[]{R.drawable.discovery_thumb_1, R.drawable.discovery_thumb_2, R.drawable.discovery_thumb_3,
                R.drawable.discovery_thumb_4, R.drawable.discovery_thumb_5, R.drawable.discovery_thumb_6, R.drawable.discovery_thumb_7};
        //视频资源
        private int[] videos = new int[]{R.raw.discovery_video_1, R.raw.discovery_video_2, R.raw.discovery_video_3,
                R.raw.discovery_video_4, R.raw.discovery_video_5, R.raw.discovery_video_6, R.raw.discovery_video_7};

         private Context mContext;


         public MyAdapter(Context context) {
             this.mContext = context;
         }
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
            // attachToRoot is false because RecyclerView attaches item views itself; the parent is
            // still passed so the item layout's layout params apply.
            View v = layoutInflater.inflate(R.layout.item_discovery_view_pager, viewGroup, false);
            ViewHolder viewHolder = new ViewHolder(v);
            return viewHolder;
        }


        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // Resources are picked by position and wrap every 7 pages, so rebinding the same
            // position gives the same video and thumbnail.
            holder.img_thumb.setImageResource(imgs[position % imgs.length]);
            // Holders are recycled and playVideo fades a thumbnail to 0, so the alpha is reset
            // here; otherwise a reused page would start with no still image.
            holder.img_thumb.setAlpha(1f);
            holder.videoView.setDataSourceUri(mContext,Uri.parse("android.resource://" + mContext.getPackageName() + "/" + videos[position % videos.length]));
        }

         @Override
         public int getItemCount() {
             // A fixed page count that depends on neither inviteDataList nor the arrays' length.
             return 88;
         }

         /**
          * Looks up the item's child views once at creation so that each bind reuses them.
          */
         public class ViewHolder extends RecyclerView.ViewHolder {
             ImageView img_thumb;
             ImageView img_play;
             MySurfaceView videoView;
             RelativeLayout rootView;
            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                img_thumb = itemView.findViewById(R.id.img_thumb);
                videoView = itemView.findViewById(R.id.video_view);
                img_play = itemView.findViewById(R.id.img_play);
                rootView = itemView.findViewById(R.id.root_view);
                
            }
        }
         
         
    }

    @Override
    protected int getLayoutId() {
        // Layout for this screen; DiscoveryVideoActivity_ViewBinding looks up
        // discovery_recyclerView inside it.
        return R.layout.activity_discovery_video;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
