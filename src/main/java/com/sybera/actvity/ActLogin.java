/*
 * Builds a two-tab login and registration screen whose subclasses do the actual network work:
 * every button is routed to one onClick dispatcher, and the typed fields are trimmed and checked
 * before valid input is handed to the abstract doLogin, doRegister or doGetVertifyCode. Subclasses
 * report results back through the public showUser and progress-bar methods. Requesting a code
 * starts a 60-second TimeCount that locks the code button and rewrites its label each second until
 * onFinish restores it. onCreate must run initViews before any click or public helper, since they
 * all use the views it looks up.
 */
package com.sybera.actvity;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.obnerel.commonsurport.componet.postreport.util.YJRAnalysis;
import com.obnerel.commonsurport.util.NullUtil;
import com.obnerel.commonsurport.util.RegExUtil;
import com.obnerel.commonsurport.util.UIUtil;
import com.sybera.R;

public abstract class ActLogin extends Activity implements View.OnClickListener {

	private Button loginTab, registerTab;
	private LinearLayout mLoginLayout, mRegisterLayout;
	private TimeCount time;// 计时器（用于设置发送验证码后按钮时间）
	private Button getCodeBtn;
	private ProgressBar mLoginingBar;
	private ProgressBar mRegingBar;
	/**
	 * Public so subclasses can read or prefill the fields directly; all five are null until
	 * initViews runs in onCreate.
	 */
	public EditText mLoginUserEdit, mLoginPassEdit, mRegUserEdit, mRegPassEdit, mRegEmailEdit;
	private boolean bShowingPass = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);
		// 60000 ms total with a tick every 1000 ms, so the code button counts down for one minute
		// in whole-second steps; one instance is reused for every request.
		time = new TimeCount(60000, 1000);
		initViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Paired with the call in onPause, so each visible period of this screen is opened on
		// resume and closed on pause.
		YJRAnalysis.onResume_addActBegin();
	}

	@Override
	protected void onPause() {
		super.onPause();
		YJRAnalysis.onPause_addActEnd(this);
	}

	@Override
	protected void onDestroy() {
		// Cancelled before the activity is torn down so no pending onTick or onFinish runs against
		// the button of a destroyed screen.
		time.cancel();
		super.onDestroy();
	}

	/**
	 * Looks up every view once and registers this activity as the click listener for each button
	 * onClick handles.
	 */
	private void initViews() {
		mLoginLayout = (LinearLayout) findViewById(R.id.login_layout);
		mRegisterLayout = (LinearLayout) findViewById(R.id.register_layout);

		loginTab = (Button) findViewById(R.id.normal_login);
		registerTab = (Button) findViewById(R.id.mobile_login);

		mLoginUserEdit = (EditText) findViewById(R.id.login_edit_account);
		mLoginPassEdit = (EditText) findViewById(R.id.login_edit_password);

		mRegUserEdit = (EditText) findViewById(R.id.edit_user_name);
		mRegPassEdit = (EditText) findViewById(R.id.edit_psw);
		mRegEmailEdit = (EditText) findViewById(R.id.edit_email);

		getCodeBtn = (Button) findViewById(R.id.show);

		mLoginingBar = (ProgressBar) findViewById(R.id.progress_login);
		mRegingBar = (ProgressBar) findViewById(R.id.progress_reg);

		loginTab.setOnClickListener(this);
		registerTab.setOnClickListener(this);
		findViewById(R.id.button_account_del).setOnClickListener(this);
		findViewById(R.id.button_pass_del).setOnClickListener(this);
		findViewById(R.id.del_user_name).setOnClickListener(this);
		findViewById(R.id.del_phone).setOnClickListener(this);
		findViewById(R.id.login_btn).setOnClickListener(this);
		findViewById(R.id.register_btn).setOnClickListener(this);
		getCodeBtn.setOnClickListener(this);
	}

	public void showUser(String user) {
		mLoginUserEdit.setText(user);
	}

	/**
	 * Fills both login fields so a subclass can prefill the form, for example after a registration
	 * succeeds.
	 */
	public void showUser(String user, String passward) {
		mLoginUserEdit.setText(user);
		mLoginPassEdit.setText(passward);
	}

	public void showLoginingBar() {
		mLoginingBar.setVisibility(View.VISIBLE);
	}

	public void hideLoginingBar() {
		// GONE rather than INVISIBLE, so the hidden bar takes no layout space.
		mLoginingBar.setVisibility(View.GONE);
	}

	public void showRegingBar() {
		mRegingBar.setVisibility(View.VISIBLE);
	}

	public void hideReginingBar() {
		mRegingBar.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		// One listener serves every button, so the dispatch is by view id; an id not matched below
		// is ignored.
		final int id = v.getId();
		if (R.id.normal_login == id) {
			showLoginLayout();
		} else if (R.id.mobile_login == id) {
			showRegLayout();
		} else if (R.id.button_account_del == id) {
			mLoginUserEdit.setText("");
		} else if (R.id.button_pass_del == id) {
			mLoginPassEdit.setText("");
		} else if (R.id.del_user_name == id) {
			mRegUserEdit.setText("");
		} else if (R.id.del_phone == id) {
			// The del_phone button clears the email field, not a phone field.
			mRegEmailEdit.setText("");
		} else if (R.id.show == id) {
			// The button with id show is the "get code" button; its label and lock state are driven
			// by TimeCount.
			getVertifyCode();
		} else if (id == R.id.login_btn) {
			login();
		} else if (R.id.register_btn == id) {
			register();
		}
	}

	/**
	 * Shows the register panel and swaps the tab backgrounds so the register tab is the pressed
	 * one; showLoginLayout is its mirror.
	 */
	private void showRegLayout() {
		mLoginLayout.setVisibility(View.GONE);
		mRegisterLayout.setVisibility(View.VISIBLE);
		loginTab.setBackgroundResource(R.drawable.login_tab_normal);
		registerTab.setBackgroundResource(R.drawable.login_tab_pressed);
	}

	private void showLoginLayout() {
		mLoginLayout.setVisibility(View.VISIBLE);
		mRegisterLayout.setVisibility(View.GONE);
		loginTab.setBackgroundResource(R.drawable.login_tab_pressed);
		registerTab.setBackgroundResource(R.drawable.login_tab_normal);
	}

	/**
	 * get verifycode
	 */
	private void getVertifyCode() {
		// The registration user field doubles as the phone number; trimming means surrounding
		// spaces are neither validated nor sent.
		final String username = mRegUserEdit.getText().toString().trim();
		if (NullUtil.isNull(username)) {
			UIUtil.showToast(getApplicationContext(), "手机号不能为空!");
		} else if (!RegExUtil.isPhoneNumber(username)) {
			UIUtil.showToast(getApplicationContext(), "手机号错误!");
		} else {
			// The countdown starts before the request is sent and is cancelled only when the screen
			// is destroyed, so the button stays locked for the full minute even if
			// doGetVertifyCode fails.
			time.start();
			doGetVertifyCode(username);
		}
	}
	/**
	 * get vertifycode
	 * @param phone
	 */
	public abstract void doGetVertifyCode(String phone);
					
	/**
	 * Only checks that neither trimmed field is empty; no format is enforced before doLogin is
	 * called.
	 */
	private void login() {
		final String username = mLoginUserEdit.getText().toString().trim();
		final String passward = mLoginPassEdit.getText().toString().trim();

		if (NullUtil.isNull(username) || NullUtil.isNull(passward)) {
			UIUtil.showToast(getApplicationContext(), "帐号或密码不能为空!");
		} else {
			doLogin(username, passward);
		}
	}

	public abstract void doLogin(String username, String password);

	/**
	 * The email field is not read here; only the trimmed user name and password are checked for
	 * emptiness.
	 */
	private void register() {
		final String username = mRegUserEdit.getText().toString().trim();
		final String passward = mRegPassEdit.getText().toString().trim();
		if (NullUtil.isNull(username) || NullUtil.isNull(passward)) {
			UIUtil.showToast(getApplicationContext(), "注册时，所有信息不能为空!");
		} else {
			doRegister(username, passward, "");
		}
	}

	public abstract void doRegister(String username, String password,String verifyCode);

	/* 内部类,主要用于设置获取按钮时间 */
	class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {// 计时完毕时触发
			getCodeBtn.setText("获取");
			getCodeBtn.setClickable(true);
			getCodeBtn.setTextColor(getResources().getColor(R.color.reg_font_color));
			getCodeBtn.setBackgroundResource(R.drawable.show_psw);
		}

		@Override
		public void onTick(long millisUntilFinished) {// 计时过程显示
			getCodeBtn.setClickable(false);
			// Integer division truncates the remaining time, so 45999 ms left shows as "45秒".
			getCodeBtn.setText(millisUntilFinished / 1000 + "秒");
			getCodeBtn.setTextColor(getResources().getColor(R.color.register_clickable_tv));
			getCodeBtn.setBackgroundColor(getResources().getColor(R.color.register_clickable));
		}
	}
}
