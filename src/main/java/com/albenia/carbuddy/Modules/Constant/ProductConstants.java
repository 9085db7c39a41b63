/*
 * Holds fixed constants: six float factors, all below 1 and paired as height and width for home,
 * drawer, model and manage-vehicle images, plus an integer vehicle margin of 20.
 */
package com.albenia.carbuddy.Modules.Constant;

public class ProductConstants {

    public static final float HOME_IMAGE_HEIGHT = 0.2200f;
    public static final float HOME_IMAGE_WIDTH = 0.4400f;
    public static final float DRAWER_IMAGE_HEIGHT = 0.0616f;
    public static final float DRAWER_IMAGE_WIDTH = 0.1232f;
    public static final float MODEL_IMAGE_HEIGHT = 0.0750f;
    public static final float MODEL_IMAGE_WIDTH = 0.85f;

    public static final float MANAGE_VEHICLE_IMAGE_HEIGHT = 0.0897f;
    public static final float MANAGE_VEHICLE_IMAGE_WIDTH = 0.4527f;

    public static final int VEHICLE_MARGIN = 20;
}
