#!/usr/bin/env bash
# Run by the build (pom.xml) in target/: unpacks the AARs that Maven copied to target/aars, puts
# their classes on the class paths (compile scope: target/classes, test scope: target/test-classes)
# and makes R for the app and every library package, with target/resources.ap_, in one aapt run.
# Arguments: the project's folder and the framework-res.apk that aapt links against.
set -e
base=$1
for scope in compile test; do
  out=classes; [ $scope = test ] && out=test-classes
  mkdir -p $out aar/$scope
  for aar in aars/$scope/*.aar; do
    dir=aar/$scope/$(basename $aar .aar)
    unzip -qo $aar -d $dir
    for jar in $dir/classes.jar $dir/libs/*.jar; do
      if [ -f $jar ]; then unzip -qo $jar -d $out; fi
    done
  done
done
res=; packages=
for dir in aar/compile/*; do
  if [ -d $dir/res ]; then res="$res -S $dir/res"; fi
  packages=$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $dir/AndroidManifest.xml)
done
mkdir -p generated-sources/r
aapt package -f -m --auto-add-overlay -M $base/src/main/AndroidManifest.xml -A $base/src/main/assets \
  -I $2 -S $base/src/main/res $res --extra-packages ${packages#:} \
  -J generated-sources/r -F resources.ap_
