#!/usr/bin/env bash
# Native libraries that the code loads with System.loadLibrary, built or unpacked for this machine into
# target/native (surefire's java.library.path):
#  - libNativeImageProcessor.so from src/main/jni (nothing in Java calls into it)
#  - libopencv_java4.so: OpenCV's Java binding from the org.openpnp:opencv jar, for this machine's arch
# usage: native.sh <basedir> <builddir> <opencv jar>
set -euo pipefail
base=$1 out=$2/native jar=$3
mkdir -p "$out"
if [ ! -f "$out/libNativeImageProcessor.so" ] || [ "$base/src/main/jni/NativeImageProcessor.c" -nt "$out/libNativeImageProcessor.so" ]; then
  cc -shared -fPIC -o "$out/libNativeImageProcessor.so" "$base/src/main/jni/NativeImageProcessor.c"
fi
case "$(uname -m)" in
  aarch64|arm64) arch=ARMv8 ;;
  x86_64|amd64) arch=x86_64 ;;
  *) echo "native.sh: no OpenCV native for $(uname -m)" >&2; exit 1 ;;
esac
if [ ! -f "$out/libopencv_java4.so" ]; then
  unzip -q -o -j "$jar" "nu/pattern/opencv/linux/$arch/libopencv_java*.so" -d "$out"
  mv "$out"/libopencv_java4[0-9]*.so "$out/libopencv_java4.so"
fi
