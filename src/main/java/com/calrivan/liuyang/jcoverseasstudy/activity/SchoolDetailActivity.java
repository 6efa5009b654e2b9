/*
 * Shows one school's details: the title and header image come from intent extras, and three tabs
 * sit in a ViewPager linked to a TabLayout. The tabs hold RequirementFragment, IntroduceFragment
 * and OfferFragment. A custom page transformer fades and shrinks each page as it moves away from
 * the centre, and shifts it down by a fraction of its height. The left and right sides use
 * different limits, and each side's value at position ±1 equals its off-screen value, so pages do
 * not jump at the edges.
 */
package com.calrivan.liuyang.jcoverseasstudy.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.calrivan.liuyang.jcoverseasstudy.Base.BaseActivity;
import com.calrivan.liuyang.jcoverseasstudy.R;
import com.calrivan.liuyang.jcoverseasstudy.adapter.school.SchoolAdapter;
import com.calrivan.liuyang.jcoverseasstudy.fragment.SchoolFragment.IntroduceFragment;
import com.calrivan.liuyang.jcoverseasstudy.fragment.SchoolFragment.OfferFragment;
import com.calrivan.liuyang.jcoverseasstudy.fragment.SchoolFragment.RequirementFragment;

import java.util.ArrayList;
import java.util.List;

public class SchoolDetailActivity extends BaseActivity{
	@BindView(R.id.collapsing_school)
	public CollapsingToolbarLayout mCollapsingToolbarLayout;
	@BindView(R.id.tb_school)
	public Toolbar toolbar;
	@BindView(R.id.tl_frag_school)
	public TabLayout tableLayout;
	@BindView(R.id.vp_frag_school)
	public ViewPager viewPager;
	@BindView(R.id.appbar_school)
	public AppBarLayout appBarLayout;
    @BindView(R.id.rl_school)
	public RelativeLayout relativeLayout;
	@BindView(R.id.iv_school)
	public ImageView iv_school;

	/**
	 * The alpha a page reaches at position ±1 and keeps once it is fully off-screen.
	 */
	private float mMinAlpha = 0.3f;
	/**
	 * Pages on the left shrink to 90% height and sink 5% of their height; pages on the right
	 * shrink to 50% and sink 25%.
	 */
	private float leftScaleY = 0.9f;
	private float rightScaleY = 0.5f;
	private float leftTransY = 0.05f;
	private float rightTransY = 0.25f;

	@Override
	public void initView() {
		//存放fragment
		List<Fragment> fragmentList = new ArrayList<>();
		// The order of this list is the order of the tabs.
		fragmentList.add(new RequirementFragment());
		fragmentList.add(new IntroduceFragment());
		fragmentList.add(new OfferFragment());

		//设置适配器
		SchoolAdapter adapter = new SchoolAdapter(getSupportFragmentManager(),fragmentList);
		viewPager.setAdapter(adapter);
		// Creates the tabs from the adapter's pages and keeps the tab selection and the swiped
		// page in step.
		tableLayout.setupWithViewPager(viewPager);
		// With only three pages, a limit of 3 keeps every fragment alive, so switching tabs does
		// not rebuild them.
		viewPager.setOffscreenPageLimit(3);

		// The title is drawn orange while the header is expanded and white once it collapses into
		// the toolbar.
		mCollapsingToolbarLayout.setExpandedTitleColor(Color.parseColor("#f16542"));
		mCollapsingToolbarLayout.setCollapsedTitleTextColor(Color.parseColor("#ffffff"));

		//viewpager的翻页动画
		viewPager.setPageTransformer(true, new ViewPager.PageTransformer() {
			@Override
			public void transformPage(@NonNull View view, float position) {
				// The height is read on every call, so each shift is a share of the page's current
				// height.
				int pageHeight = view.getHeight();

				if (position < -1) { // [-Infinity,-1)
					// This page is way off-screen to the left.
					view.setAlpha(mMinAlpha);
					view.setScaleY(leftScaleY);
                    view.setTranslationY(pageHeight*leftTransY);
				} else if (position <= 1) { // [-1,1]
					if (position <= 0) { // [-1,0]
						// factor runs from 0 at the left edge to 1 at the centre. At position=-0.5 alpha
						// is 0.3+0.7*0.5=0.65, scale is 0.95 and the page shifts down by 2.5% of
						// its height.
						float factor = position + 1;
						view.setAlpha(mMinAlpha + (1 - mMinAlpha) * factor);
						view.setScaleY(leftScaleY + (1 - leftScaleY) * factor);
						// 效果：从中间下移
						view.setTranslationY(-pageHeight* (position*leftTransY));
					} else { // (0,1]
						// 效果：从中间缩小
						float factor = 1 - position;
						view.setAlpha(mMinAlpha + (1 - mMinAlpha) * factor);
						view.setScaleY(rightScaleY + (1 - rightScaleY) * factor);
						// 从中间缩放下移
						view.setTranslationY(pageHeight * (rightTransY*position));
					}
				} else { // (1, +Infinity]
					// This page is way off-screen to the right.
					view.setAlpha(mMinAlpha);
					view.setScaleY(rightScaleY);
					view.setTranslationY(pageHeight*rightTransY);
				}
			}
		});
	}

    //返回按钮
	@OnClick({R.id.iv_school_back})
	public void Back(){
		finish();
	}


	@Override
	public void initData() {
		Intent intent = getIntent();
        // The caller passes the image address under "img" and the school name under "name".
        String img = intent.getStringExtra("img");
        String name = intent.getStringExtra("name");
        mCollapsingToolbarLayout.setTitle(name);
        // The loading picture is shown until Glide has fetched the image.
        Glide.with(this).load(img).placeholder(R.mipmap.pic_loading01).into(iv_school);
	}

	@Override
	public int setLayout() {
		return R.layout.activity_school_detail;
	}


}
