package de.jalmetix.interfaces;

/**
 * Interface class to be implement the behavior of clicking certain dialog buttons.
 */
public abstract class IDialogClick
{
	/**
	 * called when the user clicks on the positive button of the dialog
	 */
	public abstract void onClickPositiveButton();
	
	/**
	 * called when the user clicks on the neutral button of the dialog
	 */
	public void onClickNeutralButton(){}
	
	/**
	 * called when the user clicks on the negative button of the dialog
	 */
	public void onClickNegativeButton(){}
}
