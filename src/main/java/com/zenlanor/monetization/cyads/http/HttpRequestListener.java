package com.zenlanor.monetization.cyads.http;

/**
 * Told the outcome of an AdsHttpRequest, on the thread that runs it.
 */
public interface HttpRequestListener {

    /**
     * Called with the body of a successful response; the result is handed to action.
     */
    public Object parse(String response);

    /**
     * Called last with the HTTP status, or -1 when no response came; parsed is null on failure.
     */
    public void action(int code, Object parsed);
}
