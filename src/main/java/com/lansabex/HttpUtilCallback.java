/*
 * Callback that receives an HTTP response body as a string.
 */
package com.lansabex;

public interface HttpUtilCallback {

	public void call(String response);
}
