/*
 * A RecyclerView adapter over school rows, drawn with the shared item_search_list layout. Binding
 * fills the names, price, people count and picture, and sets a click listener on the whole row. A
 * tap saves the school id in shared preferences, then starts SchoolDetailActivity with the picture
 * address and name as extras.
 */
package com.calrivan.liuyang.jcoverseasstudy.adapter.school;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.calrivan.liuyang.jcoverseasstudy.R;
import com.calrivan.liuyang.jcoverseasstudy.activity.SchoolDetailActivity;
import com.calrivan.liuyang.jcoverseasstudy.model.schoolListBean;
import com.calrivan.liuyang.jcoverseasstudy.until.NoDoubleClickListener;
import com.calrivan.liuyang.jcoverseasstudy.until.SharedPreferencesUtils;

import java.util.List;

/**
 * School rows; a tap stores the school id for the detail pages and opens SchoolDetailActivity.
 */
public class SchoolRecycleAdapter extends RecyclerView.Adapter<SchoolRecycleAdapter.ViewHolder> {
    private Context context;
    private List<schoolListBean.RvBean> data;

    public SchoolRecycleAdapter(Context context, List<schoolListBean.RvBean> data) {
        this.context = context;
        this.data = data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Shares the search list's row layout, so the ids looked up in ViewHolder must exist in
        // that layout.
        View view = LayoutInflater.from(context).inflate(R.layout.item_search_list, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // Final so the listener below captures the school bound to this row.
        final schoolListBean.RvBean school = data.get(i);
        viewHolder.tv_name.setText(school.getName());
        viewHolder.tv_name_jp.setText(school.getName_jp());
        viewHolder.tv_price.setText(school.getPrice());
        viewHolder.tv_number.setText(school.getPeople());
        Glide.with(context).load(school.getImg()).into(viewHolder.imageView);
        // Set on itemView, so a tap anywhere on the row counts; it is re-set on each bind so
        // recycled rows open their current school.
        viewHolder.itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Written before startActivity, so the stored id already belongs to the tapped
                // school when the next screen starts.
                SharedPreferencesUtils.setSchoolId(context, school.getId());
                Intent intent = new Intent(context, SchoolDetailActivity.class);
                // The picture and name travel as extras, while the id travels only through
                // preferences.
                intent.putExtra("img", school.getImg());
                intent.putExtra("name", school.getName());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name, tv_name_jp, tv_price, tv_number;
        ImageView imageView;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_item_school);
            tv_name = itemView.findViewById(R.id.tv_item_school_name);
            tv_name_jp = itemView.findViewById(R.id.tv_item_school_name_jp);
            tv_price = itemView.findViewById(R.id.tv_item_school_price);
            tv_number = itemView.findViewById(R.id.tv_people_number);
        }
    }
}
