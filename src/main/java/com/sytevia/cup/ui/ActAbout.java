/*
 * Shows the about screen: the version line is the app_name string, " V" and the version name from
 * PhoneParams, so an app named Cup at version 1.2 reads "Cup V1.2". The back button only finishes
 * this activity.
 */
package com.sytevia.cup.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.obnerel.commonsurport.util.PhoneParams;
import com.sytevia.cup.R;

/**
 * About screen: the app's name and version.
 */
public class ActAbout extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_set_about);
		((TextView) findViewById(R.id.SetAbout_text_version)).setText(getString(R.string.app_name) + " V"
				+ PhoneParams.getAppSelfVersionName(this));
		findViewById(R.id.SettingAboutBtBack).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
