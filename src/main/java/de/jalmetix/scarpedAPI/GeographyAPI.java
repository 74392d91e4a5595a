/*
 * Wraps a native geography object behind a Java handle and forwards datum queries and coordinate
 * conversions between UTM, GK, geodetic and Cartesian forms to JNI calls. Each call passes the
 * native address held in swigCPtr together with this, so calls only reach a live object before
 * delete() zeroes that address. The datum getters wrap their results with the ownership flag
 * false, while the conversions returning Vector3d or GeodCoordDouble pass true.
 */
package de.jalmetix.scarpedAPI;

public class GeographyAPI
{
    /**
     * Native address of the wrapped object; zero after delete() or when built around a null
     * pointer.
     */
    private transient long swigCPtr;
    /**
     * When true, delete() frees the native object; when false, delete() only forgets the address.
     */
    protected transient boolean swigCMemOwn;

    protected GeographyAPI(long ptr, boolean are_parent_owned)
    {
        this.swigCMemOwn = are_parent_owned;
        this.swigCPtr = ptr;
    }

    protected static long getCPtr(GeographyAPI object)
    {
        return (object == null) ? 0 : object.swigCPtr;
    }

    protected void finalize()
    {
        delete();
    }

    public synchronized void delete()
    {
        // The zero check makes delete() repeatable: an explicit call followed by finalize()
        // reaches the native free at most once, because the flag is cleared before freeing and the
        // address is zeroed afterwards.
        if (this.swigCPtr != 0L) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                scarpedAPIJNI.delete_GeographyAPI(this.swigCPtr);
            }
            this.swigCPtr = 0L;
        }
    }

    public GeographyAPI()
    {
        // The wrapper owns the object it creates, so delete() or finalization frees it.
        this(scarpedAPIJNI.new_GeographyAPI(), true);
    }

    public SWIGTYPE_p_trDatum getGeodeticDatum()
    {
        // Ownership false, so deleting the returned datum wrapper never frees the native datum.
        return new SWIGTYPE_p_trDatum(scarpedAPIJNI.GeographyAPI_getGeodeticDatum(this.swigCPtr, this), false);
    }

    public SWIGTYPE_p_trDatum getRenderSpaceDatum()
    {
        return new SWIGTYPE_p_trDatum(scarpedAPIJNI.GeographyAPI_getRenderSpaceDatum(this.swigCPtr, this), false);
    }

    public Vector3d transformUTMtoCartesian(Vector3d UTM, long utmzone)
    {
        return new Vector3d(scarpedAPIJNI.GeographyAPI_transformUTMtoCartesian(this.swigCPtr, this, Vector3d.getCPtr(UTM), UTM, utmzone), true);
    }

    public GeodCoordDouble transformUTMtoGeodetic(Vector3d UTM, long utmzone)
    {
        return new GeodCoordDouble(scarpedAPIJNI.GeographyAPI_transformUTMtoGeodetic(this.swigCPtr, this, Vector3d.getCPtr(UTM), UTM, utmzone), true);
    }

    /**
     * Results come back through the arrays, which go straight to the native call; the boolean is
     * that call's result, so check it before reading the arrays.
     */
    public boolean transformGeodeticToUTM(double latitude, double longitude, double[] outeasting, double[] outnorthing, long[] oututmzone)
    {
        return scarpedAPIJNI.GeographyAPI_transformGeodeticToUTM(this.swigCPtr, this, latitude, longitude, outeasting, outnorthing, oututmzone);
    }

    public GeodCoordDouble transformGKtoGeodetic(double easting, double northing)
    {
        return new GeodCoordDouble(scarpedAPIJNI.GeographyAPI_transformGKtoGeodetic(this.swigCPtr, this, easting, northing), true);
    }

    public boolean transformGeodeticToGK(GeodCoordDouble gc, double[] easting, double[] northing)
    {
        return scarpedAPIJNI.GeographyAPI_transformGeodeticToGK(this.swigCPtr, this, GeodCoordDouble.getCPtr(gc), gc, easting, northing);
    }

    public Vector3d transformGeodeticToCartesian(double latitude, double longitude, double height)
    {
        return new Vector3d(scarpedAPIJNI.GeographyAPI_transformGeodeticToCartesian__SWIG_0(this.swigCPtr, this, latitude, longitude, height), true);
    }

    /**
     * The overload without height calls a separate native entry point, so the height used there is
     * decided natively.
     */
    public Vector3d transformGeodeticToCartesian(double latitude, double longitude)
    {
        return new Vector3d(scarpedAPIJNI.GeographyAPI_transformGeodeticToCartesian__SWIG_1(this.swigCPtr, this, latitude, longitude), true);
    }

    public boolean transformGeodeticToSpecificUTMZone(double latitude, double longitude, long target_utm_zone, boolean northernhemisphere, double[] outeasting, double[] outnorthing)
    {
        return scarpedAPIJNI.GeographyAPI_transformGeodeticToSpecificUTMZone(this.swigCPtr, this, latitude, longitude, target_utm_zone, northernhemisphere, outeasting, outnorthing);
    }
}
