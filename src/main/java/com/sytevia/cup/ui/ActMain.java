/*
 * Launch screen that checks the device can run Bluetooth LE and then chooses the first screen. An
 * SDK below 18 or a missing Bluetooth adapter ends it with a toast. Otherwise it stores a YJBLE in
 * MyApplication and starts a worker thread that waits, reads the saved login name and local
 * tables, and opens intro, profile setup, cup search or the tab host before finishing.
 */
package com.sytevia.cup.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.obnerel.commonsurport.util.NullUtil;
import com.obnerel.commonsurport.util.SPDataUtil;
import com.obnerel.commonsurport.util.SystemUitl;
import com.sytevia.cup.MyApplication;
import com.sytevia.cup.R;
import com.sytevia.cup.bean.Cup;
import com.sytevia.cup.bean.UserInfo;
import com.sytevia.cup.bluetooth.YJBLE;
import com.sytevia.cup.sqlite.CupDBer;
import com.sytevia.cup.sqlite.PersonDBer;
import com.sytevia.cup.util.StartActMng;

import java.util.ArrayList;

public class ActMain extends Activity{
	private static final String TAG=ActMain.class.getSimpleName();
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_boot);
		int sdkVersionInt;
		try
		{
			// Build.VERSION.SDK is a string, so a parse failure is caught and ends the activity.
			sdkVersionInt = Integer.valueOf(Build.VERSION.SDK);
		}
		catch (NumberFormatException e)
		{
			Log.e(TAG, e.toString());
			Toast.makeText(this, "无法获取系统版本", Toast.LENGTH_SHORT).show();
			finish();
			return;
		}
		// API level 18 is Android 4.3, the release the toast names as the minimum.
		if (sdkVersionInt < 18)
		{
			Toast.makeText(this, "您的手机系统版本过低，请更换android 4.3以上手机再试", Toast.LENGTH_SHORT).show();
			finish();
			return;
		}
		BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		if (mBluetoothAdapter == null)
		{
			Toast.makeText(this, "本机没有找到蓝牙硬件或驱动！", Toast.LENGTH_SHORT).show();
			finish();
			return;
		}else{
			// Stored statically before routing so that later screens share one BLE helper.
			MyApplication.mYJBLE=new YJBLE(ActMain.this);
			startNextAct();
		}
	}
	
	private void startNextAct(){
		new Thread(){
			public void run() {
				super.run();
				
				// Delay before routing; the boot layout stays visible meanwhile.
				SystemUitl.sleepNsecond(3000);
				final SPDataUtil spDataUtil=new SPDataUtil(ActMain.this);
				String phone = spDataUtil.getStringValue("login_NAME");
				// An empty saved login name means no earlier sign-in, which leads to the intro
				// screen.
				if (!NullUtil.isNull(phone)) {
					
					PersonDBer personDBer=new PersonDBer(ActMain.this);
					final UserInfo userInfo=personDBer.queryItem(phone);
					MyApplication.mUser=phone;
					// With a saved phone but no local profile row, the profile is set up again.
					if (userInfo!=null) {//判断个人信息是否完善，且是否绑定过水杯--杯子数据保存在本地数据库中
							if (!isCompletePersonalInfo(userInfo)) {// 跳到个人信息完善的界面
								StartActMng.startPersonSetAct(ActMain.this);
							} else {
								CupDBer cupDBer=new CupDBer(ActMain.this);
								ArrayList<Cup> cups=cupDBer.queryList();
								// Any locally stored cup counts as bound and opens the tab host.
								if(!NullUtil.isNull(cups)){
									StartActMng.startTabHostAct(ActMain.this);
								}else{
									StartActMng.startActSearchCup(ActMain.this);
								}
							}
					} else {
						StartActMng.startPersonSetAct(ActMain.this);
					}
				}else{
					StartActMng.startIntroAct(ActMain.this);
				}
				finish();
			};
		}.start();
	}

	/**
	 * Complete only when birthday, nickname and usageScene are set and sex is not -1.
	 */
	private boolean isCompletePersonalInfo(UserInfo userInfo) {
		if (userInfo != null && !NullUtil.isNull(userInfo.birthday)
				&& -1 != userInfo.sex  && !NullUtil.isNull(userInfo.nickname)  && !NullUtil.isNull(userInfo.usageScene) ) {
			return true;
		}
		return false;
	}
}
