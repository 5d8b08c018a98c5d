/*
 * Stand-in for the Brightcove player SDK, which no registry here serves. Only the members that the
 * app calls, plain: nothing is decoded or drawn.
 */
package com.brightcove.player.model;

/** A video by its URL and delivery type. */
public class Video {

    private final String url;
    private final DeliveryType deliveryType;

    private Video(String url, DeliveryType deliveryType) {
        this.url = url;
        this.deliveryType = deliveryType;
    }

    public static Video createVideo(String url, DeliveryType deliveryType) {
        return new Video(url, deliveryType);
    }

    public String getUrl() {
        return url;
    }

    public DeliveryType getDeliveryType() {
        return deliveryType;
    }
}
