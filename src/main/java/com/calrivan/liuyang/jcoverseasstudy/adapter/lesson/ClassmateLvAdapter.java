/*
 * A ListView adapter over a course list it shares with its caller. It inflates a row only when no
 * recycled view is offered. Each row shows the course title and the price converted from cents to
 * yuan.
 */
package com.calrivan.liuyang.jcoverseasstudy.adapter.lesson;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calrivan.liuyang.jcoverseasstudy.R;
import com.calrivan.liuyang.jcoverseasstudy.model.CourseListBean;

import java.util.List;

/**
 * Course rows of one catalogue tag: title and price (given in cents).
 */
public class ClassmateLvAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held by reference; changes made by the caller show once the adapter is notified.
     */
    private List<CourseListBean.RvBean.DataBean> data;

    public ClassmateLvAdapter(Context context, List<CourseListBean.RvBean.DataBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is; both text views are rewritten below, so no old values
        // remain.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_classmate, parent, false);
        }
        CourseListBean.RvBean.DataBean item = data.get(position);
        // Whole-yuan prices drop the decimals: 2000 gives "￥ 20元", while 1990 has remainder 90 and
        // gives 19.9, shown as "￥ 19.9元".
        int price = item.getDprice();
        ((TextView) convertView.findViewById(R.id.tv_classmate_title)).setText(item.getTitle());
        ((TextView) convertView.findViewById(R.id.tv_classmate_price))
                .setText("￥ " + (price % 100 == 0 ? String.valueOf(price / 100) : String.valueOf(price / 100.0)) + "元");
        return convertView;
    }
}
