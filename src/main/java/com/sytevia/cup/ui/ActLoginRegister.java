/*
 * Runs a verification-code sign-in on top of the inherited login screen, hiding the login-type and
 * phone-input rows and relabelling the title and button. doRegister does its network calls on a
 * worker thread and sends every dialog, toast and navigation change back through mHandler. A valid
 * token stores the account in preferences, copies the user, cup and monthly drink records into
 * local SQLite tables, then opens cup search or the tab host. The "Invalid validateCode!" error
 * only shows a toast, and any other outcome tries to register the account. mHandler and spDataUtil
 * are set in onCreate, so they exist before any do* callback runs.
 */
package com.sytevia.cup.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obnerel.commonsurport.util.NullUtil;
import com.obnerel.commonsurport.util.SPDataUtil;
import com.obnerel.commonsurport.util.UIUtil;
import com.sybera.actvity.ActLogin;
import com.sytevia.cup.MyApplication;
import com.sytevia.cup.R;
import com.sytevia.cup.bean.Cup;
import com.sytevia.cup.bean.DrinkItem;
import com.sytevia.cup.bean.HttpResult;
import com.sytevia.cup.bean.UserInfo;
import com.sytevia.cup.bean.WaterInfo;
import com.sytevia.cup.http.HttpDataUtil;
import com.sytevia.cup.sqlite.CupDBer;
import com.sytevia.cup.sqlite.DrinkTimeDBer;
import com.sytevia.cup.sqlite.PersonDBer;
import com.sytevia.cup.util.StartActMng;

import java.util.List;

