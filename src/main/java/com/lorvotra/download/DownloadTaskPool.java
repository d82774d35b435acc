/*
 * Keeps up to four reusable DownloadTask objects in a singleton that is held only through a
 * WeakReference. The pool and its stored tasks can be garbage-collected, and the next getInstance
 * then creates a fresh, empty pool.
 */
package com.lorvotra.download;

import java.lang.ref.WeakReference;
import java.util.LinkedList;

/**
 * 下载任务池
 */
public final class DownloadTaskPool {

	 private LinkedList<DownloadTask> pool = new LinkedList<DownloadTask>();
	 
	 private DownloadTaskPool() {}
	 
	 private static WeakReference<DownloadTaskPool> instance;
	 
	 public static synchronized DownloadTaskPool getInstance() {
	        // This first reference points to a pool that nothing else holds, so get() below may
	        // already return null; that case creates another pool.
	        if (instance == null)
	            instance = new WeakReference<DownloadTaskPool>(new DownloadTaskPool());
			DownloadTaskPool pool = instance.get();
		 if (pool == null) {
			  pool = new DownloadTaskPool();
			  instance = new WeakReference<DownloadTaskPool>(pool);
		  }
		 return pool;
	 }
	 /**
	  * 循环利用
	  * @param task 下载任务
	  */
	 public final void recycle(DownloadTask task) {
		 synchronized(this) {
		    // A task offered when four are already stored is dropped. Stored tasks have their
		    // state reset to 0 before reuse.
		    if (pool.size() < 4) {
		        task.state = 0;
		    	pool.add(task);
		    }
		 }
	 }

	 /**
	  * 获取下载任务
	  * @return
	  */
	 public final DownloadTask obtain() {
		 synchronized(this) {
			DownloadTask task = pool.poll();
			 // An empty pool yields a newly created task.
			 return task == null ? new DownloadTask() : task;
		 }
	 }
}
