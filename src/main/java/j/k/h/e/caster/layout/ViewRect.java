/*
 * Mutable rectangle holding edge coordinates, plus a width and height computed once in the
 * constructor.
 */
package j.k.h.e.caster.layout;

public class ViewRect {
    public int left;
    public int top;

    public ViewRect(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        // With abs the edges may come in either order: left 50 and right 10 give width 40.
        this.width = Math.abs(left - right);
        this.height = Math.abs(top - bottom);
    }

    @Override
    public String toString() {
        return "Rect{left=" + left + ", top=" + top + ", right=" + this.right + ", bottom=" + this.bottom + ", width=" + this.width + ", height=" + height + '}';
    }

    public int right;
    public int bottom;

    public int width;

    public int height;
}
