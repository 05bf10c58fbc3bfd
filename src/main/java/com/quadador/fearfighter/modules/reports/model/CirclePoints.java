package com.quadador.fearfighter.modules.reports.model;

/**
 * A plotted point of the reports line graph, in view pixels. The graph joins consecutive points
 * with lines.
 */
public class CirclePoints {

    /**
     * 1-based place of the point along the x axis.
     */
    private final int index;

    private final int posX;

    private final int posY;

    /**
     * @param index represents the 1-based place of the point along the x axis
     * @param posX  represents the x position in pixels
     * @param posY  represents the y position in pixels
     */
    public CirclePoints(int index, int posX, int posY) {
        this.index = index;
        this.posX = posX;
        this.posY = posY;
    }

    /**
     * Returns the x position of the point in pixels
     */
    public int getPosX() {
        return posX;
    }

    /**
     * Returns the y position of the point in pixels
     */
    public int getPosY() {
        return posY;
    }
}
