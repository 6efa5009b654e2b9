/*
 * Lists the books of one category and lets the user add one to their plan. getView fills each row
 * and shows "添加" or "已添加" from the book's isadd flag. Tapping the add label opens a confirmation
 * popup, and its confirm button sends a GET request with the user id and book id. Code 200 in the
 * result sends message 9 to the handler given by the owning screen; any other code or a failed
 * request shows a toast. The popup stays open until the owner calls closePop.
 */
package com.calrivan.liuyang.jcoverseasstudy.adapter.plan;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calrivan.liuyang.jcoverseasstudy.Constant;
import com.calrivan.liuyang.jcoverseasstudy.R;
import com.calrivan.liuyang.jcoverseasstudy.model.ResultBean;
import com.calrivan.liuyang.jcoverseasstudy.model.addBookPlanBean;
import com.calrivan.liuyang.jcoverseasstudy.until.LoadCallBack;
import com.calrivan.liuyang.jcoverseasstudy.until.OkHttpManager;
import com.calrivan.liuyang.jcoverseasstudy.until.SharedPreferencesUtils;
import com.calrivan.liuyang.jcoverseasstudy.until.ToastUtil;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * The books of one category. "添加" asks in a popup, adds the book to the user's plan on the server,
 * then message 9 makes the screen reload.
 */
public class AddBookAdapter extends BaseAdapter {
    private final Context context;
    private final List<addBookPlanBean.RvBean.RowsBean> data;
    private final Handler handler;
    /**
     * Holds only the most recently shown popup; this is the one closePop dismisses.
     */
    private PopupWindow pop;

    public AddBookAdapter(Context context, List<addBookPlanBean.RvBean.RowsBean> data, Handler handler) {
        this.context = context;
        this.data = data;
        this.handler = handler;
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
        // A row is inflated only when no recycled view is passed in, so every field below must be
        // reset on each call.
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.item_add_book, parent, false);
        addBookPlanBean.RvBean.RowsBean book = data.get(position);
        ((TextView) view.findViewById(R.id.tv_item_book_name)).setText(book.getName());
        ((TextView) view.findViewById(R.id.tv_item_book_words)).setText(book.getWords() + "词");
        TextView add = view.findViewById(R.id.tv_item_book_add);
        // isadd 1 means the book is already in the plan; any other value counts as not added.
        add.setText(book.getIsadd() == 1 ? "已添加" : "添加");
        // A disabled label ignores clicks, so an added book cannot open the popup again.
        add.setEnabled(book.getIsadd() != 1);
        // Re-set on every call so a recycled row acts on its current book, not the one it showed
        // before.
        add.setOnClickListener(v -> showPop(v, book));
        return view;
    }

    private void showPop(View anchor, addBookPlanBean.RvBean.RowsBean book) {
        View content = LayoutInflater.from(context).inflate(R.layout.pop_add_book, null);
        ((TextView) content.findViewById(R.id.tv_pop_book_name)).setText("把《" + book.getName() + "》加入计划？");
        content.findViewById(R.id.tv_pop_book_sure).setOnClickListener(v -> {
            // The uid and bid are appended to the base URL; uid "42" and bid "7" give addBookPlan
            // + "42&bid=7".
            String url = Constant.addBookPlan + SharedPreferencesUtils.getUid(context) + "&bid=" + book.getBid();
            OkHttpManager.getInstance().getRequest(url, new LoadCallBack<ResultBean>(context) {
                @Override
                protected void onSuccess(Call call, Response response, ResultBean result) {
                    if (result.getRc() == 200) {
                        // The handler decides what message 9 does; the adapter itself leaves its
                        // data unchanged.
                        handler.sendEmptyMessage(9);
                    } else {
                        ToastUtil.showShortToast("添加失败");
                    }
                }

                @Override
                protected void onError(Call call, int statusCode, Exception e) {
                    ToastUtil.showShortToast("添加失败");
                }
            });
        });
        // Focusable, so the popup takes key input such as back while it is open.
        pop = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        pop.showAtLocation(anchor, Gravity.CENTER, 0, 0);
    }

    /**
     * Safe to call before any popup has been shown, because of the null check.
     */
    public void closePop() {
        if (pop != null) {
            pop.dismiss();
        }
    }
}
