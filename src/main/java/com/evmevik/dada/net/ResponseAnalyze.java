/*
 * Parses a JSON response string into an instance of the given class with Gson, returning null
 * instead of throwing when parsing fails. The two overloads differ only in how the raw response is
 * logged.
 */
package com.evmevik.dada.net;

import android.util.Log;

import com.evmevik.dada.views.utils.AppLog;
import com.google.gson.Gson;

/***
 * 把网络获得的一个string 响应转化为一个实体
 */
public class ResponseAnalyze<T> {
	public T analyze(String response, Class clazz) {

		AppLog.i("" + response);

		try {
			Gson gson = new Gson();
			// The cast is unchecked; a clazz that does not match T fails only where the caller
			// uses the result.
			return (T) gson.fromJson(response, clazz);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}
	
	/**
	 * The raw response is logged only when show is true. ApiRequestClient passes false, so its
	 * token checks stay quiet.
	 */
	public T analyze(String response, Class clazz, boolean show) {
        if(show){
            Log.i(ApiRequestClient.TAG, "" + response);
        }
        
        try {
            Gson gson = new Gson();
            return (T) gson.fromJson(response, clazz);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

}
