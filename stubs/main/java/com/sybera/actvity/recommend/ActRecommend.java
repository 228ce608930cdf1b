/*
 * Stand-in for the app-recommendation wall, an ad service that can't be had here: a plain screen
 * that says so, with a back button.
 */
package com.sybera.actvity.recommend;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ActRecommend extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		TextView text = new TextView(this);
		text.setText("应用推荐暂不可用");
		Button back = new Button(this);
		back.setText("返回");
		back.setOnClickListener(v -> finish());
		layout.addView(text);
		layout.addView(back);
		setContentView(layout);
	}
}