public class ActLoginRegister extends ActLogin {
	/**
	 * Matched by exact string equality against the server's errorMessage, so a wrong code is told
	 * apart from every other failure.
	 */
	private static final String ERROR_MSG_REGISTER = "Invalid validateCode!";
	private LinearLayout input_psw_bg;
	private LinearLayout input_phone_bg;
	private Handler mHandler;
	private SPDataUtil spDataUtil;
	private TextView reg_text;
	private Dialog mDialogLoading;
	private UserInfo userInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Created on the UI thread, so runnables posted from the worker threads run on the main
		// thread, where views and dialogs may be touched.
		mHandler = new Handler();
		spDataUtil = new SPDataUtil(this);
		initView();
	}

	private void initView() {
		LinearLayout login = (LinearLayout) findViewById(R.id.layout_login_type);
		login.setVisibility(View.GONE);
		TextView title = (TextView) findViewById(R.id.title_text);
		title.setText("快捷验证");
		input_phone_bg = (LinearLayout) findViewById(R.id.input_phone_bg);
		input_phone_bg.setVisibility(View.GONE);
		reg_text = (TextView) findViewById(R.id.reg_text);
		reg_text.setText("确定");
		input_psw_bg = (LinearLayout) findViewById(R.id.input_psw_bg); // The
																		// line
																		// under
																		// the
																		// EditText
		input_psw_bg.setBackgroundResource(R.drawable.login_input_under);
		// The background thread's posted runnables reach it through this instance.
		mDialogLoading = new Dialog(this, R.style.MyTheme_CustomDialog);
		mDialogLoading.setContentView(R.layout.dx_loading_dialog);
		mDialogLoading.setCanceledOnTouchOutside(false);
		((TextView) mDialogLoading.findViewById(R.id.ios_progress_msg))
				.setText("正在验证，请稍候...");
	}

	@Override
	public void doLogin(String username, String password) {
	}

	@Override
	public void doRegister(String account, final String valiteCode,
			final String password) {
		final String user = account;
		new Thread() {
			@Override
			public void run() {
				super.run();
				mHandler.post(new Runnable() {

					@Override
					public void run() {
						// The show is posted rather than called directly because this runs on the
						// worker thread.
						if (mDialogLoading != null && !mDialogLoading.isShowing()) {
							mDialogLoading.show();
						}

					}
				});
				// Blocking network lookup; the result lands in the userInfo field and picks one of
				// the three branches below.
				userInfo = HttpDataUtil.getUserInfo(
						ActLoginRegister.this, user, valiteCode);

				// A token counts only when NullUtil accepts it and it is not the literal text
				// "null", which a server can send for a missing value.
				if (userInfo != null
						&& !NullUtil.isNull(userInfo.userToken)&&!"null".equals(userInfo.userToken)) {// save
																		// the
																		// login
																		// param
					SPDataUtil spDataUtil = new SPDataUtil(
							ActLoginRegister.this);
					spDataUtil.saveStringValue("login_NAME", user);
					spDataUtil.saveStringValue("user_token",
							userInfo.userToken);
					saveToDB(userInfo);
					// Fetched after the user row is saved; a null cup means no bound device and
					// sends the user to cup search.
					final Cup cup = HttpDataUtil.getBluetoothInfo(ActLoginRegister.this);
					if(cup!=null){
						saveToDB(cup);
					}
					
					List<WaterInfo> mListWater =HttpDataUtil.getWaterMonthInfo(ActLoginRegister.this);
					if(mListWater!=null&&mListWater.size()>0){
						savaDrink(mListWater);
					}

					mHandler.post(new Runnable() {

						@Override
						public void run() {
							if (mDialogLoading != null
									&& mDialogLoading.isShowing()) {
								mDialogLoading.dismiss();
							}
							// An empty macAdress is handled the same as no cup at all.
							if (cup==null||"".equals(cup.macAdress)) { 
								StartActMng.startActSearchCup(ActLoginRegister.this);
							} else {
								StartActMng.startTabHostAct(ActLoginRegister.this);
							}
							finish();
						}
					});
				} else if (userInfo != null
						&& ERROR_MSG_REGISTER.equals(userInfo.errorMessage)) {
					mHandler.post(new Runnable() {// wrong verification code

								@Override
								public void run() {
									if(mDialogLoading!=null&&mDialogLoading.isShowing()){
										mDialogLoading.dismiss();
									}
									Toast.makeText(getApplicationContext(), "验证码输入错误！", Toast.LENGTH_SHORT).show();
								}
							});

				} else {// register a new account

					final HttpResult httpRes = HttpDataUtil.register(
							ActLoginRegister.this, user, valiteCode);
					mHandler.post(new Runnable() {

								@Override
								public void run() {
									if(mDialogLoading!=null&&mDialogLoading.isShowing()){
										mDialogLoading.dismiss();
									}
									// On failure the dialog closes but no message is shown and the
									// screen stays open.
									if (httpRes.resultStatus) {
										SPDataUtil spDataUtil = new SPDataUtil(
												ActLoginRegister.this);
										spDataUtil.saveStringValue(
												"login_NAME", user);
										spDataUtil.saveStringValue(
												"user_token",
												httpRes.userToken);
										StartActMng
												.startPersonSetAct(ActLoginRegister.this);
										MyApplication.mUser = user;
										finish();
									}
								}
							});
				}
			}
		}.start();
	};
	
	/**
	 * Upserts each record, keyed on day, time and phone. A time with slashes and a space becomes a
	 * dashed string, and its part before the first space becomes day.
	 */
	public void savaDrink(List<WaterInfo> waterInfo){
		DrinkTimeDBer drinkDBer=new DrinkTimeDBer(this);
		WaterInfo mWaterInfo;
		if(waterInfo!=null&&waterInfo.size()>0){
			for(int i=0;i<waterInfo.size();i++){
				DrinkItem item=new DrinkItem();
				mWaterInfo=waterInfo.get(i);
				// A non-numeric ml throws NumberFormatException out of this method and stops the
				// loop.
				item.drinkQuantity=Integer.parseInt(mWaterInfo.ml);
				item.drinkTime=mWaterInfo.time;
				item.drinkTime=mWaterInfo.time.replace("/", "-");
				item.day=item.drinkTime.split(" ")[0];
				// Reads the login name that doRegister saved just before calling this, so that
				// save has to come first.
				item.phoneNum=spDataUtil.getStringValue("login_NAME");
				DrinkItem tempItem=drinkDBer.queryItem(item.day, item.drinkTime, item.phoneNum);
				if(tempItem!=null){
					drinkDBer.updateDrinkTime(item);
				}else{
					drinkDBer.insertDrinkTime(item);
				}
			}
		}
		
	}
	
	/**
	 * Upsert keyed on macAdress: an existing row is updated, otherwise a new one is inserted.
	 */
	public void saveToDB(Cup cup) {
		CupDBer cupDBer=new CupDBer(this);
		Cup cupTmp=cupDBer.queryItem(cup.macAdress);
		if(cupTmp!=null){
			cupDBer.updateCup(cup);
		}else{
			cupDBer.insertCup(cup);
		}
	}
	/**
	 * Upsert keyed on phoneNumber, the same lookup key ActMain uses at startup.
	 */
	private void saveToDB(UserInfo user) {
		PersonDBer pDBer=new PersonDBer(this);
		UserInfo userTmp=pDBer.queryItem(user.phoneNumber);
		if(userTmp==null){
			pDBer.insertDB(user);
		}else{
			pDBer.updateUser(user);
		}
	}

	@Override
	public void doGetVertifyCode(String phoneNum) {
		final String user = phoneNum;
		new Thread() {
			@Override
			public void run() {
				super.run();
				final HttpResult httpRes = HttpDataUtil.getVertifyCode(
						ActLoginRegister.this, user);
				mHandler.post(new Runnable() {

					@Override
					public void run() {
						// Only success gives feedback; a failed request stays silent.
						if (httpRes.resultStatus) {
							UIUtil.showToast(ActLoginRegister.this, "获取验证码成功，请注意查收短信！");
						}
					}
				});

			}
		}.start();
	}
	
	
}
