#!/usr/bin/env bash
# 1) explodes every AAR copied by maven-dependency-plugin into target/aar/<name>/
# 2) unzips classes.jar (+ libs/*.jar) of main AARs into target/classes, of test-only AARs into target/test-classes
# 3) runs Debian's aapt: R.java for the app and for every AAR package + binary resource APK
# 4) writes Robolectric's com/android/tools/test_config.properties
set -euo pipefail
BASE="$1"; TARGET="$2"
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
GEN="$TARGET/generated-sources/r"
APK="$TARGET/resources.ap_"
EXPLODED="$TARGET/aar"
# start from empty class dirs every build: stale app classes on kapt's class path (e.g. Hilt's
# processedrootsentinel) make Hilt skip generating the component on a non-clean rebuild
rm -rf "$TARGET/classes" "$TARGET/test-classes"
mkdir -p "$TARGET/classes" "$TARGET/test-classes" "$EXPLODED"
for f in "$TARGET"/aar-files/all/*.aar; do
  name=$(basename "$f" .aar)
  d="$EXPLODED/$name"
  if [ ! -d "$d" ] || [ "$f" -nt "$d" ]; then
    rm -rf "$d"; mkdir -p "$d"
    unzip -q -o "$f" 'classes.jar' 'libs/*' 'res/*' 'AndroidManifest.xml' -d "$d" 2>/dev/null || true
    # aapt (v1) does not know AAPT2's <id name="x"/> shorthand
    if [ -d "$d/res" ]; then
      find "$d/res" -path '*/values*/*.xml' -exec sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item name="\1" type="id"/>#g' {} +
      # Debian's framework-res.apk is API 29: it has no android:lStar (API 31), drop that styleable entry
      find "$d/res" -path '*/values*/*.xml' -exec sed -i -E '/<attr name="android:lStar"[^>]*\/>/d' {} +
    fi
  fi
  if [ -f "$TARGET/aar-files/main/$name.aar" ]; then dest="$TARGET/classes"; else dest="$TARGET/test-classes"; fi
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -q -o "$j" -d "$dest"; fi
  done
done
rm -rf "$GEN"; mkdir -p "$GEN"
RES_ARGS=(-S "$BASE/src/main/res")
PKGS=()
for d in "$EXPLODED"/*/; do
  if [ -f "$d/AndroidManifest.xml" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && PKGS+=("$p")
  fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then RES_ARGS+=(-S "$d/res"); fi
done
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | grep -vx 'com.lanviro' | paste -sd: -)
aapt package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" "${RES_ARGS[@]}" \
  -I "$FRAMEWORK" -J "$GEN" -F "$APK" \
  --extra-packages "$EXTRA"
mkdir -p "$TARGET/test-classes/com/android/tools"
cat > "$TARGET/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$APK
android_custom_package=com.lanviro
PROPS
