/*
 * Checks Utils's hand-angle formulas with fixed numbers. Angles are negative because the hands
 * turn backwards, and the hour hand moves 30 degrees per hour while the minute and second hands
 * move 6. A share of the finer unit is added only when the flag is true.
 */
package com.norlerio.reverseclock.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class UtilsTest {

    @Test
    public void handAnglesTurnBackwardsWithOrWithoutTheFinerUnit() {
        // 3:30 and 15:30 alike; the hour hand halfway to 4 only when continuous.
        assertEquals(-105f, Utils.getHourHandAngle(3, 30, true), 0.001f);
        assertEquals(-105f, Utils.getHourHandAngle(15, 30, true), 0.001f);
        assertEquals(-90f, Utils.getHourHandAngle(3, 30, false), 0.001f);
        // Ten minutes give 60 degrees and 30 seconds add 3, so the result is -63.
        assertEquals(-63f, Utils.getMinuteHandAngle(10, 30, true), 0.001f);
        assertEquals(-60f, Utils.getMinuteHandAngle(10, 30, false), 0.001f);
        // Fifteen seconds give 90 degrees and 500 ms add 3, so the result is -93.
        assertEquals(-93f, Utils.getSecondHandAngle(15, 500, true), 0.001f);
        assertEquals(-90f, Utils.getSecondHandAngle(15, 500, false), 0.001f);
        // Midnight gives exactly zero.
        assertEquals(0f, Utils.getHourHandAngle(0, 0, true), 0.001f);
    }
}
