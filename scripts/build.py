#!/usr/bin/env python3
"""Builds the app: python3 scripts/build.py [maven goals], e.g. `python3 scripts/build.py test`.

Maven puts no AAR on a class path and has no aapt, so this step comes first:
- installs Debian's aapt and android-framework-res when missing;
- fetches the AARs named in pom.xml (execution "aars") into target/aar/files;
- gathers their classes.jar (and libs/*.jar) into target/aar/classes.jar, the system
  dependency "android-libs" of pom.xml;
- prepares each AAR's res for aapt v1, links src/main/res with them into R.java for
  com.gv.notes and each library package, and into target/aar/resources.apk, which Robolectric
  reads (src/test/resources/com/android/tools/test_config.properties); the compiled R classes
  go into classes.jar too.
Then it runs Maven with the given arguments.
"""
import glob, os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
OUT = os.path.join(ROOT, 'target', 'aar')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
STAMP = os.path.join(OUT, 'classes.jar')


def run(*cmd, **kw):
    subprocess.run(cmd, check=True, **kw)


def newest(*paths):
    times = [os.path.getmtime(p) for path in paths for p in
             ([path] + glob.glob(os.path.join(path, '**'), recursive=True)) if os.path.exists(p)]
    return max(times, default=0)


def ensure_aapt():
    if shutil.which('aapt') and os.path.exists(FRAMEWORK):
        return
    run('apt-get', 'update', '-qq')
    run('apt-get', 'install', '-y', '-qq', 'aapt', 'android-framework-res')


def fetch_aars():
    files = os.path.join(OUT, 'files')
    if not os.path.isdir(files) or os.path.getmtime(files) < os.path.getmtime(os.path.join(ROOT, 'pom.xml')):
        shutil.rmtree(files, ignore_errors=True)
        run('mvn', '-B', '-q', 'dependency:copy@aars', cwd=ROOT)
        os.utime(files)
    return sorted(glob.glob(os.path.join(files, '*.aar')))


# aapt v1 reads resources only as far as API 29's framework-res knows them.
MACRO = re.compile(r'<macro name="([^"]+)">([^<]*)</macro>')
LSTAR = 'android:lStar'


def prepare_res(aar, zf, res_dir):
    """Writes the AAR's res into res_dir in a form aapt v1 accepts; returns False without res."""
    names = [n for n in zf.namelist() if n.startswith('res/') and not n.endswith('/')]
    if not names:
        return False
    macros = {}
    for n in names:
        if n.endswith('.xml') and '/values' in n:
            macros.update(MACRO.findall(zf.read(n).decode('utf-8')))
    for n in names:
        folder = n.split('/')[1]
        version = re.search(r'-v(\d+)(-|$)', folder)
        if version and int(version.group(1)) >= 30:
            continue
        data = zf.read(n)
        target = os.path.join(res_dir, n[4:])
        os.makedirs(os.path.dirname(target), exist_ok=True)
        if n.endswith('.xml'):
            text = data.decode('utf-8')
            for name, body in macros.items():
                text = text.replace('@macro/' + name, body)
            text = MACRO.sub('', text)
            if folder.startswith('values'):
                text = fix_values(text)
            else:
                text = re.sub(r'\s+' + LSTAR + r'="[^"]*"', '', text)
                if folder.startswith('layout'):
                    text = text.replace('"@id/', '"@+id/')
            data = text.encode('utf-8')
        with open(target, 'wb') as f:
            f.write(data)
    return True


def fix_values(text):
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>',
                  r'<item name="\1" type="dimen" format="fraction">\2</item>', text)
    text = re.sub(r'\s*<item name="' + LSTAR + r'">[^<]*</item>', '', text)

    def styleable(m):
        seen, lines = set(), []
        for line in m.group(0).split('\n'):
            attr = re.search(r'<attr\b[^>]*\bname="([^"]+)"', line)
            if attr:
                name = attr.group(1)
                if name in seen:
                    continue
                seen.add(name)
                if name.startswith('android:'):
                    line = re.sub(r'\s+format="[^"]*"', '', line)
                if name == LSTAR:
                    line = line.replace(LSTAR, 'android_lStar')
            lines.append(line)
        return '\n'.join(lines)
    return re.sub(r'<declare-styleable[^>]*>.*?</declare-styleable>', styleable, text, flags=re.S)


