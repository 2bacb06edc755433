#!/usr/bin/env bash
# 解开 AAR（classes.jar 与 res），用 aapt 编译资源：生成 R.java 与资源包，写 Robolectric 的 test_config.properties。
# 用法: build-res.sh <target 目录>
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
target=$1
aars=$target/aar; ex=$target/aar-x; classes=$target/aar-classes; rdir=$target/generated-sources/r
mkdir -p "$ex" "$classes" "$rdir" "$target/test-config/com/android/tools"
res_args=(); pkgs="com.td.module_core:com.td.service_base:com.td.service_home:com.td.service_login:com.td.service_mine:com.td.service_money:com.td.service_way:com.td.service_zone"
for aar in "$aars"/*.aar; do
  name=$(basename "$aar" .aar); dir=$ex/$name
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
    rm -rf "$dir"; mkdir -p "$dir"; unzip -q -o "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$classes" -x 'META-INF/*'
    for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -q -o "$jar" -d "$classes" -x 'META-INF/*'; done
  fi
  # 旧 support 库只为 arouter 提供类，它的资源与 androidx 重复
  case $name in com.android.support.*) continue ;; esac
  [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  # com.umeng.message.lib 的 R 在源码里
  [ -n "$pkg" ] && [ "$pkg" != com.umeng.message.lib ] && pkgs="$pkgs:$pkg"
done
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" -A "$base/src/main/assets" "${res_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$pkgs" -J "$rdir" -F "$target/resources.ap_"
cat > "$target/test-config/com/android/tools/test_config.properties" <<P
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.td.mobao
P
