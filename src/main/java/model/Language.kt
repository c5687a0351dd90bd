package model

/**
 * One entry of the language list: its locale code, the URL of its flag and the name shown.
 */
data class Language(
    val code: String,
    val flagUrl: String,
    val name: String
)
