/*
 * Plain holder for height, width and a chId value, all kept as public strings with no logic.
 */
package com.zenlanor.monetization.cyads.entity;

public class CyAdsConfigEntity {
    public String height;
    public String width;
    public String chId;
}
