#!/usr/bin/env python3
"""Android side of the Maven build: AAR classes, aapt v1 resource table, R classes, Robolectric config.

Run from the project root by the pom (generate-sources). Layout under target/android:
  aar/ aar-test/   AARs copied by dependency:copy-dependencies
  x/NAME/          unpacked AARs          res/NAME/   filtered res copies (res/0app is the app)
  res.apk          resource table         gen/        library R sources (a source root)
  test-classes/    test-scope AAR classes config/     com/android/tools/test_config.properties
"""
import os, re, shutil, struct, subprocess, sys, zipfile

APP_PKG = 'com.project.profitninja'
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
T = os.path.abspath('target/android')
SW = {1: 4, 4: 1}  # aapt v1 wants attr at type 0x01; R.java has anim there and attr at 0x04


def die(msg):
    sys.exit('android_res: ' + msg)


def fresh(d):
    shutil.rmtree(d, ignore_errors=True)
    os.makedirs(d)
    return d


# ---------- AARs ----------
def unpack(folder, classes_out):
    libs = []
    for f in sorted(os.listdir(folder)):
        if not f.endswith('.aar'):
            continue
        name, x = f[:-4], os.path.join(T, 'x', f[:-4])
        if not os.path.isdir(x):
            with zipfile.ZipFile(os.path.join(folder, f)) as z:
                z.extractall(x + '.tmp')
            os.rename(x + '.tmp', x)
        jars = [os.path.join(x, 'classes.jar')]
        if os.path.isdir(os.path.join(x, 'libs')):
            jars += [os.path.join(x, 'libs', j) for j in sorted(os.listdir(os.path.join(x, 'libs'))) if j.endswith('.jar')]
        for j in jars:
            if os.path.exists(j):
                with zipfile.ZipFile(j) as z:
                    z.extractall(classes_out, [n for n in z.namelist() if not n.startswith('META-INF/')])
        libs.append((name, x))
    return libs


# ---------- library res filters (aapt v1 cannot read some AAPT2-era constructs) ----------
def too_new(qualified_dir):
    m = re.search(r'-v(\d+)$', qualified_dir)
    return m and int(m.group(1)) > 29


def filter_values(s):
    s = re.sub(r'\s*<attr name="android:lStar"\s*/>', '', s)
    s = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s)
    s = re.sub(r'<attr( format="[^"]*")( name="android:[^"]+")\s*/>', r'<attr\2/>', s)
    s = re.sub(r'<attr( name="android:[^"]+")( format="[^"]*")\s*/>', r'<attr\1/>', s)
    s = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', s)
    s = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item type="dimen" name="\1">\2</item>', s)
    return s


def expand(s, macros):
    s = re.sub(r'(?<![:+\w])@id/', '@+id/', s)
    for _ in range(5):
        s2 = re.sub(r'@macro/(\w+)', lambda m: macros[m.group(1)], s)
        if s2 == s:
            break
        s = s2
    return s


