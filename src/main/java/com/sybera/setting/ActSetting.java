/*
 * Abstract settings screen that binds its rows and check boxes and restores their state from
 * SPDataUtil preferences. Clicks go either to built-in actions (font-size dialog, app
 * recommendation screen, a web page) or to abstract hooks that subclasses implement for night
 * mode, sharing, updates, cache clearing and similar actions. The preference keys "night",
 * "save_liu_liang", "font_size" and "font_size_checked" hold the state shared with the rest of the
 * app. onCreate runs initViews before setListener, so the check boxes receive their saved state
 * before any change listener exists. The back key shows a finish dialog instead of closing the
 * screen.
 */
package com.sybera.setting;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obnerel.commonsurport.componet.postreport.util.YJRAnalysis;
import com.obnerel.commonsurport.resource.ResUtil;
import com.obnerel.commonsurport.util.MyFilesManager;
import com.obnerel.commonsurport.util.PhoneParams;
import com.obnerel.commonsurport.util.SPDataUtil;
import com.obnerel.commonsurport.util.StringUtil;
import com.obnerel.commonsurport.util.SystemUitl;
import com.obnerel.commonsurport.util.UIUtil;
import com.sybera.R;
import com.sybera.actvity.recommend.ActRecommend;
import com.umeng.analytics.MobclickAgent;

public abstract class ActSetting extends Activity implements View.OnClickListener {

	private static final String TAG = "ActSetting";

	/**
	 * Values passed to nightModeChoose: THEME_NIGHT when the box is checked, THEME_SUN when it is
	 * cleared.
	 */
	public static final int THEME_SUN = 1;
	public static final int THEME_NIGHT = 2;
	/**
	 * Toggles night mode; stored under the "night" key.
	 */
	CheckBox mNightModeChx;
	private LinearLayout mLayoutFeedback,mLayoutAboutMe,  mLayoutShare;
	// 应用推荐Layout
	public LinearLayout mLayoutRecommend;
	private LinearLayout mLayoutNotify;
	private LinearLayout mLayoutUpdate;
	//清理当前缓存
	private LinearLayout mLayoutClear;
	/**
	 * mCacheSizeTV shows the cache size computed on a background thread. It is also passed to
	 * clearCache so a subclass can refresh it.
	 */
	private TextView mCacheSizeTV, mAppWebTV;
	private TextView downloadUrlTV;
	private ImageView barcodeImgview;
	// 省流量模式
	private CheckBox mSaveFluxCBX;

