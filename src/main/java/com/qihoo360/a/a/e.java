/*
 * Returns the current process name, taken as the first argument in /proc/self/cmdline, or null
 * when nothing is read or reading fails.
 */
package com.qihoo360.a.a;

import java.io.FileInputStream;

/**
 * 进程相关的系统函数
 * 
 *
 */
public final class e {

    private static final String a = "Plugin.SysUtils";
    
    public static String a() {
        FileInputStream in = null;
        try {
            in = new FileInputStream("/proc/self/cmdline");
            byte[] b = new byte[256];
            int i = 0;
            int ch;
            // Stops at the first NUL separator, at end of file (-1) or after 256 bytes, keeping
            // only the first argument.
            while ((ch = in.read()) > 0 && i < b.length) {
                b[i] = (byte) ch;
                i++;
            }
            if (i > 0) {
                return new String(b, 0, i, "UTF-8");
            }
        } catch (Throwable e) {
            com.qihoo360.replugin.d.d.e(a, e.getMessage(), e);
        } finally {
            com.qihoo360.replugin.e.c.a(in);
        }
        return null;
    }
}
