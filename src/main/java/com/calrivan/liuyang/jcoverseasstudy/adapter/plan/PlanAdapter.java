/*
 * A RecyclerView adapter over the user's word books. Each row shows the book's progress and
 * whether it is the current plan. Tapping the button of a book that is not current posts the user
 * id and book id to the setPlan endpoint. On success it sends message 1 to the owner's handler,
 * which is expected to reload; the adapter never edits its own list.
 */
package com.calrivan.liuyang.jcoverseasstudy.adapter.plan;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calrivan.liuyang.jcoverseasstudy.Constant;
import com.calrivan.liuyang.jcoverseasstudy.R;
import com.calrivan.liuyang.jcoverseasstudy.model.PlanBean;
import com.calrivan.liuyang.jcoverseasstudy.until.LoadCallBack;
import com.calrivan.liuyang.jcoverseasstudy.until.OkHttpManager;
import com.calrivan.liuyang.jcoverseasstudy.until.SharedPreferencesUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * The user's word books. Tapping one that is not being studied makes it the current plan on the
 * server, then message 1 reloads the list.
 */
public class PlanAdapter extends RecyclerView.Adapter<PlanAdapter.ViewHolder> {
    private final Context context;
    private final List<PlanBean.RvBean> data;
    private final Handler handler;

    public PlanAdapter(Context context, List<PlanBean.RvBean> data, Handler handler) {
        this.context = context;
        this.data = data;
        this.handler = handler;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_plan, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        PlanBean.RvBean plan = data.get(position);
        holder.name.setText(plan.getName());
        // For example, checkCount 30, words 500 and count 20 show "30/500  每天20词".
        holder.progress.setText(plan.getCheckCount() + "/" + plan.getWords() + "  每天" + plan.getCount() + "词");
        // Only isset 1 marks the current plan; any other value shows "设为当前".
        boolean current = plan.getIsset() == 1;
        holder.set.setText(current ? "学习中" : "设为当前");
        // Disabling the current plan's button stops a repeat request for a book that is already
        // set.
        holder.set.setEnabled(!current);
        // Re-attached on every bind, so a recycled holder posts the bid of the plan now in its
        // row.
        holder.set.setOnClickListener(v -> {
            Map<String, String> params = new HashMap<>();
            params.put("uid", SharedPreferencesUtils.getUid(context));
            params.put("bid", plan.getBid());
            OkHttpManager.getInstance().postRequest(Constant.setPlan, new LoadCallBack<String>(context) {
                @Override
                protected void onSuccess(Call call, Response response, String s) {
                    // Sent on any successful response, whatever the body holds.
                    handler.sendEmptyMessage(1);
                }

                // On error no message is sent, so the list stays as it was.
                @Override
                protected void onError(Call call, int statusCode, Exception e) {
                }
            }, params);
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Static, since it needs nothing from the adapter; it caches the three text views found once
     * per row.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name, progress, set;

        ViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.tv_item_plan_name);
            progress = view.findViewById(R.id.tv_item_plan_progress);
            set = view.findViewById(R.id.tv_item_plan_set);
        }
    }
}
