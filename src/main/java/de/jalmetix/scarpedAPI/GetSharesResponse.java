/*
 * Java handle for a native response object that extends ActionResponse and exposes one field, open
 * invites, as a SharesArray. The constructor hands an upcast address to the base class while
 * keeping the derived address for its own calls, and both levels share the ownership flag
 * inherited from the base.
 */
package de.jalmetix.scarpedAPI;

public class GetSharesResponse extends ActionResponse
{
    private transient long swigCPtr;

    protected GetSharesResponse(long ptr, boolean are_parent_owned)
    {
        super(scarpedAPIJNI.GetSharesResponse_SWIGUpcast(ptr), are_parent_owned);
        this.swigCPtr = ptr;
    }

    protected static long getCPtr(GetSharesResponse object)
    {
        return (object == null) ? 0 : object.swigCPtr;
    }

    protected void finalize()
    {
        delete();
    }

    /**
     * Frees the derived object first and clears the shared flag, so the base class sees false when
     * super.delete() runs.
     */
    public synchronized void delete()
    {
        if (this.swigCPtr != 0L) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                scarpedAPIJNI.delete_GetSharesResponse(this.swigCPtr);
            }
            this.swigCPtr = 0L;
        }
        super.delete();
    }

    public void setOpen_invites(SharesArray value)
    {
        scarpedAPIJNI.GetSharesResponse_open_invites_set(this.swigCPtr, this, SharesArray.getCPtr(value), value);
    }

    public SharesArray getOpen_invites()
    {
        long cPtr = scarpedAPIJNI.GetSharesResponse_open_invites_get(this.swigCPtr, this);
        // A zero address maps to null; otherwise the array is wrapped without ownership, so
        // deleting it never frees the response's field.
        return cPtr == 0L ? null : new SharesArray(cPtr, false);
    }

    public GetSharesResponse()
    {
        this(scarpedAPIJNI.new_GetSharesResponse(), true);
    }
}
