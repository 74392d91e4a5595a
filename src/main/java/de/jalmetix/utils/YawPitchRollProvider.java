package de.jalmetix.utils;

import android.content.Context;
import android.hardware.GeomagneticField;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.util.Log;
import android.view.Surface;
import android.view.WindowManager;

/**
 * Turns rotation vector, or accelerometer plus magnetic field, readings into smoothed yaw and
 * pitch in degrees. Roll is always reported as 0.
 */
public class YawPitchRollProvider implements SensorEventListener, LocationListener {

    public static final String TAG = YawPitchRollProvider.class.getName();

    // How fast we accelerate to the next value between 0..1. 1 means fully to the next value
    private final static double accelerationFactor = 1;

    // How fast we decelerate to the next value between 0..1. 0 means not much deceleration.
    private final static double decelerationFactor = 0.5;

    private int mOrientation = android.content.res.Configuration.ORIENTATION_PORTRAIT;
    private float[] mValuesAccelerometer;
    private float[] mValuesMagneticField;
    private float[] mRotationQuaternion;

    /**
     * NaN means nothing has been dispatched yet; the first dispatch copies the values without
     * easing.
     */
    private double [] mLastValues = new double[] { Double.NaN, Double.NaN,  Double.NaN };
    private double [] mSpeeds = new double [] { 0, 0, 0 };
    private long mLastChangeDispatchedAt =-1;

    private WindowMeanAngle [] mRadians;
    private WindowMeanAngle mAzimuthRadians;
    private WindowMeanAngle mPitchRadians;
    private WindowMeanAngle mRollRadians;

    private double [] mDegrees = new double[] { Double.NaN, Double.NaN,  Double.NaN };

    private float[] mMatrixR = new float[9];
    private float[] mMatrixI = new float[9];

    private ChangeEventListener mChangeEventListener;
    private Location mLocation;

    private void setInterfaceOrientation(int rotationY) {
        if (mOrientation != rotationY) {
            mOrientation = rotationY;
        }
    }

    public interface ChangeEventListener {
        public void onBearingChanged(double bearing);
        public void onYawPitchRollChanged(double yaw, double pitch, double roll);
    }

    public YawPitchRollProvider(Context context) {
        this(context, 20, 0.5, 50);
    }

    /**
     *
     * @param context
     * @param accumulationSize Accumulate <code>accumulationSize</code> previous values
     * @param speedLimit
     * @param decelerationInMillis
     */
    public YawPitchRollProvider(Context context, int accumulationSize, double speedLimit, int decelerationInMillis) {
        mAzimuthRadians = new WindowMeanAngle(accumulationSize); // only used for yaw values
        mPitchRadians   = new WindowMeanAngle(accumulationSize);
        mRollRadians    = new WindowMeanAngle(accumulationSize);
        mRadians        = new WindowMeanAngle[] {mAzimuthRadians, mPitchRadians, mRollRadians};
    }

    /**
     * Returns a {@link de.jalmetix.utils.YawPitchRollProvider.ChangeEventListener} or <code>null</code> if this instance is silent.
     */
    public ChangeEventListener getChangeEventListener() {
        return mChangeEventListener;
    }

    /**
     * Defines an event listener object for pushing new values at the {@link ChangeEventListener}.
     * Set <code>null</code> if you want this YawPitchRollProvider to stop dispatching values.
     *
     * @param e The {@link ChangeEventListener}
     */
    public void setChangeEventListener(ChangeEventListener e) {
        mChangeEventListener = e;
    }

