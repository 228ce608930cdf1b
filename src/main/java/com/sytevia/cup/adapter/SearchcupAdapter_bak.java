/*
 * Lists SearchCupInfo entries by name, with one highlighted row. The highlight is tracked in the
 * static isFocused and whichClick, shared by all instances. initSel(true) clears the selection,
 * initSel(false) highlights whichClick or row 0, and changeBg moves the highlight and refreshes.
 */
package com.sytevia.cup.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sytevia.cup.R;
import com.sytevia.cup.bean.SearchCupInfo;

import java.util.List;

public class SearchcupAdapter_bak extends BaseAdapter {

	private static final String TAG = "SearchcupAdapter";
	private List<SearchCupInfo> m_SearchCup;
	private LayoutInflater m_Inflater;
	private Context m_Context;
	/**
	 * Static, so the selection state is shared by every instance; initSel(true) clears it.
	 */
	private static boolean[] isFocused;
	private static int whichClick = -1;

	public SearchcupAdapter_bak(Context context, List<SearchCupInfo> lists) {
		this.m_Context = context;
		this.m_SearchCup = lists;
		m_Inflater = LayoutInflater.from(m_Context);
		initSel(true);
	}

	@Override
	public int getCount() {
		return m_SearchCup.size();
	}

	@Override
	public Object getItem(int position) {
		return m_SearchCup.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * initSel(false) indexes isFocused directly, so it throws ArrayIndexOutOfBoundsException when
	 * the list is empty or whichClick is past the end.
	 */
	public void initSel(boolean init) {
		isFocused = new boolean[m_SearchCup.size()];
		if (init) {
			whichClick = -1;
			for (int i = 0; i < m_SearchCup.size(); i++) {
				isFocused[i] = false;
			}
		} else {
			isFocused[(whichClick == -1 ? 0 : whichClick)] = true;
		}
	}

	public void changeBg(int position) {
		if (whichClick == -1)
			isFocused[0] = false;
		else
			isFocused[whichClick] = false;
		whichClick = position;
		isFocused[position] = true;
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final SearchCupInfo localCupInfo = m_SearchCup.get(position);
		HoldView holdView;
		if (convertView == null) {
			convertView = m_Inflater.inflate(R.layout.activity_pairing_list_item, null);
			holdView = new HoldView();
			// Only the cup name is shown, written into the view with id who_cuptime_text.
			holdView.tvCupName = (TextView) convertView.findViewById(R.id.who_cuptime_text);
			holdView.cupLayout = (LinearLayout) convertView.findViewById(R.id.layout_pairitem);
			convertView.setTag(holdView);
		} else {
			holdView = (HoldView) convertView.getTag();
		}
		// An out-of-range isFocused index or a missing view throws here and is swallowed, so the
		// row is returned as inflated or recycled.
		try {
			holdView.tvCupName.setText(localCupInfo.cupName);
			holdView.cupLayout.setBackgroundResource(isFocused[position] ? 
					R.drawable.rectangle_style_device_item_bg_pressed : 
						R.drawable.rectangle_style_device_item_bg);

		} catch (Exception e) {

		}
		return convertView;
	}

	class HoldView {
		TextView tvCupName;
		LinearLayout cupLayout;
	};

}
