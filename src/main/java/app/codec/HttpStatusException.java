/*
 * IOException for HTTP failures; the three-argument form appends the code to the message, so
 * ("Fetch failed", 404, e) yields "Fetch failed, status code: 404" and keeps e as the cause.
 */
package app.codec;

import java.io.IOException;

public final class HttpStatusException
  extends IOException
{
  public HttpStatusException(String message, int statusCode, IOException cause)
  {
    super(message + ", status code: " + statusCode, cause);
  }
  
  public HttpStatusException(String message)
  {
    super(message);
  }
}
