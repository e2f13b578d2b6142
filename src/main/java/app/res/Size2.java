/*
 * A mutable width/height pair; the constructor leaves timestamp at 0.
 */
package app.res;

public class Size2 {

    public long timestamp;
    public int width;
    public int height;


    public Size2(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
