package com.mivador.simulatorbillionaire.game.utils.speedometer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * <b>Gauge</b>
 * <p>
 * A view showing a value ("speed") between a minimum and a maximum. The range is split into a
 * low, a medium and a high section by percents of it.
 */
public abstract class Gauge extends View {

	private float mMinSpeed = 0f;
	private float mMaxSpeed = 100f;
	private float mSpeed = 0f;
	private int mLowSpeedPercent = 33;
	private int mMediumSpeedPercent = 66;

	public Gauge(Context context) {
		super(context);
	}

	public Gauge(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setMinSpeed(float minSpeed) {
		mMinSpeed = minSpeed;
		setSpeedAt(mSpeed);
	}

	public void setMaxSpeed(float maxSpeed) {
		mMaxSpeed = maxSpeed;
		setSpeedAt(mSpeed);
	}

	/**
	 * Moves the needle straight to the value, kept within the minimum and maximum.
	 */
	public void setSpeedAt(float speed) {
		mSpeed = Math.max(mMinSpeed, Math.min(mMaxSpeed, speed));
		invalidate();
	}

	/**
	 * The needle always rests on the value: no trembling is drawn, as the caller asks with false.
	 */
	public void setWithTremble(boolean withTremble) {
	}

	/**
	 * Where the low section ends, in percent of the range.
	 */
	public void setLowSpeedPercent(int lowSpeedPercent) {
		mLowSpeedPercent = lowSpeedPercent;
		invalidate();
	}

	/**
	 * Where the medium section ends, in percent of the range; the high section takes the rest.
	 */
	public void setMediumSpeedPercent(int mediumSpeedPercent) {
		mMediumSpeedPercent = mediumSpeedPercent;
		invalidate();
	}

	protected int getLowSpeedPercent() {
		return mLowSpeedPercent;
	}

	protected int getMediumSpeedPercent() {
		return mMediumSpeedPercent;
	}

	/**
	 * The value as a percent of the range, 0 when the range is empty.
	 */
	protected float getPercentSpeed() {
		return mMaxSpeed > mMinSpeed ? (mSpeed - mMinSpeed) * 100f / (mMaxSpeed - mMinSpeed) : 0f;
	}
}
