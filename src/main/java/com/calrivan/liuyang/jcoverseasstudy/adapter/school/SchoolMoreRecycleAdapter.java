/*
 * A RecyclerView adapter whose cells each show a school's picture and name. Holders cache the
 * ImageView and TextView. Binding sets the name and asks Glide to load the image address at that
 * position.
 */
package com.calrivan.liuyang.jcoverseasstudy.adapter.school;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.calrivan.liuyang.jcoverseasstudy.R;
import com.calrivan.liuyang.jcoverseasstudy.model.SchoolMoreBean;

import java.util.List;

/**
 * Grid cells of a school category: picture and name.
 */
public class SchoolMoreRecycleAdapter extends RecyclerView.Adapter<SchoolMoreRecycleAdapter.ViewHolder> {
    private Context context;
    private List<SchoolMoreBean.RvBean> data;

    public SchoolMoreRecycleAdapter(Context context, List<SchoolMoreBean.RvBean> data) {
        this.context = context;
        this.data = data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated without attaching; RecyclerView adds the cell to its grid itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_school_more, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        viewHolder.tv_name.setText(data.get(i).getName());
        // Loaded asynchronously; a recycled cell's pending load is replaced by this one, so images
        // do not land in the wrong cell.
        Glide.with(context).load(data.get(i).getImg()).into(viewHolder.imageView);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name;
        ImageView imageView;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Both lookups happen once per holder, so binding only writes values.
            imageView = itemView.findViewById(R.id.iv_school_more);
            tv_name = itemView.findViewById(R.id.tv_school_more_name);
        }
    }
}
