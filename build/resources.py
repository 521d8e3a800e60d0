#!/usr/bin/env python3
"""Unpacks the AARs that Maven copied to target/aar, compiles the app's and their resources with
Debian's aapt (v1, against the API 29 framework-res.apk) and writes what Robolectric reads.

Usage: resources.py <project dir> <target dir>
- AAR classes (classes.jar and libs/*.jar, with their .kotlin_module files) are unzipped into
  target/classes.
- AAR res folders are copied to target/aar-res and fixed up for aapt v1.
- aapt writes R.java for the app, io.pelsalor.lib.premium and every AAR package to
  target/generated-sources/r and the resource package to target/resources.ap_.
- target/test-classes/com/android/tools/test_config.properties points Robolectric at them.
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile
from xml.etree import ElementTree

FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP_PACKAGE = "io.pelsalor.superalarm"
OTHER_R_PACKAGES = ["io.pelsalor.lib.premium"]
ANDROID_NS = "{http://schemas.android.com/apk/res/android}"

project, target = sys.argv[1], sys.argv[2]
aar_dir = os.path.join(target, "aar")
classes = os.path.join(target, "classes")
res_out = os.path.join(target, "aar-res")
r_out = os.path.join(target, "generated-sources", "r")
os.makedirs(classes, exist_ok=True)


def unzip_jar(data_zip, name, dest):
    with zipfile.ZipFile(data_zip.open(name)) as jar:
        for entry in jar.namelist():
            if entry.endswith((".class", ".kotlin_module")):
                jar.extract(entry, dest)


def fix_values(text):
    text = re.sub(r"<id\s+name=", '<item type="id" name=', text)
    text = re.sub(r'(<item type="id" name="[^"]*")\s*/>', r"\1/>", text)
    text = re.sub(r'<attr\s+format="[^"]*"\s+name="(android:[^"]*)"\s*/>', r'<attr name="\1"/>', text)
    text = re.sub(r'<attr\s+name="(android:[^"]*)"\s+format="[^"]*"\s*/>', r'<attr name="\1"/>', text)
    text = re.sub(r'\s*<attr name="android:lStar"\s*/>', "", text)
    text = re.sub(r'<dimen name="([^"]*)">([0-9.]+%)</dimen>',
                  r'<item name="\1" type="dimen" format="fraction">\2</item>', text)
    return text


def copy_res(src, dest):
    macros = {}
    for root, _, files in os.walk(src):
        for f in files:
            if f.endswith(".xml"):
                for m, v in re.findall(r'<macro name="([^"]*)">([^<]*)</macro>',
                                       open(os.path.join(root, f), encoding="utf-8").read()):
                    macros[m] = v
    for folder in sorted(os.listdir(src)):
        api = re.search(r"-v(\d+)$", folder)
        if api and int(api.group(1)) > 29:
            continue
        os.makedirs(os.path.join(dest, folder), exist_ok=True)
        for f in os.listdir(os.path.join(src, folder)):
            path = os.path.join(src, folder, f)
            if not f.endswith(".xml"):
                shutil.copy(path, os.path.join(dest, folder, f))
                continue
            text = open(path, encoding="utf-8").read()
            for m, v in macros.items():
                text = text.replace("@macro/" + m, v)
            text = re.sub(r"\s*<macro name=\"[^\"]*\">[^<]*</macro>", "", text)
            if folder.startswith("values"):
                text = fix_values(text)
            elif folder.startswith("layout"):
                text = re.sub(r'"@id/', '"@+id/', text)
            open(os.path.join(dest, folder, f), "w", encoding="utf-8").write(text)


packages = []
res_dirs = []
stamp = os.path.join(res_out, ".stamp")
fresh = not os.path.exists(stamp) or any(
    os.path.getmtime(os.path.join(aar_dir, a)) > os.path.getmtime(stamp) for a in os.listdir(aar_dir))
if fresh:
    shutil.rmtree(res_out, ignore_errors=True)
for aar in sorted(os.listdir(aar_dir)):
    if not aar.endswith(".aar"):
        continue
    name = aar[:-4]
    with zipfile.ZipFile(os.path.join(aar_dir, aar)) as z:
        names = z.namelist()
        manifest = ElementTree.fromstring(z.read("AndroidManifest.xml"))
        packages.append(manifest.get("package"))
        if "classes.jar" in names:
            unzip_jar(z, "classes.jar", classes)
        for lib in names:
            if lib.startswith("libs/") and lib.endswith(".jar"):
                unzip_jar(z, lib, classes)
        if any(n.startswith("res/") and not n.endswith("/") for n in names):
            dest = os.path.join(res_out, name)
            if fresh:
                raw = os.path.join(res_out, name + ".raw")
                for n in names:
                    if n.startswith("res/") and not n.endswith("/"):
                        z.extract(n, raw)
                copy_res(os.path.join(raw, "res"), dest)
                shutil.rmtree(raw)
            res_dirs.append(dest)
if fresh:
    os.makedirs(res_out, exist_ok=True)
    open(stamp, "w").close()

shutil.rmtree(r_out, ignore_errors=True)
os.makedirs(r_out)
manifest = os.path.join(project, "src", "main", "AndroidManifest.xml")
extra = sorted(set(p for p in packages + OTHER_R_PACKAGES if p and p != APP_PACKAGE))
cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", manifest,
       "-S", os.path.join(project, "src", "main", "res")]
for d in res_dirs:
    cmd += ["-S", d]
assets = os.path.join(project, "src", "main", "assets")
if os.path.isdir(assets):
    cmd += ["-A", assets]
cmd += ["-I", FRAMEWORK, "-J", r_out, "-F", os.path.join(target, "resources.ap_"),
        "--extra-packages", ":".join(extra)]
subprocess.run(cmd, check=True)

# androidx.core reads ColorStateListItem_android_lStar, which API 29 lacks: same index as _lStar.
for root, _, files in os.walk(r_out):
    for f in files:
        path = os.path.join(root, f)
        text = open(path, encoding="utf-8").read()
        m = re.search(r"public static (final )?int ColorStateListItem_lStar\s*=\s*(\d+);", text)
        if m and "ColorStateListItem_android_lStar" not in text:
            text = text.replace(m.group(0), m.group(0) +
                                f"\n        public static {m.group(1) or ''}int ColorStateListItem_android_lStar={m.group(2)};")
            open(path, "w", encoding="utf-8").write(text)

config = os.path.join(target, "test-classes", "com", "android", "tools")
os.makedirs(config, exist_ok=True)
with open(os.path.join(config, "test_config.properties"), "w") as out:
    out.write(f"android_resource_apk={os.path.abspath(os.path.join(target, 'resources.ap_'))}\n")
    out.write(f"android_merged_manifest={os.path.abspath(manifest)}\n")
    out.write(f"android_custom_package={APP_PACKAGE}\n")
