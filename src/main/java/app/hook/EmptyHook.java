/*
 * Shared stateless TypeMapper adding no members; use instance.
 */
package app.hook;

import app.util.callback.TypeMapper;

public final class EmptyHook implements TypeMapper {
    public final static EmptyHook instance = new EmptyHook();
}
