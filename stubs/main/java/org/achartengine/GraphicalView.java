/*
 * Stand-in for achartengine (not served): a view that draws a line chart from the dataset and the
 * renderer's settings - background and margins, grid, axes, x text labels or numeric labels, y
 * labels over the y range, and each series' points joined by a line.
 */
package org.achartengine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Map;

public class GraphicalView extends View {
	private final XYMultipleSeriesDataset mDataset;
	private final XYMultipleSeriesRenderer mRenderer;
	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public GraphicalView(Context context, XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer) {
		super(context);
		mDataset = dataset;
		mRenderer = renderer;
	}

	public void repaint() {
		postInvalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		XYMultipleSeriesRenderer r = mRenderer;
		int width = getWidth();
		int height = getHeight();
		float left = r.margins[1], top = r.margins[0], right = width - r.margins[3], bottom = height - r.margins[2];
		mPaint.setStyle(Paint.Style.FILL);
		if (r.applyBackgroundColor) {
			mPaint.setColor(r.marginsColor);
			canvas.drawRect(0, 0, width, height, mPaint);
			mPaint.setColor(r.backgroundColor);
			canvas.drawRect(left, top, right, bottom, mPaint);
		}
		double xSpan = r.xMax - r.xMin == 0 ? 1 : r.xMax - r.xMin;
		double ySpan = r.yMax - r.yMin == 0 ? 1 : r.yMax - r.yMin;
		mPaint.setTextSize(r.labelsTextSize);
		mPaint.setStrokeWidth(1);
		DecimalFormat format = new DecimalFormat("0.#");

		// y labels and horizontal grid lines
		for (int i = 0; i <= r.yLabels; i++) {
			double value = r.yMin + ySpan * i / Math.max(1, r.yLabels);
			float y = (float) (bottom - (value - r.yMin) / ySpan * (bottom - top));
			if (r.showGridY) {
				mPaint.setColor(r.gridColor);
				canvas.drawLine(left, y, right, y, mPaint);
			}
			mPaint.setColor(r.yLabelsColor);
			mPaint.setTextAlign(r.yLabelsAlign);
			float labelX = r.yLabelsAlign == Paint.Align.LEFT ? 2 : left - 4;
			canvas.drawText(format.format(value), labelX, y + r.labelsTextSize / 3, mPaint);
		}
		// x labels and vertical grid lines: the text labels, else numeric ones
		mPaint.setTextAlign(r.xLabelsAlign);
		// Only one kind of x label is drawn here: numeric labels when there are no text labels,
		// else the text labels alone; achartengine draws its numeric x labels beside any text
		// labels unless their count is set to 0.
		if (r.xTextLabels.isEmpty()) {
			for (int i = 0; i <= r.xLabels; i++) {
				double value = r.xMin + xSpan * i / Math.max(1, r.xLabels);
				drawXLabel(canvas, format.format(value), (float) (left + (value - r.xMin) / xSpan * (right - left)), top,
						bottom);
			}
		} else {
			for (Map.Entry<Double, String> label : r.xTextLabels.entrySet()) {
				drawXLabel(canvas, label.getValue(), (float) (left + (label.getKey() - r.xMin) / xSpan * (right - left)),
						top, bottom);
			}
		}
		// axes
		mPaint.setColor(r.axesColor);
		canvas.drawLine(left, top, left, bottom, mPaint);
		canvas.drawLine(left, bottom, right, bottom, mPaint);
		if (r.chartTitle.length() > 0) {
			mPaint.setTextAlign(Paint.Align.CENTER);
			mPaint.setColor(r.labelsColor);
			mPaint.setTextSize(r.axisTitleTextSize);
			canvas.drawText(r.chartTitle, width / 2f, top / 2 + r.axisTitleTextSize / 2, mPaint);
		}
		// series: points joined by a line
		List<XYSeries> series = mDataset.getSeries();
		for (int s = 0; s < series.size(); s++) {
			// A series without its own renderer is drawn here with a default one, while
			// achartengine's ChartFactory rejects a dataset and renderer whose series counts
			// differ.
			XYSeriesRenderer sr = s < r.seriesRenderers.size() ? r.seriesRenderers.get(s) : new XYSeriesRenderer();
			mPaint.setColor(sr.color);
			mPaint.setStrokeWidth(2);
			float lastX = 0, lastY = 0;
			List<double[]> points = series.get(s).getPoints();
			for (int i = 0; i < points.size(); i++) {
				float x = (float) (left + (points.get(i)[0] - r.xMin) / xSpan * (right - left));
				float y = (float) (bottom - (points.get(i)[1] - r.yMin) / ySpan * (bottom - top));
				if (i > 0) {
					canvas.drawLine(lastX, lastY, x, y, mPaint);
				}
				if (sr.pointStyle != null) {
					mPaint.setStyle(sr.fillPoints ? Paint.Style.FILL : Paint.Style.STROKE);
					canvas.drawCircle(x, y, r.pointSize / 2, mPaint);
					mPaint.setStyle(Paint.Style.FILL);
				}
				lastX = x;
				lastY = y;
			}
		}
	}

	private void drawXLabel(Canvas canvas, String text, float x, float top, float bottom) {
		if (mRenderer.showGridX) {
			mPaint.setColor(mRenderer.gridColor);
			canvas.drawLine(x, top, x, bottom, mPaint);
		}
		mPaint.setColor(mRenderer.xLabelsColor);
		canvas.drawText(text, x, bottom + mRenderer.labelsTextSize + 2, mPaint);
	}
}