    /**
     * Stores the latest sensor values and computes the smoothed yaw and pitch in degrees
     * from the rotation matrix.
     *
     * @param v The sensor event
     */
    @Override
    public void onSensorChanged(SensorEvent v) {
        
        switch (v.sensor.getType()) {
            case Sensor.TYPE_ACCELEROMETER:
                // Buffers are sized from the first event of each sensor type and reused
                // afterwards.
                if (mValuesAccelerometer == null) mValuesAccelerometer = new float[v.values.length];
                System.arraycopy(v.values, 0, mValuesAccelerometer, 0, v.values.length);
                break;
            case Sensor.TYPE_MAGNETIC_FIELD:
                if (mValuesMagneticField == null) mValuesMagneticField = new float[v.values.length];
                System.arraycopy(v.values, 0, mValuesMagneticField, 0, v.values.length);
                break;
            case Sensor.TYPE_ROTATION_VECTOR:
                if (mRotationQuaternion == null) mRotationQuaternion = new float[v.values.length];
                System.arraycopy(v.values, 0, mRotationQuaternion, 0, v.values.length);
                break;
            default:
                break;
        }

        boolean success = false;

        if (v.sensor.getType() == Sensor.TYPE_ROTATION_VECTOR) {
            SensorManager.getRotationMatrixFromVector(mMatrixR, mRotationQuaternion);
            success=true;
        } else if (v.sensor.getType() == Sensor.TYPE_ACCELEROMETER && mValuesAccelerometer != null && mValuesMagneticField != null) {
            success = SensorManager.getRotationMatrix(mMatrixR, mMatrixI, mValuesAccelerometer, mValuesMagneticField);
        }



        if (success) {

            // Display rotation is read on every successful reading, so the heading follows screen
            // rotation.
            int orientation =
                    ((WindowManager) ScarpedApp.getInstance().getSystemService(Context.WINDOW_SERVICE))
                    .getDefaultDisplay().getRotation();

            // Heading vector components depending on the display rotation
            double xc,yc;

            // The components swap and change sign with each quarter turn, so the heading is
            // measured relative to the displayed orientation.
            switch(orientation){
                case Surface.ROTATION_0:
                    xc = - mMatrixR[3];
                    yc = mMatrixR[0];
                    break;
                case Surface.ROTATION_90:
                    xc = mMatrixR[4];
                    yc = - mMatrixR[1];
                    break;
                case Surface.ROTATION_270:
                    xc = - mMatrixR[4];
                    yc = mMatrixR[1];
                    break;
                case Surface.ROTATION_180:
                    xc = mMatrixR[3];
                    yc = - mMatrixR[0];
                    break;
                default:
                    xc=0.0;
                    yc=0.0;
            }

            // acos gives 0..PI; the sign of xc below extends it to -PI..PI. mDegrees holds radians
            // until the toDegrees call.
            mDegrees[0] = Math.acos(yc / Math.sqrt( (xc*xc + yc*yc) ));

            if (xc < 0)
                mDegrees[0] =  -(mDegrees[0]);

             // Smoothing runs on radians as a circular mean, so readings near the -PI/PI seam do
             // not average towards 0.
             mDegrees[0] =  mRadians[0].putValue(mDegrees[0]);
             mDegrees[0] =  Math.toDegrees(mDegrees[0]);

            // After this, yaw lies in (0, 360]; -90 becomes 270 and 0 becomes 360.
            if (mDegrees[0] <= 0) { mDegrees[0] += 360; } // conversion from -180 -- 180 to 0 - 360

            // Angle from the normalized third column of R, in 0..PI radians, so pitch ends up in
            // 0..180 degrees.
            mDegrees[1] = Math.PI - Math.acos(-mMatrixR[8] / Math.sqrt( mMatrixR[8]*mMatrixR[8] + mMatrixR[5]*mMatrixR[5] + mMatrixR[2] * mMatrixR[2]) );
            mDegrees[1] = mRadians[1].putValue(mDegrees[1]);
            mDegrees[1] = Math.toDegrees(mDegrees[1]);
            mDegrees[2] = 0; // We don't use roll value yet
        }

        // Called even when no new matrix was built; nothing is dispatched until the first
        // successful reading sets yaw.
        updateYawPitchRow();
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }
    /**
     * Stores the new location and dispatches updated values.
     *
     * @param location New longitude and latitude values of the current position.
     */
    @Override
    public void onLocationChanged(Location location) {
        mLocation = location;
        updateYawPitchRow();
    }

