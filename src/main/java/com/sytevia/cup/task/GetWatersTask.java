/*
 * Syncs drinking records from a cup over the shared BLE link and reports each stage as an integer
 * code through publishProgress. onProgressUpdate turns each code into a call on ActHome, so the
 * activity passed in must be an ActHome. A run connects, sets the cup's clock on the first sync,
 * requests the water data and disconnects, with up to three attempts; every path that reaches the
 * end publishes 9 last.
 */
package com.sytevia.cup.task;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.obnerel.commonsurport.MLog;
import com.obnerel.commonsurport.util.NullUtil;
import com.sytevia.cup.MyApplication;
import com.sytevia.cup.bean.Cup;
import com.sytevia.cup.bean.WaterInfo;
import com.sytevia.cup.bean.WaterStatus;
import com.sytevia.cup.bluetooth.YJBLE;
import com.sytevia.cup.ui.ActHome;

import java.util.List;

/**
 * 同步获取饮水数据任务类
 * 
 */
public class GetWatersTask extends AsyncTask<Void, Integer, Void>
{
	private static int testtime = 1;
	private Activity mActivity;
	private List<WaterInfo> mWaterInfos;
	private int trytimes = 0;
	private int mGetType = 0;// 0 后台默默获取 1有提示获取
	private Cup mCup;
	private String mCupMac;
	private static final String TAG = "GetWatersTask";

	public GetWatersTask(Activity myActivity, Cup cup, int getType)
	{
		this.mActivity = myActivity;
		this.mCup = cup;
		this.mCupMac = mCup.macAdress;
		trytimes = 0;
		mGetType = getType;
	}

	@Override
	protected Void doInBackground(Void... params)
	{
		try
		{
			// 蓝牙没有打开
			if (!YJBLE.isBlueOn())
			{
				// With Bluetooth off, a silent sync (type 0) ends with no UI update, and any other
				// type shows code 10. Both paths return before the final code 9.
				if (mGetType == 0)
					return null;
				publishProgress(10);
				return null;
			}
			// 杯子没有启动
			publishProgress(8);
			// The first sync waits 10 seconds before connecting. The clock is then set once on the
			// first successful connection, and the flag is raised so that later syncs skip both
			// the wait and SETTIME.
			if (MyApplication.mAjustTime == false)
				Thread.sleep(10000);
			boolean bGetSucc = false;
			int tryGet = 0;
			// Each failed connection or finished exchange uses one of three attempts. For example,
			// if two connections fail and the third returns status 0, code 7 is published and the
			// loop ends without success, which then produces code 6.
			while (!bGetSucc && tryGet < 3)
			{
				// 没有连接上
				if (!MyApplication.mYJBLE.connectBLE(mActivity, mCup))
				{
					tryGet++;
					continue;
				}
				if (MyApplication.mAjustTime == false)
				{
					MyApplication.mYJBLE.sendCommand("SETTIME", null);
					MyApplication.mAjustTime = true;
					MLog.e(TAG, "SETTIME");
				}
				// 连接上
				MLog.e(TAG, "连接成功");
				publishProgress(2);

				 try {
					 WaterStatus ws = MyApplication.mYJBLE.getWaterCommand();
					 mWaterInfos  = ws.listWater;
					 MLog.e(TAG, "size=" + mWaterInfos.size());
					 // Any nonzero status counts as success and stops the loop. Status 0 shows
					 // code 7 and allows another attempt if one is left.
					 if (ws.status != 0)
					 {
						 bGetSucc = true;
						 publishProgress(0);
					 }
					 else
						 publishProgress(7);
				 } catch (Exception e) {
					 MLog.e("", "", e);
				 }

				// Disconnects after every exchange, whether it succeeded, returned status 0 or
				// threw.
				MyApplication.mYJBLE.disconnectBLE();
				tryGet++;
			}

			if (!bGetSucc)
			{
				publishProgress(6);
			}

		} catch (Exception e)
		{
			MLog.e("", "", e);
			// An unexpected error shows code 11, and code 9 still follows it.
			publishProgress(11);// 未知错误
		}
		publishProgress(9);
		return null;
	}

	@Override
	protected void onPostExecute(Void result)
	{
	}

	/**
	 * Runs on the UI thread. values[0] selects the ActHome update, and code 3 also reads
	 * values[1].
	 */
	@Override
	protected void onProgressUpdate(Integer... values)
	{
		Log.e(TAG, "value!!!");
		if (values == null || values.length == 0)
			return;
		Log.d(TAG, "value=" + values[0]);
		if (values[0] == 0)// 获取成功
		{
			if (!NullUtil.isNull(mWaterInfos))
			{
				((ActHome) mActivity).initListData(mWaterInfos);
			} else
			{
				((ActHome) mActivity).showNoData();
			}
		} else if (values[0] == 1)// 失败 连接上中断连接
		{
			((ActHome) mActivity).showCanntConnect();
		} else if (values[0] == 2)// 连接上
		{
			((ActHome) mActivity).showConnect();
		} else if (values[0] == 3)
		{
			((ActHome) mActivity).showReconnect(values[1]);
		} else if (values[0] == 5)// 没有返回数据，重试
		{
			if (!NullUtil.isNull(mWaterInfos))
			{
				((ActHome) mActivity).initListData(mWaterInfos);
			}
			// A duration of 0 is Toast.LENGTH_SHORT.
			Toast.makeText(mActivity, "没有获取到返回数据，已重试", 0).show();
		} else if (values[0] == 6)// 失败,连接次数过多
		{
			((ActHome) mActivity).showCanntGet();
		} else if (values[0] == 7)// 命令没有下发成功，发送第二次
		{
			((ActHome) mActivity).showSendAgain();
		} else if (values[0] == 8)
		{
			((ActHome) mActivity).showDisable();
		} else if (values[0] == 9)// 停止活动
		{
			((ActHome) mActivity).showActive();
		} else if (values[0] == 10)// 蓝牙没开启
		{
			((ActHome) mActivity).showActive();
			Toast.makeText(mActivity, "蓝牙没有打开，请打开后重试", 0).show();
		} else if (values[0] == 11)// 未知错误
		{
			((ActHome) mActivity).showError();
		}
	}
}