def build_libs(aars):
    if os.path.exists(STAMP) and os.path.getmtime(STAMP) >= newest(
            os.path.join(OUT, 'files'), os.path.join(ROOT, 'src/main/res'),
            os.path.join(ROOT, 'src/main/AndroidManifest.xml'), __file__):
        return
    res_root = os.path.join(OUT, 'res')
    r_src = os.path.join(OUT, 'r')
    r_classes = os.path.join(OUT, 'r-classes')
    for d in (res_root, r_src, r_classes):
        shutil.rmtree(d, ignore_errors=True)
        os.makedirs(d)
    res_dirs, packages, jars = [], [], []
    for aar in aars:
        name = os.path.basename(aar)[:-4]
        with zipfile.ZipFile(aar) as zf:
            for n in zf.namelist():
                if n == 'classes.jar' or (n.startswith('libs/') and n.endswith('.jar')):
                    jars.append(zf.read(n))
            res_dir = os.path.join(res_root, name)
            if prepare_res(aar, zf, res_dir):
                res_dirs.append(res_dir)
            manifest = zf.read('AndroidManifest.xml').decode('utf-8')
            r_txt = zf.read('R.txt') if 'R.txt' in zf.namelist() else b''
            if r_txt.strip():
                packages.append(re.search(r'package="([^"]+)"', manifest).group(1))
    # Declared once, for the styleables whose android:lStar API 29 lacks.
    lstar = os.path.join(res_root, 'lstar', 'values')
    os.makedirs(lstar)
    with open(os.path.join(lstar, 'attrs.xml'), 'w') as f:
        f.write('<resources><attr name="android_lStar" format="float"/></resources>\n')
    res_dirs.append(os.path.dirname(lstar))
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--non-constant-id',
           '-M', os.path.join(ROOT, 'src/main/AndroidManifest.xml'), '-I', FRAMEWORK,
           '-J', r_src, '-F', os.path.join(OUT, 'resources.apk'),
           '-S', os.path.join(ROOT, 'src/main/res')]
    for d in res_dirs:
        cmd += ['-S', d]
    packages = sorted(set(packages) - {'com.gv.notes'})
    cmd += ['--extra-packages', ':'.join(packages)]
    linked = subprocess.run(cmd, capture_output=True, text=True)
    if linked.returncode:
        sys.exit(linked.stdout + linked.stderr)
    run('javac', '-nowarn', '-encoding', 'UTF-8', '-d', r_classes,
        *glob.glob(os.path.join(r_src, '**', '*.java'), recursive=True))
    seen = set()
    with zipfile.ZipFile(STAMP + '.tmp', 'w', zipfile.ZIP_DEFLATED) as out:
        for base, _, files in os.walk(r_classes):
            for f in files:
                path = os.path.join(base, f)
                arc = os.path.relpath(path, r_classes)
                seen.add(arc)
                out.write(path, arc)
        for data in jars:
            with zipfile.ZipFile(__import__('io').BytesIO(data)) as zf:
                for n in zf.namelist():
                    if n in seen or n.endswith('/') or n.startswith('META-INF/MANIFEST'):
                        continue
                    seen.add(n)
                    out.writestr(n, zf.read(n))
    os.replace(STAMP + '.tmp', STAMP)


def main():
    ensure_aapt()
    build_libs(fetch_aars())
    if len(sys.argv) > 1:
        sys.exit(subprocess.run(['mvn', '-B', *sys.argv[1:]], cwd=ROOT).returncode)


if __name__ == '__main__':
    main()
