package app.callbacks

/**
 * What a confirmation dialog runs once its confirm button was pressed and it was dismissed
 * (app.click.DispatchingClickListener kind 5).
 */
fun interface ConfirmCallback {
    fun onConfirmed()
}
