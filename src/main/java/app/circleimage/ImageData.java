/*
 * A plain holder of three strings, set field by field; each one starts out null.
 */
package app.circleimage;

/** An axis (a row of category): its name, its logo's file name, and its article count as label. */
public final class ImageData {
    public String name;
    public String url;
    public String label;
}
