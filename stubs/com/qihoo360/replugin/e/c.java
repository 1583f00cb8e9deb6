// Small replacement for the plug-in framework's stream helper, which no registry serves: the member e.a() calls.
package com.qihoo360.replugin.e;

import java.io.Closeable;
import java.io.IOException;

public class c {
    /** Closes quietly; null is allowed. */
    public static void a(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }
}
