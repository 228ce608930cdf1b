/*
 * Shows the past seven days of drinking as a habit list and a line chart of daily scores. onResume
 * rebuilds everything: for each day from yesterday back to seven days ago it queries the logged-in
 * user's drink records, sums the quantities and turns the sum into a 0–5 level and a score capped
 * at 100 against a fixed 2000 target. Each day becomes a Habit row for HabitAdapter, and days with
 * records also add a point to the chart's single series. Yesterday's level sets the rating bar and
 * the encouragement text. onCreate must finish first, because it creates the series, chart,
 * adapter and userPhone that onResume uses.
 */
package com.sytevia.cup.ui;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.obnerel.commonsurport.MLog;
import com.obnerel.commonsurport.util.SPDataUtil;
import com.obnerel.commonsurport.util.StringUtil;
import com.sytevia.cup.R;
import com.sytevia.cup.adapter.HabitAdapter;
import com.sytevia.cup.bean.DrinkItem;
import com.sytevia.cup.bean.Habit;
import com.sytevia.cup.sqlite.DrinkTimeDBer;

import java.util.ArrayList;
import java.util.List;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.chart.PointStyle;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

public class ActSecond extends Activity {
	private static final String TAG = ActSecond.class.getSimpleName();
	private ListView mListView;
	/**
	 * Backing list shared with HabitAdapter. It is cleared and refilled in place, so the adapter
	 * keeps the same reference and only needs notifyDataSetChanged.
	 */
	private ArrayList<Habit> mHabits = new ArrayList<Habit>();
	private HabitAdapter mHabitAdapter;
	/**
	 * The only series in mDataset. It holds one score point per day that has records, at x = days
	 * ago.
	 */
	private XYSeries series;
	private GraphicalView mChartView;
	private XYMultipleSeriesDataset mDataset = new XYMultipleSeriesDataset();
	private XYMultipleSeriesRenderer mRenderer = new XYMultipleSeriesRenderer();
	private String userPhone;
	private SPDataUtil spDataUtil;
	/**
	 * Y threshold for addValue. onResume resets it so each refresh starts again from 2000.
	 */
	private static int maxY = 2000;
	private String DrinkPrj = "";
	private TextView orange_description;
	private RatingBar ratingBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_new_habithistory);

		spDataUtil = new SPDataUtil(this);
		initView();
		// initViews must run before initListView, because initListView sets the adapter on
		// mListView, which is found here.
		initViews();
		initListView();
		initChart();
		
		// Read after the chart is built but before onResume, which passes it to every day's
		// database query.
		userPhone = spDataUtil.getStringValue("login_NAME");
		
		
	}

	
	
	@Override
	protected void onResume() {
		super.onResume();
		
		maxY = 2000;
		getOldDrinkItem();
	}


	private void initView() {
		((TextView) findViewById(R.id.title_center_tv)).setText("习惯");
		DrinkPrj = spDataUtil.getStringValue("waterproValue", "2000");
		orange_description = (TextView) findViewById(R.id.orange_description);
		ratingBar = (RatingBar) findViewById(R.id.habitLevelRBar);
	}
	
	private void initViews() {
		mListView = (ListView) findViewById(R.id.habithistory_listview);
		((TextView) findViewById(R.id.title_center_tv)).setText("习惯");
		DrinkPrj = spDataUtil.getStringValue("waterproValue", "2000");
	}

	private void initChart() {
		mRenderer.setZoomButtonsVisible(false);
		mRenderer.setApplyBackgroundColor(true); // 设置是否显示(true为显示)
		mRenderer.setBackgroundColor(Color.argb(255, 238, 240, 253)); // 设置背景颜色
		int[] param = { 20, 25, 20, 5 };
		mRenderer.setMargins(param);
		mRenderer.setMarginsColor(Color.argb(255, 238, 240, 253)); // 设置画面周围的颜色
		mRenderer.setPointSize(10); // 设置点的大小
		mRenderer.setLabelsTextSize(20);
		mRenderer.setLabelsColor(Color.BLACK);
		mRenderer.setShowGrid(true);
		mRenderer.setShowGridY(true);
		mRenderer.setXLabelsAlign(Paint.Align.CENTER);
		mRenderer.setYLabelsAlign(Paint.Align.LEFT);

		XYSeriesRenderer r = new XYSeriesRenderer();
		r.setColor(Color.rgb(254, 115, 0));
		r.setPointStyle(PointStyle.CIRCLE);
		r.setFillPoints(true);
		mRenderer.addSeriesRenderer(r);// 添加一个序列渲染器

		mRenderer.setGridColor(Color.LTGRAY);
		mRenderer.setAxesColor(Color.LTGRAY);// 设置坐标轴的颜色

		mRenderer.setChartTitle(""); // 设置图表的标题
		mRenderer.setXAxisMin(0);
		mRenderer.setXAxisMax(8);
		mRenderer.setYAxisMin(0);
		// The Y range of 0–100 matches the cap in getScore, so every score point fits.
		mRenderer.setYAxisMax(100);

		mRenderer.setAxisTitleTextSize(20);

		mRenderer.setXLabelsColor(Color.BLACK);
		mRenderer.setYLabelsColor(0, Color.BLACK);

		String seriesTitle = "分数";
		series = new XYSeries(seriesTitle);
		mDataset.addSeries(series);

		mRenderer.setXLabels(1);
		// Label k is the date k days before now, so the axis runs from yesterday at 1 to seven
		// days ago at 7. Labels are fixed at creation and are not recomputed on resume.
		long nowTime = System.currentTimeMillis();
		mRenderer.addXTextLabel(1,
				StringUtil.getFormatDate_MM_DD(nowTime - 1 * 24 * 3600 * 1000));
		mRenderer.addXTextLabel(2,
				StringUtil.getFormatDate_MM_DD(nowTime - 2 * 24 * 3600 * 1000));
		mRenderer.addXTextLabel(3,
				StringUtil.getFormatDate_MM_DD(nowTime - 3 * 24 * 3600 * 1000));
		mRenderer.addXTextLabel(4,
				StringUtil.getFormatDate_MM_DD(nowTime - 4 * 24 * 3600 * 1000));
		mRenderer.addXTextLabel(5,
				StringUtil.getFormatDate_MM_DD(nowTime - 5 * 24 * 3600 * 1000));
		mRenderer.addXTextLabel(6,
				StringUtil.getFormatDate_MM_DD(nowTime - 6 * 24 * 3600 * 1000));
		mRenderer.addXTextLabel(7,
				StringUtil.getFormatDate_MM_DD(nowTime - 7 * 24 * 3600 * 1000));

		// The chart view is created and attached only once; later calls just repaint it.
		if (mChartView == null) {
			LinearLayout layout = (LinearLayout) findViewById(R.id.chart_layout);
			mChartView = ChartFactory.getLineChartView(this, mDataset,
					mRenderer);
			// 设置click事件
			mRenderer.setClickEnabled(true);
			mRenderer.setSelectableBuffer(100);
			layout.addView(mChartView, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
		}
		mChartView.repaint();
	}

	private void initListView() {
		mHabitAdapter = new HabitAdapter(this, mHabits);
		mListView.setAdapter(mHabitAdapter);
	}

	private List<DrinkItem> getDayDrinkItem(String day) {
		DrinkTimeDBer drinkDBer = new DrinkTimeDBer(this);
		return drinkDBer.queryList(day, userPhone);
	}
	/**
	 * Rebuilds all seven rows on each resume. The list and series are cleared first, so returning
	 * to the screen does not duplicate points.
	 */
	private void getOldDrinkItem() {
		mHabits.clear();
		series.clear();
		int count = 0;
		long nowTime = System.currentTimeMillis();
		for (int i = 1; i <= 7; i++) {
			Habit habit = new Habit();
			// count always equals i, so each chart point lands at the x whose label is that day's
			// date.
			count++;
			String time = StringUtil.getFormatDateStr(nowTime - i * 24 * 3600
					* 1000);
			habit.date = time;
			List<DrinkItem> items = getDayDrinkItem(time);
			MLog.d(TAG, "getOldDrinkItem time:" + time + " DrinkData size:"
					+ items.size());
			// A day without records still adds a Habit with only its date set, and it adds no
			// chart point.
			if (items != null && items.size() > 0) {
				double sumDrink = 0;
				for (int j = 0; j < items.size(); j++) {
					sumDrink += items.get(j).drinkQuantity;
				}
				
				MLog.d(TAG, "getOldDrinkItem sumDrink:" + sumDrink);
				habit.averly = sumDrink + "";
				habit.habitLevel = (float) getLevel(sumDrink);
				MLog.d(TAG, "getOldDrinkItem habitLevel:" + (float) getLevel(sumDrink));
				double score = getScore(sumDrink);
				habit.score = score + "";
				addScoreValue(count, score);
				
				// Only yesterday drives the rating bar and text. A level of 1 or less (a sum of
				// 400 or under) matches no branch and leaves the previous text.
				if(i == 1){
					ratingBar.setRating(habit.habitLevel);//指定默认星星数量
					if(habit.habitLevel>1.0f&&habit.habitLevel<=2.0f){
						orange_description.setText("经常喝水才能保持健康哦");
					}else if(habit.habitLevel>2.0f&&habit.habitLevel<=3.0f){
						orange_description.setText("最近表现还不错，继续保持哦");
					}else if(habit.habitLevel>3.0f&&habit.habitLevel<=4.0f){
						orange_description.setText("最近表现很好，健康生活从喝水开始");
					}else if(habit.habitLevel>4.0f){
						orange_description.setText("太棒了！希望每天都坚持");
					}
				}
				

			}
			mHabits.add(habit);
		}
		mHabitAdapter.notifyDataSetChanged();
	}
	
	/**
	 * Scales the day's total to five stars against 2000, with no cap. For example, 1500 gives 0.75
	 * × 5 = 3.75, and 3000 gives 7.5.
	 */
	public static double getLevel(double drink) {
		double ddrinkPrj = Double
				.parseDouble("2000");
		double d = drink / ddrinkPrj;

		return d*5;


	}

	/**
	 * A percentage of the 2000 target, capped at 100 and rounded to the nearest whole number. For
	 * example, 1234 gives 61.7, which rounds to 62, and 2500 gives 125, which is capped to 100.
	 */
	public static double getScore(double drink) {
		double ddrinkPrj = Double
				.parseDouble("2000");
		double d = drink / ddrinkPrj;

		double result = 0.0;
		if (d * 100 > 100) {
			result = 100;
		} else {
			result = 100 * d;
		}
		
		return Math.rint(result);

	}

	/**
	 * Raises the Y axis to the next thousand above the value when the value passes maxY. For
	 * example, 2500 gives tmp 2 and a max of 3000, and maxY becomes 2500, so a later 2400 leaves
	 * the axis alone.
	 */
	public void addValue(int day, double water) {
		if (water > maxY) {
			int tmp = (int) (water / 1000);
			int max = (tmp + 1) * 1000;
			mRenderer.setYAxisMax(max);
			maxY = (int) water;
		}

		MLog.d(TAG, "addValue day:" + day + " water: " + water);
		series.add(day, water);
		mChartView.repaint();
	}

	private void addScoreValue(int day, double score) {

		MLog.d(TAG, "addScoreValue day:" + day + " score: " + score);
		
		series.add(day, score);
		mChartView.repaint();
	}

}
