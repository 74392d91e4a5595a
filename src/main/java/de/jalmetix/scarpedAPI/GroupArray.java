/*
 * Java handle for a native growable sequence of Group objects, with size, capacity, reserve,
 * clear, add and indexed get and set all forwarded to JNI. Elements returned by get are wrappers
 * without ownership, while an array built through a public constructor owns its native object, so
 * delete() or finalization frees it.
 */
package de.jalmetix.scarpedAPI;

public class GroupArray
{
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    protected GroupArray(long ptr, boolean are_parent_owned)
    {
        this.swigCMemOwn = are_parent_owned;
        this.swigCPtr = ptr;
    }

    protected static long getCPtr(GroupArray object)
    {
        return (object == null) ? 0 : object.swigCPtr;
    }

    protected void finalize()
    {
        delete();
    }

    public synchronized void delete()
    {
        // The zero check plus clearing the flag before the native free keep delete() safe to
        // repeat, for example an explicit delete followed by finalize().
        if (this.swigCPtr != 0L) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                scarpedAPIJNI.delete_GroupArray(this.swigCPtr);
            }
            this.swigCPtr = 0L;
        }
    }

    public GroupArray()
    {
        this(scarpedAPIJNI.new_GroupArray__SWIG_0(), true);
    }

    public GroupArray(long n)
    {
        this(scarpedAPIJNI.new_GroupArray__SWIG_1(n), true);
    }

    public long size()
    {
        return scarpedAPIJNI.GroupArray_size(this.swigCPtr, this);
    }

    public long capacity()
    {
        return scarpedAPIJNI.GroupArray_capacity(this.swigCPtr, this);
    }

    public void reserve(long n)
    {
        scarpedAPIJNI.GroupArray_reserve(this.swigCPtr, this, n);
    }

    public boolean isEmpty()
    {
        return scarpedAPIJNI.GroupArray_isEmpty(this.swigCPtr, this);
    }

    public void clear()
    {
        scarpedAPIJNI.GroupArray_clear(this.swigCPtr, this);
    }

    public void add(Group x)
    {
        // Both the address and the Java object are passed; a null x gives address 0 through
        // getCPtr.
        scarpedAPIJNI.GroupArray_add(this.swigCPtr, this, Group.getCPtr(x), x);
    }

    public Group get(int i)
    {
        // Wrapped with ownership false, so deleting the returned Group never frees the element.
        return new Group(scarpedAPIJNI.GroupArray_get(this.swigCPtr, this, i), false);
    }

    public void set(int i, Group val)
    {
        scarpedAPIJNI.GroupArray_set(this.swigCPtr, this, i, Group.getCPtr(val), val);
    }
}
