#!/usr/bin/env bash
# Unpacks the AAR dependencies (classes onto the classpath, res for aapt) and runs Debian's aapt, which
# writes the R classes and the resources apk that Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
rm -rf $T/aars-x $T/generated-sources/r
mkdir -p $T/aars-x $T/classes $T/generated-sources/r
res_args=()
packages=()
for aar in $T/aars/*/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$T/aars-x/$name
  unzip -q -o "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then
      unzip -q -o "$jar" -d $T/classes -x "META-INF/MANIFEST.MF" "META-INF/versions/*" "module-info.class" 2>/dev/null || [ $? -eq 11 ]
    fi
  done
  if [ -d "$dir/res" ]; then
    # aapt2-era syntax that aapt v1 rejects
    find "$dir/res" -name '*.xml' -print0 | xargs -0 -r sed -i -E \
      -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#<id name="([^"]*)"\s*>\s*</id>#<item type="id" name="\1"/>#g' \
      -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' \
      -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' \
      -e 's#<dimen name="([^"]*)">([0-9.]+%)</dimen>#<item type="dimen" format="fraction" name="\1">\2</item>#g' \
      -e 's#@android:color/system_[a-z_0-9]*#\#ff808080#g' \
      -e 's#="@id/#="@+id/#g'
    res_args+=(-S "$dir/res")
  fi
  if [ -s "$dir/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${packages[*]}"):com.dranodor.weightfit
mkdir -p src/main/assets
aapt package -f -m --auto-add-overlay -J $T/generated-sources/r -M src/main/AndroidManifest.xml \
  -S src/main/res "${res_args[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$extra" -F $T/bmirechner.ap_
