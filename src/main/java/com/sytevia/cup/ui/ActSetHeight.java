/*
 * Lets the user pick a height or weight by scrolling a horizontal ruler, then returns the choice
 * to the calling activity. The caller's extras decide the mode (height or weight), the starting
 * value and the avatar image. When scrolling stops, the pixel offset is converted to dp and mapped
 * to a whole number starting at 25. Saving returns result code 20 with the height or 10 with the
 * weight, and it sends back the value the caller gave when the ruler was never moved.
 */
package com.sytevia.cup.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sytevia.cup.R;
import com.sytevia.cup.ui.widget.ObservableHorizontalScrollView;

/**
 *  设置身高体重
 *
 */
public class ActSetHeight extends Activity {
	private RelativeLayout SettingHeightBtBack;
	private ImageView userinfo_head_2;
	private TextView weight_value;
	private TextView change_value;
	/**
	 * The picked value. It starts at 25, the value at offset 0.
	 */
	private int values = 25;
	private boolean isSetHeight;
	private String setValue = "";
	private int setSexImage = 0;
	/**
	 * Set by the first scroll stop. Until then, saving returns setValue unchanged instead of the
	 * default 25.
	 */
	private boolean isScroll = false;
	private Button user_setting_height_save_btn;
	private TextView set_change_values;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_set_height);
		Intent intent = getIntent();
		// getExtras() is used directly, so the caller must supply all three extras.
		isSetHeight = intent.getExtras().getBoolean("isSetHeight");
		setValue = intent.getExtras().getString("user_height");
		setSexImage = intent.getExtras().getInt("user_sex");
		initView();
		final ObservableHorizontalScrollView scrollView = (ObservableHorizontalScrollView) findViewById(R.id.weight_scrollview);//水平
		scrollView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					scrollView.startScrollerTask();
				}
				// Returning false leaves the touch to the scroll view, so normal scrolling still
				// works. Finger lift only starts the stop-detection task.
				return false;
			}
		});
		scrollView.setOnScrollStopListner(new ObservableHorizontalScrollView.OnScrollStopListner() {

			@Override
			public void onScrollChange(int index) {
				isScroll = true;
				if(index==0){
					weight_value.setText("25");
					values = 25;
				}else{
					// Every 7 dp of offset adds one unit. For example, 700 px at density 2 is 350
					// dp, and 350 / 7 + 25 = 75.
					int value = px2dip(ActSetHeight.this, index);
					weight_value.setText((value/7+25)+"");
					values = value/7+25;
				}
			}
		});

	}

	private void initView() {
		SettingHeightBtBack = (RelativeLayout) findViewById(R.id.SettingHeightBtBack);
		SettingHeightBtBack.setOnClickListener(myOnClickListener);
		weight_value = (TextView) findViewById(R.id.weight_value);
		user_setting_height_save_btn = (Button) findViewById(R.id.user_setting_height_save_btn);
		user_setting_height_save_btn.setOnClickListener(myOnClickListener);
		set_change_values = (TextView) findViewById(R.id.set_change_values);
		change_value = (TextView) findViewById(R.id.change_value);
		userinfo_head_2 = (ImageView) findViewById(R.id.userinfo_head_2);
		if (isSetHeight) {
			weight_value.setText(setValue);
			change_value.setText("cm");
			set_change_values.setText("设置身高");
		} else {
			weight_value.setText(setValue);
			change_value.setText("kg");
			set_change_values.setText("设置体重");
		}
		// Any nonzero sex value selects the first image, and zero selects the second.
		if (setSexImage != 0) {
			userinfo_head_2.setBackgroundResource(R.drawable.userinfo_nv);
		} else {
			userinfo_head_2.setBackgroundResource(R.drawable.userinfo_nan);
		}

	}

	private void setValue() {
		Intent intent = new Intent();
		if (isSetHeight) {
			String user_height_value = values + "";
			if (!isScroll) {
				user_height_value = setValue;
			}
			intent.putExtra("user_height_value", user_height_value);
			// The result codes tell the caller which extra to read: 20 for user_height_value and
			// 10 for user_weight_value.
			setResult(20, intent);
			finish();
		} else {
			String user_weight_value = values + "";
			if (!isScroll) {
				user_weight_value = setValue;
			}
			intent.putExtra("user_weight_value", user_weight_value);
			setResult(10, intent);
			finish();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returning true with no items means the menu is accepted but stays empty.
		return true;
	}

	public static int px2dip(Context context, float pxValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the int cast rounds to the nearest dp for non-negative input. For
		// example, 3 px at density 2 is 1.5, which becomes 2.
		return (int) (pxValue / scale + 0.5f);
	}

	private View.OnClickListener myOnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			switch (view.getId()) {

			case R.id.SettingHeightBtBack:
				finish();
				break;
			case R.id.user_setting_height_save_btn:
				setValue();
				break;

			default:
				break;
			}

		}
	};
}
