#!/usr/bin/env bash
# Compiles the AARs' and the app's resources with Debian's aapt2 and links them against Debian's
# framework-res.apk. Writes target/resources.ap_, the libraries' R.java under
# target/generated-sources/r (the four ship.speak.* R classes stay the committed ones, whose numbers the
# link keeps through --stable-ids), and Robolectric's test_config.properties.
set -euo pipefail
app=$(cd "$(dirname "$0")" && pwd)
top=$(dirname "$app")
out=$app/target
aars=$top/android-deps/target/aar
aapt2=$(command -v aapt2 || echo /usr/lib/android-sdk/build-tools/debian/aapt2)
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$out/res-zips" "$out/generated-sources/r" "$out/test-classes/com/android/tools"

# Every name and number of the committed R classes, as aapt2 stable ids under the app's package.
python3 - "$top/src/main/java/ship/speak" > "$out/stable-ids.txt" <<'PY'
import pathlib, re, sys
for f in sorted(pathlib.Path(sys.argv[1]).glob('*/R.java')):
    kind = None
    for line in f.read_text().splitlines():
        m = re.match(r'\s*public static final class (\w+)', line)
        if m:
            kind = m.group(1).lower()
        m = re.match(r'\s*public static final int (\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+);', line)
        if m and kind != 'styleable':
            name = m.group(1).replace('_', '.') if kind == 'style' else m.group(1)
            print('ship.speak.mobile:%s/%s = 0x%08x' % (kind, name, int(m.group(2), 0)))
PY
sort -u -o "$out/stable-ids.txt" "$out/stable-ids.txt"

packages=()
zips=()
for dir in "$aars"/*/; do
    name=$(basename "$dir")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    if [ -d "$dir/res" ]; then
        [ -f "$out/res-zips/$name.zip" ] || "$aapt2" compile --dir "$dir/res" -o "$out/res-zips/$name.zip"
        zips+=(-R "$out/res-zips/$name.zip")
    fi
done
rm -f "$out/res-zips/app.zip"
"$aapt2" compile --dir "$top/src/main/res" -o "$out/res-zips/app.zip"
extra=$(printf '%s\n' "${packages[@]}" | sort -u | grep -v '^ship\.speak\.mobile$' | paste -sd: -)

rm -rf "$out/generated-sources/r"
"$aapt2" link -o "$out/resources.ap_" -I "$framework" --manifest "$top/src/main/AndroidManifest.xml" \
    --auto-add-overlay "${zips[@]}" -R "$out/res-zips/app.zip" -A "$top/src/main/assets" --java "$out/generated-sources/r" \
    --extra-packages "$extra" --stable-ids "$out/stable-ids.txt"
rm -rf "$out/generated-sources/r/ship/speak"

cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$out/resources.ap_
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_merged_assets=$top/src/main/assets
android_custom_package=ship.speak.mobile
PROPS
