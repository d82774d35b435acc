/*
 * Handler, bound to the given looper, that passes what-1 messages carrying an AppBean to
 * AppGridAdapter.handleAppBean. It does so only while the owner's enabled flag is set, and ignores
 * all other messages.
 */
package com.lorvotra.apps;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.lorvotra.entity.AppBean;

final class InnerHandler extends Handler {
    final AppGridAdapter owner;

    InnerHandler(final AppGridAdapter owner, final Looper looper) {
        super(looper);
        this.owner = owner;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                if (owner.enabled) {
                    // msg.obj must be an AppBean, or the cast fails.
                    AppGridAdapter.handleAppBean(owner, (AppBean) msg.obj);
                }
                break;
        }
    }
}
