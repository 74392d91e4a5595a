/*
 * Catches uncaught exceptions and does three things in order: logs the throwable, writes a text
 * log to external storage, and starts ExceptionActivity in a new task with the crash details. It
 * then kills the process. If any step throws, the handler still kills the process, so a crash
 * always ends it. The static lastMessage, set through setLastMessage, is handed to the crash
 * screen as its message text.
 */
package de.jalmetix.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Date;

public class ExceptionHandler implements
        Thread.UncaughtExceptionHandler {
    static final String TAG = "3DRM - exception handler";
    private final Context context;
    private static String lastMessage = "";

    ExceptionHandler(Context context) {
        this.context = context;
    }

    @Override
    public void uncaughtException(Thread thr, Throwable ex) {
        try {
            // The label is the third dot-separated segment of the package name, for example "c"
            // for "a.b.c". It is also used as the log directory name.
            Log.e(TAG, ">>ERROR: Uncaught Error occurred in " + ScarpedApp.PACKAGE_NAME.split("\\.")[2], ex);
            String status = writeLogToFile(ex);
            Log.e(TAG, status);
            buildErrorActivity(ex);

            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(10);
        } catch (Exception e) {
            Log.e(TAG, ">>Exit Application with Error. Can't start ExceptionActivity.");
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(10);
        }
    }

    /**
     * Returns a status text that uncaughtException logs. Nothing is written unless external
     * storage reports MEDIA_MOUNTED.
     */
    private String writeLogToFile(Throwable ex) {
        String status;
        String state = android.os.Environment.getExternalStorageState();
        if (android.os.Environment.MEDIA_MOUNTED.equals(state)) {
            // We can read and write the media
            try {

                FileWriter out;
                BufferedWriter bufOut;
                Date curDate = new Date();
                // builds the path uri that is used for log and data output
                File path = new File(Environment.getExternalStorageDirectory().getPath(),
                                     "/jalmetix/" + ScarpedApp.PACKAGE_NAME.split("\\.")[2]);
                // create directory if missing
                if (!path.exists())
                    path.mkdirs();
                //create fileName for log file
                File file = new File(Environment.getExternalStorageDirectory().getPath() + "/jalmetix/" + ScarpedApp.PACKAGE_NAME.split("\\.")[2], "eLog_" + curDate.getTime() + ".txt");
                // The name carries milliseconds since the epoch, so each crash normally gets a new
                // file instead of overwriting an old one.
                if (!file.exists())
                    file.createNewFile();

                if (file.canWrite()) {
                    out = new FileWriter(file);
                    bufOut = new BufferedWriter(out);
                    // The time is written unpadded, so 09:05:03 comes out as "9:5:3".
                    bufOut.write(ScarpedApp.PACKAGE_NAME + "::Logged at" + String.valueOf(
                            curDate.getHours() + ":" + curDate.getMinutes() + ":" + curDate.getSeconds() + "\n\n"));
                    bufOut.write(ex.getMessage() + "\n");
                    bufOut.write(ex.getLocalizedMessage() + "\n");
                    // Only the throwable's own frames are written, not those of its causes. The
                    // full trace goes to the crash screen.
                    for (StackTraceElement e : ex.getStackTrace()) {
                        bufOut.write(e.toString() + "\n");
                    }
                    bufOut.write("");
                    bufOut.close();
                    out.close();
                    status = ">>Logged exception to file.";
                } else {
                    status = ">>Can't write log file. No permission.";
                }

            } catch (Exception e) {
                Log.e(TAG, ">>ERROR: Failed writing log file. ", e);
                // The failure itself is already logged with its exception just above.
                status = "------";
            }
        } else {
            status = ">>Can't write log file. Found no writeable external Storage.";
        }
        return status;
    }

    private void buildErrorActivity(Throwable ex) {
        final StringWriter result = new StringWriter();
        final PrintWriter printWriter = new PrintWriter(result);
        ex.printStackTrace(printWriter);

        // Showcase builds skip the crash screen and just end the process.
        if(!Config.SHOWCASE_VERSION) {
            final Intent intent = new Intent(context, ExceptionActivity.class);
            // The handler may hold a non-Activity context, and starting an activity from one
            // requires NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(ExceptionActivity.STACK_TAG, result.toString());
            intent.putExtra(ExceptionActivity.MES_TAG, lastMessage);
            intent.putExtra(ExceptionActivity.MAIN_TAG, ex.getLocalizedMessage());

            // Tells the crash screen not to show tips.
            intent.putExtra(PreferenceKeys.DontShowTips.key, true);
            context.startActivity(intent);
        }


    }

    /**
     * The most recent message recorded before a crash. It is shown on the crash screen when the
     * crash happens.
     */
    public static void setLastMessage(String s) {
        lastMessage = s;
    }

}
