#!/usr/bin/env python3
"""Build step run by Maven in generate-sources (see pom.xml).

1. Copies src/main/java, less the paths left out of the build, to <target>/src.
2. Unpacks each AAR (copied to <target>/aars by maven-dependency-plugin): classes.jar and libs/*.jar
   into <target>/classes, res/ into <target>/aar-res with the few rewrites Debian's aapt needs.
3. Pins the ids of the tree's hand-written R classes (res/values/public.xml, made here from them,
   for the resources that src/main/res holds) and packages the resources with aapt.
4. Writes the R classes the tree lacks (its own packages and the AARs') from aapt's R.txt,
   and the test_config.properties through which Robolectric finds the packaged resources.

Usage: resources.py <basedir> <target> [left-out paths, one a line]
"""
import glob, os, re, shutil, subprocess, sys, zipfile

base, target = sys.argv[1], sys.argv[2]
left_out = [p.strip().strip('/') for p in (sys.argv[3] if len(sys.argv) > 3 else '').split() if p.strip()]
java_root = os.path.join(base, 'src/main/java')
res_root = os.path.join(base, 'src/main/res')
manifest = os.path.join(base, 'src/main/AndroidManifest.xml')
framework = '/usr/share/android-framework-res/framework-res.apk'
APP_PACKAGE = 'com.cyredex.mall.assistant'


def write(path, text):
    os.makedirs(os.path.dirname(path), exist_ok=True)
    old = open(path, encoding='utf-8').read() if os.path.exists(path) else None
    if old != text:
        with open(path, 'w', encoding='utf-8') as f:
            f.write(text)


# 1. the sources that build
src_out = os.path.join(target, 'src')
wanted = set()
for dirpath, _, files in os.walk(java_root):
    for name in files:
        rel = os.path.relpath(os.path.join(dirpath, name), java_root)
        if any(rel == p or rel.startswith(p + '/') for p in left_out):
            continue
        wanted.add(rel)
        src, dst = os.path.join(java_root, rel), os.path.join(src_out, rel)
        if not os.path.exists(dst) or os.path.getmtime(dst) != os.path.getmtime(src):
            os.makedirs(os.path.dirname(dst), exist_ok=True)
            shutil.copy2(src, dst)
for dirpath, _, files in os.walk(src_out):
    for name in files:
        rel = os.path.relpath(os.path.join(dirpath, name), src_out)
        if rel not in wanted:
            os.remove(os.path.join(src_out, rel))

# 2. the AARs
classes = os.path.join(target, 'classes')
aar_res = os.path.join(target, 'aar-res')
aars = []  # (name, package, res dir or None, R.txt text)
for aar in sorted(glob.glob(os.path.join(target, 'aars', '*.aar'))):
    name = os.path.basename(aar)[:-4]
    with zipfile.ZipFile(aar) as z:
        names = z.namelist()
        pkg = re.search(r'package="([^"]+)"', z.read('AndroidManifest.xml').decode()).group(1)
        rtxt = z.read('R.txt').decode() if 'R.txt' in names else ''
        stamp = os.path.join(aar_res, name + '.done')
        if not os.path.exists(stamp) or os.path.getmtime(stamp) < os.path.getmtime(aar):
            for jar in [n for n in names if n == 'classes.jar' or (n.startswith('libs/') and n.endswith('.jar'))]:
                jar_path = os.path.join(aar_res, name + '-' + os.path.basename(jar))
                os.makedirs(aar_res, exist_ok=True)
                with open(jar_path, 'wb') as f:
                    f.write(z.read(jar))
                with zipfile.ZipFile(jar_path) as j:
                    for entry in j.namelist():
                        if entry.endswith('/') or entry == 'META-INF/MANIFEST.MF':
                            continue
                        out = os.path.join(classes, entry)
                        os.makedirs(os.path.dirname(out), exist_ok=True)
                        with open(out, 'wb') as f:
                            f.write(j.read(entry))
            res_dir = os.path.join(aar_res, name, 'res')
            shutil.rmtree(os.path.join(aar_res, name), ignore_errors=True)
            for entry in names:
                if entry.startswith('res/') and not entry.endswith('/'):
                    out = os.path.join(aar_res, name, entry)
                    os.makedirs(os.path.dirname(out), exist_ok=True)
                    data = z.read(entry)
                    if entry.endswith('.xml'):
                        text = data.decode('utf-8')
                        # what Debian's aapt (API 29) does not read
                        text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
                        text = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', text)
                        text = re.sub(r'<attr name="(android:[^"]+)" format="[^"]*"', r'<attr name="\1"', text)
                        data = text.encode('utf-8')
                    with open(out, 'wb') as f:
                        f.write(data)
            open(stamp, 'w').close()
    res_dir = os.path.join(aar_res, name, 'res')
    aars.append((name, pkg, res_dir if os.path.isdir(res_dir) else None, rtxt))

