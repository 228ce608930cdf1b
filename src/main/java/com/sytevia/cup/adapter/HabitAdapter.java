/*
 * Binds Habit entries to history rows that show a date, score, average and a level rating. Row
 * views are reused through a holder kept in the view tag. setData swaps in the caller's list by
 * reference and refreshes the view.
 */
package com.sytevia.cup.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import com.sytevia.cup.R;
import com.sytevia.cup.bean.Habit;

import java.util.ArrayList;
import java.util.List;

public class HabitAdapter extends BaseAdapter {

	private static final String TAG = HabitAdapter.class.getSimpleName();
	private List<Habit> mHabits;
	private Context mContext;
	private LayoutInflater mInflater;

	public HabitAdapter(Context context, List<Habit> lists) {
		// This empty list is replaced on the next line by the caller's list, which is kept by
		// reference and not copied.
		mHabits = new ArrayList<Habit>();
		this.mContext = context;
		this.mHabits = lists;
		mInflater = LayoutInflater.from(mContext);

	}

	public void setData(List<Habit> habits) {
		this.mHabits = habits;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mHabits.size();
	}

	@Override
	public Object getItem(int position) {
		return mHabits.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HoldView holder = null;
		if (convertView == null) {
			holder = new HoldView();
			convertView = mInflater.inflate(R.layout.list_item_habithistory, null);
			holder.dateTV = (TextView) convertView.findViewById(R.id.habitDateTV);
			holder.scoreTV = (TextView) convertView.findViewById(R.id.habitScoreTV);
			holder.averlyTV = (TextView) convertView.findViewById(R.id.habitAverlyTV);
			holder.ratingBar = (RatingBar) convertView.findViewById(R.id.habitLevelRBar);
			convertView.setTag(holder);

		} else {
			holder = (HoldView) convertView.getTag();
		}

		Habit habit = mHabits.get(position);
		// A null habit skips binding, so a recycled row keeps whatever it last displayed.
		if (habit != null) {
			itemShow(holder, habit, position);
		}
		return convertView;
	}

	private void itemShow(HoldView holdView, Habit habit, int position) {
		holdView.dateTV.setText(habit.date);
		holdView.scoreTV.setText(habit.score);
		holdView.averlyTV.setText(habit.averly);
		// habitLevel sets how many stars the rating bar shows.
		holdView.ratingBar.setRating(habit.habitLevel);
	}

	class HoldView {
		TextView dateTV;
		TextView scoreTV;
		TextView averlyTV;
		RatingBar ratingBar;
	}
}
