/*
 * Builds the question screen: a three-page ViewPager tied to a TabLayout, a page transform that
 * fades, shrinks and shifts side pages, a search popup, and a floating button for posting.
 * onCreateView sets all of this up, and it must run before ToSearchActivity, which uses the
 * searchFragment it creates. A keyword typed in the popup comes back through OnSearchClick and
 * opens SearchActivity, while the button goes to LoginActivity or QuestionActivity depending on
 * the stored uid.
 */
package com.calrivan.liuyang.jcoverseasstudy.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calrivan.liuyang.jcoverseasstudy.R;
import com.calrivan.liuyang.jcoverseasstudy.activity.LoginActivity;
import com.calrivan.liuyang.jcoverseasstudy.activity.QuestionActivity;
import com.calrivan.liuyang.jcoverseasstudy.activity.SearchActivity;
import com.calrivan.liuyang.jcoverseasstudy.adapter.question.QuestionAdapter;
import com.calrivan.liuyang.jcoverseasstudy.fragment.QuestionFragment.NewestFragment;
import com.calrivan.liuyang.jcoverseasstudy.fragment.QuestionFragment.PopularFragment;
import com.calrivan.liuyang.jcoverseasstudy.fragment.QuestionFragment.ToBeSolvedFragment;
import com.calrivan.liuyang.jcoverseasstudy.until.NoDoubleClickListener;
import com.calrivan.liuyang.jcoverseasstudy.until.SharedPreferencesUtils;
import com.calrivan.liuyang.jcoverseasstudy.until.ToastUtil;
import com.calrivan.liuyang.jcoverseasstudy.view.searchbox.SearchFragment;
import com.calrivan.liuyang.jcoverseasstudy.view.searchbox.custom.IOnSearchClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Implements IOnSearchClickListener so the search popup can hand its keyword back to this
 * fragment.
 */
public class FragmentQuestion extends Fragment implements IOnSearchClickListener {
    @BindView(R.id.tl_frag_two)public TabLayout tableLayout;
    @BindView(R.id.vp_frag_two)public ViewPager viewPager;
    @BindView(R.id.miniFab)public FloatingActionButton floatingActionButton;
    private QuestionAdapter adapter;//frag
    private List<Fragment> fragmentList;//fragpager中用
    private SearchFragment searchFragment;//搜索弹窗
    // 两边控件透明度
    private float mMinAlpha = 0.3f;
    // 两边view的高度
    private float leftScaleY = 0.9f, rightScaleY = 0.5f;
    // 两边view的Y轴
    private float leftTransY = 0.05f, rightTransY = 0.25f;
    @SuppressLint("InflateParams")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent means the root's layout attributes are not resolved against
        // a parent, which the lint suppression above allows.
        View view  = inflater.inflate(R.layout.fragment_two,null);
        ButterKnife.bind(this,view);
        fragmentList = new ArrayList<>();
        // List order sets tab order: index 0 popular, 1 newest, 2 to-be-solved, and new page
        // instances are made each time the view is rebuilt.
        fragmentList.add(new PopularFragment());
        fragmentList.add(new NewestFragment());
        fragmentList.add(new ToBeSolvedFragment());
        // The child fragment manager hosts the pages, so they are tied to this fragment and its
        // view.
        adapter = new QuestionAdapter(getChildFragmentManager(),fragmentList);
        viewPager.setAdapter(adapter);
        // Must come after setAdapter, because the tabs are filled from the adapter's pages.
        tableLayout.setupWithViewPager(viewPager);
        // Passing true reverses the drawing order; position is the page's offset from centre, with
        // 0 centred, -1 one page left and 1 one page right.
        viewPager.setPageTransformer(true, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(@NonNull View view, float position) {
                int pageHeight = view.getHeight();
                // The off-screen values equal what the in-range formulas give at -1 and 1, so a
                // page does not jump as it crosses those bounds.
                if (position < -1) { // [-Infinity,-1)
                    // This page is way off-screen to the left.
                    view.setAlpha(mMinAlpha);
                    view.setScaleY(leftScaleY);
                    view.setTranslationY(pageHeight * leftTransY);
                } else if (position <= 1) { // [-1,1]
                    // Modify the default slide transition to shrink the page as well
                    if (position <= 0) { // [-1,0]
                        // At position -0.5 alpha is 0.3 + 0.7*0.5 = 0.65, scale 0.9 + 0.1*0.5 =
                        // 0.95 and the shift -h*(0.05*-0.5) = 0.025h; at 0 they reach 1, 1 and 0.
                        float factor = mMinAlpha + (1 - mMinAlpha) * (1 + position);
                        view.setAlpha(factor);
                        // 左边缩放
                        float scale = leftScaleY + (1 - leftScaleY) * (1 + position);
                        view.setScaleY(scale);
                        view.setTranslationY(-pageHeight * (leftTransY * position));
                    } else { // (0,1]
                        // Fade the page out.
                        float factor = mMinAlpha + (1 - mMinAlpha) * (1 - position);
                        // At position 0.5 alpha is 0.65, scale 0.5 + 0.5*0.5 = 0.75 and the
                        // downward shift 0.125h, so right pages shrink and drop more than left
                        // ones.
                        view.setAlpha(factor);
                        // 右边缩放
                        float scale = rightScaleY + (1 - rightScaleY) * (1 - position);
                        view.setScaleY(scale);
                        //  右边y轴
                        view.setTranslationY(pageHeight * (rightTransY * position));
                    }
                } else { // (1,+Infinity]
                    // This page is way off-screen to the right.
                    view.setAlpha(mMinAlpha);
                    view.setScaleY(rightScaleY);
                    view.setTranslationY(pageHeight * rightTransY);
                }
            }
        });
        // One popup per view, reused on every tap of the search bar; registering this fragment
        // sends its keyword to OnSearchClick.
        searchFragment = SearchFragment.newInstance();
        searchFragment.setOnSearchClickListener(this);
        floatingActionButton.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // A stored uid of "0" shows a toast asking the user to log in and opens
                // LoginActivity; any other uid opens QuestionActivity.
                if(SharedPreferencesUtils.getUid(getActivity()).equals("0")){
                    ToastUtil.showShortToast("请您先登录，登陆后即可发布问题");
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }else {
                    Intent intent = new Intent(getActivity(), QuestionActivity.class);
                    startActivity(intent);
                }

            }
        });
        return view;
    }
    @OnClick({R.id.rl_frag_question})
    public void ToSearchActivity() {
        // Shown through the host activity's fragment manager under tag "SearchFragment";
        // requireNonNull throws if the fragment is no longer attached.
        searchFragment.showFragment(Objects.requireNonNull(getActivity()).getSupportFragmentManager(),"SearchFragment");
    }

    @Override
    public void OnSearchClick(String keyWord) {
        Intent intent = new Intent(getActivity(),SearchActivity.class);
        // SearchActivity must read the keyword with this same extra key.
        intent.putExtra("keyword",keyWord);
        startActivity(intent);
    }
}
