#!/bin/sh
# Unpacks each AAR that Maven copied, puts its classes beside the app's, and builds R.java for the
# app and every AAR, and the resource package Robolectric loads.
set -e
T=$(pwd)/target
res=""; pk=""
mkdir -p $T/classes
for a in $T/aar/*.aar; do
  d=${a%.aar}
  [ -d "$d" ] || { mkdir -p "$d" && (cd "$d" && jar xf "$a") && (cd $T/classes && jar xf "$d/classes.jar"); }
  [ -d "$d/res" ] && res="$res -S $d/res"
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && pk="$pk:$p"
done
mkdir -p $T/generated-sources/r
# aapt takes one -A: the app's assets (fonts/) and pdfbox-android's (its font and cmap resources)
# go into one folder.
rm -rf $T/assets && mkdir -p $T/assets
[ -d $T/aar/pdfbox-android/assets ] && cp -R $T/aar/pdfbox-android/assets/. $T/assets/
cp -R src/main/assets/. $T/assets/
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res -A $T/assets \
  --extra-packages "${pk#:}" -J $T/generated-sources/r -I /usr/share/android-framework-res/framework-res.apk -F $T/resources.ap_
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=de.quavarix.receiver
P
