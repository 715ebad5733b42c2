/*
 * Binds a list of image paths to tiles. A path containing "add_pic" shows the add icon and hides
 * the delete badge; any other path is loaded from disk with Glide and shows the badge. Taps on a
 * tile or on its badge go to the two listeners with the tile's current position. The adapter never
 * edits the list itself: callers change it, through getImages or their own reference, and then
 * notify the adapter.
 */
package com.solririo.feicui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.solririo.feicui.R;

import java.io.File;
import java.util.List;

/**
 * 上传图片九宫格：已选图片的路径，末尾一项含 "add_pic" 的是添加按钮（不可删除）。
 */
public class UploadImageAdapter extends RecyclerView.Adapter<UploadImageAdapter.ImageHolder> {

    private Context mContext;
    private List<String> images;
    private CancelListener cancelListener;
    private ItemClickListener itemClickListener;

    public UploadImageAdapter(Context context, List<String> images) {
        this.mContext = context;
        // The list is held by reference, so the caller's later edits show up once the adapter is
        // notified.
        this.images = images;
    }

    public List<String> getImages() {
        return images;
    }

    @NonNull
    @Override
    public ImageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ImageHolder(LayoutInflater.from(mContext).inflate(R.layout.item_upload_image, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ImageHolder holder, int position) {
        String path = images.get(position);
        // This is a substring test, so any path containing "add_pic" anywhere counts as the add
        // tile.
        if (path.contains("add_pic")) {
            holder.image.setImageResource(R.drawable.qh_add_pic);
            // Each branch sets the badge's visibility explicitly, because a recycled holder may
            // still carry the other state.
            holder.delete.setVisibility(View.GONE);
        } else {
            Glide.with(mContext).load(new File(path)).into(holder.image);
            holder.delete.setVisibility(View.VISIBLE);
        }
        // Listeners are set again on every bind. They read getAdapterPosition when tapped, not the
        // bound position, so the index stays current after inserts or removals; it can be -1
        // (NO_POSITION) while the item is being removed.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, the tap is ignored.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), v);
                }
            }
        });
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelListener != null) {
                    cancelListener.cancel(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero tiles, so onBindViewHolder is never reached with it.
        return images == null ? 0 : images.size();
    }

    public void setCancelListener(CancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    static class ImageHolder extends RecyclerView.ViewHolder {
        /**
         * Both views are looked up once per inflated tile and reused on every bind.
         */
        ImageView image;
        ImageView delete;

        ImageHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.upload_image_img);
            delete = itemView.findViewById(R.id.upload_image_delete_img);
        }
    }

    public interface CancelListener {
        void cancel(int position);
    }

    public interface ItemClickListener {
        void onItemClick(int position, View view);
    }
}
