package com.wellavan.tools;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the files that the app ships in its assets.
 */
public class FileUtil {

    private static Context context;

    public static void Init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    /**
     * The shipped file at path, or null when the app has none.
     */
    public static InputStream OpenAsset(String path) {
        try {
            return context.getAssets().open(path);
        } catch (IOException e) {
            return null;
        }
    }
}
