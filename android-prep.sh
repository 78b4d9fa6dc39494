#!/bin/sh
# Unpacks the support AARs onto the class path and makes R and the resource package with Debian's aapt.
set -e
if ! command -v aapt >/dev/null || ! command -v unzip >/dev/null ||
   [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
  SUDO=; [ "$(id -u)" = 0 ] || SUDO=sudo
  $SUDO apt-get update -qq
  DEBIAN_FRONTEND=noninteractive $SUDO apt-get install -y -qq --no-install-recommends aapt android-framework-res unzip >/dev/null
fi
rm -rf target/aar && mkdir -p target/aar target/classes target/gen
RES= PKGS= n=0
for aar in $(sed -n 's/^.*:aar=//p' target/aar.properties); do
  n=$((n + 1)); d=target/aar/$n
  unzip -qo "$aar" -d "$d"
  unzip -qo "$d/classes.jar" -d target/classes
  if [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then
    RES="$RES -S $d/res"
    PKGS="$PKGS:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")"
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $RES \
  ${PKGS:+--extra-packages ${PKGS#:}} -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -J target/gen -F target/app.ap_
