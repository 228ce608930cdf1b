/*
 * Settings screen that shows the signed-in user's nickname and avatar and sends each button to
 * another screen or action. User info is reloaded from the local person database on every resume,
 * keyed by the login name kept in shared preferences, so edits made on other screens show on
 * return. The version check runs on a worker thread and stores the returned download URL in a
 * field. It then hands control to the main-thread handler, which shows the result dialog. Logging
 * out clears the stored token and login name and replaces this screen with the login screen.
 */
package com.sytevia.cup.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obnerel.commonsurport.imgcache.ImgCacheManager;
import com.obnerel.commonsurport.util.NullUtil;
import com.obnerel.commonsurport.util.SPDataUtil;
import com.obnerel.commonsurport.util.SystemUitl;
import com.sytevia.cup.MyApplication;
import com.sytevia.cup.R;
import com.sytevia.cup.bean.HttpResult;
import com.sytevia.cup.bean.UserInfo;
import com.sytevia.cup.http.HttpDataUtil;
import com.sytevia.cup.sqlite.PersonDBer;
import com.sytevia.cup.util.CircleImageView;
import com.sytevia.cup.util.ImageUtil;

import java.io.File;

public class ActSetting extends Activity {

	private Button Setting_bt_remind, Setting_bt_restore, Setting_bt_exit,
			Setting_bt_rebind, Setting_bt_waterproject, Setting_bt_update;

	private TextView setting_text_name;

	private CircleImageView setting_image;
	/**
	 * These user fields start empty, so the fallbacks in initData apply when no database record is
	 * found on the first resume.
	 */
	private String user_name = "";
	private int user_sex;
	private String user_height = "";
	private String user_weight = "";
	private String user_region = "";
	/**
	 * Created in initData, which onResume calls, not in onCreate; click handlers such as logout
	 * rely on a resume having happened before any click.
	 */
	private SPDataUtil spDataUtil;
	// 网络访问更新的状态信息
	public String downLoadUrl = "";

	private Button setting_bt_personalset;
	private LinearLayout user_icon;

