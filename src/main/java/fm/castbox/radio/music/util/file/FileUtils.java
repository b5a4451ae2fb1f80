/*
 * Saves a string to a file and reads one back from the app's private files directory. A write
 * replaces the whole file and removes it on failure; a read joins the lines and yields an empty
 * string when the file is missing or unreadable.
 */
package fm.castbox.radio.music.util.file;

import android.content.Context;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

public class FileUtils {

    public static void writeStrToFile(String jsonStr, File file) {

        // A null file makes the call do nothing.
        if (null != file) {
            if (file.exists()) {
                file.delete();
            }

            OutputStreamWriter ow = null;

            try {

                // Uses the platform default charset; append is off, so any earlier content is
                // replaced.
                ow = new OutputStreamWriter(new FileOutputStream(file, false));

                // Null or empty text still leaves an empty file, because the stream above has
                // already created it.
                if (!TextUtils.isEmpty(jsonStr)) {
                    ow.write(jsonStr);
                    ow.flush();
                }
            } catch (Throwable th) {
                // drop a partially written file
                if (file.exists()) {
                    file.delete();
                }
            } finally {
                if (ow != null) {
                    try {
                        ow.close();
                    } catch (IOException e) {
                    }
                }
            }
        }
    }



    public static String readStrFromFilesFile(Context context, String fileName) {

        String jsonStr = "";

        try {
            InputStream inputStream = context.openFileInput(fileName);

            if (inputStream != null) {
                InputStreamReader isr = new InputStreamReader(inputStream);
                BufferedReader inputRead = new BufferedReader(isr);
                StringBuilder sb = new StringBuilder();
                String line = "";

                // readLine strips line breaks, so multi-line content comes back joined with no
                // separators.
                while ((line = inputRead.readLine()) != null) {
                    sb.append(line);
                }

                inputStream.close();
                jsonStr = sb.toString();
            }
        } catch (FileNotFoundException e) {

        } catch (IOException e) {

        }

        return jsonStr;
    }



}
