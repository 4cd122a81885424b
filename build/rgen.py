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

# A pin whose resource is not written yet (a layout that comes with its screen) waits; each pinned type needs at least
# one pin that exists, else aapt2 moves the type's real resources to another type id.
bad, pending, present = [], {}, set()
if os.path.exists('build/stable-ids.txt'):
    for line in open('build/stable-ids.txt'):
        m = re.match(r'\s*[\w.]+:(\w+)/(\w+)\s*=\s*(0x[0-9a-fA-F]+)', line)
        if not m:
            continue
        if (m[1], m[2]) not in vals:
            pending[m[1]] = pending.get(m[1], 0) + 1
        elif int(vals[m[1], m[2]], 0) != int(m[3], 16):
            bad.append(f'{m[1]}/{m[2]} wanted {m[3]} got {vals[m[1], m[2]]}')
        else:
            present.add(m[1])
    bad += [f'no pinned {t} exists' for t in pending if t not in present]
    if pending:
        print('pins waiting for their resource: ' + ', '.join(f'{n} {t}' for t, n in sorted(pending.items())))
if bad:
    sys.exit('pinned ids that did not come out as written:\n' + '\n'.join(bad))
