package de.jalmetix.interfaces;

import de.jalmetix.scarpedAPI.TrackSamplesArray;
import de.jalmetix.utils.TrackSample;

/**
 * interface for all classes that need information about changes in the tracks list
 */
public interface ITrackChangeCallback
{
	/**
	 * needs to be called when a new track was added
	 * @param trackIndex:int the index the track was added at
	 */
	public void onTrackAdded(int trackIndex);
	
	/**
	 * needs to be called when a track was removed
	 * @param trackIndex:int the index the track was removed at
	 */
	public void onTrackRemoved(int trackIndex);
	
	/**
	 * needs to be called when track meta data values have changed
	 * @param trackIndex:int the index of the track whose meta data values were changed
	 */
	public void onTrackMetaDataChanged(int trackIndex);
	
	/**
	 * needs to be called when new samples are added to an existing track
	 * @param trackIndex:int the index of the track the sample was added to
	 * @param newSample:TrackSample the new sample that has been added
	 */
	public void onTrackSampleAdded(int trackIndex, TrackSample newSample);
	
	/**
	 * interface method when a whole list of new samples has been added to the track
	 * @param trackIndex: int index of changed track
	 * @param newSamples: {@link TrackSamplesArray} reference to the list of samples that have recently been added to the track
	 */
	public void onTrackSamplesAdded(int trackIndex, TrackSamplesArray newSamples);
	
	/**
	 * interface method that gets called when some global property that affects the image rendering process of the tracks has changed
	 */
	public void onTracksImageRenderingChanged();

	/**
	 * interface method when the whole tracks list has been changed
	 */
	public void onTracksChanged();
}
