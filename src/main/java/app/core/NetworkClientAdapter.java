/*
 * Adapts HttpClient calls to the TtTransport singleton, turning HttpTransportException into
 * ApiException with its status code and cause.
 */
package app.core;

import java.util.Map;

public final class NetworkClientAdapter implements HttpClient {

  @Override
  public String get(String url, Map<String, String> headers) throws ApiException {
    try {
      return TtTransport.INSTANCE.buildUrl(url);
    } catch (Exception e) {
      // Transport errors keep their status code; any other exception becomes status 400, wrapping
      // the inner cause, which may be null.
      if (e instanceof HttpTransportException) {
        HttpTransportException cause = (HttpTransportException) e;
        throw new ApiException(cause.statusCode, cause.getCause());
      }
      throw new ApiException(400, e.getCause());
    }
  }

  @Override
  public String post(String url, Map<String, String> headers, byte[] data) throws ApiException {
    try {
      return TtTransport.INSTANCE.post(url, data, headers);
    } catch (HttpTransportException e) {
      // Only HttpTransportException is converted here; other exceptions propagate unchanged.
      throw new ApiException(e.statusCode, e.getCause());
    }
  }

  @Override
  public byte[] postBytes(String url, Map<String, String> headers, byte[] data) throws ApiException {
    try {
      return TtTransport.INSTANCE.postRaw(url, data, headers);
    } catch (HttpTransportException e) {
      throw new ApiException(e.statusCode, e.getCause());
    }
  }
}
