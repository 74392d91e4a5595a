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
import de.jalmetix.scarpedAPI.GeodCoordDouble;
import de.jalmetix.scarpedAPI.GeographyAPI;
import de.jalmetix.utils.RMLayoutInflater;
import de.jalmetix.utils.ScarpedApp;
import de.jalmetix.utils.Utils;

/**
 * CoordinatesInput fragment that provides a view for the input of Gauss-Krueger coordinates
 * (easting, whose leading digit names the zone, and northing).
 *
 * Used by the controller CoordinatesInput and implements {@link ICoordinatesInput}.
 */
public class CoordinatesInputFragmentGK extends RMFragment implements ICoordinatesInput {

    private static final String TAG = CoordinatesInputFragmentGK.class.getName();

    private EditText mEtGkX;
    private EditText mEtGkY;

    //ScarpedAPI binding
    private GeographyAPI geographyAPI;

    public CoordinatesInputFragmentGK() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        //Create ScarpedAPI binding
        geographyAPI = ScarpedApp.getInstance().getScarpedApp().getGeographyAPI();

        LayoutInflater newInflater = RMLayoutInflater.from(
                new ContextThemeWrapper(inflater.getContext(), R.style.MyCoordinatesInputTheme));

        View fragmentView = newInflater.inflate(R.layout.fragment_gk, container, false);

        //Find views
        mEtGkX = (EditText) fragmentView.findViewById(R.id.etGkX);
        mEtGkY = (EditText) fragmentView.findViewById(R.id.etGkY);

        // Ensure that the edit controls initially show a default 0 if no text is entered
        Utils.ensureZero(mEtGkX);
        Utils.ensureZero(mEtGkY);

        updateUI();

        return fragmentView;
    }

    @Override
    public void updateUI() {

        super.updateUI();

        if (geographyAPI != null && CoordinatesInput.sCoordinate != null) {

            double[] o_x = new double[1];
            double[] o_y = new double[1];

            // The fields change only when the transform returns true.
            if (geographyAPI.transformGeodeticToGK(new GeodCoordDouble(CoordinatesInput.sCoordinate.getLatitude(), CoordinatesInput.sCoordinate.getLongitude()), o_x, o_y)) {
                // Rounded to whole metres, as in the UTM tab.
                mEtGkX.setText(Long.toString(Math.round(o_x[0])));
                mEtGkY.setText(Long.toString(Math.round(o_y[0])));
            }
        }
    }

    @Override
    public LatLng getInputCoordinate() {
        // Stays null when the binding is missing, when a field fails to parse, or when the
        // transformed coordinate is not valid.
        LatLng result = null;

        if (geographyAPI != null) {
            try {
                GeodCoordDouble gcd = geographyAPI.transformGKtoGeodetic(Double.valueOf(mEtGkX.getText().toString()), Double.valueOf(mEtGkY.getText().toString()));
                if (gcd.isValid()) {
                    result = new LatLng(gcd.getLat(), gcd.getLon());
                }
            } catch(Exception ex){Log.e(TAG, ex.toString());}
        }

        return result;
    }
}
