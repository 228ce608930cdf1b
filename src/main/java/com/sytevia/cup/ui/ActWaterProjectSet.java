/*
 * Lets the user set a daily drinking amount in millilitres and sends it to the paired cup over
 * BLE. The switch state and the typed amount are saved under the keys "isWaterPrjSet" and
 * "waterproValue", and onResume reads them back to restore the switch and the text. Tapping the
 * switch toward the default plan sends a fixed 2000 ml right away. The save button stores the
 * typed amount and sends it while the custom plan is active. Each send runs on a new thread that
 * connects, sends "SETDRINK" and disconnects, then posts a toast through myHandler, which also
 * dismisses the loading dialog.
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
import android.view.Menu;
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

public class ActWaterProjectSet extends Activity {
	private static final String TAG = "ActWaterProjectSet";
	private Button createwaterproject_switch_bt, include_water_project_bt,
			user_set_waterpro_btn;
	private TextView createwaterproject_switch_text_off,
			createwaterproject_switch_text_no;
	private LinearLayout include_water_project_LinearLayout2;
	private MyApplication mApp;
	private RelativeLayout setwaterproject_bt_back;
	private EditText user_waterpro_edit;
	/**
	 * True while the fixed default plan is in use and the custom input panel is hidden; false
	 * shows the panel. It mirrors the saved "isWaterPrjSet" key.
	 */
	private boolean isWaterPrjSet;
	private Dialog mDialogLoading;
	private SPDataUtil spDataUtil;
	/**
	 * Built as the activity is constructed, so it runs on the main thread; worker threads post
	 * their UI work here. Message 1 hides the keyboard and is sent 2000 ms after a successful
	 * save.
	 */
	private Handler myHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(user_waterpro_edit.getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_set_waterproject);

		spDataUtil = new SPDataUtil(this);
		mApp = (MyApplication) this.getApplication();

		initView();

		// The dialog is built once and cannot be closed by touching outside it, so it stays up
		// until a result runnable or a failed validation dismisses it.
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

		// "2000" is used when no amount has been saved yet.
		String setWaterPro = spDataUtil.getStringValue("waterproValue", "2000");
		user_waterpro_edit.setText(setWaterPro);
		// isWaterPrjSet was loaded in initView, which onCreate runs before onResume.
		if (this.isWaterPrjSet) {
			this.setSwitchOff();
		} else {
			this.setSwitchOn();
		}
	}

	private void initView() {

		createwaterproject_switch_bt = (Button) this
				.findViewById(R.id.Createwaterproject_switch_bt);
		createwaterproject_switch_bt.setOnClickListener(myOnClickListener);

		createwaterproject_switch_text_off = (TextView) this
				.findViewById(R.id.Createwaterproject_switch_text_off);
		createwaterproject_switch_text_no = (TextView) this
				.findViewById(R.id.Createwaterproject_switch_text_no);

		include_water_project_LinearLayout2 = (LinearLayout) this
				.findViewById(R.id.include_water_project_LinearLayout2);

		// Read before the listeners can fire, so the first switch tap toggles from the saved
		// state.
		isWaterPrjSet = spDataUtil.getBooleanValue("isWaterPrjSet");

		setwaterproject_bt_back = (RelativeLayout) this
				.findViewById(R.id.setwaterproject_bt_back);
		setwaterproject_bt_back.setOnClickListener(myOnClickListener);

		include_water_project_bt = (Button) this
				.findViewById(R.id.include_water_project_bt);
		include_water_project_bt.setOnClickListener(myOnClickListener);

		user_set_waterpro_btn = (Button) this
				.findViewById(R.id.user_set_waterpro_btn);
		user_set_waterpro_btn.setOnClickListener(myOnClickListener);

		user_waterpro_edit = (EditText) this
				.findViewById(R.id.user_waterpro_edit);
		user_waterpro_edit.setOnClickListener(myOnClickListener);
		user_waterpro_edit.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// limit the input to four digits
				if (!"".equals(s) && s.length() > 4) {
					// Replacing the text calls onTextChanged again with four characters, so the
					// check fails and the truncation does not repeat. For example, typing "12345"
					// leaves "1234" with the caret at 4.
					user_waterpro_edit.setText(s.subSequence(0, 4));
					user_waterpro_edit.setSelection(user_waterpro_edit.getText()
							.toString().length());

					Toast.makeText(getApplicationContext(), "饮水计划设置不能设置过大！",
							Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
	}

	/**
	 * Shows the custom plan: the "no" label is highlighted, and the input panel and save button
	 * become visible.
	 */
	private void setSwitchOn() {
		createwaterproject_switch_text_no
				.setBackgroundResource(R.drawable.bt_switch_white);
		createwaterproject_switch_text_no
				.setTextColor(getResources().getColor(R.color.item_green));
		createwaterproject_switch_text_off
				.setBackgroundResource(R.drawable.bt_switch_gray);
		createwaterproject_switch_text_off.setTextColor(getResources()
				.getColor(R.color.black));
		include_water_project_LinearLayout2.setVisibility(View.VISIBLE);
		user_set_waterpro_btn.setVisibility(View.VISIBLE);
	}

	/**
	 * The connect-and-send sequence returns its result directly, so it runs on a new thread rather
	 * than on the UI thread.
	 */
	private void sendSetOn() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				setUserNotify();
			}
		}).start();
	}

	/**
	 * Shows the default plan: the "off" label is highlighted, and the input panel and save button
	 * are hidden.
	 */
	private void setSwitchOff() {
		createwaterproject_switch_text_off
				.setBackgroundResource(R.drawable.bt_switch_white);
		createwaterproject_switch_text_off
				.setTextColor(getResources().getColor(R.color.item_green));
		createwaterproject_switch_text_no
				.setBackgroundResource(R.drawable.bt_switch_gray);
		createwaterproject_switch_text_no.setTextColor(getResources().getColor(
				R.color.black));

		include_water_project_LinearLayout2.setVisibility(View.GONE);
		user_set_waterpro_btn.setVisibility(View.GONE);
	}

	private void sendSetOff() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				setDefaultNotify();
			}
		}).start();
	}

	/**
	 * An empty field falls back to 2000. Input has already passed the digits-only check and the
	 * four-digit limit, so parseInt yields at most 9999. A failed connection builds a WaterInfo
	 * with returncode "300" so that showResultMsg reports failure. The link is closed only after a
	 * successful connect.
	 */
	private void setUserNotify() {
		if (!YJBLE.isBlueOn()) {
			showNoBlueMsg();
			return;
		}
		CupParam cp = new CupParam();
		String drinkWater = user_waterpro_edit.getText().toString();
		if (!NullUtil.isNull(drinkWater)) {
			cp.drinkwaterml = Integer.parseInt(drinkWater);
		} else {
			cp.drinkwaterml = Integer.parseInt("2000");
		}
		Cup cup = CupUtils.queryCup(this);
		if (mApp.mYJBLE.connectBLE(cup.macAdress)) {
			WaterInfo mWaterInfo = mApp.mYJBLE.sendCommand("SETDRINK", cp);
			MLog.i(TAG, "setUserNotify returncode: " + (mWaterInfo == null ? null : mWaterInfo.returncode));

			showResultMsg(mWaterInfo);
			mApp.mYJBLE.disconnectBLE();
		} else {
			WaterInfo mWaterInfo = new WaterInfo();
			mWaterInfo.returncode = "300";

			showResultMsg(mWaterInfo);
		}
	}

	/**
	 * Follows the same steps as setUserNotify but always sends 2000 ml, whatever is in the field.
	 */
	private void setDefaultNotify() {
		if (!YJBLE.isBlueOn()) {
			showNoBlueMsg();
			return;
		}
		CupParam cp = new CupParam();
		cp.drinkwaterml = Integer.parseInt("2000");
		Cup cup = CupUtils.queryCup(this);
		if (mApp.mYJBLE.connectBLE(cup.macAdress)) {
			WaterInfo mWaterInfo = mApp.mYJBLE.sendCommand("SETDRINK", cp);
			MLog.i(TAG, "setDefaultNotify returncode: " + (mWaterInfo == null ? null : mWaterInfo.returncode));
			showResultMsg(mWaterInfo);
			mApp.mYJBLE.disconnectBLE();
		} else {
			WaterInfo mWaterInfo = new WaterInfo();
			mWaterInfo.returncode = "300";

			showResultMsg(mWaterInfo);
		}
	}

	/**
	 * Only returncode "200" counts as success; a null reply or any other code, including the "300"
	 * built for a failed connection, shows the failure toast.
	 */
	private void showResultMsg(WaterInfo mWaterInfo) {
		if (mWaterInfo != null
				&& "200".equals(mWaterInfo.returncode)) {
			showSuccMsg();
		} else {
			showFailMsg();
		}
	}

	private void showFailMsg() {
		myHandler.post(new Runnable() {
			@Override
			public void run() {
				if (mDialogLoading != null && mDialogLoading.isShowing()) {
					mDialogLoading.dismiss();
				}
				Toast.makeText(getApplicationContext(), "设置失败！",
						Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * After success the screen closes only in custom mode; a default-plan send leaves the user on
	 * the screen.
	 */
	private void showSuccMsg() {
		myHandler.post(new Runnable() {
			@Override
			public void run() {
				if (mDialogLoading != null && mDialogLoading.isShowing()) {
					mDialogLoading.dismiss();
				}
				Toast.makeText(getApplicationContext(), "设置成功！",
						Toast.LENGTH_SHORT).show();
				if (!isWaterPrjSet) {
					ActWaterProjectSet.this.finish();
				}
			}
		});
	}

	/**
	 * Closes the activity whichever mode is active, since nothing can be sent without Bluetooth.
	 */
	private void showNoBlueMsg() {
		myHandler.post(new Runnable() {
			@Override
			public void run() {
				if (mDialogLoading != null && mDialogLoading.isShowing()) {
					mDialogLoading.dismiss();
				}
				Toast.makeText(getApplicationContext(), "蓝牙没有打开，请打开后重拾！",
						Toast.LENGTH_SHORT).show();
				ActWaterProjectSet.this.finish();
			}
		});
	}

	private View.OnClickListener myOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			switch (view.getId()) {
			case R.id.setwaterproject_bt_back:
				ActWaterProjectSet.this.finish();
				break;
			case R.id.include_water_project_bt:
			case R.id.user_waterpro_edit:
				user_waterpro_edit.setEnabled(true);
				user_waterpro_edit.requestFocus();
				user_waterpro_edit.setSelection(user_waterpro_edit.getText()
						.toString().length());
				ShowKeyboard(user_waterpro_edit);
				break;
			// Switching to the custom plan changes only the UI and the saved flag; nothing is sent
			// until save is pressed. Switching to the default plan shows the dialog and sends 2000
			// ml at once. The flag is saved before the result arrives, so it is kept even if that
			// send fails.
			case R.id.Createwaterproject_switch_bt:
				if (isWaterPrjSet) {
					setSwitchOn();
					isWaterPrjSet = false;
					spDataUtil.saveBooleanValue("isWaterPrjSet", false);
				} else {
					if (mDialogLoading != null && !mDialogLoading.isShowing()) {
						mDialogLoading.show();
					}
					setSwitchOff();
					sendSetOff();

					isWaterPrjSet = true;
					spDataUtil.saveBooleanValue("isWaterPrjSet", true);
				}
				break;
			case R.id.user_set_waterpro_btn:
				// The dialog is dismissed by the result callbacks, or by saveWaterPro when the
				// input fails validation.
				if (mDialogLoading != null && !mDialogLoading.isShowing()) {
					mDialogLoading.show();
				}
				saveWaterPro();
				break;
			default:
				break;
			}
		}
	};

	/**
	 * An empty string passes isNumeric, so the separate empty check is what rejects a blank field.
	 * For example, "1500" is saved, the keyboard hides after 2 s, and the value is sent when the
	 * custom plan is active.
	 */
	private void saveWaterPro() {
		String value = user_waterpro_edit.getText().toString().trim();
		if (isNumeric(value) && !"".equals(value)) {
			spDataUtil.saveStringValue("waterproValue", value);
			myHandler.sendEmptyMessageDelayed(1, 2000);
			if (!isWaterPrjSet) {
				sendSetOn();
			}

		} else {
			if (mDialogLoading != null && mDialogLoading.isShowing()) {
				mDialogLoading.dismiss();
			}
			Toast.makeText(getApplicationContext(), "请输入正确的数值！",
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * matches() must cover the whole string, and * accepts zero digits: "120" gives true, "12a"
	 * gives false, "" gives true.
	 */
	public static boolean isNumeric(String str) {
		Pattern pattern = Pattern.compile("[0-9]*");
		return pattern.matcher(str).matches();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	/**
	 * Asks the input method service to show the keyboard for v; the click handler requests focus
	 * on the field first.
	 */
	public static void ShowKeyboard(View v) {
		InputMethodManager imm = (InputMethodManager) v.getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(v, InputMethodManager.RESULT_SHOWN);
	}
}
