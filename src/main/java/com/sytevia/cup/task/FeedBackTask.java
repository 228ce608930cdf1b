/*
 * Submits the user's feedback text over HTTP in the background while a progress dialog is shown.
 * The result flag set by the background call is read in onPostExecute, which runs afterwards on
 * the UI thread; it shows a success or failure toast and then cancels the dialog.
 */
package com.sytevia.cup.task;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.obnerel.commonsurport.util.UIUtil;
import com.sytevia.cup.http.HttpDataUtil;

public class FeedBackTask extends AsyncTask<Void, Integer, Void>
{
	private Context mContext = null;
	private ProgressDialog mProgressDialog = null;
	/**
	 * Written by doInBackground and read only in onPostExecute, which AsyncTask runs afterwards.
	 */
	private boolean bSuccess;
	private String mContent;

	public FeedBackTask(Context context, String content)
	{
		this.mContext = context;
		this.mContent = content;
	}

	@Override
	protected Void doInBackground(Void... params)
	{
		bSuccess = HttpDataUtil.feedback(mContext, mContent);
		return null;
	}

	@Override
	protected void onPostExecute(Void result)
	{
		if (!bSuccess)
		{
			UIUtil.showToast(mContext, "提交失败，请稍后重试！");
		} else
		{
			UIUtil.showToast(mContext, "提交成功,感谢您的反馈！");
		}

		if (mProgressDialog != null)
		{
			mProgressDialog.cancel();
		}
	}

	@Override
	protected void onPreExecute()
	{
		mProgressDialog = ProgressDialog.show(mContext, "反馈", "正在提交，请稍候！");
	}

	@Override
	protected void onProgressUpdate(Integer... values)
	{
	}
}