    /**
     * Send bearing and YawPitchRow values to the {@link ChangeEventListener}.
     * <p>
     * The previous x,y,z values are saved and moved towards the new values with a
     * speed that accelerates with the delta and decelerates over time.
     */
    private void updateYawPitchRow() {
        if (!Double.isNaN(mDegrees[0])) {
            // Without a location yaw stays magnetic; with one, the declination is added to
            // a copy of mDegrees[0].
            double[] degrees = mDegrees.clone();
            if (mLocation == null)
                Log.w (TAG, "Location is NULL bearing is not true north!");
            else
                degrees[0] = getBearingForLocation(mLocation);


            if (Double.isNaN(mLastValues[0])) {
                for (int i = 0; i < 3; i++) {
                        mLastValues[i] = degrees[i];
                 }
            }
            else {
                for (int i = 0; i < 3; i++) {

                    // e becomes the unsigned distance the shorter way round, at most 180, and s
                    // its direction.
                    double e = degrees[i] - mLastValues[i];
                    double s = 1;

                    if (e <0 ) {
                        s *=-1;
                    }

                    if (Math.abs(e)> 180) {
                        // this ensures that we select the smaller angle if, for instance
                        // the actual value is 350 and the next is 10.
                        // in this case, the distance would be 340, which is greater than 180.
                        // so, 340 is replaced by -(360-340).
                        e = (360 -Math.abs(e))  ;
                        s *=-1;
                    }
                    else
                        e = Math.abs(e);

                    // accelerate and decelerate
                    mSpeeds[i] += e * accelerationFactor - mSpeeds[i] * decelerationFactor;


                    // Speed is in degrees per second. From speed 0 and e = 10, speed becomes 10,
                    // and after 50 ms the value moves 0.5 degrees.
                    mLastValues[i] += (mSpeeds[i] * s * (System.currentTimeMillis() - mLastChangeDispatchedAt)) / 1000;

                }

                if (mLastValues[0] <= 0) { mLastValues[0] += 360; } // conversion from -180 -- 180 to 0 - 360
                if (mLastValues[0] > 360) { mLastValues[0] -= 360; }
                mLastValues[1] %=180;

            }

            if (mChangeEventListener != null) {
                // Bearing is sent only when enabled in Config; yaw, pitch and roll are always
                // sent.
                if (Config.ENABLED_SHOW_BEARING)
                    mChangeEventListener.onBearingChanged(mLastValues[0]);
                mChangeEventListener.onYawPitchRollChanged(mLastValues[0], mLastValues[1], mLastValues[2]);
            }
            // Stamped after every dispatch, including the first, so the next step spans the time
            // since this one.
            mLastChangeDispatchedAt=System.currentTimeMillis();
        }
    }

    /**
     * Adds the current Magnetic North deviation to the azimuth value.
     *
     * @param location Location used to calculate the magnetic declination
     * @return True north value from the orientation values and the location
     */
    private double getBearingForLocation(Location location) {
        // getDeclination is in degrees, positive east; adding it turns the magnetic azimuth into a
        // true-north bearing.
        return mDegrees[0] + getGeomagneticField(location).getDeclination();
    }

    /**
     * Creates an instance of the {@link android.hardware.GeomagneticField} based on the longitude and latitude.
     *
     * @param location Containing longitude and latitude pair. Must not be {@code null}
     * @return Returns an instance of the {@link android.hardware.GeomagneticField}
     */
    private GeomagneticField getGeomagneticField(Location location) {
        return new GeomagneticField(
                (float) location.getLatitude(),
                (float) location.getLongitude(),
                (float) location.getAltitude(),
                System.currentTimeMillis()
        );
    }

    /**
     * Easing function for a simulation of the deceleration: t=current time,
     * b=start value, c=change in value, d=duration
     *
     * @param t Current time
     * @param b Start value
     * @param c Change in value
     * @param d Duration
     * @return Calculated acceleration/deceleration simulated value
     */
    private static float easeInOut(float t, float b, float c, float d) {
        // Cubic ease: t = 0 gives b, t = d/2 gives b + c/2, t = d gives b + c.
        if ((t /= d / 2) < 1) return c / 2 * t * t * t + b;
        return c / 2 * ((t -= 2) * t * t + 2) + b;
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }


}
