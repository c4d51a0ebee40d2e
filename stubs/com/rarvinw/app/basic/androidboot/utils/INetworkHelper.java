/*
 * Stand-in for the app's base framework (com.rarvinw androidboot), which no registry serves:
 * a small working replacement written from its callers in this project.
 */
package com.rarvinw.app.basic.androidboot.utils;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Sends a request and blocks for its answer. */
public interface INetworkHelper {

    Response execute(Request request) throws IOException;

    class Factory {
        private static final OkHttpClient CLIENT = new OkHttpClient();

        public INetworkHelper build() {
            return new INetworkHelper() {
                @Override
                public Response execute(Request request) throws IOException {
                    return CLIENT.newCall(request).execute();
                }
            };
        }
    }
}
