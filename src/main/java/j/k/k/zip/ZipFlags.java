/*
 * Plain mutable holder of entry flags and size, with no methods.
 */
package j.k.k.zip;

public class ZipFlags {
	public boolean compressed;
	public int flags;
	public boolean valid;
	public int size;
	public boolean encrypted;
}
