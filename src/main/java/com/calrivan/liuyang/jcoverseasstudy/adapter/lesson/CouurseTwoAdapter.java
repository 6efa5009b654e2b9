/*
 * A RecyclerView adapter that lists a course's lessons by title. onCreateViewHolder inflates one
 * row layout and the holder caches its text view. onBindViewHolder then only copies the title at
 * the given position into that view.
 */
package com.calrivan.liuyang.jcoverseasstudy.adapter.lesson;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calrivan.liuyang.jcoverseasstudy.R;
import com.calrivan.liuyang.jcoverseasstudy.model.CourseDetailBean;

import java.util.List;

/**
 * The lessons of a course, one title a row.
 */
public class CouurseTwoAdapter extends RecyclerView.Adapter<CouurseTwoAdapter.ViewHolder> {
    private Context context;
    private List<CourseDetailBean.RvBean> data;

    public CouurseTwoAdapter(Context context, List<CourseDetailBean.RvBean> data) {
        this.context = context;
        this.data = data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Passing the parent with attachToRoot false applies the row's layout params, while
        // RecyclerView itself attaches the row.
        View view = LayoutInflater.from(context).inflate(R.layout.item_course, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        viewHolder.tv_title.setText(data.get(i).getTitle());
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            // The lookup is done once per holder, so rebinding a recycled row costs only the
            // setText below.
            tv_title = itemView.findViewById(R.id.tv_course_item_title);
        }
    }
}
