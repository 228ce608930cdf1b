package com.sytevia.cup.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * Tells its listener the scroll position once a scroll has come to rest.
 */
public class ObservableHorizontalScrollView extends HorizontalScrollView {
	private static final int CHECK_DELAY_MS = 100;

	public interface OnScrollStopListner {
		/**
		 * Receives scrollX in pixels, not an item index.
		 */
		void onScrollChange(int index);
	}

	private OnScrollStopListner mListener;
	private int mLastScrollX;

	private final Runnable mScrollerTask = new Runnable() {
		@Override
		public void run() {
			// An unchanged position since the last check, 100 ms ago, means the scroll has come to
			// rest. Otherwise the new position is kept and checked again later.
			if (mLastScrollX == getScrollX()) {
				if (mListener != null) {
					mListener.onScrollChange(mLastScrollX);
				}
			} else {
				mLastScrollX = getScrollX();
				postDelayed(this, CHECK_DELAY_MS);
			}
		}
	};

	public ObservableHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Watches scrollX until it stops changing, then calls the listener with it. */
	public void startScrollerTask() {
		mLastScrollX = getScrollX();
		// Dropping any pending check keeps a single watcher running, however often this is called.
		removeCallbacks(mScrollerTask);
		postDelayed(mScrollerTask, CHECK_DELAY_MS);
	}

	public void setOnScrollStopListner(OnScrollStopListner listener) {
		mListener = listener;
	}
}
