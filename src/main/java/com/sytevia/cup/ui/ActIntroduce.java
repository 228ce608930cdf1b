/*
 * Shows a swipeable pager of five intro pages, each built by IntroFragment from its position. A
 * start button calls StartActMng.startActRegLogin and then finishes this activity.
 */
package com.sytevia.cup.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.sytevia.cup.R;
import com.sytevia.cup.fragment.IntroFragment;
import com.sytevia.cup.util.StartActMng;

/**
 * First-start introduction: pages through the intro images, then opens the login/registration
 * screen.
 */
public class ActIntroduce extends FragmentActivity {

	/**
	 * Page count the adapter reports, so positions 0 to 4 are passed to IntroFragment.newInstance.
	 */
	private static final int PAGE_COUNT = 5;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_introduce);
		ViewPager pager = (ViewPager) findViewById(R.id.viewflow);
		pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
			@Override
			public Fragment getItem(int position) {
				return IntroFragment.newInstance(ActIntroduce.this, position);
			}

			@Override
			public int getCount() {
				return PAGE_COUNT;
			}
		});
		findViewById(R.id.startBtn1).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				StartActMng.startActRegLogin(ActIntroduce.this);
				// Finishing removes the intro from the back stack, so Back from the next screen
				// does not come here again.
				finish();
			}
		});
	}
}
