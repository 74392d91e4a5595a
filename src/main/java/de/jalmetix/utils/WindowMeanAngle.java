package de.jalmetix.utils;

public class WindowMeanAngle {

    private double [] mValues;
    private int mNumberOfFrames;
    private int mCurrentIndex;
    private boolean mIsFull;
    private double mAverageValue = Double.NaN;

    /**
     * @param n Number of values kept in the window
     */
    public WindowMeanAngle(int n) {
        mNumberOfFrames = n;
        mCurrentIndex = 0;
        mValues = new double[n];
    }

    /**
     * Adds an angle in radians and returns the updated weighted mean angle.
     */
    public double putValue(double v) {
        mValues[mCurrentIndex] = v;
        if (mCurrentIndex == mNumberOfFrames -1) {
          mCurrentIndex = 0;
          mIsFull = true;
        } else {
          mCurrentIndex++;
        }
        updateAverageValue();
        return getAverage();
    }

    public double getAverage() {
        return  mAverageValue;
    }

    /**
     * Computes a weighted circular mean of the stored angles.
     */
    private void updateAverageValue() {

        int n = mIsFull ? mNumberOfFrames : mCurrentIndex;
        if (n == 1)
            mAverageValue = mValues[0];
        else {
            double sumWSin = 0, sumWCos = 0, sumW = 0;

            // Right after a wrap this is -1, and the wrap below still gives the last slot the full
            // weight.
            int i_sigma = ( mCurrentIndex - 1 ) % mNumberOfFrames;  // Index of the latest sample

            for (int i=0; i<n; ++i)  {
                // Weights run from 1 for the oldest sample to mNumberOfFrames for the newest. With
                // 3 frames after two values, index 0 gets weight 2 and index 1 gets weight 3.
                int i_k = mNumberOfFrames + i - i_sigma;
                if( i_k > mNumberOfFrames )
                    i_k -= mNumberOfFrames;
                double r_i_k = mValues[i];
                sumWSin += i_k * Math.sin( r_i_k );
                sumWCos += i_k * Math.cos( r_i_k );
            }

            sumW = ( mNumberOfFrames * ( mNumberOfFrames +1 ) ) / 2;  // Gauss' sum
            mAverageValue = Math.atan2( sumWSin/sumW, sumWCos/sumW );
        }
    }

}
