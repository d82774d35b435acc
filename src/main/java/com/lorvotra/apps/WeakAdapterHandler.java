/*
 * Handler that holds its AppListAdapter only through a WeakReference, so queued messages do not
 * keep the adapter reachable. Messages with what 1 pass their AppBean to
 * AppListAdapter.handleAppBean; all other messages are ignored.
 */
package com.lorvotra.apps;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.lorvotra.entity.AppBean;

import java.lang.ref.WeakReference;

final class WeakAdapterHandler extends Handler {
    private WeakReference<AppListAdapter> adapterRef;

    public WeakAdapterHandler(Looper looper, AppListAdapter adapter) {
        super(looper);
        adapterRef = new WeakReference<AppListAdapter>(adapter);
    }

    @Override
    public final void handleMessage(Message msg) {
        if (adapterRef != null) {
            AppListAdapter adapter = adapterRef.get();
            // Once the adapter has been garbage-collected, incoming messages are dropped.
            if (adapter != null) {
                switch (msg.what) {
                    case 1:
                        // Here enabled is a static field of AppListAdapter, shared by all its
                        // instances; InnerHandler instead checks its owner's instance field.
                        if (AppListAdapter.enabled) {
                            AppListAdapter.handleAppBean(adapter, (AppBean) msg.obj);
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
