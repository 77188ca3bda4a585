package com.mivador.simulatorbillionaire.game.utils.speedometer.components;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * <b>Gauge</b>
 * <p>
 * The mark a gauge draws at its current value.
 */
public class Indicator {

	public enum Indicators {
		/** A line from the gauge's centre out to its arc. */
		NeedleIndicator
	}

	private final Indicators mType;
	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public Indicator(Indicators type) {
		mType = type;
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setStrokeCap(Paint.Cap.ROUND);
	}

	/**
	 * Draws at degree, counted clockwise from 3 o'clock as Canvas arcs are, out to length from the
	 * centre.
	 */
	public void draw(Canvas canvas, float centerX, float centerY, float length, float degree,
			float width, int color) {
		mPaint.setStrokeWidth(width);
		mPaint.setColor(color);
		switch (mType) {
			case NeedleIndicator:
				double radians = Math.toRadians(degree);
				canvas.drawLine(centerX, centerY,
						centerX + (float) (length * Math.cos(radians)),
						centerY + (float) (length * Math.sin(radians)), mPaint);
				break;
		}
	}
}
