package de.jalmetix.scarpedAPI;

import java.util.Date;

/**
 * Public interface to a position share between a group of devices.
 */

public class Group {
	/**
	 * @exclude
	 */
	protected transient boolean swigCMemOwn;
	/**
	 * @exclude
	 */
	private transient long swigCPtr;

	/**
	 * @exclude
	 */
	protected Group(long ptr, boolean are_parent_owned) {
		this.swigCMemOwn = are_parent_owned;
		this.swigCPtr = ptr;
	}

	/**
	 * @exclude
	 */
	protected static long getCPtr(Group object) {
		return (object == null) ? 0 : object.swigCPtr;
	}

	/**
	 * @exclude
	 */
	protected void finalize() {
		delete();
	}

	/**
	 * Frees the native group only when this wrapper owns it. The address is always reset to 0, so
	 * repeated calls are harmless.
	 */
	public synchronized void delete() {
		if (this.swigCPtr != 0L) {
			if (this.swigCMemOwn) {
				this.swigCMemOwn = false;
				scarpedAPIJNI.delete_Group(this.swigCPtr);
			}
			this.swigCPtr = 0L;
		}
	}

	public void setGid(long value) {
		scarpedAPIJNI.Group_gid_set(this.swigCPtr, this, value);
	}

	public long getGid() {
		return scarpedAPIJNI.Group_gid_get(this.swigCPtr, this);
	}

	public void setName(String value) {
		scarpedAPIJNI.Group_name_set(this.swigCPtr, this, value);
	}

	public String getName() {
		return scarpedAPIJNI.Group_name_get(this.swigCPtr, this);
	}

	public void setMembers(GroupMembersMap value) {
		// Passing a null value sends address 0 to the native setter.
		scarpedAPIJNI
				.Group_members_set(this.swigCPtr, this, GroupMembersMap.getCPtr(value), value);
	}

	public GroupMembersMap getMembers() {
		long cPtr = scarpedAPIJNI.Group_members_get(this.swigCPtr, this);
		// The result is a non-owning view into this group's map, or null for address 0. Don't use
		// it after this group is deleted.
		return cPtr == 0L ? null : new GroupMembersMap(cPtr, false);
	}

	public Group() {
		this(scarpedAPIJNI.new_Group__SWIG_0(), true);
	}

	public Group(long gid) {
		this(scarpedAPIJNI.new_Group__SWIG_1(gid), true);
	}

	/**
	 * returns true if uid is a member of the group
	 */
	public boolean isMember(long uid) {
		return scarpedAPIJNI.Group_isMember(this.swigCPtr, this, uid);
	}

	/**
	 * returns true if uid is an owner of the group
	 */
	public boolean isOwner(long uid) {
		return scarpedAPIJNI.Group_isOwner(this.swigCPtr, this, uid);
	}

	/**
	 * returns true if uid has already sent a acceptance response
	 */
	public boolean hasAccepted(long uid) {
		return scarpedAPIJNI.Group_hasAccepted(this.swigCPtr, this, uid);
	}

	/**
	 * returns whether uid is actively sharing in this group
	 */
	public boolean isActive(long uid) {
		return scarpedAPIJNI.Group_isActive(this.swigCPtr, this, uid);
	}

	/**
	 * returns the way we publish movement data
	 */
	public TypeOfMovement getTypeOfMovement(long uid) {
		// The native integer is turned back into the TypeOfMovement enum.
		return TypeOfMovement.swigToEnum(scarpedAPIJNI.Group_getTypeOfMovement(
				this.swigCPtr, this, uid));
	}

	/**
	 * returns Group::members as UIntArray
	 */
	public UIntArray listMembers() {
		// Unlike getMembers(), this returns an owned array that frees itself.
		return new UIntArray(scarpedAPIJNI.Group_listMembers(this.swigCPtr, this),
				true);
	}

	/**
	 * @return uid of the owner
	 */
	public long getOwner() {
		return scarpedAPIJNI.Group_getOwner(this.swigCPtr, this);
	}

	/**
	 * returns the timestamp when the status of user uid last changed
	 */
	public Date getLastStateChangeTimestamp(long uid) {
		// The Date comes straight from the native call, with no Java-side conversion.
		return scarpedAPIJNI.Group_getLastStateChangeTimestamp(this.swigCPtr, this,
				uid);
	}
}
