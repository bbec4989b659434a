#!/usr/bin/env bash
# Run by Maven (generate-sources) from the project root. Unpacks the AARs that Maven copied
# into target/aars, puts their classes under target/aar-classes/{main,test}, and makes the R
# classes and the compiled resources (target/resources.ap_) with Debian's aapt.
set -euo pipefail
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aar-classes" "$T/aar-unpacked" "$T/generated-sources/r"
mkdir -p "$T/aar-classes/main" "$T/aar-classes/test" "$T/aar-unpacked" "$T/generated-sources/r" "$T/assets"

res_dirs=()
packages=()
for aar in "$T"/aars/all/*.aar; do
  name=$(basename "$aar" .aar)
  scope=test
  [ -f "$T/aars/main/$name.aar" ] && scope=main
  dir="$T/aar-unpacked/$name"
  mkdir -p "$dir"
  unzip -q -o "$aar" -d "$dir"
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$T/aar-classes/$scope" -x 'META-INF/MANIFEST.MF'
  done
  if [ "$scope" = main ] && [ -d "$dir/res" ]; then
    # aapt v1 with the API 29 framework knows neither android:lStar nor <id name="x"/>.
    find "$dir/res" -name '*.xml' -exec sed -i -e '/android:lStar/d' \
      -e 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' {} +
    res_dirs+=(-S "$dir/res")
  fi
  if [ "$scope" = main ] && [ -s "$dir/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done

extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_dirs[@]}" \
  -I "$FRAMEWORK" -F "$T/resources.ap_" -J "$T/generated-sources/r" \
  --extra-packages "$extra"
