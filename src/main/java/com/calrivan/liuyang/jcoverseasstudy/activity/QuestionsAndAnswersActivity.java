/*
 * Shows one question with a paged list of its answers, and lets the user keep the question as a
 * local favourite. initData takes the question id and builds the answer-list URL prefix. Each
 * onResume then fetches the question detail, and a chain of handler messages fetches the first
 * answer page and builds the adapter. Pull-down refresh reloads page 0 and replaces the adapter;
 * load-more requests the page named by count and appends it, or reports that there are no more.
 * The two collect icons save or delete a LitePal row whose tag is the question id.
 */
package com.calrivan.liuyang.jcoverseasstudy.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.calrivan.liuyang.jcoverseasstudy.Base.BaseActivity;
import com.calrivan.liuyang.jcoverseasstudy.Constant;
import com.calrivan.liuyang.jcoverseasstudy.R;
import com.calrivan.liuyang.jcoverseasstudy.adapter.answer.QuestionAndAnswerAdapter;
import com.calrivan.liuyang.jcoverseasstudy.model.QuestionDetailBean;
import com.calrivan.liuyang.jcoverseasstudy.model.answerListBean;
import com.calrivan.liuyang.jcoverseasstudy.model.collectionBean;
import com.calrivan.liuyang.jcoverseasstudy.until.LoadCallBack;
import com.calrivan.liuyang.jcoverseasstudy.until.NoDoubleClickListener;
import com.calrivan.liuyang.jcoverseasstudy.until.OkHttpManager;
import com.calrivan.liuyang.jcoverseasstudy.until.SharedPreferencesUtils;
import com.calrivan.liuyang.jcoverseasstudy.until.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.litepal.LitePal;

public class QuestionsAndAnswersActivity extends BaseActivity {

	@BindView(R.id.rv_q_and_a)
	public XRecyclerView recyclerView;
	@BindView(R.id.iv_question_back)
	public ImageView iv_back;
	@BindView(R.id.btn_answer)
    public Button btn_answer;
	@BindView(R.id.iv_question_collect)
	public ImageView iv_collect;
	@BindView(R.id.iv_question_collect_done)
	public ImageView iv_collect_done;

    /**
     * answerListBean holds the first page, from the initial load or a refresh; answerListBeanAdd
     * holds only the latest non-empty extra page.
     */
    private  answerListBean answerListBean, answerListBeanAdd;
    /**
     * 0 until the first page is shown, then the start_count value the next load-more sends: 1
     * after the first page, 2 after one appended page.
     */
    private  int count=0;
	private  QuestionAndAnswerAdapter recycleAdapter;
	/**
	 * url ends in "&start_count=" and is completed by appending "0" or count; id is the question
	 * id taken from the intent.
	 */
	private  String url, id;

	/**
	 * Local favourites with this question's tag, read at each reload and used only to choose
	 * which collect icon to show.
	 */
	List<collectionBean> collected = new ArrayList<>();

	/**
	 * Stays null until the detail request succeeds; message 2 and the collect tap read it.
	 */
	private  QuestionDetailBean questionDetailBean;
	@Override
	protected void onResume() {
		super.onResume();
        Log.d("AnswersActivity_log",Constant.getQuestionDetailById+id);
        OkHttpManager.getInstance().getRequest(Constant.getQuestionDetailById + id,new LoadCallBack<QuestionDetailBean>(QuestionsAndAnswersActivity.this) {
            @Override
            protected void onSuccess(Call call, Response response, QuestionDetailBean result) {
                // Stored before message 1 is posted, so the later adapter build in message 2 finds
                // it set.
                questionDetailBean  = result;
                handler.sendEmptyMessage(1);
            }

            @Override
            protected void onError(Call call, int errorCode, Exception e) {
                ToastUtil.showShortToast("网络不稳定");
            }
        });
	}

