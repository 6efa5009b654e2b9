/*
 * Shows the user tab: either a sign-in prompt, or the signed-in user's avatar, name and counts of
 * answers, questions and saved items, plus entries to related screens. The signed-in state is the
 * uid kept by SharedPreferencesUtils, where "0" means nobody is signed in. onResume reads it on
 * every return to the tab and, when a user is signed in, sends three GET requests. Each success
 * callback stores its bean in a field and posts a code to the handler, which writes the results
 * into the views bound in onCreateView. The exit dialog writes "0" back and switches the panels to
 * the signed-out layout.
 */
package com.calrivan.liuyang.jcoverseasstudy.fragment;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.calrivan.liuyang.jcoverseasstudy.Constant;
import com.calrivan.liuyang.jcoverseasstudy.R;
import com.calrivan.liuyang.jcoverseasstudy.activity.AboutActivity;
import com.calrivan.liuyang.jcoverseasstudy.activity.CollectionActivity;
import com.calrivan.liuyang.jcoverseasstudy.activity.LoginActivity;
import com.calrivan.liuyang.jcoverseasstudy.activity.PersonalCenterActivity;
import com.calrivan.liuyang.jcoverseasstudy.activity.answerListActivity;
import com.calrivan.liuyang.jcoverseasstudy.model.JoinQuestionListBean;
import com.calrivan.liuyang.jcoverseasstudy.model.UserBean;
import com.calrivan.liuyang.jcoverseasstudy.model.collectionBean;
import com.calrivan.liuyang.jcoverseasstudy.until.LoadCallBack;
import com.calrivan.liuyang.jcoverseasstudy.until.NoDoubleClickListener;
import com.calrivan.liuyang.jcoverseasstudy.until.OkHttpManager;
import com.calrivan.liuyang.jcoverseasstudy.until.SharedPreferencesUtils;
import com.calrivan.liuyang.jcoverseasstudy.until.ToastUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;
import java.util.Objects;

import okhttp3.Call;
import okhttp3.Response;

import org.litepal.LitePal;

public class FragmentMy extends Fragment {


    @BindView(R.id.rl_login_not)
    public RelativeLayout rl_login_not;
    @BindView(R.id.rl_login)
    public RelativeLayout rl_login;
    @BindView(R.id.rl_exit)
    public RelativeLayout rl_exit;
    @BindView(R.id.ll_my_login)
    public LinearLayout ll_login;
    @BindView(R.id.rl_about_us)
    public RelativeLayout rl_about_us;
    @BindView(R.id.rl_my_collect)
    public RelativeLayout rl_collect;
    @BindView(R.id.rl_my_answer)
    public RelativeLayout rl_answer;
    @BindView(R.id.rl_my_question)
    public RelativeLayout rl_question;
    @BindView(R.id.tv_my_question)
    public TextView tv_question;
    @BindView(R.id.tv_my_answer)
    public TextView tv_answer;
    @BindView(R.id.tv_my_collect_number)
    public TextView tv_collect;
    @BindView(R.id.iv_my_head)
    public CircleImageView circleImageView;
    @BindView(R.id.tv_my_name)
    public TextView tv_name;
    /**
     * Latest ANSWER-type list, written by its request callback and read only after message 0.
     */
    private JoinQuestionListBean answerList;
    /**
     * Latest QUESTION-type list, read only after message 1.
     */
    private JoinQuestionListBean questionList;
    /**
     * Latest profile response, read only after message 2.
     */
    private UserBean userBean;

