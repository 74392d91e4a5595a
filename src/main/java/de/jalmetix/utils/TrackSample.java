/*
 * Plain mutable record of one track point: a timestamp and three float values.
 */
package de.jalmetix.utils;

import java.util.Date;

public class TrackSample {
    public Date timestamp;
    public float lat;
    public float lon;
    public float ele;
}
