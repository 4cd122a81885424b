"""Writes R for gov.alvavo.card and gov.alvavo.pass (aapt2's R.java) and, for each AAR, R with only the symbols
of its own R.txt and the app's final values; fails when a pin of build/stable-ids.txt did not come out as written."""
import os, re, shutil, sys

aapt, out = sys.argv[1], sys.argv[2]
shutil.rmtree(out, ignore_errors=True)
vals, arrays = {}, {}
for line in open(os.path.join(aapt, 'R.txt')):
    kind, typ, name, value = line.strip().split(' ', 3)
    (arrays if kind == 'int[]' else vals)[(typ, name)] = value

app = open(os.path.join(aapt, 'java/gov/alvavo/card/R.java')).read()
for pkg in ('gov.alvavo.card', 'gov.alvavo.pass'):
    d = os.path.join(out, *pkg.split('.'))
    os.makedirs(d, exist_ok=True)
    open(os.path.join(d, 'R.java'), 'w').write(app.replace('package gov.alvavo.card;', f'package {pkg};', 1))

for lib in sorted(os.listdir(os.path.join(aapt, 'aar'))):
    d = os.path.join(aapt, 'aar', lib)
    try:
        pkg = re.search(r'package="([^"]+)"', open(os.path.join(d, 'AndroidManifest.xml')).read()).group(1)
        syms = [l.split() for l in open(os.path.join(d, 'R.txt')) if l.strip()]
    except (OSError, AttributeError):
        continue
    path = os.path.join(out, *pkg.split('.'), 'R.java')
    if not syms or os.path.exists(path):
        continue
    types = {}
    for s in syms:
        kind, typ, name = s[0], s[1], s[2]
        if kind == 'int[]' and (typ, name) in arrays:
            types.setdefault(typ, []).append(f'public static int[] {name} = {arrays[typ, name]};')
        elif kind == 'int' and (typ, name) in vals:
            types.setdefault(typ, []).append(f'public static int {name} = {vals[typ, name]};')
    os.makedirs(os.path.dirname(path), exist_ok=True)
    body = ''.join(f'public static final class {t} {{\n' + '\n'.join(m) + '\n}\n' for t, m in types.items())
    open(path, 'w').write(f'package {pkg};\npublic final class R {{\n{body}}}\n')

bad = []
if os.path.exists('build/stable-ids.txt'):
    for line in open('build/stable-ids.txt'):
        m = re.match(r'\s*[\w.]+:(\w+)/(\w+)\s*=\s*(0x[0-9a-fA-F]+)', line)
        if m and int(vals.get((m[1], m[2]), '-1'), 0) != int(m[3], 16):
            bad.append(f'{m[1]}/{m[2]} wanted {m[3]} got {vals.get((m[1], m[2]))}')
if bad:
    sys.exit('pinned ids that did not come out as written:\n' + '\n'.join(bad))
