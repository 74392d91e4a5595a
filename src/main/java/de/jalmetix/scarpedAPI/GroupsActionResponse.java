/*
 * Java handle for a native ActionResponse subtype holding a GroupArray of groups. Its constructor
 * passes an upcast address to the base and keeps the derived one, and both levels share the
 * ownership flag inherited from the base.
 */
package de.jalmetix.scarpedAPI;

public class GroupsActionResponse extends ActionResponse
{
    private transient long swigCPtr;

    protected GroupsActionResponse(long ptr, boolean are_parent_owned)
    {
        super(scarpedAPIJNI.GroupsActionResponse_SWIGUpcast(ptr), are_parent_owned);
        this.swigCPtr = ptr;
    }

    protected static long getCPtr(GroupsActionResponse object)
    {
        return (object == null) ? 0 : object.swigCPtr;
    }

    protected void finalize()
    {
        delete();
    }

    /**
     * The shared flag is cleared before super.delete(), so the derived free runs once and the base
     * then sees ownership as released.
     */
    public synchronized void delete()
    {
        if (this.swigCPtr != 0L) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                scarpedAPIJNI.delete_GroupsActionResponse(this.swigCPtr);
            }
            this.swigCPtr = 0L;
        }
        super.delete();
    }

    public void setGroups(GroupArray value)
    {
        scarpedAPIJNI.GroupsActionResponse_groups_set(this.swigCPtr, this, GroupArray.getCPtr(value), value);
    }

    public GroupArray getGroups()
    {
        long cPtr = scarpedAPIJNI.GroupsActionResponse_groups_get(this.swigCPtr, this);
        // A zero address maps to null; otherwise the array is wrapped without ownership, so
        // deleting it never frees the response's groups.
        return cPtr == 0L ? null : new GroupArray(cPtr, false);
    }

    public GroupsActionResponse()
    {
        this(scarpedAPIJNI.new_GroupsActionResponse(), true);
    }
}
