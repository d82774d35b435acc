package com.lorvotra.interfaces;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * A Handler that holds its owner weakly and hands each message to onHandleMessage while the owner
 * lives.
 */
public abstract class BaseHandler extends Handler {

	private final WeakReference<Object> owner;

	public BaseHandler(Object owner) {
		this.owner = new WeakReference<Object>(owner);
	}

	@Override
	public final void handleMessage(Message msg) {
		Object o = owner.get();
		if (o != null) {
			onHandleMessage(msg, o);
		}
	}

	public abstract void onHandleMessage(Message msg, Object owner);
}
