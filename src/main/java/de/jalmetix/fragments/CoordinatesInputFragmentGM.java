package de.jalmetix.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.mapbox.mapboxsdk.geometry.LatLng;

import de.jalmetix.interfaces.ICoordinatesInput;
import de.jalmetix.main.CoordinatesInput;
import de.jalmetix.package_placeholder.R;
import de.jalmetix.utils.RMLayoutInflater;
import de.jalmetix.utils.Utils;

import java.util.Locale;

/**
 * CoordinatesInput fragment that provides a view for the input of geodetic coordinates in degrees
 * and decimal minutes. A minus sign on the degrees marks south and west.
 *
 * Used by the controller CoordinatesInput and implements {@link ICoordinatesInput}.
 */
public class CoordinatesInputFragmentGM extends RMFragment implements ICoordinatesInput {

    private static final String TAG = CoordinatesInputFragmentGM.class.getName();

    private EditText mEtLatDeg;
    private EditText mEtLatMin;
    private EditText mEtLonDeg;
    private EditText mEtLonMin;

    public CoordinatesInputFragmentGM() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        LayoutInflater newInflater = RMLayoutInflater.from(
                new ContextThemeWrapper(inflater.getContext(), R.style.MyCoordinatesInputTheme));

        View fragmentView = newInflater.inflate(R.layout.fragment_gm, container, false);

        //Find views
        mEtLatDeg = (EditText) fragmentView.findViewById(R.id.etLatDeg);
        mEtLatMin = (EditText) fragmentView.findViewById(R.id.etLatMin);
        mEtLonDeg = (EditText) fragmentView.findViewById(R.id.etLonDeg);
        mEtLonMin = (EditText) fragmentView.findViewById(R.id.etLonMin);

        // Ensure that the edit controls initially show a default 0 if no text is entered
        Utils.ensureZero(mEtLatDeg);
        Utils.ensureZero(mEtLatMin);
        Utils.ensureZero(mEtLonDeg);
        Utils.ensureZero(mEtLonMin);

        updateUI();

        return fragmentView;
    }

    @Override
    public void updateUI() {

        super.updateUI();

        // CoordinatesInput calls this before the view exists; the fields are filled once it does.
        if (mEtLatDeg != null && CoordinatesInput.sCoordinate != null) {
            setFields(CoordinatesInput.sCoordinate.getLatitude(), mEtLatDeg, mEtLatMin);
            setFields(CoordinatesInput.sCoordinate.getLongitude(), mEtLonDeg, mEtLonMin);
        }
    }

    /**
     * Rounds to the three shown decimals of a minute before splitting, so 47.9999999 gives 48° and
     * 0.000' rather than 47° and 60.000'.
     */
    private static void setFields(double coord, EditText etDeg, EditText etMin) {
        double minutes = Math.round(Math.abs(coord) * 60000.0) / 1000.0;
        int degrees = (int) (minutes / 60);
        etDeg.setText((coord < 0 ? "-" : "") + degrees);
        etMin.setText(String.format(Locale.US, "%.3f", minutes - degrees * 60));
    }

    @Override
    public LatLng getInputCoordinate() {
        // Stays null when a field fails to parse or the coordinate is out of range.
        LatLng result = null;
        try {
            result = CoordinatesInputFragmentG.toLatLng(toDegrees(mEtLatDeg, mEtLatMin, null), toDegrees(mEtLonDeg, mEtLonMin, null));
        } catch(Exception ex){Log.e(TAG, ex.toString());}
        return result;
    }

    /**
     * Joins degrees, minutes and seconds (null for none) to decimal degrees. The sign comes from the
     * degree text, so "-0" and 30 minutes give -0.5.
     */
    static double toDegrees(EditText etDeg, EditText etMin, EditText etSec) {
        String degrees = etDeg.getText().toString().trim();
        double value = Math.abs(Double.valueOf(degrees)) + Double.valueOf(etMin.getText().toString()) / 60.0
                + (etSec != null ? Double.valueOf(etSec.getText().toString()) / 3600.0 : 0.0);
        return degrees.startsWith("-") ? -value : value;
    }
}
