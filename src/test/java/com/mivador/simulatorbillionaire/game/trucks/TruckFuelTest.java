package com.mivador.simulatorbillionaire.game.trucks;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The pump's rules, which the petrol station charges by (price x the litres addFuel took). */
@RunWith(RobolectricTestRunner.class)
public class TruckFuelTest {

    @Test
    public void addFuelTakesWhatFitsAndNothingWhenAlmostFull() {
        Truck truck = new Truck1(0, 0, null, null);
        truck.setTankMaxCapacity(500);

        truck.setTankCapacity(300);
        assertEquals(5, truck.addFuel(5f));
        assertEquals(305, truck.getTankCapacity());

        // Over the top: filled to the maximum, only the room left is taken.
        truck.setTankCapacity(497);
        assertEquals(3, truck.addFuel(5f));
        assertEquals(500, truck.getTankCapacity());

        // Within 2 of the maximum the pump is ignored.
        truck.setTankCapacity(498);
        assertEquals(0, truck.addFuel(5f));
        assertEquals(498, truck.getTankCapacity());
    }
}
