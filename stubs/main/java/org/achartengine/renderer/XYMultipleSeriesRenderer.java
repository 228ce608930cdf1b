/*
 * Stand-in for achartengine (not served): the chart's settings that ActHome and ActSecond make.
 * Zoom, pan and click settings are taken and have no effect: the stand-in's chart only draws.
 */
package org.achartengine.renderer;

import android.graphics.Color;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class XYMultipleSeriesRenderer {
	public final List<XYSeriesRenderer> seriesRenderers = new ArrayList<>();
	public final Map<Double, String> xTextLabels = new TreeMap<>();
	public boolean applyBackgroundColor;
	public int backgroundColor = Color.BLACK;
	/** top, left, bottom, right */
	public int[] margins = { 20, 30, 10, 20 };
	public int marginsColor = Color.TRANSPARENT;
	public float pointSize = 3;
	public float labelsTextSize = 10;
	public int labelsColor = Color.LTGRAY;
	public int xLabelsColor = Color.LTGRAY;
	public int yLabelsColor = Color.LTGRAY;
	public boolean showGridX;
	public boolean showGridY;
	public int gridColor = Color.argb(75, 200, 200, 200);
	public int axesColor = Color.LTGRAY;
	public Paint.Align xLabelsAlign = Paint.Align.CENTER;
	public Paint.Align yLabelsAlign = Paint.Align.CENTER;
	public double xMin, xMax = 10, yMin, yMax = 10;
	public int xLabels = 5, yLabels = 5;
	public String chartTitle = "";
	public float axisTitleTextSize = 12;

	public void addSeriesRenderer(XYSeriesRenderer renderer) {
		seriesRenderers.add(renderer);
	}

	/**
	 * This and the next three setters ignore their arguments, while in achartengine they turn on
	 * zoom buttons, panning, clicks and the touch buffer for selecting points.
	 */
	public void setZoomButtonsVisible(boolean visible) {
	}

	public void setPanEnabled(boolean x, boolean y) {
	}

	public void setClickEnabled(boolean enabled) {
	}

	public void setSelectableBuffer(int buffer) {
	}

	public void setApplyBackgroundColor(boolean apply) {
		applyBackgroundColor = apply;
	}

	public void setBackgroundColor(int color) {
		backgroundColor = color;
	}

	public void setMargins(int[] margins) {
		this.margins = margins;
	}

	public void setMarginsColor(int color) {
		marginsColor = color;
	}

	public void setPointSize(float size) {
		pointSize = size;
	}

	public void setLabelsTextSize(float size) {
		labelsTextSize = size;
	}

	public void setLabelsColor(int color) {
		labelsColor = color;
	}

	public void setXLabelsColor(int color) {
		xLabelsColor = color;
	}

	/**
	 * The scale index is ignored and the colour applies to all y labels, while achartengine keeps
	 * a y label colour per scale.
	 */
	public void setYLabelsColor(int scale, int color) {
		yLabelsColor = color;
	}

	/** Grid lines both ways. */
	public void setShowGrid(boolean show) {
		showGridX = show;
		showGridY = show;
	}

	public void setShowGridY(boolean show) {
		showGridY = show;
	}

	public void setGridColor(int color) {
		gridColor = color;
	}

	public void setAxesColor(int color) {
		axesColor = color;
	}

	public void setXLabelsAlign(Paint.Align align) {
		xLabelsAlign = align;
	}

	public void setYLabelsAlign(Paint.Align align) {
		yLabelsAlign = align;
	}

	public void setXAxisMin(double min) {
		xMin = min;
	}

	public void setXAxisMax(double max) {
		xMax = max;
	}

	public void setYAxisMin(double min) {
		yMin = min;
	}

	public void setYAxisMax(double max) {
		yMax = max;
	}

	/** How many numeric x labels; the text labels are drawn instead when there are any. */
	public void setXLabels(int count) {
		xLabels = count;
	}

	public void setYLabels(int count) {
		yLabels = count;
	}

	public void addXTextLabel(double x, String text) {
		xTextLabels.put(x, text);
	}

	public void setChartTitle(String title) {
		chartTitle = title;
	}

	public void setAxisTitleTextSize(float size) {
		axisTitleTextSize = size;
	}
}
