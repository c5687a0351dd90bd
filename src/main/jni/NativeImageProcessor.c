/* NativeImageProcessor: MyApplication and FilterImageActivity load this library by name, but no
 * Java code calls into it, so it holds nothing. build/native.sh builds it for this machine. */