def copy_lib_res(name, x):
    src = os.path.join(x, 'res')
    if not os.path.isdir(src) or not os.listdir(src):
        return None
    macros = {}
    for d in os.listdir(src):
        if d.startswith('values'):
            for f in os.listdir(os.path.join(src, d)):
                with open(os.path.join(src, d, f), encoding='utf-8') as fh:
                    macros.update(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', fh.read()))
    dst = fresh(os.path.join(T, 'res', name))
    for d in sorted(os.listdir(src)):
        if too_new(d):
            continue
        os.makedirs(os.path.join(dst, d))
        for f in os.listdir(os.path.join(src, d)):
            a, b = os.path.join(src, d, f), os.path.join(dst, d, f)
            if not f.endswith('.xml'):
                shutil.copyfile(a, b)
                continue
            with open(a, encoding='utf-8') as fh:
                s = fh.read()
            if d.startswith('values'):
                s = filter_values(s)
            with open(b, 'w', encoding='utf-8') as fh:
                fh.write(expand(s, macros))
    return dst


def swap_ids_text(s):
    return re.sub(r'0x7f0([14])([0-9a-fA-F]{4})', lambda m: '0x7f0%d%s' % (SW[int(m.group(1))], m.group(2)), s)


def copy_app_res():
    dst = os.path.join(T, 'res', '0app')
    shutil.rmtree(dst, ignore_errors=True)
    shutil.copytree('src/main/res', dst)
    pub = os.path.join(dst, 'values', 'public.xml')
    if os.path.exists(pub):
        with open(pub, encoding='utf-8') as fh:
            s = fh.read()
        with open(pub, 'w', encoding='utf-8') as fh:
            fh.write(swap_ids_text(s))
    return dst


# ---------- binary resource fix-up: exchange type ids 0x01 and 0x04 in place ----------
def u16(b, o): return struct.unpack_from('<H', b, o)[0]
def u32(b, o): return struct.unpack_from('<I', b, o)[0]


def swid(v):
    t = (v >> 16) & 0xff
    return (v & 0xff00ffff) | (SW[t] << 16) if v >> 24 == 0x7f and t in SW else v


def fix_word(b, o):
    struct.pack_into('<I', b, o, swid(u32(b, o)))


def fix_value(b, o):  # Res_value: size u16, res0 u8, dataType u8, data u32
    if b[o + 3] in (1, 2, 7, 8):  # reference, attribute, dynamic reference/attribute
        fix_word(b, o + 4)


def pool_strings(b, p):
    n, flags, start = u32(b, p + 8), u32(b, p + 16), u32(b, p + 20)
    out = []
    for i in range(n):
        o = p + start + u32(b, p + u16(b, p + 2) + 4 * i)
        if flags & 0x100:
            o += 2 if b[o] & 0x80 else 1
            ln = ((b[o] & 0x7f) << 8 | b[o + 1]) if b[o] & 0x80 else b[o]
            o += 2 if b[o] & 0x80 else 1
            out.append(bytes(b[o:o + ln]).decode('utf-8'))
        else:
            ln = u16(b, o)
            out.append(bytes(b[o + 2:o + 2 + 2 * ln]).decode('utf-16-le'))
    return out


def fix_arsc(data):
    b = bytearray(data)
    pos = u16(b, 2)
    while pos < len(b):
        if u16(b, pos) == 0x0200:
            fix_package(b, pos)
        pos += u32(b, pos + 4)
    return bytes(b)


def fix_package(b, pkg):
    ts = pkg + u32(b, pkg + 268)
    names = pool_strings(b, ts)
    if names[0] != 'attr' or names[3] != 'anim':
        die('aapt type order %s: public.xml must pin anim to 0x7f01' % names[:5])
    off = ts + u16(b, ts + 2)
    o0, o3 = u32(b, off), u32(b, off + 12)
    struct.pack_into('<I', b, off, o3)
    struct.pack_into('<I', b, off + 12, o0)
    pos, end = pkg + u16(b, pkg + 2), pkg + u32(b, pkg + 4)
    while pos < end:
        typ, hs, size = u16(b, pos), u16(b, pos + 2), u32(b, pos + 4)
        if typ in (0x0201, 0x0202) and b[pos + 8] in SW:
            b[pos + 8] = SW[b[pos + 8]]
        if typ == 0x0201:
            if b[pos + 9] & 1:
                die('sparse type chunk')
            count, start = u32(b, pos + 12), u32(b, pos + 16)
            for i in range(count):
                eo = u32(b, pos + hs + 4 * i)
                if eo == 0xFFFFFFFF:
                    continue
                e = pos + start + eo
                esize, eflags = u16(b, e), u16(b, e + 2)
                if eflags & 1:
                    fix_word(b, e + 8)
                    for k in range(u32(b, e + 12)):
                        m = e + esize + 12 * k
                        fix_word(b, m)
                        fix_value(b, m + 4)
                else:
                    fix_value(b, e + esize)
        pos += size


def fix_xml(data):
    b = bytearray(data)
    pos = u16(b, 2)
    while pos < len(b):
        typ, hs, size = u16(b, pos), u16(b, pos + 2), u32(b, pos + 4)
        if typ == 0x0180:
            for o in range(pos + hs, pos + size, 4):
                fix_word(b, o)
        elif typ == 0x0102:
            ext = pos + hs
            start, asize, count = u16(b, ext + 8), u16(b, ext + 10), u16(b, ext + 12)
            for i in range(count):
                fix_value(b, ext + start + i * asize + 12)
        elif typ == 0x0104:
            fix_value(b, pos + hs + 4)
        pos += size
    return bytes(b)


def fix_apk(apk):
    tmp = apk + '.tmp'
    with zipfile.ZipFile(apk) as zin, zipfile.ZipFile(tmp, 'w') as zout:
        for zi in zin.infolist():
            d = zin.read(zi)
            if zi.filename == 'resources.arsc':
                d = fix_arsc(d)
            elif zi.filename.endswith('.xml') and d[:2] == b'\x03\x00':
                d = fix_xml(d)
            zout.writestr(zi, d)
    os.replace(tmp, apk)


# ---------- R classes ----------
def read_symbols(path):
    table = {}
    with open(path) as fh:
        for line in fh:
            kind, typ, name, val = line.rstrip('\n').split(' ', 3)
            table[(typ, name)] = (kind, val)
    return table


def check_app_r(table):
    path = 'src/main/java/' + APP_PKG.replace('.', '/') + '/R.java'
    bad, missing, typ = [], [], None
    with open(path) as fh:
        for line in fh:
            m = re.search(r'class (\w+) \{', line)
            if m:
                typ = m.group(1)
            m = re.search(r'public static int (\w+) = (\w+);', line)
            if m:
                got = table.get((typ, m.group(1)))
                if got is None:
                    missing.append('%s/%s' % (typ, m.group(1)))
                elif int(got[1], 16) != int(m.group(2), 0):
                    bad.append('%s.%s: R.java %s, table %s' % (typ, m.group(1), hex(int(m.group(2), 0)), got[1]))
    if missing:
        print('android_res: %d R.java fields have no resource: %s' % (len(missing), ' '.join(missing[:12]) + (' ...' if len(missing) > 12 else '')))
    if bad:
        die('R.java does not match the resource table:\n  ' + '\n  '.join(bad))


def lib_package(x):
    with open(os.path.join(x, 'AndroidManifest.xml'), encoding='utf-8') as fh:
        return re.search(r'package="([^"]+)"', fh.read()).group(1)


def write_lib_r(libs, table, gen):
    by_pkg = {}
    for name, x in libs:
        rtxt = os.path.join(x, 'R.txt')
        if os.path.exists(rtxt) and os.path.getsize(rtxt):
            pkg = lib_package(x)
            if pkg != APP_PKG:
                with open(rtxt) as fh:
                    by_pkg.setdefault(pkg, set()).update(tuple(l.split(' ')[1:3]) for l in fh if l.strip())
    for pkg, syms in sorted(by_pkg.items()):
        types = {}
        for typ, name in sorted(syms):
            got = table.get((typ, name))
            if got is None and (typ, name) == ('styleable', 'ColorStateListItem_android_lStar'):
                got = table.get((typ, 'ColorStateListItem_lStar'))
            if got is None:
                continue
            decl = 'int[] %s = %s;' % (name, got[1]) if got[0] == 'int[]' else 'int %s = %s;' % (name, got[1])
            types.setdefault(typ, []).append('    public static ' + decl)
        out = ['package %s;' % pkg, 'public final class R {']
        for typ, fields in sorted(types.items()):
            out += ['  public static final class %s {' % typ] + fields + ['  }']
        d = os.path.join(gen, pkg.replace('.', '/'))
        os.makedirs(d)
        with open(os.path.join(d, 'R.java'), 'w') as fh:
            fh.write('\n'.join(out + ['}', '']))


# ---------- main ----------
def main():
    if not os.path.exists(FRAMEWORK):
        die('%s missing: apt-get install -y aapt android-framework-res' % FRAMEWORK)
    libs = unpack(os.path.join(T, 'aar'), 'target/classes')
    if os.path.isdir(os.path.join(T, 'aar-test')):
        unpack(os.path.join(T, 'aar-test'), os.path.join(T, 'test-classes'))
    fresh(os.path.join(T, 'res'))
    app = copy_app_res()
    order = sorted(libs, key=lambda l: (not l[0].startswith('material-'), l[0]))
    lib_res = [r for r in (copy_lib_res(n, x) for n, x in order) if r]
    assets, rdir = fresh(os.path.join(T, 'assets')), fresh(os.path.join(T, 'aapt-r'))
    apk = os.path.join(T, 'res.apk')
    cmd = ['aapt', 'package', '-f', '--auto-add-overlay', '--non-constant-id', '-I', FRAMEWORK,
           '-M', 'src/main/AndroidManifest.xml', '-A', assets, '-J', rdir, '-F', apk,
           '--output-text-symbols', rdir, '-S', app]
    for r in lib_res:
        cmd += ['-S', r]
    p = subprocess.run(cmd, stdout=subprocess.PIPE, stderr=subprocess.STDOUT, text=True)
    if p.returncode:
        sys.stdout.write(p.stdout)
        die('aapt failed (exit %d)' % p.returncode)
    fix_apk(apk)
    with open(os.path.join(rdir, 'R.txt')) as fh:
        s = swap_ids_text(fh.read())
    with open(os.path.join(rdir, 'R.txt'), 'w') as fh:
        fh.write(s)
    table = read_symbols(os.path.join(rdir, 'R.txt'))
    check_app_r(table)
    os.remove(os.path.join(rdir, 'R.java'))
    write_lib_r(libs, table, fresh(os.path.join(T, 'gen')))
    cfg = fresh(os.path.join(T, 'config', 'com', 'android', 'tools'))
    with open(os.path.join(cfg, 'test_config.properties'), 'w') as fh:
        fh.write('android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_merged_assets=%s\n'
                 'android_merged_resources=%s\nandroid_custom_package=%s\n'
                 % (apk, os.path.abspath('src/main/AndroidManifest.xml'), assets, app, APP_PKG))


if __name__ == '__main__':
    main()
