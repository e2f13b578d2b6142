/*
 * Collects request objects and writes them out as one request body. addRequestData appends to the
 * list, and serializeBody writes everything gathered so far, since the list is not cleared. The
 * encoded bytes and their length are stored into the RequestBundle.
 */
package com.selmetix.sky.protocol.processor;

import com.selmetix.sky.protocol.model.util.SkySerialUtil;

import base.sdk.skycore.io.stream.SkyDataStream;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 公用的过滤
 * 
 */
public class BaseBoFilter implements SerializeFilter {

	private List<Object> mList = new ArrayList<Object>();

	@Override
	public void addRequestData(Object... dataObject) {
		if (dataObject == null) {
			return;
		}
		// One ArrayList argument is unpacked into its elements, so a list of 3 adds 3 items.
		// Passing (list, x) adds 2 items, with the list kept whole.
		if (dataObject.length == 1 && dataObject[0] instanceof ArrayList) {
			mList.addAll((ArrayList<?>) dataObject[0]);
		} else {
			Collections.addAll(mList, dataObject);
		}
		
	}

	@Override
	public boolean serializeBody(RequestBundle body) {
		SkyDataStream in =new SkyDataStream();
		try {
			SkySerialUtil.writeStreamData(in, mList, 0);
		} catch (Exception e) {
			e.printStackTrace();
			// On failure the bundle keeps its previous body and size.
			return false;
		}
		byte[] mBody = in.toByteArray();
		
		body.body = mBody;
		if (mBody == null) {
			body.bodysize = 0;
		} else {
			body.bodysize = mBody.length;
		}

		in.close();
		return true;
	}

}
