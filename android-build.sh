#!/usr/bin/env bash
# Parte Android della build, chiamata da Maven in generate-sources (pom.xml):
# apre gli AAR copiati in target/aar, crea R e l'APK delle risorse con aapt,
# compila con gcc le librerie JNI di stubs/jni per l'architettura di questa macchina.
# Uso: android-build.sh <cartella target> <java.home>
set -euo pipefail
radice=$(cd "$(dirname "$0")" && pwd)
target=$1
java_home=$2
manifest=$radice/src/main/AndroidManifest.xml

risorse=(-S "$radice/src/main/res")
pacchetti=(it.Bratatix.androidutils)
for tipo in main test; do
	classi=$target/classes
	[ "$tipo" = test ] && classi=$target/test-classes
	mkdir -p "$classi"
	for f in "$target/aar/$tipo"/*.aar; do
		d=${f%.aar}
		rm -rf "$d"
		unzip -qo "$f" -d "$d"
		[ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$classi"
		[ "$tipo" = test ] && continue
		[ -n "$(ls -A "$d/res" 2>/dev/null)" ] && risorse+=(-S "$d/res")
		pacchetti+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml"))
	done
done

# R per l'app, per it.Bratatix.androidutils e per il pacchetto di ogni AAR
mkdir -p "$target/generated-sources/r"
aapt package -f -m -M "$manifest" "${risorse[@]}" --auto-add-overlay \
	--extra-packages "$(printf '%s\n' "${pacchetti[@]}" | sort -u | paste -sd:)" \
	-I /usr/share/android-framework-res/framework-res.apk \
	-J "$target/generated-sources/r" -F "$target/risorse.ap_"

# Robolectric legge da qui il manifest e le risorse dell'app
mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<FINE
android_merged_manifest=$manifest
android_resource_apk=$target/risorse.ap_
android_custom_package=it.Bratatix.calcolielettriciPRO
FINE

mkdir -p "$target/native"
for c in "$radice"/stubs/jni/*.c; do
	gcc -shared -fPIC -I"$java_home/include" -I"$java_home/include/linux" \
		-o "$target/native/lib$(basename "$c" .c).so" "$c"
done
