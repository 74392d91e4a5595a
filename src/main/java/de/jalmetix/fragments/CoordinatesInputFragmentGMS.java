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
 * CoordinatesInput fragment that provides a view for the input of geodetic coordinates in degrees,
 * minutes and seconds. A minus sign on the degrees marks south and west.
 *
 * Used by the controller CoordinatesInput and implements {@link ICoordinatesInput}.
 */
public class CoordinatesInputFragmentGMS extends RMFragment implements ICoordinatesInput {

    private static final String TAG = CoordinatesInputFragmentGMS.class.getName();

    private EditText mEtLatDeg;
    private EditText mEtLatMin;
    private EditText mEtLatSec;
    private EditText mEtLonDeg;
    private EditText mEtLonMin;
    private EditText mEtLonSec;

    public CoordinatesInputFragmentGMS() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        LayoutInflater newInflater = RMLayoutInflater.from(
                new ContextThemeWrapper(inflater.getContext(), R.style.MyCoordinatesInputTheme));

        View fragmentView = newInflater.inflate(R.layout.fragment_gms, container, false);

        //Find views
        mEtLatDeg = (EditText) fragmentView.findViewById(R.id.etLatDeg);
        mEtLatMin = (EditText) fragmentView.findViewById(R.id.etLatMin);
        mEtLatSec = (EditText) fragmentView.findViewById(R.id.etLatSec);
        mEtLonDeg = (EditText) fragmentView.findViewById(R.id.etLonDeg);
        mEtLonMin = (EditText) fragmentView.findViewById(R.id.etLonMin);
        mEtLonSec = (EditText) fragmentView.findViewById(R.id.etLonSec);

        // Ensure that the edit controls initially show a default 0 if no text is entered
        Utils.ensureZero(mEtLatDeg);
        Utils.ensureZero(mEtLatMin);
        Utils.ensureZero(mEtLatSec);
        Utils.ensureZero(mEtLonDeg);
        Utils.ensureZero(mEtLonMin);
        Utils.ensureZero(mEtLonSec);

        updateUI();

        return fragmentView;
    }

    @Override
    public void updateUI() {

        super.updateUI();

        // CoordinatesInput calls this before the view exists; the fields are filled once it does.
        if (mEtLatDeg != null && CoordinatesInput.sCoordinate != null) {
            setFields(CoordinatesInput.sCoordinate.getLatitude(), mEtLatDeg, mEtLatMin, mEtLatSec);
            setFields(CoordinatesInput.sCoordinate.getLongitude(), mEtLonDeg, mEtLonMin, mEtLonSec);
        }
    }

    /**
     * Rounds to the two shown decimals of a second before splitting, so no field shows 60.
     */
    private static void setFields(double coord, EditText etDeg, EditText etMin, EditText etSec) {
        double seconds = Math.round(Math.abs(coord) * 360000.0) / 100.0;
        int degrees = (int) (seconds / 3600);
        int minutes = (int) ((seconds - degrees * 3600) / 60);
        etDeg.setText((coord < 0 ? "-" : "") + degrees);
        etMin.setText(Integer.toString(minutes));
        etSec.setText(String.format(Locale.US, "%.2f", seconds - degrees * 3600 - minutes * 60));
    }

    @Override
    public LatLng getInputCoordinate() {
        // Stays null when a field fails to parse or the coordinate is out of range.
        LatLng result = null;
        try {
            result = CoordinatesInputFragmentG.toLatLng(CoordinatesInputFragmentGM.toDegrees(mEtLatDeg, mEtLatMin, mEtLatSec),
                    CoordinatesInputFragmentGM.toDegrees(mEtLonDeg, mEtLonMin, mEtLonSec));
        } catch(Exception ex){Log.e(TAG, ex.toString());}
        return result;
    }
}
