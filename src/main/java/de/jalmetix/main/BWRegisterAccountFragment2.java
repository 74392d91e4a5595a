/*
 * Collects the second step of account registration: the layout is inflated through
 * RMLayoutInflater, three spinners are filled from one shared options array, and the first- and
 * last-name fields are kept for later reading. A tap on the register button is handed to the
 * hosting BWRegisterAccount activity. That activity can then read the name fields through the
 * getters and toggle the progress bar while its request runs.
 */
package de.jalmetix.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;

import de.jalmetix.package_placeholder.R;
import de.jalmetix.utils.CommonUtils;
import de.jalmetix.utils.RMLayoutInflater;
import de.jalmetix.utils.Utils;

public class BWRegisterAccountFragment2 extends Fragment {

    /**
     * Host activity that receives the register action; stays null while the fragment is hosted by
     * any other activity type.
     */
    BWRegisterAccount activity;

    private Spinner spinnerRegion;

    private Spinner spinnerHeadquarter;

    private Spinner spinnerTracker;

    private EditText etFirstName;

    private EditText etLastName;

    private View buttonRegister;

    private View progressBarRegister;

    /**
     * getActivity() returns null before the fragment is attached, so at construction time this
     * check normally leaves activity null; onCreateView resolves it again.
     */
    public BWRegisterAccountFragment2() {
        if (this.getActivity() instanceof BWRegisterAccount) {
            this.activity = (BWRegisterAccount) this.getActivity();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Resolved here because by onCreateView the fragment is attached to its host, so the
        // instanceof test can succeed.
        if (this.getActivity() instanceof BWRegisterAccount) {
            this.activity = (BWRegisterAccount) this.getActivity();
        }

        ViewGroup rootView = (ViewGroup) RMLayoutInflater.from(
                inflater.getContext()).inflate(
                R.layout.bw_register_account_fragment2,
                container, false);


        // Each spinner is set up only if its id exists in the layout; all three get the same
        // spinner_options entries and item layouts.
        this.spinnerRegion = (Spinner) rootView.findViewById(R.id.spinnerRegion);
        if (this.spinnerRegion != null) {
            ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getContext(),
                    R.array.spinner_options, R.layout.spinner_item);
            adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
            spinnerRegion.setAdapter(adapter);
        }

        this.spinnerHeadquarter = (Spinner) rootView.findViewById(R.id.spinnerHeadquarter);
        if (this.spinnerHeadquarter != null) {
            ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getContext(),
                    R.array.spinner_options, R.layout.spinner_item);
            adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
            spinnerHeadquarter.setAdapter(adapter);
        }

        this.spinnerTracker = (Spinner) rootView.findViewById(R.id.spinnerTracker);
        if (this.spinnerTracker != null) {
            ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getContext(),
                    R.array.spinner_options, R.layout.spinner_item);
            adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
            spinnerTracker.setAdapter(adapter);
        }

        // Kept in fields so the getters below can return them; they stay null until onCreateView
        // has run.
        this.etFirstName = (EditText) rootView.findViewById(R.id.firstName);
        this.etLastName = (EditText) rootView.findViewById(R.id.lastName);

        this.buttonRegister = rootView.findViewById(R.id.ButtonRegister);
        Utils.setOnClickListenerWithNullCheck(this.buttonRegister, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionRegister(v);
            }
        });

        this.progressBarRegister = rootView.findViewById(R.id.progressBarRegister);

        return rootView;
    }

    public EditText getEditTextFirstName() {
        return this.etFirstName;
    }

    public EditText getEditTextLastName() {
        return this.etLastName;
    }

    /**
     * Forwards the click to the host; without a BWRegisterAccount host it presents the
     * "GeneralError" message instead.
     */
    public void actionRegister(View view) {
        if (activity != null) {
            activity.actionRegister(view);
        } else {
            CommonUtils.presentMessage("GeneralError");
        }
    }

    /**
     * The null-checking helper makes this a no-op when the layout has no progress bar or the view
     * is not yet created.
     */
    public void showLoadingIcon() {
        Utils.setVisibilityWithNullCheck(this.progressBarRegister, View.VISIBLE);
    }

    public void hideLoadingIcon() {
        Utils.setVisibilityWithNullCheck(this.progressBarRegister, View.GONE);
    }

    View btnNext;
}
