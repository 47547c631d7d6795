#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aar (their classes go to target/classes, except the
# test-only androidx.test monitor), compiles the app's and the libraries' resources with Debian's
# aapt into target/resources.ap_, and writes R for the app and for each library package.
set -euo pipefail
target=$1
base=$(cd "$(dirname "$0")/.." && pwd)
aar=$target/aar gen=$target/generated-sources/r classes=$target/classes app=com.galtero.android.galtero
mkdir -p "$gen" "$classes"
res=()
for f in "$aar"/*.aar; do
  name=$(basename "$f" .aar)
  dir=$aar/${name%-*}
  rm -rf "$dir"
  unzip -q -o "$f" -d "$dir"
  [ "${name%-*}" = monitor ] && continue
  [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$classes"
  if [ -d "$dir/res" ]; then
    # aapt1 refuses <id name="x"/> and a format on an android: attr
    find "$dir/res" -path '*values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#(<attr name="android:[^"]+") format="[^"]+"#\1#g' \
      -e 's#<attr format="[^"]+" name="android:#<attr name="android:#g' {} +
    res+=(-S "$dir/res")
  fi
done
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" \
  -I /usr/share/android-framework-res/framework-res.apk -S "$base/src/main/res" "${res[@]}" \
  -J "$gen" -F "$target/resources.ap_"
# Each library's R holds constants that refer to the app's R, for the resources that the app's R
# holds (an R.txt may name some of an older dependency); the project holds androidx.cardview's.
awk '/class [a-z]+ \{/ { type = $5 } /public static final int/ { sub(/=.*/, "", $5); print type, $5 }' \
  "$gen/${app//.//}/R.java" > "$target/app-r.txt"
for dir in "$aar"/*/; do
  [ -s "$dir/R.txt" ] || continue
  pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  case $pkg in androidx.cardview|$app) continue ;; esac
  mkdir -p "$gen/${pkg//.//}"
  awk -v pkg="$pkg" -v app="$app" '
    FILENAME != ARGV[2] { have[$1 " " $2] = 1; next }
    have[$2 " " $3] { body[$2] = body[$2] "    public static final " $1 " " $3 " = " app ".R." $2 "." $3 ";\n" }
    END {
      print "package " pkg ";\npublic final class R {"
      for (t in body) print "  public static final class " t " {\n" body[t] "  }"
      print "}"
    }' "$target/app-r.txt" "$dir/R.txt" > "$gen/${pkg//.//}/R.java"
done
