/*
 * Adapts a list of school records to a RecyclerView. Each row inflates item_search_list, and
 * ViewHolder looks up the row's frame, image and text views once, so a recycled row needs no new
 * lookups. The row count follows the size of the list handed to the constructor, which the adapter
 * keeps by reference, so later changes to that list change the count.
 */
package com.calrivan.liuyang.jcoverseasstudy.adapter.search;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrivan.liuyang.jcoverseasstudy.R;
import com.calrivan.liuyang.jcoverseasstudy.model.schoolListBean;

import java.util.List;

public class SearchRecycleAdapter extends RecyclerView.Adapter<SearchRecycleAdapter.ViewHolder> {

    /**
     * Must be non-null, since getItemCount reads its size directly; an empty list shows no rows.
     */
    private List<schoolListBean.RvBean> data;
    private Context context;

    public SearchRecycleAdapter(Context context, List<schoolListBean.RvBean> data){
        this.data = data;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Passing the parent with attachToRoot false gives the row the parent's layout params
        // without adding it; RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_search_list,viewGroup,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        private TextView tv_name,tv_name_jp,tv_price,tv_number,tv_price_name;
        private ImageView imageView;
        private FrameLayout frameLayout;

        /**
         * Each lookup runs once per holder, when RecyclerView creates it, not on every bind.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            frameLayout = itemView.findViewById(R.id.fl_item_school);
            imageView = itemView.findViewById(R.id.iv_item_school);
            tv_name = itemView.findViewById(R.id.tv_item_school_name);
            tv_name_jp = itemView.findViewById(R.id.tv_item_school_name_jp);
            tv_price = itemView.findViewById(R.id.tv_item_school_price);
            tv_price_name = itemView.findViewById(R.id.tv_price_name);
            tv_number = itemView.findViewById(R.id.tv_people_number);
        }
    }
}
