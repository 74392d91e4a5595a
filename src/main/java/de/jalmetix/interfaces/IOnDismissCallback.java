package de.jalmetix.interfaces;

/**
 * callback after a dialog is closed
 */
public interface IOnDismissCallback
{
	/**
	 * indicates that a dialog has been dismissed
	 *
	 * @param sender:Object a reference to the sender
	 * @param success:boolean defines whether the dialog pressed the positive button. Only valid for dialogs with buttons, invalid for dialogs that are dismissed by clicking outside
	 */
	public void onDismiss(Object sender, boolean success);
}
