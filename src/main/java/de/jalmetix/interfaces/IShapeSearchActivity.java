package de.jalmetix.interfaces;

import java.math.BigInteger;

/**
 * shapes the interface for communication between the shape search activity and the main activity.
 */
public interface IShapeSearchActivity {


    /**
     * Shape IDs are BigInteger, matching the IDs delivered by IMapClickCallback.pickedShape.
     */
    public void flyToShape(BigInteger shapeId);

    public void endSearch();

}
