package com.lorvotra.activity;

/**
 * Declares a package-private final class with no fields or methods.
 */
final class DownloadStateOrdinalMapHolder {

    
}
