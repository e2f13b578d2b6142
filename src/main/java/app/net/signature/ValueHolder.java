/*
 * Mutable int box whose single public field callers read and write directly.
 */
package app.net.signature;

public class ValueHolder {
    public int value;
}
