#!/bin/sh
# Unpacks the AARs that Maven copied to target/aar (their classes into target/classes) and links their
# resources and the app's with aapt2 into target/app.ap_, with R classes in target/r, for Robolectric.
set -e
cd target
R= P=
for a in aar/*.aar; do
  d=${a%.aar}
  rm -rf "$d" && mkdir -p "$d" && unzip -qo "$a" -d "$d"
  [ ! -f "$d/classes.jar" ] || unzip -qo "$d/classes.jar" -d classes
  if [ -d "$d/res" ] && [ -n "$(ls "$d/res")" ]; then
    aapt2 compile --dir "$d/res" -o "$d.zip"
    R="$R -R $d.zip"
    P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)"
  fi
done
aapt2 compile --dir ../src/main/res -o app.zip
rm -rf r && mkdir -p r
aapt2 link -o app.ap_ -I android-all.jar --manifest ../src/main/AndroidManifest.xml --auto-add-overlay \
  --java r $R -R app.zip --extra-packages "${P#:}"
mkdir -p test-classes/com/android/tools
printf 'android_resource_apk=%s/app.ap_\nandroid_custom_package=com.JALNOLOR\n' "$PWD" \
  > test-classes/com/android/tools/test_config.properties
