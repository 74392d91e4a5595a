/*
 * Value holder for an accommodation: the constructor fills the inherited RMBaseObject fields for
 * ID, name, HTML info and link as well as its own image file, address, phone and web URL, and the
 * getters return them unchanged.
 */
package de.jalmetix.utils;

import java.math.BigInteger;

public class AccommodationData extends RMBaseObject {

    public final static String AttributeNameImageFilename = "image_file";
    public final static String AttributeNameAddress = "address";
    public final static String AttributeNamePhone = "phone";
    public final static String AttributeNameURL = "web";

    protected String mImageFilename;
    protected String mAddress;
    protected String mPhone;
    protected String mURL;

    /**
     * The image filename comes before the name in the argument order, and description is stored as
     * mHTMLInfo.
     */
    public AccommodationData(BigInteger id, String filename, String name, String address, String phone, String url, String description, String link) {
        super(name);
        mID = id;
        mName = name;
        mImageFilename = filename;
        mAddress = address;
        mPhone = phone;
        mURL = url;
        mHTMLInfo = description;
        mLink = link;
    }

    public String getImageFilename() {
        return mImageFilename;
    }

    @Override
    public String getAddress() { return mAddress;};

    @Override
    public String getPhone() { return mPhone;};

    public String getURL() { return mURL;};
}
