// Stand-in for the missing parts of the bravotra ad SDK (not served here): small values kept in the
// app's private files.
package com.bravotra.sdk.storage;

import android.content.Context;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

public final class PrefsStore {

    /** The file's text, or null when it does not exist or cannot be read. */
    public static String read(Context context, String file) {
        try (FileInputStream in = context.openFileInput(file);
             Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            StringBuilder text = new StringBuilder();
            char[] buffer = new char[1024];
            for (int n; (n = reader.read(buffer)) > 0; ) {
                text.append(buffer, 0, n);
            }
            return text.toString();
        } catch (IOException e) {
            return null;
        }
    }

    public static void write(Context context, String file, String value) {
        try (FileOutputStream out = context.openFileOutput(file, Context.MODE_PRIVATE)) {
            out.write(value.getBytes(StandardCharsets.UTF_8));
        } catch (IOException ignored) {
        }
    }
}
