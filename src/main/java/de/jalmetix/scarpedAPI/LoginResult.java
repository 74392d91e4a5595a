/*
 * Five login outcomes with integer values for the native layer, numbered 0 to 4 in declaration
 * order by the SwigNext counter. swigToEnum turns an integer back into its constant.
 */
package de.jalmetix.scarpedAPI;

public enum LoginResult {
	LOGIN_OKAY,
	LOGIN_FAILURE,
	ALREADY_LOGGED_IN,
	WRONG_USERNAME_PASSWORD_COMBINATION,
	NOT_ACTIVATED_OR_BLOCKED;

	public final int swigValue() {
		return swigValue;
	}

	public static LoginResult swigToEnum(int swigValue) {
		LoginResult[] swigValues = LoginResult.class.getEnumConstants();
		// Direct index when the value equals the ordinal: swigToEnum(3) returns
		// WRONG_USERNAME_PASSWORD_COMBINATION. For a value such as 7, the scan finds no match and
		// throws IllegalArgumentException.
		if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
			return swigValues[swigValue];
		for (LoginResult swigEnum : swigValues)
			if (swigEnum.swigValue == swigValue)
				return swigEnum;
		throw new IllegalArgumentException("No enum " + LoginResult.class + " with value " + swigValue);
	}

	@SuppressWarnings("unused")
	private LoginResult() {
		this.swigValue = SwigNext.next++;
	}

	@SuppressWarnings("unused")
	private LoginResult(int swigValue) {
		this.swigValue = swigValue;
		// Later constants without an explicit value are numbered from here, so the sequence stays
		// contiguous.
		SwigNext.next = swigValue+1;
	}

	@SuppressWarnings("unused")
	private LoginResult(LoginResult swigEnum) {
		this.swigValue = swigEnum.swigValue;
		SwigNext.next = this.swigValue+1;
	}

	private final int swigValue;

	private static class SwigNext {
		private static int next = 0;
	}
}
