/*
 * Paints a dial: onDraw fits a ring into the padded content area, draws the three sections as
 * consecutive arcs with one shared paint, then has the Indicator draw at the angle for Gauge's
 * percent value. Each setter stores its value and calls invalidate, so the change shows on the
 * next draw; sizes given in dp become pixels through the display density at draw time.
 */
package com.mivador.simulatorbillionaire.game.utils.speedometer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.mivador.simulatorbillionaire.game.utils.speedometer.components.Indicator;

/**
 * <b>Gauge</b>
 * <p>
 * Draws the range as an open arc of 270 degrees, from lower left clockwise to lower right, in the
 * low, medium and high colours of its sections, and the indicator at the current value. Widths
 * are in dp.
 */
public class SpeedView extends Gauge {

	/**
	 * Canvas angles run clockwise from 3 o'clock, so 135 is lower left and 135 + 270 = 405, that
	 * is 45, lower right.
	 */
	private static final float START_DEGREE = 135f;
	private static final float SWEEP_DEGREE = 270f;

	private final Paint mArcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF mArcRect = new RectF();

	private float mSpeedometerWidth = 10f;
	private int mLowSpeedColor = Color.RED;
	private int mMediumSpeedColor = Color.YELLOW;
	private int mHighSpeedColor = Color.GREEN;

	private Indicator mIndicator;
	private float mIndicatorWidth = 5f;
	private int mIndicatorColor = Color.BLACK;

	public SpeedView(Context context) {
		this(context, null);
	}

	public SpeedView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Stroke style makes drawArc paint a band along the circle, not a filled wedge.
		mArcPaint.setStyle(Paint.Style.STROKE);
	}

	public void setSpeedometerWidth(float speedometerWidth) {
		mSpeedometerWidth = speedometerWidth;
		invalidate();
	}

	public void setLowSpeedColor(int lowSpeedColor) {
		mLowSpeedColor = lowSpeedColor;
		invalidate();
	}

	public void setMediumSpeedColor(int mediumSpeedColor) {
		mMediumSpeedColor = mediumSpeedColor;
		invalidate();
	}

	public void setHighSpeedColor(int highSpeedColor) {
		mHighSpeedColor = highSpeedColor;
		invalidate();
	}

	/**
	 * No indicator is drawn until one is set.
	 */
	public void setIndicator(Indicator.Indicators indicator) {
		mIndicator = new Indicator(indicator);
		invalidate();
	}

	public void setIndicatorWidth(float indicatorWidth) {
		mIndicatorWidth = indicatorWidth;
		invalidate();
	}

	public void setIndicatorColor(int indicatorColor) {
		mIndicatorColor = indicatorColor;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float density = getResources().getDisplayMetrics().density;
		float arcWidth = mSpeedometerWidth * density;
		float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
				getHeight() - getPaddingTop() - getPaddingBottom());
		float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
		float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
		// The stroke straddles the path, so half its width comes off each side: content 200 by 150
		// px at density 2 with width 10 gives arcWidth 20, size 150, radius 65, and a band from 55
		// to 75 px from the centre.
		float radius = (size - arcWidth) / 2f;
		// A view too small for the stroke draws nothing, the indicator included.
		if (radius <= 0) {
			return;
		}
		mArcRect.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
		mArcPaint.setStrokeWidth(arcWidth);

		// The defaults 33 and 66 give section ends of 89.1 and 178.2 degrees into the sweep.
		float lowEnd = SWEEP_DEGREE * getLowSpeedPercent() / 100f;
		float mediumEnd = SWEEP_DEGREE * getMediumSpeedPercent() / 100f;
		drawSection(canvas, 0f, lowEnd, mLowSpeedColor);
		drawSection(canvas, lowEnd, mediumEnd, mMediumSpeedColor);
		drawSection(canvas, mediumEnd, SWEEP_DEGREE, mHighSpeedColor);

		if (mIndicator != null) {
			// At 50 percent this is 135 + 135 = 270, straight up; with the radius as length the
			// needle ends in the middle of the band.
			float degree = START_DEGREE + SWEEP_DEGREE * getPercentSpeed() / 100f;
			mIndicator.draw(canvas, centerX, centerY, radius, degree, mIndicatorWidth * density,
					mIndicatorColor);
		}
	}

	private void drawSection(Canvas canvas, float from, float to, int color) {
		// A medium percent not above the low one leaves no medium section.
		if (to > from) {
			mArcPaint.setColor(color);
			canvas.drawArc(mArcRect, START_DEGREE + from, to - from, false, mArcPaint);
		}
	}
}
