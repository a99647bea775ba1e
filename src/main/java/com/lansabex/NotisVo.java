/*
 * A pending local message: fixed text, and a time that can be changed after creation.
 */
package com.lansabex;

// 待发送的本地消息
public class NotisVo {

	private String msg;
	private float time;

	public NotisVo(String msg, float time) {
		this.msg = msg;
		this.time = time;
	}

	public String getMsg() {
		return msg;
	}

	public float getTime() {
		return time;
	}

	public void setTime(float time) {
		this.time = time;
	}
}
