/*
 * Chooses at launch between a four-page swipe guide and the server settings screen, using the
 * boolean FIRST in the private "setting" preferences, which is true when missing. On a first
 * launch the guide is shown, and swiping past the third page clears FIRST and opens ConfigView for
 * a result, so later launches go straight to ConfigView. configOpened links the scroll callbacks
 * so one drag opens ConfigView at most once.
 */
package com.jalletec.wpn.view.publicView.loginView;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.jalletec.wpn.BaseActivity;
import com.jalletec.wpn.R;
import com.jalletec.wpn.Tool.IntentController;
import com.jalletec.wpn.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class FristPage extends BaseActivity {

	private ViewPager viewPager;
	private List<View> viewList;// 把需要滑动的页卡添加到这个list中
	private View view1, view2, view3, view4;// 页卡视图
	private TextView intoApp;

	final String INITIALIZED = "initialized";
	SharedPreferences setting;
	Boolean user_first;
	boolean configOpened;	// 本次拖动已打开服务器设置

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.frist_page_view);
		isFristSubmit();
	}

	// 判断是否是第一次启动
	public void isFristSubmit() {
		setting = getSharedPreferences("setting", MODE_PRIVATE);
		user_first = setting.getBoolean("FIRST", true);

		if (user_first) {
			initView();
		} else {
			// Returning users skip the guide; ConfigView is opened through the shared
			// BaseActivity.mContext.
			IntentController.intoActivityView(BaseActivity.mContext, null, ConfigView.class.getName());
		}
	}

	public void initView() {
		intoApp = (TextView) findViewById(R.id.intoApp);
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		LayoutInflater inflater = getLayoutInflater();
		view1 = inflater.inflate(R.layout.frist_page_item1, null);
		view2 = inflater.inflate(R.layout.frist_page_item2, null);
		view3 = inflater.inflate(R.layout.frist_page_item3, null);
		// The fourth page reuses the third layout but needs its own inflated instance, since a
		// View can have only one parent.
		view4 = inflater.inflate(R.layout.frist_page_item3, null);
		viewList = new ArrayList<View>();
		// 添加页卡
		viewList.add(view1);
		viewList.add(view2);
		viewList.add(view3);
		viewList.add(view4);

		PagerAdapter mPagerAdapter = new PagerAdapter() {

			@Override
			public boolean isViewFromObject(View view, Object object) {
				// instantiateItem returns the View it adds as the page key, so an identity check
				// matches them.
				return view == object;
			}

			// 获取当前窗体界面数
			public int getCount() {
				return viewList.size();
			}

			// 销毁position位置的界面
			public void destroyItem(ViewGroup container, int position,
					Object object) {
				container.removeView(viewList.get(position));
			}

			public Object instantiateItem(ViewGroup container, int position) {
				container.addView(viewList.get(position));
				return viewList.get(position);
			}
		};
		viewPager.setAdapter(mPagerAdapter);
		viewPager.addOnPageChangeListener(new OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
			}

			@Override
			public void onPageScrolled(int position, float positionOffset,
					int positionOffsetPixels) {
				// 滑过第三页后记录已启动过，并进入服务器设置（每次拖动只打开一次）
				if (position == 2 && positionOffset > 0 && !configOpened) {
					// Set first because onPageScrolled keeps firing through the drag; position 2
					// with a positive offset means the pager is between the third and fourth
					// pages.
					configOpened = true;
					// commit writes synchronously, so the flag is saved even if ConfigView is left
					// without saving.
					setting.edit().putBoolean("FIRST", false).commit();
					
					CommonUtil.showToast(mContext, "请先设置服务器地址！");
					Intent intent = new Intent(FristPage.this,
							com.jalletec.wpn.view.publicView.loginView.ConfigView.class);
					// ConfigView's save and back actions both set RESULT_OK.
					startActivityForResult(intent, 16);
				}
			}

			@Override
			public void onPageScrollStateChanged(int state) {
				if (state == ViewPager.SCROLL_STATE_IDLE) {
					// Resetting when scrolling settles lets a later drag open ConfigView again.
					configOpened = false;
				}
			}
		});
	}
}
