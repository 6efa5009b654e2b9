/*
 * A RecyclerView adapter showing questions with content, reads, answers, avatar and nickname. It
 * works on the list passed in, and AddData appends later pages to that same list. A tap on a row's
 * layout opens QuestionsAndAnswersActivity with the question id as the "id" extra.
 */
package com.calrivan.liuyang.jcoverseasstudy.adapter.question;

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
import com.calrivan.liuyang.jcoverseasstudy.model.questionListBean;
import com.calrivan.liuyang.jcoverseasstudy.until.NoDoubleClickListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * Question rows; a tap opens the question with its answers.
 */
public class QuestionRecycleAdapter extends RecyclerView.Adapter<QuestionRecycleAdapter.ViewHolder> {

    /**
     * The caller's own list; AddData writes into it, so it must be mutable and the caller sees the
     * appended items.
     */
    private List<questionListBean.RvBean> data;
    private Context context;

    public QuestionRecycleAdapter(Context context, List<questionListBean.RvBean> data) {
        this.data = data;
        this.context = context;
    }

    /**
     * Appends a further page of questions.
     */
    public void AddData(List<questionListBean.RvBean> more) {
        // Appends after the existing rows, so page two follows page one in the order received.
        data.addAll(more);
        // Redraws every row rather than only the inserted range.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_question_list, viewGroup, false);
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // Captured by the click listener, so each row opens the question it currently shows.
        final questionListBean.RvBean item = data.get(i);
        // The listener sits on the row's RelativeLayout, so only taps inside that layout open the
        // question.
        viewHolder.relativeLayout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                Intent intent = new Intent(context, QuestionsAndAnswersActivity.class);
                intent.putExtra("id", item.getId());
                context.startActivity(intent);
            }
        });
        viewHolder.tv_content.setText(item.getContent());
        // A view count of 12 shows "12人阅读".
        viewHolder.tv_read_number.setText(item.getView_count() + "人阅读");
        viewHolder.tv_answer_number.setText(item.getAnswer_count());
        Glide.with(context).load("http://" + item.getAvatar()).into(viewHolder.circleImageView);
        viewHolder.tv_name.setText(item.getNickname());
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
