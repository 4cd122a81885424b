#!/usr/bin/env python3
"""Writes OUT.apk: a resource table for package android (id 0x01) that declares public the framework resources
newer than Debian's API-29 framework-res.apk, at the ids that the android-all jar's android.R gives (SDK 35).
aapt2 links against it beside framework-res.apk, so AARs that name newer framework attributes (android:lStar...) link.
Usage: framework_extra.py ANDROID_ALL_JAR FRAMEWORK_RES_APK OUT.apk"""
import os, re, subprocess, sys, tempfile

jar, fw, out = sys.argv[1:4]
have = set(re.findall(r'resource 0x[0-9a-f]+ (\w+/\S+)', subprocess.run(
    ['aapt2', 'dump', 'resources', fw], capture_output=True, text=True).stdout))
# Flag attributes whose API-29 definition lacks values that newer manifests use (public platform values).
FLAGS = {'foregroundServiceType': dict(dataSync=1, mediaPlayback=2, phoneCall=4, location=8, connectedDevice=16,
                                       mediaProjection=32, camera=64, microphone=128)}
decl, pub = [], []
for t in ('attr', 'id'):
    text = subprocess.run(['javap', '-cp', jar, '-constants', f'android.R${t}'], capture_output=True, text=True).stdout
    for name, val in re.findall(r'public static final int (\w+) = (-?\d+);', text):
        if name in FLAGS and t == 'attr':
            decl.append(f'<attr name="{name}">' + ''.join(f'<flag name="{k}" value="{v}"/>' for k, v in FLAGS[name].items())
                        + '</attr>')
            pub.append(f'<public type="attr" name="{name}" id="0x{int(val) & 0xffffffff:08x}"/>')
            pub.extend(f'<public type="id" name="{k}" id="0x0102ff{n:02x}"/>' for n, k in enumerate(FLAGS[name]))
            continue
        if f'{t}/{name}' in have:
            continue
        decl.append(f'<attr name="{name}"/>' if t == 'attr' else f'<item type="id" name="{name}"/>')
        pub.append(f'<public type="{t}" name="{name}" id="0x{int(val) & 0xffffffff:08x}"/>')
with tempfile.TemporaryDirectory() as d:
    os.makedirs(f'{d}/res/values')
    with open(f'{d}/res/values/public.xml', 'w') as f:
        f.write('<resources>\n' + '\n'.join(decl + pub) + '\n</resources>\n')
    with open(f'{d}/AndroidManifest.xml', 'w') as f:
        f.write('<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>\n')
    subprocess.run(['aapt2', 'compile', '--dir', f'{d}/res', '-o', f'{d}/res.flata'], check=True)
    subprocess.run(['aapt2', 'link', '-x', '-o', out, '--manifest', f'{d}/AndroidManifest.xml',
                    f'{d}/res.flata'], check=True)
