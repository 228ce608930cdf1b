/*
 * Home screen that pulls drinking records from a Bluetooth cup, stores and uploads them, and shows
 * today's intake as an hourly line chart, a total and a progress wheel. onCreate checks Bluetooth,
 * builds the views and chart, starts LocalService and launches a GetWatersTask for the first
 * stored cup. Synced records arrive through initListData, which hands them to a background thread
 * that saves, uploads and then posts showNowDrink back to the main thread. showNowDrink rebuilds
 * the chart from today's stored rows, grouping them by hour, and the public show methods only
 * rewrite the status line or the wheel's state. The chart series, renderer and static maxY are
 * shared by these calls.
 */
package com.sytevia.cup.ui;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obnerel.commonsurport.MLog;
import com.obnerel.commonsurport.util.NullUtil;
import com.obnerel.commonsurport.util.SPDataUtil;
import com.obnerel.commonsurport.util.StringUtil;
import com.sybera.widget.circlebar.ProgressWheel;
import com.umeng.analytics.MobclickAgent;
import com.sytevia.cup.MyApplication;
import com.sytevia.cup.R;
import com.sytevia.cup.bean.Cup;
import com.sytevia.cup.bean.DrinkDataParam;
import com.sytevia.cup.bean.DrinkItem;
import com.sytevia.cup.bean.Habit;
import com.sytevia.cup.bean.UpDrinkItem;
import com.sytevia.cup.bean.UserInfo;
import com.sytevia.cup.bean.WaterInfo;
import com.sytevia.cup.http.HttpDataUtil;
import com.sytevia.cup.sqlite.CupDBer;
import com.sytevia.cup.sqlite.DrinkTimeDBer;
import com.sytevia.cup.sqlite.HabitDBer;
import com.sytevia.cup.sqlite.PersonDBer;
import com.sytevia.cup.task.GetWatersTask;
import com.sytevia.cup.ui.service.LocalService;

import java.util.ArrayList;
import java.util.List;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.chart.PointStyle;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

/**
 * @describle 主界面
 */
public class ActHome extends Activity implements View.OnClickListener {
	public static final String TYPE = "type";
	private static final String TAG = ActHome.class.getSimpleName();
	/**
	 * Static, so it is shared by every instance of this screen: it holds the largest hourly amount
	 * that pushed the Y axis up, starts at 500 to match initChart's axis maximum, and onResume
	 * resets it to 500.
	 */
	private static int maxY = 500;
	private MyApplication mApp;

	private GraphicalView mChartView;
	private LinearLayout mLayoutWaterBtn;
	private ProgressWheel mProgressBar;
	/**
	 * The only series in mDataset, created in initChart; showNowDrink clears and refills it.
	 */
	XYSeries mSeries;
	private SPDataUtil spDataUtil;
	private TextView yinshui_TV;
	private XYMultipleSeriesDataset mDataset = new XYMultipleSeriesDataset();
	private XYMultipleSeriesRenderer mRenderer = new XYMultipleSeriesRenderer();
	/**
	 * Today's total in ml, rebuilt from zero on each showNowDrink call.
	 */
	private int sumWater = 0;
	/**
	 * Wheel progress in degrees, 0 to 360, computed by getDrinkShare.
	 */
	private int sumWaterShare = 0;
	/**
	 * Running amount for the hour being summed in showNowDrink.
	 */
	private int timeWater = 0;
	/**
	 * Daily target in ml kept as text and parsed in getDrinkShare; onResume loads it with "2000"
	 * as the default.
	 */
	private String waterProject = "";

	int aa = 0;

