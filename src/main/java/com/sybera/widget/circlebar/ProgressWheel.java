/*
 * Draws a circular progress view. setupBounds() fits a square inside the padding and insets it by
 * half the stroke so the ring stays inside the view, setupPaints() applies the colours and the
 * stroke width, and onDraw() paints the inner fill, the full rim and then the progress arc.
 * Progress is kept in degrees, and each change asks for a redraw through postInvalidate(), which
 * works from any thread.
 */
package com.sybera.widget.circlebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring with a progress arc from the top, clockwise, over a filled inner circle.
 */
public class ProgressWheel extends View {
	/**
	 * Defaults read by setupPaints(); of these, only circleColor has a setter.
	 */
	private int barColor = Color.rgb(254, 115, 0);
	private int rimColor = Color.rgb(221, 221, 221);
	private int circleColor = Color.TRANSPARENT;
	/**
	 * Stroke width in pixels for both the rim and the bar, and also the inset that setupBounds()
	 * applies.
	 */
	private int barWidth = 20;
	/** 0-360 degrees */
	private int progress = 0;

	private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint rimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF circleBounds = new RectF();

	public ProgressWheel(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Re-reads the colours and the bounds, and redraws. */
	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Bounds are set here as well as in onSizeChanged(), so both attaching and resizing
		// recompute them.
		setupBounds();
		setupPaints();
		invalidate();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		setupBounds();
	}

	private void setupBounds() {
		// The smaller of the padded width and height keeps the circle round; for example, a
		// 300x200 view with no padding gives a size of 200.
		int size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
				getHeight() - getPaddingTop() - getPaddingBottom());
		// Centres the square on the longer axis; in the 300x200 example left is (300 - 200) / 2 =
		// 50 and top is 0.
		float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2f;
		float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2f;
		// A stroke is drawn centred on its path, hence the inset of half the stroke. With barWidth
		// 20, the 200-pixel square becomes the oval from 60,10 to 240,190, and the ring's outer
		// edge just touches the square.
		circleBounds.set(left + barWidth / 2f, top + barWidth / 2f, left + size - barWidth / 2f, top + size - barWidth / 2f);
	}

	private void setupPaints() {
		barPaint.setColor(barColor);
		barPaint.setStyle(Paint.Style.STROKE);
		barPaint.setStrokeWidth(barWidth);
		rimPaint.setColor(rimColor);
		rimPaint.setStyle(Paint.Style.STROKE);
		rimPaint.setStrokeWidth(barWidth);
		circlePaint.setColor(circleColor);
		circlePaint.setStyle(Paint.Style.FILL);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// A 360-degree sweep draws the whole circle, and a start of 360 is the same as 0; the fill
		// comes first so the rim and the arc lie over it.
		canvas.drawArc(circleBounds, 360, 360, false, circlePaint);
		canvas.drawArc(circleBounds, 360, 360, false, rimPaint);
		// Starts at -90 degrees, the top, and sweeps clockwise by progress degrees; for example,
		// 90 fills the top-right quarter.
		canvas.drawArc(circleBounds, -90, progress, false, barPaint);
	}

	/** The arc in degrees, 0 to 360. */
	public void setProgress(int degrees) {
		// Clamped to 0..360, so 400 becomes 360 and -5 becomes 0.
		progress = Math.max(0, Math.min(360, degrees));
		// postInvalidate() may be called from a worker thread, unlike invalidate().
		postInvalidate();
	}

	/** One more degree, and redraw. */
	public void incrementProgress() {
		// Stops at 360, since setProgress() clamps the value.
		setProgress(progress + 1);
	}

	/** The inner circle's colour; onAttachedToWindow() applies it. */
	public void setCircleColor(int color) {
		// Nothing is redrawn and the paint is not updated here, so a change made after attaching
		// shows only at the next attach.
		circleColor = color;
	}
}
