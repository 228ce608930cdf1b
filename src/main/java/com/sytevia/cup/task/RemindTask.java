/*
 * Sends a reminder to a friend, addressed by phone number, on a background thread while a progress
 * dialog is shown. The success flag from the HTTP call is written in doInBackground and read in
 * onPostExecute, which AsyncTask runs afterwards on the UI thread; there it picks the success or
 * network-failure toast and then cancels the dialog.
 */
package com.sytevia.cup.task;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.obnerel.commonsurport.util.UIUtil;
import com.sytevia.cup.bean.FriendInfo;
import com.sytevia.cup.http.HttpDataUtil;

public class RemindTask extends AsyncTask<Void, Integer, Void>
{
	private Context mContext = null;
	private ProgressDialog mProgressDialog = null;
	private FriendInfo mFriendInfo = null;
	boolean bSuccess = false;
	public RemindTask(Context context, FriendInfo friendInfo)
	{
		this.mContext = context;
		mFriendInfo = friendInfo;
	}

	@Override
	protected Void doInBackground(Void... params)
	{
		bSuccess = HttpDataUtil.remind(mContext, mFriendInfo.phoneNumber);
		return null;
	}

	@Override
	protected void onPostExecute(Void result)
	{
		if (!bSuccess)
		{
			UIUtil.showToast(mContext, "提醒失败，请检查网络稍后重试！");
		} else
		{
			UIUtil.showToast(mContext, "提醒成功！");
		}

		if (mProgressDialog != null)
		{
			mProgressDialog.cancel();
		}
	}

	@Override
	protected void onPreExecute()
	{
		mProgressDialog = ProgressDialog.show(mContext, "提醒", "正在发送提醒，请稍候！");
	}

	@Override
	protected void onProgressUpdate(Integer... values)
	{
	}
}
