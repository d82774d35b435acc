/*
 * Stand-in for MoPub's banner SDK (outside code whose ad service is gone): the error codes a
 * banner load can fail with.
 */
package com.mopub.mobileads;

public enum MoPubErrorCode {
    MISSING_AD_UNIT_ID
}