	private Handler mHandler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_homehistogram);
		// 初始化 蓝牙适配器
		BluetoothAdapter mBluetoothAdapter = BluetoothAdapter
				.getDefaultAdapter();
		// 检查是否侦测到蓝牙硬件
		if (mBluetoothAdapter == null) {
			// 没找到蓝牙硬件或驱动！
			Toast.makeText(this, "本机没有找到蓝牙硬件或驱动！", Toast.LENGTH_SHORT)
					.show();
			finish();
		} else {
			// 判断蓝牙是否开启
			if (!mBluetoothAdapter.isEnabled()) {
				// 提示用户开启蓝牙功能
				Intent mIntent = new Intent(
						BluetoothAdapter.ACTION_REQUEST_ENABLE);
				// Setup goes on without waiting for the user's answer, so the first sync below may
				// start while Bluetooth is still off.
				startActivityForResult(mIntent, 1);
			}
			// Must exist before onResume reads the target from it.
			spDataUtil = new SPDataUtil(this);
			initViews();
			mProgressBar.setProgress(0);
			mProgressBar.incrementProgress();
			initChart();
			// The stored login name is the user key for drink rows saved in savaDrink and read in
			// getNowDrink.
			MyApplication.mUser = spDataUtil.getStringValue("login_NAME");
			startLocalService();
			((TextView) findViewById(R.id.status_TV)).setText("");
			// Type 0 marks the sync started by the screen; the wheel button passes 1.
			getWater(0);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		maxY = 500;
		waterProject = spDataUtil.getStringValue("waterproValue", "2000");
		showNowDrink();
	}

	/**
	 * 同步桔子数据
	 * 
	 * @param getType
	 */
	private void getWater(int getType) {
		try {
			// One sync task at a time lives in the static application field, so an older run is
			// cancelled before a new one starts.
			if (MyApplication.getWaterTask != null) {
				MyApplication.getWaterTask.cancel(true);
			}
		} catch (Exception e) {
			MLog.e("", "", e);
		}
		try {
			// queryCup throws when no cup is stored, which lands in the catch below and shows the
			// cannot-connect toast.
			Cup cup = queryCup();
			MyApplication.getWaterTask = new GetWatersTask(this, cup, getType);
			MyApplication.getWaterTask.execute();
		} catch (Exception e) {
			MLog.e("", "", e);
			Toast.makeText(this, "无法连接桔子智能水杯", Toast.LENGTH_LONG).show();
		}

	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * 提示不能连接桔子杯
	 */
	public void showCanntConnect() {
		((TextView) findViewById(R.id.status_TV)).setText("无法连接智能水杯");

	}

	/**
	 * 提示成功链接桔子杯
	 */
	public void showConnect() {
		((TextView) findViewById(R.id.status_TV)).setText("连接水杯成功，正在获取饮水数据...");
	}

	/**
	 * 提示重连
	 * 
	 * @param connect
	 *            第几次重连
	 */
	public void showReconnect(int connect) {
		Toast.makeText(this, "连接失败，正在进行第" + connect + "次重连", Toast.LENGTH_SHORT)
				.show();
	}

	/**
	 * 提示没有数据
	 */
	public void showNoData() {
		((TextView) findViewById(R.id.status_TV)).setText("同步饮水量成功");
	}

	/**
	 * 提示无法获取饮水数据
	 */
	public void showCanntGet() {
		((TextView) findViewById(R.id.status_TV)).setText("无法获取到饮水数据，请确认水杯是否在附近");
	}

	/**
	 * 提示接收超时
	 */
	public void showError() {
		((TextView) findViewById(R.id.status_TV)).setText("同步饮水量超时失败，请重试...");
	}

	/**
	 * 提示重新发送
	 */
	public void showSendAgain() {
		((TextView) findViewById(R.id.status_TV)).setText("获取数据超时，重试...");
	}

	/**
	 * 不激活显示
	 */
	public void showDisable() {
		// Greys the wheel and drops its click listener, so no second sync can be started while
		// connecting; showActive restores both.
		mProgressBar.setCircleColor(getResources().getColor(
				R.color.graydark));
		mProgressBar.onAttachedToWindow();
		mLayoutWaterBtn.setOnClickListener(null);
		((TextView) findViewById(R.id.status_TV)).setText("正在连接桔子水杯...");
	}

	/**
	 * 激活显示
	 */
	public void showActive() {
		mProgressBar.setCircleColor(getResources().getColor(
				R.color.btn_activity));
		mProgressBar.onAttachedToWindow();
		findViewById(R.id.getWater_pb).setVisibility(View.GONE);
		// Same behaviour as the listener set in initViews, put back after showDisable removed it.
		mLayoutWaterBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getWater(1);
			}
		});
	}

	/**
	 * 获取设备mac地址,连接智能水杯
	 * 
	 * @return
	 */
	private Cup queryCup() {
		// Uses the first stored cup; with an empty table get(0) throws IndexOutOfBoundsException.
		CupDBer cupDBer = new CupDBer(this);
		List<Cup> cups = cupDBer.queryList();
		return cups.get(0);

	}

	public void startLocalService() {
		Intent intent = new Intent(getApplicationContext(), LocalService.class);
		startService(intent);
	}

	/**
	 * Inserts fixed sample person, habit and cup rows and logs the counts read back.
	 */
	private void testDB() {
		PersonDBer dBer = new PersonDBer(this);
		UserInfo user = new UserInfo();
		user.nickname = "nickName";
		user.sex = 1;
		user.phoneNumber = "13800000000";
		user.usageScene = "办公室";
		dBer.insertDB(user);
		dBer.queryItem(user.phoneNumber);

		DrinkTimeDBer drinkDBer = new DrinkTimeDBer(this);

		DrinkItem item = new DrinkItem();
		item.day = "2014-05-28";
		item.drinkTime = "22:22";
		item.bakStr = "办公室";

		HabitDBer habitDBer = new HabitDBer(this);
		Habit habit = new Habit();
		habit.score = "60";
		habit.date = "2014-05-05";
		habit.averly = "3256ml";
		habit.habitLevel = 3.5f;
		habitDBer.insertHabit(habit);
		ArrayList<Habit> itemList = habitDBer.queryList();
		MLog.d(TAG, "count=" + itemList.size());

		CupDBer cupDBer = new CupDBer(this);

		Cup cup = new Cup();
		cup.name = "60";
		cup.macAdress = "2014-05-05";
		cup.bakStr = "bak";
		cupDBer.insertCup(cup);

		ArrayList<Cup> cups = cupDBer.queryList();
		MLog.d(TAG, "cups count=" + cups.size());

	}

	private void initViews() {
		mProgressBar = (ProgressWheel) findViewById(R.id.progressBar);
		// 日期显示：直接调用系统的日期
		TextView titleTV = ((TextView) findViewById(R.id.title_center_tv));
		// Same date format as the day keys compared in getChangeValue and queried in getNowDrink.
		titleTV.setText(StringUtil.getFormatDateStr(System.currentTimeMillis()));

		yinshui_TV = (TextView) findViewById(R.id.yinshui_TV);
		mLayoutWaterBtn = ((LinearLayout) findViewById(R.id.progressBarBtn));
		mLayoutWaterBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				getWater(1);

			}
		});
	}

	/***
	 * 折线图初始化
	 */
	private void initChart() {
		mRenderer.setZoomButtonsVisible(false);
		mRenderer.setApplyBackgroundColor(true);
		mRenderer.setBackgroundColor(Color.argb(255, 238, 240, 253));
		mRenderer.setMargins(new int[] { 20, 25, 20, 5 });
		mRenderer.setMarginsColor(Color.argb(255, 238, 240, 253));
		mRenderer.setPointSize(10f);
		mRenderer.setLabelsTextSize(20f);
		mRenderer.setPanEnabled(false, false);
		mRenderer.setLabelsColor(Color.BLACK);
		mRenderer.setShowGrid(true);
		mRenderer.setShowGridY(true);
		mRenderer.setXLabelsAlign(Paint.Align.CENTER);
		mRenderer.setYLabelsAlign(Paint.Align.LEFT);
		XYSeriesRenderer r = new XYSeriesRenderer();
		r.setColor(Color.rgb(254, 115, 0));
		r.setPointStyle(PointStyle.CIRCLE);
		r.setFillPoints(true);
		mRenderer.addSeriesRenderer(r);

		mRenderer.setGridColor(Color.LTGRAY);
		mRenderer.setAxesColor(Color.LTGRAY);
		// X runs over hours 1 to 24 and Y from 0 to 500, the same start value as maxY.
		mRenderer.setXAxisMin(1);
		mRenderer.setXAxisMax(24);
		mRenderer.setXLabels(10);
		mRenderer.setYAxisMin(0);
		mRenderer.setYAxisMax(500);
		mRenderer.setYLabels(5);

		mRenderer.setXLabelsColor(Color.BLACK);
		mRenderer.setYLabelsColor(0, Color.BLACK);
		// Replaces the setXLabels(10) above, so the hand-set text labels below are the X labels
		// shown.
		mRenderer.setXLabels(1);

		// 手动设置X轴标签
		mRenderer.addXTextLabel(1, "01:00");
		mRenderer.addXTextLabel(5, "05:00");
		mRenderer.addXTextLabel(10, "10:00");
		mRenderer.addXTextLabel(15, "15:00");
		mRenderer.addXTextLabel(20, "20:00");
		mRenderer.addXTextLabel(23, "23:00");
		String seriesTitle = "饮水量/时间";
		mSeries = new XYSeries(seriesTitle);
		mDataset.addSeries(mSeries);
		// The chart view is built once and fills chart_layout; later updates only change mSeries
		// and repaint.
		if (mChartView == null) {
			LinearLayout layout = (LinearLayout) findViewById(R.id.chart_layout);
			mChartView = ChartFactory.getLineChartView(this, mDataset,
					mRenderer);
			mRenderer.setClickEnabled(true);
			mRenderer.setSelectableBuffer(100);
			layout.addView(mChartView, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
		}
		mChartView.repaint();
	}

	/**
	 * 初始化饮水量列表
	 */
	public void initListData(List<WaterInfo> waterInfos) {
		MLog.d(TAG, "waterInfos:" + waterInfos.size());
		((TextView) findViewById(R.id.status_TV)).setText("同步饮水量成功");
		for (int i = 0; i < waterInfos.size(); i++) {
			WaterInfo mData = waterInfos.get(i);
		}

		// Saving, upload and the chart refresh all happen in upDrinkDatas, off the main thread.
		upDrinkDatas(getApplicationContext(), waterInfos);
	}

	/**
	 * 计算杯子占比
	 * 
	 * @return
	 */
	public int getDrinkShare(double drink) {
		// Example with target "2000": 500 ml gives 0.25 and 90 degrees; 2500 ml gives 450, capped
		// at 360; 1 ml gives ceil(0.18) = 1. A target that is not a number throws
		// NumberFormatException.
		double temp = drink / Double.parseDouble(waterProject);
		int sweep = 360;

		if (360 * temp > 360) {
			sweep = 360;
		} else {
			sweep = (int) Math.ceil(360 * temp);
		}
		return sweep;
	}

	/**
	 * 将时间转换为整点
	 * 
	 * @param time
	 * @return
	 */
	public String getChangeValue(String time) {
		// Expects "day HH:mm"; for "2014-05-28 09:45" with that day as today it returns "09.0",
		// and for any other day it returns "", which showNowDrink leaves out. A time without a
		// space throws ArrayIndexOutOfBoundsException.
		String nowTime = StringUtil.getFormatDateStr(System.currentTimeMillis());
		String tempValue = "";// 暂停转换，直接用整点的整点时间
		String[] temp = time.split(" ");
		if (temp[0].equals(nowTime)) {
			String[] hourTime = temp[1].split(":");
			Float value = 60 / Float.valueOf(Float.parseFloat(hourTime[1]));
			Float value1 = 10 / value;
			tempValue = hourTime[0] + ".0";
		}

		return tempValue;
	}

	/**
	 * 将饮水的量保存到数据库
	 */

	public void savaDrink(List<WaterInfo> waterInfo) {
		// Upserts each record keyed by day, time and user, so syncing the same record twice
		// updates one row instead of adding another.
		DrinkTimeDBer drinkDBer = new DrinkTimeDBer(this);
		// Null or empty input writes nothing.
		if (waterInfo == null || waterInfo.size() <= 0) {
			return;
		}

		for (int i = 0; i < waterInfo.size(); i++) {
			DrinkItem item = new DrinkItem();
			WaterInfo mWaterInfo = waterInfo.get(i);
			// A non-numeric ml throws and stops the loop; rows written before it stay saved.
			item.drinkQuantity = Integer.parseInt(mWaterInfo.ml);
			item.drinkTime = mWaterInfo.time;
			// The day is the text before the first space of the record time.
			item.day = mWaterInfo.time.split(" ")[0];
			item.phoneNum = MyApplication.mUser;
			DrinkItem tempItem = drinkDBer.queryItem(item.day, item.drinkTime,
					MyApplication.mUser);
			if (tempItem != null) {
				drinkDBer.updateDrinkTime(item);
			} else {
				drinkDBer.insertDrinkTime(item);
			}
		}
	}

	/**
	 * 获取当天的饮水量
	 * 
	 * @return
	 */
	public List<DrinkItem> getNowDrink() {
		DrinkTimeDBer drinkDBer = new DrinkTimeDBer(this);
		String day = StringUtil.getFormatDateStr(System.currentTimeMillis());
		// Returns only rows stored under today's date and the current user.
		return drinkDBer.queryList(day, MyApplication.mUser);
	}

	/***
	 * 当前饮水量数据展示
	 */
	public void showNowDrink() {

		sumWater = 0;
		timeWater = 0;
		List<DrinkItem> items = getNowDrink();
		// The series is cleared first, so a day without records shows an empty chart, a total of
		// 0 and an empty wheel.
		mSeries.clear();
		mChartView.repaint();
		// After clearing, a null result leaves the chart empty and the total and wheel unchanged.
		if (items == null) {
			return;
		}

		for (int i = 0; i < items.size(); i++) {
			DrinkItem mDrinkItem = items.get(i);

			MLog.d(TAG, "showNowDrink ml:"+mDrinkItem.drinkQuantity+" time:"+mDrinkItem.drinkTime);
			String changeTime = "";
			changeTime = getChangeValue(mDrinkItem.drinkTime);

			// Example: rows 09:10 100 ml, 09:40 150 ml and 11:05 200 ml plot (9, 250) and (11,
			// 200) and give a total of 450.
			timeWater = mDrinkItem.drinkQuantity;

			// Already added into an earlier row of the same hour; isAdd is set on objects of this
			// fetched list only.
			if (mDrinkItem.isAdd) {
				continue;
			}
			/** 把同一整点的后续记录累加到第i个元素，并标记为已累加 **/
			for (int j = i + 1; j < items.size(); j++) {
				DrinkItem mDrink = items.get(j);
				String changeTime1 = getChangeValue(mDrink.drinkTime);
				if (changeTime.equals(changeTime1)) {
					timeWater += mDrink.drinkQuantity;
					mDrink.isAdd = true;
					continue;
				}
			}

			try {
				// Records from other days map to "" and count neither in the chart nor in the
				// total.
				if (NullUtil.isNull(changeTime)) {
				} else {
					addValue(Float.parseFloat(changeTime), timeWater);
					sumWater += timeWater;
				}
			} catch (NumberFormatException e) {
				MLog.e(TAG, e.toString());
			}

		}

		yinshui_TV.setText(sumWater + "");

		// When the sum is negative the wheel keeps its previous share.
		if (sumWater >= 0) {
			sumWaterShare = getDrinkShare(sumWater);
		}

		mProgressBar.setProgress(sumWaterShare);
		mProgressBar.incrementProgress();
	}

	/**
	 * Example with maxY 500: 730 ml gives 730 / 100 = 7, so the axis maximum becomes 800 and maxY
	 * 730; a later 650 leaves it at 800. The axis does not shrink here, and onResume resets maxY
	 * but not the renderer's maximum.
	 */
	public void addValue(double time, double water) {
		Log.d(TAG, "max1=" + maxY);
		if (water > maxY) { // 若当前某一个小时时间的水量超过了当前最大值，根据实际情况的最大值，重新设置Y轴的刻度

			int tmp = (int) (water / 100); // 进行百位取整
			int max = (tmp + 1) * 100;// 为实际最大值的取整值
			mRenderer.setYAxisMax(max);

			Log.d(TAG, "max111=" + maxY);
			maxY = (int) water;
		}

		Log.d(TAG, "max=" + maxY);
		mSeries.add(time, water);
		mChartView.repaint();
	}

	/**
	 * 上传喝水数据
	 * 
	 * @param context
	 * @param waterInfo
	 */
	private void upDrinkDatas(Context context, final List<WaterInfo> waterInfo) {

		// Database writes and the upload run off the main thread; spDataUtil is read from this
		// thread as well.
		new Thread() {
			@Override
			public void run() {// 线程体代码段
				super.run();
				String mToken = spDataUtil.getStringValue("user_token");
				String mPhone = spDataUtil.getStringValue("login_NAME");
				DrinkDataParam mDrinkDatas = new DrinkDataParam();
				mDrinkDatas.phoneNumber = mPhone;
				mDrinkDatas.userToken = mToken;

				savaDrink(waterInfo);

				if (waterInfo != null && waterInfo.size() > 0) {
					for (int i = 0; i < waterInfo.size(); i++) {
						UpDrinkItem item = new UpDrinkItem();
						WaterInfo mWaterInfo = waterInfo.get(i);
						item.drinkQuantity = Integer.parseInt(mWaterInfo.ml);
						item.drinkTime = mWaterInfo.time;
						// Only the uploaded copy uses slashes in the date; rows saved above keep
						// the dashes that getNowDrink matches.
						item.drinkTime = item.drinkTime.replace("-", "/");

						mDrinkDatas.drinkData.add(item);
					}
				} 
				    									
				// The upload is sent even when no records came in, with an empty drinkData list.
				HttpDataUtil.upDrinkData(ActHome.this, mDrinkDatas);
				// mHandler was created on the main thread, so the refresh runs there and touches
				// views after the rows are saved.
				mHandler.post(new Runnable() {

					@Override
					public void run() {
						showNowDrink();

					}
				});
			}
		}.start();

	}

	@Override
	public void onClick(View v) {
		// No view ids are handled here; the wheel button uses its own anonymous listeners.
		switch (v.getId()) {

		default:
			break;
		}

	}

}
