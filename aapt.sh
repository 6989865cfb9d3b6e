#!/bin/sh
# Given every dependency: unpacks the AARs (classes to target/classes); aapt makes R and target/app.apk.
set -e
mkdir -p target/x target/classes target/r
res= pkgs=
for f in "$@"; do
  case $f in *.aar) ;; *) continue ;; esac
  d=target/x/$(basename "$f" .aar)
  unzip -qo "$f" -d "$d"
  unzip -qo "$d/classes.jar" -d target/classes -x 'META-INF/*'
  [ -d "$d/res" ] || continue
  [ -f "$d/res/values/values.xml" ] && sed -i 's|<id name="\([^"]*\)"/>|<item type="id" name="\1"/>|' "$d/res/values/values.xml"
  res="$res -S $d/res"
  pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")"
done
aapt p -fm --auto-add-overlay -M src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk \
  -S src/main/res $res -J target/r --extra-packages "${pkgs#:}" -F target/app.apk
