/*
 * Pairs a native ad entity with the callback that gets its click response, as two public mutable
 * fields.
 */
package com.zenlanor.monetization.cyads;

import com.zenlanor.monetization.cyads.entity.NativeCommonAdsEntity;
import com.zenlanor.monetization.cyads.interfaces.INativeAdsClickResponse;

final class NativeAdsClickHolder {

    public NativeCommonAdsEntity entity;
    public INativeAdsClickResponse callback;
}
