/*
 * Plain mutable pair of width and height, both 0 until assigned.
 */
package app.model;

public class Dimensions {

    public int width;
    public int height;
}
