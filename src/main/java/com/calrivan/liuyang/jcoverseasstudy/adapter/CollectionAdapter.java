/*
 * Lists saved questions from collectionBean items, each row showing the question content, a read
 * count, an answer count, the asker's nickname and a Glide-loaded avatar. Tapping a row goes
 * through NoDoubleClickListener and opens QuestionsAndAnswersActivity with the row's tag as the
 * "id" extra. The constructor's list is kept by reference and grows through AddData, which appends
 * to it in place and refreshes the RecyclerView.
 */
package com.calrivan.liuyang.jcoverseasstudy.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.calrivan.liuyang.jcoverseasstudy.R;
import com.calrivan.liuyang.jcoverseasstudy.activity.QuestionsAndAnswersActivity;
import com.calrivan.liuyang.jcoverseasstudy.model.collectionBean;
import com.calrivan.liuyang.jcoverseasstudy.until.NoDoubleClickListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class CollectionAdapter extends RecyclerView.Adapter<CollectionAdapter.ViewHolder> {

    private List<collectionBean> data;
    private Context context;

    public CollectionAdapter(Context context, List<collectionBean> data) {
        this.data = data;
        this.context = context;
    }

    /**
     * Appends saved question rows and refreshes the list.
     */
    public void AddData(List<collectionBean> data) {
        // Items are added to the list the constructor received, so the caller's list grows too; an
        // empty argument leaves the list unchanged and triggers no refresh.
        for (int i = 0; i < data.size(); i++) {
            this.data.add(data.get(i));
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_question_list, viewGroup, false);
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, @SuppressLint("RecyclerView") final int i) {
        //设置item点击事件
        viewHolder.relativeLayout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // A new listener replaces the old one on each bind, and it reads data at the bound
                // position i when clicked, passing that row's tag as the "id" extra.
                Intent intent = new Intent(context, QuestionsAndAnswersActivity.class);
                intent.putExtra("id", data.get(i).getTag());
                context.startActivity(intent);
            }
        });
        viewHolder.tv_content.setText(data.get(i).getContent());
        // The view count is concatenated with the "人阅读" suffix, so a count of 12 shows as "12人阅读".
        viewHolder.tv_read_number.setText(data.get(i).getView_count() + "人阅读");
        viewHolder.tv_answer_number.setText(data.get(i).getAnswer_count());
        Glide.with(context).load("http://"+data.get(i).getAvatar()).into(viewHolder.circleImageView);
        viewHolder.tv_name.setText(data.get(i).getNickname());
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_content, tv_read_number, tv_answer_number, tv_name;
        RelativeLayout relativeLayout;
        CircleImageView circleImageView;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            relativeLayout = itemView.findViewById(R.id.rl_question_item);
            tv_content = itemView.findViewById(R.id.tv_question_item_content);
            tv_read_number = itemView.findViewById(R.id.tv_read_number);
            tv_answer_number = itemView.findViewById(R.id.tv_answer_number);
            circleImageView = itemView.findViewById(R.id.iv_question_item);
            tv_name = itemView.findViewById(R.id.tv_question_item_name);
        }
    }
}
