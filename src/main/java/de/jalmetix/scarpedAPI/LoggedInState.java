/*
 * Four login states with integer values for the native layer; each constant's value comes from the
 * SwigNext counter during class initialization, so the values are 0 to 3 in declaration order.
 * swigToEnum maps an integer back to its constant.
 */
package de.jalmetix.scarpedAPI;

public enum LoggedInState {
	NotYetVerified,
	CurrentlyVerifying,
	NotLoggedIn,
	LoggedIn;

	public final int swigValue() {
		return swigValue;
	}

	public static LoggedInState swigToEnum(int swigValue) {
		LoggedInState[] swigValues = LoggedInState.class.getEnumConstants();
		// Fast path when the value equals the ordinal: swigToEnum(2) returns NotLoggedIn at once.
		// Otherwise a linear scan runs, and a value that matches no constant, such as -1 or 4,
		// throws IllegalArgumentException.
		if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
			return swigValues[swigValue];
		for (LoggedInState swigEnum : swigValues)
			if (swigEnum.swigValue == swigValue)
				return swigEnum;
		throw new IllegalArgumentException("No enum " + LoggedInState.class + " with value " + swigValue);
	}

	@SuppressWarnings("unused")
	private LoggedInState() {
		this.swigValue = SwigNext.next++;
	}

	@SuppressWarnings("unused")
	private LoggedInState(int swigValue) {
		this.swigValue = swigValue;
		// Resets the counter so any later constant declared without a value continues from
		// swigValue+1.
		SwigNext.next = swigValue+1;
	}

	@SuppressWarnings("unused")
	private LoggedInState(LoggedInState swigEnum) {
		this.swigValue = swigEnum.swigValue;
		SwigNext.next = this.swigValue+1;
	}

	private final int swigValue;

	/**
	 * The counter sits in a nested class because an enum constructor may not read a non-constant
	 * static field of its own enum.
	 */
	private static class SwigNext {
		private static int next = 0;
	}
}
