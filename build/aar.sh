#!/usr/bin/env bash
# Unpacks the AARs that Maven copied into $1 and puts their classes into $2. Given a build folder
# as $3, it also packages the app's resources with theirs (resources.ap_ for Robolectric) and has
# aapt write the libraries' R classes; the app's own R classes stay hand-written.
set -euo pipefail
aars=$1 classes=$2
res=() pkgs=()
mkdir -p "$classes"
for aar in "$aars"/*.aar; do
  [ -e "$aar" ] || continue
  dir=${aar%.aar}
  rm -rf "$dir" && mkdir -p "$dir"
  (cd "$dir" && jar xf "$aar")
  [ -f "$dir/classes.jar" ] && (cd "$classes" && jar xf "$dir/classes.jar")
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
  [ -s "$dir/R.txt" ] && pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")")
done
[ $# -ge 3 ] || exit 0
out=$3
gen=$out/generated-sources/aapt
rm -rf "$gen" && mkdir -p "$gen"
extra=$(IFS=:; echo "${pkgs[*]:1}")
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -F "$out/resources.ap_" -J "$gen" \
  --custom-package "${pkgs[0]}" --extra-packages "$extra"
