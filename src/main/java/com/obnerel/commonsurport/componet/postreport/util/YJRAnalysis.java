/*
 * Collects usage and ad-click data in static state and reports it to a server. init builds the
 * shared PostData once, starts fetching a Strategy in the background, restarts the upload alarm
 * and opens a new StartTimeBean for the session. Activity durations are measured between
 * onResume_addActBegin and onPause_addActEnd and stored in that bean, which addDataList moves into
 * PostData. sendCommonData and sendGameData post the gathered lists on a new thread and clear them
 * only when the answer's returnstate is "200". Ad clicks are saved through ProviderAdApk, reported
 * five minutes later, then deleted on success or flagged hasSend=1 so sendHasSendAdApks can resend
 * them.
 */
package com.obnerel.commonsurport.componet.postreport.util;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.obnerel.commonsurport.MLog;
import com.obnerel.commonsurport.componet.postreport.bean.AdApk;
import com.obnerel.commonsurport.componet.postreport.bean.ClickBean;
import com.obnerel.commonsurport.componet.postreport.bean.PostData;
import com.obnerel.commonsurport.componet.postreport.bean.StartTimeBean;
import com.obnerel.commonsurport.componet.postreport.bean.Strategy;
import com.obnerel.commonsurport.componet.postreport.http.NetDataUtil;
import com.obnerel.commonsurport.componet.postreport.service.AlarmStart;
import com.obnerel.commonsurport.componet.postreport.sqlite.ProviderAdApk;
import com.obnerel.commonsurport.util.AppUtil;
import com.obnerel.commonsurport.util.NullUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public class YJRAnalysis
{
	private static final String TAG = "YJRAnalysis";
	private static PostData mPostData;
	private static StartTimeBean startTimeBean;
	/**
	 * Set when the class loads, so a pause before any resume measures from that moment.
	 */
	private static long actBegin = System.currentTimeMillis();
	private static Strategy mStrategy = null; //服务器拿到的策略
	private static AlarmStart mAlarmStart = null; //alarm上传
	
	/**
	 * Bound to the main looper; it is used here only to delay ad install reports.
	 */
	static Handler mHandler = new Handler(Looper.getMainLooper());
	
	/**
	 * Five worker threads shared by every ad install report, including the resends from
	 * sendHasSendAdApks.
	 */
	private static ExecutorService executorService = Executors.newFixedThreadPool(5);
	
	public static void init(Context context, String userid)
	{
		// PostData is built only on the first call; later init calls keep its existing lists and
		// the first userid.
		if (mPostData==null)
		{
			mPostData = new PostData();
			mPostData.init(context.getApplicationContext(), userid);
		}
		
		initStrategy(context);
		
		openAnalysisAlarm(context);
		
		// Each init call replaces the session bean, so a bean not yet passed to addDataList is
		// dropped.
		startTimeBean = new StartTimeBean();
		startTimeBean.starttime = System.currentTimeMillis()+"";
	}
	
	/**
	 * Returns at once: the first call stores an empty Strategy and the background fetch replaces
	 * it once parsed, so early callers get the empty placeholder.
	 */
	public static Strategy initStrategy(final Context context){
		if(null == mStrategy){
			mStrategy = new Strategy();
			new Thread()
			{
				public void run() 
				{
					super.run();
					String jsonStr = NetDataUtil.getNetStrategy(context);
					mStrategy = Strategy.paraseJsonStr(jsonStr);
				}
			}.start();
		}
		return mStrategy;
	}
	
	public static void openAnalysisAlarm(Context context){
		// Stopping first keeps at most one AlarmStart held at a time.
		stopAnalysisAlarm();
		mAlarmStart = new AlarmStart();
		mAlarmStart.setAlarm(context);
	}
	public static void stopAnalysisAlarm(){
		if(null != mAlarmStart){
			mAlarmStart.stopAlarm();
			mAlarmStart = null;
		}
	}

	public static void onResume_addActBegin()
	{
		actBegin = System.currentTimeMillis();
	}
	
	public static void onPause_addActEnd(Activity activity)
	{
		Map<String, Object> classMap = new HashMap<String, Object>();
		classMap.put("classname", activity.getClass().getName());
		// Milliseconds since the last onResume_addActBegin; for example, a resume at 1000 and a
		// pause at 4500 store 3500.
		classMap.put("duration", System.currentTimeMillis()-actBegin);
		
		if (startTimeBean != null)
		{
			 // Durations are dropped when init has not yet created a session bean.
			 startTimeBean.classlist.add(classMap);
		}
	}
	
	public static void addDataList()
	{
		if (mPostData != null)
		{
			// Adds the bean by reference, so calling this twice lists the same session twice.
			mPostData.datalist.add(startTimeBean);
		}
	}
	
	public static void addCustomStr(String str)
	{
		if (mPostData != null)
		{
			mPostData.custom_strs.add(str);
		}
	}
	
	public static void sendCommonData(final Context context)
	{
		new Thread()
		{
			@Override
			public void run()
			{
				super.run();
				String result = NetDataUtil.postCommonDataToServer(context, mPostData);
				try
				{
					JSONObject obj = new JSONObject(result);
					String returnstate = obj.optString("returnstate");
					
					// Only a "200" returnstate, with any case and surrounding spaces, clears the
					// lists; any other answer or a parse failure keeps the data for the next send.
					if (!NullUtil.isNull(returnstate) && "200".equalsIgnoreCase(returnstate.trim()))
					{
						if (mPostData != null && mPostData.datalist != null) {
							mPostData.datalist.clear();
							mPostData.custom_strs.clear();
						}
					}
					
				} catch (Exception e)
				{}
			}
		}.start();
	}

	public static void addAdClick(final String adPkgName, final Context context)
	{	
		if (!NullUtil.isNull(adPkgName))
		{
			final ProviderAdApk providerAdApk = new ProviderAdApk(context);

			final AdApk adApk = new AdApk(context);
			adApk.ad_pkg_name = adPkgName;
			// The install state is recorded at click time so it can be compared with the state
			// read after the delay.
			adApk.state_before = AppUtil.getAppState(adPkgName, context);
			adApk.state_after = 0;
			adApk.hasSend = 0;

			//如果已经点击过此广告, 则不再发送安装信息到服务器
			final AdApk adApk_inDB = providerAdApk.queryAdApk(adPkgName);
			// Only the first click per package is stored and reported; later clicks are ignored
			// while its row stays in the database.
			if (adApk_inDB == null)
			{
				providerAdApk.insertToDB(adApk);
			
				// 5*60*1000 = 300000 ms, five minutes, before the state after the click is read
				// and sent.
				mHandler.postDelayed(new Runnable() 
				{
					@Override
					public void run()
					{
						if (adApk != null) 
						{
							sendAdInstallData(context, adApk);
						}
					}
				}, 5*60*1000);
			} else{
				MLog.i("addAdClick", adPkgName+" alleady in DB, not send to server");
			}
		}	
	}
	
	private static void sendAdInstallData(final Context context, final AdApk adApk)
	{	
		MLog.i(TAG, "sendAdInstallData()");
		
		if (adApk != null)
		{
			// Read on the calling thread, before the upload is handed to the pool.
			adApk.state_after = AppUtil.getAppState(adApk.ad_pkg_name, context);
			
			final ProviderAdApk providerAdApk = new ProviderAdApk(context);
			
			executorService.submit(new Runnable()
			{
				@Override
				public void run()
				{
					if (!NullUtil.isNull(adApk.ad_pkg_name))
					{
						String result = NetDataUtil.postAdClickData(context, adApk);
						
						try {
							JSONObject obj = new JSONObject(result);
							String returnstate = obj.optString("returnstate").trim();
							if ("200".equalsIgnoreCase(returnstate))
							{
								// Success removes the row, so a later click on the same package is
								// tracked again.
								providerAdApk.deleteAdApk(adApk.ad_pkg_name);
							} else
							{
								//添加失败标记
								adApk.hasSend = 1;
								providerAdApk.updateToDB(adApk);
							}
						} catch (Exception e){
							// no answer that could be read: marked as failed too
							adApk.hasSend = 1;
							providerAdApk.updateToDB(adApk);
						}
					}
				}
			});
		}
	}
	
	public static void sendHasSendAdApks(Context context)
	{
		ProviderAdApk providerAdApk = new ProviderAdApk(context);
		
		// Each failed row is rebuilt with its original state_before and a fresh state_after, then
		// sent at once with no delay.
		ArrayList<AdApk> list = providerAdApk.queryFailedAdApks();
		if (!NullUtil.isNull(list))
		{
			for (int i = 0, size = list.size(); i < size; i++)
			{
				AdApk adApk = new AdApk(context);
				adApk.ad_pkg_name = list.get(i).ad_pkg_name;
				adApk.state_before = list.get(i).state_before;
				adApk.state_after = AppUtil.getAppState(list.get(i).ad_pkg_name, context);
				adApk.hasSend = 1;
				sendAdInstallData(context, adApk);
			}
		}
	}
	
	public static void addClickBean(ClickBean clickBean)
	{
		// Clicks accumulate here until sendGameData gets a "200" answer.
		if (mPostData != null)
			mPostData.clickbeanlist.add(clickBean);
	}
	
	public static void sendGameData(final Context context)
	{
		new Thread()
		{
			@Override
			public void run()
			{
				super.run();
				
				// Nothing is posted when the click list is empty.
				if (mPostData != null && !NullUtil.isNull(mPostData.clickbeanlist))
				{
					String result = NetDataUtil.postGameClickData(context, mPostData.clickbeanlist);
					
					try
					{
						JSONObject obj = new JSONObject(result);
						String returnstate = obj.optString("returnstate").trim();
						
						if ("200".equalsIgnoreCase(returnstate)) 
						{
							if (mPostData != null && mPostData.clickbeanlist != null) {
								mPostData.clickbeanlist.clear();
							}
						}
						
					} catch (Exception e){}
				}
			}
		}.start();
	}
	
}
