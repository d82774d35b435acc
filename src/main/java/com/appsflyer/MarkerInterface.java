package com.appsflyer;

/**
 * Marker interface.
 */
public interface MarkerInterface {

}