	@SuppressLint("HandlerLeak")
	Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 1) {
				//加载第一次回答列表
                OkHttpManager.getInstance().getRequest(url+"0",new LoadCallBack<answerListBean>(QuestionsAndAnswersActivity.this) {
                    @Override
                    protected void onSuccess(Call call, Response response, answerListBean result) {
                        answerListBean  = result;
                        // Message 2 is posted only after answerListBean is stored, and message 1
                        // only after the detail, so both beans are set when the adapter is built.
                        handler.sendEmptyMessage(2);
                    }

                    @Override
                    protected void onError(Call call, int errorCode, Exception e) {
                        ToastUtil.showShortToast("网络不稳定");
                    }
                });
			}
			else if(msg.what == 2){
				//加载适配器
				recycleAdapter = new QuestionAndAnswerAdapter(QuestionsAndAnswersActivity.this,questionDetailBean.getRv(),answerListBean.getRv());
                recyclerView.setAdapter(recycleAdapter);
				// The favourites table is looked up by tag equal to the question id; if id were
				// null, id+"" would query the text "null".
				collected = LitePal.where("tag= ?",id+"").find(collectionBean.class);
				// No row shows the empty icon, and one or more rows show the filled one; this
				// choice is made on every reload.
				if(collected.size() == 0){
					iv_collect.setVisibility(View.VISIBLE);
					iv_collect_done.setVisibility(View.GONE);
				}
				else {
					iv_collect.setVisibility(View.GONE);
					iv_collect_done.setVisibility(View.VISIBLE);
				}
				count =1;
			}else if(msg.what == 3){
				//下拉刷新回调
				recycleAdapter = new QuestionAndAnswerAdapter(QuestionsAndAnswersActivity.this,questionDetailBean.getRv(),answerListBean.getRv());
                recyclerView.setAdapter(recycleAdapter);
                count =1;
                // refreshComplete ends the pull or load indicator in branches 3, 4 and 5.
                recyclerView.refreshComplete();
            }else if(msg.what == 4){
				//上拉加载加载添加适配器更多数据
                recycleAdapter.addData(answerListBeanAdd.getRv());
                // E.g. count 1 sends start_count=1; once that page is added, count becomes 2 for
                // the next request.
                count++;
                recyclerView.refreshComplete();
            }else if(msg.what == 5){
				//上拉加载但已经没有数据了
                ToastUtil.showShortToast("没有更多了");
                // count is not changed, so a later load-more asks for the same start_count again.
                recyclerView.refreshComplete();
            }
		}
	};


	@Override
	public void initView() {
		iv_collect.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
				// Querying by tag keeps one saved row per question; a second tap does nothing if a
				// row already exists, nor does a tap before the question's detail has come.
				List<collectionBean> data = LitePal.where("tag= ?",id+"").find(collectionBean.class);
				Log.d("cxdsadsdsad", "onNoDoubleClick: "+data.size());

				if (data.size() == 0 && questionDetailBean != null){
					collectionBean bean = new collectionBean();
					bean.setTag(id);
					// Counts are stored as strings, so they are joined with "" before being saved.
					bean.setAnswer_count(questionDetailBean.getRv().getAnswer_count()+"");
					bean.setAvatar(questionDetailBean.getRv().getAvatar());
					bean.setContent(questionDetailBean.getRv().getContent());
					bean.setView_count(questionDetailBean.getRv().getView_count()+"");
					bean.setNickname(questionDetailBean.getRv().getNickname());
					bean.save();
					iv_collect.setVisibility(View.GONE);
					iv_collect_done.setVisibility(View.VISIBLE);
					ToastUtil.showShortToast("收藏成功");
				}
            }
        });

		iv_collect_done.setOnClickListener(new NoDoubleClickListener() {
			@Override
			protected void onNoDoubleClick(View v) {
				// The SQLite column name is case-insensitive, so "Tag" matches the tag column and
				// every row saved for this question is removed; the icons flip back even if no row
				// existed.
				LitePal.deleteAll(collectionBean.class,"Tag= ?",id+"");
				iv_collect.setVisibility(View.VISIBLE);
				iv_collect_done.setVisibility(View.GONE);
				ToastUtil.showShortToast("取消收藏");
			}
		});

		recyclerView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
		iv_back.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });

		//点击回答问题跳转
		btn_answer.setOnClickListener(new NoDoubleClickListener() {
			@Override
			protected void onNoDoubleClick(View v) {
				// A stored uid of "0" sends the user to LoginActivity instead of the answer
				// screen.
				if(SharedPreferencesUtils.getUid(QuestionsAndAnswersActivity.this).equals("0")){
					ToastUtil.showShortToast("请您先登录，登陆后即可回答问题");
					Intent intent = new Intent(QuestionsAndAnswersActivity.this,LoginActivity.class);
					startActivity(intent);
				} else {
					Intent intent = new Intent(QuestionsAndAnswersActivity.this, AnswerActivity.class);
					// AnswerActivity gets the same question id under the key "id".
					intent.putExtra("id", id);
					startActivity(intent);
				}

			}
		});

        //列表添加刷新和触底刷新事件
		recyclerView.setLoadingListener(new XRecyclerView.LoadingListener(){
            @Override
            public void onRefresh() {
                // A refresh always requests page 0; the result replaces answerListBean before
                // message 3 reads it.
                OkHttpManager.getInstance().getRequest(url + "0",new LoadCallBack<answerListBean>(QuestionsAndAnswersActivity.this) {
                    @Override
                    protected void onSuccess(Call call, Response response, answerListBean result) {
                        answerListBean  = result;
                        handler.sendEmptyMessage(3);
                    }

                    @Override
                    protected void onError(Call call, int errorCode, Exception e) {
                        ToastUtil.showShortToast("网络不稳定");
                        // On failure no handler message follows, so the indicator is stopped here.
                        recyclerView.refreshComplete();
                    }
                });
            }

            @Override
            public void onLoadMore() {
                // Requests the page at count, e.g. "...&start_count=2" after one appended page.
                OkHttpManager.getInstance().getRequest(url+count,new LoadCallBack<answerListBean>(QuestionsAndAnswersActivity.this) {
                    @Override
                    protected void onSuccess(Call call, Response response, answerListBean result) {
                        // An empty rv marks the end of the list; only non-empty pages are stored
                        // in answerListBeanAdd.
                        if(result.getRv().size() == 0){
                            handler.sendEmptyMessage(5);
                        }else{
                            answerListBeanAdd =  result;
                            handler.sendEmptyMessage(4);
                        }
                    }

                    @Override
                    protected void onError(Call call, int errorCode, Exception e) {
                        ToastUtil.showShortToast("网络不稳定");
                        recyclerView.refreshComplete();
                    }
                });
            }
        });
	}

	@Override
	public void initData() {
        // The caller supplies the question id under the key "id"; both requests and the favourites
        // lookup depend on it.
        id = getIntent().getStringExtra("id");
        // E.g. for id "42" the URL is Constant.answerList + "42&start_count=", and the requests
        // append "0" or count to it.
        url = Constant.answerList + id +"&start_count=";
	}

	@Override
	public int setLayout() {
		return R.layout.activity_question_and_answers;
	}
}
