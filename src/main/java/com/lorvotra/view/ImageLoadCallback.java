package com.lorvotra.view;

/**
 * Type of CustomImageView's public listener field; nothing in the program calls it, so it declares
 * nothing.
 */
public interface ImageLoadCallback {
}
