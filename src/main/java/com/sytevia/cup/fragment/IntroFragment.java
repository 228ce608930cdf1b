/*
 * Shows one intro picture for each fragment instance. The index given to newInstance picks a
 * drawable from IMAGE and is kept across recreation through the saved-state Bundle. onCreateView
 * then inflates the item layout and sets that picture.
 */
package com.sytevia.cup.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sytevia.cup.R;

public final class IntroFragment extends Fragment {

	/**
	 * Bundle key under which onSaveInstanceState stores count and onCreate reads it back.
	 */
	private static final String KEY_CONTENT = "IntroFragment:Content";
	public IntroFragment() {
	}

	public IntroFragment(int pCount){
		this.count=pCount;
	}
	
	/**
	 * Indexed by count, so count must be 0 to 4; any other value makes addView throw
	 * ArrayIndexOutOfBoundsException.
	 */
	protected static final int[] IMAGE={R.drawable.intro_01,R.drawable.intro_02,R.drawable.intro_03,R.drawable.intro_04,R.drawable.intro_05};
	
	static Context mContext;
	LayoutInflater mLayoutInflater;
	
	private int count = 0;
	
	public static IntroFragment newInstance(Context context,int pCount) {
		IntroFragment f = new IntroFragment(pCount);
		mContext=context.getApplicationContext();
		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// When the no-arg constructor recreates the fragment, this restored value is the only
		// source of the index.
		if (savedInstanceState != null && savedInstanceState.containsKey(KEY_CONTENT)) {
			count = savedInstanceState.getInt(KEY_CONTENT);
		}
		mLayoutInflater = LayoutInflater.from(getActivity());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return addView();
	}
	

	private View addView() {
		View view = mLayoutInflater.inflate(R.layout.item_introduce_info, null);
		ImageView tempImg=(ImageView)view.findViewById(R.id.img_introduce);
		tempImg.setImageResource(IMAGE[count]);
		return view;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt(KEY_CONTENT, count);
	}
}
