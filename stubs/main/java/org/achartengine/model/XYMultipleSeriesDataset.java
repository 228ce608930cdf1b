/* Stand-in for achartengine (not served): the series a chart draws. */
package org.achartengine.model;

import java.util.ArrayList;
import java.util.List;

public class XYMultipleSeriesDataset {
	private final List<XYSeries> mSeries = new ArrayList<>();

	public void addSeries(XYSeries series) {
		mSeries.add(series);
	}

	public List<XYSeries> getSeries() {
		return mSeries;
	}
}
