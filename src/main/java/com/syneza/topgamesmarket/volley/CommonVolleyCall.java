/*
 * Each caller subclasses this with onSuccess and onFailure, then calls getResponseForRequest once.
 * The request goes on one queue shared by all instances, created on first use from the first
 * caller's application context. Volley delivers the answer or the failure through the overrides. A
 * failure always reaches onFailure as an Error, parsed from the error body when possible and
 * otherwise holding only the exception's message.
 */
package com.syneza.topgamesmarket.volley;

import android.content.Context;

import com.android.volley.NetworkResponse;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.syneza.topgamesmarket.models.genericModel.Error;

import java.util.Map;

/**
 * Sends one string request on the app-wide Volley queue and hands the answer to onSuccess, or
 * the failure to onFailure. The system property "store.url", when set, replaces the store's
 * address "https://store.example/" in each URL.
 */
public abstract class CommonVolleyCall {

    private static final String STORE_URL = "https://store.example/";
    /**
     * Shared by every instance and built from the application context, so it does not hold on to
     * the activity that first created it.
     */
    private static RequestQueue requestQueue;

    private final Context mContext;

    public CommonVolleyCall(Context context) {
        mContext = context;
    }

    protected abstract void onSuccess(String result);

    protected abstract void onFailure(Error error);

    /**
     * @param params  form parameters of a POST, or null
     * @param method  a Volley method, 0 being GET
     * @param tag     tags the request, so it can be cancelled with the queue's cancelAll
     * @param isCache whether Volley may cache the answer
     */
    public void getResponseForRequest(final Map<String, String> params, String url, int method, String tag, boolean isCache) {
        // When the property is set, every occurrence of the store prefix is replaced; a URL
        // without that prefix is sent unchanged.
        String storeUrl = System.getProperty("store.url");
        if (storeUrl != null) {
            url = url.replace(STORE_URL, storeUrl);
        }
        StringRequest request = new StringRequest(method, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                onSuccess(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                NetworkResponse response = volleyError.networkResponse;
                Error error = null;
                // Only a non-empty body is parsed; a failure with no network response, such as a
                // lost connection, falls through to the message below.
                if (response != null && response.data != null && response.data.length > 0) {
                    try {
                        error = new Gson().fromJson(new String(response.data, "UTF-8"), Error.class);
                    } catch (Exception e) {
                        // Not an error body: reported below with the failure's own message.
                    }
                }
                // Also reached when parsing threw or gave null; such an Error has a null code,
                // which the fragments use to show the message alone.
                if (error == null) {
                    error = new Error();
                    error.setMessage(volleyError.getMessage() != null ? volleyError.getMessage() : volleyError.toString());
                }
                onFailure(error);
            }
        }) {
            // The form fields are passed as given, possibly null, for Volley to use when it builds
            // a request body.
            @Override
            protected Map<String, String> getParams() {
                return params;
            }
        };
        request.setTag(tag);
        request.setShouldCache(isCache);
        getQueue().add(request);
    }

    /**
     * Returns the shared queue, creating it on the first call from this instance's application
     * context.
     */
    private RequestQueue getQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(mContext.getApplicationContext());
        }
        return requestQueue;
    }
}
