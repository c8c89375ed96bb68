#!/bin/bash
# Unpacks the AARs into the build's classes and links the resources with Debian's aapt2 (R for org.cn.csco and
# the extra packages, with equal ids).
set -e
T=${1:-target}; A=/usr/lib/android-sdk/build-tools/debian/aapt2
mkdir -p $T/flat $T/aar $T/generated-sources/r $T/classes
libs=(); pkgs=csco.org.cn.csco:quick.com.core
for f in $T/aars/*.aar; do
  n=$(basename $f .aar); d=$T/aar/$n
  if [ ! -d $d ]; then
    mkdir -p $d && unzip -qo $f -d $d
    [ -f $d/classes.jar ] && unzip -qo $d/classes.jar -x 'META-INF/*' -d $T/classes
    if [ -d $d/res ] && [ -n "$(ls $d/res)" ]; then $A compile --dir $d/res -o $T/flat/$n.zip; fi
  fi
  pkgs=$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)
  [ -f $T/flat/$n.zip ] && libs+=(-R $T/flat/$n.zip)
done
rm -f $T/flat/app.zip
$A compile --dir src/main/res -o $T/flat/app.zip
$A link -I /usr/share/android-framework-res/framework-res.apk --manifest src/main/AndroidManifest.xml --auto-add-overlay \
  "${libs[@]}" -R $T/flat/app.zip -A src/main/assets --java $T/generated-sources/r --extra-packages $pkgs -o $T/resources.ap_
