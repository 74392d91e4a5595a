/*
 * Keeps an in-memory copy of one track's metadata and statistics, loaded from the tracker
 * backend's track manager by refresh, which the constructor calls. Getters read only this copy,
 * and the speed and distance getters convert units on the way out. The name, description, comment,
 * type and region setters change only the copy. save writes all five back in one batch when
 * hasUnsavedChanges finds a difference from the backend or the dirty flag is set. setType with
 * store=true is the one setter that writes through at once, and it marks the log dirty.
 */
package de.jalmetix.tracker;

import de.jalmetix.scarpedAPI.TrackManagerAPI;
import de.jalmetix.scarpedAPI.TrackStatistics;
import de.jalmetix.utils.CommonUtils;
import de.jalmetix.utils.PreferenceKeys;
import de.jalmetix.utils.ScarpedApp;
import de.jalmetix.utils.XLContentUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class RMTrackLog {

	//==========================================================================
	// Data
	//==========================================================================
    private boolean   mFlagDirty = false;
	private TrackManagerAPI mTrackMan;
	/**
	 * Decided once in the constructor and cleared by touch; refresh does not recompute it.
	 */
	private boolean mNew;
	private final int mTrackId;
	/**
	 * Loaded in refresh; the setter changes only this cached flag.
	 */
	private boolean associatedWithServer;
	
	// meta data cache
    private String  mName;	
    private String  mDescription;
	private String  mComment;
    private String  mType;
    private String  mRegion;
	private String     mOrigin;
    /**
     * Assigned only when the track's origin equals the shared origin; isShare treats null as not
     * shared.
     */
    private String     sharer_name;
    private Date       mUTCCreationTime;
    
    //statistical data cache
	private double speedCur;
	private double speedMax;
	private double speedAvg;
	private double eleCur;
	private double eleMin;
	private double eleMax;
	private double eleUp;
	private double eleDown;
	private double distance;
	private float duration;
	private float timeInMotion;
	/**
	 * Built once when the class loads, from the translated pattern; getName uses it for unnamed
	 * tracks.
	 */
	private static final SimpleDateFormat sNameDateFormat = new SimpleDateFormat(CommonUtils.translateString("trackingDateFormat"));	
	
	
	//==========================================================================
	// Constructor
	//==========================================================================
	public RMTrackLog(int trackId) {
		mTrackId = trackId;
		mTrackMan = ScarpedApp.getInstance().getScarpedApp().getTrackManagerAPI();
		// New when API post-initialization is done, or when this id equals the stored current
		// track id preference.
		mNew = ScarpedApp.isAPIPostInitializationDone() || mTrackId == PreferenceKeys.get(PreferenceKeys.currTrackId);
		// Must run after mTrackMan is set, because every refresh step reads through it.
		refresh();
	}
	
	//==========================================================================
	// Methods
	//==========================================================================
	public void refresh() {
		// Primary data (direct from tracker backend)
		mUTCCreationTime = mTrackMan.getCreationTime(mTrackId);
		mOrigin = mTrackMan.getOrigin(mTrackId);
		associatedWithServer = XLContentUtils.isTrackAssociatedWithServer(mTrackId);
		// Queries the origin again for the comparison; sharer_name is assigned only on a match, so
		// it stays null after a first refresh of a non-shared track.
		if(mTrackMan.getOrigin(mTrackId).equals(TrackManagerAPI.getOriginShared()))
			sharer_name = mTrackMan.getAuthor(mTrackId);
		
		// Meta data 
		refreshMetaData();
		
		// Stats
		refreshStats();
	}
	
	public void refreshStats() {		
		// All statistics fields come from this one snapshot, so they stay consistent with each
		// other until the next refreshStats.
		TrackStatistics stats = mTrackMan.getTrackStatistics(mTrackId);
		// Stats - Speed
		speedCur=stats.getSpeed();
		speedMax=stats.getMaxSpeed();
		speedAvg=stats.getAverageSpeed();
		// Stats - Elevation
		eleCur=stats.getElevation();
		eleMin=stats.getElevationMin();
		eleMax=stats.getElevationMax();
		eleUp=stats.getElevationUp();
		eleDown=stats.getElevationDown();
		// Stats - Distance / Duration
		distance=stats.getLength();
		duration=stats.getDuration(true);
		timeInMotion=stats.getDurationInMotion();
	}
	
	public void refreshMetaData() {
        mName        = mTrackMan.getName        (mTrackId);
        mDescription = mTrackMan.getDescription (mTrackId);
        mComment     = mTrackMan.getComment     (mTrackId);
        mType        = mTrackMan.getType        (mTrackId);
        mRegion      = mTrackMan.getRegion      (mTrackId);
	}	
	
	public double getCurrentSpeedInKmH() {
		// Multiplies the stored speed by 3.6, e.g. 5 m/s gives 18 km/h.
		return getCurrentSpeed()*3.6;
	}
	public double getCurrentSpeed() {
		return this.speedCur;
	}	
	
	public double getMaxSpeedInKmH() {
		return this.speedMax*3.6;
	}
	
	public double getAltitudeInM() {
		return this.eleCur;
	}	
	public double getMinAltitudeInM() {
		return this.eleMin;
	}
	public double getMaxAltitudeInM() {
		return this.eleMax;
	}
	
	public double getAscentInM() {
		return this.eleUp;
	}
	
	public double getDescentInM() {
		return this.eleDown;
	}
	
	
	public double getAverageSpeedInKmH() {
		return this.speedAvg*3.6;
	}	
	
	
	public double getDistanceInKm() {
		// Divides the stored distance by 1000 and asks Utils.round for 2 places, e.g. 12345
		// becomes 12.345 before rounding.
		return Utils.round(this.distance/1000, 2);
	}
	
	public int getTrackId() {
		return mTrackId;
	}
	
	public boolean isAssociatedWithServer() {
		return associatedWithServer;
	}
	
	public void setAssociatedWithServer(boolean associatedWithServer) {
		this.associatedWithServer = associatedWithServer;
	}
		
	// share
	public boolean isShare() {
		return sharer_name != null;
	}
	public String getSharerName() {
		return sharer_name == null ? "" : sharer_name;
	}	
	
    // name
	public void setName(String name) {
        // True exactly when old and new differ, counting null against non-null, e.g. null to "A"
        // or "A" to null; null to null changes nothing. Only the cache changes; save persists it.
        if ( (mName != null && !mName.equals(name)) || 
             (name  != null && !name.equals(mName))    )
        {
        	mName = name;
        }
	}
	public String getName() {
	    // in case of no track name,
	    // return the creation date/time instead
	    if (mName.isEmpty()) {
	        return sNameDateFormat.format(getUTCCreationTime());
	    } else {
	        return mName;
	    }
	}
	
	// description
	public void setDescription(String description) {
        if ((mDescription != null && !mDescription.equals(description))
            || (description != null && !description.equals(mDescription))) {
            this.mDescription = description;
        }
    }
	public String getDescription() {
	    return mDescription;
	}
	
	// comment
	public void setComment(String comment) {
        if ((mComment != null && !mComment.equals(comment)) || (comment != null && !comment.equals(mComment))) {
            this.mComment = comment;
        }
    }
    public String getComment() {
        return mComment;
    }

    // type
    public void setType(String type, boolean store) {
		if ((mType != null && !mType.equals(type))
				|| (type != null && !type.equals(mType))) {
			mType = type;
			// Writes through only when asked and the track still exists. It stores the type at
			// once, marks the log dirty so a later save rewrites all fields, then reloads
			// statistics.
			if (store && mTrackMan.trackExists(mTrackId)) {
				mTrackMan.setType(mTrackId, type);
				mTrackMan.store(mTrackId);
				mFlagDirty = true;
				refreshStats();	
			}				
		}
	}
    public void setType(String type) {
    	// Changes only the cached type; save persists it later.
    	setType(type,false);
    }
	public String getType() {
		return mType;
	}

    // region
    public void setRegion(String region) {
        if ( (mRegion != null && !mRegion.equals(region)) || 
             (region  != null && !region.equals(mRegion))    )
        {
        	mRegion = region;
        }
	}
	public String getRegion() {
		return mRegion;
	}

	// origin
    public String getOrigin() {
        return mOrigin;
    }
	
	// Creation time
    public Date getUTCCreationTime() {
        return mUTCCreationTime;
    }
	
	// Duration
	public float getDuration() {
		return duration;
	}
	public String getDurationString() {
		// Math.round turns the float seconds into a whole number, e.g. 3599.6 becomes 3600, before
		// Utils formats it.
		return Utils.formatSecondsToHHMMSS(Math.round(duration));
	}
	public String getTimeInMotion() {	
		return Utils.formatSecondsToHHMMSS(Math.round(timeInMotion));
	}
	
	/**
	 * Replaces an empty name with a 1-based label, e.g. position 0 gives "Track 1"; non-empty
	 * names are returned unchanged.
	 */
	public static String getTrackName(String name, int position) {
	    if (name.length() == 0) {
	        name = "Track " + (position + 1);
	    }
	    return name;
	}


	public boolean hasUnsavedChanges() {
		// Otherwise each cached field is compared with the backend's current value; the first
		// mismatch makes the result true.
		if (mFlagDirty) return true;
		if (!mName.equals(mTrackMan.getName(mTrackId))
			|| !mComment.equals(mTrackMan.getComment(mTrackId))
			|| !mType.equals(mTrackMan.getType(mTrackId))
			|| !mRegion.equals(mTrackMan.getRegion(mTrackId))
			|| !mDescription.equals(mTrackMan.getDescription(mTrackId))
		){
			return true;
		}
		return false;
	}
	
    // Save all track meta data
    public void save() {
        // Don't save if the track doesn't exist
        if (!mTrackMan.trackExists(mTrackId)) 
            return;		
        
        // Writes all five fields, not only the changed ones, then stores the track once and clears
        // the dirty flag.
        if (hasUnsavedChanges()) {
        	mTrackMan.setName(mTrackId, mName);
        	mTrackMan.setDescription(mTrackId, mDescription);
        	mTrackMan.setComment(mTrackId, mComment);
        	mTrackMan.setType(mTrackId, mType);
        	mTrackMan.setRegion(mTrackId, mRegion);    	
        	mTrackMan.store(mTrackId);
        	mFlagDirty = false;
        }
    }
    
    // Get string representation of track's creation time
    public String getCreationDateTimeString() {
		// Creates a fresh formatter on each call, using the detailed date-time pattern.
		SimpleDateFormat dateFormat = new SimpleDateFormat(CommonUtils.translateString("trackingDateFormatDetailed"));
		return dateFormat.format(getUTCCreationTime());
	}
    
    // Get string representation of track's creation date
   	public String getCreationDateString() {
   		SimpleDateFormat dateFormat = new SimpleDateFormat(CommonUtils.translateString("trackingDateFormat"));
   		return dateFormat.format(getUTCCreationTime());
   	}

	public Boolean containsRawSamples() {
		// Any positive sample count from calculateSampleCount(id, true) counts as containing raw
		// samples.
		if (mTrackMan.calculateSampleCount(mTrackId, true) > 0) return true;
		return false;
	}

	public Boolean isNew() {
		return mNew;
	}

	public void touch() {
		// Clears the new flag; nothing here sets it back to true.
		mNew = false;
	}
}
