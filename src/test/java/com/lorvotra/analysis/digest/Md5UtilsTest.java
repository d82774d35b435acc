package com.lorvotra.analysis.digest;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Md5Utils.md5 gives 32 lowercase hex characters, each byte padded to two. */
public class Md5UtilsTest {

    @Test
    public void md5IsPaddedLowercaseHex() {
        assertEquals("0cc175b9c0f1b6a831c399e269772661", Md5Utils.md5("a"));
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", Md5Utils.md5(""));
    }
}
