package com.renvalin.util;

public final class BitmapInfo {

    int width, height;
    int densityScreen, densityTarget;
    String type;

    BitmapInfo(int width, int height, int densityScreen, int densityTarget, String type) {
        this.width = width;
        this.height = height;
        this.densityScreen = densityScreen;
        this.densityTarget = densityTarget;
        this.type = type;
    }

    @Override
    public final String toString() {
        return "BitmapInfo{" +
                "width=" + width +
                ", height=" + height +
                ", densityScreen=" + densityScreen +
                ", densityTarget=" + densityTarget +
                ", type='" + type + '\'' +
                '}';
    }
}
