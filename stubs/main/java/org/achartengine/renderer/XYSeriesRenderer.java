/* Stand-in for achartengine (not served): how one series is drawn. */
package org.achartengine.renderer;

import android.graphics.Color;

import org.achartengine.chart.PointStyle;

public class XYSeriesRenderer {
	public int color = Color.BLUE;
	public PointStyle pointStyle;
	public boolean fillPoints;

	public void setColor(int color) {
		this.color = color;
	}

	public void setPointStyle(PointStyle style) {
		pointStyle = style;
	}

	public void setFillPoints(boolean fill) {
		fillPoints = fill;
	}
}
