package de.jalmetix.interfaces;

import de.jalmetix.scarpedAPI.UIntArray;

import java.math.BigInteger;
import java.util.ArrayList;

/**
 * Interface for bergwacht mission details.
 */
public interface IBWMissionDetails
{
	/**
	 * determines the ID of the mission
	 * @return the ID of the mission
	 */
	public BigInteger getMissionId();
	
	/**
	 * determines the short description of the mission
	 * @return the short description of the mission
	 */
	public String getMissionDescription();
	
	/**
	 * determines the personal message for the current user regarding the mission
	 * @return the personal message for the current user regarding the mission
	 */
	public String getPersonalDescription();

	/**
	 * determines a list with all managers of the mission
	 * @return a list with all managers of the mission
	 */
	public UIntArray getManagers();

	/**
	 * determines the team assigned to the mission
	 * @return list with all team members of the mission
	 */
	public UIntArray getTeam();

	/**
	 * determines all participants who have been invited to the mission, but did not accept or decline an invitation yet
	 * @return list with all team members of the mission who have been invited but not answered yet
	 */
	public UIntArray getPendingInvites();
	
	/**
	 * determines a list with the URI of all image files that belong to the mission
	 * @return a list with the URI of all image files that belong to the mission
	 */
	public ArrayList<String> getGalleryImagesList();
	
	/**
	 * determines whether adding of new participants is enabled for the mission
	 * @return whether adding of new participants is enabled for the mission
	 */
	public boolean isAddParticipantsEnabled();
}
