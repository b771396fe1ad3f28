#!/usr/bin/env bash
# Called by exec-maven-plugin in generate-sources (after maven-dependency-plugin copied all AARs
# to target/aar). Does what the Android Gradle plugin would do for a unit-test build:
#  1. unpacks classes.jar (and libs/*.jar) of every AAR into target/classes, so kotlinc, javac and
#     surefire see them (target/classes is on every Maven class path);
#  2. runs aapt once over the app's res/ plus every AAR's res/, writing R.java for the app package,
#     for each extra app package and for each AAR's own package, and target/resources.ap_
#     (binary resources + manifest) that Robolectric loads via test_config.properties.
# usage: android-res.sh APP_PACKAGE EXTRA_PACKAGES(colon-separated) FRAMEWORK_RES_APK
set -euo pipefail
APP_PKG=$1; EXTRA_PKGS=${2:-}; FRAMEWORK=${3:-/usr/share/android-framework-res/framework-res.apk}
T=target; U=$T/aar-unpacked; GEN=$T/generated-sources/r
command -v aapt >/dev/null || { echo "aapt missing: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK missing: apt-get install android-framework-res" >&2; exit 1; }
rm -rf "$U" "$GEN" "$T/assets"; mkdir -p "$U" "$GEN" "$T/classes"
pkgs=(); resargs=()
for aar in "$T"/aar/*.aar; do
  name=$(basename "$aar" .aar); d="$U/$name"
  mkdir -p "$d"; unzip -q -o "$aar" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -q -o "$j" -d "$T/classes" -x 'META-INF/MANIFEST.MF' 2>/dev/null || true
  done
  # AAR assets (e.g. the phone-number metadata) are merged into the one asset dir aapt takes
  [ -d "$d/assets" ] && mkdir -p "$T/assets" && cp -r "$d/assets/." "$T/assets/"
  pkg=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$pkg" ] && pkgs+=("$pkg")
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # AAR values.xml is written for aapt2; rewrite the two forms old aapt rejects:
    # <id name=".."/> -> <item type="id" name=".."/>, and a format= on a re-declared android: attr
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' \
      -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
    # old aapt does not accept a forward @id/ reference to an id declared later by @+id/
    find "$d/res" \( -path '*/layout*' -o -path '*/xml*' \) -name '*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    resargs+=(-S "$d/res")
  fi
done
# and the app's own assets (fonts, guides) with them
[ -d src/main/assets ] && mkdir -p "$T/assets" && cp -r src/main/assets/. "$T/assets/"
ASSETS=$([ -d "$T/assets" ] && echo "$T/assets" || true)
extra=$(printf '%s\n' ${EXTRA_PKGS//:/ } "${pkgs[@]}" | grep -v "^$APP_PKG\$" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${resargs[@]}" \
  -I "$FRAMEWORK" -J "$GEN" --custom-package "$APP_PKG" --extra-packages "$extra" \
  ${ASSETS:+-A "$ASSETS"} \
  -F "$T/resources.ap_"
echo "android-res: $(ls "$T"/aar/*.aar | wc -l) AARs, R for $APP_PKG + $(echo "$extra" | tr ':' '\n' | wc -l) packages, $T/resources.ap_"
