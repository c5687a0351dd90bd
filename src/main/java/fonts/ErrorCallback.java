/*
 * Callback that receives a single int code through onError.
 */
package fonts;

public interface ErrorCallback {

    void onError(int typefaceHelperException);

}
