/*
 * Callback for request outcomes, with a separate path for no network.
 */
package com.common.myapplibrary.httpclient;

public interface HttpCallBack<T> {
	//请求成功
	void onSuccess(T data);

	//请求失败
	void onError(Exception exception);

	//无网
	void notNet();
}
