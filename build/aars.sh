#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied to target/aars (jetifying the support-library ones),
# puts their classes into target/classes and runs aapt over src/main/res, stubs/res and every AAR's res,
# giving target/generated-sources/r (every R with the same ids) and target/resources.ap_ for Robolectric.
# Arguments: the project's base directory, the jetifier class path.
set -euo pipefail
base=$1; jetifier_cp=$2
target=$base/target
cd "$target"
rm -rf aar-x aar-res generated-sources/r && mkdir -p aar-x aar-res generated-sources/r classes
jetify="com.alibaba.android.vlayout.aar io.github.rockerhieu.emojicon.aar com.alibaba.arouter-api.aar"
packages="com.dorrotor.base_lib:com.dorrotor.lib.audioplayer:com.dorrotor.lib.videoplayer.upnp:com.ralvavan.niangaomama.library:dyp.com.library:com.ralvavan.android.flutterx:com.ralvavan.fushi:com.scwang.smartrefresh.layout"
res_args=()
for aar in aars/*.aar; do
  name=$(basename "$aar" .aar)
  src=$aar
  if [[ " $jetify " == *" $name.aar "* ]]; then
    src=aar-x/$name-jetified.aar
    [ -f "$src" ] || java -cp "$jetifier_cp" "$base/build/Jetify.java" "$aar" "$src"
  fi
  dir=aar-x/$name
  mkdir -p "$dir" && unzip -qo "$src" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d classes
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    case "$pkg" in
      androidx.cardview|com.hpplay.sdk.source) ;;
      *) packages="$packages:$pkg" ;;
    esac
    res_args+=(-S "$dir/res")
  fi
done
res_dirs=(-S "$base/src/main/res")
[ -d "$base/stubs/res" ] && res_dirs+=(-S "$base/stubs/res")
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$base/src/main/AndroidManifest.xml" \
  "${res_dirs[@]}" "${res_args[@]}" -I /usr/share/android-framework-res/framework-res.apk \
  -J generated-sources/r -F resources.ap_ --extra-packages "$packages"
# Test-only AARs (androidx.test, which Robolectric needs): their classes go to target/test-classes.
mkdir -p test-classes
for aar in test-aars/*.aar; do
  [ -f "$aar" ] || continue
  dir=aar-x/test-$(basename "$aar" .aar)
  mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d test-classes
done
