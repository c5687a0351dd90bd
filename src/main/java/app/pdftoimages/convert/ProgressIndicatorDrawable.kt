/*
 * An `AdShownCallback` whose `onAdShown` does nothing.
 */
package app.pdftoimages.convert

import ads.AdShownCallback

class ProgressIndicatorDrawable : AdShownCallback() {
    override fun onAdShown() {
    }
}
