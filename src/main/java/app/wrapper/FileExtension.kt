package app.wrapper

/** Kinds of files kept in the animation network cache, with their file name endings. */
enum class FileExtension(@JvmField val extension: String) {
    JSON(".json"),
    ZIP(".zip"),
    GZIP(".gz");
}
