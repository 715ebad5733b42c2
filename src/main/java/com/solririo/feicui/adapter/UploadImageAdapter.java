package com.solririo.feicui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.solririo.feicui.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Grid of chosen photos for an upload form. An entry containing "add_pic" is the add tile (no
 * delete icon); every other entry is a local file path shown with a delete icon.
 */
public class UploadImageAdapter extends RecyclerView.Adapter<UploadImageAdapter.ImageHolder> {
    private Context mContext;
    private ArrayList<String> mImages;
    private CancelListener cancelListener;
    private ItemClickListener itemClickListener;

    public UploadImageAdapter(Context context, ArrayList<String> images) {
        this.mContext = context;
        this.mImages = images;
    }

    public ArrayList<String> getImages() {
        return mImages;
    }

    public void setCancelListener(CancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public ImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ImageHolder(LayoutInflater.from(mContext).inflate(R.layout.item_upload_image, parent, false));
    }

    @Override
    public void onBindViewHolder(final ImageHolder holder, int position) {
        String image = mImages.get(position);
        if (image.contains("add_pic")) {
            holder.image.setImageResource(R.drawable.qh_add_pic);
            holder.delete.setVisibility(View.GONE);
        } else {
            Glide.with(mContext).load(new File(image)).into(holder.image);
            holder.delete.setVisibility(View.VISIBLE);
        }
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        return mImages.size();
    }

    static class ImageHolder extends RecyclerView.ViewHolder {
        ImageView image;
        ImageView delete;

        ImageHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.upload_image);
            delete = itemView.findViewById(R.id.upload_delete_img);
        }
    }

    public interface CancelListener {
        void cancel(int position);
    }

    public interface ItemClickListener {
        void onItemClick(int position, View view);
    }
}
