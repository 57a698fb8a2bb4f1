/*
 * Base for request models: a subclass calls the protected GET or POST helpers with an int tag, the
 * shared OkHttpManager sends the request, and the result comes back through the abstract
 * onResponse or onFailure with that same tag, so one model can tell several requests apart.
 * OkHttpManager posts these callbacks to the main thread. The public lisener field, set with
 * setBackDataLisener, is where subclasses pass parsed data or failures on to the caller.
 */
package com.common.myapplibrary.httpclient;

import android.content.Context;

import java.io.IOException;
import java.util.HashMap;

public abstract class BaseModel {

    private OkHttpManager okHttpManager;

    private Context context;

    public BackDataLisener lisener;

    public BaseModel(Context context) {
        this.context = context;
        // OkHttpManager is a singleton, so only the context given by the first model ever built is
        // kept; contexts passed later are ignored.
        this.okHttpManager = OkHttpManager.getInstance(context);
    }

    /**
     * 执行GET请求
     *
     * @param tag
     * @param urlArr
     * @param params
     */
    protected void excutGet(int tag, String urlArr, HashMap<String, String> params) {
        okHttpManager.executGet(urlArr, params, null, new ModelCallBackLisener(tag));
    }

    /**
     * 执行POST请求
     *
     * @param tag
     * @param urlArr
     * @param params
     */
    protected void excutPost(int tag, String urlArr, HashMap<String, String> params) {
        okHttpManager.executPost(urlArr, params, null, new ModelCallBackLisener(tag));
    }

    /**
     * 执行POST请求
     *
     * @param tag
     * @param urlArr
     * @param headers
     * @param params
     */
    protected void excutPost(int tag, String urlArr, HashMap<String, String> headers, HashMap<String, String> params) {
        okHttpManager.executPost(urlArr, params, headers, new ModelCallBackLisener(tag));
    }

    /**
     * Binds one request's tag to the enclosing model; each helper call creates its own instance so
     * the tag travels with that request's outcome.
     */
    public class ModelCallBackLisener implements OkHttpManager.RequestCallBackLisner {

        private int tag;

        public ModelCallBackLisener(int tag) {
            this.tag = tag;
        }

        @Override
        public void onResponse(String response) {
            BaseModel.this.onResponse(tag, response);
        }

        @Override
        public void onFailure(IOException failure) {
            BaseModel.this.onFailure(tag, failure);
        }

    }

    /**
     * 请求成功
     *
     * @param tag
     * @param response
     */
    protected abstract void onResponse(int tag, String response);


    /**
     * 请求失败
     *
     * @param tag
     * @param failure
     */
    protected abstract void onFailure(int tag, IOException failure);

    public void startLoading() {

    }

    public void stopLoading() {

    }

    public void setBackDataLisener(BackDataLisener lisener) {
        this.lisener = lisener;
    }

    /**
     * Receives what a subclass forwards; tag echoes the value given to the request helper.
     */
    public interface BackDataLisener<T> {
        void backData(T data, int tag);

        void backFail(IOException failure, int tag);
    }
}
