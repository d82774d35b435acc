/*
 * Computes a moving-average rate over recent samples. addSample keeps running totals of bytes and
 * time and drops the oldest sample once the list holds more than 30, reusing its object. It
 * returns total bytes times 10^9 divided by total time.
 */
package com.lorvotra.download;

import java.util.LinkedList;

/**
 * 速度计算器
 */
final class SpeedCalculator
{

    private final int windowSize = 30;

    private LinkedList<SpeedSample> samples = new LinkedList<SpeedSample>();

    private long totalBytes = 0L;
    private long totalTime = 0L;

    public final int addSample(long newTimeSample, int newByteSample)
    {
        SpeedSample oldSample = null;
        // The check runs before the add, so the list settles at 31 samples: when 31 are held, the
        // oldest is removed and the new one is appended.
        if (samples.size() > windowSize)
        {
            oldSample = samples.removeFirst();
            totalTime -= oldSample.time;
            totalBytes -= oldSample.bytes;
        }

        if (oldSample == null)
            oldSample = new SpeedSample(newTimeSample,newByteSample);
        else
        {
            oldSample.time = newTimeSample;
            oldSample.bytes = newByteSample;
        }

        samples.addLast(oldSample);
        totalTime += newTimeSample;
        totalBytes += newByteSample;

        // With times in nanoseconds the result is bytes per second, e.g. 3,000,000 bytes over
        // 1,500,000,000 ns gives 2,000,000. A total time of zero returns 0 instead of dividing by
        // zero.
        if (totalTime == 0L)
            return 0;
        else
            return (int)(totalBytes * 1000000000L / totalTime);
    }

    public final void reset()
    {
        totalTime = (totalBytes = 0L);
        samples.clear();
    }
}
