/*
 * Enumerates five named background kinds as constants.
 */
package com.mivador.simulatorbillionaire.resources.background;

public enum BackgroundType {
	COUNTRY, COUNTRY_NIGHT, CITY, CITY_NIGHT, DESERT
}
