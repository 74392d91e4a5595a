package de.jalmetix.interfaces;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Interface for BaseActivity methods
 */
public interface IBaseActivity
{
    /**
     * These mirror the Activity methods of the same names, but each returns a boolean, in the
     * manner of actionDrawerIndicator below.
     */
    public boolean setContentView(final int resId);
    public boolean setContentView(final View view);
    public boolean setContentView(final View view, final ViewGroup.LayoutParams params);
    public boolean initialize(final Bundle savedInstanceState);
    public boolean onSearchRequested();
    public boolean onNewIntent(final Intent intent);
    public boolean onCreateOptionsMenu(final Menu menu);
    public boolean onOptionsItemSelected(final MenuItem item);
    public boolean updateUI();
    public boolean setTitleBarVisibility(final int visibility);
    public boolean adjustActionBar();

    public void setSuperActivity(AppCompatActivity superActivity);

    /**
     * Takes the same parameters as Activity.onActivityResult: the request code, the result code
     * and the returned Intent.
     */
    public boolean onActivityResult(final int requestCode, final int resultCode, final Intent data);

    /**
     * Lifecycle hooks named after the Activity callbacks; each also returns a boolean.
     */
    public boolean onCreate(final Bundle savedInstanceState);
    public boolean onStart();
    public boolean onPause();
    public boolean onResume();
    public boolean onDestroy();
    public boolean onStop();
	
	/**
	 * event handler when the users clicks on the up navigation button.
	 * @param view:{@link View} the view that informed the BaseActivity about the click
	 * @return true if the event is handled successfully (overrides the original onClick method), false otherwise
	 */
	public boolean actionDrawerIndicator(View view);

	/**
	 * event handler when the users clicks on the custom action view in the action bar.
	 * @param view:{@link View} the view that informed the BaseActivity about the click
	 * @return true if the event is handled successfully (overrides the original onClick method), false otherwise
	 */
	public boolean actionGeneral(View view);

    /**
     * Mirrors Activity.onWindowFocusChanged; hasFocus is true when the window gains focus.
     */
    public boolean onWindowFocusChanged(final boolean hasFocus);

}
