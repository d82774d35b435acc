/*
 * Declares a package-private final class with no fields or methods.
 */
package com.lorvotra.apps;

final class DownloadStateOrdinalMap {

    
}
