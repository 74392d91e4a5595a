/*
 * Java handle for one member's state in a group: accepted, owner and active flags, a
 * TypeOfMovement and the time of the last state change, each read and written through JNI on the
 * native object. GroupMembersMap hands out these wrappers without ownership, while the public
 * constructor creates an owned one.
 */
package de.jalmetix.scarpedAPI;

import java.util.Date;

public class GroupMembership {
	/**
	 * Native address; zeroed by delete(), after which the accessors pass 0 to native.
	 */
	private transient long swigCPtr;
	/**
	 * @exclude
	 */
	protected transient boolean swigCMemOwn;

	/**
	 * @exclude
	 */
	protected GroupMembership(long ptr, boolean are_parent_owned) {
		this.swigCMemOwn = are_parent_owned;
		this.swigCPtr = ptr;
	}

	/**
	 * @exclude
	 */
	protected static long getCPtr(GroupMembership object) {
		return (object == null) ? 0 : object.swigCPtr;
	}

	/**
	 * @exclude
	 */
	protected void finalize() {
		delete();
	}

	/**
	 * Clears the flag before the native free and zeroes the address after, so repeating delete()
	 * or a later finalize() frees nothing twice.
	 */
	public synchronized void delete() {
		if (this.swigCPtr != 0L) {
			if (this.swigCMemOwn) {
				this.swigCMemOwn = false;
				scarpedAPIJNI.delete_GroupMembership(this.swigCPtr);
			}
			this.swigCPtr = 0L;
		}
	}

	public void setAccepted(boolean value) {
		scarpedAPIJNI.GroupMembership_accepted_set(this.swigCPtr, this, value);

	}

	public boolean getAccepted() {
		return scarpedAPIJNI.GroupMembership_accepted_get(this.swigCPtr, this);
	}

	public void setOwner(boolean value) {
		scarpedAPIJNI.GroupMembership_owner_set(this.swigCPtr, this, value);
	}

	public boolean getOwner() {
		return scarpedAPIJNI.GroupMembership_owner_get(this.swigCPtr, this);
	}

	public void setActive(boolean active) {
		scarpedAPIJNI.GroupMembership_active_set(this.swigCPtr, this, active);
	}

	public boolean getActive() {
		return scarpedAPIJNI.GroupMembership_active_get(this.swigCPtr, this);
	}

	public void setTypeOfMovement(TypeOfMovement type) {
		// The enum travels as its int value from swigValue(); a null type throws
		// NullPointerException here before any native call.
		scarpedAPIJNI.GroupMembership_typeOfMovement_set(this.swigCPtr, this,
				type.swigValue());
	}

	public TypeOfMovement getTypeOfMovement() {
		// The int returned by native is mapped back to the enum with TypeOfMovement.swigToEnum.
		return TypeOfMovement
				.swigToEnum(scarpedAPIJNI.GroupMembership_typeOfMovement_get(
						this.swigCPtr, this));
	}

	public void setLast_state_change(Date value) {
		// The Date object is handed to the native call as it is.
		scarpedAPIJNI
				.GroupMembership_last_state_change_set(this.swigCPtr, this, value);
	}

	public Date getLast_state_change() {
		return scarpedAPIJNI.GroupMembership_last_state_change_get(this.swigCPtr,
				this);
	}

	public GroupMembership() {
		this(scarpedAPIJNI.new_GroupMembership(), true);
	}
}
