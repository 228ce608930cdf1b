/*
 * Sends a friend-acceptance request for the given friend's phone number off the UI thread while a
 * modal progress dialog is shown. AsyncTask runs onPreExecute, doInBackground and onPostExecute in
 * that order, so the outcome stored by the background call is read on the UI thread only after it
 * is set; a toast reports success or failure, and the dialog is then cancelled.
 */
package com.sytevia.cup.task;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.obnerel.commonsurport.util.UIUtil;
import com.sytevia.cup.bean.FriendInfo;
import com.sytevia.cup.http.HttpDataUtil;

public class AcceptTask extends AsyncTask<Void, Integer, Void>
{
	private Context mContext = null;
	private ProgressDialog mProgressDialog = null;
	private FriendInfo mFriendInfo = null;
	/**
	 * Written by doInBackground and read by onPostExecute.
	 */
	boolean bSuccess = false;
	public AcceptTask(Context context, FriendInfo friendInfo)
	{
		this.mContext = context;
		mFriendInfo = friendInfo;
	}

	@Override
	protected Void doInBackground(Void... params)
	{
		bSuccess = HttpDataUtil.acceptFriend(mContext, mFriendInfo.phoneNumber);
		return null;
	}

	@Override
	protected void onPostExecute(Void result)
	{
		if (!bSuccess)
		{
			UIUtil.showToast(mContext, "接收请求失败，请稍后重试！");
		} else
		{
			UIUtil.showToast(mContext, "接收请求成功！");
		}

		if (mProgressDialog != null)
		{
			mProgressDialog.cancel();
		}
	}

	@Override
	protected void onPreExecute()
	{
		mProgressDialog = ProgressDialog.show(mContext, "接收请求", "正在接收请求，请稍候！");
	}

	@Override
	protected void onProgressUpdate(Integer... values)
	{
	}
}
