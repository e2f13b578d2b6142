#!/usr/bin/env bash
# Build step, run by the pom in generate-sources (from the project's root):
#  1. unpacks each AAR that Maven copied to target/aar-files: its classes (classes.jar, libs/*.jar) into
#     target/classes, its res/ and manifest into target/aar/<name>/;
#  2. runs Debian's aapt2 (compile, then link) over src/main/res and the AARs' res/ against framework-res.apk
#     (API 29); aapt2, not aapt 1, because aapt 1 gives type 0x01 to attr and the anim holders' 0x7f01.... ids are
#     pinned in values/public_anim.xml. It writes R
#     for the app package, for every package the code imports R from (or uses R in without an import) and for
#     every AAR package with resources, and the resource APK that Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
fw=/usr/share/android-framework-res/framework-res.apk
mkdir -p stubs  # grep -r below fails on a missing dir, which set -e would end on
mkdir -p "$t/aar" "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r"

res_args=()
pkgs=()
for aar in "$t"/aar-files/*.aar; do
  name=$(basename "$aar" .aar)
  d="$t/aar/$name"
  if [ ! -f "$d/.done" ] || [ "$aar" -nt "$d/.done" ]; then
    rm -rf "$d"; mkdir -p "$d"
    unzip -qo "$aar" 'classes.jar' 'libs/*.jar' 'res/*' 'AndroidManifest.xml' 'R.txt' -d "$d" 2>/dev/null || true
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$jar" ] || continue
      # exit code 11: an excluded name that the jar lacks
      unzip -qo "$jar" -d "$t/classes" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'module-info.class' 2>/dev/null || [ $? -eq 11 ]
    done
    # aapt 1 reads neither a forward @id/ reference, <id name=".."/> nor a format on an android: attribute inside declare-styleable
    find "$d/res" -path '*/values*' -name '*.xml' -exec perl -pi -e \
      's#<id name="([^"]*)"\s*/>#<item type="id" name="$1"/>#g; s#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="$1"#g' {} + 2>/dev/null || true
    find "$d/res" -path '*/layout*' -name '*.xml' -exec perl -pi -e 's#"\@id/#"\@+id/#g' {} + 2>/dev/null || true
    touch "$d/.done"
  fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    [ "$d/res.flat.zip" -nt "$d/.done" ] || aapt2 compile --dir "$d/res" -o "$d/res.flat.zip"
    res_args+=(-R "$d/res.flat.zip")
    pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  fi
done

# packages the app's code reads R from
app_pkg=$(grep -o 'package="[^"]*"' src/main/AndroidManifest.xml | head -1 | cut -d'"' -f2)
srcs=(src/main/java); [ -d stubs ] && srcs+=(stubs)
while read -r p; do pkgs+=("$p"); done < <(
  { grep -rhoE '^import +[a-zA-Z0-9_.]+\.R *;? *$' "${srcs[@]}" | sed -E 's/^import +//; s/\.R *;? *$//' || true
    grep -rlE '(^|[^.A-Za-z0-9_])R\.[a-z]+\.' "${srcs[@]}" | xargs -r grep -LE '^import +[a-zA-Z0-9_.]+\.R *;? *$' |
      xargs -r grep -hoE '^package +[a-zA-Z0-9_.]+' | sed -E 's/^package +//' || true
  } | grep -vE '^android(\.|$)' | sort -u)
extra=$(printf '%s\n' "${pkgs[@]}" | grep -vx "$app_pkg" | sort -u | paste -sd:)

assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
rm -rf "$t/generated-sources/r"; mkdir -p "$t/generated-sources/r"
aapt2 compile --dir src/main/res -o "$t/res.flat.zip"
aapt2 link --auto-add-overlay --no-version-vectors \
  --manifest src/main/AndroidManifest.xml "${res_args[@]}" -R "$t/res.flat.zip" "${assets[@]}" \
  -I "$fw" --java "$t/generated-sources/r" --extra-packages "$extra" \
  -o "$t/resources.ap_"

cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$PWD/$t/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=$app_pkg
PROPS
