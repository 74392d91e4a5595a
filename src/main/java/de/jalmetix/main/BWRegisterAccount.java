/*
 * Runs a two-page account registration wizard in a ViewPager: the first page collects username,
 * e-mail and the password twice, the second collects first and last name. actionNext moves to the
 * second page, and back steps to the previous page until the first, where it leaves the activity.
 * actionRegister gathers the text of both pages' fields into the m* fields and hands them to
 * BWUtils.register. onRegistrationResult hides the loading icon shown by the second page. The
 * pager adapter keeps mFrag1 and mFrag2 pointing at the fragment instances the pager actually
 * shows.
 */
package de.jalmetix.main;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import de.jalmetix.package_placeholder.R;
import de.jalmetix.scarpedAPI.RegistrationResult;
import de.jalmetix.utils.BWUtils;
import de.jalmetix.utils.CommonUtils;
import de.jalmetix.utils.ScarpedApp;

public class BWRegisterAccount extends RMActivity {

    /**
     * getItem maps position 0 to mFrag1 and every other position to mFrag2, so this count must
     * stay at the number of fragment pages.
     */
    private static final int NUM_PAGES = 2;

    private ViewPager mPager;
    private PagerAdapter pagerAdapter;
    private BWRegisterAccountFragment1 mFrag1;
    private BWRegisterAccountFragment2 mFrag2;

    private ScarpedApp scarpedApp = ScarpedApp.getInstance();

    /**
     * Filled only by collectInputDataFromFragments, which resets each of them to "" first.
     */
    private String mUsername;
    private String mEMail;
    private String mPassword;
    private String mRepeatPassword;
    private String mFirstName;
    private String mLastName;

    @Override
    public void initialize(Bundle savedInstanceState) {
        super.initialize(savedInstanceState);

        setContentView(R.layout.bw_register_account);
        mAllowTips = false;

        // When the pager view is missing, no adapter or fragments are created, and
        // collectInputDataFromFragments then yields empty strings.
        mPager = (ViewPager) findViewById(R.id.pager);
        if (mPager != null) {
            pagerAdapter = new ScreenSlidePagerAdapter(getSupportFragmentManager());
            mPager.setAdapter(pagerAdapter);
            mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    // hide the keyboard whenever we swipe between the registration pages
                    CommonUtils.hideKeyboardFromContext(BWRegisterAccount.this.getBaseContext(), BWRegisterAccount.this.mPager);
                }

                @Override
                public void onPageSelected(int position) {
                    // noop
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    // noop
                }

            });

            // Returned by the pager adapter when it creates new pages; instantiateItem replaces them
            // with the instances the pager shows, so collectInputDataFromFragments reads those.
            // They exist only if the pager was found.
            mFrag1 = new BWRegisterAccountFragment1();
            mFrag2 = new BWRegisterAccountFragment2();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        lockActivity(true);

        updateUI();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void updateUI() {
        super.updateUI();
    }

    @Override
    public void onBackPressed() {
        // On page 0 back leaves the activity; on page 1 it only returns to page 0.
        if (mPager.getCurrentItem() == 0)
            super.onBackPressed();
        else
            mPager.setCurrentItem(mPager.getCurrentItem() - 1);
    }

    public void actionNext(View view) {
        // Jumps to index 1 directly rather than advancing by one, which with two pages is the last
        // page.
        if (mPager != null && pagerAdapter != null && pagerAdapter.getCount() > 1) {
            mPager.setCurrentItem(1);
            CommonUtils.hideKeyboardFromContext(getBaseContext(), view);
        }
    }

    private class ScreenSlidePagerAdapter extends FragmentStatePagerAdapter {
        public ScreenSlidePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            if (position == 0)
                return mFrag1;
            else
                return mFrag2;
        }

        @Override
        public int getCount() {
            return NUM_PAGES;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // super.instantiateItem either calls getItem or returns a fragment the fragment
            // manager restored, e.g. after the activity is recreated. Caching the result keeps
            // mFrag1 and mFrag2 pointing at the visible pages rather than at unshown instances.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            if (position == 0)
                mFrag1 = (BWRegisterAccountFragment1) fragment;
            else
                mFrag2 = (BWRegisterAccountFragment2) fragment;
            return fragment;
        }
    }

    /**
     * Every field is cleared first so a missing fragment or missing text field produces "" instead
     * of a value from an earlier call.
     */
    public void collectInputDataFromFragments() {
        mUsername = "";
        mEMail = "";
        mPassword = "";
        mRepeatPassword = "";
        mFirstName = "";
        mLastName = "";

        if (mFrag1 != null) {
            EditText etUsername = mFrag1.getEditTextUsername();
            EditText etEMail = mFrag1.getEditTextEMail();
            EditText etPassword = mFrag1.getEditTextPassword();
            EditText etRepeatPassword = mFrag1.getEditTextRepeatPassword();

            if (etUsername != null)
                mUsername = etUsername.getText().toString();
            if (etEMail != null)
                mEMail = etEMail.getText().toString();
            if (etPassword != null)
                mPassword = etPassword.getText().toString();
            if (etRepeatPassword != null)
                mRepeatPassword = etRepeatPassword.getText().toString();
        }

        if (mFrag2 != null) {
            EditText etFirstName = mFrag2.getEditTextFirstName();
            EditText etLastName = mFrag2.getEditTextLastName();

            if (etFirstName != null)
                mFirstName = etFirstName.getText().toString();
            if (etLastName != null)
                mLastName = etLastName.getText().toString();
        }
    }

    public void actionRegister(View view) {
        collectInputDataFromFragments();
        // Passes the activity itself along with the collected values; the keyboard is hidden after
        // the call returns.
        BWUtils.register(this, mUsername, mEMail, mPassword, mRepeatPassword, mFirstName, mLastName);
        CommonUtils.hideKeyboard(this);
    }

    @Override
    public void onRegistrationResult(RegistrationResult result) {
        hideLoadingIcon();
    }

    /**
     * Both loading-icon methods delegate to the second page and do nothing when it is absent.
     */
    public void showLoadingIcon() {
        if (mFrag2 != null)
            mFrag2.showLoadingIcon();
    }

    public void hideLoadingIcon() {
        if (mFrag2 != null)
            mFrag2.hideLoadingIcon();
    }
}