    /**
     * The Handler is built without a Looper, so it runs on the thread that creates the fragment.
     * The request callbacks only post codes here, which keeps all view updates in one place on
     * that thread.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @SuppressLint("SetTextI18n")
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // What 0 is sent after the ANSWER list arrives, 1 after the QUESTION list, 2 after the
            // user profile (dropped when the tab is gone by then); each branch reads only the bean
            // its own request set.
            if (msg.what == 0) {
                // The answer count is the size of the returned list, turned into text by appending
                // an empty string; for example, three entries show "3".
                tv_answer.setText(answerList.getRv().size() + "");
                // The saved-items count comes from the local LitePal table of collectionBean rows,
                // not from the server, and it is refreshed only together with the answer list.
                List<collectionBean> data = LitePal.findAll(collectionBean.class);
                tv_collect.setText(data.size() + "");
            } else if (msg.what == 1) {
                tv_question.setText(questionList.getRv().size() + "");
            } else if (msg.what == 2 && getActivity() != null) {
                Glide.with(getActivity()).load("http://" + userBean.getRv().getAvatar()).into(circleImageView);
                // A null nickname falls back to the fixed greeting.
                if (userBean.getRv().getNickname() != null) {
                    tv_name.setText(userBean.getRv().getNickname());
                } else {
                    tv_name.setText("您好，示例用户");
                }
            }
        }
    };

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated with a null parent and bound with ButterKnife before any listener
        // is set, because every listener below uses a bound field.
        View view = inflater.inflate(R.layout.fragment_four, null);
        ButterKnife.bind(this, view);

        // Opening login also finishes the host activity, so that activity is no longer on the back
        // stack behind the login screen.
        rl_login_not.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                startActivity(intent);
                getActivity().finish();
            }
        });
        // This panel is visible only when a user is signed in, and it leads to the personal
        // center.
        rl_login.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                Intent intent = new Intent(getActivity(), PersonalCenterActivity.class);
                startActivity(intent);
            }
        });
        rl_exit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // requireNonNull throws if the fragment is detached at the time of the tap,
                // instead of building a dialog with no context.
                AlertDialog.Builder builder = new AlertDialog.Builder(Objects.requireNonNull(getActivity()));
                builder.setTitle("提示");
                builder.setMessage("确定要退出登陆吗");
                builder.setNegativeButton("取消",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {//添加取消
                                dialog.cancel();
                            }
                        });
                builder.setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {//添加确定
                                // Writing "0" signs the user out for every uid check in this
                                // class. The panels are switched here by hand because no other
                                // step in this class updates them until the next onResume.
                                SharedPreferencesUtils.setUid(getActivity(), "0");
                                rl_login_not.setVisibility(View.VISIBLE);
                                rl_login.setVisibility(View.GONE);
                                ll_login.setVisibility(View.GONE);
                                ToastUtil.showShortToast("您已退出登陆");
                            }
                        });
                AlertDialog dialog = builder.create();
                dialog.show();
            }
        });
        rl_about_us.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                Intent intent = new Intent(getActivity(), AboutActivity.class);
                startActivity(intent);
            }
        });
        rl_collect.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The collection, answer and question entries all use the same uid check: when
                // signed out, each shows a toast, opens login and finishes the host activity.
                if (SharedPreferencesUtils.getUid(Objects.requireNonNull(getActivity())).equals("0")) {
                    ToastUtil.showShortToast("请您先登录，登陆后即可查看收藏");
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                    getActivity().finish();
                } else {
                    Intent intent = new Intent(getActivity(), CollectionActivity.class);
                    startActivity(intent);
                }
            }
        });

        rl_answer.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (SharedPreferencesUtils.getUid(Objects.requireNonNull(getActivity())).equals("0")) {
                    ToastUtil.showShortToast("请您先登录，登陆后即可查看回答");
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                    getActivity().finish();
                } else {
                    Intent intent = new Intent(getActivity(), answerListActivity.class);
                    // The "form" extra is 0 for the answer entry and 1 for the question entry
                    // below.
                    intent.putExtra("form", 0);
                    startActivity(intent);
                }
            }
        });
        rl_question.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (SharedPreferencesUtils.getUid(Objects.requireNonNull(getActivity())).equals("0")) {
                    ToastUtil.showShortToast("请您先登录，登陆后即可查看提问");
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                    getActivity().finish();
                } else {
                    Intent intent = new Intent(getActivity(), answerListActivity.class);
                    intent.putExtra("form", 1);
                    startActivity(intent);
                }
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The uid is read on every resume, so a login or logout done in another screen shows up
        // when the tab comes back.
        String uid = SharedPreferencesUtils.getUid(Objects.requireNonNull(getActivity()));
        // When signed out, only the prompt panel shows and no request is sent, so the counts keep
        // whatever they last held.
        if (uid.equals("0")) {
            rl_login_not.setVisibility(View.VISIBLE);
            rl_login.setVisibility(View.GONE);
            ll_login.setVisibility(View.GONE);
        } else {
            rl_login_not.setVisibility(View.GONE);
            rl_login.setVisibility(View.VISIBLE);
            ll_login.setVisibility(View.VISIBLE);
            // The three requests run independently and may finish in any order. Each success
            // stores only its own bean and posts only its own code, so the views fill in as each
            // result arrives.
            OkHttpManager.getInstance().getRequest(Constant.userJoinQuestionList + uid + "&type=ANSWER", new LoadCallBack<JoinQuestionListBean>(getActivity()) {
                @Override
                protected void onSuccess(Call call, Response response, JoinQuestionListBean s) {
                    answerList = s;
                    // Posting a code instead of writing the TextView here keeps the update on the
                    // handler's thread.
                    handler.sendEmptyMessage(0);
                }

                // Failures are ignored, which leaves the previous count on screen.
                @Override
                protected void onError(Call call, int statusCode, Exception e) {

                }
            });

            OkHttpManager.getInstance().getRequest(Constant.userJoinQuestionList + uid + "&type=QUESTION", new LoadCallBack<JoinQuestionListBean>(getActivity()) {
                @Override
                protected void onSuccess(Call call, Response response, JoinQuestionListBean s) {
                    questionList = s;
                    handler.sendEmptyMessage(1);
                }

                @Override
                protected void onError(Call call, int statusCode, Exception e) {

                }
            });

            // The profile request appends the uid directly to the base URL, unlike the list
            // requests, which also add a type parameter.
            OkHttpManager.getInstance().getRequest(Constant.personalCenterList + uid, new LoadCallBack<UserBean>(getActivity()) {
                @Override
                protected void onSuccess(Call call, Response response, UserBean s) {
                    userBean = s;
                    handler.sendEmptyMessage(2);
                }

                @Override
                protected void onError(Call call, int statusCode, Exception e) {

                }
            });
        }


    }
}
