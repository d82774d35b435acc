package com.lorvotra.entity;

/**
 * The kind of a local media file (MediaFileInfo.mediaType).
 */
public enum MediaType {
    Apk, Albums, Picture, Video
}
