#!/usr/bin/env bash
# Turns the AARs that Maven resolved into what kotlinc, javac and Robolectric can use.
# Run by exec-maven-plugin in generate-sources:
#   android-resources.sh <project dir> <build dir> <framework resources for aapt -I>
# Inputs : <build>/aar/main.txt, <build>/aar/test.txt: the resolved AAR files, ':'-separated, in
#          Maven's resolution order (maven-dependency-plugin:build-classpath -Dmdep.includeTypes=aar)
# Outputs: <build>/classes/**           classes.jar + libs/*.jar of every compile/runtime AAR
#          <build>/test-classes/**      the same for test-only AARs (androidx.test:monitor, ...)
#          <build>/generated-sources/r  R.java for the app package and every library package
#          <build>/resources.ap_        compiled resources, assets and manifest (Robolectric)
#          <build>/test-classes/com/android/tools/test_config.properties  (read by Robolectric)
set -euo pipefail
base=$1; build=$2; framework=$3
aar_dir=$build/aar
manifest=$base/src/main/AndroidManifest.xml

command -v aapt >/dev/null || { echo "aapt not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
command -v unzip >/dev/null || { echo "unzip not found: apt-get install -y unzip" >&2; exit 1; }
[ -f "$framework" ] || { echo "framework resources not found: $framework (apt-get install -y android-framework-res)" >&2; exit 1; }

read_list() { tr ':' '\n' < "$1" | sed '/^$/d'; }
# target/aar/<last group segment>_<artifact>-<version>, e.g. core_core-1.6.0 (path: .../<group>/<artifact>/<version>/x.aar)
dir_of() { echo "$aar_dir/$(basename "$(dirname "$(dirname "$(dirname "$1")")")")_$(basename "$1" .aar)"; }

# 1. explode an AAR once, and patch its resources for aapt v1
explode() {
  local aar=$1 dest
  dest=$(dir_of "$aar")
  [ -f "$dest/.done" ] && [ "$dest/.done" -nt "$aar" ] && return 0
  rm -rf "$dest"; mkdir -p "$dest"
  unzip -q -o "$aar" -d "$dest"
  if [ -d "$dest/res" ]; then
    # AAR resources are written for aapt2; rewrite the aapt2-only idioms Debian's aapt (v1) rejects:
    #   <id name="x"/>                               -> <item type="id" name="x"/>
    #   <attr format="float" name="android:alpha"/>  -> <attr name="android:alpha"/>  (framework attr re-declared)
    #   <dimen name="x">30%</dimen>                  -> <item name="x" type="dimen" format="fraction">30%</item>
    find "$dest/res" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
      -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' \
      -e 's#<dimen name="([^"]*)">([-0-9.]+%p?)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g'
    #   <macro name="m">value</macro> (material >= 1.6): expand every @macro/m, drop the macros
    if grep -rqs '<macro ' "$dest/res"; then
      # shellcheck disable=SC2016
      perl -0777 -MFile::Find -e '
        my $dir = shift; my (@files, %m);
        find(sub { push @files, $File::Find::name if /\.xml$/ }, $dir);
        for my $f (@files) { open my $h, "<", $f or die; my $t = <$h>;
          while ($t =~ m{<macro\s+name="([^"]+)"\s*>(.*?)</macro>}sg) { $m{$1} = $2 } }
        for (1..5) { for my $k (keys %m) { $m{$k} =~ s{\@macro/([\w.]+)}{exists $m{$1} ? $m{$1} : "\@macro/$1"}ge } }
        $^I = ""; @ARGV = @files;
        while (<>) { s{[ \t]*<macro\s+name="[^"]+"\s*>.*?</macro>\s*\n?}{}sg;
                     s{\@macro/([\w.]+)}{exists $m{$1} ? $m{$1} : "\@macro/$1"}ge; print }' "$dest/res"
    fi
    #   "@id/x" used before the "@+id/x" that declares it (forward reference) -> "@+id/x"
    find "$dest/res" -mindepth 2 -name '*.xml' -not -path '*/values*' -print0 \
      | xargs -0 -r sed -i -e 's#"@id/#"@+id/#g'
  fi
  touch "$dest/.done"
}

# 2. unpack an exploded AAR's jars into a class directory. Keep META-INF/*.kotlin_module:
#    kotlinc needs them to see a Kotlin library's top-level functions and extensions.
unpack_classes() {
  local d=$1 out=$2 j
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] || continue
    unzip -q -o "$j" -d "$out" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 2>/dev/null
  done
}

mkdir -p "$build/classes" "$build/test-classes"
main_aars=(); declare -A is_main=()
while read -r aar; do main_aars+=("$aar"); is_main[$aar]=1; done < <(read_list "$aar_dir/main.txt")
for aar in "${main_aars[@]}"; do explode "$aar"; unpack_classes "$(dir_of "$aar")" "$build/classes"; done
while read -r aar; do
  [ -n "${is_main[$aar]:-}" ] && continue
  explode "$aar"; unpack_classes "$(dir_of "$aar")" "$build/test-classes"
done < <(read_list "$aar_dir/test.txt")

# 3. aapt: the app's res first (highest priority), then the AARs in Maven's order (a library comes
#    before its own dependencies, so it overrides them); later -S dirs are overlays, hence
#    --auto-add-overlay. aapt writes the app's R.java and the full symbol table (R.txt).
res_args=(-S "$base/src/main/res"); asset_args=(); libs_with_res=()
[ -d "$base/src/main/assets" ] && asset_args+=(-A "$base/src/main/assets")
for aar in "${main_aars[@]}"; do
  d=$(dir_of "$aar")
  [ -d "$d/res" ] && res_args+=(-S "$d/res")
  [ -d "$d/assets" ] && asset_args+=(-A "$d/assets")
  [ -s "$d/R.txt" ] && libs_with_res+=("$d")
done

gen=$build/generated-sources/r
rm -rf "$gen"; mkdir -p "$gen" "$build/r-txt"
aapt package -f -m --auto-add-overlay \
  -M "$manifest" "${res_args[@]}" "${asset_args[@]}" \
  -I "$framework" \
  -J "$gen" --output-text-symbols "$build/r-txt" \
  -F "$build/resources.ap_"

# 4. an R class for every library with resources (its code reads <package>.R.<type>.<name>):
#    the library's own symbols (its R.txt) with the app's final ids. Smaller than
#    aapt --extra-packages, which copies the whole table into each package (60 MB of Java here).
declare -A done_pkg=()
for d in "${libs_with_res[@]}"; do
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -z "$pkg" ] && { echo "warning: no package in $d/AndroidManifest.xml, no R class for it" >&2; continue; }
  [ -n "${done_pkg[$pkg]:-}" ] && continue; done_pkg[$pkg]=1
  # the tree holds some library R classes itself: generate no second copy
  [ -f "$base/src/main/java/${pkg//.//}/R.java" ] && continue
  mkdir -p "$gen/${pkg//.//}"
  awk -v pkg="$pkg" '
    FNR == NR { k = $2 " " $3; t[k] = $1; v = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); val[k] = v; next }
    { k = $2 " " $3; if (!(k in val) || (k in seen)) next; seen[k] = 1
      if (!($2 in body)) order[++n] = $2
      body[$2] = body[$2] "    public static final " t[k] " " $3 " = " val[k] ";\n" }
    END { print "package " pkg ";\n\npublic final class R {"
          for (i = 1; i <= n; i++) printf "  public static final class %s {\n%s  }\n", order[i], body[order[i]]
          print "}" }' "$build/r-txt/R.txt" "$d/R.txt" > "$gen/${pkg//.//}/R.java"
