/*
 * 替身：danikula videocache 的 HttpProxyCacheServer 在这里拿不到。不做本地缓存代理，getProxyUrl 原样返回地址。
 */
package com.danikula.videocache;

import android.content.Context;

public class HttpProxyCacheServer {
    public HttpProxyCacheServer(Context context) {
    }

    public String getProxyUrl(String url) {
        return url;
    }
}
