/*
 * Copies an input stream to an output stream in 8 KB chunks until end of stream, then flushes;
 * neither stream is closed.
 */
package com.zenlanor.monetization.cyads.utils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Utils {

    public static void copyStream(InputStream is, OutputStream os) throws IOException {
        byte[] buffer = new byte[8192];
        int len;
        while ((len = is.read(buffer)) != -1) {
            os.write(buffer, 0, len);
        }
        os.flush();
    }
}
