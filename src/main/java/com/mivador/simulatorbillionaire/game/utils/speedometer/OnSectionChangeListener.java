package com.mivador.simulatorbillionaire.game.utils.speedometer;

/**
 * <b>Gauge</b>
 * <p>
 * Interface to register a section change listener
 * 
 * 
 */
public interface OnSectionChangeListener {

	/**
	 * The new section comes first and the previous one second.
	 */
	public void onSectionChangeListener(byte newSectionValue,
			byte oldSectionValue);
}
