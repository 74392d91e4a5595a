package de.jalmetix.interfaces;

/**
 * callback for general done events
 */
public interface IOperationDone
{
	/**
	 * indicates that some asynchronous operation has been done
	 */
	public void operationDone();
}
