package de.jalmetix.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import de.jalmetix.package_placeholder.R;
import de.jalmetix.utils.ImageViewExtended;
import de.jalmetix.utils.QuickLinkFactory;
import de.jalmetix.utils.ScarpedApp;
import de.jalmetix.utils.Utils;

/**
 * Class implementing a launch screen with custom image and button
 * which starts main application
 * and optionally returns to a passed back intent.
 */
public class PostSplashScreen extends RMActivity {
    public static final String TAG = PostSplashScreen.class.getName();
    private View btnStartNow;
    private View progressBar;
    private ImageViewExtended background;
    private ImageViewExtended overlay;


    @Override
    public void initialize(Bundle savedInstanceState) {
        super.initialize(savedInstanceState);
        setContentView(R.layout.postsplashscreen);

        background = (ImageViewExtended) findViewById(R.id.background);
        overlay = (ImageViewExtended)findViewById(R.id.overlay);

        // set offsets in x and y
        background.setOffset(0.5f, 1f);
        overlay.setOffset(0.5f, 1f);

        ScarpedApp.loadSplashImageForSession(background, overlay);

        btnStartNow = findViewById(R.id.btnStartNow);
        progressBar = findViewById(R.id.progress_bar);
        //hide toolbar
        if (toolbar != null) {
            toolbar.setVisibility(View.GONE);
        }
        mAllowTips = false;

    }

    /**
     * Callback of the start button: opens the back intent if one was passed, otherwise the root view.
     *
     * @param v View that invoked this method.
     */
    public void actionStartApp(final View v) {
        // Button and progress bar may be missing from the layout, hence the null-checked setter.
        Utils.setVisibilityWithNullCheck(btnStartNow, View.INVISIBLE);
        Utils.setVisibilityWithNullCheck(progressBar, View.VISIBLE);

        // Only the component and extras of BACK_INTENT are carried over. Its action, data and
        // flags are not.
        final Intent backIntent = getIntent().getParcelableExtra("BACK_INTENT");
        if(backIntent!=null) {
            Intent i = new Intent();
            i.setComponent(backIntent.getComponent());
            i.putExtras(backIntent);
            startActivity(i);
        } else QuickLinkFactory.showRootView(this);
        // Finishing removes the splash screen from the back stack.
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        lockActivity();
    }
}
