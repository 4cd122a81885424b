#!/usr/bin/env bash
# Before compiling: copies the sources (all of src/main/java but build/left-out.txt) to target/listed-src, puts the AARs'
# classes on the class path, compiles and links src/main/res with Debian's aapt2 and writes the R classes.
set -euo pipefail
cd "$(dirname "$0")/.."
T=$PWD/target A=$PWD/target/aapt
mkdir -p "$A/flat" "$A/aar" "$T/classes" "$T/generated-sources/r" "$T/test-classes/com/android/tools"

rm -rf "$T/listed-src"; mkdir -p "$T/listed-src"
(cd src/main/java && find . -name '*.kt' -o -name '*.java' | sed 's|^\./||') \
  | sed '/^\s*$/d;/^#/d' | sort -u | grep -vxF -f <(sed 's/\s*#.*//;/^$/d' build/left-out.txt) > "$T/listed.txt" || true
(cd src/main/java && xargs -r cp --parents -t "$T/listed-src" < "$T/listed.txt")

libs=()
for aar in "$T"/aars/*.aar; do
  n=$(basename "$aar" .aar) d=$A/aar/$(basename "$aar" .aar)
  if [ ! -f "$d/.done" ]; then
    rm -rf "$d"; mkdir -p "$d"; unzip -qo "$aar" -d "$d"
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then aapt2 compile --dir "$d/res" -o "$A/flat/$n.flata"; fi
    touch "$d/.done"
  fi
  if [ ! -f "$T/classes/.aars/$n" ]; then
    for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$T/classes"; done
    mkdir -p "$T/classes/.aars"; touch "$T/classes/.aars/$n"
  fi
  [ -f "$A/flat/$n.flata" ] && libs+=(-R "$A/flat/$n.flata")
done

rm -f "$T/classes/module-info.class"
app=()
if [ -d src/main/res ]; then aapt2 compile --dir src/main/res -o "$A/app.flata"; app=(-R "$A/app.flata"); fi
ids=(); [ -f build/stable-ids.txt ] && ids=(--stable-ids build/stable-ids.txt)
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
rm -rf "$A/java"
FW=/usr/share/android-framework-res/framework-res.apk
[ -f "$A/framework-extra.apk" ] || python3 build/framework_extra.py "$(find ~/.m2/repository/org/robolectric/android-all -name 'android-all-15-robolectric-14663667-2.jar' | head -1)" "$FW" "$A/framework-extra.apk"
aapt2 link -o "$A/resources.ap_" -I "$A/framework-extra.apk" -I "$FW" \
  --manifest src/main/AndroidManifest.xml "${ids[@]}" "${assets[@]}" --auto-add-overlay "${libs[@]}" "${app[@]}" \
  --java "$A/java" --custom-package gov.alvavo.card --output-text-symbols "$A/R.txt" --no-version-vectors
python3 build/rgen.py "$A" "$T/generated-sources/r"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$A/resources.ap_
android_custom_package=gov.alvavo.card
P
