/*
 * Signals configuration failure as an Error, which catch blocks for Exception do not catch.
 */
package app.error

class ConfigurationError(error: String?) :
    Error(error) {

}
