/*
 * Feeds the home screen's RecyclerView with the same caseListBean.RvBean rows that
 * CaseRecycleAdapter shows, but inflates item_home_list and uses its own view IDs. Each bind loads
 * the avatar with Glide and sets name, school and testimonial text from the list kept by
 * reference, so whoever changes that list must notify the adapter.
 */
package com.calrivan.liuyang.jcoverseasstudy.adapter.home;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.calrivan.liuyang.jcoverseasstudy.R;
import com.calrivan.liuyang.jcoverseasstudy.model.caseListBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 首页recycleView   adapter
 */
public class HomeRecycleAdapter extends RecyclerView.Adapter<HomeRecycleAdapter.ViewHolder> {

    private List<caseListBean.RvBean> data;
    private Context context;

    public HomeRecycleAdapter(Context context, List<caseListBean.RvBean> data) {
        this.data = data;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_list, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        Glide.with(context).load("http://" + data.get(i).getAvatar()).into(viewHolder.circleImageView);
        viewHolder.tv_name.setText(data.get(i).getUser_name());
        viewHolder.tv_school_name.setText(data.get(i).getSchool_name());
        // A null testimonial is set to empty text so a recycled row doesn't keep the previous
        // entry's testimonial.
        if (data.get(i).getTestimonial() != null) {
            viewHolder.tv_connect.setText(data.get(i).getTestimonial());
        } else {
            viewHolder.tv_connect.setText("");
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Caches the row's four views once when the row is inflated, so each bind only sets their
     * contents.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        CircleImageView circleImageView;
        TextView tv_name, tv_school_name, tv_connect;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            circleImageView = itemView.findViewById(R.id.ci_home_item);
            tv_name = itemView.findViewById(R.id.tv_home_name);
            tv_school_name = itemView.findViewById(R.id.tv_item_school_name);
            tv_connect = itemView.findViewById(R.id.tv_item_connect);
        }
    }
}
