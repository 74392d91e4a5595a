/*
 * Java handle for a native map from long keys to GroupMembership values, the type behind Group's
 * members field, with lookup, insert, removal and key test forwarded to JNI. get wraps the value
 * without ownership, while maps made by the public constructors own their native object.
 */
package de.jalmetix.scarpedAPI;

public class GroupMembersMap
{
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    protected GroupMembersMap(long ptr, boolean are_parent_owned)
    {
        this.swigCMemOwn = are_parent_owned;
        this.swigCPtr = ptr;
    }

    protected static long getCPtr(GroupMembersMap object)
    {
        return (object == null) ? 0 : object.swigCPtr;
    }

    protected void finalize()
    {
        delete();
    }

    /**
     * The flag is cleared before the native free and the address zeroed after, so a later delete()
     * or finalize() does nothing.
     */
    public synchronized void delete()
    {
        if (this.swigCPtr != 0L) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                scarpedAPIJNI.delete_GroupMembersMap(this.swigCPtr);
            }
            this.swigCPtr = 0L;
        }
    }

    public GroupMembersMap()
    {
        this(scarpedAPIJNI.new_GroupMembersMap__SWIG_0(), true);
    }

    public GroupMembersMap(GroupMembersMap other)
    {
        // Copy constructor: passes the other map's address, which getCPtr turns into 0 when other
        // is null; the new wrapper owns the copy.
        this(scarpedAPIJNI.new_GroupMembersMap__SWIG_1(getCPtr(other), other), true);
    }

    public long size()
    {
        return scarpedAPIJNI.GroupMembersMap_size(this.swigCPtr, this);
    }

    public boolean empty()
    {
        return scarpedAPIJNI.GroupMembersMap_empty(this.swigCPtr, this);
    }

    public void clear()
    {
        scarpedAPIJNI.GroupMembersMap_clear(this.swigCPtr, this);
    }

    public GroupMembership get(long key)
    {
        // Ownership false, so deleting the returned GroupMembership never frees the map's value.
        return new GroupMembership(scarpedAPIJNI.GroupMembersMap_get(this.swigCPtr, this, key), false);
    }

    public void set(long key, GroupMembership x)
    {
        scarpedAPIJNI.GroupMembersMap_set(this.swigCPtr, this, key, GroupMembership.getCPtr(x), x);
    }

    public void del(long key)
    {
        scarpedAPIJNI.GroupMembersMap_del(this.swigCPtr, this, key);
    }

    public boolean has_key(long key)
    {
        // get does no Java-side check for the key, so test with has_key first when a key may be
        // absent.
        return scarpedAPIJNI.GroupMembersMap_has_key(this.swigCPtr, this, key);
    }
}
