/*
 * First page of account registration: it inflates the username, e-mail and two password fields and
 * exposes them through getters that BWRegisterAccount.collectInputDataFromFragments reads. Its
 * Next button forwards to the host's actionNext. The eye icon toggles both password fields between
 * hidden and visible text.
 */
package de.jalmetix.main;

import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import de.jalmetix.package_placeholder.R;
import de.jalmetix.utils.RMLayoutInflater;
import de.jalmetix.utils.Utils;

public class BWRegisterAccountFragment1 extends Fragment {

    /**
     * The hosting registration activity; it is used only to forward the Next click.
     */
    private BWRegisterAccount activity;

    private ViewGroup rootView;
    private EditText etUsername;
    private EditText etEMail;
    private EditText etPassword;
    private EditText etRepeatPassword;
    private View btnNext;
    private View ivShowPassword;

    /**
     * Flipped by each actionShowPassword call, so the first tap sets it to true and reveals the
     * passwords.
     */
    private boolean showPassword = false;

    public BWRegisterAccountFragment1() {
        if (getActivity() instanceof BWRegisterAccount)
            activity = (BWRegisterAccount)getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Resolved again here, when the fragment has a host; if the host is another activity, the
        // field stays null and Next does nothing.
        if (getActivity() instanceof BWRegisterAccount)
            activity = (BWRegisterAccount)getActivity();
        // Inflated with the container but not attached, as the pager adds the page view itself.
        rootView = (ViewGroup) RMLayoutInflater.from(inflater.getContext()).inflate(R.layout.bw_register_account_fragment1, container, false);

        btnNext = rootView.findViewById(R.id.btnNext);
        etUsername = (EditText) rootView.findViewById(R.id.username);
        etEMail = (EditText) rootView.findViewById(R.id.eMail);
        etPassword = (EditText) rootView.findViewById(R.id.password);
        etRepeatPassword = (EditText) rootView.findViewById(R.id.repeat_password);
        ivShowPassword = rootView.findViewById(R.id.ivShowPassword);

        Utils.setOnClickListenerWithNullCheck(btnNext, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (activity != null)
                    activity.actionNext(view);
            }
        });

        Utils.setOnClickListenerWithNullCheck(ivShowPassword, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionShowPassword(v);
            }
        });


        return rootView;
    }

    /**
     * Flips the flag and applies the matching input type to both password fields, combining
     * TYPE_CLASS_TEXT with the visible or hidden password variation so the two fields always share
     * one mode.
     */
    public void actionShowPassword(View view) {
        showPassword = !showPassword;
        if (showPassword) {
            if (etPassword != null)
                etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            if (etRepeatPassword != null)
                etRepeatPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        }
        else {
            if (etPassword != null)
                etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            if (etRepeatPassword != null)
                etRepeatPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

        }
    }

    /**
     * All four getters return null until onCreateView has run, which is why the activity
     * null-checks each result.
     */
    public EditText getEditTextUsername() {
        return etUsername;
    }
    public EditText getEditTextEMail() {
        return etEMail;
    }
    public EditText getEditTextPassword() {
        return etPassword;
    }
    public EditText getEditTextRepeatPassword() {
        return etRepeatPassword;
    }
}
