/*
 * Pairs a name, handed to RMBaseObject, with an integer coverage index that getIndex returns.
 */
package de.jalmetix.utils;

public class CoverageData extends RMBaseObject {
    private int mCoverageIndex;

    public CoverageData(int ci, String name) {
        super(name);
        mCoverageIndex = ci;
        mName = name;
    }

    public int getIndex() {
        return mCoverageIndex;
    }
}
