/*
 * Builds one scrolling question page from three row kinds: a single head row for the question in
 * QuestionDetailBean.RvBean, one body row per answer in listData, and a single foot row.
 * getItemViewType classifies each position with isHead and isFoot, onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder fills the holder according to its class. Positions run
 * head first, then answers, then foot, so body rows read listData at position minus one. The
 * head's answer count and the foot's visibility both depend on listData's size, which addData
 * changes before refreshing every row.
 */
package com.calrivan.liuyang.jcoverseasstudy.adapter.answer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.calrivan.liuyang.jcoverseasstudy.R;
import com.calrivan.liuyang.jcoverseasstudy.model.QuestionDetailBean;
import com.calrivan.liuyang.jcoverseasstudy.model.answerListBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class QuestionAndAnswerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int HEAD_TYPE = 1;
    private static final int BODY_TYPE = 2;
    private static final int FOOT_TYPE = 3;

    private Context context;
    private LayoutInflater mLayoutInflater;
    private List<answerListBean.RvBean> listData;
    private QuestionDetailBean.RvBean data;

    //设置HeadView，BottomView的个数
    private int headCount = 1;
    /**
     * With headCount and footCount both 1, a list of 3 answers gives getItemCount 5: position 0 is
     * the head, 1 to 3 are answers and 4 is the foot.
     */
    private int footCount = 1;

    private int getBodySize() {
        return listData.size();
    }

    private boolean isHead(int position) {
        return headCount != 0 && position < headCount;
    }

    private boolean isFoot(int position) {
        // The foot starts right after the last answer; with 3 answers and one head, position 4
        // satisfies 4 >= 3 + 1, and with no answers the foot is position 1.
        return footCount != 0 && position >= (getBodySize() + headCount);
    }

    public QuestionAndAnswerAdapter(Context context,
                                    QuestionDetailBean.RvBean data,
                                    List<answerListBean.RvBean> listData) {
        this.context = context;
        mLayoutInflater = LayoutInflater.from(context);
        this.listData = listData;
        this.data = data;
    }

    /**
     * Appends to the same list the constructor received, then refreshes all rows once so the
     * head's answer count and the foot's visibility are rebound too.
     */
    public void addData(List<answerListBean.RvBean> more) {
        for (int i = 0; i < more.size(); i++) {
            listData.add(more.get(i));
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // The head check comes first, so with headCount 1 position 0 is always the head, even when
        // there are no answers.
        if (isHead(position)) {
            return HEAD_TYPE;
        }
        if (isFoot(position)) {
            return FOOT_TYPE;
        }
        return BODY_TYPE;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        switch (viewType) {
            case HEAD_TYPE:
                return new HeadViewHolder(mLayoutInflater.inflate(R.layout.item_q_and_a_head, parent, false));
            case BODY_TYPE:
                return new BodyViewHolder(mLayoutInflater.inflate(R.layout.item_q_and_a_body, parent, false));
            case FOOT_TYPE:
                return new FootViewHolder(mLayoutInflater.inflate(R.layout.item_q_and_a_bottom, parent, false));
            // getItemViewType returns only the three types above, so this branch just keeps the
            // method returning a holder for any other value.
            default:
                return new BodyViewHolder(mLayoutInflater.inflate(R.layout.item_q_and_a_body, parent, false));
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        // Binding branches on the holder's class rather than the view type; the body branch
        // subtracts 1 from position for the single head row, so position 1 reads answer 0, and
        // that offset has to change if headCount does.
        if (holder instanceof HeadViewHolder) {
            ((HeadViewHolder) holder).tv_head_content.setText(data.getContent());
            ((HeadViewHolder) holder).tv_name.setText(data.getNickname());
            ((HeadViewHolder) holder).tv_time.setText(data.getCreatetime());
            Glide.with(context).load("http://"+data.getAvatar()).into(((HeadViewHolder) holder).civ);
            ((HeadViewHolder) holder).tv_number.setText("回答" + listData.size());
        } else if (holder instanceof BodyViewHolder) {
            ((BodyViewHolder) holder).tv_item_content.setText(listData.get(position - 1).getContent());
            ((BodyViewHolder) holder).tv_item_name.setText(listData.get(position - 1).getNickname());
            Glide.with(context).load("http://"+listData.get(position - 1).getAvatar()).into(((BodyViewHolder) holder).civ_item);
            ((BodyViewHolder) holder).tv_time.setText(listData.get(position - 1).getCreatetime());
        } else if (holder instanceof FootViewHolder) {
            // The foot's ll_body is hidden while there are at most 4 answers and shown from 5 on;
            // the full refresh in addData re-evaluates this.
            if (listData.size() <= 4) {
                ((FootViewHolder) holder).ll_body.setVisibility(View.GONE);
            } else {
                ((FootViewHolder) holder).ll_body.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return headCount + getBodySize() + footCount;
    }

    private static class HeadViewHolder extends RecyclerView.ViewHolder {

        TextView tv_head_content, tv_name, tv_time, tv_number;
        CircleImageView civ;

        public HeadViewHolder(View itemView) {
            super(itemView);
            tv_head_content = itemView.findViewById(R.id.tv_q_and_a_question);
            tv_name = itemView.findViewById(R.id.tv_q_and_a_question_name);
            tv_time = itemView.findViewById(R.id.tv_q_and_a_time);
            civ = itemView.findViewById(R.id.civ_q_and_a_question);
            tv_number = itemView.findViewById(R.id.tv_q_and_a_answer_number);
        }
    }

    private static class BodyViewHolder extends RecyclerView.ViewHolder {

        TextView tv_item_content, tv_item_name, tv_time;
        CircleImageView civ_item;

        public BodyViewHolder(View itemView) {
            super(itemView);
            tv_item_content = itemView.findViewById(R.id.tv_content_q_and_a);
            tv_item_name = itemView.findViewById(R.id.tv_item_name_q_and_a);
            civ_item = itemView.findViewById(R.id.civ_q_and_a);
            tv_time = itemView.findViewById(R.id.tv_item_time);
        }
    }

    private static class FootViewHolder extends RecyclerView.ViewHolder {

        LinearLayout ll_body;

        public FootViewHolder(View itemView) {
            super(itemView);
            ll_body = itemView.findViewById(R.id.ll_item_q_and_a);
        }
    }
}
