/*
 * Callback object for group events (added, changed, invited, lost, and a finished check), built as
 * a SWIG director so native code can call back into Java subclasses. The constructor creates the
 * native object and then connects the director. Ownership can be moved to or from the native side
 * with swigReleaseOwnership and swigTakeOwnership, which update both the Java flag and the native
 * state.
 */
package de.jalmetix.scarpedAPI;

public class GroupsChangeCallback
{
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    protected GroupsChangeCallback(long ptr, boolean are_parent_owned)
    {
        this.swigCMemOwn = are_parent_owned;
        this.swigCPtr = ptr;
    }

    protected static long getCPtr(GroupsChangeCallback object)
    {
        return (object == null) ? 0 : object.swigCPtr;
    }

    protected void finalize()
    {
        delete();
    }

    public synchronized void delete()
    {
        if (this.swigCPtr != 0L) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                scarpedAPIJNI.delete_GroupsChangeCallback(this.swigCPtr);
            }
            this.swigCPtr = 0L;
        }
    }

    /**
     * Drops ownership first, so the following delete() only zeroes the address without freeing
     * native memory.
     */
    protected void swigDirectorDisconnect()
    {
        this.swigCMemOwn = false;
        delete();
    }

    public void swigReleaseOwnership()
    {
        this.swigCMemOwn = false;
        // The Java flag and native ownership change together; afterwards delete() no longer frees
        // the object.
        scarpedAPIJNI.GroupsChangeCallback_change_ownership(this, this.swigCPtr, false);
    }

    public void swigTakeOwnership()
    {
        this.swigCMemOwn = true;
        scarpedAPIJNI.GroupsChangeCallback_change_ownership(this, this.swigCPtr, true);
    }

    /**
     * Subclasses override these on-methods to receive events; the base versions forward to the
     * native implementation.
     */
    public void onGroupChanged(long gid)
    {
        scarpedAPIJNI.GroupsChangeCallback_onGroupChanged(this.swigCPtr, this, gid);
    }

    public void onGroupAdded(long gid)
    {
        scarpedAPIJNI.GroupsChangeCallback_onGroupAdded(this.swigCPtr, this, gid);
    }

    public void onGroupInvited(long gid)
    {
        scarpedAPIJNI.GroupsChangeCallback_onGroupInvited(this.swigCPtr, this, gid);
    }

    public void onGroupLost(long gid)
    {
        scarpedAPIJNI.GroupsChangeCallback_onGroupLost(this.swigCPtr, this, gid);
    }

    public void onGroupsChecked()
    {
        scarpedAPIJNI.GroupsChangeCallback_onGroupsChecked(this.swigCPtr, this);
    }

    public GroupsChangeCallback()
    {
        this(scarpedAPIJNI.new_GroupsChangeCallback(), true);
        // Connecting after this(...) is required because the native address exists only once the
        // native object is created; the ownership flag is handed through unchanged.
        scarpedAPIJNI.GroupsChangeCallback_director_connect(this, this.swigCPtr, this.swigCMemOwn, true);
    }
}
