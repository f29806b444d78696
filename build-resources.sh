#!/usr/bin/env bash
# Android resources for the Maven build, run by pom.xml in generate-sources: unpacks the library
# AARs that the dependency plugin copied to target/aars, puts their classes in target/classes, and
# runs Debian's aapt (aapt1) over the app's and the libraries' res. Out: target/resources.ap_ (read
# by Robolectric) and the libraries' R classes; the committed R.java stays the app's R.
set -euo pipefail
cd "$(dirname "$0")"
T=target
mkdir -p $T/classes $T/generated-sources/aapt
res=(); pkgs=()
for aar in $T/aars/*/*.aar; do
  d=${aar%.aar}
  if [ ! -d "$d" ]; then
    unzip -qo "$aar" -d "$d"
    if [ -d "$d/res" ]; then
      # What aapt1 cannot read: API 31+ folders (@android:color/system_*), <id/> tags, formats on
      # android: attrs, percent dimens.
      rm -rf "$d"/res/*-v3[1-9]
      find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#(<attr [^>]*name="android:[^"]*")\s*format="[^"]*"#\1#g' \
        -e 's#(<attr )format="[^"]*"\s*([^>]*name="android:)#\1\2#g' \
        -e 's#<dimen name="([^"]+)">([-0-9.]+%)</dimen>#<item type="dimen" format="fraction" name="\1">\2</item>#g' {} +
      find "$d/res" -name '*.xml' ! -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
    fi
  fi
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d $T/classes -x 'META-INF/*'; fi
  done
  if [ -d "$d/res" ]; then
    res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" \
  --extra-packages "$extra" -J $T/generated-sources/aapt -F $T/resources.ap_
rm -f $T/generated-sources/aapt/com/zaltelin/speakerclock/R.java
mkdir -p $T/test-classes
for aar in $T/test-aars/*.aar; do
  unzip -p "$aar" classes.jar > $T/test-aar-classes.jar
  unzip -qo $T/test-aar-classes.jar -d $T/test-classes -x 'META-INF/*'
done
