package com.lorvotra.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.lorvotra.http.RequestQueue;

/**
 * Tells a list screen which package was just installed: the screen's scan of its rows for the app
 * runs off the UI thread and marks it.
 */
public final class PackageAddedReceiver extends BroadcastReceiver {

	/** A screen whose rows may hold a just-installed app. */
	public interface Owner {
		/** The scan of the rows for the package, or null when there is none. */
		Runnable scanTask(String packageName);
	}

	final Owner owner;

	PackageAddedReceiver(Owner owner) {
		this.owner = owner;
	}

	/** Registers a receiver for the owner with the activity; unregister it with the owner's view. */
	public static PackageAddedReceiver register(Activity activity, Owner owner) {
		PackageAddedReceiver receiver = new PackageAddedReceiver(owner);
		IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
		filter.addDataScheme("package");
		activity.registerReceiver(receiver, filter);
		return receiver;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Runnable task = owner.scanTask(intent.getData().getSchemeSpecificPart());
		if (task != null) {
			RequestQueue.add(task, true);
		}
	}
}
