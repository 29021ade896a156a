/*
 * Plug-in replies that do not depend on the Flutter result type.
 */
package plugin

object PluginResults {
    fun interface Callback {
        fun success(value: Any?)
    }
}
