package com.mivador.simulatorbillionaire.game.utils.speedometer;

/**
 * <b>Gauge</b>
 * <p>
 * 
 * Interface to register a speed listener. It will be called when a speed change
 * has been completed either if it has been set by the user or not.
 * 
 * 
 */
public interface OnSpeedChangeListener {

	/**
	 * 
	 * <p>
	 * <b>OnSpeedChangeListener.onSpeedChange</b>
	 * </p>
	 * 
	 * @param gauge
	 *            The gauge which has changed its speed
	 * @param isMaxSpeed
	 *            indicates if the max speed was reached
	 * @param byUser
	 *            indicates if the speed has been set by the user
	 */

	public void onSpeedChange(Gauge gauge, boolean isMaxSpeed, boolean byUser);
}
