#!/usr/bin/env bash
# Compiles the resources with Debian's aapt (v1), run by Maven in generate-sources (pom.xml):
# unpacks each AAR that Maven copied to target/aar, puts its classes.jar on the class path (target/classes), rewrites a copy of each
# AAR's res/ into syntax aapt (v1) reads, and writes R for the app and for every library package
# (target/generated-sources/r) and the resource table Robolectric loads (target/resources.ap_).
set -euo pipefail
cd "$(dirname "$0")"
T=target
rm -rf "$T/aar-res" "$T/generated-sources/r"
mkdir -p "$T/aar-res" "$T/generated-sources/r" "$T/classes"
res=(); pkgs=()
for a in "$T"/aar/*.aar; do
  n=$(basename "$a" .aar); d="$T/aar/$n"
  [ -d "$d" ] || unzip -qo "$a" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$T/classes"
  if [ -s "$d/R.txt" ]; then
    pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  fi
  [ -d "$d/res" ] || continue
  cp -r "$d/res" "$T/aar-res/$n"
  find "$T/aar-res/$n" -path '*/values*' -name '*.xml' -exec sed -i -E \
    -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e '/<macro/d' \
    -e 's#<attr format="[^"]*" (name="android:)#<attr \1#g' \
    -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' {} +
  find "$T/aar-res/$n" -path '*/layout*' -name '*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
  res+=(-S "$T/aar-res/$n")
done
# -I: the framework resources of android-all 14 (API 34), copied by Maven. Debian's
# framework-res.apk is API 29 and lacks android:lStar, so androidx.core's R would lack
# ColorStateListItem_android_lStar and AppCompat fails at run time; aapt can't read android-all 15.
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I "$T/framework/framework.jar" -J "$T/generated-sources/r" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F "$T/resources.ap_"
