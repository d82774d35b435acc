/*
 * Delivers state updates to an AdItem on the given looper. A message with what 1 carries an
 * AppBean for showState, and all other messages are dropped.
 */
package com.lorvotra.view.ads;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.lorvotra.entity.AppBean;

final class AdsMessageHandler extends Handler {
    final AdItem adItem;

    AdsMessageHandler(AdItem adItem, Looper looper) {
        super(looper);
        this.adItem = adItem;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                adItem.showState((AppBean) message.obj);
                break;
            default:
                break;
        }
    }
}
