/*
 * Contract for adding a Configuration consumer and for setting a page callback.
 */
package app.listeners2

import V0.v_2
import android.content.res.Configuration
import androidx.core.util.Consumer as a_2

interface ConfigurationListener {
    fun addConfigurationListener(listener: a_2<Configuration>)
    fun setPageCallback(callback: v_2)
}
