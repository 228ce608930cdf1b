/* Stand-in for achartengine (not served): one titled series of (x, y) points. */
package org.achartengine.model;

import java.util.ArrayList;
import java.util.List;

public class XYSeries {
	private final String mTitle;
	private final List<double[]> mPoints = new ArrayList<>();

	public XYSeries(String title) {
		mTitle = title;
	}

	public synchronized void add(double x, double y) {
		mPoints.add(new double[] { x, y });
	}

	public synchronized void clear() {
		mPoints.clear();
	}

	/** A copy of the points, in the order they were added. */
	public synchronized List<double[]> getPoints() {
		return new ArrayList<>(mPoints);
	}
}
