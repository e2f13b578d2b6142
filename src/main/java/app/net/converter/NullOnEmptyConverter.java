package app.net.converter;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

/**
 * Returns null for an empty body instead of passing it to the delegate.
 */
public final class NullOnEmptyConverter implements Converter<ResponseBody, Object> {

	public final Converter<ResponseBody, Object> delegate;

	public NullOnEmptyConverter(Converter<ResponseBody, Object> delegate) {
		this.delegate = delegate;
	}

	@Override
	public final Object convert(ResponseBody responseBody) throws IOException {
		// Only a declared length of exactly zero counts as empty. An unknown length (-1) still
		// goes to the delegate.
		return responseBody.contentLength() == 0L ? null : delegate.convert(responseBody);
	}

}
