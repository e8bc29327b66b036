#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin, phase generate-sources) after maven-dependency-plugin wrote
# target/aars.txt (every AAR, ':'-separated, a library before its dependencies).
#  1. unzip each AAR into target/aar/<n>-<artifact-version>/
#  2. unzip its classes.jar and libs/*.jar into target/classes, where javac, kotlinc and surefire find them
#  3. aapt: R.java for the app's package and for each AAR package whose classes read its own R,
#     and target/resources.ap_, the binary resources Robolectric loads (named in test_config.properties)
set -euo pipefail
T=target
mkdir -p $T/aar $T/classes $T/generated-sources/r $T/classes/com/android/tools
res=() pkgs="" n=0
IFS=: read -ra aars < $T/aars.txt || true
for aar in "${aars[@]}"; do
  d=$T/aar/$((n++))-$(basename "$aar" .aar)
  [ -d "$d" ] || unzip -qo "$aar" -d "$d"
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d $T/classes
  done
  [ -d "$d/res" ] && res+=(-S "$d/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  unzip -p "$d/classes.jar" | grep -ac "${pkg//.//}/R\\$" > /dev/null && pkgs+=${pkgs:+:}$pkg   # its code reads its own R
done

aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" \
  --extra-packages "$pkgs" -J $T/generated-sources/r -F $T/resources.ap_
printf 'android_resource_apk=%s\n' "$PWD/$T/resources.ap_" > $T/classes/com/android/tools/test_config.properties