# every @+id of the AARs' res as a value, so that aapt knows it before the layouts
ids = set()
for _, _, res_dir, _ in aars:
    if res_dir:
        for path in glob.glob(os.path.join(res_dir, '*', '*.xml')):
            ids.update(re.findall(r'@\+id/([\w.]+)', open(path, encoding='utf-8').read()))


# 3. public.xml from the hand-written R classes
def own_resources():
    """{(type, name as R spells it): name in res} of what src/main/res holds."""
    have = {}
    for path in glob.glob(os.path.join(res_root, '*', '*')):
        folder = os.path.basename(os.path.dirname(path)).split('-')[0]
        stem = os.path.basename(path).split('.')[0]
        if folder == 'values':
            text = open(path, encoding='utf-8').read()
            for tag, attrs in re.findall(r'<([\w-]+)\s+([^>]*name="[^"]+"[^>]*)>', text):
                n = re.search(r'\bname="([^"]+)"', attrs).group(1)
                t = re.search(r'\btype="([^"]+)"', attrs)
                kind = t.group(1) if tag == 'item' and t else {'string-array': 'array', 'integer-array': 'array',
                                                             'declare-styleable': 'styleable'}.get(tag, tag)
                have[(kind, n.replace('.', '_'))] = n
        else:
            have[(folder, stem)] = stem
            if path.endswith('.xml'):
                for n in re.findall(r'@\+id/([\w.]+)', open(path, encoding='utf-8').read()):
                    have[('id', n)] = n
    return have


have = own_resources() if os.path.isdir(res_root) else {}
pinned = {}
for r_java in glob.glob(os.path.join(src_out, '**', 'R.java'), recursive=True):
    kind = None
    for line in open(r_java, encoding='utf-8'):
        m = re.search(r'class (\w+)', line)
        if m and m.group(1) != 'R':
            kind = m.group(1)
        m = re.search(r'int (\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+)\s*;', line)
        if m and kind:
            pinned[(kind, m.group(1))] = int(m.group(2), 0)
gen_res = os.path.join(target, 'generated-res')
public, id_items = [], []
for (kind, n), value in sorted(pinned.items(), key=lambda kv: kv[1]):
    if kind == 'id':
        id_items.append('  <item type="id" name="%s"/>' % n)
    elif (kind, n) not in have or (value >> 16) & 0xff == 1:
        continue  # aapt keeps type 1 for attr: these take aapt's ids in the compiled R (step 4)
    public.append('  <public type="%s" name="%s" id="0x%08x"/>' % (kind, have.get((kind, n), n), value))
for n in sorted(ids):
    if ('id', n) not in pinned:
        id_items.append('  <item type="id" name="%s"/>' % n)
write(os.path.join(gen_res, 'values', 'public.xml'), '<?xml version="1.0" encoding="utf-8"?>\n<resources>\n%s\n</resources>\n'
      % '\n'.join(public))
write(os.path.join(gen_res, 'values', 'ids.xml'), '<?xml version="1.0" encoding="utf-8"?>\n<resources>\n%s\n</resources>\n'
      % '\n'.join(id_items))

# aapt
packaged = os.path.join(target, 'resources.ap_')
symbols = os.path.join(target, 'aapt')
os.makedirs(os.path.join(symbols, 'r-java'), exist_ok=True)
cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors', '-M', manifest,
       '-S', gen_res] + (['-S', res_root] if os.path.isdir(res_root) else [])
