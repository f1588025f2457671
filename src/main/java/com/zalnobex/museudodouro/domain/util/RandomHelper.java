/*
 * Returns a pseudo-random int drawn from a new Random on each call, negating the draw when it is
 * below zero.
 */
package com.zalnobex.museudodouro.domain.util;

import java.util.Random;

public class RandomHelper {

    public static int getRandomNumber() {
        int randomNumber = new Random().nextInt();

        return randomNumber < 0 ? -randomNumber : randomNumber;
    }

}
