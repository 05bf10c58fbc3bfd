package com.quadador.fearfighter.network;

import java.io.IOException;
import java.lang.annotation.Annotation;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * The one error type that API observables emit. RxErrorHandlingCallAdapterFactory turns every
 * failure into one, so a subscriber can read the HTTP status line and the server's error body
 * without knowing which layer failed.
 */
public class RetrofitException extends RuntimeException {

    /**
     * Which layer failed.
     */
    public enum Kind {
        /**
         * An IOException while talking to the server, e.g. no connection or a timeout.
         */
        NETWORK,
        /**
         * The server answered with a non-2xx status.
         */
        HTTP,
        /**
         * Anything else, e.g. a response that could not be converted.
         */
        UNEXPECTED
    }

    private final String mUrl;
    private final Response mResponse;
    private final Kind mKind;
    private final Retrofit mRetrofit;

    private RetrofitException(final String message, final String url, final Response response,
                              final Kind kind, final Throwable exception, final Retrofit retrofit) {
        super(message, exception);
        mUrl = url;
        mResponse = response;
        mKind = kind;
        mRetrofit = retrofit;
    }

    /**
     * The message is the status line, e.g. "401 Unauthorized", which UiUtils compares to detect an
     * expired session.
     */
    public static RetrofitException httpError(final String url, final Response response,
                                              final Retrofit retrofit) {
        String message = response.code() + " " + response.message();
        return new RetrofitException(message, url, response, Kind.HTTP, null, retrofit);
    }

    public static RetrofitException networkError(final IOException exception) {
        return new RetrofitException(messageOf(exception), null, null, Kind.NETWORK, exception, null);
    }

    public static RetrofitException unexpectedError(final Throwable exception) {
        return new RetrofitException(messageOf(exception), null, null, Kind.UNEXPECTED, exception,
                null);
    }

    /**
     * Readers call isEmpty on the message, so a cause without one gives "" rather than null.
     */
    private static String messageOf(final Throwable exception) {
        return exception.getMessage() != null ? exception.getMessage() : "";
    }

    /**
     * The URL of the failed request; null unless the kind is HTTP.
     */
    public String getUrl() {
        return mUrl;
    }

    /**
     * The server's response; null unless the kind is HTTP.
     */
    public Response getResponse() {
        return mResponse;
    }

    public Kind getKind() {
        return mKind;
    }

    /**
     * Converts the error body to type with the same converters as successful responses. Returns
     * null when there is no error body, as for network and unexpected errors.
     *
     * @throws IOException when the body cannot be read or converted
     */
    public <T> T getErrorBodyAs(final Class<T> type) throws IOException {
        if (mResponse == null || mResponse.errorBody() == null) {
            return null;
        }
        Converter<ResponseBody, T> converter =
                mRetrofit.responseBodyConverter(type, new Annotation[0]);
        return converter.convert(mResponse.errorBody());
    }
}
