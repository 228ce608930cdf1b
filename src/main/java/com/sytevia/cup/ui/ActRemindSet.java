/*
 * Lets the user switch a drink reminder on or off and set or reset a daily drink amount, and sends
 * each choice to the cup over Bluetooth. onCreate must run first: it builds the views, reads the
 * stored switch flags and amount, and creates the loading dialog. onResume then refreshes the
 * amount field and the amount switch. Each click toggles its stored flag and the switch visuals at
 * once, and starts a worker thread that connects, sends SETALARM or SETDRINK, and disconnects. The
 * outcome is posted through the static mHandler, which closes the dialog, shows a toast, and
 * closes the screen on success or failure.
 */
package com.sytevia.cup.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obnerel.commonsurport.MLog;
import com.obnerel.commonsurport.util.NullUtil;
import com.obnerel.commonsurport.util.SPDataUtil;
import com.sytevia.cup.MyApplication;
import com.sytevia.cup.R;
import com.sytevia.cup.bean.Cup;
import com.sytevia.cup.bean.CupParam;
import com.sytevia.cup.bean.WaterInfo;
import com.sytevia.cup.bluetooth.YJBLE;
import com.sytevia.cup.util.CupUtils;

import java.util.regex.Pattern;

public class ActRemindSet extends Activity {
	private static final String TAG = "ActRemindSet";
	private Button btn_set_remind;
	private TextView remind_text_off, remind_text_on,
			createwaterproject_switch_text_off,
			createwaterproject_switch_text_no;
	private RelativeLayout set_drink_remind_bt_back, setwaterproject_bt_back;
	private Button createwaterproject_switch_bt, include_water_project_bt,
			user_set_waterpro_btn;
	private LinearLayout include_water_project_LinearLayout2;
	private EditText user_waterpro_edit;
	/**
	 * Mirror the stored "isRemindSet" and "isWaterPrjSet" flags; click handlers flip a field and
	 * its stored value together, before the Bluetooth command has finished.
	 */
	private boolean isRemindSet, isWaterPrjSet;
	/**
	 * spDataUtil and mHandler are static, so they are shared by every instance of this screen; the
	 * most recent onCreate replaces spDataUtil. The context and the loading dialog belong to this
	 * instance.
	 */
	private static SPDataUtil spDataUtil;
	private MyApplication mApp;
	private static Handler mHandler = new Handler();
	/**
	 * Set in onCreate and used from worker threads for the cup lookup, and from posted runnables
	 * for toasts.
	 */
	private Context mContext;
	private Dialog mDialogLoading;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		setContentView(R.layout.activity_set_drink_remind);
		// Must come before initView and initWaterPrjView, because both read their switch flags
		// through spDataUtil.
		spDataUtil = new SPDataUtil(this);
		mApp = (MyApplication) getApplication();
		initView();
		initWaterPrjView();
		// Shared by all three commands; it cannot be closed by touching outside, so only the
		// result runnables or the invalid-input branch of saveWaterPro dismiss it.
		mDialogLoading = new Dialog(this, R.style.MyTheme_CustomDialog);
		mDialogLoading.setContentView(R.layout.dx_loading_dialog);
		mDialogLoading.setCanceledOnTouchOutside(false);
		TextView ios_progress_msg = (TextView) mDialogLoading
				.findViewById(R.id.ios_progress_msg);
		ios_progress_msg.setText("正在设置，请稍候...");
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Falls back to "2000" when no amount has been stored, for example before the first save.
		String setWaterPro = spDataUtil.getStringValue("waterproValue", "2000");
		user_waterpro_edit.setText(setWaterPro);
		// A true flag shows the off-styled switch and hides the amount row and its set button;
		// false shows the on-styled switch and reveals them.
		if (isWaterPrjSet) {
			setWaterPrjSwitchOff();
		} else {
			setWaterPrjSwitchOn();
		}
	}

	private void initView() {
		btn_set_remind = (Button) findViewById(R.id.btn_set_remind);
		btn_set_remind.setOnClickListener(myOnClickListener);
		remind_text_off = (TextView) findViewById(R.id.remind_text_off);// 开关未设置
		remind_text_on = (TextView) findViewById(R.id.remind_text_on);// 开关设置
		set_drink_remind_bt_back = (RelativeLayout) findViewById(R.id.set_drink_remind_bt_back);
		set_drink_remind_bt_back.setOnClickListener(myOnClickListener);
		// Defaults to false on first launch, so the switch starts in the setSwitchOn style.
		isRemindSet = spDataUtil.getBooleanValue("isRemindSet", false);
		if (isRemindSet) {
			setSwitchOff();
		} else {
			setSwitchOn();
		}
	}

	/**
	 * 初始化水杯使用计划
	 * */
	private void initWaterPrjView() {
		createwaterproject_switch_bt = (Button) findViewById(R.id.Createwaterproject_switch_bt);
		createwaterproject_switch_bt.setOnClickListener(myOnClickListener);
		createwaterproject_switch_text_off = (TextView) findViewById(R.id.Createwaterproject_switch_text_off);// 创建水计划关闭状态
		createwaterproject_switch_text_no = (TextView) findViewById(R.id.Createwaterproject_switch_text_no);// 创建水计划打开状态
		include_water_project_LinearLayout2 = (LinearLayout) findViewById(R.id.include_water_project_LinearLayout2);// 水计划标题布局
		isWaterPrjSet = spDataUtil.getBooleanValue("isWaterPrjSet");
		include_water_project_bt = (Button) findViewById(R.id.include_water_project_bt);
		include_water_project_bt.setOnClickListener(myOnClickListener);
		user_set_waterpro_btn = (Button) findViewById(R.id.user_set_waterpro_btn);// 水计划设置键
		user_set_waterpro_btn.setOnClickListener(myOnClickListener);
		user_waterpro_edit = (EditText) findViewById(R.id.user_waterpro_edit);// 水计划输入框
		user_waterpro_edit.setOnClickListener(myOnClickListener);
		user_waterpro_edit.addTextChangedListener(new TextWatcher() {
			/**
			 * edittext变化前
			 * */
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
									  int after) {

			}

			/**
			 * edittext变化中
			 * */
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {

				if (!("".equals(s))) {
					// Caps the field at four characters. Typing "12345" puts "1234" back; that
					// fires this callback again with length 4, which stops there. The cursor is
					// then moved to the end.
					if (s.length() > 4) {
						user_waterpro_edit.setText(s.subSequence(0, 4));
						user_waterpro_edit.setSelection(user_waterpro_edit
								.getText().toString().length());
						Toast.makeText(getApplicationContext(), "饮水计划设置不能设置过大！", 0).show();
					}
				}
			}

			/**
			 * edittext变化后
			 * */
			@Override
			public void afterTextChanged(Editable s) {

			}
		});
	}

	// 各按钮的点击事件
	private View.OnClickListener myOnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Dispatches on the clicked view's id; several cases share handling.
			switch (v.getId()) {
			case R.id.set_drink_remind_bt_back:
				finish();
				break;
			case R.id.Createwaterproject_switch_bt:
				// When Bluetooth is off, only a toast is shown, and neither the flag nor the
				// visuals change.
				if (!YJBLE.isBlueOn()) {
					showNoBlueMsg();
					return;
				} else {
					// Turning the plan off from true only changes visuals and storage and sends
					// nothing. From false, the dialog is shown and a SETDRINK with the 2000
					// default is sent on a worker thread.
					if (isWaterPrjSet) {
						setWaterPrjSwitchOn();
						isWaterPrjSet = false;
						spDataUtil.saveBooleanValue("isWaterPrjSet", false);
					} else {
						if ((null != mDialogLoading)
								&& (!mDialogLoading.isShowing())) {
							mDialogLoading.show();
						}
						setWaterPrjSwitchOff();
						sendWaterPrjSetOff();
						isWaterPrjSet = true;
						spDataUtil.saveBooleanValue("isWaterPrjSet", true);
					}
				}
				break;
			// The button and the field itself both enable and focus the field, put the cursor at
			// the end, and force the soft keyboard open.
			case R.id.include_water_project_bt:
			case R.id.user_waterpro_edit:
				user_waterpro_edit.setEnabled(true);// 输入框控件可用
				user_waterpro_edit.requestFocus();// 得到输入焦点
				user_waterpro_edit.setSelection(user_waterpro_edit.getText()
						.toString().length());
				ShowKeyboard(user_waterpro_edit);// 弹出软键盘
				break;
			case R.id.user_set_waterpro_btn:// 水计划设置
				if (!YJBLE.isBlueOn()) {
					showNoBlueMsg();
					return;
				} else {
					// The dialog is shown before validation; saveWaterPro closes it again if the
					// text is rejected.
					if ((null != mDialogLoading)
							&& (!mDialogLoading.isShowing())) {
						mDialogLoading.show();
					}
					saveWaterPro();
				}
				break;
			case R.id.btn_set_remind:

				if (!YJBLE.isBlueOn()) {
					showNoBlueMsg();
					return;
				} else {
					if ((null != mDialogLoading)
							&& (!mDialogLoading.isShowing())) {
						mDialogLoading.show();
					}
					// Both directions send a command and persist the flipped flag immediately. If
					// the later command fails, the stored flag still holds the new value.
					if (isRemindSet) {
						setSwitchOn();
						sendSetOn();
						isRemindSet = false;
						spDataUtil.saveBooleanValue("isRemindSet", false);
					} else {
						setSwitchOff();
						sendSetOff();
						isRemindSet = true;
						spDataUtil.saveBooleanValue("isRemindSet", true);
					}
				}
				break;
			default:
				break;
			}
		}
	};

	// Handler方法设置应用外输入法暂隐藏
	private Handler myHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				mInputMethodManager.hideSoftInputFromWindow(user_waterpro_edit.getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
				break;
			default:
				break;
			}
		}
	};

	// 设置在上打开
	private void setSwitchOn() {
		// Styles remind_text_on as selected (white, green text) and remind_text_off as unselected;
		// setSwitchOff does the mirror image.
		remind_text_on.setBackgroundResource(R.drawable.bt_switch_white);
		remind_text_on.setTextColor(getResources().getColor(R.color.item_green));
		remind_text_off.setBackgroundResource(R.drawable.bt_switch_gray);
		remind_text_off.setTextColor(getResources().getColor(R.color.black));

	}

	private void sendSetOn() {
		// Runs the Bluetooth exchange off the main thread; the result reaches the UI only through
		// the runnables posted by the show* methods.
		new Thread(new Runnable() {

			@Override
			public void run() {
				setOpenNotify();
			}
		}).start();
	}

	// 设置在下打开
	private void setSwitchOff() {
		remind_text_off.setBackgroundResource(R.drawable.bt_switch_white);
		remind_text_off
				.setTextColor(getResources().getColor(R.color.item_green));
		remind_text_on.setBackgroundResource(R.drawable.bt_switch_gray);
		remind_text_on.setTextColor(getResources().getColor(R.color.black));
	}

	private void sendSetOff() {
		new Thread(new Runnable() {

			@Override
			public void run() {
				setCloseNotify();
			}
		}).start();
	}

	/**
	 * 关闭定时提醒
	 * */
	private void setCloseNotify() {
		// Bluetooth is checked again on the worker thread because it may have been turned off
		// after the click.
		if (!YJBLE.isBlueOn()) {
			showNoBlueMsg();
			return;
		}
		// Sends a SETALARM with start and end time 0 and both intervals 1.
		CupParam cp = new CupParam();
		cp.alarmstarttime = 0;
		cp.alarmendtime = 0;
		cp.alarmmorningintval = 1;
		cp.alarmafternoonintval = 1;
		Cup cup = CupUtils.queryCup(mContext);
		// If the connection fails, the failure toast is posted and no disconnect is made.
		if (MyApplication.mYJBLE.connectBLE(cup.macAdress)) {
			WaterInfo mWaterInfo = MyApplication.mYJBLE.sendCommand("SETALARM",
					cp);
			MLog.i(TAG, "setCloseNotify returnCode: "
					+ (mWaterInfo == null ? null : mWaterInfo.returncode));
			// A null reply or any return code other than "200" triggers exactly one resend on the
			// same connection. The second reply alone decides success or failure, so there are at
			// most two attempts.
			if ((null == mWaterInfo)
					|| (!"200".equals(mWaterInfo.returncode))) {
				WaterInfo mWaterInfo2 = MyApplication.mYJBLE.sendCommand(
						"SETALARM", cp);
				MLog.i(TAG, "setCloseNotify returnCode: "
						+ (mWaterInfo2 == null ? null : mWaterInfo2.returncode));
				showResultMsg(mWaterInfo2);
				MyApplication.mYJBLE.disconnectBLE();
			} else {
				showSuccMsg();
				MyApplication.mYJBLE.disconnectBLE();
			}
		} else {
			showFailMsg();
		}
	}

	/**
	 * 开启定时提醒
	 * */
	private void setOpenNotify() {
		if (!YJBLE.isBlueOn()) {
			showNoBlueMsg();
			return;
		}
		CupParam cp = new CupParam();
		// The start and end hours come from the stored "start_time" and "end_time", defaulting to
		// 9 and 18; the two intervals are fixed at 60 and 75.
		cp.alarmstarttime = spDataUtil.getIntValue("start_time", 9);
		cp.alarmendtime = spDataUtil.getIntValue("end_time", 18);
		Log.e(TAG,
				"setOpenNotify() alarmstarttime:" + cp.alarmstarttime
						+ "|alarmendtime:" + cp.alarmendtime);
		cp.alarmmorningintval = 60;
		cp.alarmafternoonintval = 75;
		Cup cup = CupUtils.queryCup(mContext);
		if (MyApplication.mYJBLE.connectBLE(cup.macAdress)) {
			WaterInfo mWaterInfo = MyApplication.mYJBLE.sendCommand("SETALARM",
					cp);
			MLog.i(TAG, "setCloseNotify returnCode: "
					+ (mWaterInfo == null ? null : mWaterInfo.returncode));
			if ((null == mWaterInfo)
					|| (!"200".equals(mWaterInfo.returncode))) {

				WaterInfo mWaterInfo2 = MyApplication.mYJBLE.sendCommand(
						"SETALARM", cp);
				MLog.i(TAG, "setCloseNotify returnCode: "
						+ (mWaterInfo2 == null ? null : mWaterInfo2.returncode));
				showResultMsg(mWaterInfo2);
				MyApplication.mYJBLE.disconnectBLE();
			} else {
				showSuccMsg();
				MyApplication.mYJBLE.disconnectBLE();
			}
		} else {
			showFailMsg();
		}
	}

	/**
	 * A null reply or a code other than "200" counts as failure.
	 */
	private void showResultMsg(WaterInfo mWaterInfo) {
		if ((null == mWaterInfo) || (!"200".equals(mWaterInfo.returncode))) {
			showFailMsg();
		} else {
			showSuccMsg();
		}
	}

	private void showFailMsg() {
		// Posted so that dialog dismissal, the toast and finish run on mHandler's thread rather
		// than the worker. Both failure and success close the screen.
		mHandler.post(new Runnable() {

			@Override
			public void run() {
				if ((null != mDialogLoading) && (mDialogLoading.isShowing())) {
					mDialogLoading.dismiss();
				}
				Toast.makeText(mContext, "设置失败！", 0).show();
				ActRemindSet.this.finish();
			}
		});
	}

	private void showSuccMsg() {
		mHandler.post(new Runnable() {

			@Override
			public void run() {
				if ((null != mDialogLoading) && (mDialogLoading.isShowing())) {
					mDialogLoading.dismiss();
				}
				Toast.makeText(mContext, "设置成功！", 0).show();
				ActRemindSet.this.finish();
			}
		});
	}

	private void showNoBlueMsg() {
		// Unlike the result messages, this leaves the screen open so the user can turn Bluetooth
		// on and retry.
		mHandler.post(new Runnable() {
			
			@Override
			public void run() {
				if ((null != mDialogLoading) && (mDialogLoading.isShowing())) {
					mDialogLoading.dismiss();
				}
				Toast.makeText(mContext, "蓝牙没有打开，请打开后重试！", 0).show();
			}
		});
	}

	/**
	 * 开启\修改所设置的水杯使用计划
	 * */
	private void setWaterPrjSwitchOn() {
		createwaterproject_switch_text_no
				.setBackgroundResource(R.drawable.bt_switch_white);
		createwaterproject_switch_text_no.setTextColor(getResources().getColor(
				R.color.item_green));
		createwaterproject_switch_text_off
				.setBackgroundResource(R.drawable.bt_switch_gray);
		createwaterproject_switch_text_off.setTextColor(getResources()
				.getColor(R.color.black));
		// The on style also reveals the amount row and its set button; setWaterPrjSwitchOff hides
		// both with GONE.
		include_water_project_LinearLayout2.setVisibility(View.VISIBLE);
		user_set_waterpro_btn.setVisibility(View.VISIBLE);
	}

	private void sendWaterPrjSetOn() {
		new Thread(new Runnable() {

			@Override
			public void run() {
				setWaterPrjUserNotify();
			}
		}).start();
	}

	/**
	 * 关闭所设置的水杯使用计划
	 * */
	private void setWaterPrjSwitchOff() {
		createwaterproject_switch_text_off
				.setBackgroundResource(R.drawable.bt_switch_white);
		createwaterproject_switch_text_off.setTextColor(getResources()
				.getColor(R.color.item_green));
		createwaterproject_switch_text_no
				.setBackgroundResource(R.drawable.bt_switch_gray);
		createwaterproject_switch_text_no.setTextColor(getResources().getColor(
				R.color.black));
		include_water_project_LinearLayout2.setVisibility(View.GONE);
		user_set_waterpro_btn.setVisibility(View.GONE);
	}

	private void sendWaterPrjSetOff() {
		new Thread(new Runnable() {

			@Override
			public void run() {
				setWaterPrjDefaultNotify();
			}
		}).start();
	}

	/**
	 * 用户设置饮水要求
	 * */
	private void setWaterPrjUserNotify() {
		if (!YJBLE.isBlueOn()) {
			showNoBlueMsg();
			return;
		}
		CupParam cp = new CupParam();
		// The field is read from the worker thread. Its text has already passed isNumeric in
		// saveWaterPro and is at most four digits, so parseInt yields 0 to 9999, e.g. "1500"
		// becomes 1500. Text that NullUtil treats as null falls back to 2000.
		String drinkWater = user_waterpro_edit.getText().toString();
		if (!NullUtil.isNull(drinkWater)) {
			cp.drinkwaterml = Integer.parseInt(drinkWater);
		} else {
			String waterpro_const_value = "2000";
			cp.drinkwaterml = Integer.parseInt(waterpro_const_value);
		}

		Cup cup = CupUtils.queryCup(this);
		if (MyApplication.mYJBLE.connectBLE(cup.macAdress)) {
			WaterInfo mWaterInfo = MyApplication.mYJBLE.sendCommand("SETDRINK",
					cp);
			MLog.i(TAG, "setUserNotify returncode: "
					+ (mWaterInfo == null ? null : mWaterInfo.returncode));
			showResultMsg(mWaterInfo);
			MyApplication.mYJBLE.disconnectBLE();
		} else {
			// A failed connection builds a reply with code "300", which is not "200", so
			// showResultMsg takes the failure path.
			WaterInfo mWaterInfo = new WaterInfo();
			mWaterInfo.returncode = "300";
			showResultMsg(mWaterInfo);
		}
	}

	/**
	 * 接触饮水要求设置后恢复默认提醒方式
	 */
	private void setWaterPrjDefaultNotify() {
		if (!YJBLE.isBlueOn()) {
			showNoBlueMsg();
			return;
		}
		CupParam cp = new CupParam();
		String waterpro_const_value = "2000";
		// Always sends 2000 ml.
		cp.drinkwaterml = Integer.parseInt(waterpro_const_value);
		Cup cup = CupUtils.queryCup(this);
		if (MyApplication.mYJBLE.connectBLE(cup.macAdress)) {
			WaterInfo mWaterInfo = MyApplication.mYJBLE.sendCommand("SETDRINK",
					cp);
			MLog.i(TAG, "setDefaultNotify returncode: "
					+ (mWaterInfo == null ? null : mWaterInfo.returncode));
			showResultMsg(mWaterInfo);
			// Stored once connected, whatever the reply, so the next onResume shows "2000" in the
			// field.
			spDataUtil.saveStringValue("waterproValue", waterpro_const_value);
			MyApplication.mYJBLE.disconnectBLE();
		} else {
			WaterInfo mWaterInfo = new WaterInfo();
			mWaterInfo.returncode = "300";
			showResultMsg(mWaterInfo);
		}
	}

	/**
	 * 保存饮水计划
	 */
	private void saveWaterPro() {
		// The text is trimmed first, so " 800 " is stored as "800".
		String value = user_waterpro_edit.getText().toString().trim();
		// A value is stored only if it is non-empty and all digits. Anything else closes the
		// loading dialog, shows a toast and stores nothing.
		if ((isNumeric(value)) && (!"".equals(value))) {
			// 保存信息
			spDataUtil.saveStringValue("waterproValue", value);
			// 延迟2秒
			myHandler.sendEmptyMessageDelayed(1, 2000);
			// The amount is stored in either case, but SETDRINK is sent only while the flag is
			// false, which is the state in which the amount row is visible.
			if (!isWaterPrjSet) {
				sendWaterPrjSetOn();
			}
		} else {
			if ((null != mDialogLoading) && (mDialogLoading.isShowing())) {
				mDialogLoading.dismiss();
			}
			Toast.makeText(getApplicationContext(), "请输入正确的数值！", 0).show();// 非数字提示
		}
	}

	/**
	 * 判断是否为数字 返回true为数字,返回false为字符串
	 */
	public boolean isNumeric(String str) {
		// "[0-9]*" also matches the empty string, which is why saveWaterPro checks for an empty
		// value separately. For example, "0800" matches and "12a" does not.
		Pattern pattern = Pattern.compile("[0-9]*");
		return pattern.matcher(str).matches();

	}

	/**
	 * 强制显示键盘
	 * @param {View} v
	 * */
	public static void ShowKeyboard(View v) {
		//得到InputMethodManager的实例
		InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		//显示软键盘
		imm.showSoftInput(v, InputMethodManager.SHOW_FORCED);
	}

	/**
	 * Static Runnable with an empty run body, so running it has no effect.
	 */
	public static Runnable sendCommandThread = new Runnable() {
		@Override
		public void run() {
		}
	};
}
