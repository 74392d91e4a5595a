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
 * CoordinatesInput fragment that provides a view for the input of geodetic coordinates in decimal
 * degrees (negative for south and west).
 *
 * Used by the controller CoordinatesInput and implements {@link ICoordinatesInput}.
 */
public class CoordinatesInputFragmentG extends RMFragment implements ICoordinatesInput {

    private static final String TAG = CoordinatesInputFragmentG.class.getName();

    private EditText mEtLat;
    private EditText mEtLon;

    public CoordinatesInputFragmentG() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        LayoutInflater newInflater = RMLayoutInflater.from(
                new ContextThemeWrapper(inflater.getContext(), R.style.MyCoordinatesInputTheme));

        View fragmentView = newInflater.inflate(R.layout.fragment_g, container, false);

        //Find views
        mEtLat = (EditText) fragmentView.findViewById(R.id.etLat);
        mEtLon = (EditText) fragmentView.findViewById(R.id.etLon);

        // Ensure that the edit controls initially show a default 0 if no text is entered
        Utils.ensureZero(mEtLat);
        Utils.ensureZero(mEtLon);

        updateUI();

        return fragmentView;
    }

    @Override
    public void updateUI() {

        super.updateUI();

        // CoordinatesInput calls this before the view exists; the fields are filled once it does.
        if (mEtLat != null && CoordinatesInput.sCoordinate != null) {
            // Locale.US keeps the decimal point that Double.valueOf reads back.
            mEtLat.setText(String.format(Locale.US, "%.6f", CoordinatesInput.sCoordinate.getLatitude()));
            mEtLon.setText(String.format(Locale.US, "%.6f", CoordinatesInput.sCoordinate.getLongitude()));
        }
    }

    @Override
    public LatLng getInputCoordinate() {
        // Stays null when a field fails to parse or the coordinate is out of range.
        LatLng result = null;
        try {
            result = toLatLng(Double.valueOf(mEtLat.getText().toString()), Double.valueOf(mEtLon.getText().toString()));
        } catch(Exception ex){Log.e(TAG, ex.toString());}
        return result;
    }

    /**
     * Returns null unless the latitude lies in [-90, 90] and the longitude in [-180, 180].
     */
    static LatLng toLatLng(double lat, double lon) {
        if (Math.abs(lat) <= 90.0 && Math.abs(lon) <= 180.0) {
            return new LatLng(lat, lon);
        }
        return null;
    }
}
