package com.mivador.simulatorbillionaire.game.utils.speedometer;

/**
 * <b>Gauge</b>
 * <p>
 * Interface to define the tick print info
 * 
 * 
 */

public interface OnPrintTickLabel {

	/**
	 * 
	 * <p>
	 * <b>OnPrintTickLabel.getTickLabel</b>
	 * </p>
	 * 
	 * @return CharSequence The character to be printed near the tick
	 * @param isMajor
	 *            true si el tick es grande
	 * @param value
	 *            El valor del tick
	 * 
	 *            This method MUST return the information to be drawn near the
	 *            tick
	 */
	public CharSequence getTickLabel(int isMajor, float value);
}