done
pkgs=("${!done_pkg[@]}")

# 4b. the app's library packages (src/build/r-packages.txt) read the app's own resources through
#     their own R classes: the symbols that src/main/res defines, plus the library symbols that
#     r-packages.txt names as type/name, with the app's ids
python3 - "$base/src/main/res" "$build/r-txt/R.txt" "$gen" "$base/src/build/r-packages.txt" <<'PY'
import os, re, sys
res, rtxt, gen, pkgs = sys.argv[1:]
defined, styleables = set(), set()
for d in os.listdir(res):
    kind = d.split('-')[0]
    for f in os.listdir(os.path.join(res, d)):
        text = open(os.path.join(res, d, f), encoding='utf-8').read() if f.endswith('.xml') else ''
        defined.update(('id', i) for i in re.findall(r'@\+id/([\w.]+)', text))
        if kind != 'values':
            defined.add((kind, f.split('.')[0]))
            continue
        for tag, attrs in re.findall(r'<([\w-]+)\s([^>]*)>', text):
            m = re.search(r'\bname="([^"]+)"', attrs)
            if not m or tag in ('item', 'enum', 'flag') and 'type=' not in attrs:
                continue
            name = m.group(1).replace('.', '_')
            if tag == 'declare-styleable':
                styleables.add(name)
            elif tag == 'item':
                defined.add((re.search(r'type="([^"]+)"', attrs).group(1), name))
            else:
                defined.add(('array' if tag.endswith('array') else tag, name))
entries = [line.split('#')[0].strip() for line in open(pkgs)]
entries = [e for e in entries if e]
defined.update(tuple(e.split('/')) for e in entries if '/' in e)
rows = {}
for line in open(rtxt):
    jtype, rtype, name, value = line.rstrip('\n').split(' ', 3)
    if (rtype, name) in defined or rtype == 'styleable' and any(name == s or name.startswith(s + '_') for s in styleables):
        rows.setdefault(rtype, []).append(f'    public static final {jtype} {name} = {value};')
for pkg in (e for e in entries if '/' not in e):
    os.makedirs(os.path.join(gen, *pkg.split('.')), exist_ok=True)
    with open(os.path.join(gen, *pkg.split('.'), 'R.java'), 'w') as out:
        out.write(f'package {pkg};\n\npublic final class R {{\n')
        for rtype, lines in rows.items():
            out.write(f'  public static final class {rtype} {{\n' + '\n'.join(lines) + '\n  }\n')
        out.write('}\n')
PY

# 5. tell Robolectric (4.18.1 reads exactly these three keys) where the manifest and resources are
mkdir -p "$build/test-classes/com/android/tools"
app_pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$manifest" | head -1)
cat > "$build/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$manifest
android_resource_apk=$build/resources.ap_
android_custom_package=$app_pkg
PROPS
echo "android-resources: ${#main_aars[@]} AARs; R for $app_pkg + ${#pkgs[@]} library packages; $build/resources.ap_"
