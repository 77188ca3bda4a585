/*
 * Single-method listener that receives an added money amount as a float.
 */
package com.mivador.simulatorbillionaire.game;

public interface GameCallback {
    void addedMoney(float money);
}
