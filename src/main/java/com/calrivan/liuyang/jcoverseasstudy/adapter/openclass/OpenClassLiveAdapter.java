/*
 * Lists public live classes and sends a tap either into a running live room or to the class detail
 * screen. onBindViewHolder fills the title, start time, viewer and reservation counts, teacher
 * name and avatar, and labels the button from the live state and the reservation flag. All six
 * tappable views in a row call clickedBtn with the bound position. clickedBtn branches on the same
 * live state: a running class fetches the room list and enters the room through LiveSDKWithUI,
 * while any other class posts a reservation check and then opens OpenClassActivity.
 */
package com.calrivan.liuyang.jcoverseasstudy.adapter.openclass;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.baijiayun.live.ui.LiveSDKWithUI;
import com.bumptech.glide.Glide;
import com.calrivan.liuyang.jcoverseasstudy.Constant;
import com.calrivan.liuyang.jcoverseasstudy.R;
import com.calrivan.liuyang.jcoverseasstudy.activity.OpenClassActivity;
import com.calrivan.liuyang.jcoverseasstudy.model.LiveBean;
import com.calrivan.liuyang.jcoverseasstudy.model.OpenClassListBean;
import com.calrivan.liuyang.jcoverseasstudy.model.PayBean;
import com.calrivan.liuyang.jcoverseasstudy.until.LoadCallBack;
import com.calrivan.liuyang.jcoverseasstudy.until.OkHttpManager;
import com.calrivan.liuyang.jcoverseasstudy.until.TimeUtil;
import com.calrivan.liuyang.jcoverseasstudy.until.ToastUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class OpenClassLiveAdapter extends RecyclerView.Adapter<OpenClassLiveAdapter.ViewHolder> {
    private List<OpenClassListBean.RvBean> data;
    private Context context;
    /**
     * User id sent as "uid" in the reservation check, and only there.
     */
    private String uid;
    public OpenClassLiveAdapter(Context context, List<OpenClassListBean.RvBean> data, String uid) {
        this.data = data;
        this.uid = uid;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_live, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // getStart_time() is in seconds and is scaled to milliseconds, so 1600000000 becomes
        // 1600000000000; the long literal keeps the multiplication in long arithmetic so it cannot
        // overflow int.
        final long time = data.get(position).getStart_time()* 1000L;
        String pattern = "MM-dd HH:mm";
        holder.tvHomeLiveTime.setText("开课：" + TimeUtil.getDateToString(time, pattern));
        // The label has three cases: "LIVEING" gives 进入 (enter); otherwise an Is_reserve of "Y"
        // gives 已预约 (reserved), and any other value gives 预约 (reserve). Both fields must be
        // non-null, since equals is called on them.
        if (data.get(position).getLive_type().equals("LIVEING")) {
            holder.btnHomeLive.setText("进入");
        } else {
            if (data.get(position).getIs_reserve().equals("Y")) {
                holder.btnHomeLive.setText("已预约");
            } else {
                holder.btnHomeLive.setText("预约");
            }
        }
        // Each tappable view routes to clickedBtn with the same position, so tapping the title, a
        // count, the teacher or the button behaves alike.
        holder.tvHomeLiveTitle.setOnClickListener(v -> {
            clickedBtn(position);
        });
        holder.tvLiveViewer.setOnClickListener(v -> {
            clickedBtn(position);
        });
        holder.tvLiveConcern.setOnClickListener(v -> {
            clickedBtn(position);
        });
        holder.tvTeacherName.setOnClickListener(v -> {
            clickedBtn(position);
        });
        holder.civTeacher.setOnClickListener(v -> {
            clickedBtn(position);
        });
        holder.btnHomeLive.setOnClickListener(v -> {
            clickedBtn(position);
        });

        holder.tvHomeLiveTitle.setText(data.get(position).getTitle());
        // Appending "" makes the numeric counts strings, so setText(CharSequence) is used instead
        // of the int overload, which would treat the number as a string resource id.
        holder.tvLiveViewer.setText(data.get(position).getUser_count() + "");
        holder.tvLiveConcern.setText(data.get(position).getReserve_count() + "");
        holder.tvTeacherName.setText(data.get(position).getTeacher_name());
        Glide.with(context).load("http://" + data.get(position).getTeacher_avatar()).into(holder.civTeacher);
    }

    /**
     * Reads getLive_type() of the item when tapped, using the same "LIVEING" test as the button
     * label: a live class enters the room, and anything else goes through the reservation check.
     */
    private void clickedBtn(int position) {
        if (data.get(position).getLive_type().equals("LIVEING")) {//进入直播间
            String urlLive = Constant.url + "live/public_lesson_room_list?keyword=sampleuser01";
            // Issues a GET for the public lesson room list; LoadCallBack parses the reply into a
            // LiveBean and calls either onSuccess or onError.
            OkHttpManager.getInstance().getRequest(urlLive, new LoadCallBack<LiveBean>(context) {
                @Override
                protected void onSuccess(Call call, Response response, LiveBean t) {
                    // Looks the tapped room up in the fetched room list by its room id. The "not
                    // started" toast does not stop the enterRoom call below it.
                    for (LiveBean.RvBean room : t.getRv()) {
                        if (data.get(position).getRoom_id().equals(room.getRoom_id()) && room.getLive_type().equals("NOSTART")) {
                            ToastUtil.showShortToast("当前未到开播时间");
                        }
                    }
                    //内置界面登录
                    LiveSDKWithUI.enterRoom(context, data.get(position).getStudent_code(), "学员", new LiveSDKWithUI.LiveSDKEnterRoomListener() {
                        // enterRoom joins as a student using the item's student_code and the
                        // display name 学员 (student); a failed login is reported to this listener.
                        @Override
                        public void onError(String message) {
                            //登录失败
                        }
                    });
                }

                @Override
                protected void onError(Call call, int statusCode, Exception e) {
                    // Any failure of the room-list request shows one 网络不稳定 (network unstable)
                    // toast and does not enter the room.
                    ToastUtil.showShortToast("网络不稳定");
                }
            });
        } else {
            // uid and room_id are the form parameters of the reservation check.
            Map<String, String> params = new HashMap<>();
            params.put("uid", uid);
            params.put("room_id", data.get(position).getRoom_id());
            String url = Constant.url + "live/chekeUserIsReserveLiveLesson";
            OkHttpManager.getInstance().postRequest(url, new LoadCallBack<PayBean>(context) {
                @Override
                protected void onSuccess(Call call, Response response, PayBean o) {
                    // Whether or not the reply is IS_RESERVE, the same OpenClassActivity opens,
                    // receiving the raw seconds value of getStart_time() (not the milliseconds
                    // used for display) and the room_id. getRv() must be non-null for the
                    // comparison.
                    if (o.getRv().equals("IS_RESERVE")) {
                        Intent intent = new Intent(context,OpenClassActivity.class);
                        intent.putExtra("startTime",data.get(position).getStart_time());
                        intent.putExtra("room_id",data.get(position).getRoom_id());
                        context.startActivity(intent);
                    } else {
                        Intent intent = new Intent(context,OpenClassActivity.class);
                        intent.putExtra("startTime",data.get(position).getStart_time());
                        intent.putExtra("room_id",data.get(position).getRoom_id());
                        context.startActivity(intent);
                    }
                }

                @Override
                protected void onError(Call call, int statusCode, Exception e) {
                    // A failed check also opens OpenClassActivity with the same extras, so every
                    // outcome of the post reaches the detail screen.
                    Intent intent = new Intent(context,OpenClassActivity.class);
                    intent.putExtra("startTime",data.get(position).getStart_time());
                    intent.putExtra("room_id",data.get(position).getRoom_id());
                    context.startActivity(intent);
                }
            }, params);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvHomeLiveTitle;
        private TextView tvHomeLiveTime;
        private TextView tvLiveViewer;
        private TextView tvLiveConcern;
        private Button btnHomeLive;
        private TextView tvTeacherName;
        private CircleImageView civTeacher;

        /**
         * Looks up the seven row views once per inflated row; an id missing from item_home_live
         * leaves its field null.
         */
        ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvHomeLiveTitle = itemView.findViewById(R.id.tv_home_live_title);
            tvHomeLiveTime = itemView.findViewById(R.id.tv_home_live_time);
            tvLiveViewer = itemView.findViewById(R.id.tv_live_viewer);
            tvLiveConcern = itemView.findViewById(R.id.tv_live_concern);
            btnHomeLive = itemView.findViewById(R.id.btn_home_live);
            tvTeacherName = itemView.findViewById(R.id.tv_live_teacher_name);
            civTeacher = itemView.findViewById(R.id.civ_teacher);
        }
    }
}