	private SPDataUtil mSpDataUtil;
	/**
	 * Created in onCreate on the main thread, so the Runnables posted to it update views on that
	 * thread.
	 */
	private Handler mHandler;
	private TextView mTextViewVersion,mProductByTV;
	/**
	 * Bound to the view with id cache_size, and this view shows and edits the font-size choice,
	 * not the cache size.
	 */
	private TextView mFontSizeShowTV;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting_uisupport);
		mSpDataUtil = new SPDataUtil(getApplicationContext());
		mHandler = new Handler();
		// findViews runs inside initViews, so every view field is set before setListener and
		// showFontSize use them.
		initViews();
		setListener();
		// 功能初始化
		showFontSize();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The analytics resume and pause calls are paired, so each visit to the screen is recorded
		// as one session.
		YJRAnalysis.onResume_addActBegin();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		YJRAnalysis.onPause_addActEnd(this);
		MobclickAgent.onPause(this);
	}

	private void findViews() {
		// The night-mode box is the view with id checkbox_notify.
		mNightModeChx = (CheckBox) findViewById(R.id.checkbox_notify);
		mFontSizeShowTV = (TextView) findViewById(R.id.cache_size);

		mLayoutShare = (LinearLayout) findViewById(R.id.layout_share);
		mLayoutAboutMe = (LinearLayout) findViewById(R.id.layout_aboutMe );
		mLayoutFeedback = (LinearLayout) findViewById(R.id.layout_feedback);
		mLayoutUpdate = (LinearLayout) findViewById(R.id.layout_update);

		mLayoutRecommend = (LinearLayout) findViewById(R.id.layout_app_recommendation);
		mLayoutNotify = (LinearLayout) findViewById(R.id.layout_notify);
		mLayoutClear = (LinearLayout) findViewById(R.id.layout_clear);
		
		mCacheSizeTV = (TextView) findViewById(R.id.clear_cache_size);
		downloadUrlTV = (TextView) findViewById(R.id.download_url_tV);
		barcodeImgview = (ImageView) findViewById(R.id.barcode_img);
		// 省流量模式
		mSaveFluxCBX = (CheckBox) findViewById(R.id.checkbox_save_flux);
		mTextViewVersion = (TextView) findViewById(R.id.found_update);
		mAppWebTV = (TextView) findViewById(R.id.app_web_TV);
		mProductByTV = (TextView) findViewById(R.id.product_by_TV);

	}

	private void initViews() {
		findViews();
		((Button) findViewById(R.id.recommend_backBtn)).setVisibility(View.GONE);
		// titlebar
		((TextView) findViewById(R.id.recommend_title_TV)).setText("\u8bbe\u7f6e");

		mTextViewVersion.setText("\u7248\u672c:" + PhoneParams.getAppSelfVersionName(getApplicationContext()));
		initCacheSize();
		// Restored here, before setListener attaches listeners, so loading the saved state shows
		// no toast and does not call nightModeChoose.
		mNightModeChx.setChecked(mSpDataUtil.getBooleanValue("night"));
		// 省流量模式
		mSaveFluxCBX.setChecked(mSpDataUtil.getBooleanValue("save_liu_liang"));
		// setFlags replaces all paint flags with underline and anti-aliasing; it does not add to
		// the existing ones.
		mAppWebTV.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
		mAppWebTV.setText("CopyRight@" + getString(R.string.app_name));
		mAppWebTV.setOnClickListener(this);
		mProductByTV.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
	
		mProductByTV.setOnClickListener(this);
		mLayoutShare.setOnClickListener(this);

		mLayoutAboutMe.setOnClickListener(this);
		mFontSizeShowTV.setOnClickListener(this);

		mLayoutFeedback.setOnClickListener(this);
		mLayoutUpdate.setOnClickListener(this);

		mLayoutRecommend.setOnClickListener(this);
		mLayoutClear.setOnClickListener(this);
		mLayoutNotify.setOnClickListener(this);
	}

	private void initCacheSize() {
		// Measuring the cache size runs off the main thread. The formatted text is posted back
		// through mHandler because views may only be touched on the main thread.
		new Thread() {
			@Override
			public void run() {
				super.run();
				String sizeStr = StringUtil.formatAppSize(MyFilesManager.getSDCacheSize(getApplicationContext()));
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						mCacheSizeTV.setText(sizeStr);
					}
				});

			}
		}.start();
	}

	private void setListener() {

		// On each toggle this shows a toast, calls the subclass hook, and only then stores the new
		// value under "night".
		mNightModeChx.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					UIUtil.showToast(ActSetting.this, "\u5df2\u9009\u4e2d\u591c\u95f4\u6a21\u5f0f\uff01");					
					nightModeChoose(THEME_NIGHT);					
				} else {
					UIUtil.showToast(ActSetting.this, "\u5df2\u53d6\u6d88\u591c\u95f4\u6a21\u5f0f\uff01");					
					nightModeChoose(THEME_SUN);
				}
				mSpDataUtil.saveBooleanValue("night", isChecked);
			}
		});

		mSaveFluxCBX.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			// 省流量模式开关
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					UIUtil.showToast(ActSetting.this, "\u5df2\u9009\u4e2d\u7701\u6d41\u91cf\u6a21\u5f0f\uff01");
				} else {
					UIUtil.showToast(ActSetting.this, "\u5df2\u53d6\u6d88\u7701\u6d41\u91cf\u6a21\u5f0f\uff01");
				}
				mSpDataUtil.saveBooleanValue("save_liu_liang", isChecked);
			}
		});

	}

	private void showFontSize() {
		// The default is 1 when nothing is stored. Any value other than 0 or 2 falls through to
		// the label for index 1, matching the dialog's three choices.
		int fontSizeCheckedItem = mSpDataUtil.getIntValue("font_size_checked", 1);
		if (fontSizeCheckedItem == 0) {
			mFontSizeShowTV.setText("\u5c0f\u53f7");
		} else if (fontSizeCheckedItem == 2) {
			mFontSizeShowTV.setText("\u5927\u53f7");
		} else {
			mFontSizeShowTV.setText("\u6b63\u5e38");
		}
	}

	
	

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		// Returning true consumes the back key, so the activity is not finished here.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			UIUtil.showFinishDialog(ActSetting.this, ResUtil.getDrawableId(ActSetting.this, "ic_launcher"));
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onClick(View v) {
		// Views are dispatched by id, and ids not listed here are ignored. The feedback row calls
		// downloadMngr, and the cache_size view opens the font dialog.
		int viewId = v.getId();
		if (viewId == R.id.app_web_TV) {
			appCopyRihtClick();
		} else if (viewId == R.id.product_by_TV) {
			SystemUitl.gotoBrowser(getApplicationContext(), "http://www.studio.example");
		} else if (viewId == R.id.layout_notify) {
			askMovie();
		} else if (viewId == R.id.layout_aboutMe) {
			aboutMe();
		} else if (viewId == R.id.layout_feedback) {
			downloadMngr();
		} else if (viewId == R.id.layout_update) {
			doCheckUpdate();
		} else if (viewId == R.id.layout_share) {
			doShare();
		} else if (viewId == R.id.layout_app_recommendation) {
			startRecommend();
		} else if (viewId == R.id.layout_clear) {
			clearCache(mCacheSizeTV);
		} else if (viewId == R.id.cache_size) {
			fontSizeDialog();
		} 
	}

	/**
	 * AlertDialog的只能选择一个Item的模式
	 */
	private void fontSizeDialog() {
		// Integer division by 40, so a density of 240 gives a rate of 6 and stored sizes of 24, 36
		// and 48. A density below 40 gives 0 and makes all three sizes 0.
		final int fontSizeRate = PhoneParams.getPhoneDensity(this.getApplicationContext()) / 40;
		// The stored index preselects the current choice in the dialog.
		final int fontSizeCheckedItem = mSpDataUtil.getIntValue("font_size_checked", 1);
		new AlertDialog.Builder(ActSetting.this)
				.setTitle("\u5b57\u4f53\u5927\u5c0f\u9009\u62e9")
				.setIcon(android.R.drawable.ic_dialog_info)

				.setSingleChoiceItems(new String[] { "\u5c0f\u53f7", "\u6b63\u5e38", "\u5927\u53f7" }, fontSizeCheckedItem,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								// Each choice stores the scaled size under "font_size", the index
								// under "font_size_checked", and updates the label, keeping the
								// label consistent with showFontSize.
								switch (which) {
								case 0:
									mSpDataUtil.saveIntValue("font_size", fontSizeRate * 4);
									mSpDataUtil.saveIntValue("font_size_checked", 0);
									mFontSizeShowTV.setText("\u5c0f\u53f7");
									break;
								case 1:
									mFontSizeShowTV.setText("\u6b63\u5e38");
									mSpDataUtil.saveIntValue("font_size", fontSizeRate * 6);
									mSpDataUtil.saveIntValue("font_size_checked", 1);

									break;
								case 2:
									mSpDataUtil.saveIntValue("font_size", fontSizeRate * 8);
									mSpDataUtil.saveIntValue("font_size_checked", 2);
									mFontSizeShowTV.setText("\u5927\u53f7");
									break;
								}
								// Dismisses as soon as an item is picked. The negative button has
								// no listener and only closes the dialog.
								dialog.dismiss();
							}
						}).setNegativeButton("\u53d6\u6d88", null).show();
	}

	/**
	 * 进入应用推荐界面
	 */
	private void startRecommend() {
		// Started from the application context, which is not an Activity, so
		// FLAG_ACTIVITY_NEW_TASK is required for startActivity to succeed.
		Intent intent = new Intent(getApplicationContext(), ActRecommend.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		getApplicationContext().startActivity(intent);
	}



	/**
	 * Called from the night-mode listener with THEME_NIGHT or THEME_SUN, before the choice is
	 * stored.
	 */
	public abstract void nightModeChoose(int index);

	public abstract void askMovie();

	public abstract void aboutMe();

	public abstract void downloadMngr();

	public abstract void doCheckUpdate();

	public abstract void doShare();

	/**
	 * Receives the cache-size view so the implementation can refresh the shown size after
	 * clearing.
	 */
	public abstract void clearCache(TextView cacheUi);

	public abstract void appCopyRihtClick();
}
