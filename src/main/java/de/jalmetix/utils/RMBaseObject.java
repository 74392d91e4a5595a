/*
 * Holds display data for a map shape, built either from a ShapeObject's attributes or from a name
 * alone. The shape constructor copies plain attributes, turns file attributes into URIs through
 * generateImageUri and picks localized text through getTranslatableAttribute. The getters then
 * just return these fields, except getShapeObject and getAudioUri, which consult the held shape or
 * look one up by ID.
 */
package de.jalmetix.utils;

import android.net.Uri;

import de.jalmetix.scarpedAPI.ShapeObject;

import java.math.BigInteger;
import java.util.Locale;

public class RMBaseObject {
    public static final String AttributeNameImage = "image";
    public static final String AttributeNameAudio = "audio";

    // shape attribute names:
    public static final String AttributeNameHTMLInfo = "html_info";
    public static final String AttributeNameSource = "quelle";
    public static final String AttributeNameLink = "link";
    public static final String AttributeNameIconFile = "icon";
    public static final String AttributeNameImageFile = "image_file";
    public static final String AttributeNameImageBlendFile = "image_b";
    public static final String AttributeNameDescription = "desc";
    public static final String AttributeNameAddress = "addr";
    public static final String AttributeNamePhone = "phone";
    public static final String AttributeNameWebsite = "web";
    public static final String AttributeNameRegion = "region";


    /**
     * These defaults are what the name-only constructor leaves in place; there the path,
     * description, address, phone, website and region fields stay null.
     */
    protected String category = "";
    protected String mName = "";                                                // name of the shape
    protected String mHTMLInfo = "";                                            // html formatted info-text
    protected String mSource = "";
    protected String mIconPath;                                         // path to the icon
    protected String mImagePath;                                        // other path to a cover image
    protected String mImageBlendPath;                                   // path to the blend image
    protected String mDescription;                                      // description
    protected String mAddress;                                          // address
    protected String mPhone;                                            // phone
    protected String mWebsite;                                          // website
    protected String mRegion;                                           // region
    /**
     * The ID is a BigInteger, so values beyond the long range are kept; the default is zero.
     */
    protected BigInteger mID = new BigInteger("0");                          // shape ID

    protected String mLink = "";                                                // link
    protected ShapeObject mShapeObject;                                 // hangs on to the scarped  shape

    public RMBaseObject(String name) {
        mName = name;
    }

    public RMBaseObject(ShapeObject shapeObject) {
        category = shapeObject.getCategory();
        // mShapeObject must be assigned before getTranslatableAttribute is called below, since
        // that method returns an empty string while no shape is held.
        mShapeObject = shapeObject;
        mName = shapeObject.getName();
        mHTMLInfo = shapeObject.getAttributeValue(AttributeNameHTMLInfo);
        mSource = shapeObject.getAttributeValue(AttributeNameSource);
        mID = shapeObject.getID();
        mLink = shapeObject.getAttributeValue(AttributeNameLink);
        String imageFile = shapeObject.getAttributeValue(AttributeNameImageFile);
        // An empty image_file falls back to the image attribute, so either name can supply the
        // cover image.
        if(imageFile.isEmpty()) {
            imageFile = shapeObject.getAttributeValue(RMBaseObject.AttributeNameImage);
        }
        mImagePath = generateImageUri(imageFile);
        mImageBlendPath = generateImageUri(shapeObject.getAttributeValue(AttributeNameImageBlendFile));
        mIconPath = generateImageUri(shapeObject.getAttributeValue(AttributeNameIconFile));
        mDescription = getTranslatableAttribute(AttributeNameDescription);
        mAddress = getTranslatableAttribute(AttributeNameAddress);
        mPhone = shapeObject.getAttributeValue(AttributeNamePhone);
        mWebsite = shapeObject.getAttributeValue(AttributeNameWebsite);
        mRegion = shapeObject.getAttributeValue(AttributeNameRegion);
    }

    public String getName() {
        return mName;
    }

    public String getHTMLInfo() {
        return mHTMLInfo;
    }

    public String getSource() {
        return mSource;
    }

    public BigInteger getID() {
        return mID;
    }

    public String getLinkInfo() {
        return mLink;
    }

    public String getImagePath() { return mImagePath;}

    public String getImageBlendPath() {
        return mImageBlendPath;
    }

    public String getIconPath() {
        return mIconPath;
    }

    public String getDescription() { return mDescription; }

    public String getAddress() { return  mAddress; }

    public String getPhone() { return mPhone; }

    public String getWebsite() { return mWebsite; }

    public String getRegion() { return mRegion; }

    /**
     * Objects built from a name alone hold no shape, so the shape is fetched from the database by
     * mID, which that constructor leaves at zero.
     */
    public ShapeObject getShapeObject(){
        if(mShapeObject == null){
            return ScarpedApplicationSingletonWrapper.shapeDatabaseAPI().getShapeObject(mID);
        }
        return mShapeObject;
    }

    public Uri getAudioUri() {
        if(mShapeObject != null) {
            String audioFile = mShapeObject.getAttributeValue(AttributeNameAudio);
            if(audioFile.isEmpty()) {
                return Uri.EMPTY;
            }
            String audioFileFullPath = "file://" + ScarpedApplicationSingletonWrapper.scarpedApplication().getPersistentsPath() + "audio/" + audioFile;
            return Uri.parse(audioFileFullPath);
        }
        return Uri.EMPTY;
    }

    private String generateImageUri(String filePath) {
        if(filePath.isEmpty()){
            return filePath;
        }
        Uri imageUri = Uri.parse(filePath);
        if(imageUri.getScheme() == null || imageUri.getScheme().isEmpty()){
            // no scheme specified - interpret as local storage file path
            return "file://" + ScarpedApplicationSingletonWrapper.scarpedApplication().getPersistentsPath() + "images/" + filePath;
        }
        return filePath;
    }

    // gets the attribute in the current language, else English, last resort: non-localised
    private String getTranslatableAttribute(String attributeName) {
        if(mShapeObject == null){
            return "";
        }
        // Looks up with the default locale's language code first: for German, desc is tried as
        // de_desc, then en_desc, then plain desc, and an empty value counts as missing at each
        // step.
        String locale = Locale.getDefault().getLanguage();
        String s = mShapeObject.getAttributeValue(locale + "_" + attributeName);
        if(s.isEmpty()){
            // no special localised - try English
            s = mShapeObject.getAttributeValue("en_" + attributeName);
        }
        if(s.isEmpty()){
            // still no success - get vanilla non-localised version
            s = mShapeObject.getAttributeValue(attributeName);
        }
        return s;
    }
}
