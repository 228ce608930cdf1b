/*
 * Shows and edits the signed-in user's profile: nickname, sex, birthday, height, weight, usage
 * scene and avatar. onCreate binds the widgets, sets up the image cache and then fills the screen
 * through initData. initData reads the PersonDBer row keyed by the "login_NAME" preference, or
 * uses placeholder values when there is no usable row. One click listener routes every button:
 * height and weight open ActSetHeight, whose answers come back in onActivityResult, and the scene
 * dialog writes reminder hours to preferences. Saving reads the visible labels back, writes them
 * to preferences and the local database, then sends them to the server on a worker thread and
 * shows the result through a main-thread Handler. The "isJumpSet" extra picks edit mode, where the
 * bottom button logs out, or first-setup mode, where it saves and opens the tab host.
 */
package com.sytevia.cup.ui;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.obnerel.commonsurport.MLog;
import com.obnerel.commonsurport.imgcache.ImgCacheManager;
import com.obnerel.commonsurport.util.NullUtil;
import com.obnerel.commonsurport.util.SPDataUtil;
import com.sytevia.cup.R;
import com.sytevia.cup.bean.Cup;
import com.sytevia.cup.bean.UserInfo;
import com.sytevia.cup.http.HttpDataUtil;
import com.sytevia.cup.http.NetWorking;
import com.sytevia.cup.sqlite.CupDBer;
import com.sytevia.cup.sqlite.PersonDBer;
import com.sytevia.cup.util.ImageUtil;
import com.sytevia.cup.util.StartActMng;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class ActPersonalSet extends Activity {

	private static final String TAG = ActPersonalSet.class.getSimpleName();
	/**
	 * Widgets of the scene picker; showDialogCity and showPop reassign them each time they inflate
	 * a new layout, so they always refer to the most recently built picker.
	 */
	private Button popupwindow_menu_city_cancel;
	private Button popupwindow_menu_city_confirm;
	private ListView listview;
	private TextView popupwindow_menu_city_text;
	/** 昵称输入框 */
	private EditText user_settings_name_edit;
	/** 帐号 */
	private TextView user_settings_account_text;
	/** 出生日期 */
	private TextView user_birthday_text;
	/** 身高 */
	private TextView user_height_text;
	/** 体重 */
	private TextView user_weight_text;
	/** 使用场景 */
	private TextView personal_scene_text;
	/** 昵称修改 */
	private Button user_settings_bt_alterName;
	/**
	 * 头像
	 */
	private ImageView user_setting_image;
	/** SharedPreferences的管理器 */
	private SPDataUtil spDataUtil;
	/** 日期框 */
	private Button personal_bt_date;
	/** 城市选择框 */
	private Button personal_bt_city;
	/** 身高选择框 */
	private Button personal_bt_height;
	/** 体重选择框 */
	private Button personal_bt_weight;
	/** 男选择框 */
	private Button personal_bt_boy;
	/** 女选择框 */
	private Button personal_bt_girl;
	/** 返回按钮 */
	private RelativeLayout user_setting_back;
	/** 男女显示 */
	private TextView gendar_text_new;
	/** 保存 */
	private TextView user_setting_save_btn;
	/** 退出账号或下一步按钮 */
	private Button Setting_bt_exit;
	/** 场景选择广播 */
	private String CITY_BROAD = "com.yjcup.SENDBROADCAST";
	/** 头像文件地址 */
	private Uri photoUri;
	/**
	 * Created in initCache. It loads the remote avatar when no local file exists, and
	 * exitLoginStatus clears and closes it.
	 */
	private ImgCacheManager mImgCacheManager;
	/** 是否是编辑按钮进入 */
	private boolean isFromSet;
	/**
	 * Copied from the edit box by checkUserInfo just before savaUserInfo reads it, so it is only
	 * current during a save.
	 */
	private String nickName = "";
	private String user_phone;
	/**
	 * Profile values as text; height and weight stay strings so they can be shown directly and
	 * passed to ActSetHeight.
	 */
	private String user_settings_name;
	private String user_birthday;
	private String user_height;
	private String user_weight;

	private String personal_scene;
	/**
	 * Birthday parts in DatePickerDialog form, with a zero-based month: "1990-01-01" gives mYear
	 * 1990, mMonth 0, mDay 1, and updateDisplay adds the one back.
	 */
	private int mYear;
	private int mMonth;
	private int mDay;
	/**
	 * Custom scene reminder window in 24-hour time, 9:00 to 18:00 until changed; only the hours
	 * are persisted when the dialog is confirmed.
	 */
	private int mHour = 9, mMint = 0, mHour_end = 18, mMint_end = 0;
	/**
	 * Scene picked in the scene dialog or showPop during this activity; it stays null until one of
	 * them sets it, and the dialog then falls back to the saved "user_scene" preference.
	 */
	private String user_city;
	/**
	 * 0 means male and 1 means female; setSexMale and setSexFemale are the only writers after
	 * initData, keeping it in step with the buttons.
	 */
	private int user_sex = 0;
	private LinearLayout time_change;
	private Button start_time, end_time;
	/**
	 * Tells the shared mTimeSetListener which end of the custom window to write: true for the
	 * start, false for the end.
	 */
	private boolean isStartTime = true;
	private TextView detail_text;
	/**
	 * Scene code from the dialog buttons: "1" office, "2" home, "3" custom, "0" nothing chosen
	 * yet. The confirm button picks the hours to store from it.
	 */
	private String checkCity = "0";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Order matters here: initView must bind the widgets before initData writes into them, and
		// initCache must run before initData may ask the cache to display a remote avatar.
		setContentView(R.layout.activity_user_settings);
		spDataUtil = new SPDataUtil(this);
		initView();
		initCache();
		initData();
		// The receiver registered here is unregistered in onDestroy.
		IntentFilter filter = new IntentFilter();
		filter.addAction(CITY_BROAD);
		registerReceiver(myReceiver, filter);
	}

	/**
	 * Reacts to CITY_BROAD, which showPop sends after copying its label into user_city, and shows
	 * that scene on the main screen.
	 */
	private BroadcastReceiver myReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent broadintent) {
			personal_scene_text.setText(user_city);
		}
	};

	private void initCache() {
		// The default avatar is used both while loading and when loading fails, and images are not
		// scaled.
		mImgCacheManager = ImgCacheManager.create(this);
		mImgCacheManager.configLoadingImage(R.drawable.default_user_icon);
		mImgCacheManager.configLoadfailImage(R.drawable.default_user_icon);
		mImgCacheManager.configIsScale(false);
	}

	/**
	 * 初始化布局
	 */
	private void initView() {
		// Every clickable widget gets the same myOnClickListener, which branches on the view id.
		user_setting_save_btn = (TextView) findViewById(R.id.user_setting_save_btn);
		user_setting_save_btn.setOnClickListener(this.myOnClickListener);
		user_settings_name_edit = (EditText) findViewById(R.id.user_settings_name_edit);
		user_birthday_text = (TextView) findViewById(R.id.user_birthday_text);
		user_height_text = (TextView) findViewById(R.id.user_height_text);
		user_weight_text = (TextView) findViewById(R.id.user_weight_text);
		personal_scene_text = (TextView) findViewById(R.id.personal_scene_text);
		personal_bt_boy = (Button) findViewById(R.id.personal_bt_boy);
		personal_bt_boy.setOnClickListener(this.myOnClickListener);
		personal_bt_girl = (Button) findViewById(R.id.personal_bt_girl);
		personal_bt_girl.setOnClickListener(this.myOnClickListener);
		gendar_text_new = (TextView) findViewById(R.id.gendar_text_new);
		person_set_sex = (ImageView) findViewById(R.id.person_set_sex);
		person_set_sex.setOnClickListener(this.myOnClickListener);
		personal_bt_new_sex = (Button) findViewById(R.id.personal_bt_new_sex);
		personal_bt_new_sex.setOnClickListener(this.myOnClickListener);
		user_settings_account_text = (TextView) findViewById(R.id.user_settings_account_text);
		user_settings_bt_alterName = (Button) findViewById(R.id.user_settings_bt_alterName);
		user_settings_bt_alterName.setOnClickListener(this.myOnClickListener);
		user_setting_back = (RelativeLayout) findViewById(R.id.user_setting_back);
		user_setting_back.setOnClickListener(this.myOnClickListener);
		personal_bt_city = (Button) findViewById(R.id.personal_bt_city);
		personal_bt_city.setOnClickListener(this.myOnClickListener);
		personal_bt_date = (Button) findViewById(R.id.personal_bt_date);
		personal_bt_date.setOnClickListener(this.myOnClickListener);
		personal_bt_height = (Button) findViewById(R.id.personal_bt_height);
		personal_bt_height.setOnClickListener(this.myOnClickListener);
		personal_bt_weight = (Button) findViewById(R.id.personal_bt_weight);
		personal_bt_weight.setOnClickListener(this.myOnClickListener);
		user_setting_image = (ImageView) findViewById(R.id.user_setting_image);
		user_setting_image.setOnClickListener(this.myOnClickListener);
		Setting_bt_exit = (Button) findViewById(R.id.Setting_bt_exit);
		Setting_bt_exit.setOnClickListener(this.myOnClickListener);
	}


	/**
	 * 初始化数据
	 */
	private void initData() {
		// The "login_NAME" preference holds the account phone number; it also keys the database
		// row and names the avatar file.
		user_phone = spDataUtil.getStringValue("login_NAME");
		UserInfo userInfo = getFromDB();
		// A stored row counts only when its nickname is non-empty and not the literal text "null";
		// otherwise the placeholder profile below is shown.
		if (userInfo != null && !NullUtil.isNull(userInfo.nickname)
				&& !"null".equals(userInfo.nickname)) {
			user_settings_name = userInfo.getNickname();
			user_birthday = userInfo.getBirthday();
			if (!"".equals(user_birthday)) {
				// Birthdays are stored with slashes, because savaUserInfo turns dashes into
				// slashes, so they are turned back for display and parsing: "1990/05/20" becomes
				// "1990-05-20".
				user_birthday = user_birthday.replaceAll("/", "\\-");
			}
			// Height and weight are numeric in UserInfo and become text here; on save, height is
			// parsed back as an int and weight as a float.
			user_height = userInfo.getHeight() + "";
			user_weight = userInfo.getWeight() + "";
			personal_scene = userInfo.getUsageScenario();
			user_sex = userInfo.getSex();
		} else {
			// The placeholder nickname "我" is refused by checkUserInfo, so a new user has to enter
			// a real name before anything is saved. user_sex stays 0, giving male as the default.
			user_settings_name = "我";
			personal_scene = "办公室";
			user_birthday = "1990-01-01";
			user_height = "150";
			user_weight = "40";
		}
		if (!NullUtil.isNull(user_birthday)) {

			// Splits year, month and day and shifts the month to zero-based for the date picker;
			// the guard leaves a month of 0 as it is.
			String[] temp = user_birthday.trim().split("-");
			if (temp.length > 0) {
				mYear = Integer.parseInt(temp[0]);
				mMonth = Integer.parseInt(temp[1]) >= 1 ? Integer
						.parseInt(temp[1]) - 1 : Integer.parseInt(temp[1]);
				mDay = Integer.parseInt(temp[2]);

			}

		}
		user_settings_name_edit.setText(user_settings_name);
		user_birthday_text.setText(user_birthday);
		user_height_text.setText(user_height);
		user_weight_text.setText(user_weight);
		personal_scene_text.setText(personal_scene);
		// The setSex methods also assign user_sex, so this call makes the buttons, the text and
		// the field agree.
		if (user_sex == 0) {
			setSexMale();
		} else {
			setSexFemale();
		}

		Intent intent = getIntent();
		if (intent != null) {
			isFromSet = intent.getBooleanExtra("isJumpSet", false);
		}
		// Edit mode shows the save button and labels the bottom button as logout; setup mode hides
		// save and labels it as the next step.
		if (isFromSet) {
			Setting_bt_exit.setText(getResources().getString(
					R.string.Setting_bt_exit));
			user_setting_save_btn.setVisibility(View.VISIBLE);
		} else {
			Setting_bt_exit.setText(getResources().getString(
					R.string.person_set_next));
			user_setting_save_btn.setVisibility(View.GONE);
		}

		user_settings_account_text.setText(user_phone);
		// 获取用户号码
		String id = spDataUtil.getStringValue("login_NAME");
		// 获取照片的名字
		String imageName = id + ".jpg";
		// The avatar path ImageUtil.PATH/<login_NAME>.jpg is the same path that savePhoto writes
		// and clearUserIcon deletes.
		String iconPath = ImageUtil.PATH + File.separator + imageName;
		File file = new File(iconPath);
		// A local file takes priority, with the default icon if decoding gives null. Without a
		// file, the URL in bakStr is loaded through the cache, or else the default icon is set as
		// the background.
		if (file.exists()) {
			Bitmap bitMap = BitmapFactory.decodeFile(iconPath);
			if (bitMap != null) {
				user_setting_image.setImageBitmap(bitMap);
			} else {
				user_setting_image.setImageResource(R.drawable.default_user_icon);
			}
		} else {
			if (userInfo != null && !NullUtil.isNull(userInfo.bakStr)) {
				mImgCacheManager.display(user_setting_image, userInfo.bakStr);
			} else {
				user_setting_image.setBackgroundResource(R.drawable.default_user_icon);
			}
		}

	}

	/** 控件监听 */
	private OnClickListener myOnClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.user_setting_back:
					finish();
					break;
				// Both modes run the same validation and save; closeAct then decides between
				// finishing and moving on.
				case R.id.user_setting_save_btn:
					// 判断是否为编辑进入
					if (isFromSet) {
						checkUserInfo();
					} else {
						checkUserInfo();
					}
					break;
				// 用户头像
				case R.id.user_setting_image:
					showDialogIcon();
					break;
				// 昵称修改，可更改
				case R.id.user_settings_bt_alterName:
					// Enables the edit box, puts the cursor after the last character and raises
					// the keyboard.
					user_settings_name_edit.setEnabled(true);
					user_settings_name_edit.requestFocus();
					user_settings_name_edit.setSelection(user_settings_name_edit.getText().toString().length());
					ShowKeyboard(user_settings_name_edit);
					break;
				// 编辑进入时退出登录，否则保存并进入下一步
				case R.id.Setting_bt_exit:
					// Setup mode saves and continues through checkUserInfo; edit mode logs out.
					if (!isFromSet) {
						checkUserInfo();
					} else {
						exitLoginStatus();
					}

					break;
				// 性别男选择
				case R.id.personal_bt_boy:
					setSexMale();
					break;
				// 性别女选择
				case R.id.personal_bt_girl:
					setSexFemale();
					break;
				case R.id.personal_bt_date:
					// The picker opens on the parsed birthday; mDateSetListener stores the choice
					// and refreshes the label.
					new DatePickerDialog(ActPersonalSet.this, mDateSetListener,
							mYear, mMonth, mDay).show();
					break;
				case R.id.personal_bt_height:
					jumpSetHeight();
					break;
				case R.id.personal_bt_weight:
					jumpSetWeight();
					break;
				case R.id.personal_bt_city:
					showDialogCity();
					break;
				case R.id.personal_bt_new_sex:
				// Both views toggle sex: female (1) becomes male and male becomes female, with a
				// toast naming the new choice.
				case R.id.person_set_sex:
					if (1 == user_sex) {
						setSexMale();
						Toast.makeText(getApplicationContext(), "选择性别为 男",
								Toast.LENGTH_SHORT).show();
					} else {
						setSexFemale();
						Toast.makeText(getApplicationContext(), "选择性别为 女",
								Toast.LENGTH_SHORT).show();
					}

					break;
				default:
					break;
			}

		}
	};

	/**
	 * 退出登录，需要清空相应的缓存数据
	 */
	private void exitLoginStatus() {
		// 删除本地保存的照片数据
		clearUserIcon();
		// clearUserIcon has already captured the login name, which is emptied here. Clearing the
		// token and login name ends the session; the login screen starts in a new task, and
		// "tab_broadcast_finish" is broadcast before this activity finishes.
		spDataUtil.saveStringValue("user_token", "");
		spDataUtil.saveStringValue("login_NAME", "");
		Intent intent = new Intent(getApplicationContext(), ActLoginRegister.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);

		Intent intent2 = new Intent();
		intent2.setAction("tab_broadcast_finish");
		sendBroadcast(intent2);
		// Every cache layer is cleared and the cache is closed, so no cached avatar is kept after
		// logout.
		mImgCacheManager.clearCache();
		mImgCacheManager.clearDiskCache();
		mImgCacheManager.clearMemoryCache();
		mImgCacheManager.closeCache();
		finish();
	}

	/**
	 * 删除本地保存的用户头像
	 */
	private void clearUserIcon() {
		// 获取id, read before exitLoginStatus clears it
		final String id = spDataUtil.getStringValue("login_NAME");
		// File deletion runs on a separate thread, so the UI thread does not wait on storage.
		new Thread(new Runnable() {
			@Override
			public void run() {
				// 获取照片的名字
				String imageName = id + ".jpg";
				String iconPath = ImageUtil.PATH + File.separator + imageName;
				File file = new File(iconPath);
				if (file.exists()) {
					file.delete();
				}
			}
		}).start();
	}

	/** 检查必填项是否为空 */
	private void checkUserInfo() {
		// Refuses an empty nickname and the placeholder "我". Only a changed, non-empty name goes
		// on to savaUserInfo and then closeAct, in that order.
		nickName = user_settings_name_edit.getText().toString();
		if (NullUtil.isNull(nickName)) {
			Toast.makeText(getApplicationContext(), "请输入昵称!", Toast.LENGTH_SHORT).show();

		} else if ("我".equals(nickName)) {
			Toast.makeText(getApplicationContext(), "请修改昵称!", Toast.LENGTH_SHORT).show();
		} else {
			savaUserInfo();
			closeAct();
		}
	}

	/**
	 * 修改头像
	 * */
	private void showDialogIcon() {
		// Two-choice dialog. The camera choice needs mounted external storage, the other starts
		// ImageUtil's avatar flow, and both close the dialog. Results arrive in onActivityResult
		// under REQUEST_PHOTO or REQUEST_AVATAR.
		final Dialog dialog = new Dialog(this, R.style.camcal_dialog);
		final View view = LayoutInflater.from(this).inflate(R.layout.dialog_enter, null);
		Button canera = (Button) view.findViewById(R.id.dialog_enter_bt2);
		canera.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
					ImageUtil.getInstance().doHandlerPhoto(ImageUtil.REQUEST_PHOTO, ActPersonalSet.this);
				} else {
					Toast.makeText(ActPersonalSet.this, "没有SD卡", Toast.LENGTH_SHORT).show();
				}
				dialog.dismiss();
			}
		});
		Button localimage = (Button) view.findViewById(R.id.dialog_enter_bt1);
		localimage.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				ImageUtil.getInstance().doHandlerPhoto(ImageUtil.REQUEST_AVATAR, ActPersonalSet.this);
				dialog.dismiss();
			}
		});

		// requestFeature has to come before setContentView, because a window refuses feature
		// requests once content is set.
		dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(view);
		dialog.show();
	}

	/** 将用户头像保存到本地 */
	private void savePhoto(Bitmap b) {

		// Writes the bitmap as a full-quality JPEG to ImageUtil.PATH/<login_NAME>.jpg. mkdir
		// creates only the last folder level when it is missing.
		String id = spDataUtil.getStringValue("login_NAME");
		String path1 = ImageUtil.PATH + File.separator + id + ".jpg";
		FileOutputStream fos = null;
		try {
			File file = new File(ImageUtil.PATH);
			if (!file.exists()) {
				file.mkdir();
			}
			File files = new File(path1);
			files.createNewFile();
			fos = new FileOutputStream(files);
			b.compress(CompressFormat.JPEG, 100, fos);
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			MLog.e("", "", e);
		}
		try {
			fos.flush();
		} catch (IOException e) {
			MLog.e("", "", e);
		}
		try {
			fos.close();
		} catch (IOException e) {
			MLog.e("", "", e);
		}
	}

	/** 跳转到身高设置页 */
	private void jumpSetHeight() {
		// Height and weight share ActSetHeight: "isSetHeight" picks the mode, and the current
		// value always travels under the "user_height" key. onActivityResult tells the answers
		// apart by result code 20 or 10, not by request code.
		Intent intent = new Intent(this, ActSetHeight.class);
		intent.putExtra("isSetHeight", true);
		intent.putExtra("user_height", user_height);
		intent.putExtra("user_sex", user_sex);
		startActivityForResult(intent, 20);
	}

	/** 跳转到体重设置页 */
	private void jumpSetWeight() {
		// Weight mode: the weight value goes under the same "user_height" key, and the flag is
		// false.
		Intent intent = new Intent(this, ActSetHeight.class);
		intent.putExtra("isSetHeight", false);
		intent.putExtra("user_height", user_weight);
		intent.putExtra("user_sex", user_sex);
		startActivityForResult(intent, 10);
	}

	/** 弹出软键盘 */
	public static void ShowKeyboard(View v) {
		// Static, so it needs only the view; the input service is looked up from that view's own
		// context.
		InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(INPUT_METHOD_SERVICE);
		imm.showSoftInput(v, InputMethodManager.SHOW_FORCED);
	}

	/** 设置为男性状态 */
	private void setSexMale() {
		// Changes both toggle backgrounds, the sex text, the sex icon and user_sex together, so
		// callers need only this one call.
		personal_bt_boy.setBackgroundResource(R.drawable.bt_male_focused);
		personal_bt_girl.setBackgroundResource(R.drawable.bt_female_unfocused);
		gendar_text_new.setText("男");
		user_sex = 0;
		person_set_sex.setBackgroundResource(R.drawable.nan);
	}

	/** 设置为女性状态 */
	private void setSexFemale() {
		personal_bt_boy.setBackgroundResource(R.drawable.bt_male_unfocused);
		personal_bt_girl.setBackgroundResource(R.drawable.bt_female_focused);
		gendar_text_new.setText("女");
		user_sex = 1;
		person_set_sex.setBackgroundResource(R.drawable.nv);
	}

	// 日期选择
	private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {
		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
			// monthOfYear is zero-based and stays that way in mMonth; updateDisplay converts it
			// for the label.
			mYear = year;
			mMonth = monthOfYear;
			mDay = dayOfMonth;
			updateDisplay();
		}
	};

	private TimePickerDialog.OnTimeSetListener mTimeSetListener = new TimePickerDialog.OnTimeSetListener() {

		@Override
		public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
			// One listener serves both pickers, so isStartTime must be set before a picker opens.
			if (isStartTime) {
				mHour = hourOfDay;
				mMint = minute;
			} else {
				mHour_end = hourOfDay;
				mMint_end = minute;
			}
			upTimeDisplay();
		}
	};

	/** 当前显示的日期更新 */
	private void updateDisplay() {
		StringBuilder sb = new StringBuilder();
		// Builds the label as year-month-day without zero padding, adding 1 to the month: 1990, 0,
		// 5 shows "1990-1-5".
		sb.append(mYear).append("-").append(mMonth + 1).append("-")
				.append(mDay).append(" ");
		user_birthday_text.setText(sb.toString());
	}

	/** 当前显示的时间更新 */
	private void upTimeDisplay() {
		StringBuilder sb = new StringBuilder();
		if (isStartTime) {
			// Minutes below 10 get a leading zero and hours do not, so 9 and 5 give "9:05". The
			// summary line then reads the text of both buttons.
			sb.append(mHour).append(":").append(mMint < 10 ? "0" + mMint : mMint);
			start_time.setText(sb.toString());
		} else {
			sb.append(mHour_end).append(":").append(mMint_end < 10 ? "0" + mMint_end : mMint_end);
			end_time.setText(sb.toString());
		}
		detail_text.setText("自定义场景下,水杯会在" + start_time.getText().toString() + "-" + end_time.getText().toString() + "提醒您喝水");
	}

	/**
	 * Sex toggle views; initView binds them and both lead to the same toggle case in
	 * myOnClickListener.
	 */
	private Button personal_bt_new_sex;
	private ImageView person_set_sex;

	/** 城市选择弹出框 */
	private void showDialogCity() {
		// Each call inflates a new layout and rebinds the picker fields, so the listeners below
		// work on this dialog's views.
		final Dialog dialog = new Dialog(this);
		final View view = LayoutInflater.from(this).inflate(
				R.layout.popupwindow_menu_new_city, null);
		listview = (ListView) view.findViewById(R.id.listview);
		popupwindow_menu_city_cancel = (Button) view.findViewById(R.id.popupwindow_menu_city_cancel);
		popupwindow_menu_city_confirm = (Button) view.findViewById(R.id.popupwindow_menu_city_confirm);
		popupwindow_menu_city_text = (TextView) view.findViewById(R.id.popupwindow_menu_city_text);
		detail_text = (TextView) view.findViewById(R.id.detail_text);
		Button local_tv1 = (Button) view.findViewById(R.id.local_tv1);
		time_change = (LinearLayout) view.findViewById(R.id.time_change);
		start_time = (Button) view.findViewById(R.id.start_time);
		end_time = (Button) view.findViewById(R.id.end_time);
		// Each preset button records user_city and checkCity and rewrites the detail text; only
		// the custom choice shows the start and end time row.
		local_tv1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				user_city = "办公室";
				popupwindow_menu_city_text.setText(user_city);
				time_change.setVisibility(View.GONE);
				detail_text.setVisibility(View.VISIBLE);
				checkCity = "1";
				detail_text.setText("办公场景下,水杯会在9:00-18:00提醒您喝水");

			}
		});
		Button local_tv2 = (Button) view.findViewById(R.id.local_tv2);
		local_tv2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				user_city = "家里";
				popupwindow_menu_city_text.setText(user_city);
				time_change.setVisibility(View.GONE);
				detail_text.setVisibility(View.VISIBLE);
				checkCity = "2";
				detail_text.setText("家庭场景下,水杯会在8:00-20:00提醒您喝水");
			}
		});
		Button local_tv3 = (Button) view.findViewById(R.id.local_tv3);
		local_tv3.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				user_city = "自定义";
				popupwindow_menu_city_text.setText(user_city);
				time_change.setVisibility(View.VISIBLE);
				detail_text.setVisibility(View.VISIBLE);
				checkCity = "3";
				detail_text.setText("自定义场景下,水杯会在9:00-18:00提醒您喝水");
			}
		});

		start_time.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Opening the start picker first resets mHour and mMint to 9:00, so it always
				// opens at 9:00. The end picker opens at the last chosen end time.
				isStartTime = true;
				mHour = 9;
				mMint = 0;
				new TimePickerDialog(ActPersonalSet.this, mTimeSetListener,
						mHour, mMint, true).show();

			}
		});

		end_time.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				isStartTime = false;
				new TimePickerDialog(ActPersonalSet.this, mTimeSetListener,
						mHour_end, mMint_end, true).show();

			}
		});

		// Starting state: a scene chosen earlier in this activity wins. Otherwise the "user_scene"
		// preference is shown, with "场景" as fallback, and the detail text stays hidden unless it
		// matches a known scene.
		if (!NullUtil.isNull(user_city)) {
			popupwindow_menu_city_text.setText(user_city);
			detail_text.setVisibility(View.VISIBLE);
			if ("办公室".equals(user_city)) {
				detail_text.setText("办公场景下，水杯会在9:00-18:00提醒您喝水");
			} else if ("家里".equals(user_city)) {
				detail_text.setText("家庭场景下，水杯会在8:00-20:00提醒您喝水");
			} else {
				time_change.setVisibility(View.VISIBLE);
				detail_text.setText("自定义场景下，水杯会在9:00-18:00提醒您喝水");

			}
		} else {
			// 获取shared中的场景
			String usageScenario = spDataUtil.getStringValue(
					"user_scene", "场景");
			popupwindow_menu_city_text.setText(usageScenario);
			detail_text.setVisibility(View.GONE);
			if ("办公室".equals(usageScenario)) {
				detail_text.setText("办公场景下，水杯会在9:00-18:00提醒您喝水");
				detail_text.setVisibility(View.VISIBLE);
			} else if ("家里".equals(usageScenario)) {
				detail_text.setText("家庭场景下，水杯会在8:00-20:00提醒您喝水");
				detail_text.setVisibility(View.VISIBLE);
			} else if ("自定义".equals(usageScenario)) {
				time_change.setVisibility(View.VISIBLE);
				detail_text.setText("自定义场景下，水杯会在9:00-18:00提醒您喝水");

				detail_text.setVisibility(View.VISIBLE);
			}
		}
		popupwindow_menu_city_confirm.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Without a choice in this session the label keeps its scene.
				if (!NullUtil.isNull(user_city)) {
					personal_scene_text.setText(user_city);
				}
				// Only hours are persisted: office gives 9 to 18, home 8 to 20, custom the picked
				// hours. With checkCity still "0", no reminder hours are written.
				if ("1".equals(checkCity)) {
					spDataUtil.saveIntValue("start_time", 9);
					spDataUtil.saveIntValue("end_time", 18);
				}
				if ("2".equals(checkCity)) {
					spDataUtil.saveIntValue("start_time", 8);
					spDataUtil.saveIntValue("end_time", 20);
				}
				if ("3".equals(checkCity)) {
					spDataUtil.saveIntValue("start_time", mHour);
					spDataUtil.saveIntValue("end_time", mHour_end);
				}
				if (dialog != null) {
					dialog.dismiss();
				}
			}
		});
		popupwindow_menu_city_cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();

			}
		});
		dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(view);
		dialog.show();
	}

	/** 城市选择弹出框 */
	private void showPop(View view) {

		// PopupWindow form of the scene picker. A list tap fills the label, and confirm copies the
		// label into user_city and sends CITY_BROAD, which myReceiver turns into the screen label
		// update.
		final View contentView = LayoutInflater.from(this).inflate(
				R.layout.popupwindow_menu_city, null);
		final PopupWindow pop = new PopupWindow(contentView,
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, false);
		listview = (ListView) contentView.findViewById(R.id.listview);
		popupwindow_menu_city_cancel = (Button) contentView
				.findViewById(R.id.popupwindow_menu_city_cancel);
		popupwindow_menu_city_confirm = (Button) contentView
				.findViewById(R.id.popupwindow_menu_city_confirm);
		popupwindow_menu_city_text = (TextView) contentView
				.findViewById(R.id.popupwindow_menu_city_text);

		if (!NullUtil.isNull(user_city)) {
			popupwindow_menu_city_text.setText(user_city);
		} else {
			// 获取shared中的场景
			String usageScenario = spDataUtil.getStringValue(
					"user_scene", "场景");
			popupwindow_menu_city_text.setText(usageScenario);
		}
		popupwindow_menu_city_cancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (pop != null) {
					pop.dismiss();
				}
			}
		});

		popupwindow_menu_city_confirm.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				user_city = popupwindow_menu_city_text.getText().toString();
				sendBroadcast(new Intent(CITY_BROAD));
				if (pop != null) {
					pop.dismiss();
				}
			}
		});
		// The list rows come from the "locatioin" string array resource; the click handler indexes
		// the same array by position.
		final String[] item = getResources().getStringArray(R.array.locatioin);
		MyAdapter adapter = new MyAdapter(item, this);
		listview.setAdapter(adapter);
		listview.setItemsCanFocus(false);
		listview.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		listview.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {

				popupwindow_menu_city_text.setText(item[position]);

			}
		});
		// A background drawable combined with outside-touchable and focusable lets a tap outside
		// the popup or the back key dismiss it.
		pop.setBackgroundDrawable(new BitmapDrawable());
		pop.setOutsideTouchable(true);
		pop.setFocusable(true);
		pop.showAtLocation(view, Gravity.FILL, 0, 0);
	}

	/** 处理身高、体重设置和头像选择的返回结果 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The answer is chosen by result code: 20 carries "user_height_value" and 10 carries
		// "user_weight_value", and each updates its field and label.
		if (20 == resultCode) {
			user_height = data.getExtras().getString("user_height_value");
			user_height_text.setText(user_height);
		}
		if (10 == resultCode) {
			user_weight = data.getExtras().getString("user_weight_value");
			user_weight_text.setText(user_weight);
		}

		// REQUEST_AVATAR reads the avatar from ImageUtil.PATH/<login_NAME>.jpg, shows it, saves it
		// and uploads it. REQUEST_PHOTO follows a camera shot and starts cropping.
		switch (requestCode) {
			// 读取本地头像文件，显示、保存并上传
			case ImageUtil.REQUEST_AVATAR:
				try {
					// 获取id
					String id = spDataUtil.getStringValue("login_NAME");
					// 头像文件路径
					String path1 = ImageUtil.PATH + File.separator + id + ".jpg";
					final File picFile = new File(path1);
					// The file at the fixed path is decoded and shown, then rewritten through
					// savePhoto; a null decode falls back to the default icon.
					photoUri = Uri.fromFile(picFile);
					if (photoUri != null) {
						final Bitmap bitmap = ImageUtil.getInstance().decodeUriAsBitmap(photoUri, this);

						if (bitmap != null) {
							user_setting_image.setImageBitmap(bitmap);
							savePhoto(bitmap);

							if (picFile.exists()) {
								// The upload runs on its own thread. The URL is
								// NetWorking.APP_USER_ICON_UPLOAD with the login name appended,
								// and the file is sent as <login_NAME>.jpg.
								new Thread(new Runnable() {

									@Override
									public void run() {
										String newName = spDataUtil.getStringValue("login_NAME") + ".jpg";
										String actionUrl = NetWorking.APP_USER_ICON_UPLOAD + spDataUtil.getStringValue("login_NAME");
										ImageUtil.uploadFile(actionUrl, picFile, newName);

									}
								}).start();
							}
						} else {
							user_setting_image.setImageResource(R.drawable.default_user_icon);
						}

					}
				} catch (Exception e) {
					MLog.e("", "", e);
				}
				break;
			// 拍照返回后裁剪
			case ImageUtil.REQUEST_PHOTO:
				try {

					ImageUtil.getInstance().cropImageUriByTakePhoto(this);
				} catch (Exception e) {
					MLog.e("", "", e);
				}
				break;
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with registerReceiver in onCreate.
		unregisterReceiver(myReceiver);
	}


	private void savaUserInfo() {
		// Values come from the visible labels rather than the fields, so a date pick or scene
		// confirm that changed only the text is still saved. Dashes in the birthday become
		// slashes: "1990-1-5" becomes "1990/1/5".
		String birthdayStr = user_birthday_text.getText().toString().replaceAll("-", "\\/");
		String height = user_height_text.getText().toString();
		String weight = user_weight_text.getText().toString();
		String scene = personal_scene_text.getText().toString();
		spDataUtil.saveStringValue("user_name", nickName);
		spDataUtil.saveStringValue("user_birthday", birthdayStr);
		spDataUtil.saveStringValue("user_height", height);
		spDataUtil.saveStringValue("user_weight", weight);
		spDataUtil.saveStringValue("user_scene", scene);
		spDataUtil.saveIntValue("user_sex", user_sex);
		final UserInfo userInfo = new UserInfo();
		userInfo.setNickname(nickName);
		userInfo.setSex(user_sex);
		// The height text must be an integer and the weight text a float here, or parsing throws
		// NumberFormatException.
		userInfo.setWeight(Float.parseFloat(weight));
		userInfo.setHeight(Integer.parseInt(height));
		userInfo.setPhoneNumber(spDataUtil.getStringValue("login_NAME"));
		userInfo.setUsageScenario(scene);
		userInfo.setBirthday(birthdayStr);
		userInfo.login_state = 1;
		// The local row is written on the calling thread before the server save starts.
		saveToDB(userInfo);
		new Thread() {

			@Override
			public void run() {
				super.run();
				// The server save runs on a worker thread. The toast goes through myHandler, which
				// was created on the main thread, because toasts have to be shown from the UI
				// thread.
				final boolean saved = HttpDataUtil.savaUserInfo(ActPersonalSet.this, userInfo);
				myHandler.post(new Runnable() {

					@Override
					public void run() {

						Toast.makeText(getApplicationContext(), saved ? "保存信息成功" : "保存信息失败", Toast.LENGTH_SHORT).show();
					}
				});
			}

		}.start();

	}

	/**
	 * Insert or update keyed by phone number: the row is queried first, and an existing row is
	 * updated instead of inserted twice.
	 */
	private void saveToDB(UserInfo user) {
		PersonDBer pDBer = new PersonDBer(this);
		UserInfo userTmp = pDBer.queryItem(user.phoneNumber);
		if (userTmp == null) {
			pDBer.insertDB(user);
		} else {
			pDBer.updateUser(user);
		}
	}

	/**
	 * Returns null when no row exists for the login name; initData falls back to placeholder
	 * values in that case.
	 */
	private UserInfo getFromDB() {
		String phone = spDataUtil.getStringValue("login_NAME");
		PersonDBer pDBer = new PersonDBer(this);
		return pDBer.queryItem(phone);
	}

	private void closeAct() {
		// Edit mode only finishes. Setup mode queries the saved cups and then opens the tab host
		// screen through StartActMng.
		if (isFromSet) {
			finish();
		} else {
			CupDBer cupDBer = new CupDBer(this);
			ArrayList<Cup> cups = cupDBer.queryList();
			if (!NullUtil.isNull(cups)) {
				StartActMng.startTabHostAct(ActPersonalSet.this);
			} else {
				StartActMng.startTabHostAct(ActPersonalSet.this);
			}
		}
	}

	/**
	 * Created while the activity is constructed on the main thread; it brings server results back
	 * to the UI thread.
	 */
	private Handler myHandler = new Handler();

	/**
	 * Adapter over the scene names array for showPop; each item id equals its position.
	 */
	private class MyAdapter extends BaseAdapter {
		public String[] address;
		private LayoutInflater mInflater;

		public MyAdapter(String[] items, Context context) {
			this.mInflater = LayoutInflater.from(context);
			address = items;
		}

		@Override
		public int getCount() {

			return address.length;
		}

		/** 返回所选择的数据 */
		@Override
		public Object getItem(int position) {
			return address[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/** 填充视图 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;

			// Recycled rows reuse the holder stored in their tag, so findViewById runs only when a
			// row is first inflated.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.list_item_popuwindow_city, null);
				holder.city_name = (TextView) convertView.findViewById(R.id.popuwindow_item_city_text);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.city_name.setText(address[position]);

			return convertView;
		}

		public final class ViewHolder {
			public TextView city_name;// 城市名称
		}
	}
}
