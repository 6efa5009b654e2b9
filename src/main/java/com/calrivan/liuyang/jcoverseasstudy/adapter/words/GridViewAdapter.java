/*
 * Shows four Chinese meanings for one Japanese word. A cell counts as right when its ja equals
 * rightJa. Tapping a cell marks it chosen and redraws every cell, colouring the chosen one green
 * or red. A right tap saves wordsNum + 1 and judge 0 to the "words" preferences and sends message
 * 3. A wrong tap sends message 4, and when judge is 0 it first posts a record of the word.
 * wordsNum, judge and tag are fixed for the adapter's life, so the owner builds a new adapter for
 * each word.
 */
package com.calrivan.liuyang.jcoverseasstudy.adapter.words;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calrivan.liuyang.jcoverseasstudy.Constant;
import com.calrivan.liuyang.jcoverseasstudy.R;
import com.calrivan.liuyang.jcoverseasstudy.model.OneWordsBean;
import com.calrivan.liuyang.jcoverseasstudy.until.LoadCallBack;
import com.calrivan.liuyang.jcoverseasstudy.until.OkHttpManager;
import com.calrivan.liuyang.jcoverseasstudy.until.SharedPreferencesUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * The four meanings to choose from. A right choice moves the stored progress ("words"/"wordsNum")
 * on and sends message 3; a wrong one tells the server of the word (once per word) and sends
 * message 4.
 */
public class GridViewAdapter extends BaseAdapter {
    private final Context context;
    private final Handler handler;
    private final List<OneWordsBean> data;
    /**
     * The Japanese form of the correct answer; each option's getJa is compared to it.
     */
    private final String rightJa;
    private final int wordsNum;
    /**
     * Read only on a wrong tap: 0 sends the record, any other value skips it.
     */
    private final int judge;
    private final int tag;
    /**
     * -1 means nothing is chosen yet, so every cell starts grey; the index persists across redraws
     * until another tap.
     */
    private int chosen = -1;

    public GridViewAdapter(Context context, Handler handler, List<OneWordsBean> data, String rightJa, int wordsNum, int judge, int tag) {
        this.context = context;
        this.handler = handler;
        this.data = data;
        this.rightJa = rightJa;
        this.wordsNum = wordsNum;
        this.judge = judge;
        this.tag = tag;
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
        // The row layout's root must itself be a TextView, or this cast throws.
        TextView tv = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_words_choice, parent, false));
        OneWordsBean word = data.get(position);
        boolean right = word.getJa().equals(rightJa);
        tv.setText(word.getCh());
        // Only the chosen cell is coloured: green if its meaning is right, red otherwise; all
        // others stay grey.
        tv.setBackgroundColor(position != chosen ? Color.parseColor("#EEEEEE")
                : Color.parseColor(right ? "#66BB6A" : "#EF5350"));
        tv.setOnClickListener(v -> {
            chosen = position;
            // Redraws every cell, so a cell chosen earlier turns grey again.
            notifyDataSetChanged();
            if (right) {
                // The option carries the wordsNum it was built with, so with wordsNum 5 each right
                // tap stores 6. apply writes asynchronously before message 3 is sent.
                context.getSharedPreferences("words", Context.MODE_PRIVATE).edit().putInt("wordsNum", wordsNum + 1).putInt("judge", 0).apply();
                handler.sendEmptyMessage(3);
            } else {
                if (judge == 0) {
                    record();
                }
                handler.sendEmptyMessage(4);
            }
        });
        return tv;
    }

    private void record() {
        JSONObject json = new JSONObject();
        try {
            json.put("uid", SharedPreferencesUtils.getUid(context));
            json.put("bid", SharedPreferencesUtils.getSBid(context));
            json.put("type", 1);
            // tag is sent as the word id.
            json.put("wid", tag);
            json.put("isRight", 0);
            json.put("isEnd", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, String> params = new HashMap<>();
        // The whole record travels as one "data" parameter holding the JSON text.
        params.put("data", json.toString());
        OkHttpManager.getInstance().postRequest(Constant.wordRecord, new LoadCallBack<String>(context) {
            // The response and any error are ignored; the quiz goes on with message 4 either way.
            @Override
            protected void onSuccess(Call call, Response response, String s) {
            }

            @Override
            protected void onError(Call call, int statusCode, Exception e) {
            }
        }, params);
    }
}
