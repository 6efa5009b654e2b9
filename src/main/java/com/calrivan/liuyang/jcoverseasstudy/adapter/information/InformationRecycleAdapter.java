/*
 * Shows a list of article entries, each row with an icon, a title and a yyyy-MM-dd date, and opens
 * the entry in WebInformationActivity when the row is tapped. onCreateViewHolder inflates
 * item_information_list, ViewHolder looks up its four views once, and onBindViewHolder fills them
 * from the RvBean at the position. The adapter keeps the list it was given rather than a copy, so
 * getItemCount follows that list's current size.
 */
package com.calrivan.liuyang.jcoverseasstudy.adapter.information;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.calrivan.liuyang.jcoverseasstudy.R;
import com.calrivan.liuyang.jcoverseasstudy.activity.web.WebInformationActivity;
import com.calrivan.liuyang.jcoverseasstudy.model.ArticleListBean;
import com.calrivan.liuyang.jcoverseasstudy.until.NoDoubleClickListener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class InformationRecycleAdapter extends RecyclerView.Adapter<InformationRecycleAdapter.ViewHolder> {
    private Context context;
    private List<ArticleListBean.RvBean> data;

    public InformationRecycleAdapter(Context context, List<ArticleListBean.RvBean> data) {
        this.data = data;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_information_list, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        String img = data.get(i).getIcon();
        // strip the image style suffix after "!"
        if (img.contains("!")) {
            // Cuts at the first '!', so "a.jpg!thumb" becomes "a.jpg"; a url with no '!' loads
            // unchanged.
            img = img.substring(0, img.indexOf("!"));
        }
        Glide.with(context).load(img).into(viewHolder.imageView);
        viewHolder.tv_title.setText(data.get(i).getTitle());
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // getTimer() must be a decimal string of milliseconds since the epoch, because Date takes
        // the value as is with no scaling; a non-numeric string makes parseLong throw
        // NumberFormatException.
        long lt = Long.parseLong(data.get(i).getTimer());
        Date date = new Date(lt);
        String res = simpleDateFormat.format(date);
        viewHolder.tv_time.setText(res);
        // The listener is set again on every bind, so a recycled row opens the summary of its
        // current position, passed to WebInformationActivity under the "url" extra.
        viewHolder.relativeLayout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                Intent intent = new Intent(context, WebInformationActivity.class);
                intent.putExtra("url",data.get(i).getSummary());
                context.startActivity(intent);
            }
        });
    }


    @Override
    public int getItemCount() {
        return data.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView tv_title;
        TextView tv_time;
        RelativeLayout relativeLayout;

        /**
         * Resolves the child views once per inflated row, so binding does not repeat the lookups.
         */
        ViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_item_information);
            tv_title = itemView.findViewById(R.id.tv_item_title);
            tv_time = itemView.findViewById(R.id.tv_item_date);
            relativeLayout = itemView.findViewById(R.id.rl_item_information);
        }
    }
}
