/*
 * Shows a position as UTM zone, easting and northing in three text fields, and turns those fields
 * back into a WGS84 LatLng. onCreateView must run first: it binds geographyAPI and the fields,
 * then calls updateUI to fill them from the shared CoordinatesInput.sCoordinate. updateUI converts
 * that coordinate's latitude and longitude through the geography API. getInputCoordinate parses
 * the text, carries the zone in the vector's Z value and converts back; it returns null when the
 * API is unbound, parsing or conversion throws, or the result is invalid.
 */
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
import de.jalmetix.scarpedAPI.Vector3d;
import de.jalmetix.utils.RMLayoutInflater;
import de.jalmetix.utils.ScarpedApp;
import de.jalmetix.utils.Utils;

/**
 * CoordinatesInput fragment that provides a view for the input of UTM coordinates.
 *
 * Used by the controller CoordinatesInput and implements {@link ICoordinatesInput}.
 */
public class CoordinatesInputFragmentUTM extends RMFragment implements ICoordinatesInput {


    private static final String TAG = CoordinatesInputFragmentUTM.class.getName();

    private EditText mEtZone;
    private EditText mEtUtmX;
    private EditText mEtUtmY;
    
    //ScarpedAPI binding
    private GeographyAPI geographyAPI;

    public CoordinatesInputFragmentUTM() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        //Create ScarpedAPI binding
        geographyAPI = ScarpedApp.getInstance().getScarpedApp().getGeographyAPI();
        
        // Inflates through a themed wrapper so the layout picks up the coordinates input style.
        LayoutInflater newInflater = RMLayoutInflater.from(
                new ContextThemeWrapper(inflater.getContext(), R.style.MyCoordinatesInputTheme));

        View fragmentView = newInflater.inflate(R.layout.fragment_utm, container, false);

        //Find views
        mEtZone = (EditText) fragmentView.findViewById(R.id.etUtmZone);
        mEtUtmX = (EditText) fragmentView.findViewById(R.id.etUtmX);
        mEtUtmY = (EditText) fragmentView.findViewById(R.id.etUtmY);

        // Ensure that the edit controls initially show a default 0 if no text is entered
        Utils.ensureZero(mEtZone);
        Utils.ensureZero(mEtUtmX);
        Utils.ensureZero(mEtUtmY);

        updateUI();

        return fragmentView;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void updateUI() {

        super.updateUI();

        // Skips filling when the API is not bound yet or no shared coordinate exists, leaving the
        // fields unchanged.
        if (geographyAPI != null && CoordinatesInput.sCoordinate != null) {
            
            // One-element arrays serve as output parameters that the transform writes into.
            double[] o_x = new double[1];
            double[] o_y = new double[1];
            long[] o_zone = new long[1];
            
            // The fields change only when the transform reports success; on failure they keep
            // their previous text.
            if (geographyAPI.transformGeodeticToUTM(CoordinatesInput.sCoordinate.getLatitude(), CoordinatesInput.sCoordinate.getLongitude(), o_x, o_y, o_zone) == true) {

                mEtZone.setText(Long.toString(o_zone[0]));
                // Easting and northing are rounded to whole numbers before display, e.g. 4567.6
                // becomes 4568.
                mEtUtmX.setText(Long.toString(Math.round(o_x[0])));
                mEtUtmY.setText(Long.toString(Math.round(o_y[0])));
                
            }
        }
    }

    @Override
    public LatLng getInputCoordinate() {
        LatLng result = null;

        if (geographyAPI != null) {

            // Create UTMCoord with entered x,y and zone
            
            try {
                Vector3d utmCoord = new Vector3d();
                
                // Double.valueOf throws on empty or non-numeric text; the catch below logs it and
                // the method returns null.
                utmCoord.setX(Double.valueOf(mEtUtmX.getText().toString()));
                utmCoord.setY(Double.valueOf(mEtUtmY.getText().toString()));
                utmCoord.setZ(Double.valueOf(mEtZone.getText().toString()));
                
                // The zone is read back from Z and rounded, so an entry of 32.4 gives zone 32.
                long zone = Math.round(utmCoord.getZ());
                GeodCoordDouble gcd = geographyAPI.transformUTMtoGeodetic(utmCoord, zone);
                // An invalid conversion leaves result null.
                if (gcd.isValid()) {
                    result = new LatLng(gcd.getLat(), gcd.getLon());
                }
                
            } catch(Exception ex){Log.e(TAG, ex.toString());}
        }

        return result;
    }
}
