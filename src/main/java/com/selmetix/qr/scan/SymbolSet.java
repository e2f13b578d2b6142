package com.selmetix.qr.scan;

import java.util.AbstractCollection;
import java.util.Iterator;

/** ZBar Result set.
 * Iterable container for decoded result data 
 */
@SuppressWarnings("deprecation")
public class SymbolSet extends AbstractCollection<Symbol>
{
    private long peer;

    public SymbolSet (long peer)
    {
        this.peer = peer;
    }

    /** Cleanup native resources. */
    public synchronized void destroy ()
    {
        // Clearing peer after release makes repeated calls, including the one from finalize, do
        // nothing.
        if(peer != 0) {
            this.destroy(peer);
            peer = 0;
        }
    }
    public void finalize ()
    {
        destroy();
    }

    /** Obtain collection size.
     * @return the number of Symbols in this set.
     */
    public native int size ();

    /** Access members of the set. */
    public Iterator<Symbol> iterator ()
    {
        // A first peer of 0 means an empty set.
        long first = firstSymbol(peer);
        if(first == 0)
            return(new SymbolIterator(null));
        else
            return(new SymbolIterator(new Symbol(first)));
    }

    private static native void init ();
    private native void destroy (long peer);
    private native long firstSymbol (long peer);

    static {
        // The library must be loaded before the native init can run.
        System.loadLibrary("zbar");
        init();
    }
}
