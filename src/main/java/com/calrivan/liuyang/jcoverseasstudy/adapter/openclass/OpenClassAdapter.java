/*
 * A RecyclerView adapter that stacks an open class's detail images vertically, one per row. Each
 * holder caches its ImageView. Binding hands the image address at that position to Glide, which
 * loads it asynchronously into the cached view.
 */
package com.calrivan.liuyang.jcoverseasstudy.adapter.openclass;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.calrivan.liuyang.jcoverseasstudy.R;
import com.calrivan.liuyang.jcoverseasstudy.model.OpenClassDetailBean;

import java.util.List;

/**
 * Shows the detail images of an open class, one under the other.
 */
public class OpenClassAdapter extends RecyclerView.Adapter<OpenClassAdapter.ViewHolder> {
    private Context context;
    private List<OpenClassDetailBean.RvBean.DetailImageDataBean> data;

    public OpenClassAdapter(Context context, List<OpenClassDetailBean.RvBean.DetailImageDataBean> data) {
        this.context = context;
        this.data = data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated against the parent without attaching, so the row's layout params are kept and
        // RecyclerView does the attaching.
        View view = LayoutInflater.from(context).inflate(R.layout.item_open_class, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // Glide ties the request to the context and replaces any earlier load on a recycled
        // ImageView, so a reused row shows the new image, not the old one.
        Glide.with(context).load(data.get(i).getDetail_image()).into(viewHolder.imageView);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_open_class_detail);
        }
    }
}
