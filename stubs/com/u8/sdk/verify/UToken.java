// Stand-in for the U8 SDK's sign-in token: the signed-in user.
package com.u8.sdk.verify;

public class UToken {

	private final String userID;

	public UToken(String userID) {
		this.userID = userID;
	}

	public String getUserID() {
		return userID;
	}
}
