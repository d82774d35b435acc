/*
 * Declares a package-private final class that has no members.
 */
package com.lorvotra.activity;

final class DownloadStateOrdinalMap {

    
}
