/*
 * Callback invoked with one int argument through onIndexChanged.
 */
package fonts;

public interface IntCallback {

	void onIndexChanged(int index);

}
