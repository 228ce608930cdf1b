/*
 * Fetches and acts on update information. getUpdateInfo sends a GET with the app id, its own
 * package name, its version code and updatetype "1", then parses the reply through
 * UpdateBean.paraseJsonStr. Each checkUpdate runs on a new thread, saves the quiet_down string to
 * shared preferences, and shows the update dialog only when isUpdate is "Y", an update URL exists,
 * the installed version code differs from the server's, and either isAllUpdate is set or the
 * package name matches regardless of case. Dialogs and toasts are posted to the main looper
 * through the helper methods.
 */
package com.obnerel.commonsurport.componet.update;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.obnerel.commonsurport.http.HttpDoRequest;
import com.obnerel.commonsurport.resource.ResUtil;
import com.obnerel.commonsurport.util.NullUtil;
import com.obnerel.commonsurport.util.PhoneParams;
import com.obnerel.commonsurport.util.SPDataUtil;
import com.obnerel.commonsurport.util.UIUtil;

import java.util.HashMap;

/**
*
* 供各产品获取更新信息
*/
public class UpdateInfoGetter
{
	
	public static UpdateBean getUpdateInfo(String baseUrl, String appoid, Context context)
	{
		HashMap<String, String> paramsMap = new HashMap<String, String>();
		
		paramsMap.put("appoid", appoid);
		paramsMap.put("packagename", context.getPackageName());
		paramsMap.put("versioncode", PhoneParams.getAppSelfVersionCode(context)+"");
		paramsMap.put("updatetype", "1");

		
		HttpDoRequest httpDoRequest = HttpDoRequest.getInstance(context);
		// An answer that does not parse still yields an UpdateBean with its defaults, so the
		// checks below never get null.
		String result = httpDoRequest.doGetRequest(baseUrl, paramsMap);
		
		return UpdateBean.paraseJsonStr(context, result);
	}
	

	public static void checkUpdate(final Activity activity, final String appOID)
	{
		new Thread()
		{

			public void run() 
			{
				final String baseUrl = "http://wifi.updates.example:8810/update.php";

				
				final UpdateBean updateBean = getUpdateInfo(baseUrl, appOID, activity.getApplicationContext());
				
				saveQuietStr(activity.getApplication(), updateBean);
				
				// Only inequality is tested: with version 12 installed, a server versioncode of 12
				// shows nothing, while 13 or 11 both go on to the package check.
				if (updateBean.isUpdate.equalsIgnoreCase("Y") && !NullUtil.isNull(updateBean.updateurl) && PhoneParams.getAppSelfVersionCode(activity.getApplicationContext()) != updateBean.versioncode)
				{
					// isAllUpdate skips the package-name match, so any app using this appoid gets
					// the dialog.
					if (updateBean.isAllUpdate)
					{
						showHanderDlg(activity, updateBean);
					} else if (activity.getPackageName().equalsIgnoreCase(updateBean.packagename))
					{
						showHanderDlg(activity, updateBean);
					}	
				} 
			}
	
		}.start();
	}
	
	//bFailedWarning: show a toast when no update is shown
	public static void checkUpdate(final Activity activity, final String appOID, final boolean bFailedWarning)
	{
		new Thread()
		{

			public void run() 
			{
				final String baseUrl = "http://wifi.updates.example:8810/update.php";
				
				final UpdateBean updateBean = getUpdateInfo(baseUrl, appOID, activity.getApplicationContext());
				
				saveQuietStr(activity.getApplication(), updateBean);
				
				if (updateBean.isUpdate.equalsIgnoreCase("Y") && !NullUtil.isNull(updateBean.updateurl) && PhoneParams.getAppSelfVersionCode(activity.getApplicationContext()) != updateBean.versioncode)
				{
					if (updateBean.isAllUpdate)
					{
						showHanderDlg(activity, updateBean);
					} else if (activity.getPackageName().equalsIgnoreCase(updateBean.packagename))
					{
						showHanderDlg(activity, updateBean);
					} else
					{
						// Covers an update meant for another package name.
						if (bFailedWarning)
						{
							showNoUpdateToast(activity);
						}
						
					}	
				} else
				{
					if (bFailedWarning)
					{
						showNoUpdateToast(activity);
					}
				}
			}
	
		}.start();
	}
	
	private static void saveQuietStr(Context context, UpdateBean updateBean)
	{
		// Only a non-empty string overwrites, so an empty quiet_down leaves the previously saved
		// value in place.
		if (null != updateBean && !NullUtil.isNull(updateBean.quietDownStr))
		{
			SPDataUtil spData = new SPDataUtil(context);
			spData.saveStringValue("PRE_KEY_QUIET_DOWN", updateBean.quietDownStr);
		}
	}
	
	private static void showHanderDlg(final Activity activity, final UpdateBean updateBean)
	{
		// Called from the worker thread; the main looper moves the dialog onto the UI thread.
		Handler handler = new Handler(Looper.getMainLooper());
		handler.post(new Runnable() 
		{
			@Override
			public void run()
			{
				// The literal text "null" is replaced by an empty string so the dialog does not
				// show it.
				if (!NullUtil.isNull(updateBean.appupinfo) && "null".equals(updateBean.appupinfo))
				{
					updateBean.appupinfo = "";
				}
				UIUtil.showUpdateDialog(activity, ResUtil.getDrawableId(activity.getApplicationContext(), "ic_launcher"), updateBean.updateurl, updateBean.appupinfo);
			}
		});	
		
	}
	
	private static void showNoUpdateToast(final Activity activity)
	{
		Handler handler = new Handler(Looper.getMainLooper());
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