for _, _, res_dir, _ in aars:
    if res_dir:
        cmd += ['-S', res_dir]
assets = os.path.join(base, 'src/main/assets')
if os.path.isdir(assets):
    cmd += ['-A', assets]
cmd += ['-I', framework, '-J', os.path.join(symbols, 'r-java'), '--output-text-symbols', symbols, '-F', packaged]
result = subprocess.run(cmd, capture_output=True, text=True)
if result.returncode != 0:
    sys.stderr.write(result.stdout + result.stderr)
    sys.exit('aapt failed')

# 4. R classes that the tree lacks, from the merged R.txt
merged = {}
styleables = {}
for line in open(os.path.join(symbols, 'R.txt'), encoding='utf-8'):
    parts = line.split(None, 3)
    if len(parts) == 4:
        merged[(parts[1], parts[2])] = (parts[0], parts[3].strip())

# the compiled copies of the hand-written R: entries of type 1 (anim) that src/main/res holds get aapt's ids
for r_java in glob.glob(os.path.join(src_out, '**', 'R.java'), recursive=True):
    kind, lines = None, []
    for line in open(r_java, encoding='utf-8'):
        m = re.search(r'class (\w+)', line)
        if m and m.group(1) != 'R':
            kind = m.group(1)
        m = re.search(r'int (\w+)\s*=\s*(0x7f01[0-9a-fA-F]{4})\s*;', line)
        if m and kind and (kind, m.group(1)) in merged and (kind, m.group(1)) in have:
            line = line.replace(m.group(2), merged[(kind, m.group(1))][1])
        lines.append(line)
    write(r_java, ''.join(lines))


def r_class(pkg, keys):
    out = ['package %s;' % pkg, '', 'public final class R {']
    by_kind = {}
    for kind, n in keys:
        if (kind, n) in merged:
            by_kind.setdefault(kind, []).append(n)
    for kind in sorted(by_kind):
        out.append('  public static final class %s {' % kind)
        for n in sorted(set(by_kind[kind])):
            jtype, value = merged[(kind, n)]
            if jtype == 'int[]':
                value = value.replace('{', '{ ').replace('}', ' }')
            out.append('    public static %s %s = %s;' % (jtype, n, value))
        out.append('  }')
    out.append('}')
    return '\n'.join(out) + '\n'


r_out = os.path.join(target, 'generated-sources', 'r')
made = set()
tree_r = {os.path.dirname(p).replace('/', '.') for p in wanted if os.path.basename(p) == 'R.java'}
for name, pkg, _, rtxt in aars:
    keys = set()
    for line in rtxt.splitlines():
        parts = line.split(None, 3)
        if len(parts) == 4:
            keys.add((parts[1], parts[2]))
    if pkg not in made and pkg not in tree_r:
        write(os.path.join(r_out, pkg.replace('.', '/'), 'R.java'), r_class(pkg, keys))
        made.add(pkg)
# the tree's packages that name an R they don't hold: every symbol
users = set()
for rel in wanted:
    if not rel.endswith(('.java', '.kt')):
        continue
    text = open(os.path.join(src_out, rel), encoding='utf-8', errors='replace').read()
    imported = re.findall(r'^import ([\w.]+)\.R\s*;?\s*$', text, re.M)
    users.update(imported)
    m = re.search(r'^package ([\w.]+)', text, re.M)
    if m and not imported and re.search(r'(?<![\w.])R\.(layout|id|string|drawable|color|dimen|style|styleable|attr|anim|mipmap|array|raw|xml)\.', text):
        users.add(m.group(1))
for pkg in sorted(users - tree_r - made):
    if not pkg.startswith(('android.', 'androidx.', 'com.google.android.material')):
        write(os.path.join(r_out, pkg.replace('.', '/'), 'R.java'), r_class(pkg, merged.keys()))
        made.add(pkg)

write(os.path.join(classes, 'com/android/tools/test_config.properties'),
      'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n'
      % (manifest, packaged, APP_PACKAGE))
