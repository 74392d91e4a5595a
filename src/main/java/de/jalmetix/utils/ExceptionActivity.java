/*
 * Screen shown after a crash. It reads the localized exception message, the stack trace and the
 * last recorded message from intent extras set by ExceptionHandler. It shows the first and the
 * last, and offers two buttons: restart the app through a QuickLinkFactory link, or send feedback
 * through an ACTION_SEND intent carrying all three texts and the log file.
 */
package de.jalmetix.utils;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import de.jalmetix.main.RMActivity;
import de.jalmetix.package_placeholder.R;

import java.io.File;
import java.util.HashMap;

public class ExceptionActivity extends RMActivity {

    public static final boolean DEBUG = false;
    /**
     * Extra keys shared with ExceptionHandler, which fills them when starting this activity.
     */
    static final String MAIN_TAG = "mainReason";
    static final String STACK_TAG = "stacktrace";
    static final String MES_TAG = "lastMessages";

    @Override
    public void initialize(Bundle savedInstanceState) {
        super.initialize(savedInstanceState);
        setContentView(R.layout.exception_activity);

        TextView tv = (TextView) findViewById(R.id.out_main);

        tv.setText(getIntent().getStringExtra(MAIN_TAG));
        TextView out_msg = (TextView) findViewById(R.id.out_msg);
        // One specific permission-denied message from the native filesystem layer is swapped for
        // the translated text "exception_nosd". Any other message is shown verbatim.
        if (getIntent().getStringExtra(MES_TAG) != null && getIntent().getStringExtra(MES_TAG).equals(
                "boost::filesystem::exists: Permission denied: \"/mnt/sdcard/jalmetix/Zugspitze Sommer/persistent/grainau/garmisch09-kern_tiled_iso1.fld\""))
            out_msg.setText(CommonUtils.translateString("exception_nosd"));
        else
            out_msg.setText(getIntent().getStringExtra(MES_TAG));

        HashMap<String, String> properties = new HashMap<>();
        properties.put("MAIN_TAG", getIntent().getStringExtra(MAIN_TAG));
        properties.put("STACK_TAG", getIntent().getStringExtra(STACK_TAG));
        properties.put("MES_TAG", getIntent().getStringExtra(MES_TAG));


        findViewById(R.id.restart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                restartApp(v);
            }
        });
        findViewById(R.id.feedback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendFeedback(v);
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Ends the process outright: finishing alone could leave the crashed process running. The
     * value 10 is the exit status.
     */
    public void exitApp(View v) {
        this.finish();
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(10);
    }

    public void restartApp(View v) {
        // The restart goes through the translated crash-restart link type. This screen finishes
        // afterwards so it is not left on the back stack.
        QuickLinkFactory.startActivity(this,
                                       CommonUtils.translateString("linktype_restart_after_crash"));
        finish();
    }

    public void sendFeedback(View v) {
        Intent i = new Intent(Intent.ACTION_SEND);
        i.setType("text/plain");
        i.putExtra(Intent.EXTRA_EMAIL, new String[] { "support@vendor.example" });
        String subject = "Feedback regarding an AndroidApp-crash of " + getPackageName();
        i.putExtra(Intent.EXTRA_SUBJECT,
                   subject + " version " + ScarpedApp.getVersionCode() + " (" + ScarpedApp.getVersionName() + ")");
        Uri log = Uri.EMPTY;
        File logFile = Utils.getLogFile();
        // The log is attached through a FileProvider content URI under the app's provider
        // authority, so the receiving app can read it. With no log file there is no attachment.
        if (logFile != null)
            i.putExtra(Intent.EXTRA_STREAM,
                       FileProvider.getUriForFile(v.getContext(),
                                                  v.getContext().getString(R.string.provider_authority),
                                                  logFile));

        // The body joins the three crash texts with newlines. A missing extra appears as "null".
        i.putExtra(Intent.EXTRA_TEXT,
                   getIntent().getStringExtra(MAIN_TAG) + "\n" + getIntent().getStringExtra(STACK_TAG) + "\n" +
                   getIntent().getStringExtra(MES_TAG));
        startActivity(i);
    }
}
