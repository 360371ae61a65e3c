#!/bin/bash
# Unpacks the aars onto the class path and makes R and target/resources.ap_ with aapt.
set -e
t=target
rm -rf $t/aar-x && mkdir -p $t/aar-x $t/classes $t/test-classes/com/android/tools $t/generated-sources/r
res=() pkgs=()
for a in $t/aar/*.aar; do
	n=$(basename "$a" .aar); d=$t/aar-x/$n
	unzip -q -o "$a" -d "$d"
	case $n in monitor*|espresso*) out=$t/test-classes ;; *) out=$t/classes ;; esac
	[ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d "$out"
	if [ -d "$d/res" ]; then
		res+=(-S "$d/res")
		pkgs+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml"))
	fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
	--extra-packages "$(IFS=:; echo "${pkgs[*]}")" -I /usr/share/android-framework-res/framework-res.apk \
	-J $t/generated-sources/r -F $t/resources.ap_
cat > $t/test-classes/com/android/tools/test_config.properties <<P
android_resource_apk=$PWD/$t/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.lara.webvideo
P
