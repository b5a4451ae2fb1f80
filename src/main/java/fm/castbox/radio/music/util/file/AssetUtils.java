/*
 * Reads bundled asset files, either whole into a UTF-8 string or by streaming them into a file at
 * a given path. Both public methods catch I/O failures, print the stack trace and report the
 * failure through the return value: null for the string read, false for the copy.
 */
package fm.castbox.radio.music.util.file;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Helpers for reading and copying asset files.
 */
public class AssetUtils {

    public static String jsonToStringFromAssetFolder(String fileName, Context mContext){
        String jsonStr = null;

        try {
            InputStream is = mContext.getAssets().open(fileName);

            // Sizes the buffer from available() and fills it with one read call before decoding
            // the bytes as UTF-8.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            jsonStr = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }

        return jsonStr;
    }



    public static boolean copyAsset(Context context, String assetName, String copyFilePath) {
        AssetManager mgr = context.getAssets();
        InputStream in = null;
        OutputStream out = null;
        boolean result = false;
        try {
            in = mgr.open(assetName);
            File outFile = new File(copyFilePath);
            // Creates the target file if it is absent; the stream below truncates it, so an
            // existing file is overwritten.
            outFile.createNewFile();
            out = new FileOutputStream(copyFilePath);
            copyFile(in, out);
            in.close();
            out.flush();
            out.close();
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        } finally {
            // Frees both streams after a failure; closing them again after success does nothing.
            try {
                if (in != null) in.close();
            } catch (IOException ignored) {
            }
            try {
                if (out != null) out.close();
            } catch (IOException ignored) {
            }
        }
        return result;
    }

    private static void copyFile(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[1024];
        int read;
        // Writes only the count just read, since the last chunk is usually short: a 2500-byte
        // asset goes out as 1024, 1024 and 452 bytes.
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }
}