	/**
	 * Built in onCreate, which runs before the first onResume, so initData can use it to load a
	 * remote avatar.
	 */
	private ImgCacheManager mImgCacheManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_more);
		initView();
		initCache();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloading here rather than in onCreate refreshes the name and avatar every time the
		// screen comes back to the front.
		initData();
		// Any task held in the shared MyApplication field is cancelled with interruption each time
		// this screen resumes.
		if (MyApplication.getWaterTask != null) {
			MyApplication.getWaterTask.cancel(true);
		}
	}

	/**
	 * Loading and failure placeholders are both the default user icon, so a slow or broken remote
	 * avatar looks the same as having none; scaling is turned off.
	 */
	private void initCache() {
		mImgCacheManager = ImgCacheManager.create(this);
		mImgCacheManager.configLoadingImage(R.drawable.default_user_icon);
		mImgCacheManager.configLoadfailImage(R.drawable.default_user_icon);
		mImgCacheManager.configIsScale(false);
	}

	private void initView() {
		setting_text_name = (TextView) findViewById(R.id.setting_text_name);
		findViewById(R.id.setting_text_name).setOnClickListener(
				myOnClickListener);
		findViewById(R.id.Setting_bt_remind).setOnClickListener(
				myOnClickListener);
		findViewById(R.id.Setting_bt_waterproject).setOnClickListener(
				myOnClickListener);
		findViewById(R.id.Setting_bt_update).setOnClickListener(
				myOnClickListener);
		findViewById(R.id.Setting_bt_restore).setOnClickListener(
				myOnClickListener);
		findViewById(R.id.Setting_bt_exit)
				.setOnClickListener(myOnClickListener);
		setting_image = (CircleImageView) findViewById(R.id.setting_image);
		findViewById(R.id.Setting_bt_rebind).setOnClickListener(
				myOnClickListener);
		findViewById(R.id.Setting_bt_ajust).setOnClickListener(
				myOnClickListener);
		findViewById(R.id.Setting_bt_feedback).setOnClickListener(
				myOnClickListener);
		// 更多水杯
		findViewById(R.id.Setting_bt_buy).setOnClickListener(myOnClickListener);
		findViewById(R.id.user_icon).setOnClickListener(myOnClickListener);

	}

	/**
	 * One listener serves every clickable view and dispatches on the view id; ids not in the
	 * switch do nothing. The name text and the avatar container both open personal settings with
	 * "isJumpSet" set to true.
	 */
	private View.OnClickListener myOnClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			Intent intent;
			switch (v.getId()) {
			case R.id.setting_text_name:
			case R.id.user_icon:
				intent = new Intent(ActSetting.this, ActPersonalSet.class);
				intent.putExtra("isJumpSet", true);
				startActivity(intent);
				break;
			case R.id.Setting_bt_remind:
				// 通知设置
				intent = new Intent(ActSetting.this, ActRemindSet.class);
				startActivity(intent);
				break;
			case R.id.Setting_bt_waterproject:
				// 水目标
				intent = new Intent(ActSetting.this, ActWaterProjectSet.class);
				startActivity(intent);
				break;

			case R.id.Setting_bt_restore:
				// 关于我们
				intent = new Intent(ActSetting.this, ActAbout.class);
				startActivity(intent);

				break;
			case R.id.Setting_bt_exit:
				// 退出登录
				exitLoginStatus();
				break;
			case R.id.Setting_bt_rebind:
				// 绑定杯子
				intent = new Intent(ActSetting.this, ActSearchCup.class);
				startActivity(intent);
				break;
			case R.id.Setting_bt_ajust:
				// 校准杯子
				intent = new Intent(ActSetting.this, ActAjustCup.class);
				startActivity(intent);
				break;
			case R.id.Setting_bt_update:
				// 检查新版本
				checkUpdate();
				break;
			case R.id.Setting_bt_buy:
				// 更多水杯
				gotoBuy();
				break;
			case R.id.Setting_bt_feedback:
				// 用户反馈
				intent = new Intent(ActSetting.this, ActFeedBack.class);
				startActivity(intent);
				break;
			}

		}
	};

	// 初始化数据
	private void initData() {
		spDataUtil = new SPDataUtil(ActSetting.this);
		// When no record exists, the fields keep their values from an earlier resume or their
		// empty defaults.
		UserInfo info = getFromDB();
		if (info != null) {
			user_name = info.getNickname();
			user_height = info.getHeight() + "";
			user_region = info.getUsageScenario();
			user_weight = info.getWeight() + "";
			user_sex = info.getSex();
		}
		// A nickname that is empty or the literal text "null" shows as the fixed default name.
		if ("".equals(user_name) || "null".equals(user_name)) {
			user_name = "我";
		}
		// The null test comes last, but calling equals on the string literals tolerates null, so
		// no exception occurs first.
		if ("".equals(user_region) || "null".equals(user_region)
				|| user_region == null) {
			user_region = "办公室";
		}
		setting_text_name.setText(user_name);
		StringBuilder sb = new StringBuilder();
		sb.append(user_height + "cm" + " , ");

		sb.append(user_weight + "kg");

		// 头像：优先本地文件，其次网络地址，否则默认图
		String id = spDataUtil.getStringValue("login_NAME");
		// The local file is named after the login name, so login name "abc" gives ImageUtil.PATH
		// followed by a separator and "abc.jpg".
		String imageName = id + ".jpg";
		String iconPath = ImageUtil.PATH + File.separator + imageName;
		File file = new File(iconPath);
		if (file.exists()) {
			// decodeFile returns null for an undecodable file, which falls back to the default
			// icon set as the background.
			Bitmap bitMap = BitmapFactory.decodeFile(iconPath);

			if (bitMap != null) {
				setting_image.setImageBitmap(bitMap);
			} else {
				setting_image.setBackgroundResource(R.drawable.default_user_icon);

			}
		} else if (info != null && !NullUtil.isNull(info.bakStr)) {
			// A non-empty bakStr on the record is loaded through the image cache, which shows the
			// default icon while loading or on failure.
			mImgCacheManager.display(setting_image, info.bakStr);

		} else {
			setting_image.setBackgroundResource(R.drawable.default_user_icon);

		}

	}

	/**
	 * Uses the same login name key as the avatar file name as the phone number for the lookup,
	 * opening a new PersonDBer on each call.
	 */
	private UserInfo getFromDB() {
		String phone = spDataUtil.getStringValue("login_NAME");
		PersonDBer pDBer = new PersonDBer(ActSetting.this);
		return pDBer.queryItem(phone);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returning true without adding any items leaves the options menu empty.
		return true;
	}

	private void gotoBuy() {
		// Opens the shop page in whatever app handles ACTION_VIEW for a web address.
		Uri uri = Uri.parse("http://www.cupshop.example/");
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		startActivity(intent);
	}

	private void exitLoginStatus() {

		// With both values blanked, a later getFromDB lookup on this device runs with an empty
		// key.
		spDataUtil.saveStringValue("user_token", "");
		spDataUtil.saveStringValue("login_NAME", "");

		Intent intent = new Intent(getApplicationContext(),
				ActLoginRegister.class);
		// NEW_TASK is set because the intent is started from the application context; finish then
		// removes this screen from the back stack.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
		finish();

	}

	// 用于检测软件版本的方法
	private void checkUpdate() {
		// Shows an indeterminate spinner that the handler dismisses when message 45 or 46 arrives.
		checkUpDialog = ProgressDialog.show(ActSetting.this, "",
				"正在检测版本,请稍等！", true);
		new Thread() {
			public void run() {
				HttpResult result = HttpDataUtil.appUpdate(ActSetting.this);
				// Written on the worker thread and read only by the handler after the delayed
				// message, so the dialog sees the value from this request.
				downLoadUrl = result.downloadUrl;
				// Message 46 is sent 2000 ms after the request returns, so the spinner stays up at
				// least that long after the response.
				myHandler.sendEmptyMessageDelayed(46,
						2000);
			}
		}.start();
	}

	// 用来处理更新
	private ProgressDialog checkUpDialog;
	/**
	 * Created on the main thread when the activity is built, so handleMessage runs there and can
	 * touch dialogs.
	 */
	private Handler myHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// 返回升级版本的应答
			case 46:

				if (checkUpDialog != null) {
					checkUpDialog.dismiss();
				}
				// The URL counts as present only if it is non-null, not empty and not the text
				// "null"; otherwise the message says the app is current.
				if (!"".equals(downLoadUrl) && !"null".equals(downLoadUrl)
						&& downLoadUrl != null) {
					notiMsg = "有最新版本，是否需要升级！";
				} else {
					notiMsg = "已经是最新版本了！";
				}

				new AlertDialog.Builder(ActSetting.this)
						.setTitle("提示")
						.setMessage(notiMsg)
						.setPositiveButton("确定",
								new android.content.DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialog, int which) {
										// The same test runs again at click time, so OK opens the
										// browser only when an update URL exists and otherwise
										// just closes the dialog.
										if (!"".equals(downLoadUrl)
												&& !"null".equals(downLoadUrl)
												&& downLoadUrl != null) {
											SystemUitl.gotoBrowser(
													ActSetting.this, downLoadUrl);
										}
										dialog.dismiss();
									}
								}).show();
				break;
			// 网络超时
			case 45:
				// Message 45 dismisses the spinner and reports a network timeout in a toast
				// instead of a dialog.
				if (checkUpDialog != null) {
					checkUpDialog.dismiss();
				}
				Toast.makeText(ActSetting.this, "网络超时,请检查网络!",
						Toast.LENGTH_SHORT).show();

			}
		}
	};
	// 版本检测结果的提示文字
	public String notiMsg;

}
