/*
 * Static helpers that each open one screen of the app with an explicit Intent from the given
 * Context. Only the intro screen clears the activities above it; the others push a new activity
 * onto the current task.
 */
package com.sytevia.cup.util;

import android.content.Context;
import android.content.Intent;

import com.sybera.actvity.tabhost.ActTabhost;
import com.sytevia.cup.ui.ActAddFriend;
import com.sytevia.cup.ui.ActAjustCup;
import com.sytevia.cup.ui.ActIntroduce;
import com.sytevia.cup.ui.ActLoginRegister;
import com.sytevia.cup.ui.ActPersonalSet;
import com.sytevia.cup.ui.ActSearchCup;

public class StartActMng {

	private static final String TAG = StartActMng.class.getSimpleName();

	//进入介绍界面
	public static void startIntroAct(Context mContext) {
		Intent mIntent = new Intent(mContext, ActIntroduce.class);
		// CLEAR_TOP: if the intro activity is already in the task, the activities above it are
		// finished and it is shown again instead of stacking a second copy.
		mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		mContext.startActivity(mIntent);
	}

	//进入主界面
	public static void startTabHostAct(Context mContext) {
		Intent mIntent = new Intent(mContext, ActTabhost.class);
		// None of these intents sets FLAG_ACTIVITY_NEW_TASK, so callers pass an Activity context.
		mContext.startActivity(mIntent);
	}

	//进入杯子参数调节界面
	public static void startAjustAct(Context mContext) {
		Intent mIntent = new Intent(mContext, ActAjustCup.class);
		mContext.startActivity(mIntent);
	}

	//进入个人设置界面
	public static void startPersonSetAct(Context mContext) {
		Intent mIntent = new Intent(mContext, ActPersonalSet.class);
		mContext.startActivity(mIntent);
	}

	//进入登陆注册界面
	public static void startActRegLogin(Context mContext) {
		Intent mIntent = new Intent(mContext, ActLoginRegister.class);
		mContext.startActivity(mIntent);
	}
	//启动搜索杯子界面
	public static void startActSearchCup(Context mContext)
	{
		Intent mIntent = new Intent(mContext, ActSearchCup.class);
		mContext.startActivity(mIntent);
	}
	//启动添加好友界面
	public static void startActAddFriend(Context mContext)
	{
		Intent mIntent = new Intent(mContext, ActAddFriend.class);
		mContext.startActivity(mIntent);
	}
}
