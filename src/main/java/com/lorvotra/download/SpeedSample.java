package com.lorvotra.download;

/**
 * One reading of the speed window: bytes read over a time in nanoseconds.
 */
final class SpeedSample {
    long time;
    int bytes;

    SpeedSample(long time, int bytes) {
        this.time = time;
        this.bytes = bytes;
    }
}
