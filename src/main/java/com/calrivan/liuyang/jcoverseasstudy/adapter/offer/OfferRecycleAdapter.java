/*
 * Lists student offer entries, each row showing a name, a round avatar, an optional school and
 * three scores (JLPT, J.TEST, GPA). onCreateViewHolder inflates item_offer_list, ViewHolder caches
 * its six views, and onBindViewHolder fills them from the OfferBean at the position. getItemCount
 * reports the size of the supplied list.
 */
package com.calrivan.liuyang.jcoverseasstudy.adapter.offer;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.calrivan.liuyang.jcoverseasstudy.R;
import com.calrivan.liuyang.jcoverseasstudy.model.SchoolDetailBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class OfferRecycleAdapter extends RecyclerView.Adapter<OfferRecycleAdapter.ViewHolder> {
    private Context context;
    private List<SchoolDetailBean.RvBean.OfferBean> data;

    public OfferRecycleAdapter(Context context, List<SchoolDetailBean.RvBean.OfferBean>data) {
        this.data = data;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_offer_list,viewGroup,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        viewHolder.tv_name.setText(data.get(i).getName());
        Glide.with(context).load("http://" + data.get(i).getAvatar()).into(viewHolder.circleImageView);
        // Rows are recycled, so both branches set visibility: a school re-shows a view that an
        // earlier row may have hidden, and a null school collapses it with GONE, leaving no gap.
        if (data.get(i).getSchool()!=null){
            viewHolder.tv_school_name.setText(data.get(i).getSchool());
            viewHolder.tv_school_name.setVisibility(View.VISIBLE);
        }else {
            viewHolder.tv_school_name.setVisibility(View.GONE);
        }
        // A null score shows the placeholder 暂无 (none yet) instead of the text a recycled row last
        // showed, and the same rule holds for J.TEST and GPA below; an empty string is not null
        // and is shown as is.
        if (data.get(i).getJLPT()!=null){
            viewHolder.tv_item_JLPT.setText(data.get(i).getJLPT());
        }else {
            viewHolder.tv_item_JLPT.setText("暂无");
        }
        if (data.get(i).getJTEST()!=null){
            viewHolder.tv_item_J_TEST.setText(data.get(i).getJTEST());
        }else {
            viewHolder.tv_item_J_TEST.setText("暂无");
        }
        if (data.get(i).getGPA()!=null){
            viewHolder.tv_item_J_GPA.setText(data.get(i).getGPA());
        }else {
            viewHolder.tv_item_J_GPA.setText("暂无");
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
    class ViewHolder extends RecyclerView.ViewHolder{
        private TextView tv_name;
        private CircleImageView circleImageView;
        private TextView tv_school_name;
        private TextView tv_item_JLPT;
        private TextView tv_item_J_TEST;
        private TextView tv_item_J_GPA;
        ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_student_name);
            circleImageView = itemView.findViewById(R.id.iv_offer_item_portrait);
            tv_school_name = itemView.findViewById(R.id.tv_student_school_name);
            tv_item_JLPT = itemView.findViewById(R.id.tv_item_JLPT);
            tv_item_J_TEST = itemView.findViewById(R.id.tv_item_J_TEST);
            tv_item_J_GPA = itemView.findViewById(R.id.tv_item_J_GPA);
        }
    }
}
