package com.selmetix.qr.scan;

import java.util.Iterator;
import java.util.NoSuchElementException;

/** Iterator over a {@link SymbolSet}.
 */
public class SymbolIterator
    implements Iterator<Symbol>
{
    private Symbol current;

    /**
     * A null start gives an iterator that is empty from the first call.
     */
    public SymbolIterator (Symbol current)
    {
        this.current = current;
    }

    /** Check if there is another {@link Symbol} in the {@link SymbolSet}. */
    public boolean hasNext ()
    {
        return(current != null);
    }

    /** Removing {@link Symbol}s from a {@link SymbolSet} is not currently
     * supported.
     * @throws UnsupportedOperationException
     */
    public void remove ()
    {
        throw(new UnsupportedOperationException("SymbolIterator is immutable"));
    }

    /** Obtain the next {@link Symbol}.
     * @throws NoSuchElementException past end of list
     */
    public Symbol next ()
    {
        Symbol save = current;
        if(save == null)
            throw(new NoSuchElementException("access past end of SymbolIterator"));

        // A next peer of 0 ends the chain; any other value is wrapped in a new Symbol on each
        // step.
        long peer = save.next();
        if(peer != 0)
            current = new Symbol(peer);
        else
            current = null;
        return(save);
    }
}
