/*
 * Checks for an app update on a background thread, using UpdateInfoGetter.getUpdateInfo against
 * one of two fixed endpoints. When isUpdate is "Y" in any case and an update URL is present, it
 * posts an update dialog to the main thread. The three-argument form shows a "no new version"
 * toast otherwise, if asked to. Unlike UpdateInfoGetter.checkUpdate, neither form compares version
 * codes or package names.
 */
package com.obnerel.commonsurport.componet.update;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.obnerel.commonsurport.resource.ResUtil;
import com.obnerel.commonsurport.util.NullUtil;
import com.obnerel.commonsurport.util.UIUtil;

public class PlatformUpdateInfoGetter
{

	public static void checkUpdate(final Activity activity, final String appOID)
	{
		// Bound to the main looper, so posted UI work runs on the UI thread whichever thread
		// called this.
		final Handler handler = new Handler(Looper.getMainLooper());
		
		new Thread()
		{
			public void run() 
			{
				String baseUrl = "http://i.updates.example:9090/GameServer/appurl!appurl.action";
				
				
				final UpdateBean updateBean = UpdateInfoGetter.getUpdateInfo(baseUrl, appOID, activity.getApplicationContext());
				
				if (updateBean.isUpdate.equalsIgnoreCase("Y") && !NullUtil.isNull(updateBean.updateurl))
				{
					handler.post(new Runnable() 
					{
						@Override
						public void run()
						{
							// The literal text "null" in the info is replaced by an empty string
							// so the dialog does not show it.
							if (!NullUtil.isNull(updateBean.appupinfo) && "null".equals(updateBean.appupinfo))
							{
								updateBean.appupinfo = "";
							}
							UIUtil.showUpdateDialog(activity, ResUtil.getDrawableId(activity.getApplicationContext(), "ic_launcher"), updateBean.updateurl, updateBean.appupinfo);
						}
					});	
				}

			};
	
		}.start();
	}

	//bFailedWarning: show a toast when no update is found
	public static void checkUpdate(final Activity activity, final String appOID, final boolean bFailedWarning)
	{
		final Handler handler = new Handler(Looper.getMainLooper());
		
		new Thread()
		{
			public void run() 
			{
				String baseUrl = "http://wifi.updates.example:8810/update.php";
				
				
				final UpdateBean updateBean = UpdateInfoGetter.getUpdateInfo(baseUrl, appOID, activity.getApplicationContext());
				
				if (updateBean.isUpdate.equalsIgnoreCase("Y") && !NullUtil.isNull(updateBean.updateurl))
				{
					handler.post(new Runnable() 
					{
						@Override
						public void run()
						{
							// This dialog is shown without the info text.
							UIUtil.showUpdateDialog(activity, ResUtil.getDrawableId(activity.getApplicationContext(), "ic_launcher"), updateBean.updateurl);
						}
					});	
				} else
				{
					// With the flag off, a check that finds nothing stays silent.
					if (bFailedWarning)
					{
						handler.post(new Runnable() 
						{
							@Override
							public void run()
							{
								UIUtil.showToast(activity.getApplicationContext(), "没发现新版本！");
							}
						});	
					}
				}

			};
	
		}.start();
	}
}
