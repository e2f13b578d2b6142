/*
 * Response wrapper for a list of W3CFmAlbum items, with result code, message and command code.
 */
package com.selmetix.lib.fm.api.data;

import com.selmetix.midavex.network.IData;

import java.util.List;

public class W3CFmAlbumResult implements IData {
    public int resultCode;
    public String resultMessage;
    public String cmdCode;
    public List<W3CFmAlbum> resultObject;
}
