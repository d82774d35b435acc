/*
 * Returns a per-install identifier and caches it in a static field after the first call. On first
 * use it writes a random UUID string to AF_INSTALLATION in the app's files directory, then reads
 * the whole file back, so later processes get the same value. The method is synchronized, so
 * concurrent first calls in one process create the file only once.
 */
package com.appsflyer;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.util.UUID;

public final class InstallationIdStore {

	private static String installationId = null;
	
	public synchronized static String getInstallationId(Context context) {
		if (installationId==null) {
			File installFile = new File(context.getFilesDir(), "AF_INSTALLATION");
	        try {
	            if (!installFile.exists())
	            {
	            	FileOutputStream out = new FileOutputStream(installFile);
	            	String id = UUID.randomUUID().toString();
	                out.write(id.getBytes());
	                out.close();
	            }
	            RandomAccessFile f = new RandomAccessFile(installFile, "r");
	            // Reads the whole file whether it was just created or already existed; writing and
	            // reading both use the platform default charset.
	            byte[] bytes = new byte[(int) f.length()];
	            f.readFully(bytes);
	            f.close();
	            installationId = new String(bytes);
	        } catch (Exception e) {
	        	// Any I/O failure is rethrown unchecked and leaves the cache null, so the next
	        	// call tries again.
	        	throw new RuntimeException(e);
	        }
		}
		return installationId;
	}
	
}
