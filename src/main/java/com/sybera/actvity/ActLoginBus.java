/*
 * Same two-tab login and registration screen on a different layout, with a name field in place of
 * email and no countdown timer. Clicks are dispatched by view id, the trimmed fields are checked,
 * and valid input is handed to the abstract doLogin, doRegister and doGetVertifyCode that
 * subclasses implement. Subclasses push results back through showUser and the progress-bar
 * methods, which like every handler depend on initViews having run in onCreate.
 */
package com.sybera.actvity;

import android.app.Activity;
import android.os.Bundle;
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

public abstract class ActLoginBus extends Activity implements View.OnClickListener {

	private Button loginTab, registerTab;
	private LinearLayout mLoginLayout, mRegisterLayout;
	private Button getCodeBtn;
	private ProgressBar mLoginingBar;
	private ProgressBar mRegingBar;
	/**
	 * Public so subclasses can read or prefill the fields; mNameEdit holds the name that register
	 * passes as the third argument.
	 */
	public EditText mLoginUserEdit, mLoginPassEdit, mRegUserEdit, mRegPassEdit, mNameEdit;
	private boolean bShowingPass = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register_bus);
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

	/**
	 * Looks up every view once and registers this activity as the listener for each button onClick
	 * dispatches.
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
		mNameEdit = (EditText) findViewById(R.id.edit_name);

		getCodeBtn = (Button) findViewById(R.id.show);

		mLoginingBar = (ProgressBar) findViewById(R.id.progress_login);
		mRegingBar = (ProgressBar) findViewById(R.id.progress_reg);

		loginTab.setOnClickListener(this);
		registerTab.setOnClickListener(this);
		findViewById(R.id.button_account_del).setOnClickListener(this);
		findViewById(R.id.button_pass_del).setOnClickListener(this);
		// clear_phone and clear_name replace the email and user-name clear buttons used by the
		// other layout.
		findViewById(R.id.clear_phone).setOnClickListener(this);
		findViewById(R.id.clear_name).setOnClickListener(this);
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
		// One listener serves every button, so dispatch is by view id; unmatched ids are ignored.
		final int id = v.getId();
		if (R.id.normal_login == id) {
			showLoginLayout();
		} else if (R.id.mobile_login == id) {
			showRegLayout();
		} else if (R.id.button_account_del == id) {
			mLoginUserEdit.setText("");
		} else if (R.id.button_pass_del == id) {
			mLoginPassEdit.setText("");
		} else if (R.id.clear_phone == id) {
			mRegUserEdit.setText("");
		} else if (R.id.clear_name == id) {
			mNameEdit.setText("");
		} else if (R.id.show == id) {
			// With no countdown here, the code button is never locked, so each valid click calls
			// doGetVertifyCode again.
			getVertifyCode();
		} else if (id == R.id.login_btn) {
			login();
		} else if (R.id.register_btn == id) {
			register();
		}
	}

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

	private void getVertifyCode() {
		// The registration user field is treated as the phone number and trimmed before the empty
		// and format checks.
		final String username = mRegUserEdit.getText().toString().trim();
		if (NullUtil.isNull(username)) {
			UIUtil.showToast(getApplicationContext(), "手机号不能为空!");
		} else if (!RegExUtil.isPhoneNumber(username)) {
			UIUtil.showToast(getApplicationContext(), "手机号格式错误!");
		} else {
			 doGetVertifyCode(username);
		}
	}
	
	public abstract void doGetVertifyCode(String phone);

	private void login() {
		final String username = mLoginUserEdit.getText().toString().trim();
		final String passward = mLoginPassEdit.getText().toString().trim();

		// Only emptiness is checked; the login account has no phone-format check, unlike
		// registration.
		if (NullUtil.isNull(username) || NullUtil.isNull(passward)) {
			UIUtil.showToast(getApplicationContext(), "帐号或密码不能为空!");
		} else {
			doLogin(username, passward);
		}
	}

	public abstract void doLogin(String username, String password);

	private void register() {
		final String username = mRegUserEdit.getText().toString().trim();
		final String passward = mRegPassEdit.getText().toString().trim();
		// All three fields must be non-empty before the phone format is tested, so an empty name
		// is reported with the generic message even if the phone is also malformed.
		final String name = mNameEdit.getText().toString().trim();

		if (NullUtil.isNull(username) || NullUtil.isNull(passward) || NullUtil.isNull(name)) {
			UIUtil.showToast(getApplicationContext(), "注册时，所有信息不能为空!");
		} else if (!RegExUtil.isPhoneNumber(username)) {
			UIUtil.showToast(getApplicationContext(), "手机号格式错误!");
		} else {
			// The trimmed name fills the third parameter, which this class declares as name.
			doRegister(username, passward, name);
		}
	}

	public abstract void doRegister(String username, String password,String name);

}
