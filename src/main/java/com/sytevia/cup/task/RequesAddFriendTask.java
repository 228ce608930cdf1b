/*
 * Sends an add-friend request for the given phone number in the background while a progress dialog
 * is shown. The HttpResult from the call is kept in a field and read in onPostExecute, which
 * AsyncTask runs only after doInBackground finishes. Its resultStatus picks the success or failure
 * toast, and the dialog is then cancelled.
 */
package com.sytevia.cup.task;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.obnerel.commonsurport.util.UIUtil;
import com.sytevia.cup.bean.FriendInfo;
import com.sytevia.cup.bean.HttpResult;
import com.sytevia.cup.http.HttpDataUtil;

public class RequesAddFriendTask extends AsyncTask<Void, Integer, Void>
{
	private Context mContext = null;
	private ProgressDialog mProgressDialog = null;
	private FriendInfo mFriendInfo = null;
	private HttpResult httpResult;

	public RequesAddFriendTask(Context context, FriendInfo friendInfo)
	{
		this.mContext = context;
		mFriendInfo = friendInfo;
	}

	@Override
	protected Void doInBackground(Void... params)
	{
		httpResult = HttpDataUtil.addFriend(mContext, mFriendInfo.phoneNumber);
		return null;
	}

	@Override
	protected void onPostExecute(Void result)
	{
		// Reads the result stored by doInBackground; only resultStatus decides which toast is
		// shown.
		if (httpResult.resultStatus)
		{
			UIUtil.showToast(mContext, "发送添加好友请求成功！");
		} else
		{
			UIUtil.showToast(mContext, "发送添加好友请求失败，请稍后重试！");
		}

		if (mProgressDialog != null)
		{
			mProgressDialog.cancel();
		}
	}

	@Override
	protected void onPreExecute()
	{
		mProgressDialog = ProgressDialog.show(mContext, "添加好友", "正在发送请求，请稍候！");
	}

	@Override
	protected void onProgressUpdate(Integer... values)
	{
	}
}
