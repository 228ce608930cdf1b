/*
 * Builds the main screen from four tabs, each hosting its own activity through an intent, with an
 * indicator inflated from tab_item that shows the title. A receiver registered in onCreate() and
 * removed in onDestroy() finishes this screen when the tab_broadcast_finish action arrives.
 */
package com.sybera.actvity.tabhost;

import android.app.TabActivity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import com.sybera.R;
import com.sytevia.cup.ui.ActHome;
import com.sytevia.cup.ui.ActSecond;
import com.sytevia.cup.ui.ActSetting;
import com.sytevia.cup.ui.ActThree;

/**
 * The main tabs: home, habit, friends and settings. Finishes on the tab_broadcast_finish broadcast
 * that a logout sends.
 */
public class ActTabhost extends TabActivity {

	/**
	 * Kept in a field so the same receiver object can be unregistered in onDestroy().
	 */
	private final BroadcastReceiver mFinishReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			finish();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tabhost_main);
		TabHost tabHost = getTabHost();
		addTab(tabHost, "首页", ActHome.class);
		addTab(tabHost, "习惯", ActSecond.class);
		addTab(tabHost, "好友", ActThree.class);
		addTab(tabHost, "设置", ActSetting.class);
		// Registered for the activity's whole life, not only while it is visible, so the finish
		// request also arrives in the background.
		registerReceiver(mFinishReceiver, new IntentFilter("tab_broadcast_finish"));
	}

	private void addTab(TabHost tabHost, String title, Class<?> activity) {
		// With a null parent, the layout parameters of the inflated root are ignored and the tab
		// widget lays it out.
		View tab = LayoutInflater.from(this).inflate(R.layout.tab_item, null);
		((TextView) tab.findViewById(R.id.tab_title_tv)).setText(title);
		// The title also serves as the tab's tag, so a tab can be selected by its title with
		// setCurrentTabByTag().
		tabHost.addTab(tabHost.newTabSpec(title).setIndicator(tab).setContent(new Intent(this, activity)));
	}

	@Override
	protected void onDestroy() {
		// Unregistering here pairs with the registration in onCreate(); without it the receiver
		// would leak when the activity is destroyed.
		unregisterReceiver(mFinishReceiver);
		super.onDestroy();
	}
}
