/*
 * Java handle for a native ActionResponse subtype carrying one Group. Construction passes an
 * upcast address to the base and keeps the derived one; both levels share the inherited ownership
 * flag.
 */
package de.jalmetix.scarpedAPI;

public class GroupActionResponse extends ActionResponse
{
    private transient long swigCPtr;

    protected GroupActionResponse(long ptr, boolean are_parent_owned)
    {
        super(scarpedAPIJNI.GroupActionResponse_SWIGUpcast(ptr), are_parent_owned);
        this.swigCPtr = ptr;
    }

    protected static long getCPtr(GroupActionResponse object)
    {
        return (object == null) ? 0 : object.swigCPtr;
    }

    protected void finalize()
    {
        delete();
    }

    /**
     * Clears the shared flag before calling super.delete(), so the derived free runs once and the
     * base then sees ownership as given up.
     */
    public synchronized void delete()
    {
        if (this.swigCPtr != 0L) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                scarpedAPIJNI.delete_GroupActionResponse(this.swigCPtr);
            }
            this.swigCPtr = 0L;
        }
        super.delete();
    }

    public void setGroup(Group value)
    {
        scarpedAPIJNI.GroupActionResponse_group_set(this.swigCPtr, this, Group.getCPtr(value), value);
    }

    public Group getGroup()
    {
        long cPtr = scarpedAPIJNI.GroupActionResponse_group_get(this.swigCPtr, this);
        // A zero address yields null; a nonzero one is wrapped with ownership false, so deleting
        // the returned Group never frees it.
        return cPtr == 0L ? null : new Group(cPtr, false);
    }

    public GroupActionResponse()
    {
        this(scarpedAPIJNI.new_GroupActionResponse(), true);
    }
}
